/*
 * Exercises sharing from the my-account tab. The Tencent class on the test classpath keeps the
 * last QQ share in static fields, and the WeChat SDK's log lines show whether a request was handed
 * over. The share dialog appears only after the account screen has its share data, so each step
 * waits until the dialog's buttons exist. Two smaller tests check that the QQ helper shares from
 * the screen passed last and that the WeChat helper sends a request only for a picture it can
 * decode.
 */
package com.tormeno.android.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.bean.ShareInfo;
import com.tormeno.android.xgmessage.MessageCentreTest;
import com.tormeno.android.ui.HomeTest;
import com.tormeno.android.ui.MyAccountActivity;
import com.tormeno.android.ui.SocicalMainActivity;
import com.tormeno.android.wxapi.WXShareHelper;
import com.tormeno.backend.Backend;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** J27: sharing the app from the my-account tab to QQ and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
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
    public void shareToQqAndWeChat() throws Exception {
        MessageCentreTest.signIn(backend, "carol01", "13800000004");
        SocicalMainActivity main = Robolectric.buildActivity(SocicalMainActivity.class, new Intent().putExtra("currenttab", 2)).setup().get();
        // currenttab 2 selects the account tab, and getCurrentActivity returns the screen shown
        // for it.
        MyAccountActivity account = (MyAccountActivity) main.getCurrentActivity();
        account.findViewById(R.id.share).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_qq) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_qq).performClick();
        AppTestSupport.advance(10);
        // lastShareTarget and lastShare are static fields set by the QQ share call; the bundle
        // carries the share texts and URLs.
        assertEquals("qq", Tencent.lastShareTarget);
        Bundle qq = Tencent.lastShare;
        assertEquals("社保代缴，足不出户轻松缴社保", qq.getString("title"));
        assertEquals(backend.baseUrl() + "/share", qq.getString("targetUrl"));
        // All three values are built from the backend's base URL, so they came from the share data
        // it served.
        assertEquals(backend.baseUrl() + "/files/banner1.png", qq.getString("imageUrl"));

        // WeChat: the thumbnail is fetched and the request handed to the WeChat SDK (which finds no WeChat here)
        Thread.sleep(2000); // the share button ignores taps within 2 s
        // A new dialog opens for the second share; the wait below compares against the first
        // dialog so it cannot match the one already used.
        account.findViewById(R.id.share).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.share_wx) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        // WeChat is not installed under Robolectric, but the SDK logs sendReq when the request is
        // handed over, and that log line is the only sign the test can check.
        AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
    }

    @Test
    public void qqShareStartsFromTheScreenThatAsks() {
        // Cleared first because the field is static and may still hold the first test's value.
        Tencent.lastShareTarget = null;
        // The helper is first obtained with the application context; the next getInstance passes
        // the activity, and the assertion shows the share then starts.
        TencentShareHelper.getInstance(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.setupActivity(Activity.class);
        TencentShareHelper.getInstance(screen).shareToQQ(new ShareInfo());
        AppTestSupport.advance(10);
        assertEquals("qq", Tencent.lastShareTarget);
    }

    /** A picture that is no image sends nothing; one already of thumbnail size is sent as it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weChatThumbnailFromAnyPicture() throws Exception {
        File pic = File.createTempFile("pic", ".png");
        // A real PNG is written because NATIVE graphics mode decodes actual image bytes.
        ImageIO.write(new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB), "png", pic);
        WXShareHelper helper = WXShareHelper.getInstance(RuntimeEnvironment.getApplication());
        // Here pic points at the share page, which is not an image, so this call must not reach
        // sendReq.
        helper.shareWebpage(new Gson().fromJson("{'url':'" + backend.baseUrl() + "/share','pic':'" + backend.baseUrl() + "/share'}", ShareInfo.class), 2);
        helper.shareWebpage(new Gson().fromJson("{'url':'" + backend.baseUrl() + "/share','pic':'" + pic.toURI() + "'}", ShareInfo.class), 2);
        // Robolectric clears ShadowLog between tests, so exactly one sendReq means only the
        // file-based picture was sent.
        assertEquals(1, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).count());
    }
}
