/*
 * Declares the view references for the activity_test_canlder layout and the static factories that
 * inflate or bind it. Each factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_test_canlder, which creates the concrete subclass and runs the protected
 * constructor with the views found in the layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated Object-typed overloads. Every
 * field is final and set once, in the constructor.
 */
package com.lantatra.mapapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.necer.calendar.EmuiCalendar;
import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.weight.MyScrollView;

/**
 * Abstract, so instances come only from the inflate and bind factories.
 */
public abstract class ActivityTestCanlderBinding extends ViewDataBinding {
  @NonNull
  public final MyScrollView childScrollview;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final ImageView imgValue;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llCurrentImg;

  @NonNull
  public final LinearLayout llCurrentYear;

  /**
   * Held as a plain View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View llWeek;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgTrip;

  @NonNull
  public final TextView tvCurrentYear;

  @NonNull
  public final TextView tvEnvName;

  /**
   * Declared as an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvLeftBack;

  @NonNull
  public final TextView tvMinAndMaxTime;

  @NonNull
  public final TextView tvMinAndMaxValue;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvTitleNme;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * Stores each view as passed. Many parameters share a type, so a subclass that swaps two
   * TextViews still compiles but gets the wrong fields; the argument order must match this
   * parameter list exactly.
   */
  protected ActivityTestCanlderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyScrollView childScrollview, RelativeLayout content, EmuiCalendar emuiCalendar,
      ImageView imgValue, LineChart lineChart, LinearLayout llCurrentImg,
      LinearLayout llCurrentYear, View llWeek, Toolbar toolbar, TextView tvAvg,
      TextView tvAvgTrip, TextView tvCurrentYear, TextView tvEnvName, ImageView tvLeftBack,
      TextView tvMinAndMaxTime, TextView tvMinAndMaxValue, TextView tvMinTime, TextView tvTitleNme,
      TextView tvWeekDay) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.childScrollview = childScrollview;
    this.content = content;
    this.emuiCalendar = emuiCalendar;
    this.imgValue = imgValue;
    this.lineChart = lineChart;
    this.llCurrentImg = llCurrentImg;
    this.llCurrentYear = llCurrentYear;
    this.llWeek = llWeek;
    this.toolbar = toolbar;
    this.tvAvg = tvAvg;
    this.tvAvgTrip = tvAvgTrip;
    this.tvCurrentYear = tvCurrentYear;
    this.tvEnvName = tvEnvName;
    this.tvLeftBack = tvLeftBack;
    this.tvMinAndMaxTime = tvMinAndMaxTime;
    this.tvMinAndMaxValue = tvMinAndMaxValue;
    this.tvMinTime = tvMinTime;
    this.tvTitleNme = tvTitleNme;
    this.tvWeekDay = tvWeekDay;
  }

  /**
   * Inflates under root, attaching only if attachToRoot is true, with the default binding
   * component.
   */
  @NonNull
  public static ActivityTestCanlderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTestCanlderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for this layout id, typed as this class. A null root with
    // attachToRoot false gives a detached view tree.
    return ViewDataBinding.<ActivityTestCanlderBinding>inflateInternal(inflater, R.layout.activity_test_canlder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against one.
   */
  @NonNull
  public static ActivityTestCanlderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTestCanlderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestCanlderBinding>inflateInternal(inflater, R.layout.activity_test_canlder, null, false, component);
  }

  /**
   * Binds to a view tree that has already been inflated from this layout.
   */
  public static ActivityTestCanlderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTestCanlderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding class is created for view.
    return (ActivityTestCanlderBinding)bind(component, view, R.layout.activity_test_canlder);
  }
}
