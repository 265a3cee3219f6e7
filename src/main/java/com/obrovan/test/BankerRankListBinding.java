/*
 * Binds the banker rank list layout to typed view references. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up fifteen required views by ID and either
 * builds the binding or throws, naming the first ID it could not find. Eight of those views become
 * public fields, alongside the root ConstraintLayout that getRoot returns. The others are only
 * checked for presence and are not kept.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class BankerRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final FriendlySwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final CountdownView nextCountdown;

  @NonNull
  public final TextView rankText;

  /**
   * Receives every view that bind found but stores only the fields plus the root; the card, the
   * top layout and the title and label texts are passed in only because bind requires them to
   * exist.
   */
  private BankerRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButton backButton, @NonNull CardView cardBankerRankInfo,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout layoutBankerRankTop,
      @NonNull RecyclerView rankList, @NonNull FriendlySwipeRefreshLayout refreshLayout,
      @NonNull TextView ranktitle, @NonNull TextView timetitle, @NonNull TextView usernameText,
      @NonNull TextView moneyText, @NonNull TextView money, @NonNull CountdownView nextCountdown,
      @NonNull TextView rankText, @NonNull TextView rank, @NonNull TextView ranktitle2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.usernameText = usernameText;
    this.moneyText = moneyText;
    this.nextCountdown = nextCountdown;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the XML root are not resolved against any
   * container.
   */
  @NonNull
  public static BankerRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankerRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added afterwards instead, because inflating with
    // attach set returns the parent and bind needs the layout's own root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_banker_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankerRankListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup returned null.
    int id;
    // Each step sets id before its lookup and breaks on null, so reaching the return below means
    // all fifteen views were found.
    missingId: {
      id = R.id.back_banker_rank;
      BackButton backButton = (BackButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_banker_rank_info;
      CardView cardBankerRankInfo = (CardView) rootView.findViewById(id);
      if (cardBankerRankInfo == null) {
        break missingId;
      }

      id = R.id.image_banker_rank_avatar;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layout_banker_rank_top;
      RelativeLayout layoutBankerRankTop = (RelativeLayout) rootView.findViewById(id);
      if (layoutBankerRankTop == null) {
        break missingId;
      }

      id = R.id.recycler_banker_rank_list;
      RecyclerView rankList = (RecyclerView) rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.srl_banker_rank_list;
      FriendlySwipeRefreshLayout refreshLayout = (FriendlySwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_list_betting;
      TextView ranktitle = (TextView) rootView.findViewById(id);
      if (ranktitle == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_list_ranking;
      TextView timetitle = (TextView) rootView.findViewById(id);
      if (timetitle == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_list_username;
      TextView usernameText = (TextView) rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_money;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_money_label;
      TextView money = (TextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_next;
      CountdownView nextCountdown = (CountdownView) rootView.findViewById(id);
      if (nextCountdown == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_rank;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_rank_label;
      TextView rank = (TextView) rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.text_banker_rank_username;
      TextView ranktitle2 = (TextView) rootView.findViewById(id);
      if (ranktitle2 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is some other type fails here with
      // ClassCastException.
      return new BankerRankListBinding((ConstraintLayout) rootView, backButton, cardBankerRankInfo,
          avatarImage, layoutBankerRankTop, rankList, refreshLayout, ranktitle, timetitle,
          usernameText, moneyText, money, nextCountdown, rankText, rank, ranktitle2);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
