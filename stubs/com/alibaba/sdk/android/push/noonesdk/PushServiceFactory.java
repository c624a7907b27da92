/** Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push): not served from Maven Central. Holds the one push service. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    /** Called once at app start, before register; the stand-in needs nothing set up. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
