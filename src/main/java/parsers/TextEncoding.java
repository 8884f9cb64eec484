package parsers;

/** The text encodings a response body is read in. */
public enum TextEncoding {
    UTF_8
}
