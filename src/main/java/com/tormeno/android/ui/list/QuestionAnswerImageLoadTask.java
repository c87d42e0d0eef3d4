/*
 * Runnable that downloads an image with a GET request and decodes it into the activity's bitmap
 * field. It then sends message 0 to the activity's handler so the image view is updated. It does
 * blocking network I/O, so it must run off the main thread.
 */
package com.tormeno.android.ui.list;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class QuestionAnswerImageLoadTask implements Runnable {
    final QuestionAnswerActivity activity;
    final String imageUrl;

    QuestionAnswerImageLoadTask(QuestionAnswerActivity activity, String url) {
        this.activity = activity;
        imageUrl = url;
    }

    public void run() {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            // Only a 200 response is decoded. Any other code still sends message 0, with bitmap
            // unchanged.
            if (responseCode == 200) {
                try (InputStream in = connection.getInputStream()) {
                    activity.bitmap = BitmapFactory.decodeStream(in);
                }
            }
            connection.disconnect();
            activity.handler.sendEmptyMessage(0);
        } catch (IOException e) {
            // An I/O failure skips the message, so the view is not updated.
            e.printStackTrace();
        }
    }
}
