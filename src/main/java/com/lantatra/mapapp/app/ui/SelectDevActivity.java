/*
 * Shows a multi-select list of workers (type 1) or devices (any other type) for the logged-in
 * user's default site. initView reads the type from the intent, starts the server request using
 * the token and site id kept in UserCache, and builds the adapter for the matching list. When the
 * response arrives, setSelectList refills the shared backing list and notifies that same adapter,
 * so both steps must use the same type. Each tap toggles an item's selected flag and updates
 * parallel id and name lists plus a counter. Confirming joins the ids and names with commas into a
 * SelectedBean, posts it on the LiveDataBus key "selectUser" or "selectDev", and closes the page.
 */
package com.lantatra.mapapp.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.base.adapter.CommonAdapter;
import com.lantatra.mapapp.app.base.adapter.ViewHolder;
import com.lantatra.mapapp.app.bean.SelectSubBean;
import com.lantatra.mapapp.app.bean.SelectedBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.event.LiveDataBus;
import com.lantatra.mapapp.app.listener.OnItemClickListener;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.GsonUtil;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.weight.RecycleViewDecoration;
import com.lantatra.mapapp.databinding.ActivitySelectDevBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择设备页面
 */
public class SelectDevActivity extends BaseActivity<ActivitySelectDevBinding> {

    /**
     * The backing lists are handed to the adapters by reference; setSelectList refills them in
     * place so that the adapters show the new rows.
     */
    private List<SelectSubBean.InfoBean.UserListBean> mUserList = new ArrayList<>();
    private List<SelectSubBean.InfoBean.DevListBean> mDevList = new ArrayList<>();
    private CommonAdapter<SelectSubBean.InfoBean.UserListBean> mSelectedUserAdapter;
    private CommonAdapter<SelectSubBean.InfoBean.DevListBean> mSelectDevAdapter;
    /**
     * 1 selects the worker list; any other value selects the device list.
     */
    private int mType;
    /**
     * Ids of the selected items in tap order, kept parallel to mSelectedNames.
     */
    private List<String> mSelectedIds = new ArrayList<>();
    /**
     * Number of selected items shown in tvCount; it is raised or lowered on each toggle, not
     * recounted from the list.
     */
    private int index = 0;
    /**
     * Both builders are reused across confirms and are emptied at the start of each join.
     */
    private StringBuilder selectIdBuilder = new StringBuilder();
    private StringBuilder selectNameBuilder = new StringBuilder();
    private List<String> mSelectedNames = new ArrayList<>();
    private SelectedBean mSelectedBean;

