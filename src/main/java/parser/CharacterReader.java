package parser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/** The whole input, read up front, with a read position; newline offsets when errors are tracked. */
public final class CharacterReader {
    public static final char EOF = (char) -1;

    private Reader reader;
    public final String input;
    public int pos;
    public ArrayList<Integer> newlinePositions;

    public CharacterReader(Reader reader, int bufferSize) {
        this.reader = reader;
        StringBuilder sb = new StringBuilder(bufferSize);
        char[] buffer = new char[bufferSize];
        try {
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        input = sb.toString();
    }

    public void scanBufferForNewlines() {
        newlinePositions.clear();
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '\n') {
                newlinePositions.add(i);
            }
        }
    }

    public boolean isEmpty() {
        return pos >= input.length();
    }

    public char current() {
        return isEmpty() ? EOF : input.charAt(pos);
    }

    /** The text up to (not including) the next occurrence of c, or to the end. */
    public String consumeTo(char c) {
        int end = input.indexOf(c, pos);
        if (end == -1) {
            end = input.length();
        }
        String text = input.substring(pos, end);
        pos = end;
        return text;
    }

    /** The text up to the next occurrence of seq, which is skipped too. */
    public String consumeThrough(String seq) {
        int end = input.indexOf(seq, pos);
        String text;
        if (end == -1) {
            text = input.substring(pos);
            pos = input.length();
        } else {
            text = input.substring(pos, end);
            pos = end + seq.length();
        }
        return text;
    }

    public boolean matches(String seq) {
        return input.startsWith(seq, pos);
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException ignored) {
            // The input is fully read already; a failing close loses nothing.
        }
        reader = null;
    }
}
