/*
 * Abstract binding for the home screen layout that exposes five of its views as public final
 * fields. A concrete subclass resolves the views from the inflated layout and passes them to the
 * protected constructor, which stores them unchanged. No binding variables are declared.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_home: the title bar (site picker, title, settings) and the tab grid.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnToolbarBack;
    @NonNull
    public final LinearLayout llLeftBack;
    @NonNull
    public final LinearLayout llRightView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * View parameters follow field order; _localFieldCount is the number of observed fields, and
     * ActivityHomeBindingImpl passes 0.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnToolbarBack, LinearLayout llLeftBack, LinearLayout llRightView,
            RecyclerView recycler, TextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToolbarBack = btnToolbarBack;
        this.llLeftBack = llLeftBack;
        this.llRightView = llRightView;
        this.recycler = recycler;
        this.tvToolbarTitle = tvToolbarTitle;
    }
}
