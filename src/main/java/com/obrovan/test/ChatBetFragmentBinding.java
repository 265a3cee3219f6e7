/*
 * Binds the views of fragment_chat_bet_sheet: sixteen are looked up directly by id, and the
 * included bottom bar is bound through ChatBetBottomBinding. inflate creates the layout detached,
 * optionally adds it to the parent and passes the root to bind. bind checks each id in order and
 * throws a NullPointerException naming the first absent view. All fields are final and set once in
 * the private constructor, so a binding instance stays tied to the view tree it was built from.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.iwgang.countdownview.CountdownView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * The room bet sheet (ChatBetFragment): period and countdown, the play picker, the recent draw, the bet panel frames, the random-pick script's WebView and the bottom bar.
 */
public final class ChatBetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChatBetTop;

  @NonNull
  public final TextView textChatBetCurrentLotteryPeriod;

  @NonNull
  public final TextView textChatBetPeriod;

  /**
   * Held as the CountdownView widget type, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final CountdownView textChatBetCountdown;

  @NonNull
  public final TextView textChatBetDownTime;

  @NonNull
  public final ImageView imageChatBetMenu;

  @NonNull
  public final TextView textChatBetSelectDefault;

  @NonNull
  public final TextView textChatBetSelectName;

  @NonNull
  public final ImageView imageChatBetPlayTriangle;

  @NonNull
  public final LinearLayout layoutChatBetRecent;

  @NonNull
  public final TextView textChatBetDefaultName;

  @NonNull
  public final GridView gridBettingRecentLottery;

  @NonNull
  public final ImageView imageChatBetRecentTriangle;

  @NonNull
  public final TextView textChatBetSimpleTip;

  /**
   * Kept as a plain View, so any widget type under this id satisfies bind.
   */
  @NonNull
  public final View viewChatBetBettingFrame;

  @NonNull
  public final WebView webviewBetting;

  /**
   * A nested binding rather than a view; the bottom bar's widgets are reached through its fields,
   * for example chatBetBottom.inputEdit.
   */
  @NonNull
  public final ChatBetBottomBinding chatBetBottom;

  /**
   * Arguments are positional and follow the field order; the constructor is private, so only bind
   * creates instances.
   */
  private ChatBetFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutChatBetTop, @NonNull TextView textChatBetCurrentLotteryPeriod, @NonNull TextView textChatBetPeriod, @NonNull CountdownView textChatBetCountdown, @NonNull TextView textChatBetDownTime, @NonNull ImageView imageChatBetMenu, @NonNull TextView textChatBetSelectDefault, @NonNull TextView textChatBetSelectName, @NonNull ImageView imageChatBetPlayTriangle, @NonNull LinearLayout layoutChatBetRecent, @NonNull TextView textChatBetDefaultName, @NonNull GridView gridBettingRecentLottery, @NonNull ImageView imageChatBetRecentTriangle, @NonNull TextView textChatBetSimpleTip, @NonNull View viewChatBetBettingFrame, @NonNull WebView webviewBetting, @NonNull ChatBetBottomBinding chatBetBottom) {
    this.rootView = rootView;
    this.layoutChatBetTop = layoutChatBetTop;
    this.textChatBetCurrentLotteryPeriod = textChatBetCurrentLotteryPeriod;
    this.textChatBetPeriod = textChatBetPeriod;
    this.textChatBetCountdown = textChatBetCountdown;
    this.textChatBetDownTime = textChatBetDownTime;
    this.imageChatBetMenu = imageChatBetMenu;
    this.textChatBetSelectDefault = textChatBetSelectDefault;
    this.textChatBetSelectName = textChatBetSelectName;
    this.imageChatBetPlayTriangle = imageChatBetPlayTriangle;
    this.layoutChatBetRecent = layoutChatBetRecent;
    this.textChatBetDefaultName = textChatBetDefaultName;
    this.gridBettingRecentLottery = gridBettingRecentLottery;
    this.imageChatBetRecentTriangle = imageChatBetRecentTriangle;
    this.textChatBetSimpleTip = textChatBetSimpleTip;
    this.viewChatBetBettingFrame = viewChatBetBettingFrame;
    this.webviewBetting = webviewBetting;
    this.chatBetBottom = chatBetBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is then skipped.
   */
  @NonNull
  public static ChatBetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the sheet's own root, which bind casts to LinearLayout;
    // passing parent still lets the inflater produce matching layout params.
    View root = inflater.inflate(R.layout.fragment_chat_bet_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the first missing id, and
    // later lookups never run. Each assignment from findViewById also casts to the field's type. A
    // view that is present under the id but of another class therefore throws ClassCastException
    // here, not the missing-view exception.
    missingId: {
      id = R.id.layout_chat_bet_top;
      LinearLayout layoutChatBetTop = rootView.findViewById(id);
      if (layoutChatBetTop == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_current_lottery_period;
      TextView textChatBetCurrentLotteryPeriod = rootView.findViewById(id);
      if (textChatBetCurrentLotteryPeriod == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_period;
      TextView textChatBetPeriod = rootView.findViewById(id);
      if (textChatBetPeriod == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_countdown;
      CountdownView textChatBetCountdown = rootView.findViewById(id);
      if (textChatBetCountdown == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_down_time;
      TextView textChatBetDownTime = rootView.findViewById(id);
      if (textChatBetDownTime == null) {
        break missingId;
      }

      id = R.id.image_chat_bet_menu;
      ImageView imageChatBetMenu = rootView.findViewById(id);
      if (imageChatBetMenu == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_select_default;
      TextView textChatBetSelectDefault = rootView.findViewById(id);
      if (textChatBetSelectDefault == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_select_name;
      TextView textChatBetSelectName = rootView.findViewById(id);
      if (textChatBetSelectName == null) {
        break missingId;
      }

      id = R.id.image_chat_bet_play_triangle;
      ImageView imageChatBetPlayTriangle = rootView.findViewById(id);
      if (imageChatBetPlayTriangle == null) {
        break missingId;
      }

      id = R.id.layout_chat_bet_recent;
      LinearLayout layoutChatBetRecent = rootView.findViewById(id);
      if (layoutChatBetRecent == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_default_name;
      TextView textChatBetDefaultName = rootView.findViewById(id);
      if (textChatBetDefaultName == null) {
        break missingId;
      }

      id = R.id.grid_betting_recent_lottery;
      GridView gridBettingRecentLottery = rootView.findViewById(id);
      if (gridBettingRecentLottery == null) {
        break missingId;
      }

      id = R.id.image_chat_bet_recent_triangle;
      ImageView imageChatBetRecentTriangle = rootView.findViewById(id);
      if (imageChatBetRecentTriangle == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_simple_tip;
      TextView textChatBetSimpleTip = rootView.findViewById(id);
      if (textChatBetSimpleTip == null) {
        break missingId;
      }

      id = R.id.view_chat_bet_betting_frame;
      View viewChatBetBettingFrame = rootView.findViewById(id);
      if (viewChatBetBettingFrame == null) {
        break missingId;
      }

      id = R.id.webview_betting;
      WebView webviewBetting = rootView.findViewById(id);
      if (webviewBetting == null) {
        break missingId;
      }

      // The included bottom bar is found as a plain View first, so its absence is reported with
      // this id rather than with one of its children's ids.
      id = R.id.chat_bet_bottom;
      View chatBetBottomView = rootView.findViewById(id);
      if (chatBetBottomView == null) {
        break missingId;
      }
      // Binding the include checks its five children. A missing child throws from
      // ChatBetBottomBinding.bind with that child's id, outside this labeled block.
      ChatBetBottomBinding chatBetBottom = ChatBetBottomBinding.bind(chatBetBottomView);

      // The cast requires the sheet root to be a LinearLayout.
      return new ChatBetFragmentBinding((LinearLayout) rootView, layoutChatBetTop, textChatBetCurrentLotteryPeriod, textChatBetPeriod, textChatBetCountdown, textChatBetDownTime, imageChatBetMenu, textChatBetSelectDefault, textChatBetSelectName, imageChatBetPlayTriangle, layoutChatBetRecent, textChatBetDefaultName, gridBettingRecentLottery, imageChatBetRecentTriangle, textChatBetSimpleTip, viewChatBetBettingFrame, webviewBetting, chatBetBottom);
    }
    // Reached only through a break, when id holds the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
