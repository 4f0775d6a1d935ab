/*
 * Form page that creates a location group. The user enters a name and a range, picks workers and
 * devices, picks start and end times, and takes one location fix. The worker and device picks
 * arrive through LiveDataBus observers on the selectUser and selectDev keys, which are cleared
 * when the page opens. The Baidu location client is created on the first request and stopped after
 * each fix. submit checks the fields in a fixed order, and only when all are present does it post
 * to the addBinding endpoint. The page closes when the response code is "00".
 */
package com.lantatra.mapapp.app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.bean.CommonResponse;
import com.lantatra.mapapp.app.bean.SelectedBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.SmartDialog;
import com.lantatra.mapapp.app.event.LiveDataBus;
import com.lantatra.mapapp.app.manager.AppPermissionManager;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.GsonUtil;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.databinding.ActivityAddLocationSubBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

/**
 * 新建人员分组
 */
public class AddLocationSubActivity extends BaseActivity<ActivityAddLocationSubBinding> {

    /**
     * Taken from the id of the SelectedBean on the selectUser key and sent as person_ids.
     */
    private String userIds;
    /**
     * Taken from the id of the SelectedBean on the selectDev key and sent as dev_ids.
     */
    private String devIds;
    /**
     * Written by selectTime in the form yyyy-MM-dd HH:mm, the same text shown in its TextView.
     */
    private String startTime;
    private String endTime;
    /**
     * lat and lng are set together by the location callback. submit checks only lat for both.
     */
    private String lat;
    private String lng;
    /**
     * Created on the first location request and reused afterwards, and stopped in onDestroy.
     */
    private LocationClient mLocationClient;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_location_sub;
    }

    @Override
    protected void initView() {
        super.initView();
        // Colors the status bar with the app color, shows light status bar text and pads the
        // content below the bar.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.app_color))
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.bg_color)
                .init();
        // The left toolbar view goes through onBackPressed, which ends in
        // BaseActivity.onBackPressedSupport and finishes the page.
        viewDataBinding.navigation.onClickLeftView(v -> onBackPressed());
        // The layout's click bindings call methods on this listener object.
        viewDataBinding.setListener(new AddSubListener());
        // The bus keeps its last value: clear the previous page's picks so a new group starts empty.
        LiveDataBus.getInstance().with("selectUser").setValue(null);
        LiveDataBus.getInstance().with("selectDev").setValue(null);
        // Observing after the null reset gives null as the first delivered value. The null check
        // skips it, so the field and the label change only on a real pick.
        LiveDataBus.getInstance().<SelectedBean>with("selectUser").observe(this, bean -> {
            if (bean != null) {
                userIds = bean.getId();
                viewDataBinding.tvUserName.setText(bean.getName());
            }
        });
        // Same pattern as for users. A non-null pick sets devIds and shows the device name.
        LiveDataBus.getInstance().<SelectedBean>with("selectDev").observe(this, bean -> {
            if (bean != null) {
                devIds = bean.getId();
                viewDataBinding.tvSubName.setText(bean.getName());
            }
        });
    }

    public class AddSubListener {
        public void selectUserListener() {
            // The second argument is 1 here and 2 in selectSubListener, which tells the two
            // pickers apart.
            SelectDevActivity.startSelectPage(AddLocationSubActivity.this, 1);
        }

        public void selectSubListener() {
            SelectDevActivity.startSelectPage(AddLocationSubActivity.this, 2);
        }

        public void selectStartListener() {
            // The start and end labels share selectTime. The flag decides which field receives the
            // value.
            selectTime(viewDataBinding.tvStartTimeValue, true);
        }

        public void selectEndtListener() {
            selectTime(viewDataBinding.tvEndTimeValue, false);
        }

        public void onGetLocationClick() {
            // With both permissions already granted, locating starts at once. Otherwise an
            // explanation dialog is shown first.
            if (checkPermission(AppPermissionManager.PERMISSIONS_LOCATION)) {
                startLocation();
            } else {
                showPermissionDialog();
            }
        }

        public void submitClickListener() {
            submit();
        }
    }

    /**
     * 先选日期，再选时间
     */
    private void selectTime(TextView textView, boolean isStart) {
        // Both pickers open at the current date and time.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) ->
                new TimePickerDialog(this, (picker, hour, minute) -> {
                    // DatePicker months start at 0, hence month + 1, so a picked month 0 is
                    // written as 01. Hour 9 and minute 7 become 09:07. A fixed locale keeps the
                    // digits in ASCII.
                    String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                    textView.setText(time);
                    if (isStart) {
                        startTime = time;
                    } else {
                        endTime = time;
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showPermissionDialog() {
        // Explains why location is needed before the system permission prompt appears.
        new SmartDialog.Builder(this)
                .setTitle("定位权限使用说明")
                .setContent("用于获取分组所在位置坐标")
                .setContentSize(14)
                .setIsCancel(true)
                .setLeftText("取消")
                .setLeftTextColor(getResources().getColor(R.color.logger_hint))
                .setRightText("允许使用")
                .setRightTextColor(getResources().getColor(R.color.app_color))
                .setOnClickListener(new SmartDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        // Cancelling only closes the dialog and requests nothing.
                        dialog.cancel();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.cancel();
                        // If the user refuses any location permission, allGranted is false and a
                        // toast points to the system settings.
                        PermissionX.init(AddLocationSubActivity.this)
                                .permissions(AppPermissionManager.PERMISSIONS_LOCATION)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        startLocation();
                                    } else {
                                        ToastUtils.showShort("请前往设置手动开启定位权限");
                                    }
                                });
                    }
                })
                .build()
                .show();
    }

    /**
     * 单次定位，得到位置后停止
     */
    private void startLocation() {
        // Setup happens only on the first call, so the listener is registered once and repeated
        // taps do not add more callbacks.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Asks for bd09ll coordinates, so the lat and lng that are sent use that coordinate
            // system.
            option.setCoorType("bd09ll");
            // An address must be requested for getAddrStr to return one.
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    lat = String.valueOf(location.getLatitude());
                    lng = String.valueOf(location.getLongitude());
                    String address = location.getAddrStr();
                    // Shows the address, or the text "lat,lng" when the address is empty.
                    viewDataBinding.tvLocationValue.setText(CommonUtils.isEmpty(address) ? lat + "," + lng : address);
                    // Stopping after the first result makes each tap a single fix.
                    mLocationClient.stop();
                }
            });
        }
        // A placeholder shown until the callback replaces it.
        viewDataBinding.tvLocationValue.setText("正在定位...");
        mLocationClient.start();
    }

    private void submit() {
        // Trimming makes a name or range of only spaces count as empty.
        String name = viewDataBinding.etGroupName.getText().toString().trim();
        String range = viewDataBinding.etLocationRangeValue.getText().toString().trim();
        // The checks run in form order and stop at the first missing value, with one toast per
        // submit.
        if (CommonUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入分组名称");
        } else if (CommonUtils.isEmpty(userIds)) {
            ToastUtils.showShort("请选择工人");
        } else if (CommonUtils.isEmpty(devIds)) {
            ToastUtils.showShort("请选择设备");
        } else if (CommonUtils.isEmpty(startTime)) {
            ToastUtils.showShort("请选择开始时间");
        } else if (CommonUtils.isEmpty(endTime)) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CommonUtils.isEmpty(range)) {
            ToastUtils.showShort("请输入定位范围");
        } else if (CommonUtils.isEmpty(lat)) {
            ToastUtils.showShort("请获取当前位置");
        } else {
            requestAddGroup(name, range);
        }
    }

    private void requestAddGroup(String name, String range) {
        // The token and the default site come from the cached login data.
        String token = UserCache.getInstance().getToken();
        String siteId = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        // The request is tagged with this activity. All values travel as form parameters, and lat
        // and lng are strings.
        OkHttpUtils.post().url("https://api.example/api//Location/addBinding/").tag(this)
                .addParams("token", token)
                .addParams("site_id", siteId)
                .addParams("relation", name)
                .addParams("person_ids", userIds)
                .addParams("dev_ids", devIds)
                .addParams("start_time", startTime)
                .addParams("end_time", endTime)
                .addParams("range", range)
                .addParams("lat", lat)
                .addParams("lng", lng)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Logs the error message and shows the generic network-failure toast.
                genericException(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                // Parsed as a plain CommonResponse because only code and msg are read.
                CommonResponse<?> bean = GsonUtil.json2Bean(response, CommonResponse.class);
                // "00" means the group was created. Any other code shows the server's message and
                // leaves the form open for another try.
                if (bean.getCode().equals("00")) {
                    ToastUtils.showShort("分组创建成功");
                    finish();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The client exists only if a location was ever requested. Stopping it here ends location
        // updates once the page is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
