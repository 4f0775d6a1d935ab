/*
 * A two-button dialog configured through a Builder. The Builder only collects values, and build
 * passes it to the constructor, which inflates dialog_smart first and then pushes each value into
 * the views. The dialog itself handles clicks on both buttons and forwards them, by view id, to
 * one OnDialogClickListener, passing the dialog so the listener can dismiss it. Nothing here
 * dismisses the dialog automatically.
 */
package com.lantatra.mapapp.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lantatra.mapapp.R;

/**
 * Implementing OnClickListener lets one onClick handle both buttons.
 */
public class SmartDialog extends Dialog implements View.OnClickListener {

    /**
     * Dialog标题
     */
    private String title;
    private TextView tvTitle;

    /**
     * Dialog内容
     */
    private String content;
    private TextView tvContent;
    private int contentTextSize;

    /**
     * Dialog左边按钮
     */
    private TextView tvLeft;
    private String leftText;
    private int leftColor;

    /**
     * Dialog右边按钮
     */
    private TextView tvRight;
    private String rightText;
    private int rightColor;

    /**
     * May be null, in which case button taps do nothing.
     */
    private OnDialogClickListener mClickListener;
    /**
     * False unless the builder set it, so an outside touch does not cancel the dialog by default.
     * The back key is governed separately by Dialog's cancelable flag, which is not changed here.
     */
    private boolean isCancel;

    private Context mContext;

    public SmartDialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        // Must run before the setters below, because they write into the views that initView looks
        // up.
        initView();
        this.title = builder.title;
        this.content = builder.content;
        this.contentTextSize = builder.contentTextSize;
        this.leftColor = builder.leftColor;
        this.rightColor = builder.rightColor;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.mClickListener = builder.mClickListener;
        this.isCancel = builder.isCancel;
        // The String argument resolves to the private setTitle(String) overload, not
        // Dialog.setTitle(CharSequence).
        setTitle(title);
        setContent(content);
        // A size or colour the builder never set stays as the layout gives it.
        if (contentTextSize != 0) setContentSize(contentTextSize);
        // TextView shows null text as empty, so an unset left or right label blanks the layout's
        // default text.
        setLeftText(leftText);
        setRightText(rightText);
        // A colour of 0 is fully transparent and falls into the unset case, so it cannot be
        // requested.
        if (leftColor != 0) setLeftTextColor(leftColor);
        if (rightColor != 0) setRightTextColor(rightColor);
        setIsCancel(isCancel);
    }

    private void initView() {
        // initAttributes calls requestWindowFeature, which must happen before setContentView.
        initAttributes();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_smart, null);
        //设置Content.
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);

        tvLeft = view.findViewById(R.id.tv_negative);

        tvRight = view.findViewById(R.id.tv_positive);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void setContent(String content) {
        tvContent.setText(content);
    }

    private void setContentSize(int size) {
        // The int is widened to TextView.setTextSize(float), which uses sp. For example, a builder
        // size of 18 gives 18sp.
        tvContent.setTextSize(size);
    }

    private void setLeftText(String content) {
        tvLeft.setText(content);
    }

    private void setRightText(String content) {
        tvRight.setText(content);
    }

    private void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    private void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    private void setIsCancel(boolean isCancel) {
        // Only controls outside touches. It leaves back-key cancelling unchanged.
        setCanceledOnTouchOutside(isCancel);
    }


    @Override
    public void onClick(View view) {
        // Dispatches by id. A view with any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_negative:
                if (mClickListener != null) {
                    mClickListener.onLeftClick(SmartDialog.this);
                }
                break;
            case R.id.tv_positive:
                if (mClickListener != null) {
                    mClickListener.onRightClick(SmartDialog.this);
                }
                break;
        }
    }

    /**
     * 设置相关属性
     */
    private void initAttributes() {
        // Gives a full-width, content-height window, centred, with RemindDialogAnimation and a
        // transparent background.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.RemindDialogAnimation;
        window.setAttributes(attributes);

        window.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Unset fields keep Java defaults: null text, 0 size and colours, false for cancel and a null
     * listener. The constructor treats the zeros as "keep the layout value".
     */
    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private int contentTextSize;
        private String leftText;
        private int leftColor;
        private String rightText;
        private int rightColor;
        private OnDialogClickListener mClickListener;
        private boolean isCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIsCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setContentSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setLeftTextColor(int color) {
            this.leftColor = color;
            return this;
        }

        public Builder setRightTextColor(int color) {
            this.rightColor = color;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener clickListener) {
            this.mClickListener = clickListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public SmartDialog build() {
            return new SmartDialog(this);
        }
    }

    /**
     * onLeftClick is tied to tv_negative and onRightClick to tv_positive. Both receive the dialog
     * so it can be dismissed.
     */
    public interface OnDialogClickListener {
        void onLeftClick(Dialog dialog);
        void onRightClick(Dialog dialog);
    }
}
