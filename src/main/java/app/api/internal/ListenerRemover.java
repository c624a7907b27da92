/*
 * Completion listener that removes one TaskCompletionSource from a PendingResultRegistry's pending
 * listeners once the task it is attached to finishes.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerRemover implements OnCompleteListener {

    public final PendingResultRegistry registry;
    public final TaskCompletionSource listener;

    public ListenerRemover(PendingResultRegistry registry, TaskCompletionSource listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // Runs on every completion, success or failure, so a finished source is no longer reached
        // by failAll. Removing an entry that is already gone leaves the map unchanged.
        this.registry.pendingListeners.remove(this.listener);
    }
}
