/*
 * Lists SysQrcode entries with a tick box per row, plus title, account, category name and area
 * name, using the adapter_picture_group layout. The tick state lives on each SysQrcode through
 * isChoice and setChoice, so a tap updates the entry itself, and getView redraws the icon from it
 * whenever a row is bound or recycled. The account line is prefixed by the label, which setLabel
 * must supply before rows are drawn.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.bean.SysQrcode;

import java.util.List;

public class PictureGroupAdapter extends BaseAdapter {

    Context context;
    List<SysQrcode> qrcodes;
    LayoutInflater inflater;
    /**
     * Prefix for the account line. new StringBuffer(label) throws NullPointerException while this
     * is null, so setLabel has to run before the list is shown.
     */
    String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public PictureGroupAdapter(Context context, List<SysQrcode> qrcodes) {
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
            convertView = inflater.inflate(R.layout.adapter_picture_group, null);
            holder = new ViewHolder();
            holder.choiceLayout = convertView.findViewById(R.id.linChoice);
            holder.choiceIcon = convertView.findViewById(R.id.igChoice);
            holder.nameView = convertView.findViewById(R.id.vName);
            holder.numberView = convertView.findViewById(R.id.vNumber);
            holder.classView = convertView.findViewById(R.id.vClass);
            holder.areaView = convertView.findViewById(R.id.vArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SysQrcode qrcode = qrcodes.get(position);
        // The icon is set from the entry on every bind so that a recycled row does not keep the
        // tick state of the row it showed before.
        if (qrcode.isChoice()) {
            holder.choiceIcon.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.choiceIcon.setImageResource(R.mipmap.weigouxuan);
        }
        // Final copies of the entry and the icon let the listener below reach them. The listener
        // is replaced on each bind, so a recycled row always toggles the entry it currently shows.
        final ImageView choiceIcon = holder.choiceIcon;
        holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the entry's own flag and updates this row's icon directly, without calling
                // notifyDataSetChanged, because only this row's look changes.
                boolean isChoice = !qrcode.isChoice();
                qrcode.setChoice(isChoice);
                if (isChoice) {
                    choiceIcon.setImageResource(R.mipmap.gouxuan);
                } else {
                    choiceIcon.setImageResource(R.mipmap.weigouxuan);
                }
            }
        });
        holder.nameView.setText(qrcode.getTitle());
        holder.numberView.setText(new StringBuffer(label).append("：").append(qrcode.getAccount()).toString());
        holder.classView.setText(new StringBuffer("分类：").append(qrcode.getCategoryName()).toString());
        holder.areaView.setText(new StringBuffer("地区：").append(qrcode.getAreaName()));

        return convertView;
    }

    class ViewHolder {
        LinearLayout choiceLayout;
        ImageView choiceIcon;
        TextView nameView;
        TextView numberView;
        TextView classView;
        TextView areaView;
    }
}
