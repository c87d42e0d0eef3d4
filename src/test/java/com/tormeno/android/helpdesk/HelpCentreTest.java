/*
 * Runs the help centre from the login screen against a test backend. The help screen loads article
 * lists into a pager whose tab labels come from the server, opens an article in a web view, and
 * offers the service phone in a dialog that starts a dial intent. The login screen also opens the
 * fee-standard picture and the about page. Each screen is built from the intent its caller just
 * started, read through the shadow's getNextStartedActivity, so every read has to follow its click
 * in order.
 */
package com.tormeno.android.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.AboutActivity;
import com.tormeno.android.ui.HelpActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.list.QuestionAnswerActivity;
import com.tormeno.android.xgmessage.MessageCentreTest;
import com.tormeno.backend.Backend;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J23: the help centre from the login screen: article tabs, an article, the phone call, the fee standard, about. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {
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
    public void articlesPhoneFeeStandardAndAbout() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.contact_costumer_button).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View pager = help.findViewById(R.id.moretab_viewPager);
        // Article lists are fetched asynchronously; waiting for a known first-tab title also
        // ensures the tab labels read below have arrived.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(pager).contains("如何注册账号？"));
        List<String> texts = AppTestSupport.texts(help.findViewById(R.id.moretab_indicator));
        assertEquals(Arrays.asList("常见问题", "缴费说明", "关于我们"), texts);
        // The first tab has no further page, so the load-more row answers with the notMore toast
        // instead of adding rows.
        MessageCentreTest.find(pager, "加载更多").performClick();
        assertEquals(help.getString(R.string.notMore), ShadowToast.getTextOfLatestToast());
        // the second tab lists its own articles
        MessageCentreTest.find(help.findViewById(R.id.moretab_indicator), "缴费说明").performClick();
        // After the tab switch the pager shows the second list; the test waits for its title
        // before clicking it.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(pager).contains("服务费说明"));
        MessageCentreTest.find(pager, "服务费说明").performClick();
        QuestionAnswerActivity article = Robolectric.buildActivity(QuestionAnswerActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        WebView web = article.findViewById(R.id.webView);
        // Only the start of the URL is compared: the article path with id 22 and the name of the
        // current parameter, whose value is not checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(backend.baseUrl() + "/article/22?current="));

        // phone: the number the server gives, dialled without dashes
        help.findViewById(R.id.help_phone).performClick();
        TextView call = ShadowDialog.getLatestDialog().findViewById(R.id.call_btn);
        // The label is built from the number the backend returns, with its dashes kept.
        assertEquals("拨打客服电话：400-810-1234", call.getText().toString());
        call.performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dashes are dropped before the number goes into the tel: URI, so 400-810-1234 becomes
        // tel:4008101234; ACTION_DIAL only opens the dialler and places no call.
        assertEquals("tel:4008101234", dial.getDataString());

        // fee standard: the picture the server names
        login.findViewById(R.id.pay_measure_button).performClick();
        // The login screen is still alive behind the help screen, so its buttons can be clicked
        // here; the fee page reuses QuestionAnswerActivity and shows a picture instead of a web
        // view.
        QuestionAnswerActivity fee = Robolectric.buildActivity(QuestionAnswerActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ImageView picture = fee.findViewById(R.id.imageview);
        AppTestSupport.waitFor(() -> picture.getDrawable() != null);
        // The picture arrives asynchronously; a width of 720 shows that the downloaded picture
        // itself was decoded into the view.
        assertEquals(720, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // about: a licence picture opens large and closes on a tap
        login.findViewById(R.id.aboutus).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.zhizhaoImg).performClick();
        // Tapping the licence thumbnail shows the enlarged overlay; tapping the overlay sets it
        // GONE, so it takes no layout space.
        assertEquals(View.VISIBLE, about.findViewById(R.id.showLinear).getVisibility());
        about.findViewById(R.id.showLinear).performClick();
        assertEquals(View.GONE, about.findViewById(R.id.showLinear).getVisibility());
    }
}
