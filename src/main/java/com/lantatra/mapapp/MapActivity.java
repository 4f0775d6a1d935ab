/*
 * Shows a group's people and devices as labelled markers on a Baidu map, frames them, and overlays
 * the phone's own position. Two POST requests send the group id from the intent with the cached
 * token and site id. One fills the header texts. The other returns the coordinate list that
 * drives, in order, the markers, the bounding box, the zoom level and the camera centre. A
 * LocationClient started in initMapView passes fixes to the map's my-location layer, which gets
 * its compass style once location permission is granted. Lifecycle callbacks are forwarded to the
 * MapView.
 */
package com.lantatra.mapapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.bean.CommonResponse;
import com.lantatra.mapapp.app.bean.DevBean;
import com.lantatra.mapapp.app.bean.LocationDetailBean;
import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.dialog.SmartDialog;
import com.lantatra.mapapp.app.manager.AppPermissionManager;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.app.util.GeoHasher;
import com.lantatra.mapapp.app.util.GsonUtil;
import com.lantatra.mapapp.app.util.ToastUtils;
import com.lantatra.mapapp.databinding.ActivityMapBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * desc   : 获取设备当前位置信息
 */
public class MapActivity extends BaseActivity<ActivityMapBinding> {
    /**
     * Read from the "groupId" extra in initView and sent as group_id by both requests.
     */
    private String groupId;
    /**
     * Last latitude and longitude received by MyLocationListener; in this class they are only
     * written and logged.
     */
    private double mLatitude;//纬度
    private double mLongitude;//经度
    /**
     * Midpoint of the marker bounding box, computed in setCenter.
     */
    private LatLng center;
    private BaiduMap mBaiduMap;
    /**
     * Zoom level chosen by getLevel from its scale-step table.
     */
    private int level;

    /**
     * Span between the bounding-box corners as returned by GeoHasher.GetDistance; getLevel
     * multiplies it by 1000 before comparing it with the step table.
     */
    private double distance;
    /**
     * Bounding box of the marker positions, written by getMax and read by calculateDistance and
     * setCenter.
     */
    private double maxLatitude;
    private double minLatitude;
    private double maxLongitude;
    private double minLongitude;
    BitmapDescriptor bitmap;
    private MarkerOptions option;


    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    private UiSettings mMapUiSettings;

    /**
     * Positions of the drawn markers, filled through getPoints; showCurDevPosition clears it
     * before each redraw.
     */
    private List<LatLng> latLngsList = new ArrayList<>();
    /**
     * Per-axis copies of the positions, which getMax scans for the extremes with Collections.max
     * and min.
     */
    private List<Double> latitudeList = new ArrayList<>();
    private List<Double> longitudeList = new ArrayList<>();

    /**
     * Created lazily, so repeated calls to showPermissionDialog reuse one builder.
     */
    private SmartDialog.Builder builder;

