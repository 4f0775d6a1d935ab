/*
 * Builds the settings screen: two switches for the alert sound and the home pop-up, a version
 * label, and rows for about, version check, share and logout. Each switch starts from a stored
 * boolean, and each later change shows a toast, posts the new value on the LiveDataBus and writes
 * it back under the same key. Share and logout go through the Umeng share panel and a SmartDialog
 * confirmation. Logout clears the cached user, then replaces the whole task with the login screen.
 * onActivityResult also passes every result on to the share SDK.
 */
package com.lantatra.mapapp.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.emoji.moverz.shared.callback.ShareCallbackListener;
import com.emoji.moverz.shared.model.ShareEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.base.MyApplication;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.SmartDialog;
import com.lantatra.mapapp.app.event.LiveDataBus;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;
import com.lantatra.mapapp.databinding.ActivitySettingsBinding;
import com.suke.widget.SwitchButton;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    /**
     * Checked in onActivityResult: only a result with this code, RESULT_OK and a "result" extra
     * equal to "finish" closes this screen.
     */
    public static final int REQUEST_AUDIO_CODE = 1000;
    /**
     * Serves both as the preference key and as the LiveDataBus channel name, so the stored value
     * and the broadcast value share one name.
     */
    public static final String VOICE_TRIP = "voice_trip"; // 音频
    public static final String WINDOW_TRIP = "window_trip";  // 弹窗
    /**
     * Created on the first logout prompt and reused after that; each prompt sets every option
     * again before building.
     */
    private SmartDialog.Builder builder;

    /**
     * Holds the value read when the switch is set up; the change listener writes the preference
     * but does not update this field.
     */
    private boolean isAudioOpen;
    private boolean isWindowOpen;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置状态栏
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.app_color))
                .fitsSystemWindows(true).statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent).init();

        // The left button of the title bar acts like the system back key.
        viewDataBinding.navigation.onClickLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.onBackPressed();
            }
        });
        // The binding gets one SettingListener, and each of its methods hands off to a method of
        // this activity.
        viewDataBinding.setListener(new SettingListener());
        setShowAudio();
        setShowDialog();
        // The label shows the value returned by getVersionCode with a "V " prefix.
        viewDataBinding.tvVersion.setText("V " + MyApplication.getVersionCode(this));
    }

    /**
     * 设置是否开启音频提示的按钮
     */
    private void setShowAudio() {
        // Without a stored value, the alert sound starts as off.
        isAudioOpen = BasicDataPreferenceUtil.getInstance()
                .getBoolean(VOICE_TRIP, false);

        viewDataBinding.switchWidget1.setChecked(isAudioOpen);
        viewDataBinding.switchWidget1.toggle();  //switch state

        // 关闭按钮的过渡效果
        viewDataBinding.switchWidget1.toggle(false);//without animate
        // The listener is attached only after the initial state is set, so setting it up shows no
        // toast, posts nothing on the bus and writes nothing.
        viewDataBinding.switchWidget1
                .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final SwitchButton view,
                                                 final boolean isChecked) {
                        ToastUtils.showShort("警报提示音" + (isChecked ? "开启 " : "关闭 "));
                        // The new state is posted to listeners first and then saved, so the next
                        // visit to this screen starts from it.
                        setAudioLiveData(isChecked);
                        BasicDataPreferenceUtil.getInstance().setBoolean(VOICE_TRIP, isChecked);
                    }
                });

    }

    /**
     * 音频设置开关 liveDataBus
     */
    private void setAudioLiveData(boolean onOrOff) {
        // Whatever observes the VOICE_TRIP channel receives the new on/off state.
        LiveDataBus.getInstance().with(VOICE_TRIP).setValue(onOrOff);
    }

    /**
     * 弹窗设置开关 liveDataBus
     */
    private void setWindowLiveData(boolean onOrOff) {
        LiveDataBus.getInstance().with(WINDOW_TRIP).setValue(onOrOff);
    }

    /**
     * 设置是否弹出Home弹窗
     */
    private void setShowDialog() {
        // Without a stored value, the home pop-up starts as off, like the sound switch.
        isWindowOpen = BasicDataPreferenceUtil.getInstance()
                .getBoolean(WINDOW_TRIP, false);

        viewDataBinding.switchWidget2.setChecked(isWindowOpen);

        viewDataBinding.switchWidget2.toggle();  //switch state
        // 关闭按钮的过渡效果
        viewDataBinding.switchWidget2.toggle(false);//without animate

        viewDataBinding.switchWidget2
                .setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final SwitchButton view,
                                                 final boolean isChecked) {
                        ToastUtils.showShortSafe("允许弹窗提示" + (isChecked ? "开启 " : "关闭 "));
                        // As with the sound switch, the value is broadcast on WINDOW_TRIP and then
                        // saved under that same key.
                        setWindowLiveData(isChecked);
                        BasicDataPreferenceUtil.getInstance()
                                .setBoolean(WINDOW_TRIP, isChecked);
                    }
                });

    }

    /**
     * An inner class, so its methods can call this activity's private methods and use it as a
     * Context.
     */
    public class SettingListener {
        /**
         * 退出登录
         */
        public void onLoginOutClick() {
            // 弹窗提示
            showLoginOutDialog();
        }

        /**
         * 关于页面
         */
        public void onAboutClick() {
            WebServiceActivity.openUrl(SettingsActivity.this, "http://app-host.example/about.html");
        }

        /**
         * 版本更新
         */
        public void onVersionClick() {
            // No update check is made here; a tap only shows a fixed toast.
            ToastUtils.showShort("暂无版本更新");
        }

        /**
         * 分享给微信好友
         */
        public void onShareClick() {
            sharedWeiXinFriend();
        }
    }


    /**
     * 退出登录,进行提示
     */
    private void showLoginOutDialog() {
        if (builder == null) {
            builder = new SmartDialog.Builder(this);
        }
        // Every option is set again on the reused builder, and build() makes a new Dialog on each
        // call.
        builder.setTitle("提示")
                .setContent("确定退出登录？")
                .setContentSize(14)
                .setIsCancel(true)
                .setLeftText("取消")
                .setLeftTextColor(getResources().getColor(R.color.logger_hint))
                .setRightText("确定退出")
                .setRightTextColor(getResources().getColor(R.color.app_color))
                .setOnClickListener(new SmartDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // The dialog is closed before logout runs, because loginOut finishes this
                        // activity.
                        dialog.cancel();
                        loginOut();
                    }
                }).build().show();
    }

    /**
     * 分享给微信好友
     */
    private void sharedWeiXinFriend() {
        // The entity only holds the link; the UMWeb built from it is what gets shared.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.links = "http://app-host.example/download.html"; // 分享链接
        UMWeb web = new UMWeb(shareEntity.links);
        web.setTitle("工地智能化工作的标配"); //标题
        web.setDescription("远航项目助手是一款功能全面、操作便捷 安全高效的工地管理工具。它可以帮助实现对工" +
                "\n\n地的实时监控、协同办公、安全管理、效率提升" +
                "\n等目标，提升工地管理的智能化水平；"); //描述
        web.setThumb(new UMImage(this, R.drawable.share_logo));  //缩略图

        // The panel offers only WeChat chat and WeChat Moments, and open() shows it with the
        // callback attached.
        new ShareAction(SettingsActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new ShareCallbackListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        super.onStart(share_media);
                        Log.d("开始分享", share_media.getName());
                        // A chat share is reported by the name "wxsession"; any other target from
                        // this panel, which can only be Moments, gets the Moments toast.
                        if (share_media.getName().equals("wxsession")) {
                            ToastUtils.showShort("分享至微信");
                        } else {
                            ToastUtils.showShort("分享至微信朋友圈");
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        super.onResult(share_media);
                        Log.d("分享完成", share_media.getName());
                        ToastUtils.showShort("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        super.onError(share_media, throwable);
                        Log.d("分享发生错误", share_media.getName());
                        ToastUtils.showShort("失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        super.onCancel(share_media);
                        // A cancelled share is only logged, with no toast.
                        Log.d("分享取消", share_media.getName());
                    }
                })
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a non-null data Intent are checked before the extra is read.
        if (requestCode == REQUEST_AUDIO_CODE && resultCode == RESULT_OK
                && data != null) {
            String result = data.getStringExtra("result");
            if ("finish".equals(result)) {
                finish();
            }
        }
        // The share SDK receives every result, including the one handled above, so it can report
        // the outcome of a share to the callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 退出登录
    public void loginOut() {
        ToastUtils.showShort("退出成功");
        // Token, login flag and local user data are cleared before the login screen starts, so the
        // next launch goes to login.
        UserCache.getInstance().clearToken();
        UserCache.getInstance().setLoginStatus(false);
        UserCache.getInstance().clearUserLocalData();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK also finishes the signed-in pages left on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The task is already being cleared, so this finish only makes sure this screen ends.
        finish();

    }


}
