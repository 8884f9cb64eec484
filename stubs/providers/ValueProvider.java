// Stand-in for a Firebase component provider: supplies its value on demand.
package providers;

public interface ValueProvider {
    Object get();
}
