/*
 * Recolours and resizes a tab's text as an indicator transition moves it between unselected and
 * selected. setColor or setColorId must run first to build the gradient. onTransition then maps
 * the transition's scale to a gradient step and, when both sizes are positive, to a text size.
 */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator.OnTransitionListener;
import com.shizhefei.view.utils.ColorGradient;

public class OnTransitionTextListener implements OnTransitionListener
{
    private ColorGradient gradient;
    private float selectSize = -1;
    private float unSelectSize = -1;
    private float dFontSize = -1;
    private boolean isPx = false;

    /**
     * Casts the tab view straight to TextView, so a tab whose view is not a TextView throws
     * ClassCastException; subclasses can override it to return a TextView nested in the tab.
     */
    public TextView getTextView(View view, int position)
    {
        return (TextView) view;
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor)
    {
        // The 100 steps match the scale * 100 lookup in onTransition.
        this.gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public final OnTransitionTextListener setColorId(Context context, int selectColorRes, int unSelectColorRes)
    {
        Resources resources = context.getResources();
        int selectColor = resources.getColor(selectColorRes);
        int unSelectColor = resources.getColor(unSelectColorRes);
        setColor(selectColor, unSelectColor);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float scale)
    {
        TextView textView = getTextView(view, position);
        if (this.gradient != null)
        {
            // The cast truncates: scale 0.376 gives step 37.
            int color = this.gradient.getColor((int) (scale * 100));
            textView.setTextColor(color);
        }
        // Sizes apply only when both are positive; both start at -1, which leaves this branch off.
        if (this.unSelectSize > 0 && this.selectSize > 0)
        {
            if (isPx)
            {
                // Example: unSelectSize 14, dFontSize 4 and scale 0.5 give 16 px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + dFontSize * scale);
            }
            else
            {
                // Without a unit argument, setTextSize reads the value as sp.
                textView.setTextSize(unSelectSize + dFontSize * scale);
            }
        }
    }

}
