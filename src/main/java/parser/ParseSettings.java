package parser;

/** How names are normalised: HTML lower-cases tag and attribute names. */
public final class ParseSettings {
    public static final ParseSettings htmlDefault = new ParseSettings(false);

    public final boolean preserveCase;

    public ParseSettings(boolean preserveCase) {
        this.preserveCase = preserveCase;
    }

    public String normalizeName(String name) {
        return preserveCase ? name : name.toLowerCase(java.util.Locale.ROOT);
    }
}
