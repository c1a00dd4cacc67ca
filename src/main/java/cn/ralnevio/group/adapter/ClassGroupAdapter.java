/*
 * Lists SysCategory entries by name, one text field per row from the adapter_class_group layout.
 * getCount and getItem give the widget the size and entries of the list held since construction.
 * getView fills each row, and inflates a layout and caches its text view in a ViewHolder tag only
 * when no recycled row is offered.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.bean.SysCategory;

import java.util.ArrayList;

public class ClassGroupAdapter extends BaseAdapter {

    Context context;
    ArrayList<SysCategory> categories;
    LayoutInflater inflater;

    public ClassGroupAdapter(Context context, ArrayList<SysCategory> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categories != null ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_class_group, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.vName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysCategory category = categories.get(position);
        holder.nameView.setText(category.getName());

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }

}
