/*
 * The same picker as the area dialog, titled 选择分类, listing categories through ClassGroupAdapter.
 */
package cn.ralnevio.group.view;

import android.content.Context;

import cn.ralnevio.group.adapter.ClassGroupAdapter;
import cn.ralnevio.group.bean.SysCategory;

import com.welvivo.inter.ItemChoice;

import java.util.ArrayList;

/**
 * 分类选择框
 */
public class ClassChoiceDialog extends ChoiceDialog {

    public ClassChoiceDialog(Context context) {
        super(context, "选择分类");
    }

    /**
     * Sets the list only; call show afterwards to display it.
     */
    public void showClassList(ArrayList<SysCategory> categories, ItemChoice itemChoice) {
        showList(new ClassGroupAdapter(getContext(), categories), itemChoice);
    }
}
