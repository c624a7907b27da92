/*
 * Client that rejects both registering and unregistering connection-failure listeners by throwing
 * UnsupportedOperationException with the message field, which is null if it was never set.
 */
package app.api.internal;

import androidx.annotation.NonNull;

import api.ApiClient;

public class UnsupportedClient extends ApiClient {

    public String message;

    @Override
    public void registerConnectionFailedListener(@NonNull ApiClient.ConnectionFailureListener connectionFailedListener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(@NonNull ApiClient.ConnectionFailureListener connectionFailedListener) {
        throw new UnsupportedOperationException(message);
    }
}
