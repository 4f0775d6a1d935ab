/*
 * Builds a title bar in code. The constructor adds a back label pinned to the left edge and a
 * title centred in the bar, and two methods let the screen set the back action and the title text.
 * Both children are created in the constructor and held in final fields, so they are never null
 * when those methods run.
 */
package com.lantatra.mapapp.app.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back text on the left (child 0) and a centred title (child 1), both white; the
 * layout gives the bar its height and background.
 */
public class NavigationBar extends RelativeLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        // The label text is fixed here, and no method changes it.
        mLeftView.setText("‹ 返回");
        mLeftView.setTextColor(Color.WHITE);
        // SP units, so the size follows the user's font-scale setting.
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels, truncated: density 3.0 gives 36, and density 2.625 gives 31.5, cut to
        // 31.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mLeftView.setPadding(padding, 0, padding, 0);
        // Full bar height, so the tap area spans the whole height, and CENTER_VERTICAL keeps the
        // text in the middle of it.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftView, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Long titles stay on one line instead of wrapping and growing the bar.
        mTitleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than on the space right of the back label, so a long
        // title can overlap that label.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);
    }

    /**
     * Replaces any earlier listener; passing null removes the click action.
     */
    public void onClickLeftView(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setMianTitle(String title) {
        mTitleView.setText(title);
    }
}
