/*
 * Drives the app's push handling through XGPushManager's deliver and click calls under
 * Robolectric, against a backend started fresh in setUp and stopped in tearDown. Results are read
 * from SecurityApp's pending count, the latest badge broadcast, the posted notifications, the
 * notification table in xg_notification.db and the activity each click starts. The steps depend on
 * their order: the logged-out click must come before signing in, and the message screen must be
 * open before the third message arrives.
 */
package com.tormeno.android.xgmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.GuidePageActivity;
import com.tormeno.backend.Backend;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: a push notification is shown, stored and counted on the badge; a click opens the messages or the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;
    /**
     * The Robolectric application, whose shadow records the broadcasts and started activities that
     * the checks below read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Walks the recorded broadcasts from newest to oldest and returns badge_count of the latest
     * badge update. It gives -1 when no badge update was sent or the latest one lacks the extra.
     * If counts 2 then 1 were broadcast, it returns 1.
     */
    private int lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void shownNotificationsAreStoredAndCountedAndAClickOpensTheMessages() throws Exception {
        // The extras carry action 1070 and level 2, which are read back below as integers from the
        // table row.
        XGPushManager.deliverNotification(app, 11, "缴费成功", "您的社保订单已支付成功。", "{\"action\":\"1070\",\"level\":\"2\"}");
        AppTestSupport.advance(10);
        XGPushManager.deliverNotification(app, 12, "资料审核通过", "可以缴纳社保了。", "");
        AppTestSupport.advance(10);
        assertEquals(2, SecurityApp.getInstance().getPendingCount());
        assertEquals(2, lastBadge());
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
        SQLiteDatabase db = app.openOrCreateDatabase("xg_notification.db", 0, null);
        // The first row in msg_id order is expected to be the first delivery, whose title, level
        // and action are checked.
        try (Cursor c = db.rawQuery("SELECT title, level, action FROM notification ORDER BY msg_id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("缴费成功", c.getString(0));
            assertEquals(2, c.getInt(1));
            assertEquals(1070, c.getInt(2));
        }

        // logged out: a click opens the launcher
        UserPrefs.putString("username", null);
        XGPushManager.clickNotification(app, 11, 0);
        AppTestSupport.advance(10);
        // getNextStartedActivity takes the oldest started activity off the shadow's queue, so each
        // check sees only what its own click started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        // logged in: the message centre
        MessageCentreTest.signIn(backend, "bob001", "13800000002");
        XGPushManager.clickNotification(app, 12, 0);
        AppTestSupport.advance(10);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageMainActivity.class.getName(), next.getComponent().getClassName());
        // The activity is started from outside any activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MessageMainActivity main = Robolectric.buildActivity(MessageMainActivity.class, next).setup().get();
        AppTestSupport.waitFor(() -> main.messages.size() == 1);
        assertEquals("欢迎注册", main.messages.get(0).getTitle());

        // clearing a notification resets the counts and the badge; the open list shows the new message
        Backend.pushMessage("bob001", "缴费提醒", "请按时缴费。", 0);
        XGPushManager.deliverNotification(app, 13, "缴费提醒", "请按时缴费。", "");
        AppTestSupport.advance(10);
        AppTestSupport.waitFor(() -> main.messages.size() == 2);
        assertEquals("缴费提醒", main.messages.get(0).getTitle());
        // The badge reads 1, not 3, so the clicks on notifications 11 and 12 must already have
        // taken them off the count.
        assertEquals(1, lastBadge());
        XGPushManager.clickNotification(app, 13, 2);
        AppTestSupport.advance(10);
        assertEquals(0, lastBadge());
        assertEquals(0, SecurityApp.getInstance().getPendingCount());
    }
}
