/*
 * Lists chat rooms in pages of 150, with a keyword search, a header for one system room, and a
 * join flow. initView asks the presenter for page 1 with an empty keyword, and the presenter
 * answers through showRoomInfo with a total and a loadMore flag that decides whether rooms are
 * appended or replace the list. Scrolling calls loadNextPage, while refresh, search and search
 * cancel start again at page 1. Room clicks and header clicks go through RoomUtil.checkJoin, and
 * the entry paths end in finishWithRoom, which either opens the room or returns it as the result.
 * The loading and loadingMore flags keep requests from overlapping and are cleared when results
 * arrive.
 */
package com.alpha.book.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.common.widget.LoadMoreAdapter;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChatMoreRoomBinding;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.EndlessScrollListener;
import com.obrovan.test.RoomAdapter;
import com.obrovan.test.RoomSwitchCallback;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ChatMoreRoomActivity extends BaseActivity implements ActivityCallback, ChatRoomView, View.OnClickListener {

    private ChatRoomPresenter presenter;
    private RoomAdapter roomAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private ChatMoreRoomBinding binding;
    /**
     * Set only by reloadRooms and cleared by showRoomInfo, showRoomList and the cancel and confirm
     * callbacks. While it is true, pull-to-refresh and reloadRooms do nothing.
     */
    private boolean loading = false;

    // 搜索关键字
    private String keyWord;

    // 当前是否在加载更多
    private boolean loadingMore = false;
    // 已经到头了
    private boolean reachedEnd = false;
    // 当前页面
    private int page = 1;

    /**
     * Filled from the first response that carries system rooms and never replaced afterwards. The
     * room-icon click joins this room and does nothing while it is null.
     */
    private ChatRoomInfo systemRoom;
    private String joinedRoomId;
    /**
     * Id of the room already open, taken from the intent; choosing a room with this id just
     * finishes instead of joining again.
     */
    private String targetId;

    // 是否直接加入房间
    private boolean directJoin;

    /**
     * Always restarts at page 1. The first load asks for 150 rooms with an empty keyword, and
     * loadMore is false.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        page = 1;

        StatusBarUtil.setTransparent(this);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(44.0F, this));
        layoutParams.topToTop = 0;
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        binding.titleBar.setLayoutParams(layoutParams);

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // throttleFirst lets only the first click of each one-second window reach onJoinClicked,
        // so a double tap starts one join check.
        RxView.clicks(binding.ivRoomIcon).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> onJoinClicked(o));

        initList();
        // Must follow initList, since showRoomInfo writes into roomAdapter and loadMoreAdapter.
        presenter.loadRoomList("", page, 150, false);
    }

    private void finishWithRoom(ChatRoomInfo data) {
        // With directJoin the room is opened straight away; otherwise the caller gets RESULT_OK
        // with the room under "data". Both paths finish this activity.
        if (directJoin) {
            RoomUtil.startChatRoomActivity(this, data.getRyChatRoomId(), data);
        } else {
            Intent intent = new Intent();
            Bundle sendData = new Bundle();
            sendData.putParcelable("data", data);
            intent.putExtras(sendData);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    private void initList() {
        binding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        binding.rvRooms.setHasFixedSize(true);
        binding.rvRooms.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column.
        binding.rvRooms.setLayoutManager(new GridLayoutManager(this, 1));
        binding.rvRooms.setNestedScrollingEnabled(false);

        roomAdapter = new RoomAdapter();
        roomAdapter.setOnItemClickListener(this);

        // LoadMoreAdapter wraps roomAdapter with the load_more_item layout; loadNextPage and
        // showRoomInfo toggle it through setLoading.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, roomAdapter);
        binding.rvRooms.setAdapter(loadMoreAdapter);
        EndlessScrollListener scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // loadNextPage repeats this check and also stops once reachedEnd is set.
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        };
        binding.rvRooms.addOnScrollListener(scrollListener);
    }

    private void onRefresh() {
        if (!loading) {
            reloadRooms();
        }
    }

    /**
     * Focus is cleared for any editor action, but only the search action sends a request. That
     * request starts again at page 1.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        binding.etSearch.clearFocus();

        // Other editor actions return false, so the event is not consumed. An empty field searches
        // with keyWord "", the same as the first load.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(this, binding.etSearch);
            if (binding.etSearch.getText().length() == 0) {
                keyWord = "";
            } else {
                keyWord = binding.etSearch.getText().toString();
            }

            // A new search drops the old paging: page goes back to 1 and reachedEnd is cleared, so
            // scrolling can load more of the new results.
            page = 1;
            reachedEnd = false;
            presenter.loadRoomList(keyWord, page, 150, false);
            return true;
        }

        return false;
    }

    private void onJoinClicked(Object o) throws Exception {
        // A speaking-forbidden user gets a toast and no join check, the same guard onItemClick
        // uses.
        if (presenter.isSpeakForbidden()) {
            ToastUtils.show(R.string.chat_not_allow_to_join, this);
            return;
        }
        if (systemRoom != null) {
            // directJoin opens the system room without checkJoin. Otherwise, when it is the room
            // already open (targetId), the activity just finishes.
            if (directJoin) {
                RoomUtil.startChatRoomActivity(this, systemRoom.getRyChatRoomId(), systemRoom);
            } else if (!TextUtils.equals(systemRoom.getRyChatRoomId(), targetId)) {
                RoomUtil.checkJoin(this, getSupportFragmentManager(), systemRoom.getRyChatRoomId(), systemRoom, new RoomSwitchCallback() {
                    @Override
                    public void onEnterFree() {
                        finishWithRoom(systemRoom);
                    }

                    @Override
                    public void onEnterByLevel() {
                        finishWithRoom(systemRoom);
                    }

                    @Override
                    public void onEnterByBalance() {
                        finishWithRoom(systemRoom);
                    }

                    @Override
                    public void onEnterByVip() {
                        finishWithRoom(systemRoom);
                    }

                    @Override
                    public void onPasswordRequired() {
                        // A password room is handed to presenter.checkRoom; the checked room comes
                        // back through onRoomCheckPassed or onRoomCheckFailed.
                        presenter.checkRoom(systemRoom, systemRoom.getRoomId(), systemRoom.getBankLevel(), systemRoom.getRoomName());
                    }

                    @Override
                    public void onCancel() {
                        // loading is cleared first because reloadRooms does nothing while it is
                        // true.
                        loading = false;
                        reloadRooms();
                    }

                    @Override
                    public void onIgnored() { }
                });
            } else {
                finish();
            }
        }
    }

    private void loadNextPage() {
        // For example, page goes from 1 to 2 and the same keyword is requested with loadMore true.
        // The footer shows only if rooms are already listed.
        if (!loadingMore && !reachedEnd) {
            loadingMore = true;
            page++;
            presenter.loadRoomList(keyWord, page, 150, true);
            loadMoreAdapter.setLoading(roomAdapter.getItemCount() > 0);
        }
    }

    /**
     * Resets to page 1 and clears reachedEnd so paging can start again. Requests made here use
     * loadMore=false.
     */
    private void reloadRooms() {
        // Does nothing while a load is running or before the presenter exists.
        if (!loading && presenter != null) {
            page = 1;
            loading = true;
            reachedEnd = false;
            presenter.loadRoomList(keyWord, page, 150, false);
        }
    }

    @Override
    public void onRoomCheckFailed(ChatRoomInfo data) {
        // A failed check still ends in finishWithRoom with the room that was checked.
        finishWithRoom(data);
    }

    @Override
    public void onRoomCheckPassed(final ChatRoomInfo data, String chatRoomId, String chatRoomNo, String roomId) {
        // Confirming in the password dialog reloads the list; onFinish opens or returns the room
        // through finishWithRoom.
        RoomUtil.showCreateRoomDialog(getSupportFragmentManager(), chatRoomId, roomId, new RoomPasswordDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                loading = false;
                reloadRooms();
            }

            @Override
            public void onFinish() {
                finishWithRoom(data);
            }
        });
    }

    /**
     * loadMore is true for load-more requests: it hides the footer and, below, appends rooms. false
     * replaces the whole list.
     */
    @Override
    public void showRoomInfo(int total, ChatRoomListResult data, boolean loadMore) {
        // Both in-flight flags and the refresh spinner are cleared before any branch, so every
        // response ends the current load.
        loading = false;
        loadingMore = false;
        binding.refreshLayout.setRefreshing(false);
        if (loadMore) {
            loadMoreAdapter.setLoading(false);
        }

        // The system-room layout shows only when this response has system rooms. In the else
        // branch the same size test fails, so it is hidden.
        if (data.getSystemChatRooms() != null && data.getSystemChatRooms().size() > 0) {
            ViewUtils.setVisible(binding.layoutSystemRoom, true);
        } else {
            ViewUtils.setVisible(binding.layoutSystemRoom, (systemRoom != null && data.getSystemChatRooms() != null && data.getSystemChatRooms().size() > 0));
        }
        // 到头了
        if (total <= (page + 1 - 1) * 150) {
            // The end test is total <= page * 150. For example, total 320 is not reached at page 2
            // (300) but is reached at page 3 (450), so the next scroll makes no request.
            reachedEnd = true;
        }

        // The header is filled only once. The first system room is stored whatever its type, but
        // only type "0" fills the description, icon, number, name and online count and shows
        // layoutRoomInfo.
        if (systemRoom == null) {
            if (data.getSystemChatRooms() != null) {
                if (data.getSystemChatRooms().size() > 0 ) {
                    ChatRoomInfo item = data.getSystemChatRooms().get(0);
                    systemRoom = data.getSystemChatRooms().get(0);
                    if (item.getType().equals("0")) {
                        showDescription(item.getRoomDesc());

                        ImageLoader.loadImage(binding.ivRoomIcon, item.getRoomIcon(), R.drawable.bg_chat_more_room_default, this);

                        // A fixed Locale keeps the number formatting the same across device
                        // locales.
                        binding.tvRoomNo.setText(String.format(Locale.SIMPLIFIED_CHINESE, (getString(R.string.chat_more_room_no)),
                                item.getRoomNo()));
                        binding.tvRoomName.setText(item.getRoomName());
                        binding.tvOnlineAmount.setText(String.format(Locale.SIMPLIFIED_CHINESE, (getString(R.string.chat_more_room_people_amount)),
                                item.getOnlineAmount()));

                        joinedRoomId = item.getRyChatRoomId();
                        ViewUtils.setVisible(binding.layoutRoomInfo, true);
                    }
                } else if (systemRoom == null) {
                    // With no system rooms yet, the header is hidden and the icon is reset to the
                    // default drawable.
                    ViewUtils.setVisible(binding.layoutRoomInfo, false);
                    binding.ivRoomIcon.setImageResource(R.drawable.bg_chat_more_room_default);
                }
            }
            else {
                ViewUtils.setVisible(binding.layoutRoomInfo, false);
                binding.ivRoomIcon.setImageResource(R.drawable.bg_chat_more_room_default);
            }
        }

        // 房间列表
        if (data.getChatRooms() != null) {
            if (data.getChatRooms().size() > 0) {
                ViewUtils.setVisible(binding.rvRooms, true);
                if (roomAdapter != null) {
                    // Load-more pages are appended; any other response replaces the list.
                    if (loadMore) {
                        roomAdapter.appendData(data.getChatRooms());
                    } else {
                        roomAdapter.setData(data.getChatRooms());
                    }
                }
            } else {
                // 没有数据
                if (roomAdapter.getItemCount() > 0) {
                    // An empty page hides the list whether or not earlier rooms are loaded.
                    ViewUtils.setVisible(binding.rvRooms, false);
                    binding.refreshLayout.setRefreshing(false);
                } else {
                    ViewUtils.setVisible(binding.rvRooms, false);
                    // 没有可进房间，可加入房间有数据，不显示“暂无数据”，没有可进房间没有可加入房间才显示。
                    if (data.getSystemChatRooms() == null || data.getSystemChatRooms().size() == 0) {
                        // The no-data toast shows only when both room lists are empty.
                        ToastUtils.show(R.string.no_data_respond, this);
                    }
                }
            }
        } else {
            // 没有数据
            ViewUtils.setVisible(binding.rvRooms, false);
            if (data.getSystemChatRooms() == null || data.getSystemChatRooms().size() == 0) {
                ToastUtils.show(R.string.no_data_respond, this);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The forbidden check runs before the open-room check, so a forbidden user sees the toast
        // even for the current room.
        if (roomAdapter.getItem(position) != null) {
            if (presenter.isSpeakForbidden()) {
                ToastUtils.show(R.string.chat_not_allow_to_join, this);
                return;
            }
            ChatRoomInfo room = roomAdapter.getItem(position);
            // finish() here is followed by a return, so the join check below is skipped for the
            // room already open.
            if (roomAdapter.getItem(position).getRyChatRoomId().equals(targetId)){
                // 当前已在热聊
                finish();
                return;
            }
            // Same callbacks as the system-room join: the four entry results finish with this
            // room, a password goes to checkRoom, and cancel reloads the list.
            RoomUtil.checkJoin(this, getSupportFragmentManager(), room.getRyChatRoomId(), room, new RoomSwitchCallback() {
                @Override
                public void onEnterFree() {
                    finishWithRoom(room);
                }

                @Override
                public void onEnterByLevel() {
                    finishWithRoom(room);
                }

                @Override
                public void onEnterByBalance() {
                    finishWithRoom(room);
                }

                @Override
                public void onEnterByVip() {
                    finishWithRoom(room);
                }

                @Override
                public void onPasswordRequired() {
                    presenter.checkRoom(room, room.getRoomId(), room.getBankLevel(), room.getRoomName());
                }

                @Override
                public void onCancel() {
                    loading = false;
                    reloadRooms();
                }

                @Override
                public void onIgnored() { }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden before finish, since the search field may hold focus.
        if (id == R.id.tv_back) {
            KeyboardUtils.hideKeyboard(this, binding.etSearch);
            finish();
        } else if (id == R.id.v_search
                || id ==R.id.tv_search) {
            // 搜索
            findViewById(R.id.tv_search).setVisibility(View.GONE);
            // Swaps the search button for the search field, then focuses it and opens the
            // keyboard.
            findViewById(R.id.v_search).setVisibility(View.GONE);
            findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
            binding.etSearch.requestFocus();

            KeyboardUtils.showKeyboard(this, binding.etSearch);
        } else if (id == R.id.tv_search_cancel) {
            // 取消搜索
            findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
            findViewById(R.id.v_search).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_search).setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this, binding.etSearch);
            // Cancel reloads page 1 with an empty keyword only when text was entered. The field is
            // cleared after this check, because clearing it first would skip the reload.
            if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                keyWord = "";
                page = 1;
                reachedEnd = false;
                presenter.loadRoomList("", page, 150, false);
            }
            binding.etSearch.getText().clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatMoreRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(this);
        binding.vSearch.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.tvSearchCancel.setOnClickListener(this);
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("targetId");
            // The boolean extra "type" sets directJoin. It defaults to false, in which case the
            // chosen room is returned as the result.
            directJoin = getIntent().getBooleanExtra("type", false);
        }

        presenter = new ChatRoomPresenterImpl(this, this);
        // The presenter must exist before initView, which requests the first page through it.
        presenter.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // The description text is cleared and its marquee stopped before the adapter is released
        // and super runs.
        binding.tvRoomDesc.setText("");
        binding.tvRoomDesc.stopMarquee();
        roomAdapter.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter is paused and stopped before super, and started and resumed after it.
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
    public void showRoomList(ChatRoomListResult data, int cid, int cnt, boolean isCheckRequired) {
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        // This result only ends the load and shows the adapter's empty state. The system-room
        // layout is hidden when a system room was stored.
        roomAdapter.showEmptyState();

        if (systemRoom != null) {
            ViewUtils.setVisible(binding.layoutSystemRoom, false);
        }
    }

    public void showDescription(String description) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(description)) {
            // Nine spaces pad each side of the description. It is decoded as HTML twice: the first
            // pass turns escaped markup into text and the second parses that text, and
            // builder.toString() then sets plain text.
            builder.append("         ");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.append(Html.fromHtml(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.append(Html.fromHtml(Html.fromHtml(description).toString()));
            }

            builder.append("         ");
        }

        // An empty description sets no text and starts no marquee, so earlier text stays.
        if (!TextUtils.isEmpty(builder) ) {
            binding.tvRoomDesc.setText(builder.toString());
            binding.tvRoomDesc.startMarquee();
        }
    }
}
