// Stand-in for the Umeng common SDK's UMConfigure: only records which application called init
// (a new application, like a new process, starts uninitialised).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static Context initialised;

    /**
     * Only the application is kept. The key and channel are ignored, unlike the real SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialised = context.getApplicationContext();
    }

    public static boolean isInitialised(Context context) {
        return initialised == context.getApplicationContext();
    }
}
