/*
 * Lets a caller poll whether the work it started should stop.
 */
package app.network.fetch;

public interface Cancellable {
    boolean isCancelled();
}
