/*
 * A chart marker that, each time the chart shows it, fills one TextView with the highlighted
 * entry's y value followed by a fixed unit string.
 */
package com.lantatra.mapapp.app.weight.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lantatra.mapapp.R;

/**
 * Chart marker showing the picked value with its unit.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;
    private final String unit;

    /**
     * layoutResource must contain a view with id tv_content; the lookup happens once here, and
     * that view is reused for every highlight.
     */
    public CustomMarkerView(Context context, int layoutResource, String unit) {
        super(context, layoutResource);
        this.unit = unit;
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Concatenating a float always shows a decimal part: y = 3 with unit "km" gives "3.0km".
        tvContent.setText(e.getY() + unit);
        // Called after setting the text, because MarkerView.refreshContent measures and lays out
        // the marker, which then sizes to the new text.
        super.refreshContent(e, highlight);
    }
}
