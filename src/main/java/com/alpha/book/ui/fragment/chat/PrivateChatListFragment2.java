/*
 * Shows the private conversations passed in the "data" argument and opens a private chat when one
 * is tapped. initView reads the list before setupRecyclerView hands it to the adapter. A tap first
 * asks RongIM to clear the conversation's unread status and redraws that row on success. It then
 * either refuses a chat with the signed-in user's own id or starts PrivateChatActivity with the
 * contact's details.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseBindingFragment;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.ConversationAdapter;
import com.obrovan.test.ChatRecord;
import com.obrovan.test.NameUtil;
import com.obrovan.test.PrivateChatListBinding;
import com.obrovan.test.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class PrivateChatListFragment2 extends BaseBindingFragment<PrivateChatListBinding> {

   /**
    * Replaced by the argument list in initView, which may be null when the key is missing.
    * setupRecyclerView skips setData in that case.
    */
   private ArrayList<ChatRecord> conversations = new ArrayList<>();
   ConversationAdapter conversationAdapter;

   private void openPrivateChat(final int position) {
      // Runs on every tap, including a tap on the user's own row. The row is redrawn only after
      // the unread state has been cleared.
      RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversationAdapter.getItem(position).getUserId(), new RongIMClient.ResultCallback<Boolean>() {
         @Override
         public void onSuccess(Boolean aBoolean) {
            conversationAdapter.notifyItemChanged(position);
         }

         @Override
         public void onError(RongIMClient.ErrorCode e) {

         }
      });
      ConfigItem userId = AppConfig.USER_ID;
      // Comparing against the stored user id blocks chatting with oneself. An empty stored id lets
      // every row through.
      if (!TextUtils.isEmpty(userId.get(requireContext())) && userId.get(requireContext()).equals(conversationAdapter.getItem(position).getUserId())) {
         ToastUtils.show(R.string.chat_no_chat_self, requireContext());
      } else {
         Bundle bundle = new Bundle();
         bundle.putString("targetId", conversationAdapter.getItem(position).getUserId());
         // The display name comes from NameUtil.format, given the nickname and the user code.
         bundle.putString("name", NameUtil.format(conversationAdapter.getItem(position).getNickName(), conversationAdapter.getItem(position).getUserCode()));
         // Same key layout as the other private-chat launches: "pic" carries the image URL and
         // "value" the level icon.
         bundle.putString("pic", conversationAdapter.getItem(position).getImgUrl());
         bundle.putString("value", conversationAdapter.getItem(position).getLevelIcon());
         bundle.putString("code", conversationAdapter.getItem(position).getUserCode());
         bundle.putString("rates", "");
         Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
         intent.putExtras(bundle);
         startActivity(intent);
         requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
      }
   }

   private void setupRecyclerView() {
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
      conversationAdapter = new ConversationAdapter();
      binding.recyclerView.setAdapter(conversationAdapter);
      if (conversations != null) {
         conversationAdapter.setData(conversations);
      }
      // Set after the data, so a tap always finds the adapter filled.
      conversationAdapter.setOnItemClickListener(this::openPrivateChat);
   }

   @Override
   public PrivateChatListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
      return PrivateChatListBinding.inflate(inflater, container, false);
   }

   @Override
   public void initView() {
      if (getArguments() != null) {
         conversations = getArguments().getParcelableArrayList("data");
      }
      setupRecyclerView();
   }
}
