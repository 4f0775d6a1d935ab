/*
 * Shows a launch screen for two seconds and then picks the next screen. A "first use" flag in
 * SharedPreferences defaults to true; while it is true, a notice dialog with four tappable links
 * to the user agreement and privacy pages is shown instead of moving on. Accepting, either at once
 * or after the refusal prompt, starts the share SDK, opens login and stores the flag as false.
 * Choosing to close the app on the refusal prompt leaves the flag true, so the notice appears
 * again on the next launch. Without the flag, the saved login status chooses between the home
 * screen and login. The delayed task is removed in onDestroy.
 */
package com.lantatra.mapapp.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.MyApplication;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.HomeDialog;
import com.lantatra.mapapp.app.dialog.SmartDialog;
import com.lantatra.mapapp.app.ui.home.HomeActivity;

import java.lang.ref.WeakReference;

/*
 * \u542f\u52a8\u9875\u9762\u7b49\u5f85
 */

public class SplashActivity extends AppCompatActivity {
    /**
     * A static nested Handler that holds the activity only through a WeakReference; here it is
     * used only to post the delayed start task.
     */
    private SplashHandler mSplashHandler = new SplashHandler(this);
    /**
     * The preferences file and the key are both named "isFirstUse".
     */
    private SharedPreferences mPreferences;
    private boolean isFirstUse;
    private SmartDialog.Builder builder;

