/*
 * Switches from typed ID entry to the camera screen, passing the activity's type. It finishes this
 * screen, so going back does not return to it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.camer.CameraActivity;

class InputIdCameraClickListener implements OnClickListener {
	final InputIdActivity activity;

	InputIdCameraClickListener(InputIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CameraActivity.class);
		intent.putExtra("type", activity.type);
		activity.startActivity(intent);
		activity.finish();
	}

}
