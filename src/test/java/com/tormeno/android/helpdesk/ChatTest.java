/*
 * Walks through the customer-service chat from the login screen, with a test backend running and
 * the chat manager reset before each test. At login the app asks, through an AlertDialog started
 * for result, whether to connect; the test passes the dialog's result back by hand, because
 * Robolectric does not route results between activities it builds. From the help screen the chat
 * is opened and one message goes each way. The test then checks how an agent message is announced
 * in two states: with the help screen resumed it shows a badge and a short-lived notice, and with
 * it paused the SDK posts its own notification. A second test covers thumbnail scaling and a
 * drawable with no size.
 */
package com.tormeno.android.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.helpdesk.util.CommonUtils;
import com.tormeno.android.helpdesk.widget.BubbleImageView;
import com.tormeno.android.ui.HelpActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J24: online customer chat from the login screen, and the unread count of the agent's messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // The chat manager comes from getInstance, so without this its state would carry over from
        // one test to the next.
        EMChatManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chatWithTheAgentAndCountItsUnreadMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the chat account is made and the user agrees to connect
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // Taking the pending request here removes it, so the later getNextStartedActivity call on
        // the login screen returns the help screen.
        ShadowActivity.IntentForResult ask = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AlertDialog.class.getName(), ask.intent.getComponent().getClassName());
        AlertDialog dialog = Robolectric.buildActivity(AlertDialog.class, ask.intent).setup().get();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Hands the dialog's result code and intent back to the login screen, which completes the
        // agree step; the chat login asserted below depends on it.
        shadowOf(login).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        AppTestSupport.advance(10);
        assertTrue(com.easemob.chat.EMChat.getInstance().isLoggedIn());

        login.findViewById(R.id.contact_costumer_button).performClick();
        ActivityController<HelpActivity> helpc = Robolectric.buildActivity(HelpActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        HelpActivity help = helpc.get();
        help.findViewById(R.id.help_online).performClick();
        ActivityController<ChatActivity> chatc = Robolectric.buildActivity(ChatActivity.class, shadowOf(help).getNextStartedActivity());
        // The help screen is paused before the chat is set up, following the order Android uses
        // when one screen starts another, so the two are never resumed together.
        helpc.pause();
        ChatActivity chat = chatc.setup().get();
        ListView list = chat.findViewById(R.id.chat_list);
        chat.findViewById(R.id.chat_send).performClick(); // nothing typed: nothing sent
        assertEquals(0, list.getCount());
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("你好，怎么退款？");
        chat.findViewById(R.id.chat_send).performClick();
        // deliverTextMessage injects an incoming message as if that agent account had sent it; the
        // time advanced next lets it reach the list.
        EMChatManager.getInstance().deliverTextMessage("shebaokefu01", "您好，请在订单详情里申请退款。");
        AppTestSupport.advance(10);
        assertEquals(List.of("你好，怎么退款？", "您好，请在订单详情里申请退款。"), AppTestSupport.texts(list));
        // The input is emptied after a successful send, so a second tap would not send the same
        // text again.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());

        // back on the help screen the agent's next message is counted
        chatc.pause().stop().destroy();
        // The chat is destroyed first so that only the help screen is in front to count the next
        // message.
        helpc.resume();
        EMChatManager.getInstance().deliverTextMessage("shebaokefu01", "还有其他问题吗？");
        AppTestSupport.advance(10);
        TextView badge = help.findViewById(R.id.msgnum_text);
        // One message arrived while the help screen was resumed, so the badge reads 1 and is made
        // visible.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // the app's own notice shows and goes a second later, without holding up the main thread
        NotificationManager nm = help.getSystemService(NotificationManager.class);
        // 11 is the id of the app's own notice; after 1000 ms of advanced time it has been
        // removed.
        assertNotNull(shadowOf(nm).getNotification(11));
        AppTestSupport.advance(1000);
        assertNull(shadowOf(nm).getNotification(11));

        // with the app in the background the SDK notifies; a tap opens the chat
        helpc.pause();
        EMChatManager.getInstance().deliverTextMessage("shebaokefu01", "请留意短信通知。");
        AppTestSupport.advance(10);
        // The app's notice is already gone, so the first notification left is the one the SDK
        // posted for the paused app.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The ticker text is the app name, a colon and a space, then the message body.
        assertEquals(help.getString(R.string.app_name) + ": 请留意短信通知。", n.tickerText.toString());
        assertEquals(ChatActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void smallThumbnailsGrowOnlyToTheLimitAndSizelessDrawablesShow() {
        // The bitmap is scaled by the smaller factor that fits 90x90: min(90/30, 90/60) = 1.5, so
        // 30x60 becomes 45x90, and a small image grows only until one side reaches the limit.
        Bitmap b = CommonUtils.scaleBitmap(Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888), 90, 90);
        assertEquals(List.of(45, 90), List.of(b.getWidth(), b.getHeight()));
        // A GradientDrawable has no intrinsic size; the test passes as long as this call does not
        // throw.
        new BubbleImageView(RuntimeEnvironment.getApplication()).setImageDrawable(new GradientDrawable());
    }
}
