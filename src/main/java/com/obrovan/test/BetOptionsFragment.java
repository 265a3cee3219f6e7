/*
 * Builds a betting panel from a vertical odds list, an optional horizontal row of bet-unit chips
 * and an optional grid of position buttons. newInstance packs the inputs into the fragment
 * arguments, and initView reads them back to create the button, bet-unit and odds adapters and to
 * choose which parts are visible. Taps arrive through the adapter callbacks and go on to the
 * BetListener given to setListener. Most public update and select methods skip their adapter work
 * while that adapter is still null. The bet-unit chips and the multiples array are paired by
 * position.
 */
package com.obrovan.test;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

public class BetOptionsFragment extends BaseBindingFragment<FragmentChatBetBinding> implements OddsAdapter.OddsListener {

    /**
     * Optional receiver of button, odds and total events; each forwarding call checks it for null
     * first.
     */
    private BetListener listener;
    private OddsAdapter oddsAdapter;
    private BetUnitAdapter betUnitAdapter;
    private ButtonAdapter<BetItem> btnAdapter;

    /**
     * Amount added to the total when the bet-unit chip at the same position is selected, so chip i
     * counts as multiples[i].
     */
    private final String[] multiples = new String[]{"1", "10", "100", "1000", "5000", "10000", "50000"};

