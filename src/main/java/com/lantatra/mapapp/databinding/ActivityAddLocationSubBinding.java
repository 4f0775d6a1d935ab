/*
 * Abstract data-binding class for the activity_add_location_sub layout. It holds final references
 * to the layout's named views and the bindable listener variable, and offers static factories that
 * create or attach a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_add_location_sub, and every bind overload ends in ViewDataBinding.bind with
 * the same layout id. A subclass finds the views, passes them to the constructor, and supplies
 * setListener.
 */
package com.lantatra.mapapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.ui.AddLocationSubActivity;
import com.lantatra.mapapp.app.weight.ClearWriteEditText;
import com.lantatra.mapapp.app.weight.NavigationBar;

public abstract class ActivityAddLocationSubBinding extends ViewDataBinding {
  @NonNull
  public final ClearWriteEditText etGroupName;

  @NonNull
  public final ClearWriteEditText etLocationRangeValue;

  @NonNull
  public final LinearLayout llCurrentLocation;

  @NonNull
  public final LinearLayout llCurrentRange;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llSubName;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvGroupNameTrips;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvStartTimeValue;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUserName;

  /**
   * Holds the click handler that the layout's bindings call. It is protected so the subclass's
   * setListener can write it, and it stays null until setListener runs, so getListener can return
   * null.
   */
  @Bindable
  protected AddLocationSubActivity.AddSubListener mListener;

  /**
   * Receives views that the subclass has already located and cast, and stores them unchanged.
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected ActivityAddLocationSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearWriteEditText etGroupName, ClearWriteEditText etLocationRangeValue,
      LinearLayout llCurrentLocation, LinearLayout llCurrentRange, LinearLayout llEndTime,
      LinearLayout llGroupName, LinearLayout llStartTime, LinearLayout llSubName,
      LinearLayout llUserName, NavigationBar navigation, TextView tvEndTimeValue,
      TextView tvGroupNameTrips, TextView tvLocationValue, TextView tvStartTimeValue,
      TextView tvSubName, TextView tvSubmit, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGroupName = etGroupName;
    this.etLocationRangeValue = etLocationRangeValue;
    this.llCurrentLocation = llCurrentLocation;
    this.llCurrentRange = llCurrentRange;
    this.llEndTime = llEndTime;
    this.llGroupName = llGroupName;
    this.llStartTime = llStartTime;
    this.llSubName = llSubName;
    this.llUserName = llUserName;
    this.navigation = navigation;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvGroupNameTrips = tvGroupNameTrips;
    this.tvLocationValue = tvLocationValue;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvSubName = tvSubName;
    this.tvSubmit = tvSubmit;
    this.tvUserName = tvUserName;
  }

  /**
   * The subclass implementation stores the listener, marks it dirty and requests a rebind, so
   * callers should use this instead of writing mListener.
   */
  public abstract void setListener(@Nullable AddLocationSubActivity.AddSubListener listener);

  @Nullable
  public AddLocationSubActivity.AddSubListener getListener() {
    return mListener;
  }

  /**
   * Uses the default DataBindingComponent. If attachToRoot is true and root is non-null, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ActivityAddLocationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLocationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and returns the binding typed to this class.
    return ViewDataBinding.<ActivityAddLocationSubBinding>inflateInternal(inflater, R.layout.activity_add_location_sub, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLocationSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLocationSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<ActivityAddLocationSubBinding>inflateInternal(inflater, R.layout.activity_add_location_sub, null, false, component);
  }

  /**
   * Binds a view tree that already exists. The view is expected to be the root of an
   * activity_add_location_sub layout, not a fresh inflation.
   */
  public static ActivityAddLocationSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLocationSubBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddLocationSubBinding)bind(component, view, R.layout.activity_add_location_sub);
  }
}
