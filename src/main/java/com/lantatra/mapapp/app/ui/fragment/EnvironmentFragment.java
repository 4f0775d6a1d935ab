/*
 * Shows a two-column grid of monitoring readings fetched from the server, and raises alerts when
 * any reading is abnormal. Data is fetched on the first initiative lazy load, then again every
 * three minutes by a Timer started in initView. Each successful response replaces the grid
 * contents and assigns icons in rotation. It then collects every entry whose state is not "0" into
 * an exception list, which may open a dialog that closes itself after ten seconds, play an alert
 * sound, or both. The popup and sound switches are reread from preferences on every resume. The
 * timer is cancelled in onDestroyView and the SoundPool is released in onDestroy.
 */
package com.lantatra.mapapp.app.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseSingleFragment;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class EnvironmentFragment extends BaseSingleFragment<FragmentEnviromentBinding> {
    /**
     * Wraps mBeanList directly, so setInfoList changes that same list in place and then calls
     * notifyDataSetChanged.
     */
    private CommonAdapter<EnvironMentBean.NUmberBean> mAdapter;
    private List<EnvironMentBean.NUmberBean> mBeanList = new ArrayList<>();
    private Timer mTimer;
    private TimerTask mTask;
    private String monitoringId = "XW202212000127";
    /**
     * 3 * 60 * 1000 = 180000 ms, used as both the first delay and the period, so the first timed
     * fetch comes three minutes after initView; the immediate fetch comes from lazyLoad.
     */
    private static final long delayRefreshDataMills = 3 * 60 * 1000;
    //弹窗延时时间（毫秒）
    private static final long delayShowWindowMilles = 10 * 1000;
    private AlarmSoundDialog alarmSoundDialog;
    private SoundPool soundPool;
    /**
     * Seven icons handed out by list index modulo the array length, so the eighth reading (index
     * 7) gets the first icon again.
     */
    private int[] resourceImg = new int[]{R.mipmap.icon_pm_25, R.mipmap.icon_pm_10, R.mipmap.icon_env_3,
            R.mipmap.icon_env_4, R.mipmap.icon_env_5, R.mipmap.icon_env_6, R.mipmap.icon_env_7};

    /**
     * These defaults only hold until onResume, which overwrites both with the stored settings; a
     * missing setting is read as false.
     */
    private boolean audioIsOpen = true;
    private boolean isWindowOpen = true;
    /**
     * Cleared and refilled on each response, and this same list instance is handed to the alarm
     * dialog.
     */
    private List<EnvironMentBean.NUmberBean> mExceptionList = new ArrayList<>();

    public static EnvironmentFragment newInstance() {
        Bundle bundle = new Bundle();
        EnvironmentFragment fragment = new EnvironmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_enviroment;
    }

    @Override
    protected void initView() {
        super.initView();
        isLoaded = false;
        // Loading the font from assets is limited to API 26 and above; on older devices the title
        // keeps its default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/opposans.ttf");
            viewDataBinding.tvMainTitle.setTypeface(typeface);
        }
        initRecycler();
        startTimer();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading on every resume means a change made in the settings screen takes effect as soon
        // as the user returns here.
        audioIsOpen = BasicDataPreferenceUtil.getInstance().getBoolean(SettingsActivity.VOICE_TRIP, false);
        isWindowOpen = BasicDataPreferenceUtil.getInstance().getBoolean(SettingsActivity.WINDOW_TRIP, false);
        Logger.e("获取弹窗警报状态 : %s", isWindowOpen);
        Logger.e("获取声音警报提示状态 : %s", audioIsOpen);
    }

    private void startTimer() {
        mTask = new TimerTask() {
            @Override
            public void run() {
                Logger.d("开始刷新获取数据");
                getDataList();

            }
        };
        mTimer = new Timer();
        // TimerTask.run executes on the Timer's own background thread, so getDataList is started
        // from that thread on each tick.
        mTimer.schedule(mTask, delayRefreshDataMills, delayRefreshDataMills);
    }

    @Override
    protected void lazyLoad(boolean initiative) {
        super.lazyLoad(initiative);
        // Only a load with initiative set to true triggers a fetch here.
        if (initiative) {
            Logger.d("获取监测数据");
            getDataList();
        }
    }

    private void cancelTimer() {
        // Timer.cancel drops the scheduled task, and nulling the field makes a second call do
        // nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initRecycler() {
        mAdapter = new CommonAdapter<EnvironMentBean.NUmberBean>(EnvironmentFragment.this, R.layout.item_environment, mBeanList) {

            @Override
            public void convert(ViewHolder holder, EnvironMentBean.NUmberBean data) {
                holder.setText(R.id.tv_type, data.getName());
                holder.setText(R.id.tv_content, data.getValue());
                holder.setText(R.id.tv_date, data.getTime());
                holder.setImageResource(R.id.img, data.getResource());
            }
        };
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        viewDataBinding.rvEnvironment.setLayoutManager(manager);
        viewDataBinding.rvEnvironment.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes mBeanList, the same list the adapter displays.
                TestCanlderActivity.startDetailPage(getActivity(), mBeanList.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    //构造提示Dialog
    private void showAlarmDialog(FragmentActivity activity, List<EnvironMentBean.NUmberBean> list) {
        // The local final copy is what the close listener and the auto-dismiss timer capture, so
        // each closes its own dialog even after the field points to a newer one.
        final AlarmSoundDialog dialog = alarmSoundDialog = new AlarmSoundDialog(activity, list);
        alarmSoundDialog.setCanceledOnTouchOutside(true);
        alarmSoundDialog.setCancelable(true);
        alarmSoundDialog.show();
        alarmSoundDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("点击关闭了弹窗");
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        // Each dialog gets its own one-shot Timer that dismisses it after 10000 ms and then
        // cancels itself, which ends that timer's thread.
        final Timer t = new Timer();//设置定时器
        t.schedule(new TimerTask() {
            public void run() {
                dialog.dismiss();
                t.cancel();
            }
        }, delayShowWindowMilles);//设置定时器持续时间

    }

    private void playerSound(int resId) {
        // Releasing the previous pool first keeps only one pool alive at a time, and any sound it
        // is still playing stops.
        if (soundPool != null) soundPool.release();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        final int voiceId = soundPool.load(getActivity(), resId, 1);
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Casting to float before dividing avoids integer division; for example, volume 6 of 15
        // gives 0.4, which is used for both the left and right channels.
        final float volume = (float)am.getStreamVolume(AudioManager.STREAM_MUSIC)
                /am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // load is asynchronous, so play waits for this callback and runs only when status is 0.
        // The loop argument 2 repeats the sound twice after the first play.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    soundPool.play(voiceId, volume, volume, 1,2,1.0f);
                }
            }
        });
    }

    private void showDelayAlarmDialog(FragmentActivity activity, List<EnvironMentBean.NUmberBean> list ) {
        // Shows the dialog immediately; no delay is applied on this path.
        showAlarmDialog(activity, list);
    }

    private void getDataList(){
        String token = UserCache.getInstance().getToken();
        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/getMonitoringInfo")
                .tag(EnvironmentFragment.this)
                .addParams("token", token)
                .addParams("monitoringId", monitoringId)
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
                        Type type = new TypeToken<CommonResponse<EnvironMentBean>>() {
                        }.getType();
                        // On code "00" the same list feeds the grid first and the alarm check
                        // second; any other code only shows the server message.
                        CommonResponse<EnvironMentBean> commonResponse = gson.fromJson(response, type);
                        if (commonResponse.getCode().equals("00")) {
                            setInfoList(commonResponse.getInfo().getList());

                            // 异常数据的时候开始弹窗
                            setExceptionDataList(commonResponse.getInfo().getList());

                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }

    private void setExceptionDataList(List<EnvironMentBean.NUmberBean> list) {
        // If CommonUtils.isEmpty reports the list empty, the previous exception list is kept and
        // no alert fires.
        if(!CommonUtils.isEmpty(list)){
            mExceptionList.clear();

            for (int i = 0; i < list.size() ; i++){
                // Any state other than "0" counts as abnormal; for example, states "0", "1" and
                // "2" yield two exceptions.
                if(!list.get(i).getState().equals("0")){
                    //表明当前数据一定异常了
                    mExceptionList.add(list.get(i));
                }
            }

            Logger.d("异常数据条数:" + mExceptionList.size());

            Logger.e("是否开启弹窗警报: %s", isWindowOpen);
            // The popup and the sound are checked separately, so both can fire for one response.
            if(isWindowOpen && !mExceptionList.isEmpty()){
                // 开始弹窗刷新
                showDelayAlarmDialog(getActivity(), mExceptionList);
            }

            Logger.e("是否开启声音警报: %s", audioIsOpen);
            if(audioIsOpen && !mExceptionList.isEmpty()){
                // 开始声音刷新
                playerSound(R.raw.audio_exception);
            }
        }
    }

    private void setInfoList(List<EnvironMentBean.NUmberBean> list){
        // Clearing happens before the empty check, so an empty response empties the grid.
        mBeanList.clear();
        if(!CommonUtils.isEmpty(list)){
            mBeanList.addAll(list);
            for(int i = 0; i<mBeanList.size() ; i ++){
                mBeanList.get(i).setResource(resourceImg[i % resourceImg.length]);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the refresh timer is stopped here; a dialog's auto-dismiss timer runs on
        // independently.
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) soundPool.release();
    }

}
