/*
 * Connects the views of the activity_chat_room layout to typed fields, so a chat-room screen can
 * reach its toolbar, unread badge, lottery tabs, marquees, pinned message, action buttons, panels
 * and the two included bars without doing its own lookups. Callers either inflate the layout
 * through inflate, which then calls bind, or call bind on a view they already have. bind finds
 * every required view by id and builds the binding in one step, or it throws, naming the first id
 * it could not find. The quick-talk bar and the bottom bar get their own nested bindings, built
 * from the views found at their ids.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.alpha.book.widget.CallMarqueeView;
import com.alpha.book.widget.MarqueeView;
import com.alpha.book.widget.recyclerViewCard.PagerRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_chat_room.
 */
public final class ChatRoomBinding implements ViewBinding {
  /**
   * The inflated layout's root, which getRoot returns. bind fills it by casting the passed view to
   * ConstraintLayout, so the layout's root must be a ConstraintLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView backChatRoom;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView conversationListButton;

  @NonNull
  public final FrameLayout unreadBadge;

  @NonNull
  public final TextView unreadCountText;

  @NonNull
  public final FrameLayout lotteryTabLayout;

  @NonNull
  public final PagerRecyclerView lotteryTabRecycler;

  @NonNull
  public final View lotteryTabDivider;

  @NonNull
  public final LinearLayout announceLayout;

  @NonNull
  public final MarqueeView announceMarquee;

  @NonNull
  public final CallMarqueeView winningMarquee;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final LinearLayout layoutChatPinContent;

  @NonNull
  public final TextView pinContentText;

  @NonNull
  public final ImageView imageChatPinClose;

  @NonNull
  public final TextView joinMessageText;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView rankingButton;

  @NonNull
  public final TextView giftButton;

  @NonNull
  public final TextView redPacketButton;

  @NonNull
  public final TextView lotteryOrderButton;

  @NonNull
  public final ImageView imageChatRoomWelfare;

  @NonNull
  public final LinearLayout welfarePanel;

  @NonNull
  public final FrameLayout betPanel;

  @NonNull
  public final View layoutChatRoomSpace;

  /**
   * Nested binding made by ChatQuickTalkBarBinding.bind from the view found at
   * R.id.quick_talk_bar.
   */
  @NonNull
  public final ChatQuickTalkBarBinding quickTalkBar;

  /**
   * Nested binding for the bottom bar; its root is the view found at R.id.bottom_bar, which
   * ChatRoomBottomBarBinding.bind casts to LinearLayout.
   */
  @NonNull
  public final ChatRoomBottomBarBinding bottomBar;

