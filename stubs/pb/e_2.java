// Stand-in for Firebase's event transport (DataTransport): a provider of one fixed value, such as the schema version.
package pb;

public final class e_2 implements jc.a_2 {
    private final Object value;

    public e_2(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
