/*
 * Empty class kept for the SDK, with no state or behavior of its own.
 */
package app.api.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class ApiSpec {
}
