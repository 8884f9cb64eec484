package titles;

public abstract class TitleUtils {
    /**
     * A title fit for a file name: characters that file systems refuse become spaces, runs of
     * white space become one, and the ends are trimmed; "video" when nothing is left.
     */
    public static String clean(String title) {
        String cleaned = title.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", " ").replaceAll("\\s+", " ").trim();
        return cleaned.isEmpty() ? "video" : cleaned;
    }
}
