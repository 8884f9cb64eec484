/*
 * Turns HTML text into tokens one step at a time. Each read of the current State consumes input
 * and either gathers text in charsBuilder or emits one token through emit. DATA handles text,
 * comments, doctypes and tags. After a start tag for script, style, textarea or title that is not
 * self-closing, DATA hands over to RAWTEXT, which takes everything up to the matching closing tag
 * as text and then returns to DATA. Tag bodies go through readStartTag and tagName, and text goes
 * through unescape.
 */
package parser;

import java.util.LinkedHashMap;
import java.util.Locale;

import tokens.Token;

/**
 * Splits HTML into tokens. Character data collects in charsBuilder; a tag, comment, doctype or
 * the end of input sets emitPending and isEmitPending, so the reader first flushes the
 * characters before it (as charPending) and then takes emitPending.
 */
public final class Tokeniser {
    /** One step of reading: consumes input until a token is to be emitted. */
    public interface State {
        /**
         * Each call emits at most one token and may emit none, as when text was only appended, a
         * '<' was kept as text or an empty end tag was dropped, so one call does not always yield
         * a token.
         */
        void read(Tokeniser tokeniser, CharacterReader reader);
    }

    /** An opening tag with its attributes. */
    public static final class StartTagToken extends Token {
        public String name;
        public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        public boolean selfClosing;

        public StartTagToken() {
            super(START_TAG);
        }

        @Override
        public void reset() {
            name = null;
            attributes.clear();
            selfClosing = false;
        }
    }

    /** A comment or a doctype: its text. */
    public static final class TextToken extends Token {
        public String data;

        public TextToken(int type) {
            super(type);
        }

        @Override
        public void reset() {
            data = null;
        }
    }

    /** The end of input. */
    public static final class EofToken extends Token {
        public EofToken() {
            super(EOF);
        }

        @Override
        public void reset() {
            // Nothing is held.
        }
    }

    public static final State DATA = new State() {
        @Override
        public void read(Tokeniser t, CharacterReader r) {
            if (r.isEmpty()) {
                t.emit(t.eof);
                return;
            }
            if (r.current() != '<') {
                // Text is unescaped and gathered without emitting anything, so consecutive text
                // runs, a literal '<' included, build up in charsBuilder until the next token is
                // emitted.
                t.charsBuilder.append(unescape(r.consumeTo('<')));
                return;
            }
            if (r.matches("<!--")) {
                r.pos += 4;
                t.comment.data = r.consumeThrough("-->");
                t.emit(t.comment);
            } else if (r.matches("<!") || r.matches("<?")) {
                r.pos += 2;
                t.doctype.data = r.consumeThrough(">");
                t.emit(t.doctype);
            } else if (r.matches("</")) {
                r.pos += 2;
                String name = tagName(r.consumeThrough(">"));
                // An end tag with no name, such as "</>" or "</ >", is dropped without emitting
                // anything.
                if (name.isEmpty()) {
                    return;
                }
                t.endTag.name = name;
                t.emit(t.endTag);
            } else {
                r.pos++;
                char next = r.current();
                // A '<' not followed by a letter is plain text: in "1 < 2" the next character is a
                // space, so '<' is appended and the space is read as text on the next call.
                if (!Character.isLetter(next)) {
                    t.charsBuilder.append('<');
                    return;
                }
                t.readStartTag(r.consumeThrough(">"));
                t.emit(t.startTag);
                // Wrapping the name in commas makes only whole entries match: "style" finds
                // ",style," but "tit" finds no ",tit,". A self-closing tag leaves the state in
                // DATA.
                if (!t.startTag.selfClosing && RAW_TEXT.contains("," + t.startTag.name + ",")) {
                    t.rawTag = t.startTag.name;
                    t.state = RAWTEXT;
                }
            }
        }
    };

    /** The text of a script, style, textarea or title element, up to its closing tag. */
    public static final State RAWTEXT = new State() {
        @Override
        public void read(Tokeniser t, CharacterReader r) {
            // rawTag is lower case because readStartTag lower-cases names, and the search ignores
            // case, so "</Script" also closes a script. Without any closing sequence the rest of
            // the input becomes text.
            String text = consumeThroughIgnoreCase(r, "</" + t.rawTag);
            // Title and textarea text may hold character references; script and style text not.
            t.charsBuilder.append(t.rawTag.equals("title") || t.rawTag.equals("textarea") ? unescape(text) : text);
            r.consumeThrough(">");
            t.endTag.name = t.rawTag;
            t.state = DATA;
            t.emit(t.endTag);
        }
    };

    static final String RAW_TEXT = ",script,style,textarea,title,";

