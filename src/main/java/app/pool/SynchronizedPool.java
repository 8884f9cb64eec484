/*
 * Guards SimplePool's acquire and release with one lock object, so concurrent callers see a
 * consistent items array and size.
 */
package app.pool;

public final class SynchronizedPool extends SimplePool {
	public final Object lock = new Object();

	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	public final boolean release(Object element) {
		synchronized (lock) {
			return super.release(element);
		}
	}

	@Override
	public final Object acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}
}
