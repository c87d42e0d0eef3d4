/*
 * Handles the back button in OriginAddrActivity by moving the region picker up one level or
 * closing the page. It decides using finishOnBack, typeKey, regAddress and regionLevel. When it
 * steps back, it lowers regionLevel and then calls showLevelView and postRefresh so the list is
 * rebuilt for that level.
 */
package com.tormeno.android.ui.list;

import android.text.TextUtils;
import android.view.View;

// 返回
class OriginAddrBackClickListener implements View.OnClickListener {
    final OriginAddrActivity activity;

    OriginAddrBackClickListener(OriginAddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回
     */
    @Override
    public void onClick(View v) {
        if (activity.finishOnBack) {
            activity.finish();
            return;
        }
        // These four typeKey values close the page at any level.
        if (activity.typeKey.equals("medicalInstitution1") || activity.typeKey.equals("medicalInstitution2") || activity.typeKey.equals("medicalInstitution3") || activity.typeKey.equals("Selection_of_designated")) {
            activity.finish();
            return;
        }
        if (activity.typeKey.equals("liveAddress")) {
            // For liveAddress, the only step back is from level 3 to level 2. Every other level
            // closes the page.
            if (activity.regionLevel == 3) {
                activity.regionLevel = 2;
                activity.showLevelView(activity.regionLevel);
                activity.postRefresh();
                return;
            } else {
                activity.finish();
                return;
            }
        } else if (activity.typeKey.equals("regAddress")) {
            // For regAddress with an address already set, the page closes. Otherwise it falls
            // through to the generic step-back below.
            if (!TextUtils.isEmpty(activity.regAddress)) {
                activity.finish();
                return;
            }
        }
        // Levels 3, 2 and 1 each drop by one and level 0 closes the page. Any other value keeps
        // its level but is still shown and refreshed.
        if (activity.regionLevel == 3) {
            activity.regionLevel--;
        } else if (activity.regionLevel == 2) {
            activity.regionLevel -= 1;
        } else if (activity.regionLevel == 1) {
            activity.regionLevel -= 1;
        } else if (activity.regionLevel == 0) {
            activity.finish();
            return;
        }
        activity.showLevelView(activity.regionLevel);
        activity.postRefresh();
    }
}
