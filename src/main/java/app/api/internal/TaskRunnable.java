/*
 * Runnable with three jobs chosen by its constructor. It can apply a continuation that returns a
 * new task, report a failed task's exception to a FailureNotifier listener, or apply a success
 * continuation to the antecedent's g() value. In both continuation paths, a non-null returned task
 * gets the same ContinuationListener attached through its c, b and a methods on the shared
 * ListenerExecutors executor, and a null return is turned into a failure.
 */
package app.api.internal;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.a_2;
import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.c_2;

import markers.OverloadMarker;
import taskcore.ContinuationListener;
import taskcore.FailureNotifier;
import taskcore.ListenerExecutors;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    // 1: continuation returning a task, 2: failure notification, 3: success continuation
    public final int kind;
    /**
     * The ContinuationListener or FailureNotifier acted on.
     */
    public final Object owner;
    /**
     * The antecedent task passed to the constructor.
     */
    public final Object task;

    public TaskRunnable(FailureNotifier notifier, c_2 task) {
        this.kind = 2;
        this.owner = notifier;
        this.task = task;
    }

    /**
     * The unused OverloadMarker only tells this constructor apart from the two-argument one, which
     * takes the same other parameters but builds kind 1.
     */
    public TaskRunnable(ContinuationListener listener, c_2 task, OverloadMarker unused) {
        this.kind = 3;
        this.owner = listener;
        this.task = task;
    }

    public TaskRunnable(ContinuationListener listener, c_2 task) {
        this.kind = 1;
        this.owner = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = kind;

        // kind 1 is handled by the else branch at the bottom. kind 2 skips the nested block and
        // reaches the failure notification, and any other value runs the success continuation.
        if (i != 1) {
            if (i != 2) {
                ContinuationListener listener = (ContinuationListener) owner;
                c_2 nextTask;
                try {
                    b_2 continuation = (b_2) listener.continuation;
                    // The continuation receives g() of the antecedent, not the task itself as in
                    // kind 1.
                    nextTask = continuation.then(((c_2) task).g());
                } catch (RuntimeExecutionException e) {
                    // Failures here go through listener.onFailure, while kind 1 passes them
                    // straight to resultTask.m. A RuntimeExecutionException is first unwrapped to
                    // its cause when that cause is an Exception.
                    if (e.getCause() instanceof Exception) {
                        listener.onFailure((Exception) e.getCause());
                    } else {
                        listener.onFailure(e);
                    }
                    return;
                } catch (CancellationException unused) {
                    // Cancellation calls resultTask.o() whatever the mode, since both switch
                    // branches do the same thing.
                    switch (listener.mode) {
                        default:
                            listener.resultTask.o();
                            return;
                        case 1:
                            listener.resultTask.o();
                            return;
                    }
                } catch (Exception e2) {
                    listener.onFailure(e2);
                    return;
                }

                // A null task is reported as a NullPointerException failure rather than being
                // dereferenced.
                if (nextTask == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    Executor executor = ListenerExecutors.executor;
                    // Registers the same listener three times on the returned task, each time on
                    // the shared executor.
                    nextTask.c(executor, listener);
                    nextTask.b(executor, listener);
                    nextTask.a(executor, listener);
                    return;
                }
            }

            // Returns early when no listener is registered. Otherwise the task's f() must be
            // non-null, or a NullPointerException with the message null reference is thrown while
            // the lock is held.
            synchronized (((FailureNotifier) owner).lock) {
                FailureNotifier notifier = (FailureNotifier) owner;
                if (notifier.listener == null) {
                    return;
                }
                c_2 failedTask = (c_2) this.task;
                Exception exception = failedTask.f();
                Objects.requireNonNull(exception, "null reference");
                notifier.listener.onFailure(exception);
            }
        } else {
            ContinuationListener listener = (ContinuationListener) owner;
            c_2 continuationTask;
            try {
                // If the continuation returns something that is not a task, the cast throws
                // ClassCastException, which the catch below passes to resultTask.m.
                continuationTask = (c_2) ((a_2) listener.continuation).then((c_2) this.task);
            } catch (RuntimeExecutionException e3) {
                if (e3.getCause() instanceof Exception) {
                    listener.resultTask.m((Exception) e3.getCause());
                    return;
                } else {
                    listener.resultTask.m(e3);
                    return;
                }
            } catch (Exception e4) {
                listener.resultTask.m(e4);
                return;
            }

            // Unlike the failures caught above, a null result goes through listener.onFailure.
            if (continuationTask == null) {
                listener.onFailure(new NullPointerException("Continuation returned null"));
            } else {
                Executor executor = ListenerExecutors.executor;
                continuationTask.c(executor, listener);
                continuationTask.b(executor, listener);
                continuationTask.a(executor, listener);
            }
        }
    }
}
