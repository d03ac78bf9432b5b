/*
 * Fixed-capacity object pool that behaves as a stack: release pushes onto the top, and acquire
 * pops the most recently released object.
 */
package unnamed;

import androidx.core.util.Pools.Pool;

public class SimplePool<T> implements Pool<T> {
    private int size;
    private final Object[] pool;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    public T acquire() {
        // An empty pool returns null, so the caller must create a new object itself.
        if (this.size <= 0) {
            return null;
        }
        int lastPooledIndex = this.size - 1;
        Object instance = this.pool[lastPooledIndex];
        // The slot is cleared so the pool holds no reference to an object that has been handed
        // out.
        this.pool[lastPooledIndex] = null;
        this.size--;
        return (T) instance;
    }

    public boolean release(T instance) {
        // Checks identity against the held objects, so releasing the same instance twice throws
        // instead of letting two callers later acquire it.
        if (contains(instance)) {
            throw new IllegalStateException("Already in the pool!");
        } else if (this.size >= this.pool.length) {
            // A full pool declines the object and returns false.
            return false;
        } else {
            this.pool[this.size] = instance;
            this.size++;
            return true;
        }
    }

    private boolean contains(T instance) {
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
