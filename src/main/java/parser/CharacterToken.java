/*
 * A token for text between tags; reset sets data back to null.
 */
package parser;

import tokens.Token;

/** Character data between tags. */
public final class CharacterToken extends Token {
    public String data;

    public CharacterToken() {
        super(CHARACTER);
    }

    @Override
    public void reset() {
        data = null;
    }
}
