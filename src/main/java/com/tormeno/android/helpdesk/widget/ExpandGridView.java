/*
 * GridView that measures its height to fit every row instead of scrolling inside a bounded height.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/*
 * 描述：可展开的GridView
 */
public class ExpandGridView extends GridView {

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its mode bits;
        // with AT_MOST, GridView sums its rows' heights.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
