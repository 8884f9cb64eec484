package e4;

/**
 * A named marker compared by identity.
 */
public final class e0_2 {

    public final String name;
    public final int kind;

    public e0_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
