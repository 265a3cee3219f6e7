/*
 * Renders each string item as a ball cell. A "+" item gets a separator look; any other item is
 * read as a number and gets a colored ball from iconMap plus a zodiac sign. The sign is shown as
 * an image in non-Chinese locales and as a name otherwise, derived from the number together with
 * the date given to setDate. Items come from setItems or from the balls constructor, and row views
 * are recycled through a BallViewHolder kept in the view tag.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RecentLotteryAdapter extends BaseAdapter {

    /**
     * Twelve zodiac drawable ids read in ArrayRes.zodiacIcons order. An entry without a resource
     * stays 0.
     */
    private final int[] imageResIds = new int[12];

    private final Context context;
    private final Map<String, Integer> iconMap;
    private List<String> items;
    /**
     * True for a non-Chinese locale, where the zodiac is drawn as an image instead of a name.
     */
    private final boolean useImages;
    private Date date;
    /**
     * Set only by the boolean constructor. When true, "+" text and zodiac names use the ballText
     * color.
     */
    private boolean highlighted;

    public RecentLotteryAdapter(Context context) {
        this.context = context;
        iconMap = LotteryUtils.buildColorWaveMap();
        useImages = LotteryUtils.isNonChineseLocale(context);

        TypedArray typedArray = context.getResources().obtainTypedArray(ArrayRes.zodiacIcons);
        for (int i = 0; i < 12; i++) {
            imageResIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    /** Drawn numbers given as balls (the room bet sheet's recent draw): one cell per ball text. */
    public RecentLotteryAdapter(Context context, List<LotteryBall> balls) {
        // Runs the shared setup first (color map, locale flag, zodiac ids), so highlighted stays
        // false for this constructor.
        this(context);
        List<String> texts = new java.util.ArrayList<>();
        for (LotteryBall ball : balls) texts.add(ball.getText());
        this.items = texts;
    }

    public RecentLotteryAdapter(Context context, boolean highlighted) {
        this.context = context;
        iconMap = LotteryUtils.buildColorWaveMap();
        this.highlighted = highlighted;
        useImages = LotteryUtils.isNonChineseLocale(context);

        TypedArray typedArray = context.getResources().obtainTypedArray(ArrayRes.zodiacIcons);
        for (int i = 0; i < 12; i++) {
            imageResIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        // Null items count as an empty list, so the adapter can be attached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BallViewHolder holder;
        View gridView;
        // A new row inflates its binding and parks the holder in the tag. A recycled row fetches
        // that holder back, which is why every branch below sets visibility explicitly.
        if (convertView == null) {
            ItemBallBinding binding = ItemBallBinding.inflate(LayoutInflater.from(context), null, false);
            holder = new BallViewHolder(binding);
            gridView = binding.getRoot();
            gridView.setTag(holder);
        } else {
            gridView = convertView;
            holder = (BallViewHolder) gridView.getTag();
        }

        // Only the exact string "+" takes this branch. It hides both zodiac views and uses the
        // plus background, with ballText or plusText color depending on highlighted.
        if ("+".equals(getItem(position))) {
            ViewUtils.setVisible(holder.zodiacText, false);
            ViewUtils.setVisible(holder.zodiacImage, false);
            holder.ballView.setBackgroundResource(ColorIds.plusBackground);
            if (highlighted) {
                holder.ballView.setTextColor(ContextCompat.getColor(context, ColorIds.ballText));
            } else {
                holder.ballView.setTextColor(ContextCompat.getColor(context, ColorIds.plusText));
            }
        } else {
            if (useImages) {
                ViewUtils.setVisible(holder.zodiacText, false);
                ViewUtils.setVisible(holder.zodiacImage, true);
                // The item is parsed as an int and, with date, mapped to one of the twelve
                // imageResIds.
                holder.zodiacImage.setImageResource(LotteryUtils.getZodiacValueByDate(Integer.parseInt(getItem(position)), date, imageResIds));
            } else {
                ViewUtils.setVisible(holder.zodiacText, true);
                ViewUtils.setVisible(holder.zodiacImage, false);
                if (highlighted) {
                    holder.zodiacText.setTextColor(ContextCompat.getColor(context, ColorIds.ballText));
                }

                // A failing parse or lookup is logged. setText is then skipped, so a recycled row
                // keeps its previous zodiac name.
                try{
                    holder.zodiacText.setText(LotteryUtils.getZodiacNameByDate(Integer.parseInt(getItem(position)), date));
                }catch (Exception e){
                    Logger2.logInfo(e.toString());
                }

            }

            // A missing key or a 0 id in iconMap falls back to ballDefault. For example, an item
            // with no entry in the color map draws the default ball.
            if (iconMap.get(getItem(position)) != null && (iconMap.get(getItem(position)) != 0)) {
                holder.ballView.setBackgroundResource(iconMap.get(getItem(position)));
            } else {
                holder.ballView.setBackgroundResource(DrawableIds.ballDefault);
            }

            holder.ballView.setTextColor(ContextCompat.getColor(context, ColorIds.ballText));
        }

        // Both branches end here, so a "+" cell shows the plus sign itself as its text.
        holder.ballView.setText(getItem(position));

        return gridView;
    }

    /**
     * A timestamp of 0 means the current moment. Any other value is read as epoch milliseconds for
     * the zodiac lookup.
     */
    public void setDate(long timestamp) {
        if (timestamp == 0) {
            date = new Date();
        } else {
            date = new Date(timestamp);
        }
    }
}
