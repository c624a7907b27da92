/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.InternalAccess;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A built query; each call runs it on the store's current content. */
public class Query<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Predicate<Map.Entry<Long, Map<Integer, Object>>> filter;
    private final Comparator<Map.Entry<Long, Map<Integer, Object>>> order;

    Query(BoxStore store, EntityInfo<T> info, Predicate<Map.Entry<Long, Map<Integer, Object>>> filter,
          Comparator<Map.Entry<Long, Map<Integer, Object>>> order) {
        this.store = store;
        this.info = info;
        this.filter = filter;
        this.order = order;
    }

    public List<T> find() {
        return InternalAccess.find(store, info, filter, order, Integer.MAX_VALUE);
    }

    /** The rows from offset on, at most limit of them. */
    public List<T> find(long offset, long limit) {
        List<T> upTo = InternalAccess.find(store, info, filter, order, (int) Math.min(Integer.MAX_VALUE, offset + limit));
        return new java.util.ArrayList<>(upTo.subList((int) Math.min(offset, upTo.size()), upTo.size()));
    }

    public T findFirst() {
        List<T> first = InternalAccess.find(store, info, filter, order, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return InternalAccess.count(store, info, filter);
    }

    /** The observer gets the result now and again after each change of this entity's box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(observer -> {
            Runnable run = () -> observer.onData(find());
            InternalAccess.addObserver(store, info.getEntityClass(), run);
            // This stub hands the first result to the observer on the subscribing thread before
            // subscribe returns, unlike ObjectBox, which delivers it on a background thread.
            run.run();
            return new DataSubscription() {
                private volatile boolean canceled;

                @Override
                public void cancel() {
                    canceled = true;
                    InternalAccess.removeObserver(store, info.getEntityClass(), run);
                }

                @Override
                public boolean isCanceled() {
                    return canceled;
                }
            };
        });
    }
}
