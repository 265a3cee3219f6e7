/*
 * Shows game records as swipeable pages under a tab bar whose tabs use custom views. onCreate
 * loads the tab titles from a string array and calls initView. initView posts a width change for
 * the tab bar, attaches the tab and page listeners, and then calls setupTabs, which builds the
 * fragments, the pager adapter and each tab's custom view. The first title gets a lottery record
 * page, the second a record list page, and any further titles get no page. Selecting a tab
 * recolours its label and swaps in a selected left or right background; unselecting it restores
 * the normal look.
 */
package com.alpha.common.ui.activity.gameRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.ArrayRes;
import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LotteryRecordFragment;
import com.obrovan.test.RecordListFragment;
import com.obrovan.test.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRecordActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout tabContainer;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected String[] tabTitles;
    /**
     * Page fragments in tab order. The pager adapter reads this same list, not a copy.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Custom tab views by position, used by the tab listeners to restyle tabs; empty until
     * setupTabs fills it.
     */
    private final ArrayList<View> tabViews = new ArrayList<>();

    private void setupTabs() {
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Cleared so that a repeated call does not append duplicate pages or tab views.
        fragments.clear();
        tabViews.clear();

        // Only indexes 0 and 1 create pages: three titles still give two fragments, and a single
        // title gives one.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitles[i]);
                tabLayout.addTab(tab);
                Fragment fragment = new LotteryRecordFragment();
                Bundle args = new Bundle();
                args.putBoolean("status", true);
                args.putBoolean("type", false);
                fragment.setArguments(args);
                fragments.add(fragment);
            } else if (i == 1) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitles[i]);
                tabLayout.addTab(tab);
                // setArguments stores this new bundle on the fragment, replacing any bundle it
                // already had.
                Fragment fragment = RecordListFragment.newInstance(true);
                Bundle args = new Bundle();
                args.putBoolean("type", true);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }

        // The TabLayout is already tied to the pager, so setting the adapter rebuilds its tabs
        // from the adapter; the custom views are therefore attached afterwards.
        viewPager.setAdapter(new RecordPagerAdapter(fragments, getSupportFragmentManager()));

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflated without a parent, so the root's layout params are not applied.
            View tabView = getLayoutInflater().inflate(LayoutRes.itemRecordTab, null, false);
            TextView label = tabView.findViewById(IdRes.tvTabTitle);
            label.setText(tabTitles[i]);
            
            // The first tab starts in the selected style because the pager opens on page 0; every
            // other tab starts normal.
            if (i == 0) {
                label.setTextColor(KeyboardUtils.getThemeColor(this));
                tabView.setBackgroundResource(DrawableIds.tabLeftSelected);
            } else {
                label.setTextColor(ContextCompat.getColor(this, ColorIds.tabTextNormal));
                tabView.setBackgroundResource(DrawableIds.tabRightNormal);
            }
            
            tabViews.add(tabView);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    private void adjustTabWidth() {
        // The measured width is only valid after layout, which is why initView posts this call.
        // The container width is the average of the screen width and the tab width: a 1080 px
        // screen and 600 px of tabs give (1080 + 600) / 2 = 840 px.
        int tabWidth = tabLayout.getMeasuredWidth();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(
                (screenWidth + tabWidth) / 2,
                getResources().getDimensionPixelSize(DimenRes2.tabBarHeight)));
    }

    private void initView() {
        // Posting waits until the tab bar has been measured.
        tabLayout.post(() -> adjustTabWidth());
        
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The guard skips tabs with no stored custom view, such as selections fired while
                // setupTabs is still adding tabs.
                if (tabViews.size() > position) {
                    // Looks up tabRoot inside the stored tab view; that inner view receives the
                    // new background.
                    View tabView = tabViews.get(position).findViewById(IdRes.tabRoot);
                    TextView label = tabView.findViewById(IdRes.tvTabTitle);
                    label.setTextColor(KeyboardUtils.getThemeColor(GameRecordActivity.this));
                    
                    // Position 0 uses the left-side drawable, and every other position uses the
                    // right-side one.
                    if (position == 0) {
                        tabView.setBackgroundResource(DrawableIds.tabLeftSelected);
                    } else {
                        tabView.setBackgroundResource(DrawableIds.tabRightSelected);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (tabViews.size() > position) {
                    View tabView = tabViews.get(position).findViewById(IdRes.tabRoot);
                    TextView label = tabView.findViewById(IdRes.tvTabTitle);
                    label.setTextColor(ContextCompat.getColor(GameRecordActivity.this, ColorIds.tabTextNormal));
                    
                    if (position == 0) {
                        tabView.setBackgroundResource(DrawableIds.tabLeftNormal);
                    } else {
                        tabView.setBackgroundResource(DrawableIds.tabRightNormal);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Posted to the tab bar's message queue; it then smooth-scrolls the pager to the
                // item the pager has just reported as selected.
                tabLayout.post(() -> viewPager.setCurrentItem(position, true));
            }

            @Override
            public void onPageScrolled(int state, float offset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs last, after both listeners are attached.
        setupTabs();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.gameRecordBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGameRecord);
        
        tabTitles = getResources().getStringArray(ArrayRes.gameRecordTabs);
        tabContainer = findViewById(IdRes.tabContainer);
        viewPager = findViewById(IdRes.viewPager);
        tabLayout = findViewById(IdRes.tabLayout);

        findViewById(IdRes.gameRecordBack).setOnClickListener(this);

        initView();
    }

    private static class RecordPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        RecordPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager) {
            // Only the visible page is resumed; the other pages stay at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
