/*
 * Holds typed references to the root LinearLayout and the fifteen child views of the
 * dialog_follow_bet layout: images, texts, a CountdownView, an EditText and a Button. inflate()
 * builds the view tree and hands it to bind(). bind() checks each child in a fixed order and stops
 * at the first missing one, so any binding that exists has every field set. The binding does no
 * work of its own; callers fill and listen to the exposed views.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.tg050201.R;

/**
 * Binding for dialog_follow_bet, the follow-bet dialog.
 */
public final class DialogFollowBetBinding implements ViewBinding {
  /**
   * The cast root returned by getRoot; callers pass it to setContentView or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageChatFollowBetClose;

  @NonNull
  public final ImageView imageLotteryIcon;

  @NonNull
  public final TextView textLotteryName;

  @NonNull
  public final TextView textPlayName;

  @NonNull
  public final TextView textPeriod;

  /**
   * Typed as the countdownview library's CountdownView, so the layout must use that class or a
   * subclass under this id.
   */
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final TextView textLotteryNumber;

  @NonNull
  public final TextView textBettingNum;

  @NonNull
  public final TextView textSingleMoneyLabel;

  @NonNull
  public final TextView textSingleMoney;

  /**
   * The one editable field; its text is the caller's to read and check.
   */
  @NonNull
  public final EditText editAmount;

  @NonNull
  public final ImageView imageChatFollowBetAmountClear;

  @NonNull
  public final TextView textBuyMoney;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final Button buttonFollowBet;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private DialogFollowBetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageChatFollowBetClose, @NonNull ImageView imageLotteryIcon, @NonNull TextView textLotteryName, @NonNull TextView textPlayName, @NonNull TextView textPeriod, @NonNull CountdownView countdownView, @NonNull TextView textLotteryNumber, @NonNull TextView textBettingNum, @NonNull TextView textSingleMoneyLabel, @NonNull TextView textSingleMoney, @NonNull EditText editAmount, @NonNull ImageView imageChatFollowBetAmountClear, @NonNull TextView textBuyMoney, @NonNull TextView textBalance, @NonNull Button buttonFollowBet) {
    this.rootView = rootView;
    this.imageChatFollowBetClose = imageChatFollowBetClose;
    this.imageLotteryIcon = imageLotteryIcon;
    this.textLotteryName = textLotteryName;
    this.textPlayName = textPlayName;
    this.textPeriod = textPeriod;
    this.countdownView = countdownView;
    this.textLotteryNumber = textLotteryNumber;
    this.textBettingNum = textBettingNum;
    this.textSingleMoneyLabel = textSingleMoneyLabel;
    this.textSingleMoney = textSingleMoney;
    this.editAmount = editAmount;
    this.imageChatFollowBetAmountClear = imageChatFollowBetAmountClear;
    this.textBuyMoney = textBuyMoney;
    this.textBalance = textBalance;
    this.buttonFollowBet = buttonFollowBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
    // attaching is done below.
    View root = inflater.inflate(R.layout.dialog_follow_bet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowBetBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it is the id of the first view that was not
    // found.
    int id;
    // Every failed lookup breaks out to the single throw after this block; only full success
    // returns from inside.
    missingId: {
      id = R.id.image_chat_follow_bet_close;
      // findViewById searches the whole subtree, so a view nested deep in the layout is still
      // found.
      ImageView imageChatFollowBetClose = rootView.findViewById(id);
      if (imageChatFollowBetClose == null) {
        break missingId;
      }

      id = R.id.image_lottery_icon;
      ImageView imageLotteryIcon = rootView.findViewById(id);
      if (imageLotteryIcon == null) {
        break missingId;
      }

      id = R.id.text_lottery_name;
      TextView textLotteryName = rootView.findViewById(id);
      if (textLotteryName == null) {
        break missingId;
      }

      id = R.id.text_play_name;
      TextView textPlayName = rootView.findViewById(id);
      if (textPlayName == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = rootView.findViewById(id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      CountdownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.text_lottery_number;
      TextView textLotteryNumber = rootView.findViewById(id);
      if (textLotteryNumber == null) {
        break missingId;
      }

      id = R.id.text_betting_num;
      TextView textBettingNum = rootView.findViewById(id);
      if (textBettingNum == null) {
        break missingId;
      }

      id = R.id.text_single_money_label;
      TextView textSingleMoneyLabel = rootView.findViewById(id);
      if (textSingleMoneyLabel == null) {
        break missingId;
      }

      id = R.id.text_single_money;
      TextView textSingleMoney = rootView.findViewById(id);
      if (textSingleMoney == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      // A plain TextView under this id would fail the EditText cast.
      EditText editAmount = rootView.findViewById(id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.image_chat_follow_bet_amount_clear;
      ImageView imageChatFollowBetAmountClear = rootView.findViewById(id);
      if (imageChatFollowBetAmountClear == null) {
        break missingId;
      }

      id = R.id.text_buy_money;
      TextView textBuyMoney = rootView.findViewById(id);
      if (textBuyMoney == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = rootView.findViewById(id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.button_follow_bet;
      // Any Button subclass, such as a Material button, is accepted here.
      Button buttonFollowBet = rootView.findViewById(id);
      if (buttonFollowBet == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFollowBetBinding((LinearLayout) rootView, imageChatFollowBetClose, imageLotteryIcon, textLotteryName, textPlayName, textPeriod, countdownView, textLotteryNumber, textBettingNum, textSingleMoneyLabel, textSingleMoney, editAmount, imageChatFollowBetAmountClear, textBuyMoney, textBalance, buttonFollowBet);
    }
    // Turns the numeric id into its full resource name, for example "package:id/text_balance", so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
