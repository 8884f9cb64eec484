/*
 * A marker holding a name and a kind, whose toString shows the name as <name>.
 */
package e4;

/**
 * A named marker compared by identity.
 */
public final class Symbol {

    public final String name;
    public final int kind;

    public Symbol(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
