package yf;

/** Text encodings an element writer can use. */
public enum Encoding {
    UTF_8
}
