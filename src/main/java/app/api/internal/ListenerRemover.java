package app.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.c_2;

import taskcore.CompleteListener;
import taskcore.CompletionSource;

/**
 * Drops a completion source from the registry once its task finishes, whatever the outcome.
 */
public final class ListenerRemover implements CompleteListener {

    public final PendingResultRegistry registry;
    public final CompletionSource listener;

    public ListenerRemover(PendingResultRegistry registry, CompletionSource listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull c_2 task) {
        this.registry.pendingListeners.remove(this.listener);
    }
}
