/*
 * Mutable record of a method invocation together with its code, a timestamp in milliseconds and a
 * retry count.
 */
package app.api.internal;

import com.google.android.gms.common.internal.MethodInvocation;

public final class PendingCallRecord {
    public MethodInvocation client;
    public int code;
    public long timestampMillis;
    public int retryCount;
}
