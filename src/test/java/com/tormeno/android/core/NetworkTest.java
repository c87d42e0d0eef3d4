/*
 * Drives the app's network paths under Robolectric against a test backend. One test stops the
 * backend after signing in, so a message-detail request cannot connect, then follows the screen
 * that failure opens and that screen's back button. Another pushes a series of Wi-Fi states
 * through the wifi helper, which rewrites the shadow ConnectivityManager and broadcasts a
 * connectivity change, and records what a NetworkMonitor listener hears. A last test checks how
 * NetUtils turns two bytes into a number.
 */
package com.tormeno.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.net.NetUtils;
import com.tormeno.android.ui.RequestErrorActivity;
import com.tormeno.android.ui.SocicalMainActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.xgmessage.MessageCentreTest;
import com.tormeno.android.xgmessage.MsgInfoActivity;
import com.tormeno.backend.Backend;
import com.tormeno.core.util.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J29: a request that cannot reach the server opens the request-error screen; connectivity changes reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRequestWithoutConnectionOpensTheErrorScreenWhoseBackLeadsHome() throws Exception {
        Backend backend = AppTestSupport.startBackend();
        MessageCentreTest.signIn(backend, "dave01", "13800000005");
        // Stopping the backend after sign-in keeps the session but makes every later request fail
        // to connect.
        backend.stop();
        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, new Intent().putExtra("messageId", "1001")).setup().get();
        // The request does not finish at once, so the test waits until the screen has closed
        // itself before reading the toast and the next started intent.
        AppTestSupport.waitFor(info::isFinishing);
        assertEquals(app.getString(R.string.NoConnectionError), ShadowToast.getTextOfLatestToast());
        Intent error = shadowOf(info).getNextStartedActivity();
        assertEquals(RequestErrorActivity.class.getName(), error.getComponent().getClassName());
        RequestErrorActivity page = Robolectric.buildActivity(RequestErrorActivity.class, error).setup().get();
        ((Title_View) page.findViewById(R.id.title)).backIcon.performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(SocicalMainActivity.class.getName(), home.getComponent().getClassName());
        // -1 is only the fallback for a missing extra, so this proves the home intent carries tab
        // 0 explicitly.
        assertEquals(0, home.getIntExtra("currenttab", -1));
        assertTrue(page.isFinishing());
    }

    /**
     * Replaces the connectivity state with one Wi-Fi entry in the given state; mobile is set to
     * null so only Wi-Fi decides whether the device is online.
     */
    private void wifi(boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Changing the shadow manager alone notifies no one; the broadcast is what lets registered
        // receivers see the new state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.advance(10);
    }

    @Test
    public void listenersHearOnlyChangesOfConnectivity() {
        List<Integer> heard = new ArrayList<>();
        NetworkMonitor.register(app, heard::add);
        // Starts from a known disconnected state and clears whatever that first broadcast
        // produced, so only the changes below are counted.
        wifi(false);
        heard.clear();
        wifi(true);
        wifi(true);
        wifi(false);
        wifi(false);
        wifi(true);
        // Repeated states add nothing: the six calls false, true, true, false, false, true yield
        // three entries, 1 after each switch to connected Wi-Fi and 2 after the switch to no
        // network.
        assertEquals(List.of(1, 2, 1), heard);
    }

    @Test
    public void twoBytesReadAsAnUnsignedShort() {
        // The first byte is the high one and is read without sign extension: 0xFF, 0x01 gives
        // 0xFF01 = 65281, not a negative number.
        assertEquals(0xFF01, NetUtils.bytesToUnsignedShort(new byte[] {(byte) 0xFF, 0x01}));
    }
}
