package components;

/**
 * A component's need for another one: kind 1 required, 0 optional.
 */
public final class Dependency {
    public final Class type;
    public final int kind;

    public Dependency(Class type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    public static Dependency required(Class type) {
        return new Dependency(type, 1);
    }
}
