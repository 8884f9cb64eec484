// Stand-in for Firebase's event transport (DataTransport): provides the work scheduler.
package n2;

public final class o0_2 implements jc.a_2 {
    private final z6.c_2 instance;

    public o0_2(z6.c_2 instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
