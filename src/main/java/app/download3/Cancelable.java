/*
 * Contract for work that can be cancelled and asked whether it was.
 */
package app.download3;

public interface Cancelable {
	public abstract boolean isCancelled();
	public abstract void cancel();
}
