/*
 * Shows the lottery list from the arguments as a four-column grid and reports taps to an
 * ItemClickListener. initView builds the recycler and adapter, and the adapter routes item clicks
 * back to onItemClick. A status of "0" or "3" gets a maintenance toast; any other status passes
 * id, name, code and status on to the listener.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.ChatLotteryPagerBinding;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryCategory;
import com.obrovan.test.LotteryListAdapter;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;

public class LotteryGridFragment extends BaseBindingFragment<ChatLotteryPagerBinding> implements ActivityCallback {

    /**
     * Implemented by the host to receive the chosen lottery.
     */
    public interface ItemClickListener {
        void onItemSelected(String lotteryId, String name, String code, String status);
    }

    private LotteryListAdapter adapter;
    private ItemClickListener listener;

    public static LotteryGridFragment newInstance(ArrayList<LotteryCategory> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        LotteryGridFragment fragment = new LotteryGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the adapter gets no data. The fixed-size flag and the transparent divider
     * affect only the layout.
     */
    private void setupRecycler() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .setColor(R.color.transparent)
                .setSize(R.dimen.lottery_recycler_devider)
                .build());
        adapter = new LotteryListAdapter();
        if(getArguments() != null) {
            ArrayList<LotteryCategory> data = getArguments().getParcelableArrayList("data");
            adapter.setData(data);
        }
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public ChatLotteryPagerBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatLotteryPagerBinding.inflate(inflater, container, false);
    }

    /**
     * Must be set for taps to do anything, since with no listener onItemClick does nothing, not
     * even the toast.
     */
    public void setListener(ItemClickListener listener) { this.listener = listener; }

    @Override
    public void initView() {
        setupRecycler();
    }

    @Override
    public void onItemClick(int position) {
        // The bounds check drops clicks whose position is at or beyond the item count.
        if(adapter != null && adapter.getItemCount() > position && listener != null) {
            // Status "0" and "3" are handled the same way: both show the maintenance toast and
            // nothing is forwarded.
            if ("0".equals(adapter.getItem(position).getStatus())) {
                ToastUtils.show(R.string.betting_maintain, requireContext());
            }else if("3".equals(adapter.getItem(position).getStatus())){
                ToastUtils.show(R.string.betting_maintain, requireContext());
            } else {
                listener.onItemSelected(adapter.getItem(position).getLotteryId(), adapter.getItem(position).getLotteryName(), adapter.getItem(position).getCode(),adapter.getItem(position).getStatus());
            }
        }
    }
}
