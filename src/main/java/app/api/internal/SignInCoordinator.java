package app.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import api.ApiClient;
import api.ApiDescriptor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import common.ConnectionSettings;
import signin.SignInApiClient;
import signin.SignInConfig;
import signin.SignInDefaults;
import signinbase.SignInCallbacks;

import java.util.Set;

/**
 * Runs the sign-in step of a connection and reports the outcome through callbacks.
 */
public final class SignInCoordinator extends SignInCallbacks implements ApiClient.ConnectionListener, ApiClient.ConnectionFailureListener {

    /**
     * Shared default factory; every coordinator built after it changes uses the new value.
     */
    public static ApiDescriptor.ClientFactory<? extends SignInApiClient, SignInConfig> defaultClientFactory = SignInDefaults.clientFactory;

    public final Context context;
    public final Handler handler;
    public final ApiDescriptor.ClientFactory<? extends SignInApiClient, SignInConfig> clientFactory;
    public Set<Scope> requestedScopes;
    public ConnectionSettings clientSettings;
    public WorkerThreadMarker callbacks;
    public SignInApiClient signInClient;

    @WorkerThread
    public SignInCoordinator(Context context, Handler handler, @NonNull ConnectionSettings clientSettings) {
        super();
        // The factory is read once, so later changes to the default do not affect this
        // coordinator.
        ApiDescriptor.ClientFactory<? extends SignInApiClient, SignInConfig> factory = defaultClientFactory;
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // The scopes are taken from the settings at construction and later passed to the remote
        // service on success.
        this.requestedScopes = clientSettings.scopes;
        this.clientFactory = factory;
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int cause) {
        // A suspended sign-in connection is dropped rather than waited on.
        signInClient.disconnect();
    }

    /**
     * Connection failures go to the callbacks, which must be the cast type, else this throws.
     */
    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        ((com.google.android.gms.common.api.internal.b_2.c_2)callbacks).b(result);
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        // Once connected, sign-in starts with this coordinator receiving the response.
        signInClient.signIn(this);
    }
}
