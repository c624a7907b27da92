/*
 * Links a sign-in client to a connection's callbacks. When the connection is suspended it
 * disconnects the sign-in client, a failed ConnectionResult is handed to the callbacks object, and
 * once connected it calls the sign-in client's zad with itself. The constructor copies the
 * required scopes from the ClientSettings and takes the client factory from the static default.
 * signInClient and callbacks are assigned outside the constructor and must be set before any
 * callback arrives.
 */
package app.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.zad;
import com.google.android.gms.signin.zae;
import com.google.android.gms.signin.internal.zac;

import java.util.Set;

public final class SignInCoordinator extends zac implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read once in each constructor, so replacing it affects only coordinators built afterwards.
     */
    public static Api.AbstractClientBuilder<? extends zae, SignInOptions> defaultClientFactory = zad.zac;

    public final Context context;
    public final Handler handler;
    public final Api.AbstractClientBuilder<? extends zae, SignInOptions> clientFactory;
    public Set<Scope> requestedScopes;
    public ClientSettings clientSettings;
    public WorkerThreadMarker callbacks;
    public zae signInClient;

    @WorkerThread
    public SignInCoordinator(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        super();
        Api.AbstractClientBuilder<? extends zae, SignInOptions> factory = defaultClientFactory;
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // Starts as the settings' required scopes; TaskDispatcher later reads it when a sign-in
        // succeeds.
        this.requestedScopes = clientSettings.getRequiredScopes();
        this.clientFactory = factory;
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int cause) {
        signInClient.disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        ((zacs)callbacks).zae(result);
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        signInClient.zad(this);
    }
}
