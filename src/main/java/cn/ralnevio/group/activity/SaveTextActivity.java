/*
 * Collects a text group entry and uploads it. initViews reads the shared MainIntentBean and picks
 * the owner label and notice from its keyword. Tapping the area or class field loads its list
 * through NetTask; the callbacks build the dialog, and the choice listeners store the pick. submit
 * validates every input before postGroup sends it, and both back controls open the discard dialog.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.SysArea;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.view.AreaChoiceDialog;
import cn.ralnevio.group.view.ClassChoiceDialog;

import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.ToastUtility;
import com.welvivo.view.AlertDialog;

import java.util.ArrayList;

/**
 * description：录入完全文本的信息
 */
public class SaveTextActivity extends GroupActivity{

    /**
     * Views injected by ButterKnife; submit reads the four EditTexts, the choice listeners write
     * vClass and vArea, and initViews fills vShow and vAlert.
     */
    @Bind(R.id.edTitle)
    EditText edTitle;
    @Bind(R.id.edGroup)
    EditText edGroup;
    @Bind(R.id.vClass)
    TextView vClass;
    @Bind(R.id.vArea)
    TextView vArea;

    @Bind(R.id.vShow)
    TextView vShow;
    @Bind(R.id.edNumber)
    EditText edNumber;

    @Bind(R.id.edContent)
    EditText edContent;
    @Bind(R.id.vAlert)
    TextView vAlert;
    @Bind(R.id.btnSave)
    TextView btnSave;

    ArrayList<SysArea> areaList;
    ArrayList<SysCategory> categoryList;
    /**
     * Null until a load callback gets a non-empty list; while null, the next tap on the field
     * fetches the list again, otherwise the existing dialog is reshown.
     */
    ClassChoiceDialog classDialog;
    AreaChoiceDialog areaDialog;

    /**
     * Set in initViews from the keyword prefix; ownerLabel also names the missing field in
     * submit's toast. Both stay null when no prefix matches.
     */
    String ownerLabel;
    String ownerNotice;

    /**
     * Written by the choice listeners; submit refuses to post while either is null, which
     * postGroup relies on when it reads their ids.
     */
    SysArea selectedArea;
    SysCategory selectedCategory;
    String categoryId;

    String keyword;
    int maxLength = 15;
    @Override
    public void onCreate(Bundle savedInstanceState){
        setContentView(R.layout.activity_save_text);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {
        // The bean comes from the SAVE_TEXT enum constant, not the Intent, so it must be set there
        // before this screen opens.
        MainIntentBean bean = (MainIntentBean) ActivityEnum.SAVE_TEXT.getAdditional1();
        setTitleText(bean.getName());
        keyword = bean.getKeyword();
        categoryId = bean.getCategoryId();
        // Prefixes are tested in order and the first match wins; the VIP prefix reuses the WeChat
        // label and notice.
        if(keyword.startsWith(MainSourceEnum.START_QQ.getKey())){
            ownerLabel="群主QQ号";
            ownerNotice="所有图片上传周期为1小时，如果发现非QQ群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        }else if(keyword.startsWith(MainSourceEnum.START_WX.getKey())){
            ownerLabel="群主微信号";
            ownerNotice="所有图片上传周期为1小时，如果发现非微信群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        }else if(keyword.startsWith(MainSourceEnum.START_MM.getKey())){
            ownerLabel="群主陌陌号";
            ownerNotice="所有图片上传周期为1小时，如果发现非陌陌群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        }else if(keyword.startsWith(MainSourceEnum.START_VIP.getKey())){
            ownerLabel="群主微信号";
            ownerNotice="所有图片上传周期为1小时，如果发现非微信群或者上传违法信息的直接删除，情节严重的直接封号处理。";
        }
        vShow.setText(ownerLabel);
        vAlert.setText(ownerNotice);
        areaList = new ArrayList<>();
        categoryList =new ArrayList<>();


    }

    @Override
    protected void initData() {
        super.getBackButton().setOnClickListener(new DiscardClickListener(this));
    }

    /**
     * 选择区域
     */
    @OnClick(R.id.vArea) public void vAreaClick(){
        // The first tap loads the areas and the callback shows the dialog; later taps reuse that
        // dialog with its stored list.
        if (areaDialog==null){
            loadAreas();
        }else{
            areaDialog.show();
        }
    }

    /**
     * 选择分类
     */
    @OnClick(R.id.vClass) public void vClassClick(){
        if (classDialog==null){
            loadCategories();
        }else{
            classDialog.show();
        }
    }

    @OnClick(R.id.btnSave) public void vSaveClick(){
        submit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showDiscardDialog();
        }
        return false;
    }

    final void showDiscardDialog(){
        AlertDialog.showAlert(mActivity,"放弃编辑","您是否放弃编辑？","否","是",
                new DiscardConfirmListener(this));
    }

    /**
     * Called by AreaLoadCallback after a non-empty load; storing the dialog makes later vArea taps
     * reuse it without reloading.
     */
    final void showAreaDialog(){
        areaDialog = new AreaChoiceDialog(mContext);
        areaDialog.showAreaList(areaList,new AreaChoiceListener(this));
        areaDialog.show();
    }

    final void showClassDialog(){
        classDialog = new ClassChoiceDialog(mContext);
        classDialog.showClassList(categoryList, new ClassChoiceListener(this));
        classDialog.show();
    }

    /**
     * 提交录入的群信息
     */
    private void submit(){
        // Checks run in form order and stop at the first failure with a toast, so only one problem
        // is reported per tap.
        String title = edTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtility.showToast("请输入标题");
            return;
        }

        String group = edGroup.getText().toString().trim();
        if (TextUtils.isEmpty(group)) {
            ToastUtility.showToast("选择群二维码");
            return;
        }

        if (selectedCategory==null){
            ToastUtility.showToast("请选择分类");
            return;
        }

        if (selectedArea==null){
            ToastUtility.showToast("请选择区域");
            return;
        }

        String number = edNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)){
            ToastUtility.showToast(new StringBuffer("请输入").append(ownerLabel).toString());
            return;
        }
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtility.showToast("请输入群简介");
            return;
        }
        postGroup(title,group,number,content);
    }

    private void loadAreas(){
        NetTask.listAreas(mContext,CustomUtility.getToken(mContext),new AreaLoadCallback(this));

    }

    private void loadCategories(){
        // VIP keywords take their categories from the VIP list, every other keyword from the
        // ordinary category list.
        if(keyword.startsWith(MainSourceEnum.START_VIP.getKey())){
            NetTask.listVips(mContext,CustomUtility.getToken(mContext),new VipCategoryLoadCallback(this));
        }else{
            NetTask.listCategories(mContext,CustomUtility.getToken(mContext),new CategoryLoadCallback(this));
        }
    }

    private void postGroup(String title,String group,String number,String content){
        NetTask.saveCode(mContext,CustomUtility.getToken(mContext),title,selectedArea.getAreaId(),
                categoryId,selectedCategory.getCategoryId(),content,number,group,"",new SubmitCallback(this));
    }
}
