/*
 * Concrete binding for the device selection screen. mapBindings fills five slots: the root at 0,
 * the tagged confirm button at 1 and three views with ids at 2 to 4. A single generated
 * OnClickListener with source id 1 is attached to the button on the first binding pass. Each click
 * is forwarded to whatever listener is set at that moment.
 */
package com.lantatra.mapapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.ui.SelectDevActivity;

/**
 * Slot 1 is the tagged confirm button, whose click calls listener.onSureClick().
 */
public class ActivitySelectDevBindingImpl extends ActivitySelectDevBinding implements com.lantatra.mapapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views with ids are listed; slot 1 is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    /**
     * Held here because the parent binding has no field for this view.
     */
    @NonNull
    private final View mboundView1;
    /**
     * Created once and reused; only executeBindings attaches it to the button.
     */
    private final View.OnClickListener mCallback1;

    public ActivitySelectDevBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the tagged button and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySelectDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // navigation comes from slot 2, recycler from 4 and tvCount from 3.
        super(bindingComponent, root, 0
            , (com.lantatra.mapapp.app.weight.NavigationBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        // Clears the tag the layout used for mapping.
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new com.lantatra.mapapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit, which is the one that makes executeBindings attach
            // mCallback1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the id of the "listener" variable
        if (1 == variableId) {
            // A value of any other type throws ClassCastException.
            setListener((SelectDevActivity.SelectMakeSureClickListener) variable);
            return true;
        }
        return false;
    }

    public void setListener(@Nullable SelectDevActivity.SelectMakeSureClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 0 is never tested in executeBindings, so setting a listener does not reattach
            // the click handler.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 1, the listener variable.
        notifyPropertyChanged(1);
        // Schedules a pass; with only flag 0 set, it just clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen under the lock, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass and after any invalidateAll; the same callback object is
        // reattached each time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local; sourceId is not checked because mCallback1 is the only callback,
        // and a null listener makes the click a no-op.
        SelectDevActivity.SelectMakeSureClickListener listener = mListener;
        if (listener != null) {
            listener.onSureClick();
        }
    }

    /**
     * invalidateAll in the constructor replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
