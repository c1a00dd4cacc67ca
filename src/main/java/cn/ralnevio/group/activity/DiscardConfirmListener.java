/*
 * Reacts to the discard dialog's buttons; only the cancel callback acts, finishing the activity
 * and dropping any unsaved input.
 */
package cn.ralnevio.group.activity;

import com.welvivo.view.AlertDialog;

class DiscardConfirmListener implements AlertDialog.AlertDialogClick{
    final SaveTextActivity activity;
    DiscardConfirmListener(SaveTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
