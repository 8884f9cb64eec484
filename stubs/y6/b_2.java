// Stand-in for Firebase's event transport (DataTransport): the scheduler events are handed to.
package y6;

public interface b_2 {
}
