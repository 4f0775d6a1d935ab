/*
 * Shows a paged list of records fetched from the server, and lets the user open a record's group
 * on the map, end it by hand or delete it. onResume and pull-to-refresh both call initList to
 * reset the page counter and clear the list, then request page 1. Load-more requests the next
 * page, and setSubList either replaces or appends rows in mSubBeanList, the list that backs the
 * adapter. Each row's buttons open a RemindDialog, whose confirm button posts through removeRecord
 * and, on success, drops the row locally. Both requests read the token and default site id from
 * UserCache, and open the login screen when the response code is "11".
 */
package com.lantatra.mapapp.app.ui.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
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
import com.lantatra.mapapp.app.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LocationDevActivity extends BaseActivity<FragmentHomeBinding> implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Created once in initRecycler and bound to mSubBeanList, so every change to that list must be
     * followed by notifyDataSetChanged on this adapter.
     */
    private CommonAdapter<SubItemBean.SubBean> mCommonAdapter;
    /**
     * The single list shared by the adapter and the item-click handler; it is cleared and refilled
     * in place, never replaced, so the adapter keeps seeing the same instance.
     */
    private List<SubItemBean.SubBean> mSubBeanList = new ArrayList<>();
    /**
     * Holds only the most recently opened confirm dialog; each call to showEndOrDeleteDialog
     * overwrites it, and the click handler reads tvDesc from it.
     */
    private RemindDialog mDialog;
    /**
     * Last text read from the dialog's description field when ending a record by hand; it is
     * overwritten on each end confirmation.
     */
    private String desc;

    int page = 1;//页码，从第一页开始
    int pageSize = 20;//每页个数


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar transparent with dark icons, and lets the window adjust for the
        // soft keyboard.
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.transparent)).keyboardEnable(true).statusBarDarkFont(true).navigationBarColor(R.color.bg_color).init();
        initRecycler();
        initRefresh();

        // The custom title font is only applied on API 26 and above; older devices keep the
        // default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/opposans.ttf");
            viewDataBinding.tvMainTitle.setTypeface(typeface);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting before fetching means each return to this screen reloads from page 1, instead
        // of appending to what was shown before.
        initList();
        getSubList("", page, true);
    }

    private void initRefresh() {
        viewDataBinding.swipeRefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        viewDataBinding.swipeRefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.swipeRefreshlayout.setOnLoadMoreListener(this);
        viewDataBinding.swipeRefreshlayout.setOnRefreshListener(this);
    }

    //设备列表
    private void getSubList(String type, int page, boolean isRefresh) {
        // Both values are read again on every request, so a token or site change in the cache
        // takes effect on the next fetch.
        String token = UserCache.getInstance().getToken();
        String site_id = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        // The search parameter is sent as given, and every caller here passes an empty string;
        // page and num go as decimal strings, e.g. page 2 with num 20.
        OkHttpUtils.post()//
                .url("https://api.example/api//Location/getGroupList/")//
                .tag(this)//
                .addParams("token", token)//
                .addParams("search", type)//
                .addParams("page", page + "")//
                .addParams("num", pageSize + "")//
                .addParams("site_id", site_id)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        genericException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        // Parsed into a generic CommonResponse via TypeToken so that getInfo
                        // returns a SubItemBean whose rows feed setSubList.
                        CommonResponse<SubItemBean> commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse<SubItemBean>>() {
                        }.getType());
                        // Only "00" delivers rows; "11" opens the login screen without updating
                        // the list, and any other code shows the server message as a toast.
                        if (commonResponse.getCode().equals("00")) {
                            setSubList(commonResponse.getInfo().getRows(), isRefresh);
                        } else if (commonResponse.getCode().equals("11")) {
                            startActivity(new Intent(LocationDevActivity.this, LoginActivity.class));
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * On a refresh the list is replaced, and an empty result swaps the recycler for the
     * empty-state text. On a load-more, rows are appended, and an empty page tells the footer
     * there is no more data, with the page counter left as it was.
     */
    private void setSubList(List<SubItemBean.SubBean> rows, boolean isRefresh) {
        if (isRefresh) {
            mSubBeanList.clear();
            if (CommonUtils.isEmpty(rows)) {
                viewDataBinding.tvEmpty.setVisibility(View.VISIBLE);
                viewDataBinding.recycler.setVisibility(View.GONE);
            } else {
                viewDataBinding.tvEmpty.setVisibility(View.GONE);
                viewDataBinding.recycler.setVisibility(View.VISIBLE);
                mSubBeanList.addAll(rows);
            }
        } else {
            if (CommonUtils.isEmpty(rows)) {
                viewDataBinding.swipeRefreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                mSubBeanList.addAll(rows);
            }
        }
        mCommonAdapter.notifyDataSetChanged();

    }


    /**
     * Binds each record to a row and wires its end and delete buttons to the confirm dialog, and a
     * row tap to the map screen.
     */
    private void initRecycler() {
        mCommonAdapter = new CommonAdapter<SubItemBean.SubBean>(this, R.layout.item_location_record, mSubBeanList) {
            @Override
            public void convert(ViewHolder holder, SubItemBean.SubBean bean) {
                holder.setText(R.id.tv_group_name, bean.getRelation());
                holder.setText(R.id.tv_user_name, bean.getPerson_info());
                holder.setText(R.id.tv_sub_name, bean.getDev_info());
                // Shows the period as start and end joined by a hyphen, exactly as the server sent
                // them.
                holder.setText(R.id.tv_date, bean.getStart_time() + "-" + bean.getEnd_time());

                // Backgrounds are set again on every bind because holders are recycled between
                // rows.
                holder.getView(R.id.tv_delete).setBackground(getResources().getDrawable(R.drawable.selector_button_red));
                holder.getView(R.id.tv_close).setBackground(getResources().getDrawable(R.drawable.selector_button_login));

                // State "1" shows both buttons and labels the left one as delete; states "2" and
                // "3" hide the end button; other states leave visibility as the holder last had
                // it.
                switch (bean.getState()) {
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
                        break;
                }

                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete button passes "2" and the end button passes "1"; that value
                        // selects the dialog text and the status sent to the server.
                        showEndOrDeleteDialog(bean.getRelation(), bean.getGroup_id(), bean, "2");
                    }
                });
                holder.getView(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEndOrDeleteDialog(bean.getRelation(), bean.getGroup_id(), bean, "1");
                    }
                });

            }
        };

        // The position indexes into mSubBeanList directly, which holds because the adapter was
        // built on that same list.
        mCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                MapActivity.startLocationPage(LocationDevActivity.this, mSubBeanList.get(position).getGroup_id());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        viewDataBinding.recycler.setAdapter(mCommonAdapter);
        viewDataBinding.recycler.setHasFixedSize(true);
        viewDataBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Adds the project's divider decoration, passing the HORIZONTAL constant as its
        // orientation argument.
        viewDataBinding.recycler.addItemDecoration(new RecycleViewDecoration(this, LinearLayoutManager.HORIZONTAL));
    }


    /**
     * When state is "1" the dialog asks to end the record and shows the description field; any
     * other value gives the delete wording with the field hidden.
     */
    private void showEndOrDeleteDialog(String group_name, String group_id, SubItemBean.SubBean bean, String state) {
        mDialog = new RemindDialog(this);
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
                // Both buttons dismiss the dialog first; only the positive one then sends a
                // request.
                if (v.getId() == R.id.tv_negative) {
                    cancelEndOrDeleteDialog();
                } else if (v.getId() == R.id.tv_positive) {
                    cancelEndOrDeleteDialog();
                    if (state.equals("2")) {
                        removeRecord(group_id, bean, "2", "");
                    } else {
                        // The description is read only when ending by hand; a delete always sends
                        // an empty description.
                        desc = mDialog.tvDesc.getText().toString();
                        removeRecord(group_id, bean, "1", desc);
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * The null and isShowing checks make this a no-op before any dialog exists, or when it is
     * already closed.
     */
    private void cancelEndOrDeleteDialog() {
        if (mDialog != null)
            if (mDialog.isShowing())
                mDialog.dismiss();
    }


    //结束或删除记录 state:操作类型 1：手动结束 2：删除
    private void removeRecord(String group_id, SubItemBean.SubBean bean, String state, String desc) {
        // The same request pattern as getSubList, with group_id identifying the record and status
        // taking "1" for end or "2" for delete.
        String token = UserCache.getInstance().getToken();
        String site_id = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        OkHttpUtils.post()//
                .url("https://api.example/api//Location/cancellBinding/")//
                .tag(this)//
                .addParams("token", token)//
                .addParams("group_id", group_id)//
                .addParams("status", state)//
                .addParams("desc", desc)//
                .addParams("site_id", site_id)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        genericException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        CommonResponse<SubItemBean> commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse<SubItemBean>>() {
                        }.getType());
                        // On success both end and delete remove the row from the local list and
                        // show the same toast, without refetching the page.
                        if (commonResponse.getCode().equals("00")) {
                            removeDataList(bean);
                            ToastUtils.showShort("已作废");
                        } else if (commonResponse.getCode().equals("11")) {
                            startActivity(new Intent(LocationDevActivity.this, LoginActivity.class));
                        } else {
                            ToastUtils.showShort(commonResponse.getMsg());
                        }
                    }
                });
    }


    /**
     * List.remove(Object) removes the first element equal to bean, which is the instance that was
     * bound to the clicked row.
     */
    private void removeDataList(SubItemBean.SubBean bean) {
        mSubBeanList.remove(bean);
        mCommonAdapter.notifyDataSetChanged();
    }


    /**
     * pageSize is set back to 20 here as well, so it always goes to the server as 20.
     */
    private void initList() {
        page = 1;
        pageSize = 20;
        mSubBeanList.clear();
        mCommonAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer animation is ended at once, before the request returns; page is incremented
        // first, so after a reset the first load-more asks for page 2, then 3.
        viewDataBinding.swipeRefreshlayout.finishLoadMore();
        getSubList("", ++page, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header stops right away, and the list is cleared and page set to 1 before page 1 is
        // fetched again.
        viewDataBinding.swipeRefreshlayout.finishRefresh();
        initList();
        getSubList("", page, true);
    }
}
