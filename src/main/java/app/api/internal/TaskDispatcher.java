/*
 * Runnable that does one of five jobs, chosen by the constructor that built it. It can apply a
 * sign-in response to a SignInCoordinator, run a continuation on a finished task, notify a
 * completion listener, notify a success listener with the task's g() value, or run a Callable and
 * pass the outcome to a source. kind records which job applies, and target and payload hold the
 * two constructor arguments, which run() casts back according to kind.
 */
package app.api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zau;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.a_2;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.e_2;

import taskcore.CompleteNotifier;
import taskcore.ContinuationListener;
import taskcore.SuccessNotifier;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TaskDispatcher implements Runnable {

    // 0: sign-in result, 1: continuation, 2: completion, 3: success, otherwise: callable
    public final int kind;
    /**
     * The object acted on: a coordinator, a continuation listener, a notifier or a Callable,
     * depending on kind.
     */
    public final Object target;
    /**
     * The second constructor argument: the sign-in response, the antecedent task, or the source
     * that receives the callable's outcome.
     */
    public final Object payload;

    public TaskDispatcher(e_2 source, Callable callable) {
        // Any kind other than 0 to 3 falls to the default branch of run(), which is the callable
        // path.
        this.kind = 4;
        this.target = callable;
        this.payload = source;
    }

    public TaskDispatcher(ContinuationListener listener, c_2 task) {
        this.kind = 1;
        this.target = listener;
        this.payload = task;
    }

    public TaskDispatcher(CompleteNotifier notifier, c_2 task) {
        this.kind = 2;
        this.target = notifier;
        this.payload = task;
    }

    public TaskDispatcher(SuccessNotifier notifier, c_2 task) {
        this.kind = 3;
        this.target = notifier;
        this.payload = task;
    }

    public TaskDispatcher(SignInCoordinator coordinator, zak response) {
        this.kind = 0;
        this.target = coordinator;
        this.payload = response;
    }

    @Override
    public final void run() {
        int current = this.kind;
        switch (current) {
            case 0:
                SignInCoordinator coordinator = (SignInCoordinator)this.target;
                zak zak = (zak)this.payload;
                Objects.requireNonNull(coordinator);
                // Checks in two stages: first the sign-in result, then the resolve-account result
                // nested in the response. A failure at either stage is passed to callbacks.b.
                ConnectionResult result = zak.zaa();
                if (result.isSuccess()) {
                    zau resolveAccountResponse = zak.zab();
                    // Once sign-in has succeeded, the nested response must be present; a null one
                    // throws NullPointerException with the message null reference.
                    Objects.requireNonNull(resolveAccountResponse, "null reference");
                    ConnectionResult resolveResult = resolveAccountResponse.zab();
                    if (resolveResult.isSuccess()) {
                        WorkerThreadMarker callbacks = coordinator.callbacks;
                        com.google.android.gms.common.internal.d_2 accessor = resolveAccountResponse.zaa();
                        Set<Scope> scopes = coordinator.requestedScopes;
                        com.google.android.gms.common.api.internal.b_2.c_2 connection = (com.google.android.gms.common.api.internal.b_2.c_2) callbacks;
                        Objects.requireNonNull(connection);
                        // Needs both the accessor and the coordinator's scopes. They are stored on
                        // the connection, and getRemoteService is called right away only when the
                        // connection's e flag is set; otherwise storing them is all that happens.
                        if (accessor != null && scopes != null) {
                            connection.c = accessor;
                            connection.d = scopes;
                            if (connection.e) {
                                connection.a.getRemoteService(accessor, scopes);
                            }
                        } else {
                            // A missing accessor or scope set is logged as a should-never-happen
                            // error and reported as ConnectionResult code 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.b(new ConnectionResult(4));
                        }
                    } else {
                        String resultText = String.valueOf(resolveResult);
                        int length = resultText.length();
                        // The capacity is the result text length plus 48, the length of the fixed
                        // prefix, so the builder never grows. For example, a 20-character result
                        // gives a capacity of 68.
                        StringBuilder message = new StringBuilder(length + 48);
                        message.append("Sign-in succeeded with resolve account failure: ");
                        message.append(resultText);
                        Log.wtf("SignInCoordinator", message.toString(), new Exception());
                        ((com.google.android.gms.common.api.internal.b_2.c_2)coordinator.callbacks).b(resolveResult);
                        // This branch disconnects and breaks on its own, so the shared disconnect
                        // after the if/else is reached only by the success path and the sign-in
                        // failure path. Every kind 0 outcome that does not throw disconnects
                        // exactly once.
                        coordinator.signInClient.disconnect();
                        break;
                    }
                } else {
                    ((com.google.android.gms.common.api.internal.b_2.c_2)coordinator.callbacks).b(result);
                }
                coordinator.signInClient.disconnect();
                break;
            case 1:
                // When i() on the antecedent is true, the continuation is skipped and
                // resultTask.o() is called instead.
                if (!((c_2)this.payload).i()) {
                    ContinuationListener listener = (ContinuationListener) this.target;
                    Object then;
                    try {
                        // The continuation receives the antecedent task itself, not its value.
                        then = ((a_2) listener.continuation).then((c_2) this.payload);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException is unwrapped to its cause when that cause is
                        // an Exception, so resultTask.m gets the underlying failure; otherwise the
                        // wrapper itself is passed.
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationListener)this.target).resultTask.m((Exception)e.getCause());
                        } else {
                            ((ContinuationListener)this.target).resultTask.m(e);
                        }
                        // Each catch breaks out, so resultTask.n is never reached after a failure.
                        break;
                    } catch (Exception e2) {
                        ((ContinuationListener)this.target).resultTask.m(e2);
                        break;
                    }
                    // Reached only when then returns normally; the returned value, even null, goes
                    // to resultTask.n.
                    listener.resultTask.n(then);
                } else {
                    ((ContinuationListener)this.target).resultTask.o();
                }
                break;
            case 2:
                // The listener is read and invoked under the notifier's lock; a null listener
                // means nothing is delivered.
                synchronized (((CompleteNotifier) this.target).lock) {
                    CompleteNotifier completeNotifier = (CompleteNotifier) this.target;
                    if (completeNotifier.listener != null) {
                        completeNotifier.listener.onComplete((c_2) this.payload);
                    }
                }
                break;
            case 3:
                // Same locking as the completion path, but the listener receives the task's g()
                // value instead of the task.
                synchronized (((SuccessNotifier) this.target).lock) {
                    SuccessNotifier successNotifier = (SuccessNotifier) this.target;
                    if (successNotifier.listener != null) {
                        successNotifier.listener.onSuccess(((c_2) this.payload).g());
                    }
                }
                break;
            default:
                // Runs the callable on whatever thread runs this dispatcher and passes its value
                // to source.n. Any Exception goes to source.m unchanged, and any other Throwable,
                // such as an Error, is first wrapped in a RuntimeException, so nothing thrown by
                // the callable escapes run().
                try {
                    e_2 source = (e_2)this.payload;
                    Object value = ((Callable)this.target).call();
                    source.n(value);
                } catch (Exception e3) {
                    ((e_2)this.payload).m(e3);
                } catch (Throwable t) {
                    ((e_2)this.payload).m(new RuntimeException(t));
                }

        }

    }


}
