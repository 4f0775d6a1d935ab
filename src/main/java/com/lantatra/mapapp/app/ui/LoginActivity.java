/*
 * Runs the login screen. It reads the account and password from the bound input fields and
 * requires the agreement box to be ticked. It then posts the credentials to the server. On the
 * success code "00" it writes the token, the user data and the login flag into the UserCache
 * singleton, opens HomeActivity and finishes itself. Any other code shows the server's message and
 * keeps the user on this screen.
 */
package com.lantatra.mapapp.app.ui;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.bean.LoginInfo;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.ui.home.HomeActivity;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.GsonUtil;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.databinding.ActivityLoginBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private String account;
    private String pwd;
    /**
     * Agreement state: set to false in initData, flipped by onBtnClick, and checked by loginClick
     * before any request is sent.
     */
    private boolean isSelectAgree;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.app_color))
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.bg_color)
                .init();
        isSelectAgree = false;
        // Sets the icon to match the false flag so that the image and the state start out in step.
        viewDataBinding.imgRegisterAgree.setBackgroundResource(R.drawable.un_select_agree);
        // The layout binding gets this listener, so its click handlers are the methods of
        // LoginEventListener below.
        viewDataBinding.setLoginListener(new LoginEventListener());
    }

    public class LoginEventListener {
        public void onTextClick() {
            WebServiceActivity.openUrl(LoginActivity.this, "http://app.example/registration.html");
        }

        public void onServiceClick() {
            WebServiceActivity.openUrl(LoginActivity.this, "http://app.example/privacy.html");
        }

        /**
         * Flips the flag and its icon together; changing one without the other would leave the box
         * showing a state that loginClick does not use.
         */
        public void onBtnClick() {
            if (isSelectAgree) {
                viewDataBinding.imgRegisterAgree.setBackgroundResource(R.drawable.un_select_agree);
                isSelectAgree = false;
            } else {
                viewDataBinding.imgRegisterAgree.setBackgroundResource(R.drawable.select_agree);
                isSelectAgree = true;
            }
        }

        /**
         * Checks in a fixed order: empty account, then empty password, then agreement. For
         * example, a filled account with an empty password shows the password toast, and no
         * request is made.
         */
        public void loginClick() {
            account = viewDataBinding.textPhone.getText().toString();
            pwd = viewDataBinding.textPwd.getText().toString();
            if (CommonUtils.isEmpty(account)) {
                ToastUtils.showShort("请输入账号");
            } else if (CommonUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请输入登录密码");
            } else {
                if (isSelectAgree) {
                    requestLogin(account, pwd);
                } else {
                    ToastUtils.showShort(getString(R.string.agree_ment));
                }
            }
        }
    }

    /**
     * 登录
     */
    private void requestLogin(String phone, String pwd) {
        // Sends phone and password as form parameters and tags the request with this activity.
        OkHttpUtils.post().url("https://app.example/api//Location/login/").tag(this)
                .addParams("phone", phone)
                .addParams("password", pwd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
                // Hands the failure to the shared handler from BaseActivity; no state is changed
                // here.
                genericException(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                LoginInfo info = GsonUtil.json2Bean(response, LoginInfo.class);
                // "00" is the success code; for any other code the server's msg is shown.
                if (info.getCode().equals("00")) {//成功
                    // The cache is written before HomeActivity starts, and finish() then drops the
                    // login screen from the back stack.
                    setSaveLogin(info.getInfo());
                    startActivity(LoginActivity.this, HomeActivity.class);
                    finish();
                } else {
                    ToastUtils.showShort(info.getMsg());
                }
            }
        });
    }

    /**
     * Stores the token from the nested user info, the whole info bean and the logged-in flag;
     * SelectDevActivity later reads the token and default site id from this same cache.
     */
    private void setSaveLogin(LoginInfo.InfoBean bean) {
        UserCache.getInstance().saveToken(bean.getUserInfo().getToken());
        UserCache.getInstance().saveUseLocalData(bean);
        UserCache.getInstance().setLoginStatus(true);
    }

}
