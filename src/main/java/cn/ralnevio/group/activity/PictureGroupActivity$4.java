package cn.ralnevio.group.activity;

import cn.ralnevio.group.bean.PictureGroupBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.ToastUtility;

class PictureGroupActivity$4 extends HttpCallBack {
    final PictureGroupActivity activity;

    PictureGroupActivity$4(PictureGroupActivity pictureGroupActivity) {
        this.activity = pictureGroupActivity;
    }

    @Override
    public void onSuccess(String result) {
        PictureGroupBean bean = (PictureGroupBean) JsonUtility.getJsonObject(result, "info", PictureGroupBean.class);
        // A refresh clears the list before the null check, so a response without info leaves the
        // list empty.
        if (this.activity.page == 0) {
            this.activity.qrcodes.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        if (bean == null) {
            return;
        }
        // Page 0 always refreshes the view, even when empty; a later page with a null or empty
        // list counts as the end.
        if (this.activity.page == 0 || (bean.getListItems() != null && bean.getListItems().size() != 0)) {
            if (bean.getListItems() != null) {
                this.activity.qrcodes.addAll(bean.getListItems());
            }
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        ToastUtility.showToast("已经是最后一页了");
        // For example, page 3 returning no items shows the toast and leaves only pull-down
        // refresh.
        this.activity.ptfAll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onFinish() {
        this.activity.ptfAll.onRefreshComplete();
    }
}
