package parser;

import tokens.Token;

/** A closing tag, such as </p>. */
public final class EndTagToken extends Token {
    public String name;

    public EndTagToken() {
        super(END_TAG);
    }

    @Override
    public void reset() {
        name = null;
    }
}
