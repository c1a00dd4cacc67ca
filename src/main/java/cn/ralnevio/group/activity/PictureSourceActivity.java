/*
 * Shows one group's details and QR image and steps through neighbouring groups. initViews reads
 * the GroupSourceBean held by ActivityEnum.PICTURE_SOURCE, picks the owner-account label from the
 * keyword prefix and requests the first detail. Each successful DetailCallBack replaces qrcode and
 * redraws every field. Previous and Next send the current qrcode's id and position with a
 * direction flag, so navigation needs a detail to have arrived first.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.GroupSourceBean;
import cn.ralnevio.group.bean.SysQrcode;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.stateenum.PositionChoiceEnum;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.ImageUtility;
import com.welvivo.utility.JsonUtility;

//群源信息（有图片）
public class PictureSourceActivity extends GroupActivity {

    @Bind(R.id.vCode)
    TextView vCode;
    @Bind(R.id.vName)
    TextView vName;
    @Bind(R.id.vTime)
    TextView vTime;
    @Bind(R.id.vArea)
    TextView vArea;
    @Bind(R.id.vClass)
    TextView vClass;
    @Bind(R.id.vNumber)
    TextView vNumber;
    @Bind(R.id.vContent)
    TextView vContent;
    //群二维码图片
    @Bind(R.id.igCode)
    ImageView igCode;
    @Bind(R.id.btnPrevious)
    TextView btnPrevious;
    @Bind(R.id.btnNext)
    TextView btnNext;
    /**
     * sourceBean supplies type and area id for every navigation request. qrcode is the group on
     * screen and the starting point for the next step. label prefixes the owner account shown in
     * vNumber.
     */
    GroupSourceBean sourceBean;
    SysQrcode qrcode;
    String label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because the base class binds views and then
        // calls initViews, which uses them.
        setContentView(R.layout.activity_picture_source);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTitleText("群信息");
        setupBackButton();
        //获取从群列表传递过来的数据
        sourceBean = (GroupSourceBean) ActivityEnum.PICTURE_SOURCE.getAdditional1();
        // Prefixes are tested in order. For example, keyword qq_new matches START_QQ, so the owner
        // row reads 群主QQ号：. VIP keywords reuse the WeChat label.
        if (sourceBean.getKeyword().startsWith(MainSourceEnum.START_QQ.getKey())) {
            label = "群主QQ号：";
        } else if (sourceBean.getKeyword().startsWith(MainSourceEnum.START_WX.getKey())) {
            label = "群主微信号：";
        } else if (sourceBean.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())) {
            label = "群主陌陌号：";
        } else if (sourceBean.getKeyword().startsWith(MainSourceEnum.START_VIP.getKey())) {
            label = "群主微信号：";
        }
        // The first detail is fetched by the list item's id and position; its result is handled in
        // DetailCallBack.
        NetTask.getCodeDetail(mContext, sourceBean.getId(), sourceBean.getPosition(), new DetailCallBack());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btnPrevious)
    void setBtnPrevious() {
        navigate(PositionChoiceEnum.PREVIOUS);
    }

    @OnClick(R.id.btnNext)
    void setBtnNext() {
        navigate(PositionChoiceEnum.NEXT);
    }

    final void refreshView() {
        vCode.setText(new StringBuffer("群号：").append(qrcode.getGroupaccount()));
        vName.setText(new StringBuffer("群名称：").append(qrcode.getTitle()));
        vTime.setText(new StringBuffer("上传时间：").append(qrcode.getfAddtime()));
        vArea.setText(new StringBuffer("区域：").append(qrcode.getAreaName()));
        vClass.setText(new StringBuffer("分类：").append(qrcode.getCategoryName()));
        vNumber.setText(new StringBuffer(label).append(qrcode.getAccount()));
        vContent.setText(qrcode.getDescriptions());
        ImageUtility.displayImage(igCode, qrcode.getQrcodeImg());
    }

    //切换至上一条或下一条
    private void navigate(PositionChoiceEnum pce) {
        // Until the first detail arrives there is no id or position to move from, so button taps
        // do nothing.
        if (qrcode == null) {
            return;
        }
        // The flag is 0 for previous and 1 for next, taken from PositionChoiceEnum.
        NetTask.getChangeDetail(mContext, qrcode.getQrcodeId(), pce.getFlag(),
                sourceBean.getType(), sourceBean.getAreaId(), qrcode.getPosition(), new DetailCallBack());
    }

    //详情结果：解析成功时显示该群
    class DetailCallBack extends HttpCallBack {
        @Override
        public void onSuccess(String result) {
            SysQrcode next = JsonUtility.getJsonObject(result, "info", SysQrcode.class);
            // A reply with no parseable info object leaves the current group and its display
            // unchanged.
            if (next != null) {
                qrcode = next;
                refreshView();
            }
        }
    }
}
