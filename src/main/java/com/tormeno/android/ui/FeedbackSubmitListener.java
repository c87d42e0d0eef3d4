/*
 * Turns the feedback form into a list of name/value pairs. It takes the phone from the activity
 * and qq, email and idNo from the edit fields, then adds picture paths as file1, file2 and file3
 * onward. Each picture is sorted by the tag in its url field: the two ID-card sides get fixed
 * slots and all the others are numbered in order. Any exception while building the list is caught
 * and printed.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.tormeno.android.api.UploadItem;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        try {
            params.add(new BasicNameValuePair("phone", activity.phone));
            params.add(new BasicNameValuePair("qq", activity.qqEdit.getText()
                    .toString()));
            params.add(new BasicNameValuePair("email", activity.emailEdit.getText()
                    .toString()));

            params.add(new BasicNameValuePair("idNo", activity.idNoEdit.getText()
                    .toString()));

            int number = activity.pictures.size();
            ArrayList<UploadItem> uploadItems = new ArrayList<UploadItem>();

            for (int i = 0; i < number; i++) {
                UploadItem item = activity.pictures.get(i);
                // Pictures without a path are skipped entirely, so an empty ID-card slot adds no
                // pair at all.
                if (!TextUtils.isEmpty(item.getPath())) {
                    // The tag comparison is exact and case-sensitive: idCardFront maps to file1,
                    // idCardback maps to file2, and any other tag goes to the extra list.
                    if (item.getUrl().equals("idCardFront")) {
                        params.add(new BasicNameValuePair("file" + 1, item
                                .getPath()));

                    } else if (item.getUrl().equals("idCardback")) {
                        params.add(new BasicNameValuePair("file" + 2, item
                                .getPath()));
                    } else {
                        uploadItems.add(item);
                    }
                }
            }

            // 其余图片从 file3 起依次编号
            int fileIndex = 3;
            // At most three extra pictures are added. When fewer exist, get throws and the break
            // ends the loop. For example, two extras become file3 and file4, and then j=2 breaks.
            for(int j=0;j<3;j++){
                try {
                    UploadItem item = uploadItems.get(j);
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.getPath())) {
                            params.add(new BasicNameValuePair("file" + fileIndex, item
                                    .getPath()));
                            fileIndex++;
                        }
                    }
                }catch (Exception e){
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
