/*
 * Holds a general confirm dialog built from dialog_remind, with a title, content, an edit field
 * and negative and positive buttons. The constructor sets up the window, then looks up the views
 * and works out a fixed content text size. The setters change only the text, visibility or
 * listeners of those views. The dialog never dismisses itself, so button listeners must do it.
 */
package com.lantatra.mapapp.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.util.ScreenUtils;
import com.lantatra.mapapp.app.weight.ClearWriteEditText;

public class RemindDialog extends Dialog {

    public RemindDialog(final Context context) {
        super(context);

        // Runs before setContentView, because requestWindowFeature throws once content is set.
        initAttributes();

        final View root = LayoutInflater.from(context).inflate(R.layout.dialog_remind, null);

        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
        tvNegative = root.findViewById(R.id.tv_negative);
        tvPositive = root.findViewById(R.id.tv_positive);
        tvDesc = root.findViewById(R.id.tv_desc);
        // Computed once from ScreenUtils.dip2px(context, 16) and applied only by
        // setReSendMessageContent.
        contentTextSize = ScreenUtils.dip2px(context, 16);

        super.setContentView(root);
    }


    /**
     * Sets one shared listener on both buttons. A later setPositive or setNegative call replaces
     * that button's listener alone.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        tvNegative.setOnClickListener(onClickListener);
        tvPositive.setOnClickListener(onClickListener);
    }

    public void setPositiveOnClickListener(View.OnClickListener onClickListener) {
        tvPositive.setOnClickListener(onClickListener);
    }

    public void setNegativeOnClickListener(View.OnClickListener onClickListener) {
        tvNegative.setOnClickListener(onClickListener);
    }

    public void setHideTitle() {
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Unlike setContent, this also forces the content size. The value is applied as raw pixels
     * because it was already converted in the constructor.
     */
    public void setReSendMessageContent(CharSequence content){
        tvContent.setText(content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
    }
    public void setHideNegativeText(){
        tvNegative.setVisibility(View.GONE);
    }
    /**
     * Overrides Dialog.setTitle to write into the layout's title view. The window itself has no
     * title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setNegativeButtonName(CharSequence content) {
        tvNegative.setText(content);
    }

    public void setPositiveButtonName(CharSequence content) {
        tvPositive.setText(content);
    }

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvNegative;
    private TextView tvPositive;

    /**
     * Public so callers can read the entered text. Nothing in this class touches it beyond the
     * lookup.
     */
    public ClearWriteEditText tvDesc;
    private final int contentTextSize;


    private void initAttributes() {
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
}
