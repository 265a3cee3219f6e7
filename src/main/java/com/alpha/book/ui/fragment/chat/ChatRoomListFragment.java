/*
 * Lists chat rooms twenty at a time and opens one when it is tapped. ChatRoomPresenter2 does the
 * loading, and its answers arrive in onRoomsLoaded or onRoomsFailed, where a true refresh flag
 * marks an appended page and false marks a first page. The rooms list holds the rows handed to the
 * adapter and is rebuilt from empty on each first page. A first system room of type "0" goes in
 * ahead of the ordinary rooms. Rooms open for a result with request code 1, and a successful
 * return reloads the first page.
 */
package com.alpha.book.ui.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.ChatRoomAdapter;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListBinding;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.ChatRoomListView;

import com.obrovan.test.LoadMoreScrollListener;
import com.obrovan.test.RoomSwitchCallback;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;

/**
 * 聊天室列表
 */
public class ChatRoomListFragment extends BaseBindingFragment<ChatRoomListBinding> implements ChatRoomListView,
        ActivityCallback {

    /**
     * Page last asked for, counted from 1. onRoomsLoaded compares the total with page * 20 to
     * decide noMoreData.
     */
    private int page = 1;

    /**
     * 是否下拉刷新中
     */
    private boolean refreshing = false;

    /**
     * 是否上拉加载更多中
     */
    private boolean loadingMore = false;

    /**
     * 是否没有更多数据
     */
    private boolean noMoreData = false;

    private ChatRoomAdapter chatRoomAdapter;
    /**
     * Wraps chatRoomAdapter with the load_more_item layout, and setLoading on it toggles the
     * loading row.
     */
    private LoadMoreAdapter adapter;
    /**
     * Rows built up across pages. A first page passes it whole to setData, and later pages pass
     * only their new rows to addData.
     */
    private final ArrayList<ChatRoomInfo> rooms = new ArrayList<>();
    private ChatRoomPresenter2 presenter;

    private void initRecyclerView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));//设置布局管理器
        chatRoomAdapter = new ChatRoomAdapter();
        adapter = new LoadMoreAdapter(R.layout.load_more_item, chatRoomAdapter);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
        // Row taps come back to this fragment's callback methods, such as onItemClick.
        chatRoomAdapter.setClickListener(this);
    }

    /**
     * Pulls during a first-page load are ignored, and onRefreshComplete clears the flag when that
     * load answers.
     */
    private void onPullRefresh() {
        if (refreshing) {
            return;
        }

        loadFirstPage();
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // Nothing happens while a page is in flight, while the first page reloads or after a
        // response has shown the last page.
        if (loadingMore || refreshing || noMoreData) {
            return;
        }

        loadingMore = true;
        ++page;
        // true marks an appended page, which onRoomsLoaded accepts only while loadingMore is still
        // set.
        presenter.loadChatRooms(page, 20, true);
        // The loading row is turned on only when rows already exist.
        boolean result = chatRoomAdapter.getItemCount() > 0;
        adapter.setLoading(result);
    }

    public static ChatRoomListFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadFirstPage() {
        if (refreshing || presenter == null) {
            return;
        }

        // Only the rows list is emptied here. The adapter keeps its rows until a first page with
        // rooms arrives and setData replaces them.
        rooms.clear();
        page = 1;
        refreshing = true;
        noMoreData = false;
        // A load-more still in flight ends here; its late page is dropped when it arrives.
        loadingMore = false;
        adapter.setLoading(false);
        presenter.loadChatRooms(1, 20, false);
        presenter.refreshRoomState();
    }

    @Override
    public void onJoinRoom(int position, String ryChatRoomId, ChatRoomInfo chatRoomInfo) {
        // Request code 1 is the code onActivityResult watches to reload the list.
        RoomUtil.startChatRoomForResult(this, 1, position, ryChatRoomId,
                chatRoomInfo);
    }

    @Override
    public void onRoomClick(final int position, final String ryChatRoomId, final ChatRoomInfo chatRoomInfo) {
        // onConfirm does nothing, so the room opens only from onFinish.
        RoomUtil.showCreateRoomDialog(getChildFragmentManager(), chatRoomInfo.getRoomId(), chatRoomInfo.getRoomName(), new RoomPasswordDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onFinish() {
                RoomUtil.startChatRoomForResult(ChatRoomListFragment.this, 1, position,
                        ryChatRoomId, chatRoomInfo);
            }
        });
    }

    /**
     * Ends only the pull-to-refresh state, and callers clear loadingMore themselves.
     */
    @Override
    public void onRefreshComplete() {
        refreshing = false;
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public ChatRoomListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatRoomListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            getArguments().getBoolean("type");
        }

        presenter = new ChatRoomPresenter2(requireActivity(), this);
        initRecyclerView();
        // The first load goes straight to the presenter. It sets the refreshing flag, so a pull
        // during it starts no second first-page load.
        refreshing = true;
        presenter.loadChatRooms(page, 20, false);
        presenter.refreshRoomState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            loadFirstPage();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Unlike loadFirstPage, it empties the adapter at once, so no old rows stay visible while the
     * reload runs. It also asks through reloadChatRooms instead of loadChatRooms.
     */
    public void resetAndReload() {
        if (refreshing || presenter == null) {
            return;
        }
        rooms.clear();
        chatRoomAdapter.clear();
        page = 1;
        refreshing = true;
        noMoreData = false;
        // A load-more still in flight ends here; its late page is dropped when it arrives.
        loadingMore = false;
        adapter.setLoading(false);
        presenter.reloadChatRooms(1, 20, false,
                false);
        presenter.refreshRoomState();
    }

    public void reloadRooms() {
        if (presenter == null) {
            return;
        }
        loadFirstPage();
        // applySpeakStatus runs even when loadFirstPage returns early because a first-page load is
        // already running.
        presenter.applySpeakStatus(AppConfig.SPEAK_STATE.get(requireContext()));
    }

    @Override
    public void onRoomsLoaded(int total, ChatRoomListResult chatRoomListResponse, boolean refresh) {
        // An appended page that arrives with no load-more in flight was asked before page went
        // back to 1, so it is dropped. Any other response ends both the pull-to-refresh and the
        // load-more state.
        if (refresh && !loadingMore) {
            return;
        }
        onRefreshComplete();
        loadingMore = false;
        if (refresh) {
            adapter.setLoading(false);
        }

        // Example: a total of 45 on page 2 gives 45 > 40, so paging continues. On page 3, 45 <= 60
        // stops it.
        if (total <= page * 20) {
            noMoreData = true;
        }
        if (chatRoomListResponse.getSystemChatRooms() != null && !chatRoomListResponse.getSystemChatRooms().isEmpty()) {
            // Only the first system room is looked at, and it is shown only when its type is "0".
            ChatRoomInfo systemChatRoomInfo = chatRoomListResponse.getSystemChatRooms().get(0);
            if (systemChatRoomInfo.getType().equals("0")) {
                ViewUtils.setVisible(binding.recyclerView, true);
                rooms.add(systemChatRoomInfo);
                // With no ordinary rooms on this page, nothing below touches the adapter, so the
                // system room is pushed here.
                if (chatRoomListResponse.getChatRooms() == null || chatRoomListResponse.getChatRooms().isEmpty()) {
                    chatRoomAdapter.setData(rooms);
                }
            }
        }

        if (chatRoomListResponse.getChatRooms() != null) {
            if (!chatRoomListResponse.getChatRooms().isEmpty()) {
                ViewUtils.setVisible(binding.recyclerView, true);
                if (chatRoomAdapter != null) {
                    // An appended page adds only its new rows to the adapter. A first page hands
                    // over the whole rows list, system room included.
                    if (refresh) {
                        rooms.addAll(chatRoomListResponse.getChatRooms());
                        chatRoomAdapter.addData(chatRoomListResponse.getChatRooms());
                    } else {
                        rooms.addAll(chatRoomListResponse.getChatRooms());
                        chatRoomAdapter.setData(rooms);
                    }
                }
            } else {
                // A page with no rooms of either kind hides the list and shows the no_data_respond
                // toast, for appended pages as well as first pages.
                if (chatRoomListResponse.getSystemChatRooms() == null || chatRoomListResponse.getSystemChatRooms().isEmpty()) {
                    ViewUtils.setVisible(binding.recyclerView, false);
                    ToastUtils.show(R.string.no_data_respond, requireActivity());
                }
            }
        } else {
            if (chatRoomListResponse.getSystemChatRooms() == null || chatRoomListResponse.getSystemChatRooms().isEmpty()) {
                ViewUtils.setVisible(binding.recyclerView, false);
                ToastUtils.show(R.string.no_data_respond, requireActivity());
            }
        }


    }

    @Override
    public void onRoomsFailed(ChatRoomListResult response, int total, int page, boolean refresh) {
        // A failed appended page asked before page went back to 1 changes nothing.
        if (refresh && !loadingMore) {
            return;
        }
        onRefreshComplete();
        loadingMore = false;
        // A failed next page keeps the rows shown and goes back to the page before it, so the
        // next scroll asks for it again. A failed first page clears everything shown.
        if (refresh) {
            adapter.setLoading(false);
            this.page = page - 1;
            return;
        }
        rooms.clear();
        chatRoomAdapter.clear();
    }

    @Override
    public void onItemClick(final int position) {
        // Positions at or past the adapter's item count are ignored.
        if (chatRoomAdapter == null || chatRoomAdapter.getItemCount() <= position) {
            return;
        }
        // When the presenter reports joining as forbidden, only a toast is shown.
        if (presenter.isJoinForbidden()) {
            ToastUtils.show(R.string.chat_not_allow_to_join,
                    requireActivity());
            return;
        }

        // checkJoin decides how the room may be entered and answers through one of the callbacks
        // below.
        RoomUtil.checkJoin(requireActivity(), getChildFragmentManager(), chatRoomAdapter.getItem(position).getRyChatRoomId(),
                chatRoomAdapter.getItem(position), new RoomSwitchCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEnterFree() {
                        // The free, level, balance and VIP paths all open the room the same way,
                        // with request code 1.
                        RoomUtil.startChatRoomForResult(ChatRoomListFragment.this, 1, position,
                                chatRoomAdapter.getItem(position).getRyChatRoomId(),
                                chatRoomAdapter.getItem(position));
                    }

                    @Override
                    public void onEnterByLevel() {

                        RoomUtil.startChatRoomForResult(ChatRoomListFragment.this, 1, position,
                                chatRoomAdapter.getItem(position).getRyChatRoomId(),
                                chatRoomAdapter.getItem(position));
                    }

                    @Override
                    public void onEnterByBalance() {
                        RoomUtil.startChatRoomForResult(ChatRoomListFragment.this, 1, position,
                                chatRoomAdapter.getItem(position).getRyChatRoomId(),
                                chatRoomAdapter.getItem(position));
                    }

                    @Override
                    public void onEnterByVip() {
                        RoomUtil.startChatRoomForResult(ChatRoomListFragment.this, 1, position,
                                chatRoomAdapter.getItem(position).getRyChatRoomId(),
                                chatRoomAdapter.getItem(position));
                    }

                    @Override
                    public void onPasswordRequired() {
                        // A password room goes to the presenter's joinRoom instead of opening
                        // directly.
                        presenter.joinRoom(position, chatRoomAdapter.getItem(position).getRyChatRoomId(),
                                chatRoomAdapter.getItem(position));
                    }

                    @Override
                    public void onIgnored() {

                    }
                });
    }
}
