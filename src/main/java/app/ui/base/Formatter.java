/*
 * A single-method contract that turns one string into another.
 */
package app.ui.base;

public interface Formatter {
    String format(String formattable);
}
