/*
 * Fetches the chat rooms from the API on an IO thread and keeps them in the rooms list, which the
 * inner RoomAdapter reads directly. initView installs the adapter and pull-to-refresh, then does
 * the first load. Every load outcome (no user, success or failure) ends in showRooms, which stops
 * the refresh spinner and redraws the list. A tapped row goes through RoomUtil.checkJoin, and
 * every entry outcome opens the same chat room activity; a password room opens only after its
 * dialog finishes. Pending requests are held in a CompositeDisposable that is cleared with the
 * view.
 */
package com.alpha.book.ui.fragment.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.StringRes;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.HomeChatRoomsBinding;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomSwitchCallback;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.UserBettingQuery;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat tab's first page: the lottery chat rooms; a tap checks the room's entry rule and opens
 * it. A guest is sent to log in.
 */
public class ChatHomeFragment extends BaseBindingFragment<HomeChatRoomsBinding> {
    /**
     * Backing list shared with RoomAdapter. Only showRooms changes it, and request results reach
     * it on the main thread.
     */
    private final List<ChatRoomInfo> rooms = new ArrayList<>();
    /**
     * Collects each request's Disposable through onBind, so onDestroyView can cancel results still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static ChatHomeFragment newInstance() {
        return new ChatHomeFragment();
    }

    @Override
    public HomeChatRoomsBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return HomeChatRoomsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(new RoomAdapter());
        // A pull goes through the same refresh. The spinner is stopped in showRooms, whatever the
        // outcome.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
        refresh();
    }

    /** Loads the rooms again. */
    public void refresh() {
        // refresh is public and may be called when no view exists. In that case it returns before
        // touching the context or the list.
        if (binding == null) return;
        // Without a stored user id no request is sent. The list is emptied and the spinner
        // stopped, the same as after a failed load.
        if (TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            showRooms(null);
            return;
        }
        // Runs on the IO scheduler and delivers on the main thread, so showRooms only touches
        // views on the UI thread.
        ApiClient.getInstance().getService()
                .queryChatRooms(getString(StringRes.apiBase), RequestHeaders.getUserHeaders(requireContext()), new UserBettingQuery())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ChatRoomListResult>(requireContext(), false, false) {
                    @Override
                    public void onSuccess(ChatRoomListResult result) {
                        // A null result is shown as an empty list rather than causing an error.
                        showRooms(result != null ? result.getChatRooms() : null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure also empties the list, so rooms from an earlier load are not
                        // left on screen.
                        showRooms(null);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        // Registered here so clearing the container in onDestroyView cancels this
                        // request.
                        disposables.add(d);
                    }

                    // Nothing further is needed here, because both outcomes already call
                    // showRooms.
                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /** Back to the top of the list. */
    public void reset() {
        // Does nothing when there is no view.
        if (binding != null) binding.recycler.scrollToPosition(0);
    }

    /**
     * Replaces the contents, never the list object, because RoomAdapter reads this same field. A
     * null list leaves it empty.
     */
    private void showRooms(List<ChatRoomInfo> list) {
        // Guards against a result that arrives after the view is gone.
        if (binding == null) return;
        binding.swipeRefreshLayout.setRefreshing(false);
        rooms.clear();
        if (list != null) rooms.addAll(list);
        // The whole list may have changed, so every row is redrawn.
        RecyclerView.Adapter<?> adapter = binding.recycler.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void openRoom(ChatRoomInfo room) {
        // A guest (no stored user id) is sent to log in instead of the join check.
        if (TextUtils.isEmpty(AppConfig.USER_ID.get(requireContext()))) {
            openActivity(LoginActivity.class);
            return;
        }
        // checkJoin gets the room's Rong chat id and the room itself, and answers through exactly
        // one of the callbacks below.
        RoomUtil.checkJoin(requireActivity(), getChildFragmentManager(), room.getRyChatRoomId(), room, new RoomSwitchCallback() {
            // A cancelled or ignored check does nothing, and the user stays on the list.
            @Override
            public void onCancel() {
            }

            @Override
            public void onEnterFree() {
                // Free, level, balance and VIP entry all open the same activity with the same id
                // and room.
                RoomUtil.startChatRoomActivity(requireActivity(), room.getRyChatRoomId(), room);
            }

            @Override
            public void onEnterByLevel() {
                RoomUtil.startChatRoomActivity(requireActivity(), room.getRyChatRoomId(), room);
            }

            @Override
            public void onEnterByBalance() {
                RoomUtil.startChatRoomActivity(requireActivity(), room.getRyChatRoomId(), room);
            }

            @Override
            public void onEnterByVip() {
                RoomUtil.startChatRoomActivity(requireActivity(), room.getRyChatRoomId(), room);
            }

            @Override
            public void onPasswordRequired() {
                // The password dialog takes the app room id and name, not the Rong id. The room
                // opens only in onFinish.
                RoomUtil.showCreateRoomDialog(getChildFragmentManager(), room.getRoomId(), room.getRoomName(),
                        new RoomPasswordDialogFragment.ConfirmListener() {
                            @Override
                            public void onFinish() {
                                RoomUtil.startChatRoomActivity(requireActivity(), room.getRyChatRoomId(), room);
                            }

                            // Nothing happens on confirm; entry waits for onFinish.
                            @Override
                            public void onConfirm() {
                            }
                        });
            }

            @Override
            public void onIgnored() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their results never reach a destroyed view. clear(), unlike
        // dispose(), keeps the container usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    private class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached here, because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_home_room, parent, false);
            // An empty holder is enough, because the row's views are looked up by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatRoomInfo room = rooms.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_chat_home_room_name)).setText(room.getRoomName());
            ((TextView) holder.itemView.findViewById(R.id.text_chat_home_room_desc)).setText(room.getRoomDesc());
            // The room captured at bind time is the one opened. A rebind of a recycled row
            // replaces the listener.
            holder.itemView.setOnClickListener(v -> openRoom(room));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }
}
