/*
 * Supplies RecyclerView item spacing by offsetting each item, without drawing anything into the
 * gap.
 */
package com.lantatra.mapapp.app.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.app.util.ScreenUtils;

/**
 * Leaves a 1dp gap below every item, whatever the orientation passed.
 */
public class RecycleViewDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerSize;

    public RecycleViewDecoration(Context context, int orientation) {
        // 1dp in pixels, rounded by ScreenUtils.dip2px: density 1.5 gives 1.5 + 0.5 = 2 px, and
        // density 2.75 gives 3 px. The value is computed once, at construction.
        mDividerSize = ScreenUtils.dip2px(context, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom edge is offset, so the gap shows whatever lies behind the items, and the
        // last item gets a gap too.
        outRect.set(0, 0, 0, mDividerSize);
    }
}
