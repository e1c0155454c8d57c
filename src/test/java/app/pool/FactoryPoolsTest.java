/*
 * Checks a FactoryPools pool with capacity 1: acquire calls the factory when the pool is empty,
 * release keeps objects up to the limit, and each Poolable's PoolState.inPool shows membership.
 */
package app.pool;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class P implements FactoryPools.Poolable {
        PoolStateTracker.PoolState s = new PoolStateTracker.PoolState();
        public PoolStateTracker.PoolState getPoolState() { return s; }
    }

    @Test
    public void acquireReuseAndLimit() {
        var pool = FactoryPools.createPool(1, P::new);
        P a = pool.acquire(), b = pool.acquire();
        assertNotSame(a, b);
        assertTrue(pool.release(a));
        assertTrue(a.s.inPool);
        // The second release exceeds capacity 1 and returns false, yet it still sets b's inPool
        // flag.
        assertFalse(pool.release(b));
        assertTrue(b.s.inPool);
        assertSame(a, pool.acquire());
        assertFalse(a.s.inPool);
        // After a is taken back, the pool is empty, so this acquire gets a new object from the
        // factory rather than b.
        assertNotSame(b, pool.acquire());
    }
}
