/*
 * Implements both the descriptor's Client contract and ServiceConnection without holding any
 * state. No method reads a field, and each method's outcome is fixed regardless of its arguments.
 */
package app.api.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;
import androidx.annotation.WorkerThread;

import api.ApiDescriptor;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

// Placeholder client: its calls either do nothing, return empty values or throw.
@KeepForSdk
public final class StubClient implements ServiceConnection, ApiDescriptor.Client {

    @Override
    @RecentlyNonNull
    public final String getEndpointPackageName() {
        Objects.requireNonNull(null, "null reference");
        throw new NullPointerException();
    }

    @Override
    @WorkerThread
    public final boolean isConnected() {
        Thread.currentThread();
        throw new NullPointerException();
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    @WorkerThread
    public final boolean isConnecting() {
        Thread.currentThread();
        throw new NullPointerException();
    }

    @Override
    @WorkerThread
    public final void disconnect() {
        Thread.currentThread();
        throw new NullPointerException();
    }

    @Override
    @WorkerThread
    public final void connect(@RecentlyNonNull com.google.android.gms.common.internal.b_2.c_2 callbacks) {
        Thread.currentThread();
        throw new NullPointerException();
    }

    @Override
    @WorkerThread
    public final void disconnect(@RecentlyNonNull String message) {
        Thread.currentThread();
        throw new NullPointerException();
    }

    @Override
    @NonNull
    public final Set<Scope> getScopes() {
        // Returns the shared immutable empty set, so a caller that tries to add scopes to it gets
        // an UnsupportedOperationException.
        return Collections.emptySet();
    }

    @Override
    public final int getMinVersion() {
        // Fixed minimum version of zero.
        return 0;
    }

    @Override
    @RecentlyNonNull
    public final Feature[] getAvailableFeatures() {
        // Returns a new zero-length array on each call rather than null, so callers can iterate
        // the result without a check.
        return new Feature[0];
    }

    /**
     * The sign-out callbacks object is ignored and never invoked.
     */
    @Override
    public final void onSignOut(@RecentlyNonNull com.google.android.gms.common.internal.b_2.e_2 signOutCallbacks) {
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    @RecentlyNullable
    public final String getLastDisconnectMessage() {
        // Always null, which RecentlyNullable allows, so callers must check for null.
        return null;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw new NullPointerException();
    }

    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        throw new NullPointerException();
    }

    @Override
    public final void getRemoteService(@Nullable com.google.android.gms.common.internal.d_2 accessor, @Nullable Set<Scope> set) {
    }
}
