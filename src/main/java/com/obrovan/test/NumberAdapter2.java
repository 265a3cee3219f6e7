/*
 * Draws each trend row as one TextView: the period number, then its balls, with the marked balls
 * coloured red. Whether a ball is marked is decided by marked(): with mode -1 the chosen chips
 * decide; any other mode classifies the ball's number against bigFrom and its parity. The list and
 * the chip map are held by reference, so changes made by the owner show on the next bind.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Rows of the number-distribution tab: each period with its balls, the marked ones in red. With
 * mode -1 the balls picked in the option chips are marked; otherwise the mode picks them: the type
 * (0 big, 1 small; a ball is big from bigFrom up) and the range (2 odd, 3 even), 4-7 both
 * (big odd, big even, small odd, small even).
 */
public class NumberAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TrendRow> items;
    /**
     * The ball texts picked in the option chips are its keys; only containsKey is used, so the
     * values are ignored.
     */
    private final Map<String, String> selectedItems;
    private final String gameCode;
    private final int bigFrom;
    /**
     * -1 until setMode is called, so the picked chips decide at first.
     */
    private int mode = -1;

    public NumberAdapter2(Context context, List<TrendRow> items, Map<String, String> selectedItems, String gameCode, int bigFrom) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        this.gameCode = gameCode;
        this.bigFrom = bigFrom;
    }

    /**
     * Only stores the mode; rows already drawn keep their colours until they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private boolean marked(String text) {
        // In chip mode the ball text must match a key exactly, so "07" and "7" are different
        // balls.
        if (mode == -1) {
            return selectedItems.containsKey(text);
        }
        int n;
        try {
            // Surrounding spaces are trimmed before parsing; a text that is not a number is never
            // marked in modes 0-7.
            n = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        // With bigFrom 5, ball "07" is 7, so it is big and odd, and it is red in modes 0, 2 and 4.
        // Ball "4" is small and even, so it is red in modes 1, 3 and 7. Unknown modes mark
        // nothing.
        boolean big = n >= bigFrom;
        boolean odd = n % 2 != 0;
        switch (mode) {
            case 0: return big;
            case 1: return !big;
            case 2: return odd;
            case 3: return !odd;
            case 4: return big && odd;
            case 5: return big && !odd;
            case 6: return !big && odd;
            case 7: return !big && !odd;
            default: return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are plain TextViews built in code, and the padding is in pixels.
        TextView text = new TextView(context);
        text.setPadding(16, 8, 16, 8);
        return new RecyclerView.ViewHolder(text) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendRow row = items.get(position);
        // The row text is "period:" followed by " ball" for each ball, for example "1024: 3 7 9".
        SpannableStringBuilder sb = new SpannableStringBuilder(row.getPeriodNo() + ":");
        if (row.getLotteryEntityList() != null) {
            for (LotteryBall ball : row.getLotteryEntityList()) {
                sb.append(' ');
                // The start is taken after the space, so the red span covers only the ball's own
                // text.
                int start = sb.length();
                sb.append(ball.getText());
                // A null ball text is never tested, so marked() always receives a string.
                if (ball.getText() != null && marked(ball.getText())) {
                    sb.setSpan(new ForegroundColorSpan(Color.RED), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        ((TextView) holder.itemView).setText(sb);
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list.
        return items == null ? 0 : items.size();
    }
}
