/*
 * Shows the device identifier and VIP state of the current user and lets the user activate VIP
 * with a code. initViews fills in the device number and calls updateVipState, which reads the
 * SysUser held by GroupApplication. The activate button runs tryActivate, which checks the
 * agreement box and the entered code. requestActivation then sends both with the device identifier
 * through NetTask, and on a parsed reply the new user replaces the stored one and the screen
 * closes. Other taps open web pages or the agent search screen by setting values on the shared
 * WEB_STATIC enum constant before switching.
 */
package cn.ralnevio.group.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.base.GroupApplication;
import cn.ralnevio.group.bean.SysUser;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.netabout.ServerUrlEnum;
import cn.ralnevio.group.stateenum.ActiveStateEnum;
import cn.ralnevio.group.stateenum.VipStateEnum;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.ToastUtility;

public class AboutAppActivity extends GroupActivity {

    @Bind(R.id.vAgree)
    TextView vAgree;

    @Bind(R.id.btnActive)
    Button btnActive;

    @Bind(R.id.linActive)
    LinearLayout linActive;

    @Bind(R.id.vNumber)
    TextView vNumber;

    @Bind(R.id.vScan)
    TextView vScan;

    @Bind(R.id.vVideo)
    TextView vVideo;

    @Bind(R.id.vState)
    TextView vState;

    @Bind(R.id.cbAgree)
    CheckBox cbAgree;

    @Bind(R.id.edCode)
    EditText edCode;

    /**
     * Assigned in initViews, so the long-press handler depends on initViews having run first.
     */
    ClipboardManager clipboardManager;

    ClipData primaryClip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_app);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTitleText("关于");
        setupBackButton();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        vNumber.setText(new StringBuffer("设备号：").append(CustomUtility.getDeviceId(mContext)).toString());
        updateVipState();
    }

    @Override
    protected void initData() {
    }

    /**
     * The label and URL must be set on WEB_STATIC before switchActivity, since the switch call
     * passes only the enum constant.
     */
    @OnClick(R.id.vAgree)
    void setAgree() {
        ActivityEnum.WEB_STATIC.setAdditional1("注册声明");
        ActivityEnum.WEB_STATIC.setAdditional2(ServerUrlEnum.CLIENT_REGDECLARE.getMethod());
        ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.WEB_STATIC, false);
    }

    @OnClick(R.id.btnActive)
    void setBtnActive() {
        tryActivate();
    }

    @OnClick(R.id.vScan)
    void setScan() {
        ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.AGENT_SEARCH, false);
    }

    @OnClick(R.id.vVideo)
    void setVideo() {
        ActivityEnum.WEB_STATIC.setAdditional1("功能视频");
        // The address is the DATA_QRYLEARN method followed by the fixed query ?type=1.
        String url = new StringBuffer(ServerUrlEnum.DATA_QRYLEARN.getMethod()).append("?type=1").toString();
        ActivityEnum.WEB_STATIC.setAdditional2(url);
        ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.WEB_STATIC, false);
    }

    /**
     * Returning true, even after a clipboard failure, marks the long press as handled so it is not
     * also treated as a click.
     */
    @OnLongClick(R.id.vNumber)
    boolean setPhoneNumber() {
        // Any exception from building or setting the clip is caught and reported with a toast
        // instead of ending the activity.
        try {
            primaryClip = ClipData.newPlainText("text", CustomUtility.getDeviceId(mContext));
            clipboardManager.setPrimaryClip(primaryClip);
            ToastUtility.showToast("已成功将设备码复制到粘贴板");
        } catch (Exception e) {
            ToastUtility.showToast("粘贴板状态异常");
        }
        return true;
    }

    /**
     * Only two combinations set text. VIP NO with active YES shows the not-activated message, and
     * VIP YES shows the activated message and hides the activation panel. VIP NO with any other
     * active state leaves the label as laid out.
     */
    private void updateVipState() {
        SysUser sysUser = GroupApplication.getInstance().getSysUser();
        VipStateEnum vipState = VipStateEnum.getState(sysUser.getVipStatus());
        ActiveStateEnum activeState = ActiveStateEnum.getState(sysUser.getActiveStatus());
        switch (vipState) {
            case NO:
                switch (activeState) {
                    case YES:
                        vState.setText("设备VIP状态未激活");
                        break;
                }
                break;
            case YES:
                vState.setText("设备VIP状态已激活");
                // INVISIBLE hides the code field and button but keeps their space in the layout.
                linActive.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order, first the agreement box and then the trimmed code, so input of only
     * spaces counts as empty and sends no request.
     */
    private void tryActivate() {
        if (!(cbAgree.isChecked())) {
            ToastUtility.showToast("您没有同意免责声明");
        } else {
            String activeCode = edCode.getText().toString().trim();
            if (TextUtils.isEmpty(activeCode)) {
                ToastUtility.showToast("请输入激活码");
            } else {
                requestActivation(activeCode);
            }
        }
    }

    private void requestActivation(String activecode) {
        NetTask.activeUser(mContext, CustomUtility.getDeviceId(mContext), activecode, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                // Reads the info field of the reply as a SysUser; when that is null, nothing is
                // stored and the screen stays open without a message.
                SysUser sysUser = JsonUtility.getJsonObject(t, "info", SysUser.class);
                if (sysUser != null) {
                    // Replaces the application-wide user with the returned one, then closes this
                    // screen.
                    GroupApplication.getInstance().setUser(sysUser);
                    finish();
                }
            }
        });
    }
}
