/*
 * Package-private base shared by the area and category pickers.
 */
package cn.ralnevio.group.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.welvivo.inter.ItemChoice;

/**
 * 列表选择框：点击一项后交给ItemChoice并关闭
 */
class ChoiceDialog extends Dialog {

    ChoiceDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    /**
     * Each call builds a new ListView and replaces the dialog's content, so a second call discards
     * the previous list and listener. Showing the dialog is left to the caller.
     */
    final void showList(BaseAdapter adapter, final ItemChoice itemChoice) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter by position and passed with that position
                // before the dialog is dismissed.
                itemChoice.onChoice(parent.getItemAtPosition(position), position);
                dismiss();
            }
        });
        setContentView(listView);
    }
}
