/*
 * Lists group QR codes page by page in a pull-to-refresh list and lets the user tick some and save
 * their images. initViews reads the MainIntentBean stored on ActivityEnum.PICTURE_GROUP, keeps its
 * filter values in fields and loads page 0. GroupLoadCallback replaces the list on page 0 and
 * appends on later pages. Saving downloads the ticked images one at a time, and each completion
 * starts the next. Tapping a row stores a GroupSourceBean on PICTURE_SOURCE and opens that screen.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.adapter.PictureGroupAdapter;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.GroupSourceBean;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.PictureGroupBean;
import cn.ralnevio.group.bean.SysQrcode;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.view.WaitingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvivo.down.DownLoadHelper;
import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.ImageUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.PermissionUtility;
import com.welvivo.utility.ToastUtility;

import java.util.ArrayList;

public class PictureGroupActivity extends GroupActivity {
    @Bind(R.id.ptfAll)
    PullToRefreshListView ptfAll;
    @Bind(R.id.btnSave)
    Button btnSave;
    PictureGroupAdapter adapter;
    /**
     * This is the adapter's backing list. It is only changed in place and then the adapter is
     * notified, so swapping in a new list would cut it off from the adapter.
     */
    ArrayList<SysQrcode> qrcodes;
    /*传递的参数*/
    String keyword;
    String type;
    String areaId;
    String categoryId;
    /*拉取加群数据的页面*/
    int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_group);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        // The cast requires that additional1 holds a MainIntentBean, and keyword must be non-null
        // for the prefix checks below.
        final MainIntentBean bean = (MainIntentBean) ActivityEnum.PICTURE_GROUP.getAdditional1();
        setTitleText(bean.getName());
        setupBackButton();
        type = bean.getType();
        areaId = bean.getAreaId();
        categoryId = bean.getCategoryId();
        keyword = bean.getKeyword();
        /*根据关键字前缀确定界面上显示的群主账号类型*/
        String label = "";
        // The prefixes are checked in order and the first match wins. The VIP prefix also shows
        // the WeChat label, and a keyword with no match leaves the label empty.
        if (keyword.startsWith(MainSourceEnum.START_QQ.getKey())) {
            label = "群主QQ号";
        } else if (keyword.startsWith(MainSourceEnum.START_WX.getKey())) {
            label = "群主微信号";
        } else if (keyword.startsWith(MainSourceEnum.START_MM.getKey())) {
            label = "群主陌陌号";
        } else if (keyword.startsWith(MainSourceEnum.START_VIP.getKey())) {
            label = "群主微信号";
        }
        // Page 0 tells GroupLoadCallback to clear the list before adding results.
        page = 0;
        ptfAll.setMode(PullToRefreshBase.Mode.BOTH);
        qrcodes = new ArrayList<>();
        adapter = new PictureGroupAdapter(mContext, qrcodes);
        adapter.setLabel(label);
        ptfAll.setAdapter(adapter);
        /*拉取图片数据*/
        loadGroups();
    }

    @Override
    protected void initData() {
        ptfAll.setOnItemClickListener(new QrcodeClickListener(this));
        ptfAll.setOnRefreshListener(new PageRefreshListener(this));
    }

    @OnClick(R.id.btnSave)
    void setBtnSave() {
        saveSelected();
    }

    private void saveSelected() {
        if (!PermissionUtility.checkStoragePermission(mActivity)) {
            return;
        }
        final ArrayList<String> selected = new ArrayList<>();
        // Collects the image path of every ticked item, in list order.
        for (int i = 0; i < qrcodes.size(); i++) {
            if (qrcodes.get(i).isChoice()) {
                selected.add(qrcodes.get(i).getQrcodeImg());
            }
        }
        // With nothing ticked, only a toast is shown and no waiting dialog opens.
        if (selected.size() <= 0) {
            ToastUtility.showToast("请至少选择一个群");
        } else {
            WaitingDialog.show(mActivity);
            downloadImages(selected);
        }
    }

    /**
     * 下载图片，每下载完一张后继续下载剩余的图片
     *
     * @param selected 下载的图片的完整路径
     */
    void downloadImages(final ArrayList<String> selected) {
        // Each finished download removes one entry and calls this method again. With three paths,
        // it runs three downloads, and the fourth call finds the list empty, closes the dialog and
        // shows the toast.
        if (selected == null || selected.size() <= 0) {
            //下载完毕
            WaitingDialog.dismiss();
            ToastUtility.showToast("下载完毕");
        } else {
            // A one-element array lets the listener, which is built before startDownload returns,
            // read the saved file's path once it has been assigned.
            final String[] path = new String[1];
            final DownLoadHelper helper = new DownLoadHelper();
            path[0] = helper.startDownload(selected.get(0), "精准加群", mContext,
                    new DownloadChainListener(this, selected, path));
        }
    }

    /**
     * 拉取群数据
     */
    final void loadGroups() {
        NetTask.listCodes(mContext, CustomUtility.getUid(mContext), type, areaId, categoryId, page,
                new GroupLoadCallback(this));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    static class QrcodeClickListener implements AdapterView.OnItemClickListener {
        final PictureGroupActivity activity;

        QrcodeClickListener(PictureGroupActivity pictureGroupActivity) {
            this.activity = pictureGroupActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is taken through parent.getItemAtPosition rather than
            // qrcodes.get(position), so the position follows the list's own numbering, including
            // any header rows.
            SysQrcode sysQrcode = (SysQrcode) parent.getItemAtPosition(position);
            GroupSourceBean bean = new GroupSourceBean();
            bean.setKeyword(this.activity.keyword);
            bean.setId(sysQrcode.getQrcodeId());
            bean.setType(this.activity.type);
            bean.setAreaId(this.activity.areaId);
            bean.setPosition(sysQrcode.getPosition());
            // The bean is passed through the enum slot, so it must be stored before the switch
            // opens PICTURE_SOURCE.
            ActivityEnum.PICTURE_SOURCE.setAdditional1(bean);
            ActivitySwitchUtility.switchActivity(this.activity.mActivity, ActivityEnum.PICTURE_SOURCE, false);
        }
    }

    static class PageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final PictureGroupActivity activity;

        PageRefreshListener(PictureGroupActivity pictureGroupActivity) {
            this.activity = pictureGroupActivity;
        }

        /* 下拉刷新：从第一页重新拉取 */
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Restores both pull directions, because a last-page response may have left only
            // pull-down enabled.
            this.activity.ptfAll.setMode(PullToRefreshBase.Mode.BOTH);
            this.activity.page = 0;
            this.activity.loadGroups();
        }

        /* 上拉加载：拉取下一页 */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page is advanced before the request. If that page comes back empty, pull-up is
            // switched off, so the page is not raised again until a pull-down resets it to 0.
            this.activity.page = this.activity.page + 1;
            this.activity.loadGroups();
        }
    }

    static class DownloadChainListener implements DownLoadHelper.DownListener {
        final PictureGroupActivity activity;
        final ArrayList<String> selected;
        final String[] path;

        DownloadChainListener(PictureGroupActivity pictureGroupActivity, ArrayList<String> selected, String[] path) {
            this.activity = pictureGroupActivity;
            this.selected = selected;
            this.path = path;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            // Removing the head before recursing is what moves the chain forward. path belongs to
            // this download only, so the scanner is still told about the file that just finished,
            // even though the next download has already started.
            this.selected.remove(0);
            this.activity.downloadImages(this.selected);
            ImageUtility.notifyMediaScanner(this.activity.mContext, this.path[0]);
        }
    }

    static class GroupLoadCallback extends HttpCallBack {
        final PictureGroupActivity activity;

        GroupLoadCallback(PictureGroupActivity pictureGroupActivity) {
            this.activity = pictureGroupActivity;
        }

        @Override
        public void onSuccess(String result) {
            PictureGroupBean bean = JsonUtility.getJsonObject(result, "info", PictureGroupBean.class);
            // On page 0 the list is cleared before the null check, so a refresh whose result
            // cannot be parsed leaves the list empty.
            if (this.activity.page == 0) {
                this.activity.qrcodes.clear();
                this.activity.adapter.notifyDataSetChanged();
            }
            if (bean == null) {
                return;
            }
            // Page 0 always shows whatever came back, even nothing, and a later page with items is
            // appended. For example, if page 2 returns no items, a toast appears and only
            // pull-down stays enabled.
            if (this.activity.page == 0 || (bean.getListItems() != null && bean.getListItems().size() != 0)) {
                if (bean.getListItems() != null) {
                    this.activity.qrcodes.addAll(bean.getListItems());
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            ToastUtility.showToast("已经是最后一页了");
            this.activity.ptfAll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        @Override
        public void onFinish() {
            // Ends the list's refreshing state once the request finishes, so the spinner does not
            // stay up.
            this.activity.ptfAll.onRefreshComplete();
        }
    }
}
