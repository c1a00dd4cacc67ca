/*
 * Sets the shared list dialog's title to 选择区域 and fills it with areas through AreaChoiceAdapter.
 */
package cn.ralnevio.group.view;

import android.content.Context;

import cn.ralnevio.group.adapter.AreaChoiceAdapter;
import cn.ralnevio.group.bean.SysArea;

import com.welvivo.inter.ItemChoice;

import java.util.ArrayList;

/**
 * 区域选择框
 */
public class AreaChoiceDialog extends ChoiceDialog {

    public AreaChoiceDialog(Context context) {
        super(context, "选择区域");
    }

    /**
     * Only builds the content; the caller must still call show to display the dialog.
     */
    public void showAreaList(ArrayList<SysArea> areas, ItemChoice itemChoice) {
        showList(new AreaChoiceAdapter(getContext(), areas), itemChoice);
    }
}
