/*
 * Holds the RecyclerView and title TextView of the fragment_enviroment layout and provides static
 * factories to inflate or bind it. The plain overloads fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated Object-typed ones. Those reach
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_enviroment, which build the
 * concrete subclass that calls the protected constructor.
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

import com.lantatra.mapapp.R;

public abstract class FragmentEnviromentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEnvironment;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * Stores the two views as passed; both are annotated non-null, so the subclass must find both in
   * the layout.
   */
  protected FragmentEnviromentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvEnvironment, TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEnvironment = rvEnvironment;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public static FragmentEnviromentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEnviromentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnviromentBinding>inflateInternal(inflater, R.layout.fragment_enviroment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnviromentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEnviromentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnviromentBinding>inflateInternal(inflater, R.layout.fragment_enviroment, null, false, component);
  }

  public static FragmentEnviromentBinding bind(@NonNull View view) {
    // Binds to views already inflated from fragment_enviroment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEnviromentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnviromentBinding)bind(component, view, R.layout.fragment_enviroment);
  }
}
