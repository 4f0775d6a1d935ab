/*
 * Concrete binding for the add-location-sub layout. It collects the layout's views into an 18-slot
 * array, hands them to the parent class, and creates six click callbacks, each tagged with a fixed
 * source id. A dirty-flag bitmask decides what executeBindings reapplies: invalidateAll sets 0x2,
 * which attaches the six click listeners, while setListener sets 0x1. Clicks route through
 * _internalCallbackOnClick, which reads mListener at click time and dispatches on the source id.
 * As a result, a listener swapped in later takes effect without the views being rewired.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantatra.mapapp.R;

public class ActivityAddLocationSubBindingImpl extends ActivityAddLocationSubBinding implements com.lantatra.mapapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 17 of the bindings array. Slots 0 to 6 are absent: they hold the
     * root and the six clickable text views, which mapBindings locates by their layout tags and
     * whose tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 7);
        sViewsWithIds.put(R.id.ll_group_name, 8);
        sViewsWithIds.put(R.id.tv_group_name_trips, 9);
        sViewsWithIds.put(R.id.et_group_name, 10);
        sViewsWithIds.put(R.id.ll_user_name, 11);
        sViewsWithIds.put(R.id.ll_sub_name, 12);
        sViewsWithIds.put(R.id.ll_start_time, 13);
        sViewsWithIds.put(R.id.ll_end_time, 14);
        sViewsWithIds.put(R.id.ll_current_range, 15);
        sViewsWithIds.put(R.id.et_location_range_value, 16);
        sViewsWithIds.put(R.id.ll_current_location, 17);
    }
    /**
     * The layout's root, slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The field suffix differs from the source id each callback carries: mCallback9 to mCallback14
     * wrap ids 1 to 6 in order. For example, mCallback13 wraps id 5, goes on tvLocationValue, and
     * ends in onGetLocationClick.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces it with 0x2. Every read
     * and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityAddLocationSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: index 0 through index 17, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddLocationSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. For example,
        // bindings[10] becomes etGroupName and bindings[1] becomes tvUserName. The 0 means there
        // are no observable local fields.
        super(bindingComponent, root, 0
            , (com.lantatra.mapapp.app.weight.ClearWriteEditText) bindings[10]
            , (com.lantatra.mapapp.app.weight.ClearWriteEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.lantatra.mapapp.app.weight.NavigationBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find these views during mapping. setRootTag then stores this
        // binding on the root so a later bind call can retrieve it.
        this.mboundView0.setTag(null);
        this.tvEndTimeValue.setTag(null);
        this.tvLocationValue.setTag(null);
        this.tvStartTimeValue.setTag(null);
        this.tvSubName.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 6);
        mCallback12 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of OR-ing it in, which drops a pending 0x1;
                // executeBindings has no branch for 0x1 anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll or setListener until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "listener" variable
        if (1 == variableId) {
            // A non-null object that is not an AddSubListener makes this cast throw
            // ClassCastException.
            setListener((com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener Listener) {
        // The field is written before notifyPropertyChanged, so observers that read getListener
        // see the new value.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // This sets only 0x1, so the next executeBindings rewires nothing. The new listener still
        // works because each click reads mListener.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields there is nothing to observe, so no change ever
        // triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setListener call
            // during this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
        // Runs only after invalidateAll. For example, the first pass sees 0x2 and attaches all six
        // listeners, while a later setListener leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvEndTimeValue.setOnClickListener(mCallback12);
            this.tvLocationValue.setOnClickListener(mCallback13);
            this.tvStartTimeValue.setOnClickListener(mCallback11);
            this.tvSubName.setOnClickListener(mCallback10);
            this.tvSubmit.setOnClickListener(mCallback14);
            this.tvUserName.setOnClickListener(mCallback9);
        }
    }
    /**
     * Dispatches by source id: 1 to selectUserListener, 2 to selectSubListener, 3 to
     * selectStartListener, 4 to selectEndtListener, 5 to onGetLocationClick, 6 to
     * submitClickListener. Any other id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // While no listener is set, a click on tvUserName does nothing.
                if (listenerJavaLangObjectNull) {
                    listener.selectUserListener();
                }
                break;
            }
            // Id 5 comes from tvLocationValue.
            case 5: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onGetLocationClick();
                }
                break;
            }
            // Id 6 comes from tvSubmit.
            case 6: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.submitClickListener();
                }
                break;
            }
            // Id 2 comes from tvSubName.
            case 2: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.selectSubListener();
                }
                break;
            }
            // Id 3 comes from tvStartTimeValue.
            case 3: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.selectStartListener();
                }
                break;
            }
            // Id 4 comes from tvEndTimeValue.
            case 4: {
                // localize variables for thread safety
                com.lantatra.mapapp.app.ui.AddLocationSubActivity.AddSubListener listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.selectEndtListener();
                }
                break;
            }
        }
    }
}
