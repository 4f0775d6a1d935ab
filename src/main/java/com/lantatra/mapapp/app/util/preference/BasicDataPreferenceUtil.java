/*
 * Singleton over the app-private "basic_data" preferences file that reads and writes booleans and
 * strings by key. init must run before getInstance() is used for any read or write, because
 * mPreferences stays null until then. init takes the application context, so no shorter-lived
 * context is held.
 */
package com.lantatra.mapapp.app.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class BasicDataPreferenceUtil {

    /**
     * Eagerly created; the preferences are attached later by init, not here.
     */
    private static final BasicDataPreferenceUtil INSTANCE = new BasicDataPreferenceUtil();
    private SharedPreferences mPreferences;

    private BasicDataPreferenceUtil() {
    }

    public static BasicDataPreferenceUtil getInstance() {
        return INSTANCE;
    }

    /** Called once by the application before any read or write. */
    public static void init(Context context) {
        INSTANCE.mPreferences = context.getApplicationContext().getSharedPreferences("basic_data", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // commit() writes synchronously on the calling thread before returning, and its boolean
        // result is not passed on; setString below behaves the same way.
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key) {
        // Returns null when the key has no stored value.
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }
}
