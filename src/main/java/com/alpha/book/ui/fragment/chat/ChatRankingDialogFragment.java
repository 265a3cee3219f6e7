/*
 * Full-screen dialog holding a tabbed ranking, with one ChatRankingListFragment per title in a
 * string array resource. Tabs and pager are kept in step both ways: picking a tab moves the pager
 * and paging moves the tab. Each switch asks that page's fragment to load its data, and the
 * fragment itself ignores repeat requests. The close image dismisses the dialog.
 */
package com.alpha.book.ui.fragment.chat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.ChatRankingBinding2;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ChatRankingDialogFragment extends BaseDialogFragment<ChatRankingBinding2> implements View.OnClickListener {
    
    private String[] tabTitles;
    /**
     * Indexed by tab position. The adapter swaps in the instances the FragmentManager actually
     * attaches, so refreshTab and updateTitle reach the fragments on screen.
     */
    private final ArrayList<ChatRankingListFragment> tabFragments = new ArrayList<>();

    public static ChatRankingDialogFragment newInstance() {
        Bundle args = new Bundle();
        ChatRankingDialogFragment fragment = new ChatRankingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Switching back to a tab calls this again, but loadData returns early once a request has been
     * sent, so no refetch happens.
     */
    private void refreshTab(int position) {
        if(tabFragments.get(position) != null) {
            tabFragments.get(position).loadData();
        }
    }

    @Override
    protected ChatRankingBinding2 createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatRankingBinding2.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.closeImage.setOnClickListener(this);
        
        tabTitles = getResources().getStringArray(R.array.chat_ranking_tab_menu_name);
        // Cleared before filling so a repeated initView doesn't leave duplicate entries.
        tabFragments.clear();
        for(int i = 0; i < tabTitles.length; i++) {
            tabFragments.add(ChatRankingListFragment.newInstance(i));
        }
        
        RankingPagerAdapter pagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached instead of destroyed
        // when swiped away.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setViewPager(binding.viewPager);
        
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
                refreshTab(position);
            }
            
            @Override
            public void onTabReselect(int position) {

            }
        });
        
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                // onPageSelected also refreshes the column title, which onTabSelect does not. A
                // tab pick that changes the page ends up here as well.
                refreshTab(position);
                if(tabFragments.get(position) != null) {
                    tabFragments.get(position).updateTitle();
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent ColorDrawable removes the default dialog frame, and MATCH_PARENT in
            // both directions makes the dialog fill the window.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_chat_ranking_close) {
            dismissAllowingStateLoss();
        }
    }
    
    private class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other pages
            // stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    
        }
    
        @Override
        public int getCount() {
            return tabFragments.size();
        }
    
        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }
    
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After re-creation the FragmentManager may return a restored fragment instead of
            // calling getItem. Writing it back into tabFragments keeps later calls pointed at the
            // fragment that is really shown.
            ChatRankingListFragment fragment = (ChatRankingListFragment) super.instantiateItem(container, position);
            tabFragments.set(position, fragment);
            return fragment;
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
