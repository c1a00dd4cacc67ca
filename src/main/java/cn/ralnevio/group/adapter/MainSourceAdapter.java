/*
 * Builds the sectioned home list: each MainSourceBean row shows an optional title (icon and name)
 * and a grid of its categories, and openCategory routes a tap on a grid cell to another screen.
 * getView binds a row and creates a fresh MainCategoryAdapter for the grid, along with a click
 * listener that reads the tapped SysCategory back from that adapter. openCategory builds a
 * MainIntentBean from the category and picks a target ActivityEnum from the prefix and suffix of
 * the category keyword. Where the branch requires it, it checks ClientSignUtility, then attaches
 * the bean to the chosen enum constant and switches screens through ActivitySwitchUtility.
 */
package cn.ralnevio.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralnevio.group.R;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.bean.MainIntentBean;
import cn.ralnevio.group.bean.MainSourceBean;
import cn.ralnevio.group.bean.SysCategory;
import cn.ralnevio.group.stateenum.MainSourceEnum;
import cn.ralnevio.group.utility.ClientSignUtility;

import com.welvivo.utility.ImageUtility;
import com.welvivo.view.OpenGridView;

import java.util.ArrayList;

public class MainSourceAdapter extends BaseAdapter {

    /**
     * openCategory also casts this context to MainSourceActivity as the screen to switch from, so
     * the adapter must be built with that activity or a click throws ClassCastException.
     */
    Context context;
    ArrayList<MainSourceBean> items;
    LayoutInflater inflater;

    public MainSourceAdapter(Context context, ArrayList<MainSourceBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already holds its four views in the tag, so inflation and id lookups run
        // once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_main_source, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.linTitle);
            holder.iconView = convertView.findViewById(R.id.igTitle);
            holder.titleView = convertView.findViewById(R.id.vTitle);
            holder.categoryGrid = convertView.findViewById(R.id.gvClass);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainSourceBean bean = items.get(position);
        // Visibility is set in both branches because a recycled row keeps the visibility left by
        // the row it showed before.
        if (bean.getTitleBean() != null) {
            holder.layout.setVisibility(View.VISIBLE);
            ImageUtility.displayImage(holder.iconView, bean.getTitleBean().getImgurl());
            holder.titleView.setText(bean.getTitleBean().getName());
        } else {
            holder.layout.setVisibility(View.GONE);
        }
        // A null or empty category list hides the grid. With at least one entry, a new
        // MainCategoryAdapter is built on each bind and replaces the grid's adapter and listener
        // from the previous binding.
        if (bean.getListCategory() != null && bean.getListCategory().size() > 0) {
            holder.categoryGrid.setVisibility(View.VISIBLE);
            MainCategoryAdapter categoryAdapter = new MainCategoryAdapter(context, bean.getListCategory());
            holder.categoryGrid.setAdapter(categoryAdapter);
            holder.categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's adapter is the MainCategoryAdapter set just above, whose getItem
                    // returns a SysCategory, so this cast holds. This position is the cell index
                    // in the grid, not the outer row index it shadows.
                    SysCategory category = (SysCategory) parent.getItemAtPosition(position);
                    openCategory(category);
                }
            });
        } else {
            holder.categoryGrid.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The keyword prefix chooses the branch (START_MM, START_VIP, or any other), then the first
     * matching suffix in the order END_NEW, END_CLASS, END_AREA, END_UP, END_ABOUT chooses the
     * screen. A keyword matching none of these suffixes does nothing, and getKeyword must not
     * return null. When a check fails, ABOUT_APP opens instead, with no bean attached. Example: a
     * keyword starting with the START_VIP key and ending with the END_UP key opens SAVE_PICTURE
     * when isVip() is true, and ABOUT_APP otherwise.
     */
    final void openCategory(SysCategory category) {
        // Copies name, keyword and category id from the category; type and area id start blank.
        MainIntentBean bean = new MainIntentBean();
        bean.setName(category.getName());
        bean.setKeyword(category.getKeyword());
        bean.setType("");
        bean.setAreaId("");
        bean.setCategoryId(category.getCategoryId());
        // START_MM branch: END_NEW opens TEXT_GROUP with no check, while END_CLASS, END_AREA and
        // END_UP require isActive(). Here END_UP leads to SAVE_TEXT rather than SAVE_PICTURE.
        if (category.getKeyword().startsWith(MainSourceEnum.START_MM.getKey())) {
            if (category.getKeyword().endsWith(MainSourceEnum.END_NEW.getKey())) {
                // The bean goes onto the same enum constant that is passed to switchActivity next,
                // and it is set first so it is already in place when the switch runs.
                ActivityEnum.TEXT_GROUP.setAdditional1(bean);
                ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.TEXT_GROUP, false);
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_CLASS.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.CLASS_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.CLASS_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_AREA.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.AREA_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.AREA_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_UP.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.SAVE_TEXT.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.SAVE_TEXT, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_ABOUT.getKey())) {
                ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
            }
        } else if (category.getKeyword().startsWith(MainSourceEnum.START_VIP.getKey())) {
            if (category.getKeyword().endsWith(MainSourceEnum.END_NEW.getKey())) {
                if (ClientSignUtility.isVip()) {
                    ActivityEnum.PICTURE_GROUP.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.PICTURE_GROUP, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_CLASS.getKey())) {
                if (ClientSignUtility.isVip()) {
                    ActivityEnum.CLASS_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.CLASS_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_AREA.getKey())) {
                if (ClientSignUtility.isVip()) {
                    ActivityEnum.AREA_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.AREA_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_UP.getKey())) {
                if (ClientSignUtility.isVip()) {
                    ActivityEnum.SAVE_PICTURE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.SAVE_PICTURE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_ABOUT.getKey())) {
                ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
            }
        } else {
            // Any other prefix: END_NEW opens PICTURE_GROUP without a check, while END_CLASS,
            // END_AREA and END_UP require isActive() as in the START_MM branch, but here END_UP
            // leads to SAVE_PICTURE.
            if (category.getKeyword().endsWith(MainSourceEnum.END_NEW.getKey())) {
                ActivityEnum.PICTURE_GROUP.setAdditional1(bean);
                ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.PICTURE_GROUP, false);
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_CLASS.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.CLASS_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.CLASS_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_AREA.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.AREA_CHOICE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.AREA_CHOICE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_UP.getKey())) {
                if (ClientSignUtility.isActive()) {
                    ActivityEnum.SAVE_PICTURE.setAdditional1(bean);
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.SAVE_PICTURE, false);
                } else {
                    ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
                }
            } else if (category.getKeyword().endsWith(MainSourceEnum.END_ABOUT.getKey())) {
                ActivitySwitchUtility.switchActivity((MainSourceActivity) context, ActivityEnum.ABOUT_APP, false);
            }
        }
    }

    /**
     * The views of one row, looked up once at inflation and kept in the row's tag.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView iconView;
        TextView titleView;
        OpenGridView categoryGrid;
    }

}
