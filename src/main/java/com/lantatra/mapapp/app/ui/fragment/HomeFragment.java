/*
 * Shows a paginated list of groups, with relation, person, device and time range, fetched from the
 * server. Every resume resets to page 1 and reloads, and pull-to-refresh does the same. Load-more
 * increments the page and appends the rows it gets. Each row has buttons that open a confirmation
 * dialog: ending sends status "1" with the text typed in the dialog, and deleting sends status
 * "2". On success the row is removed from the local list. The page and pageSize fields are shared
 * by initList, onLoadMore and getSubList, and any response with code "11" opens LoginActivity.
 */
package com.lantatra.mapapp.app.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lantatra.mapapp.MapActivity;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseSingleFragment;
import com.lantatra.mapapp.app.base.adapter.CommonAdapter;
import com.lantatra.mapapp.app.base.adapter.ViewHolder;
import com.lantatra.mapapp.app.bean.CommonResponse;
import com.lantatra.mapapp.app.bean.SubItemBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.RemindDialog;
import com.lantatra.mapapp.app.listener.OnItemClickListener;
import com.lantatra.mapapp.app.ui.LoginActivity;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.app.weight.RecycleViewDecoration;
import com.lantatra.mapapp.databinding.FragmentHomeBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 实时定位
 */
public class HomeFragment extends BaseSingleFragment<FragmentHomeBinding> implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Bound to mSubBeanList, which every refresh, append and removal changes in place before
     * notifying the adapter.
     */
    private CommonAdapter<SubItemBean.SubBean> mCommonAdapter;
    private List<SubItemBean.SubBean> mSubBeanList = new ArrayList<>();
    private RemindDialog mDialog;
    /**
     * Holds the dialog's description text, read at the moment the end action is confirmed.
     */
    private String desc;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar transparent with dark icons and lets the layout adjust for the
        // keyboard.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        isLoaded = false;
        initRecycler();
        initRefresh();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/opposans.ttf");
            viewDataBinding.tvMainTitle.setTypeface(typeface);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and resetting to page 1 before the request means returning from another screen
        // drops any extra pages that were loaded and reloads only the first.
        initList();
        getSubList("", page, true);
    }

    private void initRefresh() {
        viewDataBinding.swipeRefreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        viewDataBinding.swipeRefreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        viewDataBinding.swipeRefreshlayout.setOnLoadMoreListener(this);
        viewDataBinding.swipeRefreshlayout.setOnRefreshListener(this);
    }

    /**
     * The page parameter shadows the field, so the value the caller passes is what is sent. Every
     * caller in this class passes an empty search, and num is always the pageSize field.
     */
    private void getSubList(String search, int page, boolean isRefresh) {
        String token = UserCache.getInstance().getToken();
        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/getGroupList/")
                .tag(this)
                .addParams("token", token)
                .addParams("search", search)
                .addParams("page", page + "")
                .addParams("num", pageSize + "")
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
                        Type type = new TypeToken<CommonResponse<SubItemBean>>() {
                        }.getType();
                        CommonResponse<SubItemBean> commonResponse = gson.fromJson(response, type);
                        // "00" hands the rows to setSubList; "11" opens LoginActivity; any other
                        // code shows the server message.
                        if (commonResponse.getCode().equals("00")) {
                            setSubList(commonResponse.getInfo().getRows(), isRefresh);
                        } else if (commonResponse.getCode().equals("11")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }

    private void setSubList(List<SubItemBean.SubBean> list, boolean isRefresh) {
        // A refresh replaces the list and switches between the empty text and the recycler.
        // Load-more appends instead, and an empty page tells the layout there is no more data. For
        // example, if page 3 returns no rows, the list is unchanged but page stays at 3.
        if (isRefresh) {
            mSubBeanList.clear();
            if (CommonUtils.isEmpty(list)) {
                viewDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                viewDataBinding.recycler.setVisibility(View.GONE);
            } else {
                viewDataBinding.tvEmpty.setVisibility(View.GONE);
                viewDataBinding.recycler.setVisibility(View.VISIBLE);
                mSubBeanList.addAll(list);
            }
        } else {
            if (CommonUtils.isEmpty(list)) {
                viewDataBinding.swipeRefreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                mSubBeanList.addAll(list);
            }
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    private void initRecycler() {
        mCommonAdapter = new CommonAdapter<SubItemBean.SubBean>(this, R.layout.item_location_record, mSubBeanList) {
            @Override
            public void convert(ViewHolder holder, SubItemBean.SubBean subBean) {
                holder.setText(R.id.tv_group_name, subBean.getRelation());
                holder.setText(R.id.tv_user_name, subBean.getPerson_info());
                holder.setText(R.id.tv_sub_name, subBean.getDev_info());
                // Shows the two times joined by a hyphen, such as start-end.
                holder.setText(R.id.tv_date, subBean.getStart_time() + "-" + subBean.getEnd_time());
                // Both button backgrounds are set again on every bind, whatever the state.
                holder.getView(R.id.tv_delete).setBackground(getActivity().getResources().getDrawable(R.drawable.selector_button_red));
                holder.getView(R.id.tv_close).setBackground(getActivity().getResources().getDrawable(R.drawable.selector_button_login));
                // State "1" shows both buttons with the delete label; "2" and "3" hide only the
                // close button; "0" and unknown states leave the views as they are.
                switch (subBean.getState()) {
                    case "0":
                        break;
                    case "1":
                        holder.setText(R.id.tv_delete, "删除");
                        holder.setVisible(R.id.tv_close, true);
                        holder.setVisible(R.id.tv_delete, true);
                        break;
                    case "2":
                    case "3":
                        holder.setVisible(R.id.tv_close, false);
                        break;
                    default:

                }

                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete button passes "2" and the close button passes "1";
                        // showEndOrDeleteDialog uses this to choose the text and the request
                        // status.
                        showEndOrDeleteDialog(subBean.getRelation(), subBean.getGroup_id(), subBean, "2");
                    }
                });
                holder.getView(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEndOrDeleteDialog(subBean.getRelation(), subBean.getGroup_id(), subBean, "1");
                    }
                });
            }
        };
        mCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the map page for the tapped row's group id, looked up by position in
                // mSubBeanList.
                MapActivity.startLocationPage(getActivity(), mSubBeanList.get(position).getGroup_id());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {

                return false;
            }
        });
        viewDataBinding.recycler.setAdapter(mCommonAdapter);
        viewDataBinding.recycler.setHasFixedSize(true);
        viewDataBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a RecycleViewDecoration built with the HORIZONTAL orientation constant.
        viewDataBinding.recycler.addItemDecoration(new RecycleViewDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL));
    }

    /**
     * 断开、删除分组
     */
    private void showEndOrDeleteDialog(String group_name, String group_id, SubItemBean.SubBean subBean, String state) {
        // A new dialog replaces the field each time. Only the "1" case shows the description
        // field; any other state shows the delete text.
        mDialog = new RemindDialog(getContext());
        if (state.equals("1")) {
            mDialog.setContent("当前 【" + group_name + "】分组任务还未结束\n是否确认手动结束?");
            mDialog.setNegativeButtonName("取消");
            mDialog.setPositiveButtonName("确认结束");
            mDialog.tvDesc.setVisibility(View.VISIBLE);
        } else {
            mDialog.setContent("您正在删除 【" + group_name + "】\n删除后不可恢复");
            mDialog.setNegativeButtonName("取消");
            mDialog.setPositiveButtonName("确认删除");
            mDialog.tvDesc.setVisibility(View.GONE);
        }

        mDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog first. The positive button then sends "2" with
                // an empty description, or "1" with the typed text.
                if (v.getId() == R.id.tv_negative) {
                    cancelEndOrDeleteDialog();
                } else if (v.getId() == R.id.tv_positive) {
                    cancelEndOrDeleteDialog();
                    if (state.equals("2")) {
                        removeRecord(group_id, subBean, "2", "");
                    } else {
                        desc = mDialog.tvDesc.getText().toString();
                        removeRecord(group_id, subBean, "1", desc);
                    }

                }
            }

        });

        mDialog.show();
    }

    private void cancelEndOrDeleteDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void removeRecord(String group_id, SubItemBean.SubBean subBean, String status, String desc) {
        String token = UserCache.getInstance().getToken();
        // Sends the status and desc chosen in the dialog; the row is dropped locally only on code
        // "00".
        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/cancellBinding/")
                .tag(this)
                .addParams("token", token)
                .addParams("group_id", group_id)
                .addParams("status", status)
                .addParams("desc", desc)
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
                        Type type = new TypeToken<CommonResponse<SubItemBean>>() {
                        }.getType();
                        CommonResponse<SubItemBean> commonResponse = gson.fromJson(response, type);
                        if (commonResponse.getCode().equals("00")) {
                            removeDataList(subBean);
                            // The same toast text is shown for both the end and delete actions.
                            ToastUtils.showShort("已作废");
                        } else if (commonResponse.getCode().equals("11")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }

    private void removeDataList(SubItemBean.SubBean subBean) {
        // List.remove(Object) drops the first element equal to subBean; if none matches, the list
        // stays the same.
        mSubBeanList.remove(subBean);
        mCommonAdapter.notifyDataSetChanged();
    }

    private void initList() {
        // Resets both paging values and empties the view right away, so stale rows disappear
        // before the new response arrives.
        page = 1;
        pageSize = 20;
        mSubBeanList.clear();
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Defaults that initList restores before each refresh; page is advanced only by onLoadMore.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The spinner is stopped at once, before the request finishes; the page is then advanced
        // and the next page is fetched in append mode.
        viewDataBinding.swipeRefreshlayout.finishLoadMore();
        page++;
        getSubList("", page, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Stops the header spinner immediately, then resets paging and reloads page 1 in replace
        // mode.
        viewDataBinding.swipeRefreshlayout.finishRefresh();
        initList();
        getSubList("", page, true);
    }
}
