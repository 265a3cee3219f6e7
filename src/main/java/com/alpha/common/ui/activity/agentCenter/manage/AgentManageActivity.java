/*
 * Shows the agent's team as an expandable, paged list with a horizontal breadcrumb row for
 * drilling into child agents. Search, refresh and load-more go through the presenter, which
 * answers through onListLoaded with the page of agents and the breadcrumb path. The breadcrumb
 * always starts with an empty root entry. Group actions open a detail dialog, a report screen, or
 * a bonus dialog whose slider raises an agent's bonus group in steps of two, up to the group from
 * getSelfInfo minus a reserved amount. page, loading and noMore are shared by every load path.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.alpha.common.widget.MoreExpandListView;
import com.obrovan.test.UserDevRelation;
import com.obrovan.test.AgentListAdapter;
import com.obrovan.test.AgentItem;
import com.obrovan.test.ActivityAgentManageBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ContentView;
import com.obrovan.test.DateUtils;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.ExpandAgentAdapter;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PopupDialog;
import com.obrovan.test.PopupDialogBuilder;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgentManageActivity extends BaseActivity implements AgentManageView,
        AgentListAdapter.Listener, MoreExpandListView.LoadingListener, View.OnClickListener {
    private ActivityAgentManageBinding binding;

    private AgentManagePresenter presenter;
    private AgentListAdapter recyclerAdapter;
    private ExpandAgentAdapter expandAdapter;

    /**
     * Holds the bonus dialog only. The detail dialog is kept in a local variable, so onRefresh
     * does not close it.
     */
    private PopupDialog dialog;

    /**
     * 1-based page of whichever list is loaded. loadMore increments it before the request, and the
     * other load paths reset it to 1.
     */
    private int page = 1;
    /**
     * Guards loadMore against overlapping requests and is cleared only in onListLoaded.
     */
    private boolean loading = false;
    private boolean noMore = false;

    /**
     * Reserved amount read from the same store as the add-user presenter, parsed in onCreate. It
     * stays 0 when the value is empty or unparsable.
     */
    private int reservedBonus = 0;

    /**
     * Starts a fresh page-1 listing of the given agent's children. The breadcrumb row is updated
     * later from the entries that onListLoaded receives.
     */
    private void loadChildAgents(AgentItem agentUser) {
        page = 1;
        presenter.loadChildAgents(page, 50, false, "",
                agentUser.getUserId());
    }

    /**
     * Keeps at most one group expanded by collapsing every other expanded group.
     */
    private void collapseOtherGroups(int groupPosition) {
        int groupCount = binding.expandList.getExpandableListAdapter().getGroupCount();
        for (int other = 0; other < groupCount; other++) {
            if (other != groupPosition) {
                if (binding.expandList.isGroupExpanded(other)) {
                    binding.expandList.collapseGroup(other);
                }
            }
        }
    }

    private void setupExpandableList() {
        expandAdapter = new ExpandAgentAdapter(this);
        binding.expandList.setAdapter(expandAdapter);

        expandAdapter.setListener(new ExpandAgentAdapter.Listener() {
            @Override
            public void onEditBonus(int id) {
                if (expandAdapter == null || expandAdapter.getData() == null) {
                    return;
                }

                // Bonus edits are allowed only at the root level, when the breadcrumb holds just
                // the root entry.
                if (recyclerAdapter.getItemCount() > 1) {
                    Toast.makeText(AgentManageActivity.this, StringRes.msgFinishEditingFirst,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // id is the group position, used as an index into the adapter's data.
                AgentItem agentUser = expandAdapter.getData().get(id);
                showBonusDialog(agentUser);
            }

            @Override
            public void onShowChildren(int id) {
                if (expandAdapter == null || expandAdapter.getData() == null) {
                    return;
                }

                AgentItem agentUser = expandAdapter.getData().get(id);
                loadChildAgents(agentUser);
            }

            @Override
            public void onShowDetail(int id) {
                if (expandAdapter == null || expandAdapter.getData() == null) {
                    return;
                }

                AgentItem agentUser = expandAdapter.getData().get(id);
                showUserDetail(agentUser);
            }

            @Override
            public void onShowReport(int id) {
                if (expandAdapter == null || expandAdapter.getData() == null) {
                    return;
                }

                // The report screen receives the agent's user id under "id" and the user code
                // under "value".
                Bundle bundle = new Bundle();
                bundle.putString("id", expandAdapter.getData().get(id).getUserId());
                bundle.putString("value", expandAdapter.getData().get(id).getUserCode());
                openActivity(AgencyReportActivity.class, bundle);
            }

            @Override
            public void onGroupExpanded(int groupPosition) {
                collapseOtherGroups(groupPosition);
            }
        });
        // Returning false keeps the list's default expand and collapse on group taps. The child
        // listener returns true, so child taps are consumed.
        binding.expandList.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
        binding.expandList.setOnChildClickListener((parent, v, groupPosition, childPosition,
                                                    id) -> true);
        binding.expandList.setLoadingListener(this);
    }

    private void setupRecyclerView() {
        ViewUtils.setText(binding.titleView, AppConfig.AGENT_CODE_STORE.get(this));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        recyclerAdapter = new AgentListAdapter(this);
        recyclerAdapter.setListener(this);
        binding.recyclerView.setAdapter(recyclerAdapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .setColorRes(ColorIds.dividerColor)
                .setSizeRes(DimenRes2.dividerSize)
                .build());

        // Seeds the breadcrumb with the empty root entry that every later rebuild also puts first.
        recyclerAdapter.addItem(new UserDevRelation());

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative right offset of 24 pixels pulls each following breadcrumb item over
                // the previous one.
                outRect.right = -24;
            }
        });
    }

    private void setupSearch() {
        TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);
        binding.searchInput.setOnEditorActionListener(editorActionListener);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action triggers a search. Other actions return false so the
        // editor handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAgents();
            return true;
        }
        return false;
    }

    private void onDismissClick(View view) {
        dialog.dismiss();
    }

    private void onBonusConfirm(int offset, AgentItem agentUser, SeekBar seekBar, View view) {
        // With no room to raise, the agent's current group is sent unchanged; otherwise two per
        // slider step is added, so 1900 with progress 5 sends "1910". The dialog stays open here
        // and is closed by onRefresh.
        if (offset == 0) {
            presenter.updateBonusGroup(agentUser.getUserCode(),
                    String.valueOf(agentUser.getBonusGroupName()));
        } else {
            int newBonusGroup = agentUser.getBonusGroupName() + seekBar.getProgress() * 2;
            presenter.updateBonusGroup(agentUser.getUserCode(), String.valueOf(newBonusGroup));
        }
    }

    private void loadMore() {
        // Skips while a page is in flight or when the last result showed nothing further.
        if (loading || noMore) {
            return;
        }

        loading = true;
        page++;
        // With a child level open, the next page belongs to the agent last in the breadcrumb row.
        if (recyclerAdapter != null && recyclerAdapter.getItemCount() > 1) {
            UserDevRelation lastEntry = recyclerAdapter.getItem(recyclerAdapter.getItemCount() - 1);
            presenter.loadChildAgents(page, 50, true, "", lastEntry.getUserId());
            return;
        }
        presenter.loadAgents(page, 50, true, "",
                binding.searchInput.getText().toString());
    }

    private void searchAgents() {
        // A new search resets paging and collapses the breadcrumb back to the root entry.
        KeyboardUtils.hideKeyboard(this, binding.searchInput);

        page = 1;
        presenter.loadAgents(page, 50, false, "",
                binding.searchInput.getText().toString());

        if (recyclerAdapter != null) {
            List<UserDevRelation> recyclerList = new ArrayList<>();
            recyclerList.add(new UserDevRelation());
            recyclerAdapter.setData(recyclerList);
        }
    }

    private void showUserDetail(AgentItem agentUser) {
        String currencySymbol = AppConfig.CURRENCY_SYMBOL.get(this);

        ContentView contentView = new ContentView(getLayoutInflater().inflate(LayoutRes.userDetailLayout, null));
        PopupDialogBuilder dialogBuilder = PopupDialog.builder(this);
        dialogBuilder.setContent(contentView);
        dialogBuilder.setGravity(Gravity.BOTTOM);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setExpanded(true);
        PopupDialog dialog1 = dialogBuilder.build();

        TextView mUserCodeView = (TextView) dialog1.findViewById(IdRes.userCodeView);
        mUserCodeView.setText(agentUser.getUserCode());
        TextView mUserTypeView = (TextView) dialog1.findViewById(IdRes.userTypeView);
        mUserTypeView.setText(agentUser.getUserTypeText());
        TextView mCommissionView = (TextView) dialog1.findViewById(IdRes.commissionView);
        // Commission is (group - 1800) / 2000 * 100, formatted by the percent resource. Group 1950
        // gives 7.5, shown with a trailing percent sign.
        mCommissionView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.percentFormat), (float) (agentUser.getBonusGroupName() - 1800) / 2000 * 100)));
        TextView mBonusGroupView = (TextView) dialog1.findViewById(IdRes.bonusGroupView);
        mBonusGroupView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "（%d）", agentUser.getBonusGroupName()));
        TextView mBalanceView = (TextView) dialog1.findViewById(IdRes.balanceView);
        mBalanceView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", NumberFormatUtils.format(agentUser.getBalance()), currencySymbol));
        TextView mTotalFeeView = (TextView) dialog1.findViewById(IdRes.totalFeeView);
        mTotalFeeView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", BigDecimal.valueOf(agentUser.getTotalFee()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), currencySymbol));
        TextView mTakeFeeView = (TextView) dialog1.findViewById(IdRes.takeFeeView);
        mTakeFeeView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", BigDecimal.valueOf(agentUser.getTakeFee()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), currencySymbol));
        TextView mSubuserCountView = (TextView) dialog1.findViewById(IdRes.subuserCountView);
        mSubuserCountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", agentUser.getSubuserCount()));

        // Status "00" selects the online look. Any other value, including null, falls through to
        // offline.
        if ("00".equals(agentUser.getOnlineStatus())) {
            dialog1.findViewById(IdRes.statusBackground).setBackgroundResource(DrawableIds.statusOnlineBackground);
            ImageView mStatusIcon = (ImageView) dialog1.findViewById(IdRes.statusIcon);
            mStatusIcon.setImageResource(DrawableIds.statusOnlineIcon);
            TextView mStatusText = (TextView) dialog1.findViewById(IdRes.statusText);
            mStatusText.setText(getString(StringRes.statusOnline));
        } else {
            dialog1.findViewById(IdRes.statusBackground).setBackgroundResource(DrawableIds.statusOfflineBackground);
            ImageView mStatusIcon = (ImageView) dialog1.findViewById(IdRes.statusIcon);
            mStatusIcon.setImageResource(DrawableIds.statusOfflineIcon);
            TextView mStatusText = (TextView) dialog1.findViewById(IdRes.statusText);
            mStatusText.setText(getString(StringRes.statusOffline));
        }

        TextView mOfflineDayView = (TextView) dialog1.findViewById(IdRes.offlineDayView);
        mOfflineDayView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d%s", agentUser.getOffLineDay(), getString(StringRes.unitDays)));

        long loginTime = agentUser.getLoginTime();
        // A zero or negative login time leaves the layout's default text.
        if (loginTime > 0) {
            TextView mLoginTimeView = (TextView) dialog1.findViewById(IdRes.loginTimeView);
            mLoginTimeView.setText(DateUtils.format(new Date(loginTime), "yyyy-MM-dd HH:mm"));
        }

        // The dialog is not cancelable, so this close button is the way to dismiss it.
        dialog1.findViewById(IdRes.closeButton).setOnClickListener(v -> dialog1.dismiss());

        dialog1.show();
    }

    private void showBonusDialog(AgentItem agentUser) {
        // If the caller's own bonus group has not loaded, nothing is shown.
        BonusGroup selfRebateInfo = presenter.getSelfInfo();
        if (selfRebateInfo == null) {
            return;
        }

        // offset is how far the agent can be raised: self group minus agent group minus reserved,
        // or 0 if the agent is already above that limit. Example: self 1956, agent 1900 and
        // reserved 6 give 50, a slider maximum of 25 and a shown next group of 1950.
        int offset = 0;
        if (agentUser.getBonusGroupName() <= selfRebateInfo.getBonusGroupName() - reservedBonus) {
            offset = selfRebateInfo.getBonusGroupName() - agentUser.getBonusGroupName() - reservedBonus;
        }

        ContentView contentView = new ContentView(getLayoutInflater().inflate(LayoutRes.bonusDialogLayout, null));
        PopupDialogBuilder dialogBuilder = PopupDialog.builder(this);
        dialogBuilder.setContent(contentView);
        dialogBuilder.setGravity(Gravity.BOTTOM);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setExpanded(true);
        dialog = dialogBuilder.build();

        TextView mUserCodeView = (TextView) dialog.findViewById(IdRes.dialogUserCode);
        mUserCodeView.setText(agentUser.getUserCode());
        TextView mUserTypeView = (TextView) dialog.findViewById(IdRes.dialogUserType);
        mUserTypeView.setText(agentUser.getUserTypeText());
        TextView mCommissionView = (TextView) dialog.findViewById(IdRes.dialogCommission);
        mCommissionView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.percentFormat), (float) (agentUser.getBonusGroupName() - 1800) / 2000 * 100), agentUser.getBonusGroupName()));
        TextView mBonusGroupView = (TextView) dialog.findViewById(IdRes.dialogBonusGroup);
        mBonusGroupView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", agentUser.getBonusGroupName()));
        TextView mRebateRateView = (TextView) dialog.findViewById(IdRes.dialogRebateRate);
        mRebateRateView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.percentFormat), (float) (agentUser.getBonusGroupName() - 1800) / 2000 * 100)));
        TextView mNextBonusView = (TextView) dialog.findViewById(IdRes.dialogNextBonus);
        mNextBonusView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", agentUser.getBonusGroupName() + offset));
        TextView mNextRateView = (TextView) dialog.findViewById(IdRes.dialogNextRate);
        mNextRateView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.percentFormat), (float) (agentUser.getBonusGroupName() + offset - 1800) / 2000 * 100)));

        SeekBar mBonusSeekBar = (SeekBar) dialog.findViewById(IdRes.bonusSeekBar);
        // With no room, the slider is pinned full and disabled. Progress is set before max, which
        // works because the default max is above 1.
        if (offset == 0) {
            mBonusSeekBar.setProgress(1);
            mBonusSeekBar.setMax(1);
            mBonusSeekBar.setEnabled(false);
        } else {
            mBonusSeekBar.setProgress(0);
            // Integer division drops an odd remainder, so offset 51 still allows only 25 steps.
            mBonusSeekBar.setMax(offset / 2);
        }

        int finalOffset = offset;
        // The listener is attached after the initial progress is set, so that setup does not fire
        // it. It only rewrites the commission line.
        mBonusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (finalOffset > 0) {
                    int nextBonus = progress * 2;
                    // Same rate rule as the detail view, rounded half-up to three places. Progress
                    // 10 on 1900 gives 0.06, shown next to group 1920.
                    double nextRate = BigDecimal.valueOf((float) (agentUser.getBonusGroupName() + nextBonus - 1800) / 2000).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mCommissionView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.percentFormat), nextRate * 100), agentUser.getBonusGroupName() + nextBonus));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        dialog.findViewById(IdRes.dialogCloseButton).setOnClickListener(view -> onDismissClick(view));

        dialog.findViewById(IdRes.confirmButton).setOnClickListener(view -> onBonusConfirm(finalOffset, agentUser, mBonusSeekBar, view));

        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Refresh also closes an open bonus dialog before reloading page 1 with the current search
        // text.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        page = 1;
        presenter.loadAgents(page, 50, false, "",
                binding.searchInput.getText().toString());
    }

    @Override
    public void onReloadList() {
        page = 1;
        presenter.loadAgents(page, 50, false, "",
                binding.searchInput.getText().toString());
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onListLoaded(int count, List<AgentItem> agentUserList,
                             List<UserDevRelation> agentEntryList, boolean more) {
        loading = false;
        // Compares the total count with everything up to the current page at 50 per page. A count
        // of 120 on page 2 leaves more to load; on page 3 it does not.
        noMore = count <= (page + 1 - 1) * 50;
        binding.expandList.setMore(!noMore);

        if (expandAdapter != null) {
            // A load-more page is appended to a copy of the current data, so the adapter's own
            // list is not changed in place. Any other load replaces the data.
            if (more) {
                if (expandAdapter.getData() != null) {
                    List<AgentItem> dataList = new ArrayList<>(expandAdapter.getData());
                    dataList.addAll(agentUserList);
                    expandAdapter.setData(dataList);
                } else {
                    expandAdapter.setData(agentUserList);
                }
            } else {
                expandAdapter.setData(agentUserList);
            }

            expandAdapter.notifyDataSetChanged();
        }

        if (recyclerAdapter != null) {
            // The breadcrumb is rebuilt from scratch: the root placeholder first, then the path
            // entries when there are any.
            List<UserDevRelation> recyclerList = new ArrayList<>();
            recyclerList.add(new UserDevRelation());
            if (agentEntryList != null && agentEntryList.size() > 0) {
                recyclerList.addAll(agentEntryList);
            }

            recyclerAdapter.setData(recyclerList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the add-user screen, opened with request code 1, reloads
        // page 1.
        if (resultCode != RESULT_OK) {
            return;
        }

        // request code used when opening AddUserActivity
        if (requestCode == 1) {
            page = 1;
            presenter.loadAgents(page, 50, false, "",
                    binding.searchInput.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.backButton) {
            finish();
        } else if (v.getId() == IdRes.searchButton) {
            searchAgents();
        } else if (v.getId() == IdRes.addUserButton) {
            Bundle bundle = new Bundle();
            // Request code 1 is what onActivityResult checks to reload after a user is added.
            openActivityForResult(AddUserActivity.class, 1, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAgentManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.addUserButton.setOnClickListener(this);
        binding.searchInput.clearFocus();

        String reservedBonusStr = AppConfig.RESERVED_BONUS_STORE.get(this);
        if (!TextUtils.isEmpty(reservedBonusStr)) {
            try {
                reservedBonus = Integer.parseInt(reservedBonusStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The presenter is built before the adapters and listeners that call it, and onCreate is
        // forwarded to it before the first load.
        presenter = new AgentManagePresenter2(this, this);
        presenter.onCreate(savedInstanceState);

        setupSearch();
        setupRecyclerView();
        setupExpandableList();

        // Initial page-1 load, plus loadRebate, which supplies what getSelfInfo returns for bonus
        // edits.
        presenter.loadAgents(page, 50, false, "",
                binding.searchInput.getText().toString());
        presenter.loadRebate();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity's own onDestroy.
        presenter.onDestroy();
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

    @Override
    public void onItemCollapse(int position) {
        // Drops every breadcrumb entry after the tapped position, then reloads page 1 for the new
        // last entry. Example: with four entries, position 1 removes two, leaving the root and
        // entry 1, whose children are loaded.
        int itemCount = recyclerAdapter.getItemCount() - position - 1;
        for (int removeIndex = 0; removeIndex < itemCount; removeIndex++) {
            recyclerAdapter.removeItem(recyclerAdapter.getItemCount() - 1);
        }

        int lastPosition = recyclerAdapter.getItemCount() - 1;
        UserDevRelation lastEntry = recyclerAdapter.getItem(lastPosition);
        page = 1;
        presenter.loadChildAgents(page, 50, false, "",
                lastEntry.getUserId());
    }
}
