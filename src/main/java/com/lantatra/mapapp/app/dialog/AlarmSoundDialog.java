/*
 * Shows a full-screen dialog that lists environment alarm entries in a RecyclerView, one row per
 * entry, with a time, a below- or above-threshold message and an icon. The constructor sets the
 * window attributes first, then copies the caller's list, inflates the layout and binds the
 * adapter. The close button does nothing until the caller supplies a listener through
 * setCloseClick.
 */
package com.lantatra.mapapp.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.adapter.CommonAdapter;
import com.lantatra.mapapp.app.base.adapter.ViewHolder;
import com.lantatra.mapapp.app.bean.EnvironMentBean;

import java.util.ArrayList;
import java.util.List;

public class AlarmSoundDialog extends Dialog {

    private CommonAdapter<EnvironMentBean.NUmberBean> mAdapter;
    private FragmentActivity mActivity;

    /**
     * The dialog's own list. The adapter is bound to this exact instance, so later changes to the
     * caller's list are not seen.
     */
    private List<EnvironMentBean.NUmberBean> dataList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private TextView tvClose;

    public AlarmSoundDialog(FragmentActivity activity, List<EnvironMentBean.NUmberBean> list) {
        super(activity);
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been set.
        initAttributes();
        mActivity = activity;
        dataList.clear();
        // Copies the element references from the given list. A null list throws
        // NullPointerException here.
        dataList.addAll(list);

        // initView must come first, because it assigns mRecyclerView, which initRecycler uses.
        View view = initView(activity);
        initRecycler();
        setContentView(view);
    }


    private void initRecycler() {
        mAdapter = new CommonAdapter<EnvironMentBean.NUmberBean>(mActivity, R.layout.dialog_alarm_item, dataList) {
            @Override
            public void convert(ViewHolder holder, EnvironMentBean.NUmberBean item) {
                holder.setText(R.id.tv_time, item.getTime());
                // State "1" gives "<name>低于阈值" and "2" gives "<name>高于阈值". For example, name X
                // with state "2" shows "X高于阈值". Any other state sets no text in this call.
                if (item.getState().equals("1")) {
                    holder.setText(R.id.tv_content, (item.getName() + "低于阈值"));
                } else if (item.getState().equals("2")) {
                    holder.setText(R.id.tv_content, (item.getName() + "高于阈值"));
                }
                // Ids "1" to "7" each map to one icon. For example, id "3" gives icon_alarm_4. Any
                // other id sets no image in this call.
                switch (item.getId()) {
                    case "1":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_pm1);
                        break;
                    case "2":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_pm2);
                        break;
                    case "3":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_4);
                        break;
                    case "4":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_5);
                        break;
                    case "5":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_6);
                        break;
                    case "6":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_7);
                        break;
                    case "7":
                        holder.setImageResource(R.id.img_alarm, R.mipmap.icon_alarm_8);
                        break;
                }

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * The dialog never dismisses itself. Closing happens only if the given listener calls dismiss.
     */
    public void setCloseClick(View.OnClickListener clickListener) {
        tvClose.setOnClickListener(clickListener);
    }

    private View initView(Context context) {
        // Inflating with a null parent drops the root's XML layout params. The window attributes
        // set in initAttributes decide the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_sound, null, false);
        tvClose = dialogView.findViewById(R.id.tv_close);
        mRecyclerView = dialogView.findViewById(R.id.recycler);
        return dialogView;
    }

    /**
     * Makes the window fill the screen in both directions, centred, with the RemindDialogAnimation
     * style.
     */
    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();

        // Zero decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.RemindDialogAnimation;
        window.setAttributes(attributes);

        // A ColorDrawable with no colour is transparent, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }
}