    /**
     * Built on the first showing and kept afterwards, so a later call only shows it again.
     */
    private HomeDialog mHomeDialog;
    private SpannableStringBuilder mBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The branded theme is set before super.onCreate so that the window is created with it.
        setTheme(R.style.AppTheme_BrandedLaunch);
        super.onCreate(savedInstanceState);
        //获取sp对象
        mPreferences = getSharedPreferences("isFirstUse", Context.MODE_MULTI_PROCESS);
        //调用sp获取操作,获取isFirstUse的值,如果值不存在默认为true
        isFirstUse = mPreferences.getBoolean("isFirstUse", true);
        init();
    }

    private void init() {
        startEnterActivity();
    }

    private void startEnterActivity() {
        // Runs 2000 ms after onCreate on the main thread, unless onDestroy removes it first.
        mSplashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstUse) { //第一次使用,则显示弹窗的实例
                    setSplashDialog();
                } else {
                    finishEnterMainTabActivity();
                }
            }
        }, 2000);
    }

    /**
     * This path skips the notice and opens the home screen or the login screen, based on the
     * cached login status.
     */
    private void finishEnterMainTabActivity() {
        // 判断登录
        if (UserCache.getInstance().getLoginStatus()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // The splash screen closes so that back from the next screen does not return to it.
        finish();
    }

    //显示首页的用户须知弹窗
    private void setSplashDialog() {
        if (mHomeDialog == null) {
            mHomeDialog = new HomeDialog(this);

            // The text and the hard-coded span offsets below must be changed together.
            mBuilder = new SpannableStringBuilder();
            mBuilder.append("     我们十分重视您的用户权益与个人信息的保护，在相关法律法规的要求下，我们制定了《远航项目助手用户协议》及《远航项目助手隐私政策》" +
                    " ，向您阐明我们如何为您提供服务并保障您的用户权益，如何使用、收集、管理和保护您的相关信息。 \n      请您在使用远航项目助手软件及服务之前，认真阅读《远航项目助手用户协议》" +
                    "与《远航项目助手隐私政策》的全部条款，在充分理解并同意后使用远航项目助手软件及服务。\n       您点击“同意”视为您已同意上述协议的全部内容！");

            // 可点击文字的起始位置
            Logger.d("start位置:%d", 43);

            // Without a LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            mHomeDialog.mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // The four spans differ only in the page they open: spans one and three open the
            // agreement, two and four open the privacy policy.
            ClickableSpan clickableSpan_1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转用户协议界面
                    WebServiceActivity.openUrl(SplashActivity.this,
                            "http://app-host.example/registration.html");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links use the app colour and no underline; calling super first keeps the
                    // default link styling, which these two lines then change.
                    ds.setColor(getResources().getColor(R.color.app_color)); // 设置文本颜色
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan_2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转隐私政策界面
                    WebServiceActivity.openUrl(SplashActivity.this,
                            "http://app-host.example/privacy.html");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.app_color)); // 设置文本颜色
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan_3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转用户协议界面
                    WebServiceActivity.openUrl(SplashActivity.this,
                            "http://app-host.example/registration.html");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.app_color)); // 设置文本颜色
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan_4 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 跳转隐私政策界面
                    WebServiceActivity.openUrl(SplashActivity.this,
                            "http://app-host.example/privacy.html");

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.app_color)); // 设置文本颜色
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };

            // Span offsets are character indexes into the text appended above. Any edit to that
            // text shifts them. For example, 43 to 55 covers 12 characters and 56 to 68 covers the
            // next 12, with one character, 及, between.
            mBuilder.setSpan(clickableSpan_1,43, 43 + 12,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.setSpan(clickableSpan_2, 43 + 13,
                    43 + 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second pair follows the same pattern: 145 up to 157, then 158 up to 170, with
            // one character between them.
            mBuilder.setSpan(clickableSpan_3, 145,
                    145 + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.setSpan(clickableSpan_4, 158,
                    158 + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHomeDialog.setContent(mBuilder);
            // Only the buttons can close the notice; a tap outside it does nothing.
            mHomeDialog.setCanceledOnTouchOutside(false);
            mHomeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_negative:
                            // Refusing closes the notice and opens a second prompt that offers to
                            // close the app or to accept.
                            cancelSplashDialog();
                            // 弹窗
                            showUserPermissionDialog();
                            break;
                        case R.id.tv_positive:
                            // Accepting goes straight to login without checking the saved login
                            // status.
                            cancelSplashDialog();
                            startLoginPage();
                            break;
                        default:
                            break;
                    }

                }
            });
        }
        mHomeDialog.show();
    }

    /**
     * 跳转登录页
     */
    private void startLoginPage() {
        // 初始化 umeng SDK
        MyApplication.getInstance().initUMShare();
        // The order is: start the share SDK, open login, store the flag as false, then finish.
        // commit() writes the flag before finish() runs.
        startActivity(new Intent(this, LoginActivity.class));
        //获取编辑对象
        SharedPreferences.Editor edit = mPreferences.edit();
        //修改获取的值为false,让下次为非第一次使用
        edit.putBoolean("isFirstUse", false);
        //提交
        edit.commit();
        finish();
    }

    /**
     * 取消mHomeDialog
     */
    private void cancelSplashDialog() {
        // Both button paths dismiss through this null check, which guards the case where the
        // notice was never built.
        if (mHomeDialog != null) {
            mHomeDialog.dismiss();
        }
    }

    /**
     * 不同意协议时的确认弹窗
     */
    private void showUserPermissionDialog() {
        // Reused like the notice dialog, with all of its options set again before each build.
        if (builder == null) {
            builder = new SmartDialog.Builder(this);
        }
        builder.setTitle("您需要同意本用户协议和隐私政策\n   才能继续使用远航项目助手")
                .setContent("若您不同意本用户协议和隐私政策,很遗憾" +
                        "\n 我们将无法为您提供服务")
                .setContentSize(14)
                .setIsCancel(true)
                .setLeftText("关闭应用")
                .setLeftTextColor(getResources().getColor(R.color.logger_hint))
                .setRightText("同意并继续")
                .setRightTextColor(getResources().getColor(R.color.app_color))
                .setOnClickListener(new SmartDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.cancel();
                        // For this activity, back closes the splash screen. The flag stays true,
                        // so the next launch shows the notice again.
                        onBackPressed();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.cancel();
                        // Accepting here has the same effect as accepting on the notice itself.
                        startLoginPage();
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the delayed task from starting a screen or showing
        // a dialog once this activity is destroyed.
        mSplashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> mActivity;

        private SplashHandler(SplashActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            mActivity.get();
        }
    }
}
