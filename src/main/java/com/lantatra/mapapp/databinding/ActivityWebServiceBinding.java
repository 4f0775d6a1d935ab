/*
 * Holds the navigation bar, web view and progress bar of the activity_web_service layout and
 * offers static factories to inflate or bind that layout. Each overload without a component
 * supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated Object-typed twin.
 * That twin calls ViewDataBinding's inflateInternal or bind with R.layout.activity_web_service,
 * which builds the concrete subclass that runs the protected constructor.
 */
package com.lantatra.mapapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.weight.NavigationBar;

public abstract class ActivityWebServiceBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressbar;

  /**
   * Keeps the three views as given; the subclass must pass them in this parameter order.
   */
  protected ActivityWebServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar navigation, WebView webView, ProgressBar webViewProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.webView = webView;
    this.webViewProgressbar = webViewProgressbar;
  }

  @NonNull
  public static ActivityWebServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWebServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebServiceBinding>inflateInternal(inflater, R.layout.activity_web_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWebServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebServiceBinding>inflateInternal(inflater, R.layout.activity_web_service, null, false, component);
  }

  public static ActivityWebServiceBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from activity_web_service.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWebServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebServiceBinding)bind(component, view, R.layout.activity_web_service);
  }
}
