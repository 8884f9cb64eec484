// Stand-in for Firebase's event transport (DataTransport): the guard that store access runs under.
package b7;

public interface c_2 {
}