  /**
   * Private, so instances come only from bind after every view has been checked for null; the
   * arguments are stored as given.
   */
  private ChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout toolbarLayout, @NonNull ImageView backChatRoom, @NonNull TextView tvRoomName, @NonNull TextView conversationListButton, @NonNull FrameLayout unreadBadge, @NonNull TextView unreadCountText, @NonNull FrameLayout lotteryTabLayout, @NonNull PagerRecyclerView lotteryTabRecycler, @NonNull View lotteryTabDivider, @NonNull LinearLayout announceLayout, @NonNull MarqueeView announceMarquee, @NonNull CallMarqueeView winningMarquee, @NonNull LinearLayout pinLayout, @NonNull LinearLayout layoutChatPinContent, @NonNull TextView pinContentText, @NonNull ImageView imageChatPinClose, @NonNull TextView joinMessageText, @NonNull TextView signInButton, @NonNull TextView rankingButton, @NonNull TextView giftButton, @NonNull TextView redPacketButton, @NonNull TextView lotteryOrderButton, @NonNull ImageView imageChatRoomWelfare, @NonNull LinearLayout welfarePanel, @NonNull FrameLayout betPanel, @NonNull View layoutChatRoomSpace, @NonNull ChatQuickTalkBarBinding quickTalkBar, @NonNull ChatRoomBottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.backChatRoom = backChatRoom;
    this.tvRoomName = tvRoomName;
    this.conversationListButton = conversationListButton;
    this.unreadBadge = unreadBadge;
    this.unreadCountText = unreadCountText;
    this.lotteryTabLayout = lotteryTabLayout;
    this.lotteryTabRecycler = lotteryTabRecycler;
    this.lotteryTabDivider = lotteryTabDivider;
    this.announceLayout = announceLayout;
    this.announceMarquee = announceMarquee;
    this.winningMarquee = winningMarquee;
    this.pinLayout = pinLayout;
    this.layoutChatPinContent = layoutChatPinContent;
    this.pinContentText = pinContentText;
    this.imageChatPinClose = imageChatPinClose;
    this.joinMessageText = joinMessageText;
    this.signInButton = signInButton;
    this.rankingButton = rankingButton;
    this.giftButton = giftButton;
    this.redPacketButton = redPacketButton;
    this.lotteryOrderButton = lotteryOrderButton;
    this.imageChatRoomWelfare = imageChatRoomWelfare;
    this.welfarePanel = welfarePanel;
    this.betPanel = betPanel;
    this.layoutChatRoomSpace = layoutChatRoomSpace;
    this.quickTalkBar = quickTalkBar;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a given parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in order inside the labeled block. The first null lookup breaks out with id
   * still holding that view's id, so the error names exactly that view and no later views are
   * searched.
   */
  @NonNull
  public static ChatRoomBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the id of the view being checked when the
    // block is left early.
    int id;
    // The label lets any failed check jump straight to the error code after the block, without
    // nested ifs.
    missingId: {
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.back_chat_room;
      ImageView backChatRoom = rootView.findViewById(id);
      if (backChatRoom == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.conversation_list_button;
      TextView conversationListButton = rootView.findViewById(id);
      if (conversationListButton == null) {
        break missingId;
      }

      id = R.id.unread_badge;
      FrameLayout unreadBadge = rootView.findViewById(id);
      if (unreadBadge == null) {
        break missingId;
      }

      id = R.id.unread_count_text;
      TextView unreadCountText = rootView.findViewById(id);
      if (unreadCountText == null) {
        break missingId;
      }

      id = R.id.lottery_tab_layout;
      FrameLayout lotteryTabLayout = rootView.findViewById(id);
      if (lotteryTabLayout == null) {
        break missingId;
      }

      id = R.id.lottery_tab_recycler;
      PagerRecyclerView lotteryTabRecycler = rootView.findViewById(id);
      if (lotteryTabRecycler == null) {
        break missingId;
      }

      id = R.id.lottery_tab_divider;
      View lotteryTabDivider = rootView.findViewById(id);
      if (lotteryTabDivider == null) {
        break missingId;
      }

      id = R.id.announce_layout;
      LinearLayout announceLayout = rootView.findViewById(id);
      if (announceLayout == null) {
        break missingId;
      }

      id = R.id.announce_marquee;
      MarqueeView announceMarquee = rootView.findViewById(id);
      if (announceMarquee == null) {
        break missingId;
      }

      id = R.id.winning_marquee;
      CallMarqueeView winningMarquee = rootView.findViewById(id);
      if (winningMarquee == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      LinearLayout pinLayout = rootView.findViewById(id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.layout_chat_pin_content;
      LinearLayout layoutChatPinContent = rootView.findViewById(id);
      if (layoutChatPinContent == null) {
        break missingId;
      }

      id = R.id.pin_content_text;
      TextView pinContentText = rootView.findViewById(id);
      if (pinContentText == null) {
        break missingId;
      }

      id = R.id.image_chat_pin_close;
      ImageView imageChatPinClose = rootView.findViewById(id);
      if (imageChatPinClose == null) {
        break missingId;
      }

      id = R.id.join_message_text;
      TextView joinMessageText = rootView.findViewById(id);
      if (joinMessageText == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.ranking_button;
      TextView rankingButton = rootView.findViewById(id);
      if (rankingButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      TextView giftButton = rootView.findViewById(id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.red_packet_button;
      TextView redPacketButton = rootView.findViewById(id);
      if (redPacketButton == null) {
        break missingId;
      }

      id = R.id.lottery_order_button;
      TextView lotteryOrderButton = rootView.findViewById(id);
      if (lotteryOrderButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_welfare;
      ImageView imageChatRoomWelfare = rootView.findViewById(id);
      if (imageChatRoomWelfare == null) {
        break missingId;
      }

      id = R.id.welfare_panel;
      LinearLayout welfarePanel = rootView.findViewById(id);
      if (welfarePanel == null) {
        break missingId;
      }

      id = R.id.bet_panel;
      FrameLayout betPanel = rootView.findViewById(id);
      if (betPanel == null) {
        break missingId;
      }

      id = R.id.layout_chat_room_space;
      View layoutChatRoomSpace = rootView.findViewById(id);
      if (layoutChatRoomSpace == null) {
        break missingId;
      }

      // The view found here is not kept directly: it is handed to ChatQuickTalkBarBinding.bind as
      // that binding's root, so any failure inside that nested bind surfaces from this call.
      id = R.id.quick_talk_bar;
      View quickTalkBarView = rootView.findViewById(id);
      if (quickTalkBarView == null) {
        break missingId;
      }
      ChatQuickTalkBarBinding quickTalkBar = ChatQuickTalkBarBinding.bind(quickTalkBarView);

      // Same pattern for the bottom bar: ChatRoomBottomBarBinding.bind can throw its own
      // NullPointerException naming a missing child id, or ClassCastException if this view is not
      // a LinearLayout.
      id = R.id.bottom_bar;
      View bottomBarView = rootView.findViewById(id);
      if (bottomBarView == null) {
        break missingId;
      }
      ChatRoomBottomBarBinding bottomBar = ChatRoomBottomBarBinding.bind(bottomBarView);

      // Reached only when all twenty-eight lookups succeeded; the arguments must follow the order
      // of the private constructor's parameters.
      return new ChatRoomBinding((ConstraintLayout) rootView, toolbarLayout, backChatRoom, tvRoomName, conversationListButton, unreadBadge, unreadCountText, lotteryTabLayout, lotteryTabRecycler, lotteryTabDivider, announceLayout, announceMarquee, winningMarquee, pinLayout, layoutChatPinContent, pinContentText, imageChatPinClose, joinMessageText, signInButton, rankingButton, giftButton, redPacketButton, lotteryOrderButton, imageChatRoomWelfare, welfarePanel, betPanel, layoutChatRoomSpace, quickTalkBar, bottomBar);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout missing
    // gift_button gives a message ending in the package-qualified name id/gift_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view shows up as a crash at bind time rather
    // than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
