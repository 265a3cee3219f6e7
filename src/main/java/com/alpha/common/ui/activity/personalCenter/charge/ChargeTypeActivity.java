/*
 * Lists payment channel groups from the presenter in an expandable RecyclerView and sends a tapped
 * channel to one of three charge screens, chosen by the group's code. Shared state ties the expand
 * arrow to the groups: expandedCount tracks how many groups are open, expanded tracks the arrow's
 * rotation, and toggleChild keeps both in step through updateArrow. Opening a group collapses the
 * app bar by headerHeight, which is measured after the first layout, and then scrolls to that
 * group. Balance updates arrive through EventBus while the activity is created, and every
 * lifecycle callback is passed on to the presenter.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.alpha.common.widget.TopLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceInfo;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.PayType;
import com.obrovan.test.ChargeMenuAdapter;
import com.obrovan.test.ChargeTypeBinding;
import com.obrovan.test.BaseActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChargeTypeActivity extends BaseActivity implements UserDataCallback, ChargeMenuAdapter.OnChargeItemClickListener,
        View.OnClickListener {

    private ChargeTypeBinding binding;
    private UserDataContract presenter;
    private ChargeMenuAdapter adapter;
    /**
     * Measured app bar height in pixels; it stays 0 until the posted measureHeader runs, so an
     * earlier scroll does not collapse the bar.
     */
    private int headerHeight;
    /**
     * True while the arrow is rotated 180 degrees; it may briefly differ from expandedCount while
     * toggleExpand is looping.
     */
    private boolean expanded = false;
    /**
     * Number of groups currently open; it is never decremented below 0.
     */
    private int expandedCount = 0;

    private void initRecycler() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created and registered here, and onCreate calls this before
        // presenter.onCreate, so onChannelsLoaded finds a non-null adapter.
        binding.recyclerView.setLayoutManager(new TopLayoutManager(ChargeTypeActivity.this));
        adapter = new ChargeMenuAdapter();
        adapter.setListener(ChargeTypeActivity.this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(ChargeTypeActivity.this)
                .color(ColorIds.divider_color)
                .size(DimenRes2.divider_height)
                .build());
    }

    // Collapses all groups when any is open, otherwise expands all of them
    private void toggleExpand(Object o) throws Exception {
        // Groups with no channels cannot be opened, so expanding can leave expandedCount at 0 with
        // the arrow still turned. With two open groups, closing the first drops the count to 1,
        // and updateArrow sets expanded back to true; closing the second brings it to 0 and turns
        // the arrow back.
        if (expandedCount > 0) {
            if (expanded) {
                expanded = false;
                binding.expandArrow.animate().rotation(0).start();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i).isShowChild()) {
                        toggleChild(i);
                    }
                }
            }
        } else {
            if (!expanded) {
                expanded = true;
                binding.expandArrow.animate().rotation(180).start();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (!adapter.getItem(i).isShowChild()) {
                        toggleChild(i);
                    }
                }
            }
        }
    }

    private void measureHeader() {
        headerHeight = binding.appBar.getMeasuredHeight();
    }

    // Collapses the app bar before scrolling the opened group into view
    private void scrollToPosition(int position, Integer value) throws Exception {
        if (binding.appBar.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams params1 = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params1.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-headerHeight);
            }
        }
        binding.recyclerView.smoothScrollToPosition(position);
    }

    private void updateArrow() {
        if (expandedCount > 0) {
            if (!expanded) {
                expanded = true;
                binding.expandArrow.animate().rotation(180).start();
            }
        } else {
            if (expanded) {
                expanded = false;
                binding.expandArrow.animate().rotation(0).start();
            }
        }
    }

    @Override
    public void onUserInfoLoaded(BalanceInfo balanceInfo) {

    }

    @Override
    public void onChildItemClick(final int groupPosition, final int childPosition) {
        // Taps are ignored when the group has a null or empty channel list.
        if (adapter != null && adapter.getItem(groupPosition).getOnAndOffList() != null && adapter.getItem(groupPosition).getOnAndOffList().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", adapter.getItem(groupPosition).getPayTopTypeName());

            // One group code passes the whole channel list, a second passes the list plus the
            // tapped channel as "value", and every other group passes only the tapped channel as
            // "data".
            if ("kmzf".equals(adapter.getItem(groupPosition).getPayTopTypeCode())) {
                bundle.putParcelableArrayList("data", adapter.getItem(groupPosition).getOnAndOffList());
                openActivityWithExtras(ChargeKmActivity.class, bundle);
            } else if ("szhb".equals(adapter.getItem(groupPosition).getPayTopTypeCode())) {
                bundle.putParcelableArrayList("data", adapter.getItem(groupPosition).getOnAndOffList());
                bundle.putParcelable("value", adapter.getItem(groupPosition).getOnAndOffList().get(childPosition));
                openActivityWithExtras(DigitalChargeActivity.class, bundle);
            } else {
                bundle.putParcelable("data", adapter.getItem(groupPosition).getOnAndOffList().get(childPosition));
                openActivityWithExtras(ChargeActivity.class, bundle);
            }
        }
    }

    @Override
    public void onChannelsLoaded(List<PayType> payChannels) {
        if (adapter != null) {
            // Replaces the list each time channels are delivered; expandedCount is not reset here.
            adapter.setItems(payChannels);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void toggleChild(int index) {
        // Indices at or past the item count are ignored, which guards the getItem calls below.
        if (adapter != null && adapter.getItemCount() > index) {
            if (adapter.getItem(index).isShowChild()) {
                if (expandedCount > 0) {
                    // Closing a group always hides it, even when the count is already 0.
                    expandedCount--;
                }
                adapter.getItem(index).setShowChild(false);
                adapter.notifyItemChanged(index);
            } else {
                // Only groups with channels are shown open, counted and scrolled to.
                if (adapter.getItem(index).getOnAndOffList() != null && adapter.getItem(index).getOnAndOffList().size() > 0) {
                    expandedCount++;
                    adapter.getItem(index).setShowChild(true);
                    adapter.notifyItemChanged(index);
                    // Scroll after the item change has been laid out
                    Observable.just(1).delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> scrollToPosition(index, value));
                }
            }
            // Runs after every open or close, including a refused open of an empty group, so the
            // arrow always matches expandedCount.
            updateArrow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, so the view can be set directly.
        binding.balanceText.setText(event.getBalance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.type_back) {
            finish();
        } else if (v.getId() == IdRes.type_record) {
            openActivity(RechargeRecordActivity.class);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChargeTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(ChargeTypeActivity.this);
        binding.recordButton.setOnClickListener(ChargeTypeActivity.this);

        presenter = new UserDataPresenter(this, ChargeTypeActivity.this);
        initRecycler();
        ConfigItem configItem = AppConfig.AVATAR_URL;
        // The avatar is loaded only when the configured URL is non-empty; otherwise the layout's
        // image stays.
        if (!TextUtils.isEmpty(configItem.get(ChargeTypeActivity.this))) {
            ImageLoader.loadImage(binding.avatarImage, configItem.get(ChargeTypeActivity.this), DrawableIds.ic_default_avatar, ChargeTypeActivity.this);
        }
        binding.accountText.setText(AppConfig.ACCOUNT.get(ChargeTypeActivity.this));
        binding.balanceText.setText(AppConfig.BALANCE.get(ChargeTypeActivity.this));
        binding.extraText.setText(AppConfig.EXTRA_INFO.get(ChargeTypeActivity.this));
        // throttleFirst drops further arrow taps within one second, which keeps one toggle run
        // from overlapping the next.
        RxView.clicks(binding.expandArrow).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::toggleExpand);
        // Posting defers the read until after layout, when the measured height is known.
        binding.appBar.post(this::measureHeader);
        // Registration here is paired with unregister in onDestroy, so events arrive only between
        // those two calls.
        EventBus.getDefault().register(ChargeTypeActivity.this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown callbacks reach the presenter before super, while startup callbacks reach it
        // after super.
        presenter.onDestroy();
        EventBus.getDefault().unregister(ChargeTypeActivity.this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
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
}
