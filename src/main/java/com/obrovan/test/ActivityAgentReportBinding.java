/*
 * Binds activity_agent_report, a report screen made of a header (back icon, title, start and end
 * dates, range) and a block of thirteen figures and containers. inflate builds the tree and calls
 * bind. bind fetches each view by id in the order the fields are declared and aborts on the first
 * null. Because the constructor is private and reached only from bind, every public field of a
 * created binding refers to a view that was found.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_agent_report.
 */
public final class ActivityAgentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvRange;

  /**
   * llProfitLoss is a separate required view from tvProfitLoss. Removing either id from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout llProfitLoss;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvFanli;

  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTakeFee;

  /**
   * The parameter order must stay in step with the single call in bind. Every parameter is a
   * TextView except the first two views and llProfitLoss, so a swap between two TextViews would
   * still compile but bind the wrong views.
   */
  private ActivityAgentReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvStartDate, @NonNull TextView tvEndDate, @NonNull TextView tvRange, @NonNull LinearLayout llProfitLoss, @NonNull TextView tvProfitLoss, @NonNull TextView tvBuy, @NonNull TextView tvPrize, @NonNull TextView tvFanli, @NonNull TextView tvRebate, @NonNull TextView tvRecharge, @NonNull TextView tvTakeFee) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
    this.tvRange = tvRange;
    this.llProfitLoss = llProfitLoss;
    this.tvProfitLoss = tvProfitLoss;
    this.tvBuy = tvBuy;
    this.tvPrize = tvPrize;
    this.tvFanli = tvFanli;
    this.tvRebate = tvRebate;
    this.tvRecharge = tvRecharge;
    this.tvTakeFee = tvTakeFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps inflation and attachment as two steps. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_agent_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentReportBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id currently being looked up. For example, if tv_rebate is absent, the block
    // is left with id equal to R.id.tv_rebate, and the later lookups for tv_recharge and
    // tv_take_fee never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.ll_profit_loss;
      LinearLayout llProfitLoss = rootView.findViewById(id);
      if (llProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      TextView tvProfitLoss = rootView.findViewById(id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_fanli;
      TextView tvFanli = rootView.findViewById(id);
      if (tvFanli == null) {
        break missingId;
      }

      id = R.id.tv_rebate;
      TextView tvRebate = rootView.findViewById(id);
      if (tvRebate == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_take_fee;
      TextView tvTakeFee = rootView.findViewById(id);
      if (tvTakeFee == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed. A different root
      // type throws ClassCastException here.
      return new ActivityAgentReportBinding((LinearLayout) rootView, ivBack, tvTitle, tvStartDate, tvEndDate, tvRange, llProfitLoss, tvProfitLoss, tvBuy, tvPrize, tvFanli, tvRebate, tvRecharge, tvTakeFee);
    }
    // getResourceName gives "package:type/entry", so the exception names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
