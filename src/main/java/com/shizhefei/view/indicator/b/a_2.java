package com.shizhefei.view.indicator.b;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.j;

public class a_2 implements j
{
    private com.shizhefei.view.a.a_2 c;
    private float a = -1;
    private float b = -1;
    private float d = -1;
    private boolean e = false;

    public TextView a(View view, int position)
    {
        return (TextView) view;
    }

    public final a_2 a(int startColor, int endColor)
    {
        this.c = new com.shizhefei.view.a.a_2(endColor, startColor, 100);
        return this;
    }

    public final a_2 a(Context context, int startColorRes, int endColorRes)
    {
        Resources resources = context.getResources();
        int startColor = resources.getColor(startColorRes);
        int endColor = resources.getColor(endColorRes);
        a(startColor, endColor);
        return this;
    }

    @Override
    public void a(View view, int position, float scale)
    {
        TextView textView = a(view, position);
        if (this.c != null)
        {
            int color = this.c.a((int) (scale * 100));
            textView.setTextColor(color);
        }
        if (this.b > 0 && this.a > 0)
        {
            if (e)
            {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, b + d * scale);
            }
            else
            {
                textView.setTextSize(b + d * scale);
            }
        }
    }

}
