/*
 * Two popups share one PopupWindow field. The drop-down path (show or showAsDropDown) builds a
 * list from the items and shows it under an anchor; a tap closes it and reports the item. The
 * bottom-bar path needs showAt first to supply the content and its height, then attachTo builds
 * and shows the window. isShowing and dismiss act on whichever window was shown last.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of {@link PopupItem}s shown under a view; a tap reports the item and closes it.
 */
public class PopupMenu {

    /**
     * Receives the tapped item along with its position, which is also passed as the id.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, PopupItem item);
    }

    private final Context context;
    private final List<PopupItem> items = new ArrayList<>();
    /**
     * Popup width in pixels or a LayoutParams constant; by default it wraps the list.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Drawable resource for the list; 0 leaves the list's own background.
     */
    private int background;
    /**
     * 0 keeps the row's default colour, so a fully transparent colour cannot be set.
     */
    private int textColor;
    private boolean showIcon = true;
    /**
     * setCancelable, setOutsideTouchable and setFocusable all write this one flag, so the last
     * call wins.
     */
    private boolean outsideTouchable = true;
    private OnItemClickListener listener;
    /**
     * Each show replaces this window, so dismiss and isShowing reach only the latest one.
     */
    private PopupWindow window;
    private ListView listView;

    public PopupMenu(Context context) {
        this.context = context;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }

    public void setBackgroundRes(int resId) {
        this.background = resId;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setItems(List<PopupItem> list) {
        items.clear();
        items.addAll(list);
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setCancelable(boolean cancelable) {
        this.outsideTouchable = cancelable;
    }

    public void setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
    }

    public void setFocusable(boolean focusable) {
        this.outsideTouchable = focusable;
    }

    public void setDimBackground(boolean dim) {
    }

    public void setShadowEnabled(boolean enabled) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }

    /** The menu's list, made here so callers can style it (e.g. its divider) before it shows. */
    public ListView getListView() {
        if (listView == null) listView = new ListView(context);
        return listView;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    // The other use, the bet slip's stake bar: a content view shown across the bottom of the
    // window of the field it is attached to, over a coloured, dimmed background.
    private int backgroundColor;
    private float dimAmount;
    /**
     * -1 keeps the platform's default animation.
     */
    private int animationStyle = -1;
    private int dividerColor;
    private View content;
    /**
     * Height in pixels, used only when the content has no layout params.
     */
    private int contentHeight;

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /** A colour resource: the line drawn above the content. */
    public void setDividerColor(int colorRes) {
        this.dividerColor = colorRes;
    }

    /** The content and its height; it shows once attached to a view. */
    public void showAt(View content, int height) {
        this.content = content;
        this.contentHeight = height;
    }

    /** Shows the content at the bottom of the anchor's window. */
    public void attachTo(View anchor) {
        android.widget.LinearLayout box = new android.widget.LinearLayout(context);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.setBackgroundColor(backgroundColor);
        // The 1-pixel line is added above the content only when a colour is set.
        if (dividerColor != 0) {
            View line = new View(context);
            line.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, dividerColor));
            box.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        // The caller's own layout params win; without them, the content spans the width at the
        // given height. content must already be set by showAt.
        if (content.getLayoutParams() == null) content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        box.addView(content);
        // Not focusable, so the window underneath keeps input focus.
        window = new PopupWindow(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(outsideTouchable);
        if (animationStyle != -1) window.setAnimationStyle(animationStyle);
        window.showAtLocation(anchor.getRootView(), android.view.Gravity.BOTTOM, 0, 0);
        // After showing, the box's root is the popup's top view, which holds WindowManager params;
        // the dim flag goes onto those params and the window is updated.
        View root = box.getRootView();
        // A dim amount of 0 or less skips dimming.
        if (dimAmount > 0 && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = dimAmount;
            ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }

    public void showAsDropDown(View anchor) {
        // Uses the list from getListView if one was made, so the caller's styling stays.
        ListView list = listView != null ? listView : new ListView(context);
        list.setAdapter(new ArrayAdapter<PopupItem>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the row itself is the text view.
                TextView text = (TextView) super.getView(position, convertView, parent);
                PopupItem item = items.get(position);
                text.setText(item.title);
                if (textColor != 0) text.setTextColor(textColor);
                // With showIcon off or icon 0, no drawable is set; setting it on every bind clears
                // icons left on recycled rows.
                text.setCompoundDrawablesWithIntrinsicBounds(showIcon ? item.icon : 0, 0, 0, 0);
                text.setOnClickListener(v -> {
                    dismiss();
                    // The popup closes before the listener runs; position fills both the position
                    // and the id.
                    if (listener != null) listener.onItemClick((AdapterView<?>) parent, v, position, position, item);
                });
                return text;
            }
        });
        if (background != 0) list.setBackgroundResource(background);
        // Focusable, so the list takes key input while it is shown.
        window = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(outsideTouchable);
        window.showAsDropDown(anchor);
    }
}
