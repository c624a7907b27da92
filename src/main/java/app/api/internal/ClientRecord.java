package app.api.internal;

import api.ApiInstance;

/**
 * Links a client id to its instance and listener.
 */
public final class ClientRecord {
    public final int clientId;
    public final ApiInstance<?> apiClient;
    public final com.google.android.gms.common.api.internal.d_2 listener;

    public ClientRecord(com.google.android.gms.common.api.internal.d_2 listener, int clientId, ApiInstance<?> apiClient) {
        this.listener = listener;
        this.clientId = clientId;
        this.apiClient = apiClient;
    }
}
