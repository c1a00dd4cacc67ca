/*
 * Lists groups for the type, area, category and keyword passed in through ActivityEnum.TEXT_GROUP,
 * paging through them with a pull-to-refresh list. initViews reads those filters, picks the
 * owner-account label from the keyword prefix, attaches the adapter to groupList and loads page 0.
 * initData then adds the row-click and refresh listeners. loadGroups serves the first load and
 * both pull directions, and its callback reads page to decide whether to clear the list, so
 * callers set page before calling it. A tapped row is handed to the detail screen through
 * ActivityEnum.TEXT_SOURCE.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralnevio.group.R;
import cn.ralnevio.group.adapter.TextGroupAdapter;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.GroupSourceBean;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.PictureGroupBean;
import cn.ralnevio.group.bean.SysQrcode;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.ToastUtility;

import java.util.ArrayList;

//文字式群列表页
public class TextGroupActivity extends GroupActivity {
    @Bind(R.id.ptfAll)
    PullToRefreshListView ptfAll;
    //待展示的群对象集合
    ArrayList<SysQrcode> groupList;
    //当前数据的获取位置
    int page;
    //列表适配器
    TextGroupAdapter adapter;
    //主标识，决定账号标签的文字
    String keyword;
    //查询的类型标识
    String type;
    //查询的区域ID
    String areaId;
    //查询的分类ID
    String categoryId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and ptfAll is bound before super.onCreate runs, so the view is already
        // assigned before anything the superclass starts.
        setContentView(R.layout.activity_text_group);
        //绑定视图控件
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initViews() {
        //获取从上个界面传递过来的数据对象
        MainIntentBean bean= (MainIntentBean) ActivityEnum.TEXT_GROUP.getAdditional1();
        //设置页面标题以及返回按钮
        setTitleText(bean.getName());
        setupBackButton();
        //定制当前页面的标识
        type=bean.getType();
        //定制当前页面的筛选区域
        areaId=bean.getAreaId();
        //定制当前页面的筛选分类
        categoryId=bean.getCategoryId();
        //记录当前页面的主标识
        keyword=bean.getKeyword();
        //列表项中的账号标签
        String label="";
        // The first matching prefix wins, and VIP groups reuse the WeChat label; a keyword
        // matching no prefix leaves the label empty.
        if(keyword.startsWith(MainSourceEnum.START_QQ.getKey())){
            //此处为QQ
            label="群主QQ号";
        }else if(keyword.startsWith(MainSourceEnum.START_WX.getKey())){
            //此处为微信
            label="群主微信号";
        }else if(keyword.startsWith(MainSourceEnum.START_MM.getKey())){
            //此处为陌陌
            label="群主陌陌号";
        }else if(keyword.startsWith(MainSourceEnum.START_VIP.getKey())){
            //此处为VIP群
            label="群主微信号";
        }


        //初始页数
        page=0;
        //设置刷新模式为双向刷新
        ptfAll.setMode(PullToRefreshBase.Mode.BOTH);
        //声明集合对象
        groupList=new ArrayList<>();
        //声明适配器对象
        adapter=new TextGroupAdapter(mContext,groupList);
        adapter.setLabel(label);
        //为列表控件设置适配器
        ptfAll.setAdapter(adapter);

        //加载数据
        loadGroups();


    }


    @Override
    protected void initData() {
        //设置列表项的单击事件
        ptfAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Hands the tapped group's id and position, plus this screen's keyword, type and area,
            // to the detail screen through ActivityEnum.TEXT_SOURCE, which TextSourceActivity
            // reads in its initViews, so the slot must be filled before switching.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取当前单击的群对象
                SysQrcode qrcode=(SysQrcode)parent.getItemAtPosition(position);
                //声明群源数据的引用对象
                GroupSourceBean bean=new GroupSourceBean();
                //为该对象设置主标识
                bean.setKeyword(keyword);
                //为该对象设置群ID
                bean.setId(qrcode.getQrcodeId());
                //为该对象设置类型标识
                bean.setType(type);
                //为该标识设置区域标识
                bean.setAreaId(areaId);
                //设置位置坐标
                bean.setPosition(qrcode.getPosition());
                //为枚举对象的参数1进行赋值
                ActivityEnum.TEXT_SOURCE.setAdditional1(bean);
                // 点击进入群详情
                ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.TEXT_SOURCE, false);
            }
        });

        //为刷新控件设置监听器
        ptfAll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新，加载首页
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores both pull directions, which an earlier empty page may have narrowed to
                // pull-down only.
                ptfAll.setMode(PullToRefreshBase.Mode.BOTH);
                page=0;
                //加载首页数据
                loadGroups();
            }

            //上拉刷新操作
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before loading so the request asks for the next page; the counter is
                // not rolled back if that page comes back empty.
                page++;
                loadGroups();
            }
        });
    }

    //加载群列表对象的方法
    final void loadGroups() {
        // Sends the stored filters with the current page; rows are appended to groupList, which is
        // emptied only when page is 0.
        NetTask.listCodes(mContext, CustomUtility.getToken(mContext),type,areaId,categoryId, page, new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                //进行json串的解析
                PictureGroupBean pageBean = JsonUtility.getJsonObject(result, "info", PictureGroupBean.class);
                //判断是否为第一页数据，如果是首页的话，则需要清空列表
                if (page == 0) {
                    // Clearing here lets a pull-down replace the list instead of repeating the
                    // first page below the old rows.
                    groupList.clear();
                    adapter.notifyDataSetChanged();
                }
                // If the info object can't be parsed, the list and the refresh mode stay as they
                // are.
                if(pageBean!=null){
                    //判断是否为最后一页数据
                    if (page==0||(pageBean.getListItems() != null && pageBean.getListItems().size() != 0)) {
                        //如果不是最后一页，则进行数据的添加动作
                        //为列表集合添加数据内容
                        groupList.addAll(pageBean.getListItems());
                        adapter.notifyDataSetChanged();
                    } else {
                        //如果最后一页的话，提示相应的信息，并将下拉刷新控件设置为只展示下拉刷新
                        ToastUtility.showToast("已经是最后一页了");
                        // Stops further pull-ups after an empty later page: for example page 3
                        // returns no items, the toast shows and only pull-down remains, which
                        // restores BOTH and restarts at page 0.
                        ptfAll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                }

            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator started by either pull direction.
                ptfAll.onRefreshComplete();
            }
        });


    }
}
