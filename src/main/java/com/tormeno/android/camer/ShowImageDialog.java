/*
 * A fullscreen dialog that shows the image UtilTools keeps for the current type, with optional
 * recognized text. OK opens InputIdActivity with that type (and for type 0 the text as "idNo"),
 * then clears TessUtil's stored numbers and finishes the host. Cancel only clears the stored idNo
 * and the text, then dismisses. setType must come before show(String), since the image is picked
 * by type.
 */
package com.tormeno.android.camer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.InputIdActivity;

public class ShowImageDialog extends Dialog implements View.OnClickListener {
	private ImageView imageView;
	private Context mContext;
	private int type;
	private TextView textView;
	private TextView okView, cancleView;

	public ShowImageDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View contentView = layoutInflater.inflate(R.layout.window_layout, null);
		LinearLayout mainLayout = (LinearLayout) contentView
				.findViewById(R.id.main_window);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.setContentView(mainLayout, layoutParams);
		textView = (TextView) contentView.findViewById(R.id.textView1);
		imageView = (ImageView) contentView.findViewById(R.id.imageView1);
		// These are looked up on the dialog rather than contentView, which works only because
		// setContentView has already run.
		okView = (TextView) findViewById(R.id.camer_ok);
		cancleView = (TextView) findViewById(R.id.camer_canle);
		okView.setOnClickListener(this);
		cancleView.setOnClickListener(this);
	}

	public int getType() {
		return type;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.camer_ok:
			Intent intent = new Intent();
			if (this.type == 0) {
				String str = this.textView.getText().toString();
				if (!TextUtils.isEmpty(str)) {
					intent.putExtra("idNo", str);
				}
			}
			intent.putExtra("type", ShowImageDialog.this.type);
			intent.setClass(mContext, InputIdActivity.class);
			mContext.startActivity(intent);
			dismiss();
			// Cleared after the intent is built, so the text has already gone into the extra.
			TessUtil.getInstance().setIdNo("");
			textView.setText("");
			if (type == 0) {
				TessUtil.getInstance().setIdNo1("");
				TessUtil.getInstance().setIdNo2("");
			}
			((Activity) mContext).finish();
			break;
		case R.id.camer_canle:
			TessUtil.getInstance().setIdNo("");
			textView.setText("");
			dismiss();
			break;
		default:
			break;
		}

	}

	public void setType(int type) {
		this.type = type;
	}

	public void show(String text) {
		// Empty or null text hides the view but leaves its earlier text in place.
		if (TextUtils.isEmpty(text)) {
			this.textView.setVisibility(View.GONE);
		} else {
			this.textView.setText(text);
			this.textView.setVisibility(View.VISIBLE);
		}
		Bitmap bitmap = UtilTools.getBitamp(this.type);
		this.imageView.setImageBitmap(bitmap);
		show();
	}

}
