/*
 * Conversation-list provider for private chats in the io.rong IM kit, tied to that conversation
 * type by its annotation. It keeps the parent's portrait, title, summary and binding behavior. It
 * only swaps in its own row layout, rc_item_base_conversation_x, and keeps that row's child views
 * in a holder stored as the row's tag.
 */
package com.obrovan.test;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.tg050201.R;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(
   conversationType = "private",
   portraitPosition = 1
)
public class PrivateConversationListProvider extends PrivateConversationProvider {
   @Override
   public Uri getPortraitUri(String id) {
      return super.getPortraitUri(id);
   }

   @Override
   public Spannable getSummary(UIConversation conversation) {
      return super.getSummary(conversation);
   }

   @Override
   public String getTitle(String id) {
      return super.getTitle(id);
   }

   @Override
   public View newView(Context context, ViewGroup parent) {
      // Inflating with a null parent means the row's root layout parameters from the XML are not
      // applied.
      View view = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation_x, null);
      ConversationViewHolder holder = new ConversationViewHolder();
      holder.title = (TextView) view.findViewById(R.id.rc_conversation_title);
      holder.time = (TextView)view.findViewById(R.id.rc_conversation_time);
      holder.content = (TextView)view.findViewById(R.id.rc_conversation_content);
      holder.notificationBlockImage = (ImageView)view.findViewById(R.id.rc_conversation_msg_block);
      holder.readStatus = (ImageView)view.findViewById(R.id.rc_conversation_status);
      // The holder is stored as the view's tag, so it can be read back with getTag without
      // searching the children again.
      view.setTag(holder);
      return view;
   }


   @Override
   public void bindView(View view, int position, UIConversation conversation) {
      super.bindView(view, position, conversation);

   }

   /**
    * Extends the parent's ViewHolder, so the title, time, content and two image fields filled in
    * newView exist here.
    */
   class ConversationViewHolder extends ViewHolder {
      ConversationViewHolder() {
         super();
      }
   }
}
