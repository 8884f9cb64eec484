/*
 * Contract for objects that can be asked to refresh their state.
 */
package lifecycle;

public interface Refreshable {
	void refresh();
}
