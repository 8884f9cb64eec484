// Stand-in for Firebase's event transport (DataTransport): the work scheduler.
package z6;

public interface c_2 {
}
