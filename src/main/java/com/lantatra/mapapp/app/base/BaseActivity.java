/*
 * Base activity that inflates its layout through data binding and then runs the setup hooks in a
 * fixed order. It also gives subclasses shared helpers: network-error reporting, starting an
 * activity by class, checking a set of permissions, and back handling through one overridable
 * method.
 */
package com.lantatra.mapapp.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.orhanobut.logger.Logger;
import com.lantatra.mapapp.app.util.ToastUtils;

/**
 * 页面基类：绑定布局后依次调用 initView、initData
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B viewDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before initView and initData run, so both hooks can use
        // viewDataBinding without a null check.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutResID());
        initView();
        initData();
    }

    protected abstract int getLayoutResID();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 网络请求失败
     */
    protected void genericException(Exception e) {
        // A null exception is logged with a null message instead of throwing.
        Logger.e("请求失败: %s", e == null ? null : e.getMessage());
        ToastUtils.showShort("网络请求失败，请检查网络");
    }

    public void startActivity(Context context, Class<?> cls) {
        // Builds an explicit Intent from the given context and starts it from this activity.
        startActivity(new Intent(context, cls));
    }

    /**
     * 是否已获得全部权限
     */
    protected boolean checkPermission(String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission that is not granted. An empty array passes the
            // loop and returns true.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through onBackPressedSupport, so one override in a subclass
        // covers both the back key and any toolbar back that calls it.
        onBackPressedSupport();
    }

    /**
     * 返回键与标题栏返回的处理，子类可覆盖
     */
    public void onBackPressedSupport() {
        finish();
    }
}
