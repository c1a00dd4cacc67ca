/*
 * Receives the item picked in the area dialog, stores it as the activity's selected area and shows
 * its name in the area field.
 */
package cn.ralnevio.group.activity;

import cn.ralnevio.group.bean.SysArea;

import com.welvivo.inter.ItemChoice;

class AreaChoiceListener implements ItemChoice{
    final SaveTextActivity activity;
    AreaChoiceListener(SaveTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChoice(Object o, int index) {
        activity.selectedArea = (SysArea) o;
        activity.vArea.setText(activity.selectedArea.getName());
    }
}
