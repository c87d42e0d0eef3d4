/*
 * Drives GuidePageActivity under Robolectric against a backend that is started fresh for each test
 * and stopped after it. On a first start the four-page guide pager is shown, and the button on its
 * last page sets the isFirstStart flag; after the intro delay it opens the login screen. On later
 * starts the guide is hidden, and the stored username and password decide where the intro leads:
 * the mode chooser, the main tabs, or back to login. The update check runs as soon as the launcher
 * is created once a newer APK has been published on the backend.
 */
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
import org.robolectric.shadows.ShadowToast;

/** J1: the launcher's guide pager on a first start, the intro, auto-login with the stored login, the update check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Uses LoginTest's start-up, so every job test runs against the same kind of fresh
        // backend.
        backend = LoginTest.start();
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
        // Index 3 is the last of the four pages counted above. The short advance lets the pager
        // lay out that page before its button is looked up.
        pager.setCurrentItem(3);
        AppTestSupport.advance(100);
        // Relies on the pager's last child being the page just selected, because the pager also
        // keeps neighbouring pages as children.
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.button1);
        start.performClick();
        // The flag is already set by the click, before any time passes, so later launches skip the
        // guide.
        assertTrue(UserPrefs.getBoolean("isFirstStart"));
        // 3000 ms of virtual time covers the intro delay before the next screen is started.
        AppTestSupport.advance(3000);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the launcher after the first start and returns the screen it opens once the intro has played. */
    private Intent launch() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // GONE here depends on the caller having set isFirstStart first; launch is only called
        // after that.
        assertEquals(View.GONE, guide.findViewById(R.id.gudid_layout).getVisibility());
        AppTestSupport.advance(3000);
        // The launcher finishes only once its auto-login reply has been handled, so the routing
        // intent is already queued when this returns.
        AppTestSupport.waitFor(guide::isFinishing);
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void storedLoginOpensModeChoiceOrMainTabsAndAWrongOneLogin() throws Exception {
        AppTestSupport.register("dave_01", "13600000004", "abc123");
        UserPrefs.putBoolean("isFirstStart", true);
        UserPrefs.putString("username", "dave_01");
        UserPrefs.putString("password", "abc123");
        Intent next = launch();
        assertEquals(ModeChooseActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 is the extra used when the chooser opens straight after login; the social tab
        // opens it with 0, as ModeChooseTest shows.
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(Backend.token("dave_01"), UserPrefs.getAccessToken());
        assertEquals("13600000004", UserPrefs.getString("phone"));

        // Setting a payment type on the server is what moves the next launch from the chooser to
        // the main tabs with type 0.
        AppTestSupport.post("/app/user/updatePaymentType", "token=" + Backend.token("dave_01") + "&paymentType=1");
        next = launch();
        assertEquals(SocicalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));

        UserPrefs.putString("password", "abc999");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // The toast shows the server's own error text exactly as it was received.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionOnTheServerIsDownloaded() {
        // The three bytes are the whole download body that the app fetches once it sees the newer
        // version.
        Backend.publishApk("9.9.9", "修复若干问题", new byte[] { 1, 2, 3 });
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        // Passes only after the download has finished and the install toast has been shown;
        // waitFor keeps polling until then.
        AppTestSupport.waitFor(() -> "升级文件下载完成，开始安装新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
