/*
 * Immutable record linking a client id and its GoogleApi instance to a listener object. The
 * constructor takes the listener first, then the id, then the client.
 */
package app.api.internal;

import com.google.android.gms.common.api.GoogleApi;

public final class ClientRecord {
    public final int clientId;
    public final GoogleApi<?> apiClient;
    public final com.google.android.gms.common.api.internal.zai listener;

    public ClientRecord(com.google.android.gms.common.api.internal.zai listener, int clientId, GoogleApi<?> apiClient) {
        this.listener = listener;
        this.clientId = clientId;
        this.apiClient = apiClient;
    }
}
