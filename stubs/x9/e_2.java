// Stand-in for Firebase's event transport (DataTransport): a provider of one fixed instance.
package x9;

public final class e_2 implements jc.a_2 {
    private final Object instance;

    public e_2(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
