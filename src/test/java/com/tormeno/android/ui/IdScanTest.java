/*
 * Drives the ID card scan under Robolectric with native graphics. Camera frames are drawn with
 * AWT, fed through CameraBridgeViewBase.feedFrame, confirmed in the photo dialog, and read into
 * InputIdActivity, whose next step checks the number and leads on to the back side. scanIdCard
 * chains the front and back for the enrolment form; EnrolmentTest also uses it, along with row.
 * The tests check the stored number and uploaded images, a number refused by the server, one
 * refused by its check digit, and that the camera still takes frames without storage.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.camer.CameraActivity;
import com.tormeno.android.camer.ShowImageDialog;
import com.tormeno.android.camer.TessUtil;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.backend.Backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.CameraBridgeViewBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12: the ID card row of the enrolment opens the camera; OCR reads the number, the server checks it, both sides upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdScanTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A landscape camera frame with the card's number printed in the strip the OCR reads. */
    static Bitmap frame(String text) {
        // The frame is 1280 by 720 and white, with the text in black 28 point monospace drawn from
        // the point 545, 515. An empty text gives a blank frame, which is used for the card's
        // back.
        BufferedImage img = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1280, 720);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 28));
        g.drawString(text, 545, 515);
        g.dispose();
        // getRGB returns the pixels row by row with a stride of 1280, the layout createBitmap
        // takes for an ARGB_8888 bitmap of that width.
        return Bitmap.createBitmap(img.getRGB(0, 0, 1280, 720, null, 0, 1280), 1280, 720, Bitmap.Config.ARGB_8888);
    }

    /** The form row of the enrolment with this key. */
    static Info_item_View row(PersonInfoPostActivity post, String key) {
        ViewGroup rows = post.findViewById(R.id.context_layout);
        // Every child is cast to Info_item_View, so the layout must hold only form rows; if no key
        // matches, an AssertionError naming the key is thrown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (key.equals(((Info_item_View) rows.getChildAt(i)).getKey())) return (Info_item_View) rows.getChildAt(i);
        }
        throw new AssertionError("no row " + key);
    }

    /** Confirms the photo dialog the camera shows and returns the InputIdActivity it opens. */
    static InputIdActivity confirmPhoto(CameraActivity camera) {
        // The wait requires the latest dialog to be the photo dialog and showing, so an earlier
        // dialog cannot be confirmed by mistake.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowImageDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.camer_ok).performClick();
        // The input screen is built from the intent the camera started after confirmation.
        return Robolectric.buildActivity(InputIdActivity.class, ModeChooseTest.next(camera)).setup().get();
    }

    /** Runs the whole scan from the ID row's click: front read by OCR and checked, back photographed; back on the form. */
    static void scanIdCard(ActivityController<PersonInfoPostActivity> post, String idNo) {
        row(post.get(), "idMergeImg").performClick();
        // The form is paused while the camera screens run and resumed only at the end, so it goes
        // through onPause and onResume as it would around a real screen change.
        post.pause();
        CameraActivity front = Robolectric.buildActivity(CameraActivity.class, ModeChooseTest.next(post.get())).setup().get();
        // The front camera is opened from the row's intent, and button1 is clicked before the
        // frame is fed.
        front.findViewById(R.id.button1).performClick();
        CameraBridgeViewBase.feedFrame(frame(idNo));
        InputIdActivity input = confirmPhoto(front);
        // The number is shown split across two fields; joined, they must equal idNo.
        assertEquals(idNo, ((EditText) input.findViewById(R.id.idNo1)).getText() + "" + ((EditText) input.findViewById(R.id.idNo2)).getText());
        input.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(input::isFinishing);
        Intent backIntent = ModeChooseTest.next(input);
        // After the front is accepted, the input screen starts the camera again with type 1 for
        // the back. The front camera uses 0, as in numberIsCheckedHereAndOnTheServer.
        assertEquals(1, backIntent.getIntExtra("type", -1));
        CameraActivity back = Robolectric.buildActivity(CameraActivity.class, backIntent).setup().get();
        back.findViewById(R.id.takephoto).performClick();
        CameraBridgeViewBase.feedFrame(frame(""));
        InputIdActivity backInput = confirmPhoto(back);
        // The back side has no number to enter, so the input layout is hidden.
        assertEquals(View.GONE, backInput.findViewById(R.id.input_layout).getVisibility());
        backInput.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(backInput::isFinishing);
        post.resume();
    }

    @Test
    public void scannedCardFillsTheIdRow() throws Exception {
        ModeChooseTest.registerAndLogin(backend, "scan_user1", "13800000011");
        ActivityController<PersonInfoPostActivity> post = Robolectric.buildActivity(PersonInfoPostActivity.class,
                new Intent().putExtra("type", 1)).setup();
        scanIdCard(post, "11010519491231002X");
        // The scan leaves the number and both image URLs in the static personInfoMap. Both images
        // must be under /files/ and must differ.
        assertEquals("11010519491231002X", PersonInfoPostActivity.personInfoMap.get("idNo"));
        String front = (String) PersonInfoPostActivity.personInfoMap.get("idFrontImg");
        String back = (String) PersonInfoPostActivity.personInfoMap.get("idBackImg");
        assertTrue(front, front.startsWith(backend.baseUrl() + "/files/"));
        assertTrue(back, back.startsWith(backend.baseUrl() + "/files/") && !back.equals(front));
        Info_item_View idRow = row(post.get(), "idMergeImg");
        // Both icons on the ID row show once the front and back are done.
        assertEquals(View.VISIBLE, idRow.icon1.getVisibility());
        assertEquals(View.VISIBLE, idRow.icon2.getVisibility());
        row(post.get(), "avatar").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
        // The avatar capture must write to icon.jpg under PersonInfoManager.savePath.
        assertEquals(new File(PersonInfoManager.savePath, "icon.jpg").getPath(), ((Uri) ModeChooseTest.next(post.get()).getParcelableExtra("output")).getPath());
    }

    @Test
    public void numberIsCheckedHereAndOnTheServer() throws Exception {
        ModeChooseTest.registerAndLogin(backend, "scan_user2", "13800000012");
        // scan_user2 registers this number first, so when scan_user3 scans the same number the
        // server refuses it.
        AppTestSupport.post("/app/user/addUserInfoStep1", "token=" + Backend.token("scan_user2") + "&idNo=110108198001010015");
        ModeChooseTest.registerAndLogin(backend, "scan_user3", "13800000013");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", 0)).setup().get();
        CameraBridgeViewBase.feedFrame(frame("110108198001010015"));
        InputIdActivity input = confirmPhoto(camera);
        input.findViewById(R.id.next_step).performClick();
        // The refusal comes after a server call, so the test waits for the toast.
        AppTestSupport.waitFor(() -> input.getString(R.string.idno_has_registed).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) input.findViewById(R.id.idNo2)).setText("198001010016");
        // The second field is replaced so the number fails its check digit. The toast is read
        // right after the click without waiting, and the input screen must stay open.
        input.findViewById(R.id.next_step).performClick();
        assertEquals("身份证号码校验位错误，不是有效的身份证号码。", ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
    }

    @Test
    public void withoutStorageTheCameraKeepsRunning() {
        // Storage is unmounted and the OCR engine's API is ended before the camera starts; a fed
        // frame must still give a non-null result.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        TessUtil.getInstance().endApi();
        Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", 0)).setup();
        assertTrue(CameraBridgeViewBase.feedFrame(frame("11010519491231002X")) != null);
    }
}
