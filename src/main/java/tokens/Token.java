package tokens;

/** A token of HTML: its type is one of the constants below. Tokens are reused, so reset clears them. */
public abstract class Token {
    public static final int DOCTYPE = 1;
    public static final int START_TAG = 2;
    public static final int END_TAG = 3;
    public static final int COMMENT = 4;
    public static final int CHARACTER = 5;
    public static final int EOF = 6;

    public final int type;

    protected Token(int type) {
        this.type = type;
    }

    public abstract void reset();
}
