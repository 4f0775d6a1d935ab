/*
 * Opens the map page for a group from a bare host activity. It waits until the markers and the
 * date range have been filled in, then reads the info panel, each marker's position and icon, and
 * the zoom and centre left on the map. The first test walks the location-permission flow: the
 * explanation dialog, the request, a granted result passed back by hand, the compass style, and a
 * simulated GPS fix reaching the map's location data. The second test grants permission before
 * opening, so no dialog appears, then moves one worker on the test server to show how the zoom
 * follows the markers' spread.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.google.gson.JsonObject;
import com.lantatra.mapapp.app.dialog.SmartDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/** Job 9: the map of a group: permission, info panel, markers, zoom and centre, my-location. */
public class MapTest extends AppTestBase {

    /**
     * Fine and coarse location are granted together, the way a device grants a location request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Waits for both the expected overlay count and the "~" that joins the two date ends, because
     * the page fills these after its data arrives.
     */
    private static MapActivity open(String groupId, int markers) {
        Activity host = start(Activity.class);
        MapActivity.startLocationPage(host, groupId);
        // next() returns the page that startLocationPage launched from the host activity.
        MapActivity map = (MapActivity) next(host);
        waitFor(() -> baiduMap(map).getOverlays().size() == markers && text(map, R.id.tv_date).contains("~"));
        return map;
    }

    private static BaiduMap baiduMap(Activity map) {
        return ((MapView) map.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Compares within 1e-9 because the expected values are sums of doubles.
     */
    private static void assertMarker(MarkerOptions m, double lat, double lng, int icon) {
        assertEquals(lat, m.getPosition().latitude, 1e-9);
        assertEquals(lng, m.getPosition().longitude, 1e-9);
        assertEquals(icon, m.getIcon().getResId());
    }

    private static void assertCompassStyle(BaiduMap map) {
        MyLocationConfiguration style = map.getMyLocationConfiguration();
        assertEquals(MyLocationConfiguration.LocationMode.COMPASS, style.locationMode);
        assertEquals(R.mipmap.location_img, style.customMarker.getResId());
    }

    @Test
    public void mapShowsTheGroupAndFollowsTheDevice() {
        login();
        MapActivity map = open("1", 3);
        BaiduMap baidu = baiduMap(map);

        assertEquals("塔吊作业组", text(map, R.id.tv_group_name));
        assertEquals("张伟", text(map, R.id.tv_user_name));
        assertEquals("定位终端02,塔吊监测仪", text(map, R.id.tv_sub_name));
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(10) + " 07:30~" + today.minusDays(1) + " 18:00", text(map, R.id.tv_date));
        assertEquals("备注  作业已完成", text(map, R.id.tv_desc));
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_desc).getVisibility());

        // The first overlay carries the user icon and the next two carry the device icon. Each
        // expected position is a base point plus that marker's own small offset, so the exact sums
        // are pinned.
        assertMarker((MarkerOptions) baidu.getOverlays().get(0), 30.5493 + 0.006, 114.2968 + 0.0066, R.mipmap.icon_location_user);
        assertMarker((MarkerOptions) baidu.getOverlays().get(1), 30.5479 + 0.0065, 114.3003 + 0.0071, R.mipmap.icon_location_dev);
        assertMarker((MarkerOptions) baidu.getOverlays().get(2), 30.557 + 0.0066, 114.3098 + 0.0072, R.mipmap.icon_location_dev);
        // The centre is the middle of the markers' bounding box. Latitudes run from 30.5544 (the
        // second marker) to 30.5636 (the third), giving 30.559. Longitudes run from 114.3034 (the
        // first) to 114.317 (the third), giving 114.3102.
        assertEquals(17f, baidu.getMapStatus().zoom, 0);
        assertEquals((30.5636 + 30.5544) / 2, baidu.getMapStatus().target.latitude, 1e-9);
        assertEquals((114.317 + 114.3034) / 2, baidu.getMapStatus().target.longitude, 1e-9);

        // Without permission the page first shows its explanation dialog, and the my-location
        // style stays unset until permission is granted.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof SmartDialog && explain.isShowing());
        assertEquals("定位权限使用说明", ((TextView) explain.findViewById(R.id.tv_title)).getText().toString());
        assertNull(baidu.getMyLocationConfiguration());
        explain.findViewById(R.id.tv_positive).performClick();
        waitFor(() -> shadowOf(map).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(LOCATION[0]));
        // The permission is granted in the shadow application, and the result is handed to the
        // page by hand because Robolectric does not answer the request on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitFor(() -> baidu.getMyLocationConfiguration() != null);
        assertCompassStyle(baidu);

        // This GPS fix travels through the location client to the map. The location data equals
        // the raw values, so no coordinate shift is applied on this path.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.55);
        fix.setLongitude(114.3);
        LocationManager manager = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        waitFor(() -> baidu.getLocationData() != null);
        assertEquals(30.55, baidu.getLocationData().latitude, 1e-9);
        assertEquals(114.3, baidu.getLocationData().longitude, 1e-9);
    }

    @Test
    public void grantedPermissionSetsTheStyleAndZoomFollowsTheSpread() {
        login();
        // Granting before the page opens makes it skip the explanation dialog and set the compass
        // style straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MapActivity tight = open("2", 3);
        assertNull(ShadowDialog.getLatestDialog());
        assertCompassStyle(baiduMap(tight));
        // Group 2's markers lie close together, which gives the closest zoom of 18.
        assertEquals(18f, baiduMap(tight).getMapStatus().zoom, 0);

        // The test server's data is live, so moving the first worker one degree north takes effect
        // when the page is opened again. The wider spread then drops the zoom to 10.
        JsonObject worker = server.getData().getAsJsonArray("workers").get(0).getAsJsonObject();
        worker.addProperty("lat", worker.get("lat").getAsDouble() + 1);
        assertEquals(10f, baiduMap(open("2", 3)).getMapStatus().zoom, 0);
    }
}
