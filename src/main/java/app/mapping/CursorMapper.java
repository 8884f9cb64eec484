/*
 * A single-method contract that turns one value into a result.
 */
package app.mapping;

public interface CursorMapper {
    Object map(Object value);
}
