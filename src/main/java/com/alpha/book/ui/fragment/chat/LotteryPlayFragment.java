/*
 * Shows a three-level play picker (a top-level node, a row inside it and a child in that row) and
 * reports the picked indices through SelectionListener. newInstance packs the code, the starting
 * indices and the node list into arguments, and initView reads them back to build one of two
 * layouts. For codes that LotteryUtils.isPcddType accepts, it builds a three-column grid of
 * top-level nodes; otherwise it builds a horizontal tab strip over a vertical list of the current
 * tab's plays. The fields hold the last committed indices, and a pick is committed and reported
 * only when a listener is set.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.FragmentLotteryPlayBinding;
import com.obrovan.test.LotteryGridAdapter;
import com.obrovan.test.LotteryPlayAdapter;
import com.obrovan.test.LotteryPlayNode;
import com.obrovan.test.LotteryTabAdapter;
import com.obrovan.test.LotteryUtils;
import com.obrovan.test.VerticalDividerDecoration;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;

public class LotteryPlayFragment extends BaseBindingFragment<FragmentLotteryPlayBinding> {

    /**
     * The committed selection (top-level index, row and child); it starts from the arguments and
     * changes only when a pick is made with a listener present.
     */
    private int selectedFirst;
    private int selectedSecond;
    private int selectedThird;
    /**
     * Must be set before the user picks anything; without it, taps on grid cells and plays leave
     * the committed selection unchanged.
     */
    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The node list travels as a parcelable list in the arguments, so LotteryPlayNode must be
     * Parcelable.
     */
    public static LotteryPlayFragment newInstance(String code, int first, int second, int third, ArrayList<LotteryPlayNode> data) {

        Bundle args = new Bundle();
        args.putString("code", code);
        args.putInt("first", first);
        args.putInt("second", second);
        args.putInt("third", third);
        args.putParcelableArrayList("data", data);
        LotteryPlayFragment fragment = new LotteryPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentLotteryPlayBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentLotteryPlayBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        if (getArguments() != null) {
            // setup parameters
            this.selectedFirst = getArguments().getInt("first", 0);
            this.selectedSecond = getArguments().getInt("second", 0);
            this.selectedThird = getArguments().getInt("third", 0);

            ArrayList<LotteryPlayNode> data = getArguments().getParcelableArrayList("data");
            // A null or empty list leaves both lists without adapters.
            if (data != null && data.size() > 0) {

                // setup special layout
                if (LotteryUtils.isPcddType(getArguments().getString("code"))) {
                    ViewUtils.setVisible(binding.layoutTabs, false);

                    binding.recyclerPlays.setLayoutManager(new GridLayoutManager(requireContext(), 3));

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerPlays.getLayoutParams();
                    // 40dp is converted to pixels for both side margins; the cast requires the
                    // list's parent to be a LinearLayout.
                    params.leftMargin = ViewUtils.dpToPx(40.0F, requireContext());
                    params.rightMargin = ViewUtils.dpToPx(40.0F, requireContext());
                    binding.recyclerPlays.setLayoutParams(params);
                    // custom divider
                    binding.recyclerPlays.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                            .colorResId(R.color.transparent).sizeResId(R.dimen.leftmargin_16).build());

                    binding.recyclerPlays.addItemDecoration(new VerticalDividerDecoration.Builder(requireContext())
                            .colorResId(R.color.transparent).sizeResId(R.dimen.leftmargin_16).build());

                    final LotteryGridAdapter playAdapter = new LotteryGridAdapter();
                    playAdapter.setData(data);
                    playAdapter.setSelectedPosition(selectedFirst);
                    binding.recyclerPlays.setAdapter(playAdapter);
                    binding.recyclerPlays.setItemAnimator(null);
                    playAdapter.setOnItemClickListener(position -> selectFirstTab(playAdapter, position));
                } else {
                    ViewUtils.setVisible(binding.layoutTabs, true);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    binding.recyclerTabs.setLayoutManager(layoutManager);

                    final LotteryTabAdapter tabAdapter = new LotteryTabAdapter();
                    tabAdapter.setData(data);
                    tabAdapter.setSelectedPosition(selectedFirst);
                    binding.recyclerTabs.setAdapter(tabAdapter);
                    binding.recyclerTabs.setItemAnimator(new DefaultItemAnimator());
                    // Scrolls the strip so the preselected tab is in view.
                    binding.recyclerTabs.smoothScrollToPosition(selectedFirst);

                    binding.recyclerPlays.setLayoutManager(new LinearLayoutManager(requireContext()));

                    final LotteryPlayAdapter playAdapter = new LotteryPlayAdapter();
                    // selectedFirst must be a valid index into data, or get throws
                    // IndexOutOfBoundsException.
                    playAdapter.setData(data.get(selectedFirst).getLotteryPlayList());
                    playAdapter.setFirstIndex(selectedFirst);
                    playAdapter.setSecondIndex(selectedSecond);
                    playAdapter.setThirdIndex(selectedThird);

                    binding.recyclerPlays.setAdapter(playAdapter);
                    binding.recyclerPlays.setItemAnimator(new DefaultItemAnimator());

                    binding.recyclerPlays.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                            .colorResId(R.color.transparent).sizeResId(R.dimen.recycler_devider_margin_8dp).build());

                    // Tapping a tab only changes what is displayed; the committed selection and
                    // the listener stay untouched until a play is picked.
                    tabAdapter.setOnItemClickListener(position -> bindSubItem(tabAdapter, playAdapter, data, position));
                    playAdapter.setOnPlayClickListener((section, row, child) -> onPlaySelected(playAdapter, section, row, child));
                }
            }
        }
    }

    /**
     * Picking a grid cell commits that top-level index with row and child reset to 0; for example,
     * tapping cell 4 reports (4, 0, 0).
     */
    private void selectFirstTab(LotteryGridAdapter adapter, int section) {
        if (listener != null) {
            this.selectedFirst = section;
            this.selectedSecond = 0;
            this.selectedThird = 0;

            adapter.setSelectedPosition(section);
            adapter.notifyDataSetChanged();
            listener.onSelectionChanged(selectedFirst, selectedSecond, selectedThird);
        }
    }

    /**
     * Shows another tab's plays while keeping the committed selection highlighted only on its own
     * tab. With a committed (2, 1, 3), opening tab 0 passes -1 for row and child so nothing is
     * marked there, and going back to tab 2 restores 1 and 3.
     */
    private void bindSubItem(LotteryTabAdapter tabAdapter, LotteryPlayAdapter playAdapter, ArrayList<LotteryPlayNode> data, int section) {
        tabAdapter.setSelectedPosition(section);
        tabAdapter.notifyDataSetChanged();

        playAdapter.setFirstIndex(section);
        if (this.selectedFirst == section) {
            playAdapter.setSecondIndex(selectedSecond);
            playAdapter.setThirdIndex(selectedThird);
        } else {
            playAdapter.setSecondIndex(-1);
            playAdapter.setThirdIndex(-1);
        }
        playAdapter.setData(data.get(section).getLotteryPlayList());
    }

    /**
     * Commits all three indices from the tapped play and redraws the list so that only this play
     * shows as selected.
     */
    private void onPlaySelected(LotteryPlayAdapter playAdapter, int section, int row, int child) {
        if (listener != null) {
            this.selectedFirst = section;
            this.selectedSecond = row;
            this.selectedThird = child;

            playAdapter.setFirstIndex(section);
            playAdapter.setSecondIndex(selectedSecond);
            playAdapter.setThirdIndex(selectedThird);
            playAdapter.notifyDataSetChanged();

            listener.onSelectionChanged(section, row, child);
        }
    }

    /**
     * Receives the committed top-level index, row and child after each pick.
     */
    public interface SelectionListener {
        void onSelectionChanged(int section, int position, int item);
    }
}
