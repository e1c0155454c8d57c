/*
 * Provides object pools of limited size that build a new object whenever the backing pool is
 * empty. createPool wraps an androidx SynchronizedPool in a FactoryPool with a no-op resetter.
 * acquire then takes a stored instance or asks the factory for one, and release runs the resetter
 * before handing the instance back. Objects implementing Poolable carry a PoolState whose inPool
 * flag is set true on release and false on acquire.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    public interface PoolFactory<T> {
        T create();
    }

    public interface Poolable {
        PoolStateTracker.PoolState getPoolState();
    }

    public interface PoolResetter<T> {
        void reset(T obj);
    }

    /**
     * Shared resetter that leaves released objects untouched; createPool passes it to every pool
     * it builds.
     */
    public static final PoolResetter<Object> emptyListener;

    static {
        emptyListener = new PoolResetter<Object>() {
            @Override
            public final void reset(Object obj) {
            }
        };
    }

    public static <T> FactoryPool<T> createPool(int maxSize, PoolFactory<T> factory) {
        // maxSize caps how many released instances are kept, not how many acquire can create.
        Pools.SynchronizedPool simplePool = new Pools.SynchronizedPool(maxSize);
        PoolResetter emptyListener = FactoryPools.emptyListener;
        return new FactoryPool<>((Pools.Pool<T>) simplePool, factory, emptyListener);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> delegate;
        public final PoolFactory<T> factory;
        public final PoolResetter<T> resetter;

        // Returns an instance to the pool
        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().inPool = true;
            }
            resetter.reset(instance);
            // Returns the delegate's result, which is false when the pool already holds maxSize
            // instances; in that case the instance is not stored.
            return this.delegate.release(instance);
        }

        // Takes an instance from the pool, creating one when the pool is empty
        @Override
        public final T acquire() {
            Object instance = delegate.acquire();
            if (instance == null) {
                instance = factory.create();
                // Creation is logged only when verbose logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Class<T> clazz = (Class<T>) instance.getClass();
                    Log.v("FactoryPools", "Created new " + clazz);
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().inPool = false;
            }
            return (T) instance;
        }

        public FactoryPool(Pools.Pool<T> delegate, PoolFactory<T> factory, PoolResetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }
    }
}
