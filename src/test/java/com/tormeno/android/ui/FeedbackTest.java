/*
 * Starts FeedbackActivity directly with a phone extra, against a backend started for each test.
 * Uploading with no picture must do nothing. A picture is then supplied as the camera's result and
 * uploaded, and the history screen is opened.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.camer.CameraActivity;
import com.tormeno.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J26: feedback with pictures (a screen nothing in the app starts): a picture from the camera request is shown and
 * uploaded; the history screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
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
    public void aPictureIsAddedAndUploaded() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent().putExtra("phone", "13800000003")).setup().get();
        feedback.findViewById(R.id.upload).performClick(); // no picture yet: nothing to upload
        AppTestSupport.advance(100);
        // A null toast text means no toast has been shown at all since the screen started.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.append_picture).performClick();
        // The request is read from the shadow, and the same intent is later passed to
        // receiveResult so the answer matches this request.
        ShadowActivity.IntentForResult camera = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The picture file is written to the cache dir. Its path goes back in the pic extra,
        // together with type and idNO.
        File pic = new File(feedback.getCacheDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("pic", pic.getPath()).putExtra("type", "otherPic").putExtra("idNO", "110101199003074511"));
        TextView status = feedback.findViewById(R.id.text1);
        // Before upload the status reads no Upload, and the ID number shown comes from the
        // result's extra.
        assertEquals("no Upload", status.getText().toString());
        assertEquals("110101199003074511", ((TextView) feedback.findViewById(R.id.IdNO)).getText().toString());
        feedback.findViewById(R.id.upload).performClick();
        // The test waits until the status reads uploaded.
        AppTestSupport.waitFor(() -> "uploaded".equals(status.getText().toString()));
        // After upload the first picture's path is a URL under the backend's /files/, and the
        // upload button is hidden.
        assertTrue(feedback.pictures.get(0).getPath().startsWith(backend.baseUrl() + "/files/"));
        assertEquals(View.GONE, feedback.findViewById(R.id.upload).getVisibility());

        feedback.findViewById(R.id.history).performClick();
        // The history screen is built from the intent the history button started, and its list
        // must be empty.
        FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();
        assertEquals(0, ((ListView) history.findViewById(R.id.historyList)).getCount());
    }
}
