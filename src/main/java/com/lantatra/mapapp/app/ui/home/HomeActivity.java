/*
 * Home screen with a two-column grid of feature icons for the selected site and a drop-down for
 * switching sites. initView reads the default site id from UserCache, builds the grid and requests
 * user info for that site. Each successful response saves the returned token and info back to
 * UserCache and refills the icon and site lists in place. Picking a site in the drop-down marks it
 * selected, stores its id and requests the data again. Tapping an icon opens one of three screens
 * chosen by its tag, and the right toolbar button opens settings.
 */
package com.lantatra.mapapp.app.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.base.MyApplication;
import com.lantatra.mapapp.app.base.adapter.CommonAdapter;
import com.lantatra.mapapp.app.base.adapter.ViewHolder;
import com.lantatra.mapapp.app.bean.LoginInfo;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.SelectItemServiceDialog;
import com.lantatra.mapapp.app.listener.OnItemClickListener;
import com.lantatra.mapapp.app.ui.AddLocationSubActivity;
import com.lantatra.mapapp.app.ui.SettingsActivity;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.GsonUtil;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.databinding.ActivityHomeBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    private SelectItemServiceDialog mItemServiceDialog;
    /**
     * Shared by reference with homeAdapter and refilled in place by parseHomeData.
     */
    private List<LoginInfo.IconListBean> mIconList = new ArrayList<>();
    /**
     * Shared by reference with the site drop-down, which is created once and then reused.
     */
    private List<LoginInfo.SiteItemBean> siteItemBeans = new ArrayList<>();

    private CommonAdapter<LoginInfo.IconListBean> homeAdapter;
    /**
     * Site whose data is shown; it starts as the cached default and changes with each drop-down
     * pick.
     */
    private String siteId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.app_color))
                .fitsSystemWindows(true).statusBarDarkFont(false)
                .navigationBarColor(R.color.bg_color).init();
        //获取siteId 请求数据

        siteId = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        // The adapter must exist before the response to requestHomeData calls
        // notifyDataSetChanged.
        initRecycler();
        requestHomeData(siteId);
        viewDataBinding.tvToolbarTitle.setText("首页");
        viewDataBinding.llLeftBack.setOnClickListener(view -> showItemServiceDialog(view));

        viewDataBinding.llRightView.setOnClickListener(view -> {
            startActivity(HomeActivity.this, SettingsActivity.class);
        });
    }


    /*
     ***************************************显示服务点弹窗开始***************************************
     */
    private void showItemServiceDialog(View view) {
        // The dialog is built once and reused with the same list object, so later changes to
        // siteItemBeans reach it.
        if (mItemServiceDialog == null) {
            mItemServiceDialog = new SelectItemServiceDialog(this, siteItemBeans);
        }

        mItemServiceDialog.setOutsideTouchable(false);
        mItemServiceDialog.setFocusable(false);
        mItemServiceDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown 20 px right of and 80 px below the tapped view. The window is dimmed to half
        // opacity until cancelServiceDialog restores it.
        mItemServiceDialog.showAsDropDown(view, 20, 80);
        backgroundAlpha(0.5f);

        // The listener is set again on every open, and the last one set handles the pick.
        mItemServiceDialog.setOnItemClickListener((item, position) -> {

            cancelServiceDialog();

            // Clears every flag before setting the chosen one, so only the picked site stays
            // marked as selected.
            for (LoginInfo.SiteItemBean bean : siteItemBeans) {
                bean.setSelected(false);
            }
            siteItemBeans.get(position).setSelected(true);
            // The new id is kept in the field so later opens and requests use the picked site.
            siteId = siteItemBeans.get(position).getId();
            mItemServiceDialog.mSelectAdapter.notifyItemRangeChanged(position, siteItemBeans.size());

            mItemServiceDialog.mSelectAdapter.notifyDataSetChanged();

            ToastUtils.showShort("已选择：" + siteItemBeans.get(position).getSite_name());

            requestHomeData(siteId);//重新刷新数据

        });

    }


    /*
     ***************************************获取首页数据开始***************************************
     */
    private void requestHomeData(String siteId) {
        // The token comes from the cache, and parseHomeData replaces it with the one in each
        // successful response.
        String token = UserCache.getInstance().getToken();

        OkHttpUtils.post().url("https://service.example/api//Location/getUserInfo/").tag(this)
                .addParams("token", token)
                .addParams("site_id", siteId)
                .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        genericException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(response);
                        LoginInfo loginInfo = GsonUtil.json2Bean(response, LoginInfo.class);

                        // Code "00" is treated as success; any other code shows the server message
                        // and keeps the current lists.
                        if (loginInfo.getCode().equals("00")) {
                            parseHomeData(loginInfo.getInfo());
                        } else {
                            ToastUtils.showShort(loginInfo.getMsg());
                        }
                    }
                });
    }

    private void parseHomeData(LoginInfo.InfoBean info) {
        // Saving here means EnvironmentActivity, which reads the token and default site from
        // UserCache, uses the values from the latest response.
        UserCache.getInstance().saveToken(info.getUserInfo().getToken());
        UserCache.getInstance().saveUseLocalData(info);

        viewDataBinding.btnToolbarBack.setText(info.getUserInfo().getDefault_site_name());

        List<LoginInfo.IconListBean> icon_list = info.getIcon_list();
        // Each list is replaced only when the response carries a non-empty one; a null or empty
        // list keeps the earlier entries.
        if (!CommonUtils.isEmpty(icon_list)) {
            mIconList.clear();
            mIconList.addAll(icon_list);
        }

        List<LoginInfo.SiteItemBean> site_list = info.getSite_list();
        if (!CommonUtils.isEmpty(site_list)) {
            siteItemBeans.clear();
            siteItemBeans.addAll(site_list);
        }

        // Only the icon grid is notified here; the drop-down's adapter is notified when a site is
        // picked.
        homeAdapter.notifyDataSetChanged();
    }


    private void cancelServiceDialog() {
        // Restores full opacity only if the drop-down was showing, so a call while it is closed
        // changes nothing.
        if (mItemServiceDialog != null && mItemServiceDialog.isShowing()) {
            mItemServiceDialog.dismiss();
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it while the drop-down is open, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Fills both lists from the cached user data with the same keep-if-empty rule as
     * parseHomeData, but notifies no adapter.
     */
    private void initHomeList() {
        List<LoginInfo.IconListBean> iconList = UserCache.getInstance().getUserLocalData().getIcon_list();

        Logger.d("tab数 :%s", iconList.size());
        if (!CommonUtils.isEmpty(iconList)) {
            mIconList.clear();
            mIconList.addAll(iconList);
        }

        List<LoginInfo.SiteItemBean> site_list = UserCache.getInstance().getUserLocalData().getSite_list();
        if (!CommonUtils.isEmpty(site_list)) {
            siteItemBeans.clear();
            siteItemBeans.addAll(site_list);
        }

    }

    private void initRecycler() {
        homeAdapter = new CommonAdapter<LoginInfo.IconListBean>(this, R.layout.item_home, mIconList) {
            @Override
            public void convert(ViewHolder holder, LoginInfo.IconListBean bean) {

                holder.setText(R.id.tv_name, bean.getIcon_name());

                ImageView imageView = holder.getView(R.id.iv_tab);

                // Images are loaded through the application context rather than through this
                // activity.
                Glide.with(MyApplication.getInstance().getApplicationContext())
                        .load(bean.getIcon_url())

                        .into(imageView);

            }
        };
        viewDataBinding.recycler.setLayoutManager(new GridLayoutManager(this, 2));
        viewDataBinding.recycler.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener<LoginInfo.IconListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LoginInfo.IconListBean o, int position) {
                // The screen to open is chosen by the icon's tag, not by its position in the grid.
                onHomeTabClick(o.getIcon_tag());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LoginInfo.IconListBean o, int position) {
                return false;
            }
        });


    }


    private void onHomeTabClick(String iconTag) {

        // Unknown tags reach default and do nothing, so a new icon tag in the response needs its
        // own case here before it opens a screen.
        switch (iconTag) {
            case "hjsj"://环境数据
                startActivity(this, EnvironmentActivity.class);
                break;
            case "ryfz"://人员分组
                startActivity(this, AddLocationSubActivity.class);
                break;
            case "sbdw"://设备定位
                startActivity(this, LocationDevActivity.class);
                break;
            default:
                break;

        }
    }


}
