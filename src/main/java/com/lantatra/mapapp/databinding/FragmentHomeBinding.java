/*
 * Holds the list, refresh layout, empty-state text and title of the fragment_home layout and
 * provides static factories that inflate or bind it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed ones. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.fragment_home to create the concrete
 * binding, which fills every field through the protected constructor.
 */
package com.lantatra.mapapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lantatra.mapapp.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as the SmartRefreshLayout widget rather than as a platform view.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshlayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Stores the four views as passed; they arrive from the subclass in this order: recycler,
   * swipeRefreshlayout, tvEmpty, tvMainTitle.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SmartRefreshLayout swipeRefreshlayout, TextView tvEmpty,
      TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swipeRefreshlayout = swipeRefreshlayout;
    this.tvEmpty = tvEmpty;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from fragment_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding class is used for view.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
