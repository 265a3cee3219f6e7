/*
 * Full-screen white dialog that lists paged video items from a presenter and offers tool buttons
 * that report a numeric code to a listener and then close. initView wires the buttons, creates a
 * ChatToolPresenterImpl with this dialog as its callback, sets up the list and asks for page 1
 * with 20 rows. Pull-to-refresh restarts paging, and scrolling to the end asks for the next page
 * in append mode. Every answer comes back through onRoomsLoaded, which clears the in-flight flags,
 * updates the end-of-data state, and then replaces or appends the rows. onDestroyView releases the
 * presenter.
 */
package com.alpha.book.ui.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.ChatToolAdapter;
import com.obrovan.test.ChatToolBinding;
import com.obrovan.test.ChatVideo;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.EndlessScrollListener;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.List;

public class ChatToolDialog extends BaseDialogFragment<ChatToolBinding> implements RoomListCallback, ActivityCallback, View.OnClickListener {
    /**
     * 1-based page number sent to the presenter. It is raised before each load-more and lowered
     * again when that load returns no rows.
     */
    private int page = 1;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * These three flags stop overlapping requests. refreshing blocks a second refresh, loadingMore
     * blocks a second next-page request, and noMoreData stops paging once the server total is
     * reached.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMoreData = false;
    private OnToolClickListener toolClickListener;
    private ChatToolAdapter listAdapter;
    /**
     * Created in initView, so every path that calls it must run after initView.
     */
    private PlayItemCallback presenter;

