/*
 * Abstract binding for the login screen. It holds the agreement image and the two
 * ClearWriteEditText inputs as public fields, plus the bindable loginListener that click handling
 * reads. Subclasses supply the views through the constructor and implement setLoginListener.
 */
package com.lantatra.mapapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantatra.mapapp.app.ui.LoginActivity;
import com.lantatra.mapapp.app.weight.ClearWriteEditText;

/**
 * Binding for R.layout.activity_login; clicks go to the loginListener variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgRegisterAgree;
    @NonNull
    public final ClearWriteEditText textPhone;
    @NonNull
    public final ClearWriteEditText textPwd;

    /**
     * Null until setLoginListener runs; ActivityLoginBindingImpl ignores clicks while it is null.
     */
    @Bindable
    protected LoginActivity.LoginEventListener mLoginListener;

    /**
     * View parameters follow field order; ActivityLoginBindingImpl passes 0 observed fields.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgRegisterAgree, ClearWriteEditText textPhone, ClearWriteEditText textPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRegisterAgree = imgRegisterAgree;
        this.textPhone = textPhone;
        this.textPwd = textPwd;
    }

    /**
     * Implementations store the listener and notify observers of the change.
     */
    public abstract void setLoginListener(@Nullable LoginActivity.LoginEventListener loginListener);
}
