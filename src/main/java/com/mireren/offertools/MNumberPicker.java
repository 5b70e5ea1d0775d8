/*
 * Extends NumberPicker so that each child added as a TextView gets its text size from a dimension
 * resource, in pixels. Every addView overload first delegates to NumberPicker and then applies the
 * size to the added view.
 */
package com.mireren.offertools;

import app.util.ResourceUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

public class MNumberPicker extends NumberPicker {
    public MNumberPicker(Context context) {
        super(context);
    }

    public MNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    
    /**
     * Views that are not TextViews are left untouched; COMPLEX_UNIT_PX makes the resource
     * dimension count as raw pixels.
     */
    public void applyTextSize(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimension(R.dimen.picker_text_size));
        }
    }

    @Override
    public void addView(View v) {
        // The child is attached first, so the size is set on a view that already belongs to the
        // picker.
        super.addView(v);
        applyTextSize(v);
    }

    @Override
    public void addView(View v, int index) {
        super.addView(v, index);
        applyTextSize(v);
    }

    @Override
    public void addView(View v, int width, int height) {
        super.addView(v, width, height);
        applyTextSize(v);
    }

    @Override
    public void addView(View v, int index, ViewGroup.LayoutParams params) {
        super.addView(v, index, params);
        applyTextSize(v);
    }

    @Override
    public void addView(View v, ViewGroup.LayoutParams params) {
        super.addView(v, params);
        applyTextSize(v);
    }
}
