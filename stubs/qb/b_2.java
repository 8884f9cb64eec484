// Stand-in for Firebase's event transport (DataTransport): a lazily made value.
package qb;

public interface b_2 {
    Object get();
}
