/*
 * Feeds a list widget one row per SysArea, showing the area's name and its keyword in two text
 * fields of the adapter_area_choice layout. The widget asks getCount for the number of rows and
 * getView for each visible one. getView reuses recycled rows through a ViewHolder kept in the view
 * tag, so lookups by id happen only when a row is first inflated.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.bean.SysArea;

import java.util.ArrayList;

public class AreaChoiceAdapter extends BaseAdapter {

    Context context;
    ArrayList<SysArea> areas;
    LayoutInflater inflater;

    public AreaChoiceAdapter(Context context, ArrayList<SysArea> areas) {
        this.context = context;
        this.areas = areas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return areas != null ? areas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas != null ? areas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_area_choice, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.vArea);
            holder.provinceView = convertView.findViewById(R.id.vProvince);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was inflated, so every row handed back
            // here must have come from this adapter.
            holder = (ViewHolder) convertView.getTag();
        }

        SysArea area = areas.get(position);

        holder.nameView.setText(area.getName());
        holder.provinceView.setText(area.getKeyword());

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView provinceView;
    }
}
