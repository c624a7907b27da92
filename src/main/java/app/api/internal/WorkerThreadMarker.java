/*
 * Empty worker-thread marker interface; it types SignInCoordinator.callbacks, which is cast to
 * concrete types before use.
 */
package app.api.internal;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerThreadMarker {
}
