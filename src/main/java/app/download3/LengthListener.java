/*
 * Receives a byte count that is expected to arrive.
 */
package app.download3;

public interface LengthListener {
	public abstract void onLength(long expectedBytes);
}
