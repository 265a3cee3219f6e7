/*
 * Shows the signed-in user's name, balance and avatar above an expandable list of payment
 * channels, or a logged-out layout when no token is stored. UserDataPresenter loads data and calls
 * back into onChannelsLoaded and onUserInfoLoaded. Each adapter item holds its own open flag,
 * while expandedCount and expanded mirror it for the drop-down arrow: toggleChild changes one row
 * and then calls updateExpandArrow, and toggleExpand opens or closes every row through
 * toggleChild. Opening a row schedules a scroll that first collapses the app bar. Tapping a child
 * entry opens one of three charge screens chosen by the row's type code.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeActivity;
import com.alpha.common.ui.activity.personalCenter.charge.ChargeKmActivity;
import com.alpha.common.ui.activity.personalCenter.charge.DigitalChargeActivity;
import com.alpha.common.ui.activity.personalCenter.charge.UserDataCallback;
import com.alpha.common.ui.activity.personalCenter.charge.UserDataContract;
import com.alpha.common.ui.activity.personalCenter.charge.UserDataPresenter;
import com.alpha.common.widget.TopLayoutManager;
import com.alpha.tg050201.R;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RecentBettingFragment extends BaseBindingFragment<BalanceFragmentBinding>
        implements UserDataCallback, ChargeMenuAdapter.OnChargeItemClickListener, View.OnClickListener {
    /**
     * Created in initView and released in onDestroyView; null before initView runs.
     */
    private UserDataContract chargePresenter;
    private ChargeMenuAdapter chargeAdapter;

    /**
     * App bar height in pixels, read once after the first layout; it stays 0 until then, so an
     * earlier scroll sets the app bar offset to 0.
     */
    private int appBarHeight;
    /**
     * True while the arrow is turned to 180 degrees; updateExpandArrow keeps it in step with
     * expandedCount.
     */
    private boolean expanded = false;

    /**
     * Must run before any channel list is delivered, because onChannelsLoaded and toggleChild
     * do nothing while chargeAdapter is null.
     */
    private void initRecyclerView() {
        binding.chargeTypeRecycler.setHasFixedSize(true);
        binding.chargeTypeRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.chargeTypeRecycler.setLayoutManager(new TopLayoutManager(requireContext()));
        // The listener set below routes row clicks from the adapter back to this fragment.
        chargeAdapter = new ChargeMenuAdapter();
        chargeAdapter.setListener(this);
        binding.chargeTypeRecycler.setAdapter(chargeAdapter);

        binding.chargeTypeRecycler.addItemDecoration(new DividerDecoration.DividerBuilder(requireContext())
                .colorResId(R.color.white_dddddd)
                .sizeResId(R.dimen.line_recycler_devieder)
                .setSizeRes(R.dimen.home_hot_margin_left, R.dimen.home_hot_margin_left)
                .build());
    }

    /**
     * Click handler for the arrow; its argument is the click event, which is unused, and the
     * throws clause fits the RxJava Consumer signature. If any row is open it closes every open
     * row, else it opens every closed row. Example: row A open and rows B and C closed gives
     * expandedCount 1, so a tap closes A and the count falls to 0; the next tap opens A, B and C,
     * skipping any without children.
     */
    private void toggleExpand(Object ignored) throws Exception {
        // Rows are closed one at a time through toggleChild, which lowers expandedCount and
        // calls updateExpandArrow after each row.
        if (expandedCount > 0) {
            if (expanded) {
                // Cleared before the loop; while two or more rows remain open updateExpandArrow
                // may turn the arrow up again, but the call that brings expandedCount to 0 turns
                // it back down.
                expanded = false;
                binding.dropDownIcon.animate().rotation(0).start();
                for (int i = 0; i < chargeAdapter.getItemCount(); i++) {
                    if (chargeAdapter.getItem(i).isShowChild()) {
                        toggleChild(i);
                    }
                }
            }
        } else if (!expanded) {
            // Set before the loop so updateExpandArrow inside each toggleChild sees the arrow
            // already turned and does not animate again; if no row has children, the first
            // toggleChild call turns it back to 0.
            expanded = true;
            binding.dropDownIcon.animate().rotation(180).start();
            // Rows with an empty or null child list are not opened by toggleChild, nor counted
            // in expandedCount.
            for (int i = 0; i < chargeAdapter.getItemCount(); i++) {
                if (!chargeAdapter.getItem(i).isShowChild()) {
                    toggleChild(i);
                }
            }
        }
    }

    /**
     * Run through appBar.post in initView so the app bar has been measured; before layout
     * getMeasuredHeight returns 0.
     */
    private void measureAppBarHeight() {
        appBarHeight = binding.appBar.getMeasuredHeight();
    }

    /**
     * The second argument is the value emitted by the delay timer in toggleChild, which is
     * always 1. It is not used here.
     */
    private void scrollToPosition(int position, Integer ed) throws Exception {
        // Setting the behavior offset to minus the full height moves the app bar fully off screen
        // before the list scrolls, e.g. a 240 px app bar gets offset -240. The cast assumes a
        // CoordinatorLayout parent, and only an AppBarLayout.Behavior is adjusted.
        if (binding.appBar.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                appBarLayoutBehavior.setTopAndBottomOffset(-appBarHeight);
            }
        }
        binding.chargeTypeRecycler.smoothScrollToPosition(position);
    }

    /**
     * Number of rows currently open; raised only for rows with a non-empty child list, kept at 0
     * or above, and reset to 0 by refreshUserInfo.
     */
    private int expandedCount = 0;

    /**
     * Animates the arrow only when the open state changes: up to 180 degrees when the first row
     * opens, back to 0 when the last one closes.
     */
    private void updateExpandArrow() {
        if (expandedCount > 0) {
            if (!expanded) {
                expanded = true;
                binding.dropDownIcon.animate().rotation(180).start();
            }
        } else if (expanded) {
            expanded = false;
            binding.dropDownIcon.animate().rotation(0).start();
        }
    }

    /**
     * @param isVisible 是否登录
     */
    public void refreshUserInfo(boolean isVisible) {
        // Skips all work when there is no view binding to update.
        if (binding == null) {
            return;
        }
        // The logged-out layout is shown exactly when the arrow, logged-in layout and list are
        // hidden.
        ViewUtils.setVisible(binding.unLoginLayout, !isVisible);
        ViewUtils.setVisible(binding.dropDownIcon, isVisible);
        ViewUtils.setVisible(binding.hasLoginLayout, isVisible);
        ViewUtils.setVisible(binding.chargeTypeRecycler, isVisible);

        // Name and balance come from stored AppConfig values, not from a fresh load.
        binding.chargeTypeUsername.setText(AppConfig.NICK_NAME.get(requireContext()));
        binding.chargeTypeAmount.setText(AppConfig.BALANCE.get(requireContext()));
        ConfigItem avatarItem = AppConfig.AVATAR_URL;
        // The avatar loads only when a URL is stored and the view has no image yet, so repeated
        // refreshes do not reload it; onResume reloads it regardless.
        if (!TextUtils.isEmpty(avatarItem.get(requireContext())) && binding.chargeTypeAvatar.getDrawable() == null) {
            ImageLoader.loadImage(binding.chargeTypeAvatar, avatarItem.get(requireContext()), R.drawable.ic_user_man, requireContext());
        }
        // Arrow and counter return to the closed state on every call, whether switching to the
        // logged-in or logged-out view.
        expanded = false;
        binding.dropDownIcon.animate().rotation(0).start();
        expandedCount = 0;
    }

    /**
     * Sets the balance text from the event, only while the fragment is added and visible; events
     * arriving at other times are dropped.
     */
    public void updateNickname(BalanceChangeEvent event) {
        if (isAdded() && isVisible()) {
            binding.chargeTypeAmount.setText(event.getBalance());
        }
    }

    @Override
    public BalanceFragmentBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return BalanceFragmentBinding.inflate(inflater, container, false);
    }

    /**
     * True after a non-empty channel list is delivered; onVisibleRefresh skips reloading channels
     * while it is set.
     */
    private boolean hasData = false;

    // 只重置flag，不重置UI
    public void resetFlag() {
        // The next onVisibleRefresh with a stored token will reload the channels.
        hasData = false;
    }

    /**
     * Switches to the logged-out view and clears hasData so the next visible refresh with a token
     * reloads channels.
     */
    public void onReset() {
        refreshUserInfo(false);
        hasData = false;
    }

    /**
     * Runs only while attached and visible. With a token, channels load unless data is already
     * shown; without one, the logged-out view is shown.
     */
    public void onVisibleRefresh() {
        if (isAdded() && isVisible()) {
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                if (!hasData) {
                    chargePresenter.loadChannels(false);
                }
            } else {
                refreshUserInfo(false);
            }
        }
    }

    /**
     * position selects the channel row and item the index into its child list; rows with a null or
     * empty list ignore the tap. Code kmzf passes the whole list, szhb passes the list plus the
     * chosen entry as value, and any other code passes only the chosen entry under data. For szhb
     * and other codes item must be a valid index into that list.
     */
    @Override
    public void onChildItemClick(int position, int item) {
        if (chargeAdapter != null) {
            if (null != chargeAdapter.getItem(position).getOnAndOffList() && chargeAdapter.getItem(position).getOnAndOffList().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("title", chargeAdapter.getItem(position).getPayTopTypeName());
                if ("kmzf".equals(chargeAdapter.getItem(position).getPayTopTypeCode())) {
                    bundle.putParcelableArrayList("data", chargeAdapter.getItem(position).getOnAndOffList());
                    openActivityWithExtras(ChargeKmActivity.class, bundle);
                } else if ("szhb".equals(chargeAdapter.getItem(position).getPayTopTypeCode())) {
                    bundle.putParcelableArrayList("data", chargeAdapter.getItem(position).getOnAndOffList());
                    bundle.putParcelable("value", chargeAdapter.getItem(position).getOnAndOffList().get(item));
                    openActivityWithExtras(DigitalChargeActivity.class, bundle);

                } else {
                    bundle.putParcelable("data", chargeAdapter.getItem(position).getOnAndOffList().get(item));
                    openActivityWithExtras(ChargeActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Time of the last accepted balance-image tap, used to allow one reload per second.
     */
    private long lastClickTime;

    /**
     * Only when the adapter exists does it switch to the logged-in view, which also resets the
     * arrow and expandedCount, replace the rows and set hasData; channels must not be null there.
     * The loaded event is posted to the default EventBus in every case, including an empty list.
     */
    @Override
    public void onChannelsLoaded(List<PayType> channels) {
        if (chargeAdapter != null) {
            refreshUserInfo(true);
            chargeAdapter.setItems(channels);
            hasData = channels.size() > 0;
        }
        EventBus.getDefault().post(new ChargeChannelsLoadedEvent());
    }

    /**
     * loadChannels is called before initRecyclerView builds the adapter, so a result delivered
     * before then is skipped apart from its posted event. throttleFirst lets the first arrow tap
     * in each one-second window through and drops the rest, and posting measureAppBarHeight defers
     * it until the app bar has been laid out.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.loginRegisterTop.setOnClickListener(this);
        binding.personalBalanceImage.setOnClickListener(this);
        chargePresenter = new UserDataPresenter(requireContext(), this);
        binding.chargeTypeYuan.setText(AppConfig.HEADER_TEXT.get(requireContext()));
        ConfigItem token = AppConfig.USER_TOKEN;
        if (!TextUtils.isEmpty(token.get(requireContext()))) {
            chargePresenter.loadChannels(true);
        }
        refreshUserInfo(!TextUtils.isEmpty(token.get(requireContext())));
        initRecyclerView();

        RxView.clicks(binding.dropDownIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::toggleExpand);

        binding.appBar.post(this::measureAppBarHeight);

    }

    /**
     * The balance image reloads user info and channels at most once per second: taps at T, T+500
     * ms and T+1200 ms give two reloads, at T and T+1200 ms. lastClickTime is 0 only before the
     * first accepted tap.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_register_top) {
            openActivity(LoginActivity.class);
        } else if (v.getId() == R.id.image_personal_balance) {
            if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis();
                if (chargePresenter != null) {
                    chargePresenter.loadUserInfo();
                    chargePresenter.loadChannels(true);
                }
            }
        }
    }

    /**
     * The presenter is released before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (chargePresenter != null) {
            chargePresenter.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Reloads the avatar on every resume, unlike refreshUserInfo, which loads it only into an
     * empty view.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.loadImage(binding.chargeTypeAvatar, AppConfig.AVATAR_URL.get(requireContext()), R.drawable.ic_user_man, requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows the loaded balance formatted through NumberFormatUtils.
     */
    @Override
    public void onUserInfoLoaded(BalanceInfo balanceInfo) {
        binding.chargeTypeAmount.setText(NumberFormatUtils.format(balanceInfo.getBalance()));
    }

    /**
     * Flips the open state of the row at position; positions at or past the item count are
     * ignored, and updateExpandArrow runs after any in-range call even when nothing changed.
     * Closing lowers expandedCount without going below 0, and requestLayout makes the list
     * remeasure the changed row.
     */
    @SuppressLint("CheckResult")
    @Override
    public void toggleChild(int position) {
        if (chargeAdapter == null)
            return;

        if (chargeAdapter.getItemCount() > position) {
            if (chargeAdapter.getItem(position).isShowChild()) {
                if (expandedCount > 0) {
                    expandedCount--;
                }
                chargeAdapter.getItem(position).setShowChild(false);
                chargeAdapter.notifyItemChanged(position);
                binding.chargeTypeRecycler.requestLayout();
            } else {
                // Only a row with children is opened and counted; one with none stays closed.
                if (null != chargeAdapter.getItem(position).getOnAndOffList()
                        && chargeAdapter.getItem(position).getOnAndOffList().size() > 0) {
                    expandedCount++;
                    chargeAdapter.getItem(position).setShowChild(true);
                    chargeAdapter.notifyItemChanged(position);
                    binding.chargeTypeRecycler.requestLayout();
                    // One value is emitted after 300 ms and observed on the main scheduler, so
                    // scrollToPosition, which touches views, runs on the main thread; the emitted
                    // 1 becomes its unused second argument.
                    Observable.just(1)
                            .delay(300, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(MainThreadSchedulers.getMainScheduler())
                            .subscribe(v -> scrollToPosition(position, v));
                }
            }


            updateExpandArrow();
        }
    }

    /**
     * Delegates to the adapter, which exists only after initView, so an earlier call throws
     * NullPointerException.
     */
    public int getItemCount() {
        return chargeAdapter.getItemCount();
    }
}
