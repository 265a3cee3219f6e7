/*
 * Shows the users of a chat room in a pull-to-refresh list and opens a private chat with the
 * tapped user. initView reads the room id, target id and restrict value from the arguments that
 * newInstance builds. It then wires the list to a ChatListAdapter and asks a ChatListLoader for
 * the first load, and the loader calls showChatList back with each result. A pull sets the loading
 * flag and restarts loading with toasts enabled, and showChatList clears the flag and stops the
 * spinner.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.ChatListAdapter;
import com.obrovan.test.ChatRoomUser;
import com.obrovan.test.FragmentChatListBinding;
import com.obrovan.test.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatListFragment extends BaseBindingFragment<FragmentChatListBinding> implements ChatListView, ActivityCallback {

    /**
     * Loader that repeats the loads on its own timer; its onDestroy, called in onDestroyView,
     * stops them.
     */
    private ChatResultView presenter;
    private ChatListAdapter adapter;
    private String id, targetId, restrict;
    /**
     * Time of the last accepted tap in milliseconds; 0 means no tap has been accepted yet.
     */
    private long lastClickTime;
    /**
     * True from a pull-refresh request until the next list arrives, so repeated pulls don't
     * restart loading.
     */
    private boolean loading = false;

    @Override
    public FragmentChatListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChatListBinding.inflate(inflater, container, false);
    }

    @Override
    public void showChatList(List<ChatRoomUser> users) {
        // Runs on the main thread for each list the loader delivers, including the empty list it
        // gives on failure.
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.setData(users);
        }
    }

    @Override
    public void initView() {
        // The loader must exist before the refresh listener and the first load below can use it.
        presenter = new ChatListLoader(requireActivity(), this);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            targetId = getArguments().getString("targetId");
            restrict = getArguments().getString("restrict");
        }
        binding.refreshLayout.setOnRefreshListener(this::refreshList);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new ChatListAdapter();
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The first load passes false, so an empty or failed result is shown without a toast.
        presenter.showResult(id, targetId, false);
    }

    @Override
    public void onItemClick(int position) {
        // Ignore clicks that come within a second of the previous one
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            // The chat opens only when this room's restrict value is "0" and the stored restrict
            // switch reads "1"; any other pair shows the no-permission toast.
            if ("0".equals(restrict) && "1".equals(AppConfig.RESTRICT_SWITCH.get(requireContext()))) {
                // Marks the conversation read in the RongIM client and redraws the row once that
                // succeeds; an error leaves the row as it is.
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, adapter.getItem(position).getId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("targetId", adapter.getItem(position).getId());
                // Uses the nickname when it is non-empty, else the account name, which is also
                // passed as code.
                bundle.putString("name", !TextUtils.isEmpty(adapter.getItem(position).getNickName()) ? adapter.getItem(position).getNickName() : adapter.getItem(position).getName());
                bundle.putString("pic", adapter.getItem(position).getImgUrl());
                bundle.putString("value", adapter.getItem(position).getLevelUrl());
                bundle.putString("code", adapter.getItem(position).getName());
                bundle.putString("rates", "");
                Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            } else {
                ToastUtils.show(R.string.chat_no_permission, requireContext());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loader's timer and pending requests and drops its reference to this fragment.
        presenter.onDestroy();
    }

    /**
     * Packs the three values into the arguments, so initView can read them again after the
     * fragment is re-created.
     */
    public static ChatListFragment newInstance(String id, String targetId, String restrict) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("targetId", targetId);
        args.putString("restrict", restrict);
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshList() {
        if (!loading) {
            requestChatList();
        }
    }

    /**
     * Passing true replaces the running timer with one whose loads show toasts on empty or failed
     * results.
     */
    private void requestChatList() {
        if (!loading && presenter != null) {
            loading = true;
            presenter.showResult(id, targetId, true);
        }
    }
}
