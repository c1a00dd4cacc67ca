package cn.ralnevio.group.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PictureGroupActivity$2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PictureGroupActivity activity;

    PictureGroupActivity$2(PictureGroupActivity pictureGroupActivity) {
        this.activity = pictureGroupActivity;
    }

    /* 下拉刷新：从第一页重新拉取 */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both directions are enabled again because reaching the last page disables pull-up.
        this.activity.ptfAll.setMode(PullToRefreshBase.Mode.BOTH);
        this.activity.page = 0;
        this.activity.loadGroups();
    }

    /* 上拉加载：拉取下一页 */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request, so the response handler sees the new page.
        this.activity.page = this.activity.page + 1;
        this.activity.loadGroups();
    }
}
