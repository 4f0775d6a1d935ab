/*
 * Abstract binding for the device selection screen. It exposes the NavigationBar, the list and the
 * count text as public final fields, plus the bindable listener that receives the confirm button's
 * click. Subclasses supply the views and implement setListener.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.ui.SelectDevActivity;
import com.lantatra.mapapp.app.weight.NavigationBar;

/**
 * Binding for R.layout.activity_select_dev; the confirm button calls the listener variable.
 */
public abstract class ActivitySelectDevBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigation;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvCount;

    /**
     * Null until setListener is called; ActivitySelectDevBindingImpl ignores a click while it is
     * null.
     */
    @Bindable
    protected SelectDevActivity.SelectMakeSureClickListener mListener;

    /**
     * View parameters follow field order; ActivitySelectDevBindingImpl passes 0 observed fields.
     */
    protected ActivitySelectDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar navigation, RecyclerView recycler, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.recycler = recycler;
        this.tvCount = tvCount;
    }

    /**
     * Implementations store the listener and notify observers of id 1.
     */
    public abstract void setListener(@Nullable SelectDevActivity.SelectMakeSureClickListener listener);
}
