/*
 * Renders one entry of a user's review log: a date, a description and, for a failed entry, a
 * numbered list of reasons with a column of dot images beside it. bind styles the item by its
 * position in the list and by its numeric status. It then measures the reason text to decide how
 * many dots to add. Views are found once in initViews, right after the layout is inflated into
 * this view.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.UserCheckLog;
import com.tormeno.android.net.DensityUtil;
import com.tormeno.util.TimeUtil;

public class CheckLogItemView extends LinearLayout {
	private Context context;
	private ImageView pointIcon;
	private TextView descriptionText;
	private TextView reasonText;
	private TextView dateText;
	private LinearLayout pointLayout;
	private LinearLayout failLayout;
	private ImageView statusIcon;
	public static int STATUS_NORMAL = 0x00;
	public static int STATUS_PASS = 0x01;
	public static int STATUS_FAIL = 0x02;
	public static int STATUS_PENDING = 0x03;
	public static int STATUS_DRAFT = 0X04;

	public CheckLogItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.review_item, this, true);
		initViews();
	}

	/**
	 * Index 0 gets the highlighted date and a status icon; every other index gets grey text and a
	 * plain dot. The status must be a decimal integer string, or parseInt throws.
	 */
	public CheckLogItemView bind(UserCheckLog data, int index) {
		dateText.setText(TimeUtil.formatTime(data.getCreateTime().toString()));
		int status = Integer.parseInt(data.getStatus());
		if (index == 0) {
			dateText.setBackgroundResource(R.drawable.review_data);
			pointIcon.setBackgroundResource(R.drawable.point_check);
			// -1 shows the fail icon with red text, 1 the success icon with green text, and 6 the
			// fail icon with the text colour left as it was; any other status uses black text.
			if (-1 == status) {
				descriptionText.setTextColor(Color.RED);
				pointIcon.setVisibility(View.GONE);
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setBackgroundResource(R.drawable.check_fail);
			} else if (1 == status) {
				pointIcon.setVisibility(View.GONE);
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setBackgroundResource(R.drawable.check_success);
				descriptionText.setTextColor(Color.GREEN);
			} else if (6 == status) {
				pointIcon.setVisibility(View.GONE);
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setBackgroundResource(R.drawable.check_fail);
			} else {
				descriptionText.setTextColor(Color.BLACK);
				failLayout.setVisibility(View.GONE);
			}

		} else {
			statusIcon.setVisibility(View.GONE);
			pointIcon.setVisibility(View.VISIBLE);
			pointIcon.setBackgroundResource(R.drawable.point);
			dateText.setBackgroundResource(R.drawable.review_data_un);
			descriptionText.setTextColor(Color.GRAY);
		}

		// Reasons are shown for status -1 at any index. For example, "a;b" becomes "1.a\n2.b\n",
		// while an empty or null reason hides the block.
		if (-1 == status) {
			String reason = data.getReason();
			if (!TextUtils.isEmpty(reason)) {
				String[] reasons = reason.split("[;]");
				StringBuilder str = new StringBuilder();
				for (int i = 0; i < reasons.length; i++) {
					str.append((i+1) + ".");
					str.append(reasons[i]);
					str.append("\n");
				}
				reasonText.setText(str);
				failLayout.setVisibility(View.VISIBLE);
			} else {
				failLayout.setVisibility(View.GONE);
			}
		} else {
			failLayout.setVisibility(View.GONE);
		}
		descriptionText.setText(data.getDescription());

		// Measuring with UNSPECIFIED specs gives the text's natural height before layout, even
		// while the fail block is hidden.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		reasonText.measure(w, h);

		// one point per line of the failure reasons
		int height = reasonText.getMeasuredHeight();
		// Lines are estimated as the height divided by 14dp in pixels. With 14dp = 42px and a
		// height of 130, that gives 3 with a remainder of 4. Since 4 is below 25, line drops to 2
		// unless the text contains the given phrase. A height under one line gives 0, then -1, and
		// the loop adds nothing.
		int line = height / DensityUtil.dip2px(context, 14);
		if (height % (DensityUtil.dip2px(context, 14)) < 25
				&& !reasonText.getText().toString().contains("定点医疗机构"))
			line--;
		for (int i = 0; i < line; i++) {
			ImageView point = new ImageView(context);
			LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6));
			// Each dot is 6dp square; the first sits 7dp from the top and each later one 10dp
			// below the previous dot.
			if (i == 0) {
				layoutParams.setMargins(0, DensityUtil.dip2px(context, 7), 0, 0);
			} else {

				layoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
			}
			point.setLayoutParams(layoutParams);
			point.setScaleType(ImageView.ScaleType.FIT_CENTER);
			point.setImageResource(R.drawable.point);
			pointLayout.addView(point);
		}

		return this;
	}

	public void initViews() {
		dateText = (TextView) findViewById(R.id.review_data_text);
		descriptionText = (TextView) findViewById(R.id.review_text);
		reasonText = (TextView) findViewById(R.id.fail_detail);
		pointIcon = (ImageView) findViewById(R.id.point);
		statusIcon = (ImageView) findViewById(R.id.point_2);
		pointLayout = (LinearLayout) findViewById(R.id.point_layout);
		failLayout = (LinearLayout) findViewById(R.id.layout_fail);

	}

}
