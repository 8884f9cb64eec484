package formatting;

import java.util.List;

/**
 * Small helpers for building strings and lists step by step.
 */
public abstract class Formatter {
    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendLast(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Adds item to list and returns the next index (index + step). */
    public static int addNext(Object current, List list, Object item, int index, int step) {
        list.add(item);
        return index + step;
    }

    public static int appendAndAdvance(Object current, List list, Object item, int index, int step) {
        return addNext(current, list, item, index, step);
    }
}
