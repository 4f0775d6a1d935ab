/*
 * Concrete binding for activity_test_canlder, which declares no variables. It maps the layout's
 * views into a 19-slot array, hands them to ActivityTestCanlderBinding, and otherwise only tracks
 * whether a binding pass is pending. Slot 0 is the root RelativeLayout, stored as content, and
 * slots 1 to 18 come from the id table. invalidateAll and executeBindings only set and clear one
 * flag, because there is nothing to bind.
 */
package com.lantatra.mapapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.R;

public class ActivityTestCanlderBindingImpl extends ActivityTestCanlderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers run from 1 to 18; with slot 0 for the root, that makes the 19 entries requested
    // from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_week, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_left_back, 3);
    sViewsWithIds.put(R.id.tv_title_nme, 4);
    sViewsWithIds.put(R.id.ll_current_img, 5);
    sViewsWithIds.put(R.id.img_value, 6);
    sViewsWithIds.put(R.id.tv_env_name, 7);
    sViewsWithIds.put(R.id.ll_current_year, 8);
    sViewsWithIds.put(R.id.tv_current_year, 9);
    sViewsWithIds.put(R.id.emuiCalendar, 10);
    sViewsWithIds.put(R.id.childScrollview, 11);
    sViewsWithIds.put(R.id.tv_avg, 12);
    sViewsWithIds.put(R.id.tv_avg_trip, 13);
    sViewsWithIds.put(R.id.tv_week_day, 14);
    sViewsWithIds.put(R.id.lineChart, 15);
    sViewsWithIds.put(R.id.tv_min_and_max_value, 16);
    sViewsWithIds.put(R.id.tv_min_and_max_time, 17);
    sViewsWithIds.put(R.id.tv_min_time, 18);
  }

  public ActivityTestCanlderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityTestCanlderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the superclass parameter order, not slot order. For example, slot 11 is
    // the scroll view and goes first, and slot 0 is the root, passed as content.
    super(bindingComponent, root, 0
        , (com.lantatra.mapapp.app.weight.MyScrollView) bindings[11]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.necer.calendar.EmuiCalendar) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (com.github.mikephil.charting.charts.LineChart) bindings[15]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the root's tag once it has been located.
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; it stays set until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as accepted without storing anything, since the layout has no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flag; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
