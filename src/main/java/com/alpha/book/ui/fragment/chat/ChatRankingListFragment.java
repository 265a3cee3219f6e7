/*
 * One tab of the chat ranking. It requests a ranking through the presenter and shows the first
 * three entries on a podium above a scrolling list of the rest. The tab position from the
 * arguments chooses the column title, the adapter's rank type and the code sent with the request.
 * The first tab fetches in initView; other tabs wait for the hosting dialog to call loadData. The
 * requested flag stops loadData from sending again once a request has gone out, and results come
 * back through the RankingView callbacks.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.RankAdapter;
import com.obrovan.test.ChatRankChildBinding;
import com.obrovan.test.ChatRankItem;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.RankingPresenter;
import com.obrovan.test.RankingPresenterImpl;
import com.obrovan.test.RankingView;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatRankingListFragment extends BaseBindingFragment<ChatRankChildBinding>
        implements RankingView {
    
    private int position;
    /**
     * Set once a request has been sent. It is reset to false on each initView, so a new view can
     * fetch again.
     */
    private boolean requested;
    private RankingPresenter presenter;
    private RankAdapter adapter;
    /**
     * Podium views in rank order, kept in three parallel lists: avatars, amounts and user codes
     * for places one to three. bindTopThree indexes them in step with the top-three items.
     */
    private final ArrayList<ImageView> ivList = new ArrayList<>();
    private final ArrayList<TextView> tvList = new ArrayList<>();
    private final ArrayList<TextView> uList = new ArrayList<>();
    
    public static ChatRankingListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ChatRankingListFragment fragment = new ChatRankingListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void initView() {
        requested = false;
        presenter = new RankingPresenterImpl(requireActivity(), this);
        
        if(getArguments() != null) {
            position = getArguments().getInt("position");
        }
        updateTitle();
        
        setupRecyclerView();
        
        if(position == 0) {
            requested = true;
            // Tab 0 is the page shown first and gets no page-change event, so it fetches here.
            // Marking requested stops loadData from sending the same "3" request again.
            presenter.requestRanking("3");
        }
    }
    
    private void setupRecyclerView() {
        binding.recyclerCommon.setHasFixedSize(true);
        binding.recyclerCommon.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerCommon.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerCommon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The gradient overlay becomes fully opaque while the list scrolls forward (dy >
                // 0) and transparent once scrolling stops. Scrolling backwards leaves it
                // unchanged.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.gradient.setAlpha(0f);
                }
                
                super.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0) {
                    binding.gradient.setAlpha(1);
                }
            }
        });
        adapter = new RankAdapter();
        // The tab position is passed to the adapter as its rank type.
        adapter.setRankType(position);
        binding.recyclerCommon.setAdapter(adapter);
    }
    
    private void bindTopThree(ArrayList<ChatRankItem> list) {
        ivList.add(binding.avatarNo1);
        ivList.add(binding.avatarNo2);
        ivList.add(binding.avatarNo3);
        tvList.add(binding.amountNo1);
        tvList.add(binding.amountNo2);
        tvList.add(binding.amountNo3);
        uList.add(binding.usernameNo1);
        uList.add(binding.usernameNo2);
        uList.add(binding.usernameNo3);
        // Loops only over the items given, so fewer than three leaves the remaining podium slots
        // as they were. showRankingList never passes more than three items.
        if(!list.isEmpty()) {
            for(int i = 0; i < list.size(); i++) {
                ViewUtils.setVisible(ivList.get(i), true);
                // Fills the betting_money_format resource with the item's money and the configured
                // currency. The simplified Chinese locale fixes number formatting regardless of
                // the device locale.
                tvList.get(i).setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.betting_money_format), list.get(i).getMoney(), AppConfig.CURRENCY.get(requireContext())));
                uList.get(i).setText(list.get(i).getUserCode());
                
                ImageLoader.loadImageWithoutPlaceholder(ivList.get(i), list.get(i).getHeadImg(), requireActivity());

            }
        }
    }
    
    /**
     * Sets the amount column header from the tab position: 0 shows charge amount, 1 shows winning
     * amount, and any other value shows commission. It is called from initView and again by the
     * dialog when this page is selected.
     */
    public void updateTitle() {
        if(position == 0) {
            binding.chargeAmount.setText(R.string.charge_amount);
        } else if(1 == position) {
            binding.chargeAmount.setText(R.string.winning_amount);
        } else {
            binding.chargeAmount.setText(R.string.commission);
        }
    }
    
    @Override
    public ChatRankChildBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return ChatRankChildBinding.inflate(inflater, parent, false);
    }
    
    /**
     * Sends at most one request until the next initView: tab 0 sends "3", tab 1 "2", and any other
     * tab "4". The presenter null checks cover a call from the dialog before initView has run.
     */
    public void loadData() {
        if(!requested) {
            requested = true;
            if(position == 0) {
                if(presenter != null) {
                    presenter.requestRanking("3");
                }
            } else if(1 == position) {
                if(presenter != null) {
                    presenter.requestRanking("2");
                }
            } else {
                if(presenter != null) {
                    presenter.requestRanking("4");
                }
            }
        }
    }
    
    @Override
    public void showEmptyView() {
        ViewUtils.setVisible(binding.itemTitle, true);
        ViewUtils.setVisible(binding.recyclerCommon, false);
    }
    
    @Override
    public void showRankingList(List<ChatRankItem> list) {
        ViewUtils.setVisible(binding.itemTitle, false);
        ViewUtils.setVisible(binding.recyclerCommon, true);
        ArrayList<ChatRankItem> topThree = new ArrayList<>();
        // With more than three items, the head of the list is taken and removed three times. This
        // moves the first three into topThree and leaves the rest in the caller's list for the
        // adapter. Example: six items give a podium of items 1 to 3 and a list of items 4 to 6.
        if(list.size() > 3) {
            for(int i = 0; i < 3; i++) {
                if(list.get(0) != null) {
                    ChatRankItem item = list.get(0);
                    topThree.add(item);
                    list.remove(item);
                }
            }
        } else {
            // Three or fewer items all go to the podium. The list is emptied and showEmptyView
            // hides the recycler again, with the empty title shown.
            topThree.addAll(list);
            list.clear();
            showEmptyView();
        }
        
        bindTopThree(topThree);
        if(adapter != null) {
            adapter.setData(list);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's work with the view; initView creates a new presenter for the
        // next view.
        presenter.onDestroy();
    }
}
