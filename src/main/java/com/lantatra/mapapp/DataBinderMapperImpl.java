/*
 * Maps layout resource ids to generated binding classes for this module and back from root-view
 * tags to layout ids. LAYOUTS, filled once in the static block, is the shared table used by both
 * directions. getDataBinder looks up the layout name, checks that the view's tag matches it, and
 * only then builds the matching Impl. convertBrIdToString turns BR ids into names through
 * BR_NAMES. The multi-root overload always returns null, and collectDependencies returns an empty
 * list.
 */
package com.lantatra.mapapp;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.databinding.ActivityAddLocationSubBindingImpl;
import com.lantatra.mapapp.databinding.ActivityHomeBindingImpl;
import com.lantatra.mapapp.databinding.ActivityLoginBindingImpl;
import com.lantatra.mapapp.databinding.ActivityMapBindingImpl;
import com.lantatra.mapapp.databinding.ActivitySelectDevBindingImpl;
import com.lantatra.mapapp.databinding.ActivitySettingsBindingImpl;
import com.lantatra.mapapp.databinding.ActivityTestCanlderBindingImpl;
import com.lantatra.mapapp.databinding.ActivityWebServiceBindingImpl;
import com.lantatra.mapapp.databinding.FragmentEnviromentBindingImpl;
import com.lantatra.mapapp.databinding.FragmentHomeBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data-binding layout to its Impl; the root view's tag must be "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Position must equal the BR constant: index 0 is _all, 1 is listener and 2 is loginListener,
     * so reordering either side breaks name lookups.
     */
    private static final String[] BR_NAMES = {"_all", "listener", "loginListener"};
    /**
     * Key is the layout resource id and value is the layout's name. Both getDataBinder and
     * getLayoutId derive the expected tag from this value.
     */
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();

    static {
        // Runs once when the class loads, so the table is complete before any lookup.
        LAYOUTS.put(R.layout.activity_add_location_sub, "activity_add_location_sub");
        LAYOUTS.put(R.layout.activity_home, "activity_home");
        LAYOUTS.put(R.layout.activity_login, "activity_login");
        LAYOUTS.put(R.layout.activity_map, "activity_map");
        LAYOUTS.put(R.layout.activity_select_dev, "activity_select_dev");
        LAYOUTS.put(R.layout.activity_settings, "activity_settings");
        LAYOUTS.put(R.layout.activity_test_canlder, "activity_test_canlder");
        LAYOUTS.put(R.layout.activity_web_service, "activity_web_service");
        LAYOUTS.put(R.layout.fragment_enviroment, "fragment_enviroment");
        LAYOUTS.put(R.layout.fragment_home, "fragment_home");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout not in the table gives null, which signals that this mapper has no binding for
        // it.
        String name = LAYOUTS.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must be exactly "layout/" + name + "_0". For example, activity_home needs the
        // tag "layout/activity_home_0", and any other tag is rejected before a binding is built.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (name) {
            case "activity_add_location_sub":
                return new ActivityAddLocationSubBindingImpl(component, view);
            case "activity_home":
                return new ActivityHomeBindingImpl(component, view);
            case "activity_login":
                return new ActivityLoginBindingImpl(component, view);
            case "activity_map":
                return new ActivityMapBindingImpl(component, view);
            case "activity_select_dev":
                return new ActivitySelectDevBindingImpl(component, view);
            case "activity_settings":
                return new ActivitySettingsBindingImpl(component, view);
            case "activity_test_canlder":
                return new ActivityTestCanlderBindingImpl(component, view);
            case "activity_web_service":
                return new ActivityWebServiceBindingImpl(component, view);
            case "fragment_enviroment":
                return new FragmentEnviromentBindingImpl(component, view);
            // Only names taken from LAYOUTS reach this switch. The nine cases above leave
            // fragment_home as the single remaining name, so the default handles it.
            default:
                return new FragmentHomeBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not handled, so this overload always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A linear scan over the ten entries rebuilds each expected tag and returns the first
        // layout id that matches.
        for (int i = 0; i < LAYOUTS.size(); i++) {
            if (("layout/" + LAYOUTS.valueAt(i) + "_0").equals(tag)) {
                return LAYOUTS.keyAt(i);
            }
        }
        // 0 is returned when no layout matches the tag, including a null tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..2 give null instead of throwing, so an id of 3 or -1 has no name.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
