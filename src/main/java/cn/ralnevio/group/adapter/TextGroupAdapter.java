/*
 * Lists SysQrcode entries as plain text rows from adapter_text_group: title, account prefixed by a
 * label, category name and area name. It shows the same four text lines as PictureGroupAdapter but
 * has no selection box, and like it, every getView reads the label set through setLabel.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.bean.SysQrcode;

import java.util.ArrayList;

public class TextGroupAdapter extends BaseAdapter {

    Context context;
    ArrayList<SysQrcode> qrcodes;
    LayoutInflater inflater;
    /**
     * Must be set through setLabel before rows are bound, because new StringBuffer(label) throws
     * NullPointerException on null.
     */
    String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public TextGroupAdapter(Context context, ArrayList<SysQrcode> qrcodes) {
        this.context = context;
        this.qrcodes = qrcodes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return qrcodes != null ? qrcodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return qrcodes != null ? qrcodes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_text_group, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.vName);
            holder.numberView = convertView.findViewById(R.id.vNumber);
            holder.classView = convertView.findViewById(R.id.vClass);
            holder.areaView = convertView.findViewById(R.id.vArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysQrcode qrcode = qrcodes.get(position);
        holder.nameView.setText(qrcode.getTitle());
        // Example: with label "X" and account "123", the line reads X, then a full-width colon,
        // then 123.
        holder.numberView.setText(new StringBuffer(label).append("：").append(qrcode.getAccount()).toString());
        holder.classView.setText(new StringBuffer("分类：").append(qrcode.getCategoryName()).toString());
        // The category and area lines use fixed prefixes ending in a full-width colon, built the
        // same way as the account line.
        holder.areaView.setText(new StringBuffer("地区：").append(qrcode.getAreaName()));

        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView numberView;
        TextView classView;
        TextView areaView;
    }

}
