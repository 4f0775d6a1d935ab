/*
 * Shows a two-column grid of environmental readings for one monitoring point and raises alarms for
 * abnormal ones. initView builds the grid and starts a repeating timer. onResume reloads the two
 * alarm switches from preferences and fetches data at once, and the timer fetches again every
 * three minutes. Each successful response refills mBeanList, which the adapter shares, and assigns
 * icons. It then copies readings whose state is not "0" into mExceptionList, which drives an
 * auto-closing alarm dialog and a sound when the matching switch is on. onDestroy stops the timer
 * and frees the sound pool.
 */
package com.lantatra.mapapp.app.ui.home;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.base.adapter.CommonAdapter;
import com.lantatra.mapapp.app.base.adapter.ViewHolder;
import com.lantatra.mapapp.app.bean.CommonResponse;
import com.lantatra.mapapp.app.bean.EnvironMentBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.AlarmSoundDialog;
import com.lantatra.mapapp.app.listener.OnItemClickListener;
import com.lantatra.mapapp.app.ui.SettingsActivity;
import com.lantatra.mapapp.app.ui.TestCanlderActivity;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.util.preference.BasicDataPreferenceUtil;
import com.lantatra.mapapp.databinding.FragmentEnviromentBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class EnvironmentActivity extends BaseActivity<FragmentEnviromentBinding> {


    /**
     * Backing list handed to the adapter by reference; setInfoList changes it in place so
     * notifyDataSetChanged sees the new rows.
     */
    private List<EnvironMentBean.NUmberBean> mBeanList = new ArrayList<>();
    /**
     * Monitoring point identifier sent with every data request.
     */
    private String monitoringId = "XW202407010083";
    private CommonAdapter<EnvironMentBean.NUmberBean> mAdapter;
    /**
     * Icons are given to rows by position, cycling through these seven; the eighth row (index 7)
     * gets 7 % 7 = 0, the first icon again.
     */
    private int[] resourceImg = new int[]{R.mipmap.icon_pm_25, R.mipmap.icon_pm_10, R.mipmap.icon_env_3,
            R.mipmap.icon_env_4, R.mipmap.icon_env_5, R.mipmap.icon_env_6, R.mipmap.icon_env_7};
    private SoundPool soundPool;
    /**
     * Both initial values are replaced in onResume by the stored settings, which default to false
     * when unset.
     */
    private boolean audioIsOpen = true;
    private boolean isWindowOpen = true;

    /**
     * Readings from the latest non-empty response whose state is not "0"; rebuilt each time and
     * passed to the alarm dialog.
     */
    private List<EnvironMentBean.NUmberBean> mExceptionList = new ArrayList<>();
    private AlarmSoundDialog alarmSoundDialog;
    /**
     * Three minutes (3 * 60 * 1000 = 180000 ms), used as both the first delay and the period of
     * the refresh timer.
     */
    private static final long delayRefreshDataMills = 3 * 60 * 1000L;
    /**
     * Ten seconds (10 * 1000 ms), after which each alarm dialog is dismissed automatically.
     */
    private static final long delayShowWindowMilles = 10 * 1000L;

    private Timer mTimer;
    private TimerTask mTask;//计时器任务，用来刷新监测数据

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_enviroment;
    }


    @Override
    protected void initView() {
        super.initView();

        // The custom font is applied only on API 26 and above; older devices keep the default
        // title font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/opposans.ttf");
            viewDataBinding.tvMainTitle.setTypeface(typeface);
        }


        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
        // The adapter must exist before any response arrives, since setInfoList calls
        // mAdapter.notifyDataSetChanged.
        initRecycler();

        startTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches are re-read each time the screen returns to the foreground, so changes made in
        // SettingsActivity apply to the next fetch.
        audioIsOpen = BasicDataPreferenceUtil.getInstance().getBoolean(SettingsActivity.VOICE_TRIP, false);
        isWindowOpen = BasicDataPreferenceUtil.getInstance().getBoolean(SettingsActivity.WINDOW_TRIP, false);
        Logger.e("获取弹窗警报状态 : %s", isWindowOpen);
        Logger.e("获取声音警报提示状态 : %s", audioIsOpen);
        Logger.d("获取监测数据");
        // Fetch immediately on every resume; the timer only covers the later refreshes.
        getDataList();
    }

    /**
     * Runs getDataList on a Timer thread, first after three minutes and then every three minutes,
     * until cancelTimer runs.
     */
    private void startTimer() {


        mTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d("开始刷新获取数据");
                getDataList();
            }
        };

        mTimer = new Timer();
        mTimer.schedule(mTask, delayRefreshDataMills, delayRefreshDataMills);
    }

    /**
     * Timer.cancel stops future runs, and nulling the field makes a second call do nothing.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initRecycler() {
        mAdapter = new CommonAdapter<EnvironMentBean.NUmberBean>(this, R.layout.item_environment, mBeanList) {
            @Override
            public void convert(ViewHolder holder, EnvironMentBean.NUmberBean bean) {


                holder.setText(R.id.tv_type, bean.getName());
                holder.setText(R.id.tv_content, bean.getValue());
                holder.setText(R.id.tv_date, bean.getTime());
                holder.setImageResource(R.id.img, bean.getResource());
            }
        };


        GridLayoutManager manager = new GridLayoutManager(this, 2);
        viewDataBinding.rvEnvironment.setLayoutManager(manager);
        viewDataBinding.rvEnvironment.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<EnvironMentBean.NUmberBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, EnvironMentBean.NUmberBean o, int position) {
                // Opens the detail page with the reading at the tapped position in mBeanList.
                TestCanlderActivity.startDetailPage(EnvironmentActivity.this, mBeanList.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, EnvironMentBean.NUmberBean o, int position) {
                return false;
            }
        });


    }


    /**
     * Builds a new dialog on every call and keeps the latest one in alarmSoundDialog. The close
     * button and the auto-dismiss act on the local copy, so each timer closes its own dialog.
     */
    private void showAlarmDialog(FragmentActivity activity, List<EnvironMentBean.NUmberBean> dataList) {
        AlarmSoundDialog dialog = alarmSoundDialog = new AlarmSoundDialog(activity, dataList);
        alarmSoundDialog.setCanceledOnTouchOutside(true);//判断在区域外是否可以点击
        alarmSoundDialog.setCancelable(true);//dialog是否可点击
        alarmSoundDialog.show();//展现dialog
        alarmSoundDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击关闭了弹窗");
                if (dialog.isShowing()) dialog.cancel();
            }
        });


        // One-shot Timer per dialog: after ten seconds it dismisses that dialog and cancels itself
        // so its thread ends.
        Timer timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();//弹窗显示10秒后关闭
                timer.cancel();
            }
        }, delayShowWindowMilles);

    }

    /**
     * Releases any previous pool and builds a fresh one with up to 3 streams per alarm, so only
     * the newest pool stays alive.
     */
    private void playerSound(int soundId) {

        if (soundPool != null) soundPool.release();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);

        // Loading is asynchronous, so playback waits for the load-complete callback.
        int voiceId = soundPool.load(this, soundId, 1);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Playback volume follows the current media volume as a fraction; for example, 6 of 15
        // gives 0.4 for both channels.
        final float volume = currentVolume / maxVolume;

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded. The loop argument 2 plays the sound three
                // times in total, once plus two repeats.
                if (status == 0) {
                    soundPool.play(voiceId,
                            volume, volume, 1, 2, 1f);
                }
            }
        });
    }


    private void showDelayAlarmDialog(FragmentActivity activity, List<EnvironMentBean.NUmberBean> mExceptionList) {
        showAlarmDialog(activity, mExceptionList);
    }


    /**
     * Posts the token, the monitoring id and the user's default site id, with the request tagged
     * with this activity. Called from onResume and from the timer.
     */
    private void getDataList() {

        String token = UserCache.getInstance().getToken();
        String siteId = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();

        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/getMonitoringInfo")
                .tag(this)
                .addParams("token", token)
                .addParams("monitoringId", monitoringId)
                .addParams("site_id", siteId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        genericException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        Gson gson = new Gson();
                        CommonResponse<EnvironMentBean> commonResponse = gson.fromJson(response, new TypeToken<CommonResponse<EnvironMentBean>>() {
                        }.getType());

                        // Code "00" is treated as success: the grid is refreshed first, then the
                        // same list is checked for alarms. Any other code shows the server
                        // message.
                        if (commonResponse.getCode().equals("00")) {

                            setInfoList(commonResponse.getInfo().getList());
                            setExceptionDataList(commonResponse.getInfo().getList());
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * A null or empty list leaves mExceptionList and the alarms untouched. Otherwise the list is
     * rebuilt from scratch, so alarms from earlier fetches do not pile up.
     */
    private void setExceptionDataList(List<EnvironMentBean.NUmberBean> list) {

        if (!CommonUtils.isEmpty(list)) {
            mExceptionList.clear();

            for (EnvironMentBean.NUmberBean numberBean : list) {

                // Any state other than "0" counts as abnormal; for example, states 0, 1 and 0 give
                // one alarm entry.
                if (!numberBean.getState().equals("0")) {
                    mExceptionList.add(numberBean);

                }
            }
            Logger.d("异常数据条数:" + mExceptionList.size());

            Logger.e("是否开启弹窗警报: %s", isWindowOpen);
            // Dialog and sound are independent: either, both or neither fires depending on the two
            // switches, and neither fires when every reading is normal.
            if (isWindowOpen && !mExceptionList.isEmpty()) {
                showDelayAlarmDialog(this, mExceptionList);
            }

            Logger.e("是否开启声音警报: %s", audioIsOpen);
            if (audioIsOpen && !mExceptionList.isEmpty()) {
                playerSound(R.raw.audio_exception);
            }
        }

    }

    /**
     * Unlike setExceptionDataList, an empty response clears the grid, because mBeanList is cleared
     * before the emptiness check.
     */
    private void setInfoList(List<EnvironMentBean.NUmberBean> list) {

        mBeanList.clear();
        if (!CommonUtils.isEmpty(list)) {

            mBeanList.addAll(list);

            for (int i = 0; i < mBeanList.size(); i++) {
                mBeanList.get(i).setResource(resourceImg[i % resourceImg.length]);
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops periodic fetches so none start after the activity is gone.
        cancelTimer();
        if (soundPool != null) soundPool.release();
    }

}
