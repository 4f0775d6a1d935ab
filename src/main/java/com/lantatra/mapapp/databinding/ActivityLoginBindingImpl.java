/*
 * Concrete login binding. mapBindings fills eight slots: the root at 0, the four tagged clickable
 * views at 1 to 4, and the three views with ids at 5 to 7, which go to the parent constructor.
 * Each clickable slot gets its own generated OnClickListener whose source id is the slot number,
 * and every click comes back to _internalCallbackOnClick, which chooses the listener method by
 * that number. The listeners are attached on the first binding pass, which is triggered by the
 * invalidate flag set in the constructor.
 */
package com.lantatra.mapapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.ui.LoginActivity;

/**
 * Slots 1 to 4 are the tagged clickable views (agreement link, privacy link, agree row, login
 * button); each click calls the loginListener method of the same number.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.lantatra.mapapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views with ids are listed here; slots 1 to 4 are found through binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_phone, 5);
        sViewsWithIds.put(R.id.text_pwd, 6);
        sViewsWithIds.put(R.id.img_register_agree, 7);
    }

    /**
     * Indexed by slot; entry 0 is the root, which gets no callback, so mCallbacks[0] stays null.
     */
    private final View[] mBoundViews = new View[5];
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[5];

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four tagged views and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.lantatra.mapapp.app.weight.ClearWriteEditText) bindings[5]
            , (com.lantatra.mapapp.app.weight.ClearWriteEditText) bindings[6]
            );
        // Clears each tag the layout used for mapping, and creates one callback per clickable slot
        // with its source id equal to the slot.
        for (int i = 0; i < 5; i++) {
            mBoundViews[i] = (View) bindings[i];
            mBoundViews[i].setTag(null);
            if (i > 0) {
                mCallbacks[i] = new com.lantatra.mapapp.generated.callback.OnClickListener(this, i);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit (flag 1), which is the bit executeBindings checks
            // before attaching the click listeners.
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
        // 2 is the id of the "loginListener" variable
        if (2 == variableId) {
            // A variable of any other type throws ClassCastException here.
            setLoginListener((LoginActivity.LoginEventListener) variable);
            return true;
        }
        return false;
    }

    public void setLoginListener(@Nullable LoginActivity.LoginEventListener LoginListener) {
        this.mLoginListener = LoginListener;
        synchronized(this) {
            // Marks flag 0 dirty; executeBindings never tests that bit, so the attached listeners
            // stay as they are.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 2, the loginListener variable.
        notifyPropertyChanged(2);
        // Schedules a binding pass; with only flag 0 set, the pass clears the flags and changes no
        // view.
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Callbacks read mLoginListener at click time, so they are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            // Starts at 1 to skip the root slot.
            for (int i = 1; i < 5; i++) {
                mBoundViews[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local so the whole dispatch uses one listener even if the field changes
        // meanwhile; a null listener makes the click a no-op.
        LoginActivity.LoginEventListener loginListener = mLoginListener;
        if (loginListener == null) {
            return;
        }
        // sourceId is the slot number given at construction: 1 calls onTextClick, 2
        // onServiceClick, 3 onBtnClick and 4 loginClick; any other value does nothing.
        switch(sourceId) {
            case 1:
                loginListener.onTextClick();
                break;
            case 2:
                loginListener.onServiceClick();
                break;
            case 3:
                loginListener.onBtnClick();
                break;
            case 4:
                loginListener.loginClick();
                break;
        }
    }

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x2 before the first
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginListener
        flag 1 (0x2L): null
    flag mapping end*/
}
