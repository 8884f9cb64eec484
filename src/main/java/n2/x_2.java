package n2;

/**
 * The result of a media load; a is what was loaded.
 */
public final class x_2 {
    public final Object a;

    public x_2(Object a) {
        this.a = a;
    }
}
