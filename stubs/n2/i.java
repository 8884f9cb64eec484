// Stand-in for Firebase's event transport (DataTransport): provides the work initializer.
package n2;

public final class i implements jc.a_2 {
    private final z6.g_2 instance;

    public i(z6.g_2 instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
