package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the launcher's guide pager on a first start, the intro, then login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageLeadsToLogin() {
        ActivityController<GuidePageActivity> c = Robolectric.buildActivity(GuidePageActivity.class).setup();
        GuidePageActivity guide = c.get();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.gudid_layout).getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        AppTestSupport.advance(100);
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.button1);
        start.performClick();
        assertTrue(UserPrefs.getBoolean2("isFirstStart"));
        AppTestSupport.advance(3000);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
