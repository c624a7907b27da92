/*
 * Callback that receives a non-null ConnectionResult describing a failed connection attempt; it is
 * the only method this interface declares.
 */
package app.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
public interface ConnectionFailedListener {

    @KeepForSdk
    @ShowFirstParty
    void onConnectionFailed(@RecentlyNonNull ConnectionResult result);

}
