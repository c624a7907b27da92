/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.reactive;

import java.util.function.Function;

/** Hands an observer to the publisher (a query) that feeds it. */
public class SubscriptionBuilder<T> {
    private final Function<DataObserver<T>, DataSubscription> publisher;

    public SubscriptionBuilder(Function<DataObserver<T>, DataSubscription> publisher) {
        this.publisher = publisher;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        // This stub offers only observer; the on, onlyChanges and transform options of ObjectBox's
        // SubscriptionBuilder are absent.
        return publisher.apply(observer);
    }
}
