/*
 * Converts a Status into an exception. A status that has a resolution becomes a
 * ResolvableApiException, and any other status becomes a plain ApiException.
 */
package app.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public class DefaultExceptionConverter implements ExceptionConverter {

    @Override
    @RecentlyNonNull
    public Exception getException(@RecentlyNonNull Status status) {
        // The resolution check must come first because ResolvableApiException is the more specific
        // subtype; without it, resolvable statuses would arrive as plain ApiException.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }

        return new ApiException(status);
    }

}
