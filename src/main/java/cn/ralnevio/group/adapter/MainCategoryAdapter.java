/*
 * Shows each SysCategory as an icon plus a name in a grid cell built from adapter_main_category.
 * MainSourceAdapter creates one of these for each section row and reads entries back through
 * getItem when a cell is clicked, so getItem must keep returning the SysCategory at that position.
 * getView reuses recycled cells through a ViewHolder stored in the view tag and rebinds both the
 * name and the image every time.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.bean.SysCategory;

import com.welvivo.utility.ImageUtility;

import java.util.ArrayList;

public class MainCategoryAdapter extends BaseAdapter {

    Context context;
    ArrayList<SysCategory> categories;
    LayoutInflater inflater;

    public MainCategoryAdapter(Context context, ArrayList<SysCategory> categories) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_main_category, null);
            holder = new ViewHolder();
            holder.iconView = convertView.findViewById(R.id.igPicture);
            holder.nameView = convertView.findViewById(R.id.vName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SysCategory category = categories.get(position);
        holder.nameView.setText(category.getName());
        // Runs on every bind, recycled cells included, and passes the image URL of the category
        // now at this position.
        ImageUtility.displayImage(holder.iconView, category.getImgurl());

        return convertView;
    }

    class ViewHolder {
        ImageView iconView;
        TextView nameView;
    }

}
