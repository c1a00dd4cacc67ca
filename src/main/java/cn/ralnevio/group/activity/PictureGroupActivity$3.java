package cn.ralnevio.group.activity;

import com.welvivo.down.DownLoadHelper;
import com.welvivo.utility.ImageUtility;

import java.util.ArrayList;

class PictureGroupActivity$3 implements DownLoadHelper.DownListener {
    final PictureGroupActivity activity;
    final ArrayList selected;
    final String[] path;

    PictureGroupActivity$3(PictureGroupActivity pictureGroupActivity, ArrayList arrayList, String[] strArr) {
        this.activity = pictureGroupActivity;
        this.selected = arrayList;
        this.path = strArr;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Removing the head first is what moves the chain forward; the same list object is reused
        // on every call.
        this.selected.remove(0);
        this.activity.downloadImages(this.selected);
        // path belongs to this download only, since each downloadImages call makes a new array.
        ImageUtility.notifyMediaScanner(this.activity.mContext, this.path[0]);
    }
}
