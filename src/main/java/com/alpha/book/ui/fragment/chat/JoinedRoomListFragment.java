/*
 * Shows the joined rooms in an EnvelopeAdapter list with pull-to-refresh, fed by the
 * ChatRoomPresenter built in initView. The presenter reports back through setStorageItems and the
 * ChatResultView2 callbacks. A load sets the loading flag and calls the presenter's
 * showEmptyState; setStorageItems then clears the flag and fills the list or adds an empty
 * placeholder. Row taps reach onItemClick through the adapter listener and branch on envelope
 * type: a join check, or a token-gated envelope-room check. Each branch ends in a screen started
 * for a result, and onActivityResult then reloads or calls hideEmptyState depending on the request
 * code.
 */
package com.alpha.book.ui.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.origin.storage.ChatRoom;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.EnvelopeAdapter;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListBinding;
import com.obrovan.test.RedEnvelopeChatInfo;
import com.obrovan.test.ChatEnterListener;
import com.obrovan.test.RoomSwitchCallback;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chat rooms the user has joined. Clicking a room goes either straight to a switch
 * dialog or through the red-envelope room entry check first, depending on its envelope type.
 */
public class JoinedRoomListFragment extends BaseBindingFragment<ChatRoomListBinding> implements ChatResultView2, ActivityCallback {
    /**
     * Request code for every chat room screen started from here. A successful return reloads the
     * rooms.
     */
    private static final int REQUEST_CHAT = 1;
    /**
     * Request code for every envelope-room screen. A successful return calls hideEmptyState
     * instead of reloading.
     */
    private static final int REQUEST_PAYMENT = 2;

    /**
     * Set by loadRooms. refreshRooms and loadRooms both return early while it is true.
     */
    private boolean loading = false;
    /**
     * Created in setupRecyclerView and null before initView, which is why the click path checks
     * it.
     */
    private EnvelopeAdapter adapter;
    /**
     * Declared as ChatStateView but holds the ChatRoomPresenter built in initView. onDestroyView
     * hands it onDestroy.
     */
    private ChatStateView presenter;

    public static JoinedRoomListFragment newInstance() {
        Bundle args = new Bundle();
        JoinedRoomListFragment fragment = new JoinedRoomListFragment();
        // The arguments bundle is empty, and nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The loading flag stops overlapping loads. It is cleared only in setStorageItems.
     */
    private void loadRooms() {
        // A second load while one is pending stops here, so repeated pulls or a result reload
        // cannot stack requests.
        if (loading) return;
        // Before initView there is no presenter. Returning before the flag is set lets a later
        // load still run.
        if (presenter == null) return;
        loading = true;
        // showEmptyState is the call this fragment uses to start a load; the rooms come back
        // through setStorageItems.
        presenter.showEmptyState();
    }

    /**
     * Every way into the red-envelope room goes through the same result request, so
     * onActivityResult handles them all the same way.
     */
    private void openPayDialog(int position) {
        // Hands RoomUtil.checkEnterRoom the position, the row's envelope type and the row
        // converted to chat info. It answers through one of these callbacks.
        RoomUtil.checkEnterRoom(requireActivity(), getChildFragmentManager(),
                position, adapter.getItem(position).getEnvelopeType(), RoomUtil.toChatInfo(adapter.getItem(position)), new ChatEnterListener() {
                    @Override
                    public void onPasswordPassed(int selection, String tag, RedEnvelopeChatInfo params) {
                        // The four entry outcomes differ only in which callback fires. Each
                        // forwards selection, tag and params unchanged under REQUEST_PAYMENT.
                        RoomUtil.startRedEnvelopeForResult(JoinedRoomListFragment.this, REQUEST_PAYMENT, selection, tag, params);
                    }

                    @Override
                    public void onLevelRestricted(int selection, String tag, RedEnvelopeChatInfo params) {
                        RoomUtil.startRedEnvelopeForResult(JoinedRoomListFragment.this, REQUEST_PAYMENT, selection, tag, params);
                    }

                    @Override
                    public void onPasswordRequired(int selection, String tag, RedEnvelopeChatInfo params) {
                        RoomUtil.startRedEnvelopeForResult(JoinedRoomListFragment.this, REQUEST_PAYMENT, selection, tag, params);
                    }

                    @Override
                    public void onEnterOpenRoom(int selection, String tag, RedEnvelopeChatInfo params) {
                        RoomUtil.startRedEnvelopeForResult(JoinedRoomListFragment.this, REQUEST_PAYMENT, selection, tag, params);
                    }

                    // No screen opens for a shown password dialog or a denied entry, and the list
                    // stays as it is.
                    @Override
                    public void onPasswordDialogShown(int selection) {

                    }

                    @Override
                    public void onEnterDenied(int selection) {

                    }
                });
    }

    @Override
    public ChatRoomListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Not attached here; the fragment framework attaches the returned root.
        return ChatRoomListBinding.inflate(inflater, container, false);
    }

