/*
 * Sends taps on the base activity's back button to the discard confirmation, the same dialog the
 * hardware back key opens.
 */
package cn.ralnevio.group.activity;

import android.view.View;

class DiscardClickListener implements View.OnClickListener{
    final SaveTextActivity activity;
    DiscardClickListener(SaveTextActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showDiscardDialog();
    }
}
