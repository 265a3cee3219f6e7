/*
 * Full-screen dialog that pages through betting-record lists, one BettingRecordFragment per tab.
 * initView reads two string arrays, titles and values, paired by index. For each title it builds a
 * tab entry and a fragment whose "type" argument is the matching value, then hands the fragments
 * to a ViewPager through OrderTabAdapter. Selecting a tab moves the pager, swiping a page moves
 * the tab strip, and both call onTabChanged. onActivityCreated makes the window transparent and
 * full-size, and a click on the close view dismisses the dialog.
 */
package com.alpha.book.ui.fragment.chat;

import android.graphics.Color;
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
import com.obrovan.test.ChatRankingBinding;
import com.obrovan.test.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ChatOrderDialogFragment extends BaseDialogFragment<ChatRankingBinding> implements View.OnClickListener {

    /**
     * Read by OrderTabAdapter. Index i holds the list for tabTitles[i] and tabValues[i].
     */
    private final ArrayList<BettingRecordFragment> fragments = new ArrayList<>();
    private final ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private String[] tabTitles;
    private String[] tabValues;

    /**
     * Sets an empty argument bundle, which nothing here reads.
     */
    public static ChatOrderDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatOrderDialogFragment fragment = new ChatOrderDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ChatRankingBinding createBinding(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container) {
        return ChatRankingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.chat_order_tab_menu_name);
        // The values array needs at least as many entries as the titles array, because the loop
        // below walks the titles and reads the value at the same index.
        tabValues = getResources().getStringArray(R.array.chat_order_tab_menu_value);
        binding.closeButton.setOnClickListener(this);
        // Clearing first keeps a second initView from doubling the tabs and pages.
        fragments.clear();
        tabItems.clear();
        for (int i = 0; i < tabTitles.length; i++) {

            tabItems.add(new TabEntity(tabTitles[i],
                    R.drawable.ic_tab_main_order_nor,
                    R.drawable.ic_tab_main_order_sel));
            BettingRecordFragment fragment = new BettingRecordFragment();
            Bundle bundle = new Bundle();
            // BettingRecordFragment reads this value in onCreate as its record status.
            bundle.putString("type",
                    tabValues[i]);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        OrderTabAdapter pagerAdapter = new OrderTabAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setTabData(tabItems);

        // Up to four pages on each side of the current one keep their views, so switching among
        // nearby tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the page changes, setCurrentItem also fires onPageSelected below, which
                // sets the same tab again.
                binding.viewPager.setCurrentItem(position);
                onTabChanged(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                onTabChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background lets the layout's own background show, and MATCH_PARENT in both
        // directions makes the dialog cover the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()
                == R.id.image_chat_ranking_close) {
            // Dismissing with state loss allowed avoids the exception a normal dismiss throws
            // after the host's state has been saved.
            dismissAllowingStateLoss();
        }
    }

    private void onTabChanged(int position) {
    }

    private class OrderTabAdapter extends FragmentPagerAdapter {

        public OrderTabAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches the resumed state, and the others
            // stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initView rather than a new one, so each tab keeps the
            // status it was given there.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
