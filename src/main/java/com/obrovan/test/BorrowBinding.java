/*
 * Binds the borrow-home layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id, throws on the first one missing, and otherwise
 * wraps the found views in a new instance. The root must itself be a FriendlySwipeRefreshLayout,
 * so getRoot and swipeRefreshLayout return the same object.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.DashboardView;
import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class BorrowBinding implements ViewBinding {

  @NonNull
  private final FriendlySwipeRefreshLayout rootView;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final ImageView moneyUnavailableImage;

  /**
   * Same object as the root view, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final FriendlySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView borrowText;

  @NonNull
  public final TextView creditLimitText;

  @NonNull
  public final TextView creditLimitTitleText;

  @NonNull
  public final TextView repaymentText;

  @NonNull
  public final TextView totalAmountText;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private BorrowBinding(@NonNull FriendlySwipeRefreshLayout rootView, @NonNull CardView cvContent,
      @NonNull DashboardView dv, @NonNull ImageView imageBorrowMoneyUnavailable,
      @NonNull ImageView ivTopBg, @NonNull FriendlySwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvBorrow, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvCreditLimitTitle, @NonNull TextView tvRepayment,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.dashboardView = dv;
    this.moneyUnavailableImage = imageBorrowMoneyUnavailable;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.borrowText = tvBorrow;
    this.creditLimitText = tvCreditLimit;
    this.creditLimitTitleText = tvCreditLimitTitle;
    this.repaymentText = tvRepayment;
    this.totalAmountText = tvTotalAmount;
  }

  @Override
  @NonNull
  public FriendlySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still takes the layout params from parent; the root is
    // then added by hand when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_borrow_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break carries the id of the view that was
    // not found. For example, if tv_borrow is absent, the block exits with id set to
    // R.id.tv_borrow and the later lookups never run.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(R.id.cv_content);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.dv;
      DashboardView dv = rootView.findViewById(R.id.dv);
      if (dv == null) {
        break missingId;
      }

      id = R.id.image_borrow_money_unavailable;
      ImageView imageBorrowMoneyUnavailable = rootView.findViewById(R.id.image_borrow_money_unavailable);
      if (imageBorrowMoneyUnavailable == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type throws ClassCastException
      // here instead of the missing-view exception.
      FriendlySwipeRefreshLayout swipeRefreshLayout = (FriendlySwipeRefreshLayout) rootView;

      id = R.id.tv_borrow;
      TextView tvBorrow = rootView.findViewById(R.id.tv_borrow);
      if (tvBorrow == null) {
        break missingId;
      }

      id = R.id.tv_credit_limit;
      TextView tvCreditLimit = rootView.findViewById(R.id.tv_credit_limit);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tv_credit_limit_title;
      TextView tvCreditLimitTitle = rootView.findViewById(R.id.tv_credit_limit_title);
      if (tvCreditLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_repayment;
      TextView tvRepayment = rootView.findViewById(R.id.tv_repayment);
      if (tvRepayment == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(R.id.tv_total_amount);
      if (tvTotalAmount == null) {
        break missingId;
      }

      return new BorrowBinding((FriendlySwipeRefreshLayout) rootView, cvContent, dv,
          imageBorrowMoneyUnavailable, ivTopBg, swipeRefreshLayout, tvBorrow, tvCreditLimit,
          tvCreditLimitTitle, tvRepayment, tvTotalAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
