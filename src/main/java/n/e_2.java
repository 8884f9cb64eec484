package n;

/**
 * A menu shown in a cascading popup (b), one level of the cascade.
 */
public final class e_2 {
    public final l_2 b;

    public e_2(l_2 b) {
        this.b = b;
    }
}
