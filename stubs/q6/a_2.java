// Stand-in for Firebase's event transport (DataTransport): one event: its payload and priority.
package q6;

public final class a_2 {
    public final Object payload;
    public final c_2 priority;

    public a_2(Object payload, c_2 priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