    /**
     * Starts the activity from the host activity, copies extras only when some are given, and
     * plays the slide transition.
     */
    private void startActivityWithExtras(Class<? extends Activity> clz,
                                         Bundle extras) {
        Intent intent = new Intent(requireActivity(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }

    /**
     * Asks for the next page in append mode. page is raised first so that onRoomsLoaded can work
     * out how many rows should be loaded so far.
     */
    private void loadNextPage() {
        if (loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        page += 1;
        presenter.onItemChecked(page, 20, true);
        // The footer spinner is shown only when rows exist above it. On an empty list it stays
        // hidden.
        loadMoreAdapter.setLoading(listAdapter.getItemCount() > 0);
    }

    /**
     * Creates the dialog with an empty argument bundle. This class reads none of its arguments.
     */
    public static ChatToolDialog newInstance() {
        Bundle args = new Bundle();
        ChatToolDialog fragment = new ChatToolDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ChatToolBinding createBinding(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup container) {
        return ChatToolBinding.inflate(inflater, container, false);
    }

    public void setOnToolClickListener(OnToolClickListener onToolClickListener) {
        this.toolClickListener = onToolClickListener;
    }

    /**
     * Restarts from page 1 and clears the end flag. The rows are replaced only when the non-append
     * result arrives, not here.
     */
    private void refreshData() {
        if (refreshing) {
            return;
        }
        page = 1;
        noMoreData = false;
        refreshing = true;
        presenter.onItemChecked(page, 20, false);
    }

    /**
     * Wraps the list adapter in a LoadMoreAdapter so a footer row can show a spinner. It then
     * connects pull-to-refresh and end-of-scroll to the two loading paths.
     */
    private void setupRecyclerView() {
        page = 1;
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new ChatToolAdapter();
        listAdapter.setOnItemClickListener(this);
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, listAdapter);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        binding.recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireActivity()).setColorRes(R.color.transparent).setLeftMarginRes(R.dimen.home_hot_margin_left).build());
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener() {

            @Override
            public void onLoadMore() {
                // loadNextPage repeats this check, so this test only saves the call.
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Ignores a pull while a refresh is running. refreshData makes the same check again.
     */
    private void onRefresh() {
        if (refreshing) {
            return;
        }
        refreshData();
    }

    /**
     * The presenter calls this on success, on empty results and on failure, so the flags and the
     * refresh spinner are cleared first in every case.
     */
    @Override
    public void onRoomsLoaded(int totalCount, List<ChatVideo> list, boolean isLoadingMore) {
        refreshing = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (isLoadingMore) {
            loadMoreAdapter.setLoading(false);
        }
        // With 20 rows per page, once page 3 has loaded accumulated is 60. A total of 55 sets
        // noMoreData, and later scrolls stop paging. An empty load-more instead steps page back,
        // so the next scroll asks for the same page again.
        int accumulated = page * 20;
        if (isLoadingMore && list.size() == 0) {
            page -= 1;
        } else if (totalCount <= accumulated) {
            noMoreData = true;
        }
        // Only an empty refresh shows this toast. An empty load-more just steps the page back.
        if (list.size() == 0 && !isLoadingMore) {
            ToastUtils.show(R.string.no_data_respond, requireContext());
        }
        // A refresh replaces the rows and a load-more appends them.
        if (listAdapter != null) {
            if (isLoadingMore) {
                listAdapter.addData(list);
            } else {
                listAdapter.setData(list);
            }
        }
    }

    /**
     * The presenter is created before the list is set up and before the first non-append request
     * for page 1 is sent.
     */
    @Override
    public void initView() {
        binding.tutorialClose.setOnClickListener(this);
        binding.tutorialClose.setOnClickListener(this);
        binding.toolsLayout.bettingButton.setOnClickListener(this);
        binding.toolsLayout.planningButton.setOnClickListener(this);
        binding.toolsLayout.rechargeButton.setOnClickListener(this);
        binding.toolsLayout.takeCashButton.setOnClickListener(this);
        binding.toolsLayout.bankerButton.setOnClickListener(this);
        binding.toolsLayout.bannerView.setOnClickListener(this);
        presenter = new ChatToolPresenterImpl(requireContext(), this);
        // The banner is visible only when the stored feature switch is on.
        ViewUtils.setVisible(binding.toolsLayout.bannerView, AppConfig.FEATURE_SWITCH.load(requireContext()));
        setupRecyclerView();
        // This first load does not set refreshing, so a pull during it is not blocked.
        presenter.onItemChecked(page, 20, false);
    }


    /**
     * Opens the item's resource URL in the web view under the tutorial title, or shows a no-video
     * toast when the URL is empty. Positions at or past the item count are ignored.
     */
    @Override
    public void onItemClick(int position) {
        if (listAdapter != null && listAdapter.getItemCount() > position) {
            if (!TextUtils.isEmpty(listAdapter.getItem(position).getResourceUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.chat_tutorial));
                bundle.putString("url", listAdapter.getItem(position).getResourceUrl());
                startActivityWithExtras(CommonWebViewActivity.class, bundle);
            } else {
                ToastUtils.show(R.string.no_video, requireContext());
            }

        }
    }

    /**
     * Once the dialog window exists, it is sized to fill the screen and given a white background.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The betting, planning, recharge, take-cash and banker ids pass codes 1, 2, 4, 5 and 6 to the
     * listener, then close the dialog. The dialog closes even when no listener is set. The close
     * id only dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_chat_tutorial_close) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.image_chat_room_betting) {
            if (toolClickListener != null) {
                toolClickListener.onToolSelected(1);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.image_chat_room_planning) {
            if (toolClickListener != null) {
                toolClickListener.onToolSelected(2);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.image_chat_room_recharge) {
            if (toolClickListener != null) {
                toolClickListener.onToolSelected(4);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.image_chat_room_take_cash) {
            if (toolClickListener != null) {
                toolClickListener.onToolSelected(5);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.image_chat_room_banker) {
            if (toolClickListener != null) {
                toolClickListener.onToolSelected(6);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Releasing the presenter cancels requests still pending and drops its reference to this
     * dialog, so no result reaches the destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Receives the numeric tool code chosen in onClick.
     */
    public interface OnToolClickListener {
        void onToolSelected(int item);
    }
}
