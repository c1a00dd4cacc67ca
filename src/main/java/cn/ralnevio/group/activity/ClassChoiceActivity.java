/*
 * Lists categories for the user to pick from. On a tap, it stores the chosen category id as the
 * type on the shared MainIntentBean, then routes to a text or picture group screen. The bean is
 * read from ActivityEnum.CLASS_CHOICE and handed on by setting it on the target enum constant. The
 * bean's keyword decides which request fills the list: VIP-prefixed keywords use the VIP listing,
 * and all others use the general category listing.
 */
package cn.ralnevio.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralnevio.group.R;
import cn.ralnevio.group.adapter.ClassGroupAdapter;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.netabout.NetTask;
import cn.ralnevio.group.stateenum.MainSourceEnum;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;

import java.util.ArrayList;

public class ClassChoiceActivity extends GroupActivity {
    @Bind(R.id.lvClass)
    ListView lvClass;
    ClassGroupAdapter classAdapter;
    MainIntentBean intentBean;
    ArrayList<SysCategory> classList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_class_group);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // A MainIntentBean must have been placed on CLASS_CHOICE beforehand. Its name becomes the
        // title, and its keyword drives both the loading and the routing.
        intentBean = (MainIntentBean) ActivityEnum.CLASS_CHOICE.getAdditional1();
        setTitleText(intentBean.getName());
        setupBackButton();
        classList=new ArrayList<>();
        classAdapter =new ClassGroupAdapter(mContext,classList);
        lvClass.setAdapter(classAdapter);
        loadCategories();
    }

    @Override
    protected void initData() {
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SysCategory category = (SysCategory) parent.getItemAtPosition(position);
                // This is the same bean object the next screen receives, so the type value travels
                // with it.
                intentBean.setType(category.getCategoryId());
                openNextPage();
            }
        });
    }
    final void openNextPage(){
        // The routing matches the area picker: a START_MM keyword prefix opens TEXT_GROUP, and
        // anything else opens PICTURE_GROUP.
        if (intentBean.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())){
            ActivityEnum.TEXT_GROUP.setAdditional1(intentBean);
            ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.TEXT_GROUP, false);
        }else {
            ActivityEnum.PICTURE_GROUP.setAdditional1(intentBean);
            ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.PICTURE_GROUP,false);
        }
    }
    private void loadCategories(){
        // Both branches parse the "info" array into SysCategory objects and append them to
        // classList, which the adapter also holds. Only the request differs.
        if (intentBean.getKeyword().startsWith(MainSourceEnum.START_VIP.getKey())){
            NetTask.listVips(mContext, CustomUtility.getRequestToken(mContext), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    ArrayList<SysCategory> listCategory= JsonUtility.getJsonList(t,"info",SysCategory.class);
                    // A null or empty response adds nothing, so the list stays empty rather than
                    // showing an error.
                    if(listCategory!=null&&listCategory.size()>0){
                        classList.addAll(listCategory);
                        classAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else {
            NetTask.listCategories(mContext, CustomUtility.getRequestToken(mContext), new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    ArrayList<SysCategory> listCategory= JsonUtility.getJsonList(t,"info",SysCategory.class);
                    if(listCategory!=null&&listCategory.size()>0){
                        classList.addAll(listCategory);
                        classAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
