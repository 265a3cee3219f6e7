/*
 * Shows a screen where the user picks a lottery from a top popup grid, picks a plan from a
 * spinner, and sees a list of bet records for that pair. Data comes through a presenter that calls
 * back into showPlans, showRecords and showPlanPopup. The lottery list and selected position live
 * in the presenter. The activity keeps two flags: one blocks overlapping refreshes, and one tracks
 * whether the popup is open. Footer buttons end the screen with a numeric "type" result, but only
 * when no popup needs dismissing first.
 */
package com.alpha.book.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.fragment.chat.PlanExplainFragment;
import com.alpha.common.widget.GridSpacingDecoration;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BetPlan;
import com.obrovan.test.BetplanAdapter;
import com.obrovan.test.BottomDialog2;
import com.obrovan.test.BottomDialogBuilder;
import com.obrovan.test.ChatPlanBinding;
import com.obrovan.test.ContentView;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LotteryGridAdapter;
import com.obrovan.test.LotteryPlanAdapter;
import com.obrovan.test.BetPlanBody;

import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.List;
import java.util.Locale;

public class ChatPlanActivity extends BaseActivity implements ChatPlanView,
        View.OnClickListener {

    private ChatPlanBinding binding;
    private boolean iflag = false;
    /**
     * Set when a refresh request starts and cleared only in stopRefresh, so repeated
     * pull-to-refresh gestures send at most one request at a time.
     */
    private boolean isRefresh = false;
    /**
     * True while the lottery grid popup is open; back, the name header and every footer button
     * check it so the first tap dismisses the popup rather than acting.
     */
    private boolean isPopupShowing = false;
    private ChatPlanPresenter presenter;
    private LotteryPlanAdapter adapter;
    private BetplanAdapter adapter1;

    private BottomDialog2 gridPopup;

    /**
     * Builds the record list: a vertical list with a thin divider between rows. The
     * pull-to-refresh gesture is routed to requestPlans.
     */
    private void initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener(this::requestPlans);
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LotteryPlanAdapter();

        binding.recycler.setAdapter(adapter);

        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(this);
        builder.setColorRes(R.color.white_e5e5e5);
        builder.setSizeRes(R.dimen.line_recycler_devieder);
        binding.recycler.addItemDecoration(builder.build());
    }

    /**
     * Grid tap handler. An entry whose status is "0" only shows a maintenance toast and leaves the
     * popup open. Any other entry becomes the presenter's selection, its name goes into the
     * header, and the popup is dismissed.
     */
    private void onLotterySelected(int position) {
        if ("0".equals(presenter.getLotteryList().get(position).getStatus())) {
            ToastUtils.show(R.string.betting_maintain, getBaseContext());
        } else {
            iflag = true;
            isPopupShowing = false;
            presenter.setSelectedPosition(position);
            binding.nameText.setText(presenter.getLotteryList().get(position).getLotteryName());
            gridPopup.dismiss();
        }
    }

    private void onPopupDismissed(BottomDialog2 dialog) {
        isPopupShowing = false;
        if (iflag) {
            iflag = false;
        }
    }

    /**
     * With no lotteries loaded or no valid selection (position below 0), the whole lottery list is
     * requested. Otherwise plans are requested for the selected lottery's id. Nothing happens
     * while a previous request is still marked as refreshing.
     */
    private void requestPlans() {
        if (!isRefresh) {
            isRefresh = true;
            if (presenter.getLotteryList().size() == 0 || presenter.getSelectedPosition() < 0) {
                presenter.loadLotteries(true);
            } else {
                presenter.loadPlans(presenter.getLotteryList().get(presenter.getSelectedPosition()).getLotteryId());
            }
        }
    }

    @Override
    public void setTitle(String title) {
        binding.nameText.setText(title);
    }

    private void closePage() {
        // 弹窗显示时只关闭弹窗
        if (isPopupShowing && gridPopup != null) {
            isPopupShowing = false;
            gridPopup.dismiss();
        } else {
            finish();
            // Applied right after finish so the exit uses a fade instead of the default window
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Same popup-first rule as closePage, but it returns RESULT_OK with the id under "type"; for
     * example, the recharge button passes 4 to the caller.
     */
    private void closeWithResult(int id) {
        if (isPopupShowing && gridPopup != null) {
            isPopupShowing = false;
            gridPopup.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", id);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Replaces the plan spinner's adapter on each call. The listener is attached after the
     * adapter, so the spinner's initial selection also triggers a bet-list load.
     */
    @Override
    public void showPlans(List<BetPlan> plans) {
        adapter1 = new BetplanAdapter(this, android.R.layout.simple_spinner_item, plans);
        adapter1.setDropDownViewResource(R.layout.activity_opinion_add_spin_item);

        binding.typeSpinner.setAdapter(adapter1);

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                adapter1.setSelectedIndex(position);
                adapter1.notifyDataSetChanged();

                // Loads only when both the lottery index and the spinner position fall inside
                // their lists. It then stores the plan id in the presenter and requests the bet
                // list for the lottery/plan pair.
                if (presenter.getLotteryList() != null && presenter.getLotteryList().size() > presenter.getSelectedPosition() &&
                        adapter1.getItems() != null && adapter1.getItems().size() > position) {
                    binding.numbersText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", adapter1.getItems().get(position).getBetplanName(), getString(R.string.chat_plan_play_bet)));
                    presenter.setBetplanId(adapter1.getItems().get(position).getLotteryBetplanId());
                    presenter.loadBetList(presenter.getLotteryList().get(presenter.getSelectedPosition()).getLotteryId(),
                            adapter1.getItems().get(position).getLotteryBetplanId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Marks the first plan as selected and, if any plans exist, fills the header with its name
        // followed by the play-bet suffix.
        adapter1.setSelectedIndex(0);
        if (plans != null && plans.size() > 0) {
            binding.numbersText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", plans.get(0).getBetplanName(), getString(R.string.chat_plan_play_bet)));
        }
    }

    /**
     * Every record response ends the refresh state first, so a later pull-to-refresh can send a
     * new request.
     */
    @Override
    public void showRecords(List<BetPlanBody> records) {
        stopRefresh();
        if (adapter != null) {
            adapter.setData(records);
        }
    }

    /**
     * Builds a fresh popup on every call: a three-column grid with 10dp spacing, highlighting the
     * presenter's current selection. It is anchored to the top, with its outer top margin equal to
     * the title bar height so it opens just below the title.
     */
    @Override
    public void showPlanPopup() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, ViewUtils.dpToPx(10, this), false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LotteryGridAdapter gridAdapter = new LotteryGridAdapter();
        gridAdapter.setSelectedPosition(presenter.getSelectedPosition());
        gridAdapter.setOnItemClickListener(this::onLotterySelected);

        gridAdapter.setData(presenter.getLotteryList());
        recyclerView.setAdapter(gridAdapter);

        ContentView gridContent = new ContentView(recyclerView);

        BottomDialogBuilder builder = BottomDialog2.builder(this);
        builder.setContentView(gridContent);
        builder.setGravity(Gravity.TOP);
        builder.setExpanded(false);
        builder.setOnDismissListener(this::onPopupDismissed);
        builder.setMargin(ViewUtils.dpToPx(10, this), 0, ViewUtils.dpToPx(10, this), ViewUtils.dpToPx(12, this));
        builder.setCancelable(true);
        builder.setOuterMargin(0, getResources().getDimensionPixelSize(R.dimen.activity_title), 0, 0);

        gridPopup = builder.build();
        if (gridContent.getContentView() != null && gridContent.getContentView() instanceof GridView) {
            ((GridView) gridContent.getContentView()).setHorizontalSpacing(ViewUtils.dpToPx(12, this));
        }
        // The flag is set only when a dialog was actually built, so the popup-first checks never
        // try to dismiss a missing dialog.
        if (gridPopup != null) {
            isPopupShowing = true;
            gridPopup.show();
        }
    }

    public void stopRefresh() {
        isRefresh = false;
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_chat_plan) {
            closePage();
        } else if (v.getId() == R.id.layout_chat_plan_name) {
            // The name header works as a toggle: a tap while the popup is open closes it,
            // otherwise the presenter is asked to show the picker.
            if (isPopupShowing && gridPopup != null) {
                isPopupShowing = false;
                gridPopup.dismiss();
            } else {
                presenter.showLotteryPicker();
            }
        } else if (v.getId() == R.id.image_chat_plan_explain) {
            // The explanation sheet opens only when the spinner's selected index is inside the
            // plan list and that plan has a non-empty description.
            if (adapter1 != null && adapter1.getItems() != null && adapter1.getItems().size() > adapter1.getSelectedIndex() &&
                    adapter1.getItem(adapter1.getSelectedIndex()) != null &&
                    !TextUtils.isEmpty(adapter1.getItem(adapter1.getSelectedIndex()).getPlanDesc())) {
                PlanExplainFragment planExplain =
                        PlanExplainFragment.newInstance(adapter1.getItem(adapter1.getSelectedIndex()).getPlanDesc());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(planExplain, "tg_chat_plan_explain");
                // Allows the commit even after the activity state has been saved, instead of
                // throwing, at the cost of losing this transaction on restore.
                transaction.commitAllowingStateLoss();
            }
        } else if (v.getId() == R.id.image_chat_room_betting) {
            closeWithResult(1);
        } else if (v.getId() == R.id.image_chat_room_tutorial) {
            closeWithResult(3);
        } else if (v.getId() == R.id.image_chat_room_recharge) {
            closeWithResult(4);
        } else if (v.getId() == R.id.image_chat_room_take_cash) {
            closeWithResult(5);
        }  else if (v.getId() == R.id.image_chat_room_banker) {
            closeWithResult(6);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ChatPlanBinding.inflate(getLayoutInflater())).getRoot());

        binding.backButton.setOnClickListener(this);
        binding.nameLayout.setOnClickListener(this);
        //获取说明
        binding.explainImage.setOnClickListener(this);
        binding.bottomMenu.betButton.setOnClickListener(this);
        binding.bottomMenu.imageChatRoomTutorial.setOnClickListener(this);
        binding.bottomMenu.imageChatRoomRecharge.setOnClickListener(this);
        binding.bottomMenu.imageChatRoomTakeCash.setOnClickListener(this);
        binding.bottomMenu.imageChatRoomBanker.setOnClickListener(this);

        // Runs after the layout is inflated, so it affects only views and resources resolved from
        // the theme later on, such as spinner drop-downs.
        getTheme().applyStyle(R.style.SpinnerStyleAppTheme, true);

        // The presenter is created after the binding exists, because its callbacks write into
        // binding views.
        presenter = new LotteryPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        initRecyclerView();

        // The banker footer button is shown only when the stored configuration enables it.
        ViewUtils.setVisible(binding.bottomMenu.imageChatRoomBanker, AppConfig.BANKER_ENABLED.load(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Teardown callbacks reach the presenter before the superclass, while startup callbacks reach
     * it after, so the presenter runs inside the activity's active window.
     */
    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

}
