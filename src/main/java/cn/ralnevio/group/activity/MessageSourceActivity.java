/*
 * Shows one message's name, time and content. All three are read from the additional slots of
 * ActivityEnum.MESSAGE_SOURCE, so those slots must be filled before this screen's views are set
 * up.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.GroupActivity;

public class MessageSourceActivity extends GroupActivity {
    @Bind(R.id.vName)
    TextView vName;
    @Bind(R.id.vTime)
    TextView vTime;
    @Bind(R.id.vContent)
    TextView vContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so anything the base class does in onCreate
        // already has the content view.
        setContentView(R.layout.activity_message_source);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        setTitleText("消息");
        setupBackButton();
        // String.valueOf turns each stored value into text whatever its type.
        vName.setText(String.valueOf(ActivityEnum.MESSAGE_SOURCE.getAdditional1()));
        vTime.setText(String.valueOf(ActivityEnum.MESSAGE_SOURCE.getAdditional2()));
        vContent.setText(String.valueOf(ActivityEnum.MESSAGE_SOURCE.getAdditional3()));
    }

    @Override
    protected void initData() {

    }

}