    /**
     * Opens the map for one group; the extra key must stay "groupId" to match the read in
     * initView.
     */
    public static void startLocationPage(Context context, String group_id) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("groupId", group_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.app_color))
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.bg_color)
                .init();

        groupId = getIntent().getStringExtra("groupId");
        viewDataBinding.navigation.onClickLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initMapView assigns mBaiduMap, so it has to run before checkPermission, which may call
        // showLocationStyle and use the map at once.
        initMapView();
        checkPermission();
    }

    /**
     * If the location permissions are already granted, the compass style is applied at once;
     * otherwise the user first sees an explanation dialog before any system prompt.
     */
    private void checkPermission() {
        if (!checkPermission(AppPermissionManager.PERMISSIONS_LOCATION)) {
            showPermissionDialog();
        } else {
            showLocationStyle();
        }
    }

    private void showPermissionDialog() {
        if (builder == null) {
            builder = new SmartDialog.Builder(this);
        }
        // The left button only closes the dialog and leaves the map without the custom location
        // style; the right button goes on to the real permission request.
        builder.setTitle("定位权限使用说明")
                .setContent("用于提供上获取灭火器位置坐标和工人组坐标场景")
                .setContentSize(14)
                .setIsCancel(true)
                .setLeftText("取消")
                .setLeftTextColor(getResources().getColor(R.color.logger_hint))
                .setRightText("允许使用")
                .setRightTextColor(getResources().getColor(R.color.app_color))
                .setOnClickListener(new SmartDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.cancel();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.cancel();
                        checkLocationPermissions();
                    }
                })
                .build()
                .show();


    }

    /**
     * PermissionX runs the system request; for denials it can show a reason dialog, or a dialog
     * that forwards the user to Settings, both tinted with the given colours.
     */
    private void checkLocationPermissions() {
        PermissionX.init(this)
                .permissions(AppPermissionManager.PERMISSIONS_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                        explainScope.showRequestReasonDialog(deniedList
                                , "当前需要您同意以下权限才能正常使用", "确定", "取消");
                    }
                })
                .setDialogTintColor(Color.parseColor("#008577"), Color.parseColor("#83e8dd"))
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                        forwardScope.showForwardToSettingsDialog(deniedList
                                , "您需要在“设置”中手动允许必要的权限", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    // Only a full grant applies the location style; a partial grant is handled
                    // like a denial and ends with a toast.
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            showLocationStyle();
                        } else {
                            ToastUtils.showShort("请前往设置手动开启定位权限");
                        }
                    }

                });
    }

    @Override
    protected void initData() {
        super.initData();
        getDevList(groupId);
        getCurrentDev(groupId);
    }

    /**
     * Loads the group summary and fills the header texts; it is sent independently of getDevList,
     * so either response may arrive first.
     */
    private void getCurrentDev(String groupId) {
        String token = UserCache.getInstance().getToken();
        // The default site id comes from the cached user data and is sent as site_id with the
        // token.
        String id = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/getGroupInfo/")
                .tag(this)
                .addParams("token", token)
                .addParams("group_id", groupId)
                .addParams("site_id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                genericException(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                LocationDetailBean bean = GsonUtil.json2Bean(response, LocationDetailBean.class);
                // Code "00" marks success; any other code shows the server message as a toast and
                // leaves the header unchanged.
                if (bean.getCode().equals("00")) {
                    setCurDev(bean.getInfo().getGroup_info());
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    /**
     * Relation, person and device info go into three text views, and the period is joined as
     * start~end, e.g. "08:00~17:00".
     */
    private void setCurDev(LocationDetailBean.InfoBean.GroupInfoBean info) {
        viewDataBinding.tvGroupName.setText(info.getRelation());
        viewDataBinding.tvUserName.setText(info.getPerson_info());
        viewDataBinding.tvSubName.setText(info.getDev_info());
        viewDataBinding.tvDate.setText(info.getStart_time() + "~" + info.getEnd_time());
        // The note view is made visible only for a non-empty description; otherwise it keeps its
        // layout visibility.
        if (!CommonUtils.isEmpty(info.getDesc())) {
            viewDataBinding.tvDesc.setVisibility(View.VISIBLE);
            viewDataBinding.tvDesc.setText("备注  " + info.getDesc());
        }
    }

    /**
     * Fetches the group's location list; on success the list goes through setDevList to marker
     * drawing and camera framing.
     */
    private void getDevList(String groupId) {
        String token = UserCache.getInstance().getToken();
        String id = UserCache.getInstance().getUserLocalData().getUserInfo().getDefault_site_id();
        OkHttpUtils
                .post()
                .url("https://service.example/api//Location/getGroupLocation/")
                .tag(this)
                .addParams("token", token)
                .addParams("group_id", groupId)
                .addParams("site_id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                genericException(e);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.json(response);
                // The TypeToken keeps the generic argument DevBean, so Gson builds the nested info
                // and location list as typed beans.
                Type type = new TypeToken<CommonResponse<DevBean>>() {
                }.getType();
                CommonResponse<DevBean> bean = new Gson().fromJson(response, type);
                if (bean.getCode().equals("00")) {
                    setDevList(bean.getInfo().getLocation_list());
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    /**
     * Appends one position to latLngsList, the list that getMax scans later.
     */
    private void getPoints(double latitude, double longitude) {
        LatLng latlng = new LatLng(latitude, longitude);
        latLngsList.add(latlng);
    }

    /**
     * 在地图上标注位置
     **/
    private void showCurDevPosition(List<DevBean.LocationListBean> mListBeans) {
        // Clearing first means the position list holds only this response. Each item then gets a
        // marker. The four steps after the loop must run in this order: bounds, then distance from
        // the bounds, then zoom from the distance, then centre from the bounds.
        latLngsList.clear();
        for (int i = 0; i < mListBeans.size(); i++) {
            DevBean.LocationListBean listBean = mListBeans.get(i);
            // The item's own lat/lng corrections are added before drawing, e.g. 30.1000 + 0.0050
            // gives 30.1050. The same corrected values go to both the position list and the
            // marker.
            double latitude=listBean.getLat()+listBean.getBaidu_lat_xz();
            double longitude=listBean.getLng()+listBean.getBaidu_lng_xz();
            getPoints(latitude,longitude);
             markMap(listBean.getType(),latitude,longitude,listBean.getName());

        }
        getMax();
        calculateDistance();
        getLevel();
        setCenter();
    }

    /**
     * Adds one labelled marker: type 1 gets the user icon and user label colour, and every other
     * type gets the device ones.
     */
    private void markMap(int type,double latitude, double longitude,String name){
        LatLng latlng = new LatLng(latitude, longitude);
        bitmap = BitmapDescriptorFactory.fromResource(type==1?R.mipmap.icon_location_user:R.mipmap.icon_location_dev);
        //  titleOptions用于设置marker点文字
        titleOptions = new TitleOptions()
                .text(name)
                .titleFontColor(getResources().getColor(R.color.app_white))
                .titleBgColor(type==1?getResources().getColor(R.color.location_text_user_bg_color):getResources().getColor(R.color.location_text_dev_bg_color))
                .titleFontSize(32);
        // With collision joining and priority 2, overlapping markers yield to those of higher
        // priority. Forced display keeps markers drawn regardless of the visible area, and no add
        // animation is used.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latlng)
                .titleOptions(titleOptions)
                .icon(bitmap)
                .alpha(0.8f)
                .isJoinCollision(true)//设置多个marker重叠时，显示优先级高的
                .isForceDisPlay(true) //覆盖物是否绘制不受地图绘制区域限制
                .priority(2) //覆盖物的层级优先级，设置的值越大，层级越高
                .animateType(MarkerOptions.MarkerAnimateType.none);
        mBaiduMap.addOverlay(markerOptions);
    }
    TitleOptions titleOptions;
    /**
     * Appends one point, then marks every stored point with the icon for the given type.
     */
    private void setMapUi(int type,double latitude, double longitude,String name) {
        getPoints(latitude,longitude);
        showMakerMap(type,name);
    }

    /**
     * Draws one grow-animated marker per stored position, all using the icon for the given type.
     */
    private void showMakerMap(int type,String name) {
        bitmap = BitmapDescriptorFactory.fromResource(type==1?R.mipmap.icon_location_user:R.mipmap.icon_location_dev);

        //  titleOptions用于设置marker点文字
        titleOptions = new TitleOptions()
                .text(name)
                .titleFontColor(getResources().getColor(R.color.app_white))
                .titleBgColor(type==1?getResources().getColor(R.color.location_text_user_bg_color):getResources().getColor(R.color.location_text_dev_bg_color))
                .titleFontSize(32);

        for (int index = 0; index < latLngsList.size(); index++) {
            //  位置、icon是必须设置的
            option = new MarkerOptions()
                    .icon(bitmap)
                    .position(latLngsList.get(index));
            //  以动画方式添加图层
            option.animateType(MarkerOptions.MarkerAnimateType.grow);
            mBaiduMap.addOverlay(option);
            //  设置Marker的层级
            option.zIndex(index);
        }
    }

    /**
     * Copies every stored position into the per-axis lists and takes their extremes.
     * Collections.max and min throw on an empty list, and setDevList returns early on an empty
     * response before reaching this.
     */
    private void getMax() {
        for (int i = 0; i < latLngsList.size(); i++) {
            double latitude = latLngsList.get(i).latitude;
            double longitude = latLngsList.get(i).longitude;
            latitudeList.add(latitude);
            longitudeList.add(longitude);
        }
        maxLatitude = Collections.max(latitudeList);
        minLatitude = Collections.min(latitudeList);
        maxLongitude = Collections.max(longitudeList);
        minLongitude = Collections.min(longitudeList);
    }

    /**
     * Measures from the corner at maximum latitude and longitude to the corner at minimum latitude
     * and longitude.
     */
    private void calculateDistance() {
        distance = GeoHasher.GetDistance(maxLatitude, maxLongitude, minLatitude, minLongitude);
    }

    /**
     * Picks the first scale step larger than distance*1000 and maps its index i to zoom 24 - i.
     * For distance 0.3 the value is 300; the first larger step is 500 at index 5, so the zoom is
     * 19. Distance 3 gives 3000, step 5000 at index 8, zoom 16. A single point gives 0, index 0,
     * zoom 24. If no step is larger, the zoom is left unchanged.
     */
    private void getLevel() {
        double[] scaleSteps = new double[]{10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        Log.i("info", "maxLatitude==" + maxLatitude + ";minLatitude==" + minLatitude + ";maxLongitude==" + maxLongitude + ";minLongitude==" + minLongitude);
        Log.i("info", "distance==" + distance);
        for (int i = 0; i < scaleSteps.length; i++) {
            if (scaleSteps[i] - distance * 1000 > 0) {
                level = 18 - i + 6;
                // The zoom is set at once, without animation, before setCenter animates the pan.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().zoom(level).build()));
                break;
            }
        }
    }


    private void setCenter() {

        // Midpoint of the bounding box; e.g. latitudes 30.0 and 32.0 give 31.0.
        center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
        Log.i("info", "center==" + center);
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
        // Pans to the centre over 500 ms.
        mBaiduMap.animateMapStatus(mapStatusUpdate,500);
    }

    /**
     * Holds the latest location list from the server and is replaced on each successful response.
     */
    private List<DevBean.LocationListBean> mListBeans=new ArrayList<>();
    private void setDevList(List<DevBean.LocationListBean> info) {
        // An empty or missing list shows a toast and stops here, so earlier markers and the camera
        // stay as they were.
        if(CommonUtils.isEmpty(info)){
            ToastUtils.showShort("未获取到相关坐标");
            return;
        }
        mListBeans.clear();
        mListBeans.addAll(info);
        showCurDevPosition(mListBeans);
    }

    /**
     * Thin subclass that passes all five arguments unchanged to MyLocationConfiguration.
     */
    public class LocationStyleConfiguration extends MyLocationConfiguration {

        public LocationStyleConfiguration(MyLocationConfiguration.LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker, int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
            super(locationMode, enableDirection, customMarker, accuracyCircleFillColor, accuracyCircleStrokeColor);
        }
    }

    /**
     * Switches the my-location layer to compass mode, with the custom icon, direction disabled,
     * and the given accuracy-circle fill and stroke colours. Location fixes are requested in
     * initMapView whether or not this runs.
     */
    private void showLocationStyle() {
        //定义地图上的位置图标
        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.COMPASS;
        BitmapDescriptor myIcon =
                BitmapDescriptorFactory.fromResource(R.mipmap.location_img);//图片可自己设计
        //创建LocationStyleConfiguration对象
        LocationStyleConfiguration styleConfiguration = new LocationStyleConfiguration(
                locationMode, false, myIcon, 0xAAFFFF88, 0xAA00FF00);
        mBaiduMap.setMyLocationConfiguration(styleConfiguration);
    }


    /**
     * The MapView follows the activity's resume and pause through these forwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewDataBinding.mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDataBinding.mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop location updates, turn off the my-location layer, destroy the
        // MapView, then call the superclass.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        viewDataBinding.mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Sets up the map (normal type, my-location layer, indoor maps, background colour, rotation
     * gestures off), then creates, configures and starts the LocationClient.
     */
    private void initMapView() {
        // 获取地图控件引用
        mBaiduMap = viewDataBinding.mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置室内图
        mBaiduMap.setIndoorEnable(true);
        mBaiduMap.setMapBackgroundColor(getResources().getColor(R.color.colorAccent));
        // 禁用旋转手势
        mMapUiSettings = mBaiduMap.getUiSettings();
        mMapUiSettings.setRotateGesturesEnabled(false);

        // Any exception while creating or starting the client is only printed, and the map still
        // works without live location.
        try {
            // 定位初始化
            mLocationClient = new LocationClient(this);

            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setOpenGps(true); // 打开GPS
            locationOption.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a fix every 10000 ms, which is every 10 seconds, in bd09ll coordinates,
            // with address and location description included.
            locationOption.setScanSpan(10000);//定位间隔 10 秒
            locationOption.setIsNeedAddress(true);
            //可选，设置是否需要地址信息，默认不需要
            locationOption.setIsNeedLocationDescribe(true);
            //可选，设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);
            //可选，设置是否需要设备方向结果
            locationOption.setLocationNotify(false);
            //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);
            //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在
            // stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            locationOption.setIsNeedLocationDescribe(true);
            //可选，默认false，设置是否需要位置语义化结果
            mLocationClient.setLocOption(locationOption);
            mLocationClient.start();// 开始定位

            // 注册定位监听接口
            mMyLocationListener = new MyLocationListener();
            // The listener is registered right after start(); every fix it receives goes to
            // onReceiveLocation.
            mLocationClient.registerLocationListener(mMyLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 定位监听接口
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Called for each fix. It copies the coordinates into mLatitude and mLongitude and logs
         * them with the address parts. Then it passes the accuracy radius, direction and position
         * to the my-location layer.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLatitude = location.getLatitude();// 纬度
            mLongitude = location.getLongitude();// 经度
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            Log.e("定位经纬度", mLatitude + "-----" + mLongitude);
            Log.e("定位地址", province + "-----" + city + "----" + district);
            // mapView 销毁后不再处理新接收的位置
            if (location == null || viewDataBinding.mapView == null) {
                return;
            }
            // The location data is built from the fix (accuracy radius, direction, latitude and
            // longitude) and handed to the map's my-location layer.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // The layer draws this position in the style set by showLocationStyle, if that has
            // run.
            mBaiduMap.setMyLocationData(locData);

        }
    }
}
