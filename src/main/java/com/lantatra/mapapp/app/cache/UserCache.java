/*
 * Keeps the login flag, the logged-in user's info and the token in BasicDataPreferenceUtil under
 * three string keys. It is reached as one shared instance through getInstance. User info is stored
 * as Gson JSON text and read back into a LoginInfo.InfoBean on each call, so nothing is cached in
 * fields. Callers write with the set/save methods and read with the getters.
 */
package com.lantatra.mapapp.app.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantatra.mapapp.app.bean.LoginInfo;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;

/**
 *
 * 把用户信息保存到本地
 *
 */

public class UserCache {

    //登录是否成功的标志
    public static final String LOGIN_SUCCESS = "login_status";

    //用户本地信息
    public static final String LOGIN_LOCAL = "use_local";

    //token
    public static final String TOKEN = "token";


    private UserCache() {

    }

    /**
     * Holder idiom: the JVM initialises Holder only on the first getInstance call, so the instance
     * is created lazily and exactly once under class-initialisation locking.
     */
    private static class Holder {
        private static UserCache USER_DATA = new UserCache();
    }

    public static UserCache getInstance() {
        return Holder.USER_DATA;
    }

    /**
     * Both reads run and their results are thrown away. Any effect comes only from what those
     * reads do inside the preference utility.
     */
    public void init() {
        getLoginStatus();
        getUserLocalData();
    }

    /**
     * 设置当前登录成功，登录状态
     */
    public void setLoginStatus(boolean success) {
        BasicDataPreferenceUtil.getInstance().setBoolean(LOGIN_SUCCESS, success);
    }

    //默认  false  登出
    public boolean getLoginStatus() {
        // Defaults to false when the key was never written, so a fresh install reads as logged
        // out.
        return BasicDataPreferenceUtil.getInstance().getBoolean(LOGIN_SUCCESS, false);
    }

    public void saveUseLocalData(LoginInfo.InfoBean infoBean) {
        // A null bean leaves the stored JSON as it was. Use clearUserLocalData to remove it.
        if (infoBean == null) {
            return;
        }
        Gson gson = new Gson();
        String s = gson.toJson(infoBean);
        BasicDataPreferenceUtil.getInstance().setString(LOGIN_LOCAL, s);
    }

    public LoginInfo.InfoBean getUserLocalData() {
        String localInfo = BasicDataPreferenceUtil.getInstance().getString(LOGIN_LOCAL);
        // A missing or empty entry yields null, so callers must null-check the result.
        if (TextUtils.isEmpty(localInfo)) {
            return null;
        }
        Gson mGson = new Gson();
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for InfoBean.
        LoginInfo.InfoBean infoBean = mGson.fromJson(localInfo, LoginInfo.InfoBean.class);
        return infoBean;
    }

    public void clearUserLocalData() {
        BasicDataPreferenceUtil.getInstance().setString(LOGIN_LOCAL, null);
    }

    public void clearToken() {
        BasicDataPreferenceUtil.getInstance().setString(TOKEN, null);
    }

    public void saveToken(String data) {
        BasicDataPreferenceUtil.getInstance().setString(TOKEN, data);
    }
    public String getToken() {
        // Falls back to "" rather than null when no token is stored.
        return BasicDataPreferenceUtil.getInstance().getString(TOKEN, "");
    }
}
