/*
 * Immutable pair of two strings, kept in constructor order.
 */
package app.mapping;

public final class NamePair {
    public final String first;
    public final String second;

    public NamePair(String name, String name2) {
        this.first = name;
        this.second = name2;
    }
}
