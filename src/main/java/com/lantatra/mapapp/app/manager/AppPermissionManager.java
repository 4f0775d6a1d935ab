/*
 * Groups of runtime permissions that are checked and requested together.
 */
package com.lantatra.mapapp.app.manager;

import android.Manifest;

public class AppPermissionManager {

    /**
     * BaseActivity.checkPermission returns true only when both location permissions are granted.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
