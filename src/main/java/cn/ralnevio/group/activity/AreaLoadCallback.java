/*
 * Parses the area response's "info" array into SysArea items, appends them to the activity's list
 * and opens the area dialog.
 */
package cn.ralnevio.group.activity;

import cn.ralnevio.group.bean.SysArea;

import com.welvivo.network.HttpCallBack;
import com.welvivo.utility.JsonUtility;

import java.util.ArrayList;

class AreaLoadCallback extends HttpCallBack{
    final SaveTextActivity activity;
    AreaLoadCallback(SaveTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        ArrayList<SysArea> areas = JsonUtility.getJsonList(json,"info",SysArea.class);
        // Null or empty results leave areaDialog null, so the next tap reloads.
        if (areas!=null&&areas.size()>0) {
            activity.areaList.addAll(areas);
            activity.showAreaDialog();
        }
    }
}
