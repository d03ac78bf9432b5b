/*
 * Checks SimplePool's capacity limit, its last-in-first-out order and its refusal of a double
 * release.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimplePoolTest {
    @Test
    public void releasedInstancesComeBackLastInFirstOut() {
        SimplePool<Object> pool = new SimplePool<>(2);
        Object first = new Object();
        Object second = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        // The pool of capacity 2 already holds two objects, so a third release returns false and
        // that object is not kept.
        assertFalse(pool.release(new Object()));
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void releasingPooledInstanceAgainThrows() {
        SimplePool<Object> pool = new SimplePool<>(2);
        Object instance = new Object();
        pool.release(instance);
        // Releasing an instance that is already pooled throws IllegalStateException instead of
        // storing it twice.
        assertThrows(IllegalStateException.class, () -> pool.release(instance));
    }
}
