package chartutil;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * Reuses small objects the chart needs on every frame or job, so drawing does not allocate.
 */
public class ObjectPool<T> {

    private final ArrayDeque<T> free = new ArrayDeque<>();
    private final Supplier<T> factory;

    public ObjectPool(Supplier<T> factory) {
        this.factory = factory;
    }

    /**
     * Synchronized, so get and recycle may be called from different threads.
     */
    public synchronized T get() {
        T item = free.poll();
        // An empty pool creates a new item, so get gives null only if the factory does.
        return item != null ? item : factory.get();
    }

    public synchronized void recycle(T item) {
        // The pool has no size limit; every recycled item is kept.
        free.push(item);
    }
}
