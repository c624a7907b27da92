/*
 * Runnable with two modes chosen by the constructor. Built from a SignInCoordinator, it reports a
 * failed connection to the coordinator's callbacks. Built from a CancelNotifier, it notifies the
 * registered listener of cancellation while holding the notifier's lock.
 */
package app.api.internal;

import com.google.android.gms.common.ConnectionResult;

import taskcore.CancelNotifier;

public final class SignInFailureTask implements Runnable {

    // 0: report a failed sign-in, otherwise: cancellation notification
    public final int kind;
    public final Object owner;

    public SignInFailureTask(SignInCoordinator coordinator) {
        this.kind = 0;
        this.owner = coordinator;
    }

    @Override
    public final void run() {
        int current = this.kind;
        switch (current) {
            case 0:
                WorkerThreadMarker callbacks = ((SignInCoordinator)this.owner).callbacks;
                // Uses ConnectionResult code 4, the same code TaskDispatcher reports for a null
                // sign-in response. callbacks must already be set and castable to the connection
                // type, or this throws.
                ConnectionResult result = new ConnectionResult(4);
                com.google.android.gms.common.api.internal.b_2.c_2 connection = (com.google.android.gms.common.api.internal.b_2.c_2) callbacks;
                connection.b(result);
                break;
            default:
                // The null check and the call both happen under the notifier's lock; with no
                // listener registered, the task does nothing.
                synchronized (((CancelNotifier) this.owner).lock) {
                    CancelNotifier notifier = (CancelNotifier) this.owner;
                    if (notifier.listener != null) {
                        notifier.listener.onCanceled();
                    }
                }
                break;
        }

    }

    public SignInFailureTask(CancelNotifier notifier) {
        this.kind = 1;
        this.owner = notifier;
    }

}
