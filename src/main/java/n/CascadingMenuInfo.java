package n;

/**
 * A menu shown in a cascading popup (b), one level of the cascade.
 */
public final class CascadingMenuInfo {
    public final l_2 b;

    public CascadingMenuInfo(l_2 b) {
        this.b = b;
    }
}
