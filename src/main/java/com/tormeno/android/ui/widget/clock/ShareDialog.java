package com.tormeno.android.ui.widget.clock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tormeno.android.R;
import com.tormeno.android.bean.ShareInfo;
import com.tormeno.android.share.TencentShareHelper;
import com.tormeno.android.wxapi.WXShareHelper;

/**
 * Shares the app (shareInfo) to a QQ friend, Qzone, a WeChat friend or the WeChat timeline.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ShareInfo shareInfo;

	public ShareDialog(Context context, int theme, ShareInfo shareInfo) {
		super(context, theme);
		this.context = context;
		this.shareInfo = shareInfo;
		setContentView(R.layout.share_dialog);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_wx).setOnClickListener(this);
		findViewById(R.id.share_timeline).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		int id = v.getId();
		if (id == R.id.share_qq) {
			TencentShareHelper.getInstance(context).shareToQQ(shareInfo);
		} else if (id == R.id.share_qzone) {
			TencentShareHelper.getInstance(context).shareToQzone(shareInfo);
		} else if (id == R.id.share_wx || id == R.id.share_timeline) {
			// WeChat type 2 is a chat, 3 the timeline; shareWebpage downloads the thumbnail, so
			// it runs off the main thread.
			final int type = id == R.id.share_wx ? 2 : 3;
			new Thread(new Runnable() {
				@Override
				public void run() {
					WXShareHelper.getInstance(context).shareWebpage(shareInfo, type);
				}
			}).start();
		}
	}
}
