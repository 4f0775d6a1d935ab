/*
 * Application class that stores itself in a static field and sets up preferences, toasts and
 * logging at process start. Share setup runs at start only when the isFirstUse preference is
 * already false. Otherwise another caller must invoke initUMShare later. It also reads the
 * installed version code.
 */
package com.lantatra.mapapp.app.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the utility initializers run, so any of them can already
        // reach getInstance.
        instance = this;
        BasicDataPreferenceUtil.init(this);
        ToastUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 已同意过用户协议（非首次使用）时，启动即初始化分享
        if (!getSharedPreferences("isFirstUse", Context.MODE_MULTI_PROCESS).getBoolean("isFirstUse", true)) {
            initUMShare();
        }
    }

    /**
     * 初始化友盟分享
     */
    public void initUMShare() {
        UMConfigure.init(this, "", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode comes from the PackageInfo of this app's own package, read with flags 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the package cannot be found.
            return 0;
        }
    }
}
