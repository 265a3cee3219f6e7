/*
 * RecyclerView adapter that shows LotteryBall items as text labels and dims them by rule. Each
 * bind sets the item's text, color and background, then an alpha of 255 (full) or 65 (dim). When
 * the selections map is non-empty, only items whose text maps to itself stay full. Otherwise the
 * mode field picks a parity and/or threshold test, applied to the text parsed as an integer.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * mode 模式
 * 1:偶数
 * 2:大于等于threshold大
 * 3:小于threshold
 * 4:奇数并且大于等于threshold大
 * 5:奇数并且小于threshold
 * 6:偶数并且大于等于threshold大
 * 7:偶数并且小于threshold
 * -1:选中模式
 * 0:奇数
 */
public class TextListAdapter extends RecyclerView.Adapter<TextItemHolder> {
    private final List<LotteryBall> items;
    private final Context context;
    /**
     * Keyed by item text, an item counts as selected only when its stored value equals that same
     * text. Only the map's size decides between selection and mode rendering.
     */
    private final HashMap<String, String> selections;
    /**
     * Boundary for the threshold modes: the "above" tests use >= and the "below" tests use <, so a
     * number equal to threshold counts as above.
     */
    private final int threshold;
    /**
     * Values outside -1..7 match no case in bindByMode and leave the label's alpha untouched.
     */
    private int mode;

    /**
     * The list and the map are stored by reference, so later changes to them show up on the next
     * bind.
     */
    public TextListAdapter(Context context, int mode, List<LotteryBall> objects, HashMap<String, String> selections, int threshold) {
        this.context = context;
        this.mode = mode;
        items = objects;
        this.selections = selections;
        this.threshold = threshold;
    }

    /**
     * 小于threshold
     */
    private void setAlphaBelowThreshold(int num, TextItemHolder holder) {
        // Every helper below has this shape: a number that passes its test gets 255, anything else
        // gets 65, and 11 is dimmed even when it passes. With threshold 20, 5 gives 255, 11 gives
        // 65 and 25 gives 65.
        if (num < threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 偶数并且小于threshold
     */
    private void setAlphaEvenBelowThreshold(int num, TextItemHolder holder) {
        // With threshold 10, 4 gives 255 and 7 gives 65 (odd); 12 also gives 65 because it is not
        // below 10.
        if (num % 2 == 0 && num < threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 奇数并且小于threshold
     */
    private void setAlphaOddBelowThreshold(int num, TextItemHolder holder) {
        // With threshold 20, 3 gives 255, while 11 gives 65 even though it is odd and below 20.
        if (num % 2 != 0 && num < threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 偶数并且大于等于threshold
     */
    private void setAlphaEvenAboveThreshold(int num, TextItemHolder holder) {
        // With threshold 10, 10 gives 255 because equality counts as above, and 8 gives 65.
        if (num % 2 == 0 && num >= threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 奇数并且大于等于threshold
     */
    private void setAlphaOddAboveThreshold(int num, TextItemHolder holder) {
        // With threshold 10, 13 gives 255, while 11 gives 65 despite passing both tests.
        if (num % 2 != 0 && num >= threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 大于等于threshold大
     */
    private void setAlphaThresholdAbove(int num, TextItemHolder holder) {
        if (num >= threshold) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 偶数
     */
    private void setAlphaEven(int num, TextItemHolder holder) {
        // 11 is odd, so the inner 11 branch can never fire in this even-only check.
        if (num % 2 == 0) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 奇数
     */
    private void setAlphaOdd(int num, TextItemHolder holder) {
        // In Java -3 % 2 is -1, so testing != 0 also catches negative odd numbers.
        if (num % 2 != 0) {
            if (num != 11) {
                holder.label.onSetAlpha(255);
            } else {
                holder.label.onSetAlpha(65);
            }
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 判断选择
     */
    private void setAlphaForSelection(String text, TextItemHolder holder) {
        // get returns null for an absent key and equals(null) is false, so items missing from the
        // map are dimmed.
        if (text.equals(selections.get(text))) {
            holder.label.onSetAlpha(255);
        } else {
            holder.label.onSetAlpha(65);
        }
    }

    /**
     * 对各种mode进行判断
     */
    private void bindByMode(String text, TextItemHolder holder) {
        // parseInt throws NumberFormatException on non-numeric text, even in mode -1, where num is
        // not used.
        int num = Integer.parseInt(text);
        switch (mode) {
            // Mode -1 shows every item at full alpha without any test.
            case -1:
                holder.label.onSetAlpha(255);
                break;
            case 0:
                setAlphaOdd(num, holder);
                break;
            case 1:
                setAlphaEven(num, holder);
                break;
            case 2:
                setAlphaThresholdAbove(num, holder);
                break;
            case 3:
                setAlphaBelowThreshold(num, holder);
                break;
            case 4:
                setAlphaOddAboveThreshold(num, holder);
                break;
            case 5:
                setAlphaOddBelowThreshold(num, holder);
                break;
            case 6:
                setAlphaEvenAboveThreshold(num, holder);
                break;
            case 7:
                setAlphaEvenBelowThreshold(num, holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemHolder holder, int position) {
        LotteryBall item = items.get(position);
        holder.label.setText(item.getText());
        holder.label.setTextColor(ContextCompat.getColor(context, item.getTextColorResId()));
        holder.label.setBackgroundResource(item.getTextBgResId());
        // A non-empty selections map overrides mode entirely, and the check runs again on every
        // bind.
        if (selections.size() != 0) {
            setAlphaForSelection(item.getText(), holder);
        } else {
            bindByMode(item.getText(), holder);
        }
    }

    @Override
    public TextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The binding is inflated with attachToParent false, because RecyclerView attaches item
        // views itself.
        ItemTextBinding2 binding = ItemTextBinding2.inflate(inflater, parent, false);
        return new TextItemHolder(binding);
    }
}
