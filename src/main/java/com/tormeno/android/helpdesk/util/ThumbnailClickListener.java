/*
 * Opens ShowBigImage for the task's image on click, passing the local file's Uri if it exists and
 * the remote path otherwise; nothing happens while the task has no thumbnail path. A received
 * message not yet acknowledged is first marked acked and a read receipt sent, with any exception
 * printed.
 */
package com.tormeno.android.helpdesk.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.tormeno.android.helpdesk.ShowBigImage;

import java.io.File;

class ThumbnailClickListener implements View.OnClickListener {
	private final ThumbnailLoadTask task;
	
	ThumbnailClickListener(ThumbnailLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		if (task.thumbnailPath != null) {
			Intent intent = new Intent(task.activity, ShowBigImage.class);
			File file = new File(task.filePath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				intent.putExtra("uri", uri);
			} else {
				intent.putExtra("remotepath", task.remotePath);
			}
			if (task.message.getChatType() != ChatType.Chat) {
			}
			if (task.message != null && task.message.direct == Direct.RECEIVE && !task.message.isAcked) {
				// Set before the receipt call, so it stays true even if that call throws.
				task.message.isAcked = true;
				// 看了大图后发送已读回执
				try {
					EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			task.activity.startActivity(intent);
		}
	}

}
