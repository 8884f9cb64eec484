// Stand-in for Firebase's event transport (DataTransport): event priorities.
package q6;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
