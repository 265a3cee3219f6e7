/*
 * Lists game accounts with a name, a formatted balance and an action button that a 30-second
 * countdown can lock. startCountdown records an expiry time for a position and rebinds it.
 * onBindViewHolder turns the remaining time into a CountDownTimer that shows whole seconds on the
 * disabled button and restores the button when done. Each timer is held on its holder and in
 * countdownTimers, so cancelAllTimers can stop them. A button tap reports the row position stored
 * in the button's tag to the ActivityCallback.
 */
package com.obrovan.test;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PlatformAdapter3 extends BaseRecyclerAdapter<GameAccount, PlatformViewHolder> implements View.OnClickListener {
    /**
     * Expiry times in wall-clock milliseconds, keyed by adapter position, so they follow the
     * position rather than the account.
     */
    private final SparseLongArray expiryTimes;
    /**
     * Last timer started for each position.
     */
    private final SparseArray<CountDownTimer> countdownTimers;
    private ActivityCallback listener;

    public PlatformAdapter3() {
        setHasStableIds(true);
        this.countdownTimers = new SparseArray<>();
        this.expiryTimes = new SparseLongArray();
    }

    @NonNull
    @Override
    public PlatformViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlatformBinding binding = ItemPlatformBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlatformViewHolder(binding.getRoot(), binding.nameText, binding.balanceText, binding.actionButton);
    }

    @Override
    public void onBindViewHolder(@NonNull PlatformViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        GameAccount card = getItem(position);

        holder.name.setText(card.getPlatformName());
        holder.balance.setText(NumberFormatUtils.format(card.getBalance()));

        // A position that was never started reads as 0, so remaining is negative and the button is
        // shown enabled.
        long targetTime = this.expiryTimes.get(position);
        long remaining = targetTime - System.currentTimeMillis();

        CountDownTimer timer = holder.timer;
        // Cancels the holder's old timer first so a reused holder stops updating for its previous
        // row.
        if (timer != null) {
            timer.cancel();
        }

        if (remaining > 0) {
            holder.timer = new CountDownTimer(remaining, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 29,999 ms left shows 29.
                    long seconds = millisUntilFinished / 1000L;
                    holder.button.setText(String.valueOf(seconds));
                    holder.button.setEnabled(false);
                    holder.button.setClickable(false); // Disable clicks when counting down
                    holder.button.setTextColor(ContextCompat.getColor(context, com.alpha.common.R.color.countdown_text));
                    holder.button.setBackgroundResource(com.alpha.common.R.drawable.bg_action_countdown);
                }

                @Override
                public void onFinish() {
                    holder.button.setBackgroundResource(com.alpha.common.R.drawable.bg_action_enabled);
                    holder.button.setTextColor(KeyboardUtils.getHighlightColor(context));
                    holder.button.setText(com.alpha.common.R.string.action_button_text);
                    holder.button.setEnabled(true);
                    holder.button.setClickable(true); // Re-enable clicks when finished
                }
            }.start();
            this.countdownTimers.put(position, holder.timer);
        } else {
            holder.button.setBackgroundResource(com.alpha.common.R.drawable.bg_action_enabled);
            holder.button.setTextColor(KeyboardUtils.getHighlightColor(context));
            holder.button.setText(com.alpha.common.R.string.action_button_text);
            holder.button.setEnabled(true);
            holder.button.setClickable(true); // Enabled when not counting down
        }
        // The tag carries the bound position that the click handler reports.
        holder.button.setTag(position);
        holder.button.setOnClickListener(v -> dispatchClick(v));

    }

    private void dispatchClick(View v) {
        ActivityCallback activityCallback = this.listener;
        if (activityCallback != null) {
            activityCallback.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public void onViewRecycled(@NonNull PlatformViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Cancels all countdown timers started by this adapter.
     */
    public void cancelAllTimers() {
        SparseArray<CountDownTimer> timers = this.countdownTimers;
        if (timers == null) return;
        // Timers are cancelled but left in the map.
        for (int i = 0, size = timers.size(); i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        ActivityCallback activityCallback = this.listener;
        if (activityCallback != null) {
            activityCallback.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ActivityCallback activityCallback) {
        this.listener = activityCallback;
    }

    public void startCountdown(int position) {
        // The 30,000 ms window starts now and is read back when the row rebinds.
        if (position > -1) {
            this.expiryTimes.put(position, System.currentTimeMillis() + 30000L);
        }
        notifyItemChanged(position);
    }
}
