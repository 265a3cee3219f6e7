/*
 * Binds each ball group as one row of a list. A row has an optional label, a grid of selectable
 * balls (or rate cells when the group says rates are inside), and, for ball grids, an optional row
 * of quick-pick buttons. A tap in an inner grid copies that grid's selected count into count and
 * passes the row and cell positions to the SelectionListener. A quick-pick button rewrites the
 * checked flags of the group's own ball entities and reports (-1, -1). The fields limit, count and
 * ratio are read at bind time, so set them before the list binds or refresh it afterwards.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BallPickAdapter extends BaseRecyclerAdapter<BallGroup, UserInfo2> {

    /**
     * Gets every selection change. It may be null, in which case changes are only recorded in
     * count.
     */
    private SelectionListener listener;
    /**
     * Fixed cap on how many balls a quick-pick may check; it is also passed to every inner
     * adapter. Zero or less means no fixed cap.
     */
    private int limit;
    /**
     * Last selected total, reported by an inner adapter or set by a quick-pick. It is one value
     * for the whole list, not one per row.
     */
    private int count;
    /**
     * Fraction of a row's ball count used as that row's quick-pick cap when limit is not positive.
     * The int cast truncates the product, so 11 balls at 0.5 give 5.
     */
    private double ratio;

    public void setLimit(int limit){
        this.limit = limit;
    }

    public void setListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRatio(double value){
        this.ratio = value;
    }

    /**
     * Ids equal positions, which is what the stable-id flag set in the constructor relies on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * parentPos is the row's adapter position and childPos the tapped cell. Both are -1 after a
     * quick-pick button has rewritten a whole row.
     */
    public interface SelectionListener {
        void onSelectionChanged(int parentPos, int childPos);
    }

    public BallPickAdapter(){
        this.setHasStableIds(true);
    }

    /**
     * Handles a tap in a rate grid. The row position is read from the holder at tap time rather
     * than captured at bind, so it follows later moves of the row.
     */
    private void onRateChanged(RateAdapter rateAdapter, UserInfo2 userInfo, int position) {
        this.count = rateAdapter.getSelectedCount();
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(userInfo.getAdapterPosition(), position);
        }
    }

    /**
     * Same as the rate handler, but for ball grids. Both handlers overwrite count with the tapped
     * grid's total, so with several rows count reflects only the last tapped row.
     */
    private void onBallChanged(BallAdapter ballAdapter, UserInfo2 userInfo, int position) {
        this.count = ballAdapter.getSelectedCount();
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(userInfo.getAdapterPosition(), position);
        }
    }

    // The fixed limit of this adapter wins; the ratio-based limit is only used when no fixed limit is set.
    private void applySelectMode(BallGroup ballGroup, int limit, BallAdapter ballAdapter, int position) {
        // The button at the tapped position picks the mode by its method name. Each known mode
        // rewrites the checked flag of every entity in the group's list, hands that same list back
        // to the ball adapter, notifies it, and then calls the listener.
        String s = ballGroup.getBtnEntityList().get(position).getMethodName();
        switch (s) {
            // Checks the first cap entries in list order, or all of them when there is no cap.
            // With 10 balls and limit 3, indices 0 to 2 are checked and count becomes min(10, 3) =
            // 3.
            case "all" : {
                int index = 0;
                for (BallEntity ballEntity : ballGroup.getBallEntityList()) {
                    if (this.limit > 0) {
                        ballEntity.setChecked(index < this.limit);
                    } else if (limit > 0) {
                        ballEntity.setChecked(index < limit);
                    } else {
                        ballEntity.setChecked(true);
                    }
                    index++;
                }
                ballAdapter.setData(ballGroup.getBallEntityList());
                // The selected count is pushed only when a fixed limit is set. With a ratio cap or
                // no cap, count and the adapter's selected count keep their earlier values; the
                // same holds in the odd, even, big and small modes.
                if (this.limit > 0) {
                    this.count = Math.min(index, this.limit);
                    ballAdapter.setSelectedCount(this.count);
                }
                ballAdapter.notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1, -1);
                }
                break;
            }
            // Unchecks every ball and sets both count and the adapter's selected count to zero,
            // whatever the limits are.
            case "clear": {
                for (int i = 0; i < ballGroup.getBallEntityList().size(); i++) {
                    ballGroup.getBallEntityList().get(i).setChecked(false);
                }
                ballAdapter.setData(ballGroup.getBallEntityList());
                this.count = 0;
                ballAdapter.setSelectedCount(0);
                ballAdapter.notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1, -1);
                }
                break;
            }
            // Parses each ball's text as an integer. The first cap odd-numbered balls in list
            // order are checked; later odd balls and all even ones are unchecked. remain counts
            // the odd balls seen, not the balls checked, so for texts 1 to 10 with limit 3, balls
            // 1, 3 and 5 are checked, remain ends at 5 and count is 3.
            case "odd": {
                // A text that does not parse throws NumberFormatException. Entities before it are
                // already rewritten, but the catch skips setData, notify and the listener call.
                try {
                    int remain = 0;
                    for (int i = 0; i < ballGroup.getBallEntityList().size(); i++) {
                        if (Integer.parseInt(ballGroup.getBallEntityList().get(i).getText()) % 2 != 0) {
                            if (this.limit > 0) {
                                if (remain >= this.limit) {
                                    ballGroup.getBallEntityList().get(i).setChecked(false);
                                } else {
                                    ballGroup.getBallEntityList().get(i).setChecked(true);
                                }
                            } else if (limit > 0) {
                                if (remain >= limit) {
                                    ballGroup.getBallEntityList().get(i).setChecked(false);
                                } else {
                                    ballGroup.getBallEntityList().get(i).setChecked(true);
                                }
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                            remain++;
                        } else {
                            ballGroup.getBallEntityList().get(i).setChecked(false);
                        }
                    }
                    ballAdapter.setData(ballGroup.getBallEntityList());
                    if (this.limit > 0) {
                        this.count = Math.min(remain, this.limit);
                        ballAdapter.setSelectedCount(this.count);
                    }
                    ballAdapter.notifyDataSetChanged();
                    SelectionListener selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(-1, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same as the odd mode with the parity test inverted, so a text of 0 counts as even.
            case "even": {
                try {
                    int remain = 0;
                    for (int i = 0; i < ballGroup.getBallEntityList().size(); i++) {
                        if (Integer.parseInt(ballGroup.getBallEntityList().get(i).getText()) % 2 == 0) {
                            if (this.limit > 0) {
                                if (remain >= this.limit) {
                                    ballGroup.getBallEntityList().get(i).setChecked(false);
                                } else {
                                    ballGroup.getBallEntityList().get(i).setChecked(true);
                                }
                            } else if (limit > 0) {
                                if (remain >= limit) {
                                    ballGroup.getBallEntityList().get(i).setChecked(false);
                                } else {
                                    ballGroup.getBallEntityList().get(i).setChecked(true);
                                }
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                            remain++;
                        } else {
                            ballGroup.getBallEntityList().get(i).setChecked(false);
                        }
                    }
                    ballAdapter.setData(ballGroup.getBallEntityList());
                    if (this.limit > 0) {
                        this.count = Math.min(remain, this.limit);
                        ballAdapter.setSelectedCount(this.count);
                    }
                    ballAdapter.notifyDataSetChanged();
                    SelectionListener selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(-1, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Splits by list position, not by number: indices from size / 2 upward form the big
            // half. With 11 balls big is 5, so indices 5 to 10 (six balls) are candidates and the
            // middle ball falls in the big half.
            case "big": {
                int remain = 0;
                int mid = ballGroup.getBallEntityList().size() % 2;
                int big = ballGroup.getBallEntityList().size() / 2;
                for (int i = 0; i < ballGroup.getBallEntityList().size(); i++) {
                    if (i >= big) {
                        if (this.limit > 0) {
                            if (remain >= this.limit) {
                                ballGroup.getBallEntityList().get(i).setChecked(false);
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                        } else if (limit > 0) {
                            if (remain >= limit) {
                                ballGroup.getBallEntityList().get(i).setChecked(false);
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                        } else {
                            ballGroup.getBallEntityList().get(i).setChecked(true);
                        }
                        remain++;
                    } else {
                        ballGroup.getBallEntityList().get(i).setChecked(false);
                    }
                }
                ballAdapter.setData(ballGroup.getBallEntityList());
                if (this.limit > 0) {
                    this.count = Math.min(remain, this.limit);
                    ballAdapter.setSelectedCount(this.count);
                }
                ballAdapter.notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1, -1);
                }
                break;
            }
            // Candidates are the indices below size / 2. With 11 balls that is indices 0 to 4,
            // only five balls, because the middle one belongs to the big half.
            case "small": {
                int remain = 0;
                int mid = ballGroup.getBallEntityList().size() % 2;
                int big = ballGroup.getBallEntityList().size() / 2;
                for (int i = 0; i < ballGroup.getBallEntityList().size(); i++) {
                    if (i < big) {
                        if (this.limit > 0) {
                            if (remain >= this.limit) {
                                ballGroup.getBallEntityList().get(i).setChecked(false);
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                        } else if (limit > 0) {
                            if (remain >= limit) {
                                ballGroup.getBallEntityList().get(i).setChecked(false);
                            } else {
                                ballGroup.getBallEntityList().get(i).setChecked(true);
                            }
                        } else {
                            ballGroup.getBallEntityList().get(i).setChecked(true);
                        }
                        remain++;
                    } else {
                        ballGroup.getBallEntityList().get(i).setChecked(false);
                    }
                }
                ballAdapter.setData(ballGroup.getBallEntityList());
                if (this.limit > 0) {
                    this.count = Math.min(remain, this.limit);
                    ballAdapter.setSelectedCount(this.count);
                }
                ballAdapter.notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1, -1);
                }
                break;
            }
            // An unknown method name changes no flags but still rebinds the grid and calls the
            // listener.
            default: {
                ballAdapter.setData(ballGroup.getBallEntityList());
                ballAdapter.notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1, -1);
                }
                break;
            }
        }
    }

    /**
     * New inner adapters are built on every bind, so selection state lives in the BallGroup's
     * entities, not in the grid adapters. The click lambdas capture this holder and this group.
     */
    @Override
    public void onBindViewHolder(@NonNull UserInfo2 holder, int position) {

        final Context context = ViewHolderUtils.contextOf(holder);

        BallGroup ballGroup = getItem(position);

        // Only the text before the first '|' is shown; the character is escaped because split
        // takes a regex. "Ten|Tens" shows "Ten". A name of just "|" splits into an empty array, so
        // the whole name is shown.
        if (!TextUtils.isEmpty(ballGroup.getRowName())) {
            ViewUtils.setVisible(holder.rowName, true);
            String text;
            String[] rowNames = ballGroup.getRowName().split("\\|");
            if (rowNames.length > 1) {
                text = rowNames[0];
            } else if (rowNames.length > 0){
                text = rowNames[0];
            } else {
                text = ballGroup.getRowName();
            }

            // Both branches set the size because a recycled holder would otherwise keep the
            // previous row's size. Labels over two characters get the smaller size.
            if (text.length() > 2) {
                holder.rowName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.7f);
            } else {
                holder.rowName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            }
            holder.rowName.setText(text);
        } else {
            ViewUtils.setVisible(holder.rowName, false);
            // The size is reset even while the label is hidden, so the next visible label does not
            // inherit a small size.
            holder.rowName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        }

        if (ballGroup.isRateInside()) {

            // Rate rows never show quick-pick buttons and use wider 12dp spacing; ball rows use
            // 3dp vertical and 5dp horizontal spacing.
            ViewUtils.setVisible(holder.btnGrid, false);

            RateAdapter adapter = new RateAdapter(context);

            adapter.setData(ballGroup.getBallEntityList());
            adapter.setChooseAll(ballGroup.isChooseAll());
            adapter.setShowRate(ballGroup.isIsShowRate());
            // Only the fixed limit reaches the inner adapter. The ratio-based cap is used only by
            // the quick-pick buttons.
            adapter.setLimit(limit);

            // The stored count is restored only when the list has a single row, since count is one
            // value for the whole list.
            if (getItemCount() == 1) {
                adapter.setSelectedCount(count);
            }

            holder.ballGrid.setVerticalSpacing(ViewUtils.dpToPx(12.0f, context));
            holder.ballGrid.setHorizontalSpacing(ViewUtils.dpToPx(12.0f, context));
            holder.ballGrid.setNumColumns(ballGroup.getNumColumns());
            holder.ballGrid.setAdapter(adapter);

            adapter.setOnItemClickListener(pos -> {
                onRateChanged(adapter, holder, pos);
            });

        } else {

            BallAdapter adapter = new BallAdapter(context);
            adapter.setData(ballGroup.getBallEntityList());
            adapter.setChooseAll(ballGroup.isChooseAll());
            adapter.setShowRate(ballGroup.isIsShowRate());
            adapter.setLimit(limit);

            if (getItemCount() == 1) {
                adapter.setSelectedCount(count);
            }

            holder.ballGrid.setVerticalSpacing(ViewUtils.dpToPx(3.0f, context));
            holder.ballGrid.setHorizontalSpacing(ViewUtils.dpToPx(5.0f, context));
            holder.ballGrid.setNumColumns(ballGroup.getNumColumns());
            holder.ballGrid.setAdapter(adapter);

            adapter.setOnItemClickListener(pos -> {
                onBallChanged(adapter, holder, pos);
            });

            if (ballGroup.getBtnEntityList() != null) {

                // This local cap shadows the field inside the block. applySelectMode still checks
                // this.limit first. With ratio left at 0 the cap is 0, which means no ratio cap.
                int limit = 0;

                if (ballGroup.getBallEntityList() != null) {
                    limit = (int )(ballGroup.getBallEntityList().size()*ratio);
                }

                ViewUtils.setVisible(holder.btnGrid, true);

                ButtonAdapter<ToolButton> buttonAdapter = new ButtonAdapter<>(context);
                buttonAdapter.setData(ballGroup.getBtnEntityList());

                // The cap is copied into a final local so the button lambda can capture it.
                final int limit1 = limit;
                buttonAdapter.setOnItemClickListener(pos -> {
                    applySelectMode(ballGroup, limit1, adapter, pos);
                });

                // One column per button keeps all buttons on a single line.
                holder.btnGrid.setNumColumns(ballGroup.getBtnEntityList().size());
                holder.btnGrid.setAdapter(buttonAdapter);

            } else {
                ViewUtils.setVisible(holder.btnGrid, false);
            }

        }


    }

    @NonNull
    @Override
    public UserInfo2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches holder views itself.
        BettingItemBinding binding = BettingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserInfo2(binding);
    }

}
