// Stand-in for Firebase's event transport (DataTransport): the work initializer.
package z6;

public interface g_2 {
}
