/*
 * Binds each BallGroup row to a header, a grid of selectable balls and, for plain ball rows, a
 * strip of quick-pick buttons. Each bind builds a fresh child adapter for the grid
 * (NumberGridAdapter, RateAdapter or BallAdapter, chosen by the row's flags). It wires that
 * adapter's taps back here: this adapter copies the child's selected count into its own
 * selectedCount and reports the row and ball to the SelectionListener. Button actions and the
 * zodiac picker rewrite the checked flags of the row's balls directly. They cap the count with
 * maxCount or, when that is not positive, with ratio times the ball count, then refresh the child
 * adapter and report (-1, -1). The setters for maxCount, selectedCount and ratio only store
 * values, so they act only on rows bound after the call.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

public class BallRowAdapter extends BaseRecyclerAdapter<BallGroup, RowViewHolder> {
    /**
     * Receives (row position, ball index) after a tap in a row's grid. It receives (-1, -1) after
     * a button or zodiac action that may have changed several balls at once.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position, int count);
    }

    /**
     * Zodiac options shown by the picker. The clear, small, all, odd, even and big actions
     * unselect them all when this list is non-null.
     */
    private final List<BetItem> rows;
    /**
     * Maps each option's operator to a label string built once from the draw time.
     * toggleZodiacOption joins the labels of the selected options and checks each ball whose text
     * occurs in the result.
     */
    private final Map<String, String> operatorLabels;
    /**
     * Cap on checked balls when positive; zero or less hands the cap to effectiveMax. It is also
     * given as the limit to every child grid adapter.
     */
    private int maxCount;
    /**
     * Running count of checked balls. It is passed to the child adapter only when there is exactly
     * one row, refreshed from the child on every tap, and overwritten by capped button and zodiac
     * actions.
     */
    private int selectedCount;
    private SelectionListener listener;
    /**
     * -1 means no row is drawn as selected.
     */
    private int selectedIndex = -1;
    /**
     * -1 means no grid position is restored.
     */
    private int secondaryIndex = -1;
    /**
     * Share of a row's balls allowed when maxCount is not positive. With 49 balls and ratio 0.2,
     * (int) 9.8 gives a cap of 9; a ratio of 0 leaves the row uncapped.
     */
    private double ratio;

    /**
     * Stable ids are switched on here and supplied by getItemId, which returns the position.
     */
    public BallRowAdapter(List<BetItem> rows, long drawTime) {
        setHasStableIds(true);
        this.rows = rows;
        this.operatorLabels = LotteryUtils.buildZodiacCalendarMap("", drawTime);
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(ItemBallRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        BallGroup rowModel = getItem(position);
        // Only the row at selectedIndex is drawn selected; every other row is reset, which matters
        // because holders are reused.
        holder.itemView.setSelected(position == selectedIndex);

        // The header shows only for rows with a name; an empty name hides it and resets the title
        // size.
        if (!TextUtils.isEmpty(rowModel.getRowName())) {
            ViewUtils.setVisible(holder.root, true);
            // Rows flagged to show at top get a 25 dp top margin and top gravity on the header.
            if (rowModel.isIsShowTop()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
                params.setMargins(ViewUtils.dpToPx(0f, context), ViewUtils.dpToPx(25f, context), ViewUtils.dpToPx(0f, context), ViewUtils.dpToPx(0f, context));
                params.gravity = Gravity.TOP;
                holder.root.setLayoutParams(params);
            }

            String titleText;
            // A name such as "Tens|Pick one" gives title "Tens" and subtitle "Pick one". The
            // subtitle shows only when the SUBTITLE_TEXT setting is non-empty.
            String[] split = rowModel.getRowName().split("\\|");
            if (split.length > 1) {
                if (!TextUtils.isEmpty(AppConfig.SUBTITLE_TEXT.get(context))) {
                    ViewUtils.setVisible(holder.subtitle, true);
                    holder.subtitle.setText(split[1]);
                } else {
                    ViewUtils.setVisible(holder.subtitle, false);
                }
                titleText = split[0];
            } else {
                // The split is empty only when the name is made of bars alone, such as "|",
                // because Java drops trailing empty pieces. The raw name is then used as the
                // title.
                if (split.length > 0) {
                    ViewUtils.setVisible(holder.subtitle, false);
                    titleText = split[0];
                } else {
                    ViewUtils.setVisible(holder.subtitle, false);
                    titleText = rowModel.getRowName();
                }
            }
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP: titles over two characters get 12.7 sp and
            // shorter ones 15 sp.
            if (titleText.length() > 2) {
                holder.title.setTextSize(1, 12.7f);
            } else {
                holder.title.setTextSize(1, 15.0f);
            }
            holder.title.setText(titleText);
        } else {
            ViewUtils.setVisible(holder.root, false);
            holder.title.setTextSize(1, 15.0f);
        }

        // There are three row kinds: a number grid, a rate grid, or a ball grid that may carry
        // quick-pick buttons. Only the last can show the button strip, so the other two hide it.
        if (rowModel.isShowGrid()) {
            ViewUtils.setVisible(holder.buttons, false);
            // A new child adapter is built on every bind. The only count carried over is the
            // shared selectedCount, and only when this adapter holds a single row.
            NumberGridAdapter numberAdapter = new NumberGridAdapter(context);
            numberAdapter.setData(rowModel.getBallEntityList());
            numberAdapter.setLimit(this.maxCount);
            if (getItemCount() == 1) {
                numberAdapter.setSelectedCount(this.selectedCount);
            }

            holder.grid.setVerticalSpacing(ViewUtils.dpToPx(10.0f, context));
            holder.grid.setHorizontalSpacing(ViewUtils.dpToPx(5.0f, context));
            holder.grid.setNumColumns(rowModel.getNumColumns());
            holder.grid.setAdapter(numberAdapter);
            // The lambda captures this child adapter so the tap handler can read its selected
            // count.
            numberAdapter.setOnItemClickListener(clickPosition -> this.onGridItemClick(numberAdapter, holder, clickPosition));
        } else {
            if (rowModel.isRateInside()) {
                ViewUtils.setVisible(holder.buttons, false);
                RateAdapter rateAdapter = new RateAdapter(context);
                rateAdapter.setData(rowModel.getBallEntityList());
                rateAdapter.setChooseAll(rowModel.isChooseAll());
                rateAdapter.setShowRate(rowModel.isIsShowRate());
                rateAdapter.setLimit(this.maxCount);
                if (getItemCount() == 1) {
                    rateAdapter.setSelectedCount(this.selectedCount);
                }

                holder.grid.setVerticalSpacing(ViewUtils.dpToPx(12.0f, context));
                holder.grid.setHorizontalSpacing(ViewUtils.dpToPx(12.0f, context));
                holder.grid.setNumColumns(rowModel.getNumColumns());
                holder.grid.setAdapter(rateAdapter);
                rateAdapter.setOnItemClickListener(clickPosition -> this.onRateItemClick(rateAdapter, holder, clickPosition));
            } else {
                BallAdapter ballAdapter = new BallAdapter(context);
                ballAdapter.setData(rowModel.getBallEntityList());
                ballAdapter.setChooseAll(rowModel.isChooseAll());
                ballAdapter.setShowRate(rowModel.isIsShowRate());
                ballAdapter.setLimit(this.maxCount);
                ballAdapter.setDispColor(rowModel.isDispColor());
                if (getItemCount() == 1) {
                    ballAdapter.setSelectedCount(this.selectedCount);
                }

                holder.grid.setVerticalSpacing(ViewUtils.dpToPx(3.0f, context));
                holder.grid.setHorizontalSpacing(ViewUtils.dpToPx(5.0f, context));
                holder.grid.setNumColumns(rowModel.getNumColumns());
                holder.grid.setAdapter(ballAdapter);
                ballAdapter.setOnItemClickListener(clickPosition -> this.onBallItemClick(ballAdapter, holder, clickPosition));

                if (rowModel.getBtnEntityList() != null) {
                    // effectiveMax is fixed at bind time from the current ratio and captured by
                    // the button lambda. A later setRatio applies only after the row is bound
                    // again.
                    int effectiveMax = rowModel.getBallEntityList() == null ? 0 : (int) (rowModel.getBallEntityList().size() * ratio);
                    ViewUtils.setVisible(holder.buttons, true);
                    ButtonAdapter<ToolButton> buttonAdapter = new ButtonAdapter<>(context);
                    buttonAdapter.setData(rowModel.getBtnEntityList());
                    buttonAdapter.setOnItemClickListener(clickPosition -> this.applyButtonAction(rowModel, effectiveMax, ballAdapter, context, holder, clickPosition));
                    // One column per button keeps every button on a single line.
                    holder.buttons.setNumColumns(rowModel.getBtnEntityList().size());
                    holder.buttons.setAdapter(buttonAdapter);
                } else {
                    ViewUtils.setVisible(holder.buttons, false);
                }
            }
        }
        // Restores the last tapped ball in the selected row; -1 leaves the grid position as it is.
        if (position == selectedIndex && secondaryIndex > -1) {
            holder.grid.setSelection(secondaryIndex);
        }
    }

    /**
     * Runs the quick-pick action named by the tapped button's method name on this row's balls. The
     * small, all, odd, even and big actions share one cap rule: a positive maxCount wins, then a
     * positive effectiveMax, else every matching ball is checked. Balls outside the chosen set are
     * unchecked. After changing flags, the action refreshes the child adapter, clears the zodiac
     * options and sends (-1, -1) to the listener.
     */
    private void applyButtonAction(BallGroup rowModel, int effectiveMax, BallAdapter ballAdapter, Context context, RowViewHolder holder, int buttonPosition) {
        String str = rowModel.getBtnEntityList().get(buttonPosition).getMethodName();
        switch (str) {
            // Unchecks every ball; selectedCount is not changed by this case.
            case "clear":
                for (int i = 0; i < rowModel.getBallEntityList().size(); i++) {
                    rowModel.getBallEntityList().get(i).setChecked(false);
                }
                ballAdapter.setData(rowModel.getBallEntityList());
                ballAdapter.notifyDataSetChanged();
                if (rows != null) {
                    clearSelection();
                }
                if (listener != null) listener.onSelectionChanged(-1, -1);
                break;
            // Opens the picker anchored on the button strip; balls change only when an option is
            // toggled.
            case "zodiac":
                showZodiacPicker(context, ballAdapter, holder.buttons, rowModel.getBallEntityList(), effectiveMax);
                break;
            case "small":
                int remainder = rowModel.getBallEntityList().size() % 2;
                // The lower half is the indices below size / 2. With 49 balls, indices 0 to 23 are
                // small, and the middle ball 24 belongs to the big half.
                int smallLimit = rowModel.getBallEntityList().size() / 2;
                int smallSelectedCount = 0;
                for (int i = 0; i < rowModel.getBallEntityList().size(); i++) {
                    if (i < smallLimit) {
                        // With maxCount 5, indices 0 to 4 are checked and 5 to 23 unchecked, so
                        // smallSelectedCount ends at 5.
                        if (this.maxCount > 0) {
                            if (smallSelectedCount >= maxCount) {
                                rowModel.getBallEntityList().get(i).setChecked(false);
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                                smallSelectedCount++;
                            }
                        } else if (effectiveMax > 0) {
                            if (smallSelectedCount >= effectiveMax) {
                                rowModel.getBallEntityList().get(i).setChecked(false);
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                                smallSelectedCount++;
                            }
                        } else {
                            rowModel.getBallEntityList().get(i).setChecked(true);
                            smallSelectedCount++;
                        }
                    } else {
                        rowModel.getBallEntityList().get(i).setChecked(false);
                    }
                }
                ballAdapter.setData(rowModel.getBallEntityList());
                // With a positive maxCount, the stored count becomes the number of balls checked.
                if (this.maxCount > 0) {
                    this.selectedCount = smallSelectedCount;
                    ballAdapter.setSelectedCount(smallSelectedCount);
                }
                ballAdapter.notifyDataSetChanged();
                if (rows != null) {
                    clearSelection();
                }
                if (listener != null) listener.onSelectionChanged(-1, -1);
                break;
            case "all":
                int allSelectedCount = 0;
                // allSelectedCount grows for every ball, checked or not, so the stored count is
                // clamped with Math.min. For example, 49 balls with maxCount 10 check indices 0 to
                // 9 and store 10.
                for (int allIndex = 0; allIndex < rowModel.getBallEntityList().size(); allIndex++) {
                    if (maxCount > 0) {
                        if (allSelectedCount < maxCount) {
                            rowModel.getBallEntityList().get(allIndex).setChecked(true);
                        } else {
                            rowModel.getBallEntityList().get(allIndex).setChecked(false);
                        }
                    } else if (effectiveMax > 0) {
                        if (allSelectedCount < effectiveMax) {
                            rowModel.getBallEntityList().get(allIndex).setChecked(true);
                        } else {
                            rowModel.getBallEntityList().get(allIndex).setChecked(false);
                        }
                    } else {
                        rowModel.getBallEntityList().get(allIndex).setChecked(true);
                    }
                    allSelectedCount++;
                }
                ballAdapter.setData(rowModel.getBallEntityList());
                if (maxCount > 0) {
                    this.selectedCount = Math.min(allSelectedCount, maxCount);
                    ballAdapter.setSelectedCount(this.selectedCount);
                }
                ballAdapter.notifyDataSetChanged();
                if (rows != null) {
                    clearSelection();
                }
                if (listener != null) listener.onSelectionChanged(-1, -1);
                break;
            case "odd":
                // Ball text must parse as an integer. If one does not, the stack trace is printed
                // and the case ends at once: balls before it stay changed, and there is no refresh
                // or listener call.
                try {
                    int oddSelectedCount = 0;
                    for (int i = 0; i < rowModel.getBallEntityList().size(); i++) {
                        // For texts "01" to "49" there are 25 odd values. With maxCount 6 the
                        // first six odd balls are checked and min(25, 6) = 6 is stored.
                        if (Integer.parseInt(rowModel.getBallEntityList().get(i).getText()) % 2 != 0) {
                            if (maxCount > 0) {
                                if (oddSelectedCount < maxCount) {
                                    rowModel.getBallEntityList().get(i).setChecked(true);
                                } else {
                                    rowModel.getBallEntityList().get(i).setChecked(false);
                                }
                            } else if (effectiveMax > 0) {
                                if (oddSelectedCount < effectiveMax) {
                                    rowModel.getBallEntityList().get(i).setChecked(true);
                                } else {
                                    rowModel.getBallEntityList().get(i).setChecked(false);
                                }
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                            }
                            oddSelectedCount++;
                        } else {
                            rowModel.getBallEntityList().get(i).setChecked(false);
                        }
                    }
                    ballAdapter.setData(rowModel.getBallEntityList());
                    if (maxCount > 0) {
                        this.selectedCount = Math.min(oddSelectedCount, maxCount);
                        ballAdapter.setSelectedCount(this.selectedCount);
                    }
                    ballAdapter.notifyDataSetChanged();
                    if (rows != null) {
                        clearSelection();
                    }
                    if (listener != null) listener.onSelectionChanged(-1, -1);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case "even":
                // Mirrors the odd case with the parity test reversed; a value of 0 counts as even.
                try {
                    int evenSelectedCount = 0;
                    for (int i = 0; i < rowModel.getBallEntityList().size(); i++) {
                        if (Integer.parseInt(rowModel.getBallEntityList().get(i).getText()) % 2 == 0) {
                            if (maxCount > 0) {
                                if (evenSelectedCount < maxCount) {
                                    rowModel.getBallEntityList().get(i).setChecked(true);
                                } else {
                                    rowModel.getBallEntityList().get(i).setChecked(false);
                                }
                            } else if (effectiveMax > 0) {
                                if (evenSelectedCount < effectiveMax) {
                                    rowModel.getBallEntityList().get(i).setChecked(true);
                                } else {
                                    rowModel.getBallEntityList().get(i).setChecked(false);
                                }
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                            }
                            evenSelectedCount++;
                        } else {
                            rowModel.getBallEntityList().get(i).setChecked(false);
                        }
                    }
                    ballAdapter.setData(rowModel.getBallEntityList());
                    if (maxCount > 0) {
                        this.selectedCount = Math.min(evenSelectedCount, maxCount);
                        ballAdapter.setSelectedCount(this.selectedCount);
                    }
                    ballAdapter.notifyDataSetChanged();
                    if (rows != null) {
                        clearSelection();
                    }
                    if (listener != null) listener.onSelectionChanged(-1, -1);
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
            case "big":
                int bigRemainder = rowModel.getBallEntityList().size() % 2;
                // The upper half starts at size / 2, so for an odd size it is one ball larger than
                // the lower half; 49 balls give indices 24 to 48.
                int bigLimit = rowModel.getBallEntityList().size() / 2;
                int bigSelectedCount = 0;
                for (int i = 0; i < rowModel.getBallEntityList().size(); i++) {
                    if (i >= bigLimit) {
                        if (maxCount > 0) {
                            if (bigSelectedCount >= maxCount) {
                                rowModel.getBallEntityList().get(i).setChecked(false);
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                                bigSelectedCount++;
                            }
                        } else if (effectiveMax > 0) {
                            if (bigSelectedCount >= effectiveMax) {
                                rowModel.getBallEntityList().get(i).setChecked(false);
                            } else {
                                rowModel.getBallEntityList().get(i).setChecked(true);
                                bigSelectedCount++;
                            }
                        } else {
                            rowModel.getBallEntityList().get(i).setChecked(true);
                            bigSelectedCount++;
                        }
                    } else {
                        rowModel.getBallEntityList().get(i).setChecked(false);
                    }
                }
                ballAdapter.setData(rowModel.getBallEntityList());
                if (this.maxCount > 0) {
                    this.selectedCount = bigSelectedCount;
                    ballAdapter.setSelectedCount(bigSelectedCount);
                }
                ballAdapter.notifyDataSetChanged();
                if (rows != null) {
                    clearSelection();
                }
                if (listener != null) listener.onSelectionChanged(-1, -1);
                break;
            // Unknown method names only redraw and notify, and zodiac options keep their state.
            default:
                ballAdapter.setData(rowModel.getBallEntityList());
                ballAdapter.notifyDataSetChanged();
                if (listener != null) listener.onSelectionChanged(-1, -1);
                break;
        }
    }

    /**
     * Shows the zodiac options from rows as a six-column grid in a bottom dialog under the button
     * strip. The context must be an Activity because it is cast for the dialog builder. The dialog
     * is as wide as the anchor once the anchor has been laid out; a width of 0 falls back to
     * MATCH_PARENT.
     */
    private void showZodiacPicker(Context context, BallAdapter ballAdapter, View anchor, List<BallEntity> ballEntityList, int effectiveMax) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundResource(com.alpha.common.R.drawable.bg_zodiac_popup);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        // Mode 2 is View.OVER_SCROLL_NEVER.
        recyclerView.setOverScrollMode(2);

        ZodiacAdapter zodiacAdapter = new ZodiacAdapter(context);
        // The picker works on the shared rows list, so option flags persist between openings until
        // a button action clears them.
        zodiacAdapter.setRows(rows);
        zodiacAdapter.setOnItemClick(pos -> toggleZodiacOption(zodiacAdapter, ballEntityList, effectiveMax, ballAdapter, pos));
        recyclerView.setAdapter(zodiacAdapter);

        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(context);
        builder.setColor(com.alpha.common.R.color.zodiac_divider);
        builder.sizeRes(com.alpha.common.R.dimen.zodiac_divider_size);
        builder.setSizeRes(com.alpha.common.R.dimen.zodiac_divider_margin, com.alpha.common.R.dimen.zodiac_divider_margin);
        recyclerView.addItemDecoration(builder.build());

        BottomDialog.Builder dialogBuilder = BottomDialog.Builder.create((Activity) context, recyclerView);
        dialogBuilder.setSize(anchor.getWidth() != 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BottomDialog dialog = dialogBuilder.build();
        dialog.showAtAnchor(anchor, 2, 0, 0, ViewUtils.dpToPx(6.0f, context));
    }

    /**
     * Flips one option, then recomputes every ball of the row from all selected options, not just
     * the tapped one.
     */
    private void toggleZodiacOption(ZodiacAdapter zodiacAdapter, List<BallEntity> ballEntityList, int effectiveMax, BallAdapter ballAdapter, int position) {
        // Positions outside the option list are ignored.
        if (zodiacAdapter.getItemCount() <= position || position <= -1) return;

        zodiacAdapter.getItem(position).setSelected(!zodiacAdapter.getItem(position).isSelected());
        zodiacAdapter.notifyItemChanged(position);

        // Labels are joined with a trailing space each, so two selected options give "<label1>
        // <label2> ".
        StringBuilder selectedValues = new StringBuilder();
        for (BetItem item : zodiacAdapter.getRows()) {
            if (item.isSelected()) {
                selectedValues.append(operatorLabels.get(item.getOperator()));
                selectedValues.append(" ");
            }
        }

        // A ball is checked when its text occurs anywhere in the joined labels, up to the same cap
        // rule as the buttons. With no option selected, the string is empty and every ball is
        // unchecked.
        int selectedCount = 0;
        for (int i = 0; i < ballEntityList.size(); i++) {
            if (!TextUtils.isEmpty(selectedValues.toString()) && selectedValues.toString().contains(ballEntityList.get(i).getText())) {
                if (maxCount > 0) {
                    if (selectedCount >= maxCount) {
                        ballEntityList.get(i).setChecked(false);
                    } else {
                        ballEntityList.get(i).setChecked(true);
                        selectedCount++;
                    }
                } else if (effectiveMax > 0) {
                    if (selectedCount >= effectiveMax) {
                        ballEntityList.get(i).setChecked(false);
                    } else {
                        ballEntityList.get(i).setChecked(true);
                        selectedCount++;
                    }
                } else {
                    // Uncapped matches are not counted; the count is stored only when maxCount is
                    // positive.
                    ballEntityList.get(i).setChecked(true);
                }
            } else {
                ballEntityList.get(i).setChecked(false);
            }
        }
        ballAdapter.setData(ballEntityList);
        if (maxCount > 0) {
            this.selectedCount = selectedCount;
            ballAdapter.setSelectedCount(selectedCount);
        }
        ballAdapter.notifyDataSetChanged();
        if (listener != null) listener.onSelectionChanged(-1, -1);
    }

    /**
     * Unselects every zodiac option. rows must be non-null; the button actions check this before
     * calling.
     */
    public void clearSelection() {
        for (BetItem item : rows) {
            item.setSelected(false);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read on the next bind, where it sets that row's effectiveMax.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Seeds the count given to a single-row child adapter; rows already bound keep their adapters'
     * counts.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Read at bind time for child limits and on every button or zodiac action.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Replaces one row and redraws it. */
    public void updateItem(int position, BallGroup group) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= items.size()) return;
        items.set(position, group);
        notifyItemChanged(position);
    }

    /** The row last worked on; it is drawn selected. */
    public void setSelectedIndex(int selectedIndex) {
        // Only stored: the row is drawn selected the next time it is bound.
        this.selectedIndex = selectedIndex;
    }

    /** The ball last tapped in that row; its grid selects it. */
    public void setSecondaryIndex(int secondaryIndex) {
        this.secondaryIndex = secondaryIndex;
    }

    /**
     * Copies the child's count back so a later rebind of a single-row adapter restores it. It then
     * reports the row's current adapter position and the tapped ball index.
     */
    private void onBallItemClick(BallAdapter ballAdapter, RowViewHolder holder, int clickPosition) {
        this.selectedCount = ballAdapter.getSelectedCount();
        if (this.listener != null) {
            this.listener.onSelectionChanged(holder.getAdapterPosition(), clickPosition);
        }
    }

    /**
     * Same flow as onBallItemClick, for rate rows.
     */
    private void onRateItemClick(RateAdapter rateAdapter, RowViewHolder holder, int clickPosition) {
        this.selectedCount = rateAdapter.getSelectedCount();
        if (this.listener != null) {
            this.listener.onSelectionChanged(holder.getAdapterPosition(), clickPosition);
        }
    }

    /**
     * Same flow as onBallItemClick, for number grid rows.
     */
    private void onGridItemClick(NumberGridAdapter numberAdapter, RowViewHolder holder, int clickPosition) {
        this.selectedCount = numberAdapter.getSelectedCount();
        if (this.listener != null) {
            this.listener.onSelectionChanged(holder.getAdapterPosition(), clickPosition);
        }
    }
}
