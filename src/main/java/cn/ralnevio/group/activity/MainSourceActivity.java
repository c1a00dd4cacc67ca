/*
 * Builds the home screen. It fetches every category from the home-index request, groups them into
 * at most four sections by keyword prefix (START_QQ, START_WX, START_MM and START_VIP), and shows
 * one list row per section that appears. Within a section, a keyword ending with the END_ALL key
 * becomes the section's title, and all other keywords become its entries. Back is intercepted for
 * a press-twice-to-exit rule: exitPending tracks a three-second window and is cleared from a Timer
 * thread.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import butterknife.Bind;

import cn.ralnevio.group.R;
import cn.ralnevio.group.adapter.MainSourceAdapter;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.MainSourceBean;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;

import com.welvivo.network.HttpCallBack;
import com.welvivo.network.RequestList;
import com.welvivo.utility.ActivityUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.ToastUtility;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainSourceActivity extends GroupActivity {
    @Bind(R.id.lvMain)
    ListView lvMain;
    ArrayList<MainSourceBean> beanList;
    MainSourceAdapter mainAdapter;
    /**
     * The first Back press sets this to true, and a Timer thread resets it after three seconds,
     * hence volatile. A second press while it is true exits the process.
     */
    volatile Boolean exitPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_source);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setTitleText("首页");
        // It starts cleared, so the first Back press only shows the warning toast.
        exitPending=false;
        beanList=new ArrayList<>();
        mainAdapter=new MainSourceAdapter(mContext,beanList);
        lvMain.setAdapter(mainAdapter);
        loadCategories();
    }

    @Override
    protected void initData() {

    }
    private void loadCategories(){
        NetTask.getHomeIndex(mContext, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                // A null or empty "info" list skips grouping entirely, so beanList stays empty and
                // the screen shows no rows.
                ArrayList<SysCategory> listCategory= JsonUtility.getJsonList(t,"info",SysCategory.class);
                if(listCategory!=null&&listCategory.size()>0){
                    groupCategories(listCategory);
                }
            }
        });
    }
    /**
     * Each category is tested against all four prefixes independently rather than with else-if, so
     * a keyword matching more than one prefix lands in every matching section. A section's bean is
     * created the first time its prefix is seen, and keywords must not be null. Example:
     * QQ-prefixed keywords arriving as an entry, then an END_ALL title, then another entry yield
     * one QQ bean. Its title is the END_ALL category, and its list holds the two entries in
     * arrival order. If several keywords in one group end with END_ALL, the last one becomes the
     * title.
     */
    private void groupCategories(ArrayList<SysCategory> listCategory ){
        MainSourceBean qqBean=null,wxBean=null,mmBean=null,vipBean=null;
        for(int i=0;i<listCategory.size();i++){
            SysCategory category = listCategory.get(i);
            if(category.getKeyword().startsWith(MainSourceEnum.START_QQ.getKey())){
                if(qqBean==null){
                    qqBean=new MainSourceBean();
                    qqBean.setListCategory(new ArrayList<SysCategory>());
                }
                if(category.getKeyword().endsWith(MainSourceEnum.END_ALL.getKey())){
                    qqBean.setTitleBean(category);
                }else {
                    qqBean.getListCategory().add(category);
                }
            }
            if(category.getKeyword().startsWith(MainSourceEnum.START_WX.getKey())){
                if(wxBean==null){
                    wxBean=new MainSourceBean();
                    wxBean.setListCategory(new ArrayList<SysCategory>());
                }
                if(category.getKeyword().endsWith(MainSourceEnum.END_ALL.getKey())){
                    wxBean.setTitleBean(category);
                }else {
                    wxBean.getListCategory().add(category);
                }
            }
            if(category.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())){
                if(mmBean==null){
                    mmBean=new MainSourceBean();
                    mmBean.setListCategory(new ArrayList<SysCategory>());
                }
                if(category.getKeyword().endsWith(MainSourceEnum.END_ALL.getKey())){
                    mmBean.setTitleBean(category);
                }else {
                    mmBean.getListCategory().add(category);
                }
            }
            if(category.getKeyword().startsWith(MainSourceEnum.START_VIP.getKey())){
                if(vipBean==null){
                    vipBean=new MainSourceBean();
                    vipBean.setListCategory(new ArrayList<SysCategory>());
                }
                if(category.getKeyword().endsWith(MainSourceEnum.END_ALL.getKey())){
                    vipBean.setTitleBean(category);
                }else {
                    vipBean.getListCategory().add(category);
                }
            }
        }
        // Sections are appended in the fixed order QQ, WX, MM, VIP, whatever the response order. A
        // group with only an END_ALL category still adds a bean, with an empty entry list.
        if(qqBean!=null){
            beanList.add(qqBean);
        }
        if(wxBean!=null){
            beanList.add(wxBean);
        }
        if(mmBean!=null){
            beanList.add(mmBean);
        }
        if(vipBean!=null){
            beanList.add(vipBean);
        }
        // beanList is the same list the adapter was built with, so this refresh makes the appended
        // sections appear.
        mainAdapter.notifyDataSetChanged();
    }
    /**
     * Every key press returns false, and super.onKeyDown is never called. Back runs only the exit
     * logic below, and other keys get no handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:handleBackPress();break;
            default:break;
        }
        return false;
    }
    private void handleBackPress(){
        if(!exitPending){
            exitPending=true;
            ToastUtility.showToast("再按一次返回键退出本软件");
            // Each first press creates a new Timer. Its task runs once after 3000 ms and cancels
            // the Timer from inside the task.
            final Timer timerTask=new Timer();
            timerTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the UI thread; cancel ends that thread.
                    exitPending=false;
                    timerTask.cancel();
                }
            },3000);
        }else {
            // The exit sequence drops pending requests, finishes every tracked activity, empties
            // the static activity list, then ends the process with status 0.
            RequestList.clearAll();
            ActivityUtility.finishAll();
            ActivityUtility.activities.clear();
            System.exit(0);
        }
    }
}