    /**
     * Puts fromType under the extra key "type", which is the key initView reads.
     */
    public static void startSelectPage(Context context, int fromType) {
        Intent intent = new Intent(context, SelectDevActivity.class);
        intent.putExtra("type", fromType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_dev;
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        Logger.d("mType %d", mType);
        // Starts with no selections so that the ids and names lists match the freshly loaded,
        // unselected items.
        mSelectedIds.clear();
        mSelectedNames.clear();
        getSelectList(mType);
        initRecycler(mType);
        viewDataBinding.setListener(new SelectMakeSureClickListener());
        viewDataBinding.navigation.onClickLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public class SelectMakeSureClickListener {
        /**
         * Builds the result from the current selections; ids ["3","7"] give "3,7", and with
         * nothing selected both id and name are "".
         */
        public void onSureClick() {
            String selectId = getAddSelectItemId(mSelectedIds);
            String selectName = getAddSelectItemName(mSelectedNames);
            mSelectedBean = new SelectedBean();
            mSelectedBean.setId(selectId);
            mSelectedBean.setName(selectName);
            // Type 1 publishes on "selectUser", and every other type publishes on "selectDev",
            // matching the list that was shown.
            if (mType == 1) {
                LiveDataBus.getInstance().with("selectUser").setValue(mSelectedBean);
            } else {
                LiveDataBus.getInstance().with("selectDev").setValue(mSelectedBean);
            }
            finish();
        }
    }

    /**
     * Creates only the adapter for the given type; the other adapter field stays null, which is
     * why setSelectList must be called with the same type.
     */
    private void initRecycler(int type) {
        if (type == 1) {
            (mSelectedUserAdapter = new CommonAdapter<SelectSubBean.InfoBean.UserListBean>(this, R.layout.item_select_user_or_dev, mUserList) {
                @Override
                public void convert(ViewHolder holder, SelectSubBean.InfoBean.UserListBean userListBean) {
                    holder.setText(R.id.tv_select_name, userListBean.getName());
                    // The check icon comes from the bean's selected flag, so notifyDataSetChanged
                    // after a toggle redraws it.
                    holder.setImageDrawable(R.id.iv_check, userListBean.isSelected() ? getResources().getDrawable(R.mipmap.icon_select) : getResources().getDrawable(R.mipmap.icon_unselect));
                }
            }).setOnItemClickListener(new OnItemClickListener<SelectSubBean.InfoBean.UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SelectSubBean.InfoBean.UserListBean bean, int position) {
                    // Toggles the tapped row. For example, tapping A, then B, then A again gives a
                    // count of 2 and then 1, with ids ending as [B]. remove(Object) drops the
                    // first equal entry.
                    if (bean.isSelected()) {
                        mUserList.get(position).setSelected(false);
                        //移除
                        mSelectedIds.remove(mUserList.get(position).getId());
                        mSelectedNames.remove(mUserList.get(position).getName());
                        index--;
                    } else {
                        mUserList.get(position).setSelected(true);
                        mSelectedIds.add(mUserList.get(position).getId());
                        mSelectedNames.add(mUserList.get(position).getName());
                        index++;
                    }
                    mSelectedUserAdapter.notifyDataSetChanged();
                    // Refreshes the counter text after every toggle, in both directions.
                    viewDataBinding.tvCount.setText("已选择  " + index + "位工人");
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, SelectSubBean.InfoBean.UserListBean bean, int position) {
                    return true;
                }
            });
        } else {
            (mSelectDevAdapter = new CommonAdapter<SelectSubBean.InfoBean.DevListBean>(this, R.layout.item_select_user_or_dev, mDevList) {
                @Override
                public void convert(ViewHolder holder, SelectSubBean.InfoBean.DevListBean devListBean) {
                    holder.setText(R.id.tv_select_name, devListBean.getName());
                    holder.setImageDrawable(R.id.iv_check, devListBean.isSelected() ? getResources().getDrawable(R.mipmap.icon_select) : getResources().getDrawable(R.mipmap.icon_unselect));
                }
            }).setOnItemClickListener(new OnItemClickListener<SelectSubBean.InfoBean.DevListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SelectSubBean.InfoBean.DevListBean bean, int position) {
                    // Same toggle logic as the worker list, applied to the device list and the
                    // device counter.
                    if (bean.isSelected()) {
                        mDevList.get(position).setSelected(false);
                        //移除
                        mSelectedIds.remove(mDevList.get(position).getId());
                        mSelectedNames.remove(mDevList.get(position).getName());
                        index--;
                    } else {
                        mDevList.get(position).setSelected(true);
                        mSelectedIds.add(mDevList.get(position).getId());
                        mSelectedNames.add(mDevList.get(position).getName());
                        index++;
                    }
                    mSelectDevAdapter.notifyDataSetChanged();
                    viewDataBinding.tvCount.setText("已选择  " + index + "个设备");
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, SelectSubBean.InfoBean.DevListBean bean, int position) {
                    return false;
                }
            });
        }
        // Attaches whichever adapter was just built, then sets up the linear layout and the item
        // divider.
        if (type == 1) {
            viewDataBinding.recycler.setAdapter(mSelectedUserAdapter);
        } else {
            viewDataBinding.recycler.setAdapter(mSelectDevAdapter);
        }
        viewDataBinding.recycler.setHasFixedSize(true);
        viewDataBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recycler.addItemDecoration(new RecycleViewDecoration(this, 2));
    }

    @Override
    protected void initData() {
        super.initData();
        int type = getIntent().getIntExtra("fromType", 0);
        Logger.d("mType %d", type);

    }

    /**
     * A single request returns both a user list and a device list for the site; only the list
     * matching type is used.
     */
    private void getSelectList(int type) {
        String token = UserCache.getInstance().getToken();
        // Relies on the user data saved at login being present in the cache, since it reads the
        // default site id through the nested user info.
        String siteId = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        OkHttpUtils.post().url("https://app.example/api//Location/getUserDev/").tag(this)
                .addParams("token", token)
                .addParams("site_id", siteId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                genericException(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                SelectSubBean subBean = GsonUtil.json2Bean(response, SelectSubBean.class);
                parseSelectBean(subBean, type);
            }
        });
    }

    private void parseSelectBean(SelectSubBean subBean, int type) {
        // "00" means success; any other code shows the server's message and leaves the list
        // unchanged.
        if (subBean.getCode().equals("00")) {
            setSelectList(subBean.getInfo(), type);
        } else {
            ToastUtils.showShort(subBean.getMsg());
        }
    }

    private void setSelectList(SelectSubBean.InfoBean info, int type) {
        if (type == 1) {//user
            // If the returned list is empty, the existing rows are kept and the adapter is not
            // notified.
            if (!CommonUtils.isEmpty(info.getUser_list())) {
                mUserList.clear();
                mUserList.addAll(info.getUser_list());
                mSelectedUserAdapter.notifyDataSetChanged();
            }
        } else {
            if (!CommonUtils.isEmpty(info.getDev_list())) {
                mDevList.clear();
                mDevList.addAll(info.getDev_list());
                mSelectDevAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends each id followed by a comma, then cuts off the last character: ["3","7"] gives
     * "3,7," and then "3,7". An empty list returns "" before any substring is taken.
     */
    private String getAddSelectItemId(List<String> selectIds) {
        selectIdBuilder.delete(0, selectIdBuilder.length());
        for (String id : selectIds) {
            selectIdBuilder.append(id + ",");
        }
        String result = null;
        if (selectIdBuilder.length() > 0) {
            result = selectIdBuilder.substring(0, selectIdBuilder.length() - 1);
        } else {
            return "";
        }
        return result;
    }

    /**
     * Joins the names the same way as the ids, so both strings keep the same order and count.
     */
    private String getAddSelectItemName(List<String> selectNames) {
        selectNameBuilder.delete(0, selectNameBuilder.length());
        for (String name : selectNames) {
            selectNameBuilder.append(name + ",");
        }
        String result = null;
        if (selectNameBuilder.length() > 0) {
            result = selectNameBuilder.substring(0, selectNameBuilder.length() - 1);
        } else {
            return "";
        }
        return result;
    }
}
