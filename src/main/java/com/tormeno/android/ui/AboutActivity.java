/*
 * Shows the about screen: a title bar whose back icon is wired to AboutFinishListener, and two
 * thumbnails that open an enlarged picture in one shared overlay layout. onCreate sets the content
 * view before initViews, which looks up the views and routes taps on the thumbnails and the
 * overlay to onClick.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;

public class AboutActivity extends com.tormeno.android.ui.BaseActivity implements android.view.View.OnClickListener
{

    public AboutActivity()
    {
    }

    private void initViews()
    {
        Title_View title_view = (Title_View)findViewById(R.id.title);
        title_view.setTitleText(getString(R.string.aboutus));
        title_view.backIcon.setOnClickListener(new AboutFinishListener(this));
        showLayout = (LinearLayout)findViewById(R.id.showLinear);
        showImage = (ImageView)findViewById(R.id.imageShow);
        zhizhaoImage = (ImageView)findViewById(R.id.zhizhaoImg);
        xukeImage = (ImageView)findViewById(R.id.xukeImg);
        zhizhaoImage.setOnClickListener(this);
        xukeImage.setOnClickListener(this);
        // The overlay listens for taps itself, so tapping the enlarged picture hides it.
        showLayout.setOnClickListener(this);
    }

    /**
     * Tapping either thumbnail loads its large picture into one shared overlay and shows it. Tapping
     * the overlay hides it again, so only one picture is ever shown.
     */
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Taps on any other view are ignored.
        default:
            return;

        case R.id.zhizhaoImg: 
            showImage.setImageResource(R.drawable.zizhao_fangda);
            showLayout.setVisibility(View.VISIBLE);
            return;

        case R.id.xukeImg: 
            showImage.setImageResource(R.drawable.xukezheng_fangda);
            showLayout.setVisibility(View.VISIBLE);
            return;

        case R.id.showLinear: 
            showLayout.setVisibility(View.GONE);
            return;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The content view must be set before initViews, because findViewById returns null until
        // the layout is inflated.
        setContentView(R.layout.activity_about);
        initViews();
    }

    private ImageView zhizhaoImage;
    private ImageView xukeImage;
    private LinearLayout showLayout;
    private ImageView showImage;
}
