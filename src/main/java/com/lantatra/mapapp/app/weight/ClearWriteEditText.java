/*
 * An AppCompatEditText with no added behaviour; its only constructor takes attributes, which is
 * the form used when a layout inflates the view.
 */
package com.lantatra.mapapp.app.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearWriteEditText extends AppCompatEditText {

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
