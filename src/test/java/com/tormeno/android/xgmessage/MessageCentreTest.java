/*
 * Tests the message centre with a user registered on a fresh backend and stored in UserPrefs the
 * way the app stores a login. find() locates a view by its exact text, and the test uses it to
 * reach the mark-read and delete buttons inside a row's swipe menu. The main test lists two
 * messages, marks one read, deletes one, refreshes, opens a message's details and follows a second
 * message to the review screen. The other test covers a missing message id and an expired token.
 */
package com.tormeno.android.xgmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.UserInfoReviewActivity;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J21: the message centre lists a user's messages, marks them read, deletes them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Registers a user on the backend (as its SMS and register calls do) and stores the login as the app does. */
    public static String signIn(Backend backend, String username, String phone) throws Exception {
        // Registers with the fixed password "abc123", the same value stored below, so a later
        // re-login can use it.
        AppTestSupport.register(username, phone, "abc123");
        UserPrefs.saveAccessToken(Backend.token(username));
        UserPrefs.putString("username", username);
        UserPrefs.putString("password", "abc123");
        // Reads the token again from the backend, so the value returned is the one saved to the
        // prefs.
        return Backend.token(username);
    }


    /** The first view under root showing this text. */
    public static View find(View root, String text) {
        // Depth-first: the first match in child order wins, and null is returned when no TextView
        // has this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void listReadDeleteAndDetails() throws Exception {
        signIn(backend, "alice01", "13800000001");
        Backend.pushMessage("alice01", "缴费提醒", "请在本月底前缴纳社保费用，以免断缴。", 0);
        MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.push_list);
        // Two messages: the pushed reminder plus one the registration itself leaves, checked by
        // its title below.
        AppTestSupport.waitFor(() -> main.messages.size() == 2);
        List<String> texts = AppTestSupport.texts(list);
        assertEquals("缴费提醒", texts.get(0));
        assertTrue(texts.contains("欢迎注册"));
        // The second text of the list is a time in the form 12-31 23:59.
        assertTrue(texts.get(1), texts.get(1).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // swipe menu of the first row: mark read
        find(list.getChildAt(1), "标为已读").performClick();
        // The list changes only after the server confirms, so the read flag is awaited rather than
        // asserted at once.
        AppTestSupport.waitFor(() -> main.messages.get(0).getViewed() == 1);
        // second row: delete, confirmed
        find(list.getChildAt(2), "删除").performClick();
        // Delete asks for confirmation first; only the positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> main.messages.size() == 1);
        main.findViewById(R.id.new_message).performClick();
        // The refresh tab reloads from the server, and the deletion holds: one message remains.
        AppTestSupport.waitFor(() -> main.messages.size() == 1);
        assertEquals("缴费提醒", AppTestSupport.texts(list).get(0));

        // a row opens its details, which mark it read on the server
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, open).setup().get();
        TextView content = info.findViewById(R.id.msg_content);
        AppTestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("缴费提醒", ((TextView) info.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("请在本月底前缴纳社保费用，以免断缴。", content.getText().toString());
        // Details show the full time, for example 2024-12-31 23:59, unlike the short form in the
        // list.
        assertTrue(((TextView) info.findViewById(R.id.msg_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // a review message opens the review screen
        Backend.pushMessage("alice01", "资料审核通过", "您的资料已审核通过。", 1070);
        main.findViewById(R.id.system_message).performClick();
        AppTestSupport.waitFor(() -> main.messages.size() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("type", 0));
        // its read marks that row, and the row the earlier delete left in menuPosition stays
        AppTestSupport.waitFor(() -> main.messages.size() != 2 || main.messages.get(0).getViewed() == 1);
        assertEquals(2, main.messages.size());
    }

    @Test
    public void anExpiredLoginLeadsToTheLoginScreenAndAGoneMessageOnlyToasts() throws Exception {
        signIn(backend, "erin01", "13800000006");
        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, new Intent().putExtra("messageId", "999")).setup().get();
        AppTestSupport.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A message id the server does not know only toasts; the screen stays open and starts
        // nothing.
        assertFalse(info.isFinishing());
        assertNull(shadowOf(info).getNextStartedActivity());

        // An unknown token makes the server's answer a token error.
        UserPrefs.saveAccessToken("expired");
        MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        AppTestSupport.waitFor(main::isFinishing);
        assertEquals(main.getString(R.string.token_error), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // On that error, the stored username is cleared to an empty string and the login screen is
        // started.
        assertEquals("", UserPrefs.getString("username"));
    }
}
