package callbacks;

/**
 * Kind 19: hands the tab manager the browser container, which draws the tab-count icons of the
 * tabs' buttons.
 */
public final class ContainerCallback {
    public final Object container;
    public final int kind;

    public ContainerCallback(Object container, int kind) {
        this.container = container;
        this.kind = kind;
    }
}
