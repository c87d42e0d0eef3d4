/*
 * Toggles red envelope selection in the RedEnvelopesActivity list. Envelopes with status 1 flip
 * their select flag and are added to or removed from envelopeMap by id. RedEnvelopesResultCallback
 * later uses that map to re-mark selections. Other statuses only show a toast. The list is redrawn
 * after every tap on a non-null item.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.tormeno.android.R;
import com.tormeno.android.bean.RedEnvelopes;

// 列表
class RedEnvelopesItemClickListener implements AdapterView.OnItemClickListener {
    final RedEnvelopesActivity activity;

    RedEnvelopesItemClickListener(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions are shifted by one, so position 1 reads envelopeList index 0.
        RedEnvelopes bean = activity.envelopeList.get(position - 1);
        if (bean != null) {
            // Only status 1 toggles the selection, kept in step in envelopeMap; status 2 shows the already-used message and any
            // other status the timeout message.
            if (bean.getStatus() == 1) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    activity.envelopeMap.remove(bean.getId());
                } else {
                    bean.setSelect(true);
                    activity.envelopeMap.put(bean.getId(), bean);
                }
            } else if (bean.getStatus() == 2) {
                activity.showToast(activity.getString(R.string.arealy_use));
            } else {
                activity.showToast(activity.getString(R.string.arealy_timeout));
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
