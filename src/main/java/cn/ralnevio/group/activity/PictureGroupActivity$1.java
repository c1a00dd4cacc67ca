package cn.ralnevio.group.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.bean.GroupSourceBean;
import cn.ralnevio.group.bean.SysQrcode;

/**
 * Opens the source screen for the tapped QR code.
 */
class PictureGroupActivity$1 implements AdapterView.OnItemClickListener {
    final PictureGroupActivity activity;

    PictureGroupActivity$1(PictureGroupActivity pictureGroupActivity) {
        this.activity = pictureGroupActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken through the parent so any header rows of the list do not shift the
        // index into qrcodes.
        SysQrcode sysQrcode = (SysQrcode) parent.getItemAtPosition(position);
        GroupSourceBean bean = new GroupSourceBean();
        bean.setKeyword(this.activity.keyword);
        bean.setId(sysQrcode.getQrcodeId());
        bean.setType(this.activity.type);
        bean.setAreaId(this.activity.areaId);
        bean.setPosition(sysQrcode.getPosition());
        // The bean travels through a static extra, so it must be set before switching; the
        // category id is not passed on.
        ActivityEnum.PICTURE_SOURCE.setAdditional1(bean);
        ActivitySwitchUtility.switchActivity(this.activity.mActivity, ActivityEnum.PICTURE_SOURCE, false);
    }
}
