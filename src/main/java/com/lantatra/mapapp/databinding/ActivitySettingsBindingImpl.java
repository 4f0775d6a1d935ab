/*
 * Connects the settings screen layout to a SettingsActivity.SettingListener. Construction maps the
 * layout's views into an array, hands them to the ActivitySettingsBinding superclass, and builds
 * four click callbacks numbered 1 to 4. The first binding pass, requested through invalidateAll,
 * attaches those callbacks to the about, share, version and login-out views.
 * _internalCallbackOnClick takes a callback number, reads the current mListener and calls the
 * matching listener method. mDirtyFlags is the state shared between the setters and
 * executeBindings, and it is only read or written under the instance lock.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantatra.mapapp.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.lantatra.mapapp.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 5 to 20 come from this table,
        // so the array needs 21 entries (highest slot plus one). Slots 0 to 4 are absent from the
        // table, so mapBindings fills them from the root and from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 5);
        sViewsWithIds.put(R.id.rl_ms_notice, 6);
        sViewsWithIds.put(R.id.tv_notice, 7);
        sViewsWithIds.put(R.id.switchWidget1, 8);
        sViewsWithIds.put(R.id.view_1, 9);
        sViewsWithIds.put(R.id.rl_dialog, 10);
        sViewsWithIds.put(R.id.tv_dialog_trip, 11);
        sViewsWithIds.put(R.id.switchWidget2, 12);
        sViewsWithIds.put(R.id.view_2, 13);
        sViewsWithIds.put(R.id.tv_about, 14);
        sViewsWithIds.put(R.id.view_3, 15);
        sViewsWithIds.put(R.id.view_5, 16);
        sViewsWithIds.put(R.id.tv_share, 17);
        sViewsWithIds.put(R.id.view_6, 18);
        sViewsWithIds.put(R.id.tv_version, 19);
        sViewsWithIds.put(R.id.view_4, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Click callbacks keyed by source number: 1 about, 2 share, 3 version, 4 login-out, matching
     * the cases of _internalCallbackOnClick. They are created once in the constructor and reused
     * on every binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Walks root with mapBindings into a 21-slot array using sViewsWithIds, then hands that array
     * to the private constructor.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes the views in the superclass's parameter order.
     * Slot numbers must agree with sViewsWithIds, or a cast fails or the wrong view is stored. The
     * 0 is the observed-field count, since nothing is observed.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lantatra.mapapp.app.weight.NavigationBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Slot 0 is the layout root; it is kept here because the superclass takes no reference to
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root and the four clickable views once they have been located, so
        // their tags are free for app code.
        this.rootLayout.setTag(null);
        this.rlAbout.setTag(null);
        this.rlShare.setTag(null);
        this.rlVersion.setTag(null);
        this.textLoginOut.setTag(null);
        // Records this binding on root so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules a rebind. The callbacks are already built at this
        // point, so that pass has them to attach.
        invalidateAll();
    }

    /**
     * Sets only flag 0x2, the full-rebind flag, and replaces any pending value. executeBindings
     * tests this flag before attaching the click callbacks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag is set, for example after setListener (0x1) or invalidateAll
     * (0x2), until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the listener and goes through setListener. Any other id leaves state
     * unchanged and returns false, so the caller knows it was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: listener
        if (1 == variableId) {
            setListener((com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks flag 0x1, notifies observers of property 1 and asks for a rebind.
     * The click callbacks read mListener at click time, so a new or null listener takes effect
     * without reattaching them.
     */
    public void setListener(@Nullable com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags under the lock, so a set made during this pass schedules another
     * pass instead of being lost. Callbacks are attached only when 0x2 is set, so a pass caused
     * only by setListener (0x1) leaves them as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener listener = mListener;
        if ((dirtyFlags & 0x2L) != 0) {

            this.rlAbout.setOnClickListener(mCallback1);
            this.rlShare.setOnClickListener(mCallback2);
            this.rlVersion.setOnClickListener(mCallback3);
            this.textLoginOut.setOnClickListener(mCallback4);
        }
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by callback number; a number outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // mListener was read once into a local, so the check and the call use the same
                // reference even if setListener runs in between. With no listener set, the click
                // is dropped rather than throwing.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onAboutClick();
                }
                break;
            }
            // Callback 2, which executeBindings attaches to rlShare.
            case 2: {
                // localize variables for thread safety
                // listener
                com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onShareClick();
                }
                break;
            }
            // Callback 3, which executeBindings attaches to rlVersion.
            case 3: {
                // localize variables for thread safety
                // listener
                com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onVersionClick();
                }
                break;
            }
            // Callback 4, which executeBindings attaches to textLoginOut.
            case 4: {
                // localize variables for thread safety
                // listener
                com.lantatra.mapapp.app.ui.SettingsActivity.SettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onLoginOutClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
