/*
 * Runs when the group upload succeeds: shows a success toast and closes the entry form by
 * finishing the activity.
 */
package cn.ralnevio.group.activity;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.ToastUtility;

class SubmitCallback extends HttpCallBack {
    final SaveTextActivity activity;
    SubmitCallback(SaveTextActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String data) {
        ToastUtility.showToast("上传成功");
        activity.finish();
    }
}
