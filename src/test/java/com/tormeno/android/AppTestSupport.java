package com.tormeno.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.backend.Backend;
import com.tormeno.util.UpdateRateLimiter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: the backend stand-in, a Wi-Fi network, and waiting for answers on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts a fresh backend on this machine and gives the app a connected Wi-Fi network. The app's
     * static state from earlier tests is cleared first (cached prefs, click throttle, person info,
     * activity list).
     */
    public static Backend startBackend() throws Exception {
        ReflectionHelpers.setStaticField(UserPrefs.class, "prefs", null);
        ReflectionHelpers.setStaticField(UserPrefs.class, "editor", null);
        ReflectionHelpers.setStaticField(UpdateRateLimiter.class, "lastCheckTime", 0L);
        ReflectionHelpers.setStaticField(PersonInfoManager.class, "instance", null);
        SecurityApp.activities.clear();
        Backend backend = Backend.start();
        useWifi();
        return backend;
    }

    public static void useWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** A form POST straight to the backend stand-in, as another client would send it; returns the body. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(Backend.PROPERTY) + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An account on the backend, made with its SMS and register calls as the register screens send them. */
    public static void register(String username, String phone, String password) throws Exception {
        post("/app/user/sendSms", "phone=" + phone + "&type=10");
        String body = post("/app/user/register", "phone=" + phone + "&code=" + Backend.lastSmsCode(phone) + "&username="
                + username + "&password=" + password + "&confirmPassword=" + password);
        if (!body.contains("\"code\":200")) {
            throw new AssertionError(body);
        }
    }

    /** Runs the main looper until the condition holds, as answers from the backend arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (timers, animations, delayed posts). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Every visible text in a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
