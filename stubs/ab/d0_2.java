// Stand-in for Firebase's event transport (DataTransport): provides the uploader.
package ab;

public final class d0_2 implements jc.a_2 {
    private final z6.f_2 instance;

    public d0_2(z6.f_2 instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
