/*
 * GridView that measures to the full height of its content instead of scrolling, so all rows show
 * inside a parent that scrolls.
 */
package com.welvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的GridView，可放在ListView的列表项中
 */
public class OpenGridView extends GridView {

    public OpenGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits the spec's size bits, with AT_MOST, lets the grid report the
        // height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
