/*
 * Two-step contract for objects that are started and later destroyed.
 */
package lifecycle;

public interface Lifecycle {
	void start();
	
	void destroy();
}
