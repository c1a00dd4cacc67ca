/*
 * Receives the item picked in the class dialog, stores it as the selected category that submit
 * requires, and shows its name in the class field.
 */
package cn.ralnevio.group.activity;

import cn.ralnevio.group.bean.SysCategory;

import com.welvivo.inter.ItemChoice;

class ClassChoiceListener implements ItemChoice{
    final SaveTextActivity activity;
    ClassChoiceListener(SaveTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChoice(Object o, int index) {
        activity.selectedCategory = (SysCategory)o;
        activity.vClass.setText(activity.selectedCategory.getName());
    }
}
