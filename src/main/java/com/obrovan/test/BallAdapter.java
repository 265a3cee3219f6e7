/*
 * Grid adapter that builds each ball cell in code as a plain TextView, with no layout inflation.
 * Check state lives in the BallEntity objects themselves, and the adapter keeps a running
 * selectedCount beside it; toggle updates both, then the click handler redraws every cell and
 * calls the listener. When the caller hands in a list that already has checked balls, it must seed
 * selectedCount with setSelectedCount, because setData does not count them.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The balls of one row of a play: one cell per ball (its number, and its odds when the row shows
 * rates). A tap checks or unchecks the ball, up to the limit of checked balls (0: no limit); in a
 * choose-all row a tap toggles every ball. With display colours on, unchecked numbers take their
 * wave colour. The tapped index is then reported.
 */
public class BallAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context context;
    private List<BallEntity> items = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean chooseAll;
    private boolean showRate;
    private Map<String, Integer> waveColors;
    /**
     * The most balls that may be checked at once; toggle treats 0 or any negative value as no
     * limit.
     */
    private int limit;
    /**
     * Kept up to date by toggle instead of being recounted from items, and left as it is by
     * setData.
     */
    private int selectedCount;

    public BallAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BallEntity> items) {
        // A null list becomes an empty one, so getCount and getView never see null.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setChooseAll(boolean chooseAll) {
        this.chooseAll = chooseAll;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }

    public void setDispColor(boolean dispColor) {
        // Uses the third map from buildColorWaveMaps, looked up by ball text, whose values go to
        // ContextCompat.getColor as colour resources; turning colours off drops the map, and
        // unchecked text falls back to dark grey.
        this.waveColors = dispColor ? LotteryUtils.buildColorWaveMaps()[2] : null;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BallEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The cell's text: the number, and under it the odds when rates show. */
    protected String label(BallEntity ball) {
        // Either the row flag or the ball's own flag shows the odds, but null or empty odds never
        // add a second line; e.g. text "07" with odds "42.5" gives "07\n42.5".
        boolean rate = (showRate || ball.isShowRate()) && !TextUtils.isEmpty(ball.getOdds());
        return rate ? ball.getText() + "\n" + ball.getOdds() : ball.getText();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; any other view is replaced by a new cell.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BallEntity ball = items.get(position);
        cell.setText(label(ball));
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(4, 8, 4, 8);
        cell.setSelected(ball.isChecked());
        cell.setBackgroundColor(ball.isChecked() ? Color.RED : Color.TRANSPARENT);
        // Wave colours reach only unchecked balls; a checked ball is always white text on red.
        Integer wave = waveColors != null ? waveColors.get(ball.getText()) : null;
        cell.setTextColor(ball.isChecked() ? Color.WHITE
                : wave != null ? ContextCompat.getColor(context, wave) : Color.DKGRAY);
        // The handler captures the position at bind time, and after the toggle it redraws the
        // whole grid so a choose-all change shows on every cell.
        cell.setOnClickListener(v -> {
            toggle(position);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return cell;
    }

    private void toggle(int position) {
        BallEntity ball = items.get(position);
        if (chooseAll) {
            // In a choose-all row the tapped ball's new state goes to every ball and limit is
            // ignored; e.g. 10 unchecked balls become 10 checked, with selectedCount 10.
            boolean check = !ball.isChecked();
            selectedCount = 0;
            for (BallEntity each : items) {
                each.setChecked(check);
                selectedCount += check ? 1 : 0;
            }
        } else if (ball.isChecked()) {
            ball.setChecked(false);
            // Clamped at 0 in case selectedCount was not seeded for balls that came in checked.
            selectedCount = Math.max(0, selectedCount - 1);
        } else if (limit <= 0 || selectedCount < limit) {
            ball.setChecked(true);
            selectedCount++;
        }
    }
}
