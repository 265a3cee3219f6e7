/*
 * Loading starts in initView, and data arrival is reported through onDataChanged. That marks the
 * data loaded and makes the pager recompute its pages from presenter.getRecords(). Each page is a
 * LotteryGridFragment over a copied slice of the records. A selection in any grid reaches
 * onItemSelected and then the ActionListener set by the host. The presenter is released with the
 * view.
 */
package com.alpha.book.ui.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.LotteryCategory;
import com.obrovan.test.ViewPagerIndicatorBinding;

import java.util.ArrayList;

/**
 * Splits the presenter's records into pages of 8, with one LotteryGridFragment per page, and passes
 * record selections up to the listener.
 */
public class PagedListFragment extends BaseBindingFragment<ViewPagerIndicatorBinding>
        implements DataChangeListener, LotteryGridFragment.ItemClickListener {
    
    /**
     * Only onDataChanged sets this to true, and initView resets it. Until data has arrived,
     * loadIfNeeded asks for the first page again.
     */
    private boolean loaded;
    
    private PagedListPresenter presenter;
    
    private PageListAdapter pagerAdapter;
    
    /**
     * Optional; when none is set, grid selections are dropped.
     */
    private PagedListFragment.ActionListener listener;
    
    public static PagedListFragment newInstance() {
        Bundle args = new Bundle();
        PagedListFragment fragment = new PagedListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onItemSelected(String type, String issue, String result, String recordId) {
        if(listener != null) {
            listener.onRecordSelected(type, issue, result, recordId);
        }
    }
    
    @Override
    public ViewPagerIndicatorBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return ViewPagerIndicatorBinding.inflate(inflater, parent, false);
    }
    
    /**
     * Needs initView to have run first, since the presenter is created there.
     */
    public void loadIfNeeded() {
        if(!loaded) {
            presenter.loadFirstPage();
        }
    }
    
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onDataChanged() {
        loaded = true;
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void initView() {
        loaded = false;
        presenter = new LotteryPresenter(requireActivity(), this);
        setupPager();
        // The pager is set up before loading, so notifyDataSetChanged has an adapter to refresh
        // when data arrives.
        presenter.loadFirstPage();
    }
    
    private void setupPager() {
        pagerAdapter = new PageListAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The indicator is bound to the pager so it tracks its pages.
        binding.indicator.setViewPager(binding.viewPager);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }
    
    public interface ActionListener {
        
        void onRecordSelected(String type, String issue, String result, String recordId);
    }
    
    private class PageListAdapter extends FragmentPagerAdapter {
        
        public PageListAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        
        @Override
        public int getCount() {
            
            // The page count is the record count rounded up to whole pages of 8. For example, 16
            // records give 2 pages and 17 give 17 / 8 + 1 = 3. No presenter or no records gives 0.
            if(presenter != null) {
                if((presenter.getRecords()).size() > 0) {
                    
                    int count = 0;
                    
                    if(presenter.getRecords().size() % 8 == 0) {
                        count = (presenter.getRecords()).size() / 8;
                    } else {
                        count = (presenter.getRecords()).size() / 8 + 1;
                    }
                    
                    return count;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }
        
        @Override
        public Fragment getItem(int position) {
            
            if(presenter != null) {
                if((presenter.getRecords()).size() > 0) {
                    // The last, partial page takes the slice from position * 8 to the end, while a
                    // full page takes exactly 8. With 17 records, page 2 has (2 + 1) * 8 = 24 >
                    // 17, so it gets subList(16, 17), a single record.
                    if((position + 1) * 8 > (presenter.getRecords()).size()) {
                        // The slice is copied into a new ArrayList, so the page holds its own list
                        // rather than a view over the presenter's list.
                        ArrayList<LotteryCategory> records = new ArrayList<LotteryCategory>(presenter.getRecords().subList(position * 8, presenter.getRecords().size()));
                        LotteryGridFragment fragment = LotteryGridFragment.newInstance(records);
                        fragment.setListener(PagedListFragment.this);
                        return fragment;
                    } else {
                        ArrayList<LotteryCategory> records = new ArrayList<LotteryCategory>(presenter.getRecords().subList(position * 8, (position + 1) * 8));
                        LotteryGridFragment fragment = LotteryGridFragment.newInstance(records);
                        fragment.setListener(PagedListFragment.this);
                        return fragment;
                    }
                    
                } else {
                    // Empty placeholder grids get no listener, since they hold nothing to select.
                    return LotteryGridFragment.newInstance(new ArrayList<>());
                }
            } else {
                return LotteryGridFragment.newInstance(new ArrayList<>());
            }
        }
    }
}
