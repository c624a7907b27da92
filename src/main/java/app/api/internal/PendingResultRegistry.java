/*
 * Tracks pending results and task completion sources so they can all be failed together with one
 * Status. Both maps are synchronized wrappers around weak-key maps, so an entry disappears once
 * its key is otherwise unreachable. Each Boolean value marks whether that entry is failed even
 * when clearNonUi is false.
 */
package app.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {

    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> pendingListeners = Collections.synchronizedMap(new WeakHashMap<>());

    public PendingResultRegistry() {
    }

    public final void failAll(boolean clearNonUi, Status status) {
        HashMap pendingResultsCopy;
        // Each map is copied while holding its own lock, because iterating a synchronized map
        // requires that lock. Failing entries from the copies lets callbacks remove map entries
        // during the loop without a ConcurrentModificationException.
        synchronized(this.pendingResults) {
            pendingResultsCopy = new HashMap(this.pendingResults);
        }

        HashMap pendingListenersCopy;
        synchronized(this.pendingListeners) {
            pendingListenersCopy = new HashMap(this.pendingListeners);
        }

        for(Object value : pendingResultsCopy.entrySet()) {
            Map.Entry entry = (Map.Entry)value;
            // With clearNonUi false, only entries stored with TRUE are failed. For example, an
            // entry mapped to FALSE survives failAll(false, s) but is failed by failAll(true, s).
            if (clearNonUi || ((Boolean)entry.getValue()).booleanValue()) {
                ((BasePendingResult)entry.getKey()).forceFailureUnlessReady(status);
            }
        }

        for(Object o : pendingListenersCopy.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (clearNonUi || ((Boolean)entry.getValue()).booleanValue()) {
                ((TaskCompletionSource)entry.getKey()).setException(new ApiException(status));
            }
        }

    }
}
