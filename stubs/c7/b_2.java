// Stand-in for Firebase's event transport (DataTransport): a clock, in milliseconds.
package c7;

public interface b_2 {
    long a();
}
