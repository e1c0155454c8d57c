/*
 * PoolState is a mutable holder whose inPool flag starts false until a caller sets it.
 */
package app.pool;

/**
 * Tracks whether a pooled object is currently held by its pool.
 */
public final class PoolStateTracker {

    public static final class PoolState {
        public boolean inPool;
    }
}
