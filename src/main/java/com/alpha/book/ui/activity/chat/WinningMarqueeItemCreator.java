/*
 * Implements MarqueeFlipper.Factory. setData copies the winners in, and createViews inflates
 * item_winning_marquee once per winner, fills in its text and wires its close button to the one
 * shared listener.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alpha.tg050201.R;
import com.obrovan.test.BetWinningsEvent;
import com.obrovan.test.MarqueeFlipper;

import java.util.ArrayList;
import java.util.List;

/** Makes the winners banner's lines (member, lottery, play, prize), each with a close button. */
public class WinningMarqueeItemCreator implements MarqueeFlipper.Factory {
    private final Context context;
    private final List<BetWinningsEvent> data = new ArrayList<>();
    private WinningMarqueeCloseListener closeListener;

    public WinningMarqueeItemCreator(Context context) {
        this.context = context;
    }

    public void setCloseListener(WinningMarqueeCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach the banner; a null list
     * throws from addAll.
     */
    public void setData(List<BetWinningsEvent> list) {
        data.clear();
        data.addAll(list);
    }

    @Override
    public List<View> createViews() {
        List<View> views = new ArrayList<>();
        for (BetWinningsEvent item : data) {
            // Inflated without a parent, so the layout root's layout_ attributes are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_winning_marquee, null);
            ((TextView) view.findViewById(R.id.winning_text)).setText(item.getUserCode() + "  " + item.getLotteryName() + "  "
                    + item.getPlayName() + "  " + context.getString(R.string.winning_amount) + " " + item.getPrize());
            // Every line's close button calls the same listener and passes no item. With no
            // listener set, the tap does nothing.
            view.findViewById(R.id.winning_close).setOnClickListener(v -> {
                if (closeListener != null) closeListener.onMarqueeClose();
            });
            views.add(view);
        }
        return views;
    }

    public interface WinningMarqueeCloseListener {
        void onMarqueeClose();
    }
}
