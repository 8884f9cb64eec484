package parser;

import java.util.ArrayList;

/** The parse errors kept, at most maxSize of them; 0 keeps none. */
public final class ParseErrorList extends ArrayList<String> {
    public final int maxSize;

    public ParseErrorList(int maxSize) {
        this.maxSize = maxSize;
    }

    public void addError(int position, String message) {
        if (size() < maxSize) {
            add(position + ": " + message);
        }
    }
}
