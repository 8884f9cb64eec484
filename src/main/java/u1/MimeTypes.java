package u1;

public final class MimeTypes {
    private MimeTypes() {}

    /** True for an image MIME type such as "image/png". */
    public static boolean l(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        int slash = mimeType.indexOf('/');
        return (slash == -1 ? mimeType : mimeType.substring(0, slash)).equals("image");
    }
}
