/*
 * Binds five views of activity_chat_conversation_list under a ConstraintLayout root: title bar,
 * back icon, title text, the CommonTabLayout tabs and a divider. The one-argument inflate forwards
 * with no parent, so its result is detached. The three-argument form can add the root to a parent
 * before bind looks up each id in order.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.flyco.tablayout.CommonTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_chat_conversation_list.
 */
public final class ChatConversationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView backConversation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View tabDivider;

  private ChatConversationListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout titleBar, @NonNull ImageView backConversation, @NonNull TextView tvTitle, @NonNull CommonTabLayout tabLayout, @NonNull View tabDivider) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backConversation = backConversation;
    this.tvTitle = tvTitle;
    this.tabLayout = tabLayout;
    this.tabDivider = tabDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_conversation_list, parent, false);
    // A true flag requires a non-null parent, since addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view, and the
    // exception below reports only that one.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.back_conversation;
      ImageView backConversation = rootView.findViewById(id);
      if (backConversation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = rootView.findViewById(id);
      if (tabDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChatConversationListBinding((ConstraintLayout) rootView, titleBar, backConversation, tvTitle, tabLayout, tabDivider);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
