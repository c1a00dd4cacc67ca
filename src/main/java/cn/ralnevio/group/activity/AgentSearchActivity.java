/*
 * Lets the user look up an authorised agent by number. The search button triggers searchAgent,
 * which validates the input and opens a web page for a query built from it, using the shared
 * WEB_STATIC enum constant to carry the title and address.
 */
package cn.ralnevio.group.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.netabout.ServerUrlEnum;

import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.ToastUtility;

public class AgentSearchActivity extends GroupActivity {

    @Bind(R.id.edInput)
    EditText edInput;

    @Bind(R.id.btnSearch)
    Button btnSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTitleText("授权代理查询");
    }

    @Override
    protected void initData() {
    }

    /**
     * Empty or whitespace-only input only shows a prompt. Otherwise the address becomes the
     * DATA_QRYAGENT method plus ?agentNo=…&clientId=…. For input "A 1" the agent part is A%201,
     * because the number is URI-encoded while the device identifier is appended as it is.
     */
    private void searchAgent() {
        String agentNumber = edInput.getText().toString().trim();
        if (TextUtils.isEmpty(agentNumber)) {
            ToastUtility.showToast("请输入代理号");
        } else {
            String url = new StringBuffer(ServerUrlEnum.DATA_QRYAGENT.getMethod())
                    .append("?")
                    .append("agentNo").append("=")
                    .append(Uri.encode(agentNumber)).append("&")
                    .append("clientId").append("=")
                    .append(CustomUtility.getDeviceId(mContext)).toString();
            ActivityEnum.WEB_STATIC.setAdditional1("授权代理");
            ActivityEnum.WEB_STATIC.setAdditional2(url);
            ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.WEB_STATIC, false);
        }
    }

    @OnClick({R.id.btnSearch})
    void setBtnSearch() {
        searchAgent();
    }
}
