// Stand-in for Firebase's event transport (DataTransport): makes transports for named event streams.
package q6;

public interface e_2 {
}
