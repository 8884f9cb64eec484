/*
 * Checks SimplePool's bounded stack: with capacity 2, release fills it and returns false once it
 * is full, acquire returns the newest released object first and null when nothing is left, and
 * releasing an object that is already pooled throws IllegalStateException.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimplePoolTest {

    @Test
    public void releasesAndAcquiresLastInFirstOutWithinCapacity() {
        SimplePool pool = new SimplePool(2);
        Object a = new Object(), b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // A third release fails because both slots are taken, so that object is not kept.
        assertFalse(pool.release(new Object()));
        assertEquals(b, pool.acquire());
        assertEquals(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void refusesAnInstanceAlreadyPooled() {
        SimplePool pool = new SimplePool(2);
        Object a = new Object();
        pool.release(a);
        // The second release of the same object is refused even though a slot is still free.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
    }
}
