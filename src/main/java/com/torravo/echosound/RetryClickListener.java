/*
 * Restarts loading after a failure. The content view shows again beneath the new task's progress
 * dialog, and a second failure brings the retry view back.
 */
package com.torravo.echosound;

import android.view.View;

// The Retry button's listener: loads the list again.
class RetryClickListener implements View.OnClickListener {
    MatesListInfo info;

    RetryClickListener(MatesListInfo info) {
        this.info = info;
    }

    public void onClick(View view) {
        info.networkView.setVisibility(View.GONE);
        info.contentView.setVisibility(View.VISIBLE);
        new LoadListTask(info).execute();
    }
}