    public final CharacterReader reader;
    public final ParseErrorList errors;
    public State state = DATA;
    public boolean isEmitPending;
    public Token emitPending;
    public final StringBuilder charsBuilder = new StringBuilder(1024);
    public String charsString;
    public final CharacterToken charPending = new CharacterToken();
    /**
     * One instance per token kind is reused for every token of that kind, so a token's fields are
     * overwritten when the next one of its kind is read.
     */
    final StartTagToken startTag = new StartTagToken();
    final EndTagToken endTag = new EndTagToken();
    final TextToken comment = new TextToken(Token.COMMENT);
    final TextToken doctype = new TextToken(Token.DOCTYPE);
    final EofToken eof = new EofToken();
    /** The raw-text element being read in the RAWTEXT state. */
    String rawTag;

    public Tokeniser(CharacterReader reader, ParseErrorList errors) {
        this.reader = reader;
        this.errors = errors;
    }

    /**
     * Holds a single pending token, and a second emit before the caller takes it would replace the
     * first, which is why each read emits at most once.
     */
    void emit(Token token) {
        emitPending = token;
        isEmitPending = true;
    }

    /**
     * Parses a body such as "img src='p.png' alt=hi /": the trailing '/' marks it self-closing and
     * is cut, the name runs to the first white space, and the attributes give src=p.png and
     * alt=hi. Names and keys are lower-cased, a key without '=' gets "", an unclosed quote runs to
     * the end, a repeated key keeps its last value, and the empty key left by trailing space is
     * skipped.
     */
    void readStartTag(String body) {
        String text = body.trim();
        startTag.selfClosing = text.endsWith("/");
        if (startTag.selfClosing) {
            text = text.substring(0, text.length() - 1);
        }
        int i = 0;
        while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        startTag.name = text.substring(0, i).toLowerCase(Locale.ROOT);
        while (i < text.length()) {
            while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            int nameStart = i;
            while (i < text.length() && text.charAt(i) != '=' && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            String key = text.substring(nameStart, i).toLowerCase(Locale.ROOT);
            while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            String value = "";
            if (i < text.length() && text.charAt(i) == '=') {
                i++;
                while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
                if (i < text.length() && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
                    char quote = text.charAt(i++);
                    int end = text.indexOf(quote, i);
                    if (end == -1) {
                        end = text.length();
                    }
                    value = text.substring(i, end);
                    i = Math.min(end + 1, text.length());
                } else {
                    int valueStart = i;
                    while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
                        i++;
                    }
                    value = text.substring(valueStart, i);
                }
            }
            if (!key.isEmpty()) {
                startTag.attributes.put(key, value);
            }
        }
    }

    /** Replaces the common character references (&amp; &lt; &gt; &quot; &apos; &nbsp; &#n; &#xn;). */
    static String unescape(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i) : -1;
            // Only a name of 1 to 9 characters between '&' and ';' is tried; otherwise the '&' is
            // copied and scanning goes on at the next character.
            if (semi > i + 1 && semi - i <= 10) {
                String name = text.substring(i + 1, semi);
                int code = -1;
                if (name.equals("amp")) {
                    code = '&';
                } else if (name.equals("lt")) {
                    code = '<';
                } else if (name.equals("gt")) {
                    code = '>';
                } else if (name.equals("quot")) {
                    code = '"';
                } else if (name.equals("apos")) {
                    code = '\'';
                } else if (name.equals("nbsp")) {
                    code = 0xA0;
                } else if (name.startsWith("#")) {
                    try {
                        // "#x41" parses in base 16 and "#65" in base 10, both to 65, giving 'A';
                        // "#" alone or an overflowing number throws and counts as unknown.
                        code = name.startsWith("#x") || name.startsWith("#X")
                                ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                }
                // Negative or out-of-range codes stay as written. After a match, scanning resumes
                // past the ';', so "&amp;lt;" becomes "&lt;" and is not decoded twice.
                if (code >= 0 && Character.isValidCodePoint(code)) {
                    sb.appendCodePoint(code);
                    i = semi + 1;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /** Consumes through seq (lower case), matching letters in any case; returns the text before it. */
    private static String consumeThroughIgnoreCase(CharacterReader r, String seq) {
        int end = r.pos;
        while (end < r.input.length() && !r.input.regionMatches(true, end, seq, 0, seq.length())) {
            end++;
        }
        String text = r.input.substring(r.pos, end);
        r.pos = Math.min(end + seq.length(), r.input.length());
        return text;
    }

    static String tagName(String body) {
        // For an end-tag body "DIV " this returns "div"; anything after the first white space is
        // ignored, and a blank body gives "".
        String text = body.trim();
        int i = 0;
        while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return text.substring(0, i).toLowerCase(Locale.ROOT);
    }
}
