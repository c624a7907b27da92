/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

/** LiveData of a query's result: while observed it follows the box and posts each new result. */
public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    // Each result is set on the main thread by its own message: a message dropped unrun (a test's
    // main looper reset) then loses only that result, where postValue would drop every later one.
    private final DataObserver<List<T>> listener = data -> new Handler(Looper.getMainLooper()).post(() -> setValue(data));
    private DataSubscription subscription;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        if (subscription == null) subscription = query.subscribe().observer(listener);
    }

    @Override
    protected void onInactive() {
        if (!hasObservers() && subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }
}
