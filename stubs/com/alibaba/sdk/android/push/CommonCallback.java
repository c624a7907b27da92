/** Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central. Result of a push-service call. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    /**
     * No call in this stub ever fails, so onFailed is never called; the SDK reports failed calls
     * here with its error code.
     */
    void onFailed(String errorCode, String errorMessage);
}
