/*
 * Abstract binding for the map screen that exposes the MapView, the NavigationBar and five
 * TextViews as public final fields, set once by the protected constructor. A subclass resolves the
 * views from the inflated layout, and no binding variables are declared.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.lantatra.mapapp.app.weight.NavigationBar;

/**
 * Binding for R.layout.activity_map: the map and the group's info panel.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
    /**
     * The binding never calls the MapView lifecycle methods such as onResume, onPause and
     * onDestroy, so the owning screen has to forward them.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final NavigationBar navigation;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvSubName;
    @NonNull
    public final TextView tvUserName;

    /**
     * Parameters follow field order, which differs from the slot order in ActivityMapBindingImpl;
     * that class passes 0 observed fields.
     */
    protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MapView mapView, NavigationBar navigation, TextView tvDate, TextView tvDesc,
            TextView tvGroupName, TextView tvSubName, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.navigation = navigation;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvGroupName = tvGroupName;
        this.tvSubName = tvSubName;
        this.tvUserName = tvUserName;
    }
}