    @Override
    public void showResult(int selection, String tag, ChatRoomInfo info) {
        // The room is opened only after the password dialog finishes. onConfirm does nothing.
        RoomUtil.showCreateRoomDialog(getChildFragmentManager(), info.getRoomId(), info.getRoomName(), new RoomPasswordDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onFinish() {
                // The selection and tag the presenter passed in are forwarded, so the chat
                // screen's result comes back under REQUEST_CHAT.
                RoomUtil.startChatRoomForResult(JoinedRoomListFragment.this, REQUEST_CHAT, selection, tag, info);
            }
        });
    }

    /**
     * Passes the stored user name to the presenter's showError. Before initView this does nothing.
     */
    public void showErrorState() {
        if (presenter != null) {
            presenter.showError(AppConfig.USER_NAME.get(requireContext()));
        }
    }

    /**
     * Used after a successful envelope-room return. It only delegates to the presenter.
     */
    public void hideEmptyState() {
        if (presenter != null) {
            presenter.hideEmptyState();
        }
    }

    @Override
    public void showFailure(int selection, String tag, ChatRoomInfo info) {
        // Unlike showResult, this opens the chat room directly, with no password dialog.
        RoomUtil.startChatRoomForResult(this, REQUEST_CHAT, selection, tag, info);
    }

    @Override
    public void setStorageItems(List<ChatRoom> roomList) {
        // Results that come after the fragment is detached are ignored, because binding and the
        // context may not be valid then.
        if (!isAdded()) return;
        // Clearing the flag here lets the next pull or result reload start a new request.
        loading = false;
        // Stops the spinner whether or not this load came from a pull.
        binding.refreshLayout.setRefreshing(false);
        // The empty placeholder is cleared each time, so repeated empty results do not stack up
        // more than one.
        binding.container.removeAllViews();
        // A null list and an empty list are shown the same way: the adapter gets a fresh empty
        // list and the placeholder is added. For example, 0 rooms gives one placeholder; 3 rooms
        // gives 3 rows and none.
        if (roomList != null && roomList.size() > 0) {
            if (adapter != null) {
                // The adapter is created in initView before any load, so it is normally set here.
                // If it is null, the rooms are not shown.
                adapter.setData(roomList);
            }
        } else {
            if (adapter != null) {
                adapter.setData(new ArrayList<>());
            }
            binding.container.addView(createEmptyView());
        }
    }

    @Override
    public void initView() {
        // The presenter has to exist before the list is set up and before the first request.
        presenter = new ChatRoomPresenter(this.requireContext(), this);
        setupRecyclerView();
        // Starts the first load directly, without loadRooms, so the loading flag is not set by
        // this call. hideEmptyState follows at once.
        presenter.showEmptyState();
        presenter.hideEmptyState();
    }

    /**
     * Built anew each time setStorageItems finds no rooms. It is a centred column with the IM
     * kit's empty-list image and a grey 14dp hint.
     */
    private View createEmptyView() {
        LinearLayout parent = new LinearLayout(requireActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        parent.setLayoutParams(params);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(requireActivity());
        image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The image's accessibility label is the app name.
        image.setContentDescription(getString(R.string.app_name));
        image.setImageResource(io.rong.imkit.R.drawable.rc_conversation_list_empty);
        parent.addView(image);
        TextView tips = new TextView(requireActivity());
        tips.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tips.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black_999999));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
        tips.setText(R.string.chat_no_recent_join_room);
        parent.addView(tips);
        return parent;
    }

    private void setupRecyclerView() {
        // Pull-to-refresh goes through the same loading guard as every other load.
        binding.refreshLayout.setOnRefreshListener(this::refreshRooms);
        // Changes to the rows do not make the RecyclerView measure itself again.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new EnvelopeAdapter();
        // The fragment itself is the listener, so row taps land in its onItemClick override.
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void refreshRooms() {
        // loadRooms checks the flag again; either check alone stops a second request.
        if (loading) return;
        loadRooms();
    }

    @Override
    public void onItemClick(int position) {
        // Stale or out-of-range positions are ignored, for example after the list has changed
        // under a pending click.
        if (adapter == null || adapter.getItemCount() <= position || position <= -1) return;
        // Envelope type "-1" means a room that can be entered with no payment. Types "01" and "02"
        // need login, a free-trial check and the entry check first. Any other type does nothing.
        if ("-1".equals(adapter.getItem(position).getEnvelopeType())) {
            // presenter is set here, because the adapter only exists after initView created the
            // presenter. When isEmpty is true, a not-allowed toast replaces the join check.
            if (presenter.isEmpty()) {
                ToastUtils.show(R.string.chat_not_allow_to_join, requireActivity());
                return;
            }
            // Passes the row's Rong chat id and the row converted to room info. The callbacks call
            // adapter.getItem(position) again when they fire, so they use whichever row sits at
            // that position then.
            RoomUtil.checkJoin(requireActivity(), getChildFragmentManager(),
                    adapter.getItem(position).getRongChatId(), RoomUtil.toRoomInfo(adapter.getItem(position)), new RoomSwitchCallback() {
                        @Override
                        public void onEnterFree() {
                            // Free, level, balance and VIP entry all start the chat screen under
                            // REQUEST_CHAT with the same arguments.
                            RoomUtil.startChatRoomForResult(JoinedRoomListFragment.this, REQUEST_CHAT, position, adapter.getItem(position).getRongChatId(), RoomUtil.toRoomInfo(adapter.getItem(position)));
                        }

                        @Override
                        public void onEnterByLevel() {
                            RoomUtil.startChatRoomForResult(JoinedRoomListFragment.this, REQUEST_CHAT, position, adapter.getItem(position).getRongChatId(),  RoomUtil.toRoomInfo(adapter.getItem(position)));
                        }

                        @Override
                        public void onPasswordRequired() {
                            // A password room is not opened here. The same position, id and room
                            // info go to the presenter instead.
                            presenter.updateMessage(position, adapter.getItem(position).getRongChatId(),  RoomUtil.toRoomInfo(adapter.getItem(position)));
                        }

                        // A cancelled or ignored check leaves the list as it is.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onEnterByBalance() {
                            RoomUtil.startChatRoomForResult(JoinedRoomListFragment.this, REQUEST_CHAT, position, adapter.getItem(position).getRongChatId(),  RoomUtil.toRoomInfo(adapter.getItem(position)));
                        }

                        @Override
                        public void onEnterByVip() {
                            RoomUtil.startChatRoomForResult(JoinedRoomListFragment.this, REQUEST_CHAT, position, adapter.getItem(position).getRongChatId(),  RoomUtil.toRoomInfo(adapter.getItem(position)));
                        }

                        @Override
                        public void onIgnored() {

                        }
                    });
        } else if ("01".equals(adapter.getItem(position).getEnvelopeType()) || "02".equals(adapter.getItem(position).getEnvelopeType())) {
            // This branch checks the stored token, not the user id. With no token the user is sent
            // to log in.
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
                // When the trial limit flag is set, only a toast is shown and no entry check runs.
                if (!AppConfig.TRIAL_LIMIT_REACHED.load(requireContext())) {
                    openPayDialog(position);
                } else {
                    ToastUtils.show(R.string.please_free_trial_limit, requireContext());
                }
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only a successful chat return reloads the
        // rooms, and only a successful envelope-room return syncs them.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CHAT:
                // A returning chat screen reloads the rooms, subject to the loading guard.
                loadRooms();
                break;
            case REQUEST_PAYMENT:
                hideEmptyState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is set only in initView, so it can still be null if the view was torn down
        // before that.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
