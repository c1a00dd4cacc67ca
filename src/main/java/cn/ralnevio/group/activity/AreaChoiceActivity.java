/*
 * Shows a list of areas fetched from the server. When one is tapped, it records the area id on the
 * shared MainIntentBean and opens the next screen. The bean arrives through the static slot on
 * ActivityEnum.AREA_CHOICE and is passed on by storing the same object on TEXT_GROUP or
 * PICTURE_GROUP. The list view's adapter and areaList share one ArrayList, so rows appear by
 * appending to that list and notifying the adapter.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralnevio.group.R;
import cn.ralnevio.group.adapter.AreaChoiceAdapter;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.SysArea;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;

import java.util.ArrayList;

public class AreaChoiceActivity extends GroupActivity {
    @Bind(R.id.lvArea)
    ListView lvArea;
    ArrayList<SysArea> areaList;
    AreaChoiceAdapter areaAdapter;
    MainIntentBean intentBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so lvArea is already
        // assigned when the base class's setup code executes.
        setContentView(R.layout.activity_area_chice);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The bean comes from a static enum slot, not from the Intent. A caller must have stored a
        // MainIntentBean there first, or the cast or the getName call fails.
        intentBean = (MainIntentBean) ActivityEnum.AREA_CHOICE.getAdditional1();
        setTitleText(intentBean.getName());
        setupBackButton();
        areaList =new ArrayList<>();
        areaAdapter=new AreaChoiceAdapter(mContext,areaList);
        lvArea.setAdapter(areaAdapter);
        loadAreas();
    }

    @Override
    protected void initData() {
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SysArea area =(SysArea) parent.getItemAtPosition(position);
                // This changes the shared bean in place, so the next screen gets this area id on
                // the same object.
                intentBean.setAreaId(area.getAreaId());
                openNextPage();
            }
        });
    }
    final void openNextPage(){
        // A keyword starting with the START_MM key opens the text group screen, and any other
        // keyword opens the picture group screen. getKeyword must not return null here.
        if (intentBean.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())){
            ActivityEnum.TEXT_GROUP.setAdditional1(intentBean);
            ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.TEXT_GROUP,false);
        }else {
            ActivityEnum.PICTURE_GROUP.setAdditional1(intentBean);
            ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.PICTURE_GROUP, false);
        }
    }
    private void loadAreas(){
        NetTask.listAreas(mContext, CustomUtility.getRequestToken(mContext), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                // Only the "info" array of the response is read. A null or empty result leaves the
                // list as it was, and no failure handler is overridden here.
                ArrayList<SysArea> listArea= JsonUtility.getJsonList(t,"info",SysArea.class);
                if(listArea!=null&&listArea.size()>0){
                    areaList.addAll(listArea);
                    areaAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
