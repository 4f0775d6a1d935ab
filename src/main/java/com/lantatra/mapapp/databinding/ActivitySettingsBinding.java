/*
 * Abstract binding for the settings screen, exposing twenty views as public final fields along
 * with a bindable SettingListener. The protected constructor stores each view as given. A subclass
 * resolves the views from the inflated layout and implements setListener.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.app.ui.SettingsActivity;
import com.lantatra.mapapp.app.weight.NavigationBar;
import com.suke.widget.SwitchButton;

/**
 * Binding for R.layout.activity_settings; view parameters come in field (alphabetical) order.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigation;
    /**
     * The five RelativeLayout fields are rlAbout, rlDialog, rlMsNotice, rlShare and rlVersion.
     */
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final RelativeLayout rlDialog;
    @NonNull
    public final RelativeLayout rlMsNotice;
    @NonNull
    public final RelativeLayout rlShare;
    @NonNull
    public final RelativeLayout rlVersion;
    /**
     * SwitchButton comes from the com.suke.widget library rather than the platform, so its state
     * and listener API are that library's.
     */
    @NonNull
    public final SwitchButton switchWidget1;
    @NonNull
    public final SwitchButton switchWidget2;
    @NonNull
    public final TextView textLoginOut;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvDialogTrip;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvVersion;
    /**
     * view1 to view6 are typed only as View, so the binding gives no widget-specific access to
     * them without a cast.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;

    /**
     * Null until setListener is called.
     */
    @Bindable
    protected SettingsActivity.SettingListener mListener;

    /**
     * Twenty view parameters that a subclass must pass in exactly this order; neighbouring
     * parameters share a type, so a swap would compile but bind the wrong view.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar navigation, RelativeLayout rlAbout, RelativeLayout rlDialog,
            RelativeLayout rlMsNotice, RelativeLayout rlShare, RelativeLayout rlVersion,
            SwitchButton switchWidget1, SwitchButton switchWidget2, TextView textLoginOut,
            TextView tvAbout, TextView tvDialogTrip, TextView tvNotice, TextView tvShare,
            TextView tvVersion, View view1, View view2, View view3, View view4, View view5,
            View view6) {
        // _localFieldCount is the number of observed fields that ViewDataBinding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rlAbout = rlAbout;
        this.rlDialog = rlDialog;
        this.rlMsNotice = rlMsNotice;
        this.rlShare = rlShare;
        this.rlVersion = rlVersion;
        this.switchWidget1 = switchWidget1;
        this.switchWidget2 = switchWidget2;
        this.textLoginOut = textLoginOut;
        this.tvAbout = tvAbout;
        this.tvDialogTrip = tvDialogTrip;
        this.tvNotice = tvNotice;
        this.tvShare = tvShare;
        this.tvVersion = tvVersion;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    /**
     * Implementations store the listener and notify observers of the change.
     */
    public abstract void setListener(@Nullable SettingsActivity.SettingListener listener);
}
