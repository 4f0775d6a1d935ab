/*
 * Builds a full-width, content-height dialog with a message and two buttons from
 * dialog_home_permission. The caller sets the text and one shared click listener.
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

public class HomeDialog extends Dialog {

    public HomeDialog(final Context context) {
        super(context);

        // Must precede setContentView, because requestWindowFeature fails after content is set.
        initAttributes();

        final View root = LayoutInflater.from(context).inflate(R.layout.dialog_home_permission, null, false);

        mTvOK = root.findViewById(R.id.tv_positive);
        mTvNo = root.findViewById(R.id.tv_negative);

        mTvContent = root.findViewById(R.id.tv_content);

        super.setContentView(root);
    }

    /**
     * These are final but declared below the constructor. Java still requires them to be assigned
     * there, which happens before any method can use them.
     */
    private final TextView mTvNo;
    private final TextView mTvOK;

    public TextView mTvContent;


    public void setContent(CharSequence content) {
        mTvContent.setText(content);
    }

    /**
     * Both buttons get the same listener, so the caller must tell them apart by view id and
     * dismiss the dialog itself.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mTvNo.setOnClickListener(onClickListener);
        mTvOK.setOnClickListener(onClickListener);
    }


    private void initAttributes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height wraps the content, so the dialog sizes to the layout and sits centred.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.RemindDialogAnimation;
        window.setAttributes(attributes);

        window.setBackgroundDrawable(new ColorDrawable());
    }
}
