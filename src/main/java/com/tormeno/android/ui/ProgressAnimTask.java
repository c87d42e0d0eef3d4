/*
 * Animates a point on MysocialActivity's ringView. The background loop counts from 0 up to the
 * given maximum, sleeping 5 ms and publishing each step, and the UI thread maps each step to a
 * point. The loop stops early once the activity's paused flag is set.
 */
package com.tormeno.android.ui;

import android.graphics.Point;
import android.os.AsyncTask;

class ProgressAnimTask extends AsyncTask {
    final MysocialActivity activity;
    private int maxValue = 0;

    ProgressAnimTask(MysocialActivity mysocialactivity) {
        super();
        this.activity = mysocialactivity;
    }

    protected Object doInBackground(Object params[]) {
        // params[0] must be a positive Integer, because onProgressUpdate divides by it.
        maxValue = ((Integer) params[0]);
        for (int i = 0; i <= maxValue; i++) {
            if (activity.paused)
                break;
            try {
                Thread.sleep(5L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();

            }
            publishProgress(Integer.valueOf(i));
        }

        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object values[]) {
        super.onProgressUpdate(values);

        final int pointStartPlace = 24;

        // scale the step onto a 296 px track starting at the start offset
        int progress = ((Integer) values[0]) * 296 / maxValue;
        // x stays at 24 while y runs from 24 to 320. For example, with maxValue 100, step 50 gives
        // 50*296/100 = 148, so y = 172.
        Point point = new Point(pointStartPlace, pointStartPlace + progress);
        activity.ringView.setPoint(point);
    }
}
