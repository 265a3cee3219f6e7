/*
 * Supplies game entries to an AdapterView and builds each row in code as a ConstraintLayout with a
 * 16:9 icon above a single-line name. Rows are recycled through a ViewHolder stored under a keyed
 * tag. The row's plain tag holds its current position, which onClick and onLongClick read back to
 * notify the listeners. Until setItems is called, getCount reports zero.
 */
package com.obrovan.test;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.alpha.common.ColorIds;

import java.util.List;

public class GameListAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private final Context context;
    private ActivityCallback clickListener;
    private ItemLongClickListener longClickListener;
    /**
     * Stored by reference and not copied; setItems does not notify the adapter, so the caller must
     * do that after changing the list.
     */
    private List<GameInfo> items;

    public GameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GameInfo getItem(int position) {
        // position must be below getCount(); with a null list getCount is 0.
        return items.get(position);
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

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
        ViewHolder holder;
        // A row is built only when no recycled view is passed in; a recycled row keeps its styling
        // and only receives new data below.
        if (convertView == null) {
            ConstraintLayout cl = new ConstraintLayout(context);
            cl.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // Sets 8dp of padding on the left and right and 16dp at the bottom, converted to
            // pixels for this device.
            cl.setPadding(ViewUtils.dpToPx(8f, context), 0, ViewUtils.dpToPx(8f, context), ViewUtils.dpToPx(16f, context));
            KeyboardUtils.applyRippleForeground(context, cl);

            ImageView img = new ImageView(context);
            img.setContentDescription(context.getString(StringRes.imageDescription));
            int idImg = IdRes.imageGameIcon;
            img.setId(idImg);
            // A height of 0 with a dimensionRatio makes the layout derive the height from the
            // width: a 320px-wide icon is 180px tall.
            ConstraintLayout.LayoutParams imgcl = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    0);
            imgcl.dimensionRatio = "16:9";
            imgcl.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            int idGameName = IdRes.textGameName;
            // The icon's bottom is pinned to the name's top, and below, the name's top is pinned
            // to the icon's bottom, so the name sits directly under the icon.
            imgcl.bottomToTop = idGameName;
            img.setLayoutParams(imgcl);
            cl.addView(img);

            TextView tv = new TextView(context);
            tv.setId(idGameName);

            ConstraintLayout.LayoutParams ncl = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            ncl.topToBottom = idImg;
            ncl.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            ncl.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            tv.setMaxLines(1);
            // The large-text style is checked first and wins if both styles are on; it uses 14dip
            // text and a 5dp top gap, while the other branches use 11dip and 10dp.
            if (DeviceUtils3.isLargeTextStyle(context)) {
                ncl.setMargins(0, ViewUtils.dpToPx(5f, context), 0, 0);
                tv.setTextColor(ContextCompat.getColor(context, ColorIds.gameNameLarge));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            } else if (DeviceUtils3.isAltColorStyle(context)) {
                ncl.setMargins(0, ViewUtils.dpToPx(10f, context), 0, 0);
                tv.setTextColor(ContextCompat.getColor(context, ColorIds.gameNameAlt));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            } else {
                ncl.setMargins(0, ViewUtils.dpToPx(10f, context), 0, 0);
                tv.setTextColor(ContextCompat.getColor(context, ColorIds.gameNameDefault));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            }

            tv.setLayoutParams(ncl);
            cl.addView(tv);

            holder = new ViewHolder(cl, img, tv);
            // The holder goes under the IdRes.viewHolderTag key, so it does not collide with the
            // position stored in the plain tag below.
            cl.setTag(IdRes.viewHolderTag, holder);
            convertView = cl;
        } else {
            holder = (ViewHolder) convertView.getTag(IdRes.viewHolderTag);
        }

        GameInfo item = getItem(position);
        // Reset on every bind because a recycled row may have shown another position; the click
        // handlers read this Integer back.
        holder.root.setTag(Integer.valueOf(position));
        holder.root.setOnClickListener(this);
        holder.root.setOnLongClickListener(this);
        // 150 pixels is passed as both the width and the height bound to the resizing loader,
        // together with the placeholder drawable.
        final int maxThumbSizePx = 150;
        ImageLoader.loadImageResized(holder.icon, item.getGameIcon(), DrawableIds.gameIconPlaceholder, context, maxThumbSizePx, maxThumbSizePx);
        holder.name.setText(item.getGameName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no listener is set; the tag is the position stored in getView.
        if (clickListener != null) clickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) longClickListener.onItemLongClick((Integer) v.getTag());
        // The event is consumed when a listener handled it, so no normal click follows on
        // release.
        return longClickListener != null;
    }

    static class ViewHolder {
        ConstraintLayout root;
        ImageView icon;
        TextView name;

        ViewHolder(ConstraintLayout root, ImageView imageView, TextView textView) {
            this.root = root;
            this.icon = imageView;
            this.name = textView;
        }
    }
}
