// Stand-in for the Umeng common SDK's UMConfigure: only records that init was called.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialised;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
