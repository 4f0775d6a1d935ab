/*
 * Base fragment that inflates its layout through data binding, runs initView before returning the
 * root view, and calls lazyLoad(true) on the first onResume. Error reporting matches the activity
 * base: it logs the message and shows a fixed toast.
 */
package com.lantatra.mapapp.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.app.util.ToastUtils;

/**
 * Fragment 基类：首次可见时调用 lazyLoad(true)
 */
public abstract class BaseSingleFragment<B extends ViewDataBinding> extends Fragment {

    protected B viewDataBinding;
    protected boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutResID(), container, false);
        initView();
        return viewDataBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the call. Within the shown code it is only ever set to true, so
        // later resumes skip lazyLoad.
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad(true);
        }
    }

    protected abstract int getLayoutResID();

    protected void initView() {
    }

    protected void lazyLoad(boolean initiative) {
    }

    protected void genericException(Exception e) {
        Logger.e("请求失败: %s", e == null ? null : e.getMessage());
        ToastUtils.showShort("网络请求失败，请检查网络");
    }
}
