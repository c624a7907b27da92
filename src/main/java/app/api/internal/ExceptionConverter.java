/*
 * Strategy for mapping a non-null Status to a non-null Exception; DefaultExceptionConverter is the
 * implementation in this package.
 */
package app.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public interface ExceptionConverter {

    @RecentlyNonNull
    @KeepForSdk
    Exception getException(@RecentlyNonNull Status status);

}
