package hls;

/**
 * The character set a URL's escapes are decoded with.
 */
public enum UrlEncoding {
    UTF_8("UTF-8"),
    ISO_8859_1("ISO-8859-1");

    public final String charset;

    UrlEncoding(String charset) {
        this.charset = charset;
    }
}
