/*
 * Shows a list of GameInfo entries as vertical icon-and-name cells built in code, and recycles
 * cells through a ViewHolder. getView tags each cell's container with its position and makes the
 * adapter its click and long-click listener. onClick and onLongClick read that tag back and
 * forward the position to whichever listener was set. A cell's margins, text size and colour
 * depend on compact mode and the alternate style.
 */
package com.obrovan.test;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;

import java.util.List;

public class GameListAdapter2 extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * May be null until setItems is called; getCount then reports 0, so getView and getItem are
     * not reached.
     */
    private List<GameInfo> items;
    private ActivityCallback clickListener;
    private ItemLongClickListener longClickListener;
    private Context context;
    class ViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView nameView;

        ViewHolder(LinearLayout container, ImageView icon, TextView nameView) {
            this.container = container;
            this.icon = icon;
            this.nameView = nameView;
        }
    }
    public GameListAdapter2(Context context){
        this.context=context;
    }
    @Override
    public GameInfo getItem(int position){
        return items.get(position);
    }
    public void setOnItemClickListener(ActivityCallback onActionTriggerListener) {
        clickListener = onActionTriggerListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Keeps the given list itself, so later changes to it show in getCount and getView.
     */
    public void setItems(List<GameInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled cell, so the whole cell is built.
        // Otherwise its holder is read back from the keyed tag.
        if (convertView == null) {
            LinearLayout itemLayout = new LinearLayout(context);
            convertView = itemLayout;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Compact mode drops the top gap to 0dp; otherwise each cell sits 5dp below the
            // previous one.
            if (DeviceUtils2.isCompactMode(context)) {
                layoutParams.setMargins(0, ViewUtils.dpToPx(0, context), 0, 0);
            } else {
                layoutParams.setMargins(0, ViewUtils.dpToPx(5, context), 0, 0);
            }
            itemLayout.setLayoutParams(layoutParams);
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            KeyboardUtils.applyRippleForeground(context, convertView);

            ImageView icon = new ImageView(context);
            icon.setContentDescription(context.getString(StringRes.community));
            // The icon is a 75dp square, fitted inside without cropping.
            icon.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dpToPx(75, context), ViewUtils.dpToPx(75, context)));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemLayout.addView(icon);

            TextView nameView = new TextView(context);
            // The params object is attached first and its margins are set after. This still takes
            // effect because the view holds this same object.
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameView.setLayoutParams(layoutParams);
            nameView.setMaxLines(1);
            // Compact mode is checked first, so it wins over the alternate style. It gives a 0dp
            // top margin and 12dp text, against 4dp and 10dp in the other two branches.
            if (DeviceUtils2.isCompactMode(context)) {
                layoutParams.setMargins(ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(0, context), ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(10, context));
                nameView.setTextColor(ContextCompat.getColor(context, ColorIds.textColorCompact));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else if (FeatureUtil.isAlternateStyle(context)) {
                layoutParams.setMargins(ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(4, context), ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(10, context));
                nameView.setTextColor(ContextCompat.getColor(context, ColorIds.textColorAlternate));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            } else {
                layoutParams.setMargins(ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(4, context), ViewUtils.dpToPx(8, context), ViewUtils.dpToPx(10, context));
                nameView.setTextColor(ContextCompat.getColor(context, ColorIds.textColorDefault));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            itemLayout.addView(nameView);
            viewHolder = new ViewHolder(itemLayout, icon, nameView);
            // The holder uses a keyed tag because the plain tag of this same view, which is also
            // the container, is set to the position below.
            convertView.setTag(IdRes.viewHolderTag, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(IdRes.viewHolderTag);
        }
        GameInfo item = getItem(position);
        // Set on every call, since a recycled cell may now show a different row.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(this);
        viewHolder.container.setOnLongClickListener(this);
        // Requests the icon resized to 150 by 150, passing a placeholder drawable.
        ImageLoader.loadImageResized(viewHolder.icon, item.getGameIcon(),
                DrawableIds.gameIconPlaceholder,
                context, 150, 150);
        viewHolder.nameView.setText(item.getGameName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        // Reads the position stored in getView.
        int position = (Integer) v.getTag();
        clickListener.onItemClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener the press is not consumed, so the normal click can still follow.
        if (longClickListener == null) {
            return false;
        }
        int position = (Integer) v.getTag();
        longClickListener.onItemLongClick(position);
        // The long press is consumed, so no click follows when the finger lifts.
        return true;
    }
}
