// Stand-in for Firebase's event transport (DataTransport): the name of an event encoding, such as "json".
package q6;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
