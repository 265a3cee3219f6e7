/*
 * Shows ChatItem rows in a vertical, auto-scrolling list, and turns a tap on the winning-list
 * image into a tab-change event. The first rows come from the "data" parcelable list in the
 * arguments, which onCreate reads before initView builds the RecyclerView. updateList later swaps
 * in a new adapter for new rows.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class RewardListFragment extends BaseBindingFragment<RewardListBinding> implements View.OnClickListener {
    private RewardAdapter adapter;


    /**
     * Stays null when the fragment has no arguments, and is passed to the adapter as is.
     */
    private ArrayList<ChatItem> items;

    @Override
    public RewardListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return RewardListBinding.inflate(inflater, container, false);
    }

    public void updateList(ArrayList<ChatItem> list) {
        // Does nothing until initView has created the first adapter, so a call made before then is
        // dropped, not queued.
        if (adapter != null && binding.recyclerView != null) {
            // Auto-scroll is stopped around the adapter swap and started again so it runs over the
            // new rows.
            binding.recyclerView.stopAutoScroll();
            adapter = new RewardAdapter(list);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.startAutoScroll();
        }
    }

    private void initRecyclerView() {
        // Tells the RecyclerView that item changes don't change its own size.
        binding.recyclerView.setHasFixedSize(true);
        adapter = new RewardAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(requireContext());
        dividerBuilder.colorResId(R.color.white_eeeeee);
        dividerBuilder.sizeResId(R.dimen.line_recycler_devieder);
        binding.recyclerView.addItemDecoration(dividerBuilder.build());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.startAutoScroll();
    }

    @Override
    public void initView() {
        binding.ivWinningList.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_winning_list) {
            // Posted on the default EventBus, and the subscriber decides what tab index 1 means.
            EventBus.getDefault().post(new ChangeMainTabEvent(1));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key "data" must match the one the fragment's creator used in its arguments.
            items = getArguments().getParcelableArrayList("data");
        }
    }
}
