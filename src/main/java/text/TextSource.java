package text;

/**
 * A source of text used as a key beside the text it gave.
 */
public interface TextSource {
}
