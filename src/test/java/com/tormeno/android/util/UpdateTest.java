/*
 * Checks the launcher's update path against a local backend. A first launch with nothing newer
 * published must not start a download. After a newer APK is published, a second launch must
 * download it, toast start and finish, and start an install intent. That intent must point at a
 * file holding exactly the published bytes.
 */
package com.tormeno.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.ui.GuidePageActivity;
import com.tormeno.backend.Backend;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J28: the launcher checks for a newer version, downloads it with a progress notification and installs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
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
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // the same version: the server answers 600 and nothing is downloaded
        GuidePageActivity first = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // Gives the version check time to finish before asserting that no download began.
        AppTestSupport.advance(1000);
        assertFalse(ShadowToast.showedToast("升级文件开始下载"));

        byte[] apk = new byte[200000];
        // A fixed seed makes the published bytes the same on every run, and the array compare at
        // the end checks them byte for byte.
        new java.util.Random(1).nextBytes(apk);
        Backend.publishApk("1.1.0", "修复若干问题", apk);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // The finish toast is the last step, so once it shows, every started intent, including the
        // install, is already queued.
        AppTestSupport.waitFor(() -> "升级文件下载完成，开始安装新版本！".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = null;
        // Drains every started activity and keeps the last ACTION_VIEW one, since other intents
        // can be started on the same screen.
        for (Intent i; (i = shadowOf(guide).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) install = i;
        }
        assertTrue(ShadowToast.showedToast("升级文件开始下载"));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must match the published APK byte for byte, which shows the download
        // was complete and unaltered.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
