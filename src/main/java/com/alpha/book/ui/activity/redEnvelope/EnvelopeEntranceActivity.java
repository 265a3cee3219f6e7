/*
 * Shows the red-envelope entrance screen: a four-column grid of envelope tabs above a pager that
 * holds one page per tab whose status is "1". The presenter loads the tab list and hands it back
 * through showLotteryData, which fills the grid and builds a fresh pager adapter for the enabled
 * tabs only. Tab index and page index therefore differ whenever a disabled tab comes earlier, so
 * pageOfTab and tabOfPage translate between them. currentPosition and the shared fragments list
 * keep the grid selection, the visible page and the fragment to refresh in step.
 */
package com.alpha.book.ui.activity.redEnvelope;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.EnvelopeEntranceBinding;
import com.obrovan.test.EnvelopeFragment;
import com.obrovan.test.EnvelopeTab;
import com.obrovan.test.EnvelopeTabAdapter;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EnvelopeEntranceActivity extends BaseActivity implements LotteryView, ActivityCallback, View.OnClickListener {

    /**
     * UI
     */
    private EnvelopeEntranceBinding binding;
    private EnvelopeTabAdapter adapter;
    /**
     * Fragments indexed by pager page, not by tab; entries can be null where a page has not been
     * instantiated yet.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Selected tab index in the grid, or -1 until data arrives.
     */
    private int currentPosition;

    /**
     * presenter
     */
    private LotteryPresenter presenter;

    private void initRecyclerAndPager() {
        binding.tabList.setHasFixedSize(true);
        // Four tabs per row.
        binding.tabList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new EnvelopeTabAdapter();
        // At this point currentPosition is still -1, so no tab is highlighted until
        // showLotteryData resets it to 0.
        adapter.setSelectedPosition(currentPosition);
        adapter.setOnTabClickListener(this);
        binding.tabList.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Keeps the grid highlight in step with swipes and refreshes the page that comes into view.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The pager reports a page index, so it is mapped back to the tab index the grid
            // adapter uses.
            currentPosition = tabOfPage(position);
            adapter.setSelectedPosition(currentPosition);
            adapter.notifyDataSetChanged();
            // Refreshes only when the page has been recorded and holds an EnvelopeFragment; the
            // blank placeholder fragments are skipped.
            if (fragments.size() > position && fragments.get(position) != null && fragments.get(position) instanceof EnvelopeFragment) {
                ((EnvelopeFragment) fragments.get(position)).refresh();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initViews() {
        initRecyclerAndPager();

        presenter.loadLotteryData();
    }

    @Override
    public void showLotteryData(@NonNull List<EnvelopeTab> envelopes) {
        // Ignores results that arrive before initRecyclerAndPager has created the grid adapter.
        if (adapter == null) {
            return;
        }

        currentPosition = 0;
        adapter.setSelectedPosition(0);
        adapter.setData(envelopes);
        // Keeps one page on each side alive.
        binding.viewPager.setOffscreenPageLimit(1);
        EnvelopePagerAdapter tempAdapter = new EnvelopePagerAdapter(getSupportFragmentManager());
        List<EnvelopeTab> validEnvelope = new ArrayList<>();
        for (EnvelopeTab envelope : envelopes) {
            // Only tabs with status "1" get a page; the grid still lists every tab.
            if ("1".equals(envelope.getStatus())) {
                validEnvelope.add(envelope);
            }
        }
        tempAdapter.setEnvelopes(validEnvelope);
        // Cleared before the new adapter is attached, so recordFragment fills the list from empty
        // and no fragment from an earlier adapter stays indexed.
        fragments.clear();
        binding.viewPager.setAdapter(tempAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // Rejects negative indexes and indexes past the end of the grid.
        if (adapter == null || adapter.getItemCount() <= position || position <= -1) {
            return;
        }
        // A tab whose status is not "1" has no page, so it only shows a toast and the selection
        // stays unchanged.
        if (!"1".equals(adapter.getItem(position).getStatus())) {
            ToastUtils.show(R.string.stay_tuned, this);
            return;
        }
        currentPosition = position;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(pageOfTab(position));
    }

    /**
     * Counts the enabled tabs before the given tab; with statuses 1,0,1,1, tab 2 maps to page 1.
     */
    private int pageOfTab(int tab) {
        int page = 0;
        for (int i = 0; i < tab; i++) {
            if ("1".equals(adapter.getItem(i).getStatus())) {
                page++;
            }
        }
        return page;
    }

    /**
     * Returns the tab index of the enabled tab numbered page; with statuses 1,0,1,1, page 2 maps
     * to tab 3. If no such tab exists, the page index is returned unchanged.
     */
    private int tabOfPage(int page) {
        for (int i = 0, seen = 0; i < adapter.getItemCount(); i++) {
            if ("1".equals(adapter.getItem(i).getStatus()) && seen++ == page) {
                return i;
            }
        }
        return page;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_envelope_entrance) {
            finish();
        } else if (v.getId() == R.id.layout_envelope_entrance_wait) {
            ToastUtils.show(R.string.stay_tuned, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the transparent status bar is in place before the window
        // content is created.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);

        binding = EnvelopeEntranceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        binding.waitLayout.setOnClickListener(this);

        // The spacer takes the status bar's height so that content starts below the transparent
        // bar.
        ViewGroup.LayoutParams p = binding.statusBarSpace.getLayoutParams();
        p.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBarSpace.setLayoutParams(p);


        presenter = new LotteryPresenterImpl(this,  this);
        presenter.onCreate(savedInstanceState);

        // Must be set before initViews, which passes it to the grid adapter as the initial
        // selection.
        currentPosition = -1;
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops page-change callbacks from reaching the adapter and
        // fragments list once the activity is destroyed.
        presenter.onDestroy();
        if (binding.viewPager != null) {
                binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The presenter is notified after super when starting or resuming and before super when
        // pausing, stopping or being destroyed.
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    private class EnvelopePagerAdapter extends FragmentPagerAdapter {

        private List<EnvelopeTab> envelopes;

        public EnvelopePagerAdapter(FragmentManager fm) {
            // Only the fragment on screen is moved to the resumed state; the page kept off screen
            // stays started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setEnvelopes(List<EnvelopeTab> envelopes) {
            this.envelopes = envelopes;
        }

        @Override
        public int getCount() {
            return envelopes == null ? 0 : envelopes.size();
        }

        /**
         * Positions outside the list get a blank Fragment, which is still recorded so the list
         * keeps one entry per position.
         */
        @Override
        public Fragment getItem(int position) {
            if (envelopes != null && envelopes.size() > position) {
                EnvelopeFragment fragment = EnvelopeFragment.newInstance(
                        position, envelopes.get(position).getTypeId(), envelopes.get(position).getTypeCode());
                recordFragment(position, fragment);
                return fragment;
            }
            Fragment fragment = new Fragment();
            recordFragment(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            recordFragment(position, (Fragment) item);
            return item;
        }

        /**
         * Pads the list with nulls up to the position, so pages can be recorded in any order.
         */
        private void recordFragment(int position, Fragment fragment) {
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return envelopes.get(position).getTypeName();
        }
    }
}