    /**
     * The base rate reaches the adapter before any items from the "data" argument are loaded.
     */
    private void initOddsList(double formats) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.bettingRecycler.setLayoutManager(layoutManager);
        oddsAdapter = new OddsAdapter();
        oddsAdapter.setListener(this);
        oddsAdapter.setBaseRate(formats);
        binding.bettingRecycler.setAdapter(oddsAdapter);
        // If the arguments or the "data" list are missing, no items are set here, and updateOdds
        // or updateLists must supply them later.
        if (getArguments() != null) {
            List<BallGroup> data = getArguments().getParcelableArrayList("data");
            if (data != null) {
                oddsAdapter.setItems(data);
            }
        }
        // With no item animator, full refreshes such as the one in setSelectedIndex redraw without
        // change animations.
        binding.bettingRecycler.setItemAnimator(null);
        binding.bettingRecycler.addItemDecoration(new DividerDecoration.DividerBuilder(requireActivity())
                .setColor(R.color.transparent)
                .sizeResId(R.dimen.lottery_recycler_devider)
                .build());
    }

    /**
     * Creates one unselected SelectableResource per entry of the chat_bet_unit_money array, in
     * array order, which is the order getSelectedTotal pairs with multiples.
     */
    private void initBetUnitList() {
        List<SelectableResource> list = new ArrayList<>();
        TypedArray moneyItems = getResources().obtainTypedArray(R.array.chat_bet_unit_money);
        int length = moneyItems.length();
        for (int i = 0; i < length; i++) {
            SelectableResource resource = new SelectableResource();
            int resId = moneyItems.getResourceId(i, 0);
            resource.setResId(resId);
            resource.setSelected(false);
            list.add(resource);
        }
        // A TypedArray must be recycled after reading, and it is not used past this line.
        moneyItems.recycle();
        binding.betMoneyRecycler.setHasFixedSize(true);
        binding.betMoneyRecycler.setItemAnimator(null);
        binding.betMoneyRecycler.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.transparent)
                .sizeResId(R.dimen.recycler_devider_margin_12dp)
                .build());
        binding.betMoneyRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        betUnitAdapter = new BetUnitAdapter(0);
        betUnitAdapter.setItems(list);
        betUnitAdapter.setOnSelectListener(this::toggleBetUnit);
        binding.betMoneyRecycler.setAdapter(betUnitAdapter);
    }

    /**
     * Flips one chip and redraws the row, ignoring any position outside the item list. The
     * listener hears the new total only when pos also has a multiple: with chips 0 and 2 selected
     * the total is 1 + 100 = 101.
     */
    private void toggleBetUnit(int pos) {
        if (betUnitAdapter != null && betUnitAdapter.getItemCount() > pos && pos > -1) {
            betUnitAdapter.getItem(pos).setSelected(!betUnitAdapter.getItem(pos).isSelected());
            betUnitAdapter.notifyDataSetChanged();
            if (listener != null && multiples.length > pos) {
                listener.onTotalChanged(getSelectedTotal());
            }
        }
    }

    /**
     * Flips the button's selection and reports its index. This method makes no notify call;
     * refreshButtons is what calls notifyDataSetChanged on the grid.
     */
    private void onButtonToggled(int pos) {
        btnAdapter.getItem(pos).setSelected(!btnAdapter.getItem(pos).isSelected());
        if (listener != null) {
            listener.onButtonClicked(pos);
        }
    }

    /**
     * The keys written here are the ones initView and initOddsList read. list must be non-null
     * because it is copied into an ArrayList; btnList may be null, and then no "btn" entry is
     * stored.
     */
    public static BetOptionsFragment newInstance(boolean type, String code, String id, double value, List<BallGroup> list,
                                                 List<BetItem> btnList, double formats) {
        Bundle args = new Bundle();
        BetOptionsFragment fragment = new BetOptionsFragment();
        args.putBoolean("type", type);
        args.putString("code", code);
        args.putString("id", id);
        args.putDouble("value", value);
        args.putParcelableArrayList("data", new ArrayList<>(list));
        if (btnList != null) {
            args.putParcelableArrayList("btn", new ArrayList<>(btnList));
        }
        args.putDouble("format", formats);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds multiples[i] for each selected chip i, so chips 1 and 3 give 10 + 1000 = 1010. No
     * selected chips, or a null list, give 0.
     */
    private double getSelectedTotal() {
        List<SelectableResource> items = betUnitAdapter.getItems();
        double total = 0;
        if (items != null) {
            for (int i = 0; i < betUnitAdapter.getItems().size(); i++) {
                if (betUnitAdapter.getItems().get(i).isSelected()) {
                    total += Integer.parseInt(multiples[i]);
                }
            }
        }
        return total;
    }

    public List<BetItem> getButtonList() {
        // Returns null until setButtons has created the adapter.
        return btnAdapter != null ? btnAdapter.getItems() : null;
    }

    public void updateOdds(List<BallGroup> data) {
        // setLoadingVisible(false) makes the odds list visible again before the new items are set.
        setLoadingVisible(false);
        if (oddsAdapter != null) {
            oddsAdapter.setItems(data);
        }
    }

    public void updateOddsItem(int listIndex, BallGroup group) {
        if (oddsAdapter != null) {
            oddsAdapter.updateItem(listIndex, group);
        }
    }

    @Override
    public FragmentChatBetBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChatBetBinding.inflate(inflater, container, false);
    }

    /**
     * The selected position and index are handed over before the new items, so the adapter already
     * has them when it takes the list.
     */
    public void updateLists(List<BallGroup> list, int layoutIndex, int ballIndex) {
        setLoadingVisible(false);
        if (oddsAdapter != null) {
            oddsAdapter.setSelectedPosition(layoutIndex);
            oddsAdapter.setSelectedIndex(ballIndex);
            oddsAdapter.setItems(list);
        }
    }

    /**
     * Marks exactly the chips whose positions appear in selectionIndexes and clears all others; a
     * null or empty list clears every chip. The listener is not sent a new total.
     */
    public void setSelectedItems(double balls, List<Integer> selectionIndexes) {
        if (betUnitAdapter != null) {
            if (selectionIndexes != null && selectionIndexes.size() > 0 && betUnitAdapter.getItemCount() > 0) {
                for (int i = 0; i < betUnitAdapter.getItemCount(); i++) {
                    betUnitAdapter.getItem(i).setSelected(selectionIndexes.contains(i));
                }
            } else {
                for (int i = 0; i < betUnitAdapter.getItemCount(); i++) {
                    betUnitAdapter.getItem(i).setSelected(false);
                }
            }
            betUnitAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    public void setBaseRate(double baseRate) {
        if (oddsAdapter != null) {
            oddsAdapter.setBaseRate(baseRate);
        }
    }

    /**
     * The flag is inverted: true hides the odds list and false shows it.
     */
    public void setLoadingVisible(boolean visible) {
        if (binding.bettingRecycler != null) {
            ViewUtils.setVisible(binding.bettingRecycler, !visible);
        }
    }

    /**
     * A null list leaves the grid as it is. The adapter is created once and then reused, and the
     * column count equals the item count, so all buttons sit in a single row.
     */
    public void setButtons(List<BetItem> items) {
        if (items == null) {
            return;
        }
        if (btnAdapter == null) {
            btnAdapter = new ButtonAdapter(requireActivity());
            btnAdapter.setOnItemClickListener(this::onButtonToggled);
        }
        btnAdapter.setData(items);
        binding.bettingPositionGrid.setNumColumns(items.size());
        binding.bettingPositionGrid.setAdapter(btnAdapter);

    }

    public void showButtons(boolean hasPositionBar, List<BetItem> positionList) {
        // The bar is shown or hidden first, and buttons are loaded only when it is shown.
        if (binding.bettingPositionBar != null) {
            ViewUtils.setVisible(binding.bettingPositionBar, hasPositionBar);
        }
        if (hasPositionBar) {
            setButtons(positionList);
        }
    }

    public void setSelectedPosition(int position) {
        if (oddsAdapter != null) {
            oddsAdapter.setSelectedPosition(position);
        }
    }

    public void refreshButtons() {
        if (btnAdapter != null) {
            btnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.half_transparent));
        double format = 0;
        boolean hasPositionBar = false;
        // Without arguments, format stays 0 and the position bar stays hidden.
        if (getArguments() != null) {
            hasPositionBar = getArguments().getBoolean("type", false);
            if (hasPositionBar) {
                setButtons(getArguments().getParcelableArrayList("btn"));
            }
            String id = getArguments().getString("id");
            String code = getArguments().getString("code");
            format = getArguments().getDouble("format", 0);
            // The bet-unit row is shown and filled only when LotteryUtils.isKsanType accepts the
            // code and the id matches this one play id. Otherwise the row stays hidden and
            // betUnitAdapter remains null.
            if (LotteryUtils.isKsanType(code) && "2060102".equals(id)) {
                ViewUtils.setVisible(binding.betMoneyRecycler, true);
                initBetUnitList();
            } else {
                ViewUtils.setVisible(binding.betMoneyRecycler, false);
            }
        } else {
            ViewUtils.setVisible(binding.bettingPositionBar, false);
        }
        ViewUtils.setVisible(binding.bettingPositionBar, hasPositionBar);
        initOddsList(format);
    }

    @Override
    public void onOddsChanged(int layoutPos, int ballPos) {
        if (listener != null) {
            listener.onOddsChanged(layoutPos, ballPos);
        }
    }

    /**
     * Unlike setSelectedPosition, this also forces a full redraw of the odds list.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (oddsAdapter != null) {
            oddsAdapter.setSelectedIndex(selectedIndex);
            oddsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Deselects every chip and redraws the row without sending a new total to the listener.
     */
    public void clearSelection() {
        if (betUnitAdapter != null && betUnitAdapter.getItems() != null) {
            for (SelectableResource resource : betUnitAdapter.getItems()) {
                resource.setSelected(false);
            }
            betUnitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to receive button, odds and total events from this panel.
     */
    public interface BetListener {

        void onButtonClicked(int buttonIndex);

        void onOddsChanged(int ballIndex, int layoutIndex);

        void onTotalChanged(double total);

    }

}
