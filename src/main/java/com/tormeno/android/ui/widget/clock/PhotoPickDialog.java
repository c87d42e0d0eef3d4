package com.tormeno.android.ui.widget.clock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.ui.uibean.ImageCallback;

/**
 * Asks where the picture for the field key comes from: the camera (getCamera) or the gallery
 * (getPhoto).
 */
public class PhotoPickDialog extends Dialog implements View.OnClickListener {
	private ImageCallback callback;

	public PhotoPickDialog(Context context, int theme, String key, ImageCallback callback) {
		super(context, theme);
		this.callback = callback;
		setContentView(R.layout.photo_pick_dialog);
		((TextView) findViewById(R.id.title)).setText(PersonInfoKey.getSelectTitle(key));
		findViewById(R.id.takephoto).setOnClickListener(this);
		findViewById(R.id.pick_photo).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.takephoto) {
			callback.getCamera();
		} else if (v.getId() == R.id.pick_photo) {
			callback.getPhoto();
		}
	}
}
