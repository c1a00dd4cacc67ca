/*
 * Handles the VIP category response that loadCategories requests when the keyword has the VIP
 * prefix; it parses the same "info" array into SysCategory items and feeds the same class dialog
 * as the ordinary list.
 */
package cn.ralnevio.group.activity;

import cn.ralnevio.group.bean.SysCategory;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.JsonUtility;

import java.util.ArrayList;

class VipCategoryLoadCallback extends HttpCallBack{
    final SaveTextActivity activity;
    VipCategoryLoadCallback(SaveTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        ArrayList<SysCategory> categories = JsonUtility.getJsonList(json, "info", SysCategory.class);
        if (categories!=null&&categories.size()>0) {
            activity.categoryList.addAll(categories);
            activity.showClassDialog();
        }
    }
}
