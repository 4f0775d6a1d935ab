/*
 * Callback for taps on adapter rows. It receives the parent, the row view, the item and its
 * position.
 */
package com.lantatra.mapapp.app.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * Returning true consumes the long press. CommonAdapter passes this result back to the view
     * system.
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
