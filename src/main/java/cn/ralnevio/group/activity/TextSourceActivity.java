/*
 * Shows one group's details and lets the user step to the previous or next group in the same
 * listing. initViews takes the GroupSourceBean that the list screen left in
 * ActivityEnum.TEXT_SOURCE, chooses the account label from the keyword prefix and requests the
 * detail by id and position. Both the first load and navigate store the parsed SysQrcode in qrcode
 * and call refreshView, which writes it into the bound TextViews. navigate needs a loaded qrcode,
 * because its id and position anchor each step, and the type and area from the bean keep the step
 * within the same filter.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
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
import com.welvivo.utility.JsonUtility;

//群源信息
public class TextSourceActivity extends GroupActivity {

    //群编号标识
    @Bind(R.id.vCode)
    TextView vCode;
    //群名称标识
    @Bind(R.id.vName)
    TextView vName;
    //上传时间标识
    @Bind(R.id.vTime)
    TextView vTime;
    //区域名称标识
    @Bind(R.id.vArea)
    TextView vArea;
    //分类名称标识
    @Bind(R.id.vClass)
    TextView vClass;
    //群主账号标识
    @Bind(R.id.vNumber)
    TextView vNumber;
    //群描述标识
    @Bind(R.id.vContent)
    TextView vContent;
    //上一条的命令按钮
    @Bind(R.id.btnPrevious)
    TextView btnPrevious;
    //下一条的命令按钮
    @Bind(R.id.btnNext)
    TextView btnNext;
    //交互数据对象
    GroupSourceBean sourceBean;
    //当前显示的群对象数据
    SysQrcode qrcode;
    //当前主账号的名称标签
    String  label;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_text_source);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTitleText("群信息");
        setupBackButton();
        //获取交互对象
        sourceBean= (GroupSourceBean) ActivityEnum.TEXT_SOURCE.getAdditional1();
        //获取交互数据
        sourceBean= (GroupSourceBean) ActivityEnum.TEXT_SOURCE.getAdditional1();

        // Uses the same prefix order as the list screen, with a trailing colon because refreshView
        // appends the account right after the label.
        if(sourceBean.getKeyword().startsWith(MainSourceEnum.START_QQ.getKey())){
            //此处为QQ
            label="群主QQ号：";
        }else if(sourceBean.getKeyword().startsWith(MainSourceEnum.START_WX.getKey())){
            //此处为微信
            label="群主微信号：";
        }else if(sourceBean.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())){
            //此处为陌陌
            label="群主陌陌号：";
        }else if(sourceBean.getKeyword().startsWith(MainSourceEnum.START_VIP.getKey())){
            //此处为VIP群
            label="群主微信号：";
        }

        // The request starts only after label is chosen, so refreshView in the callback sees the
        // selected label.
        loadDetail();
    }

    /**
     * Nothing is prepared here; the Previous and Next buttons are wired through the view binder.
     */
    @Override
    protected void initData() {

    }

    //上一条命令事件绑定
    @OnClick(R.id.btnPrevious)
    void setBtnPrevious(){
        //切换至上一条命令
        navigate(PositionChoiceEnum.PREVIOUS);
    }

    //下一条命令事件绑定
    @OnClick(R.id.btnNext)
    void setBtnNext(){
        //切换至下一条命令
        navigate(PositionChoiceEnum.NEXT);

    }

    //视图刷新方法
    final void refreshView(){
        //群号标识
        vCode.setText(new StringBuffer("群号：").append(qrcode.getGroupaccount()));
        //群名称
        vName.setText(new StringBuffer("群名称：").append(qrcode.getTitle()));
        //上传时间
        vTime.setText(new StringBuffer("上传时间：").append(qrcode.getfAddtime()));
        //区域名称
        vArea.setText(new StringBuffer("区域：").append(qrcode.getAreaName()));
        //分类名称
        vClass.setText(new StringBuffer("分类：").append(qrcode.getCategoryName()));
        //主账号信息
        vNumber.setText(new StringBuffer(label).append(qrcode.getAccount()));
        //群描述
        vContent.setText(qrcode.getDescriptions());
    }


    //加载码详情
    private void loadDetail(){
        //参数1：当前的群ID，已知
        //参数2：当前的位置坐标
        //参数3：回调匿名嵌套类
        NetTask.getCodeDetail(mContext, sourceBean.getId(), sourceBean.getPosition(), new HttpCallBack() {
            // A response without a parseable info object leaves qrcode null, and navigate's guard
            // then keeps both buttons inert.
            @Override
            public void onSuccess(String result) {
                //进行JSON串的解析
                qrcode=JsonUtility.getJsonObject(result,"info",SysQrcode.class);

                //判空操作
                if(qrcode!=null){
                    //进行数据内容设置
                    refreshView();
                }
            }
        });
    }

    //切换至上一条或下一条信息的方法
    private void navigate(PositionChoiceEnum pce){
        //详情未加载时无从切换
        if(qrcode==null){
            // Without a loaded qrcode there is no id or position to step from, so the tap is
            // ignored.
            return;
        }
        //参数1：群对象编号，动态获取
        //参数2：切换方式标识，动态传入
        //参数3：查询类型
        //参数4：查询区域
        //参数5：当前位置编号，动态获取
        //参数6：回调动作
        NetTask.getChangeDetail(mContext, qrcode.getQrcodeId(), pce.getFlag(),
                sourceBean.getType(), sourceBean.getAreaId(),
                qrcode.getPosition(), new HttpCallBack() {
            // A parsed response replaces qrcode, so the next Previous/Next steps from the newly
            // shown item's id and position; otherwise the shown item stays.
            @Override
            public void onSuccess(String result) {
                //进行JSON串的解析
                SysQrcode next=JsonUtility.getJsonObject(result,"info",SysQrcode.class);

                //判空操作
                if(next!=null){
                    qrcode=next;
                    //进行数据内容设置
                    refreshView();
                }
            }
        });
    }



}
