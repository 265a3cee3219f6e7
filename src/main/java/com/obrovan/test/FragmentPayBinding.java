/*
 * Binds the payment-detail layout. inflate creates it without attaching it, adds it to the parent
 * when asked, and then calls bind. bind looks up each child by ID in a fixed order and wraps them
 * together with the CardView root. Every lookup is required: the first ID not found stops the
 * search, and its resource name is put into a NullPointerException. The title view's ID comes from
 * the io.rong.imkit R class rather than the app's own, so the layout's title view must carry that
 * library's ID.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

/**
 * 支付详情
 */
public final class FragmentPayBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the bound view, so the layout's root must be a CardView; any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final CardView root;

  /**
   * 红包支付密码
   */
  @NonNull
  public final GridPasswordView redPacketPasswordView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout payInfoLayout;

  /**
   * 支付方式
   */
  @NonNull
  public final LinearLayout payMethodLayout;

  @NonNull
  public final RelativeLayout balanceLayout;

  /**
   * 支付方式
   */
  @NonNull
  public final RelativeLayout payMethodRow;

  /**
   * 余额宝
   */
  @NonNull
  public final RelativeLayout yubaoLayout;

  /**
   * 账户余额
   */
  @NonNull
  public final TextView accountBalanceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView payMethodText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * in is non-null.
   */
  private FragmentPayBinding(@NonNull CardView root,
      @NonNull GridPasswordView redPacketPasswordView, @NonNull ImageView closeButton,
      @NonNull LinearLayout payInfoLayout, @NonNull LinearLayout payMethodLayout,
      @NonNull RelativeLayout balanceLayout, @NonNull RelativeLayout payMethodRow,
      @NonNull RelativeLayout yubaoLayout, @NonNull TextView accountBalanceText,
      @NonNull TextView amountText, @NonNull TextView payMethodText, @NonNull TextView titleText) {
    this.root = root;
    this.redPacketPasswordView = redPacketPasswordView;
    this.closeButton = closeButton;
    this.payInfoLayout = payInfoLayout;
    this.payMethodLayout = payMethodLayout;
    this.balanceLayout = balanceLayout;
    this.payMethodRow = payMethodRow;
    this.yubaoLayout = yubaoLayout;
    this.accountBalanceText = accountBalanceText;
    this.amountText = amountText;
    this.payMethodText = payMethodText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so that inflate and bind share one path. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so when a break leaves the block, id names the lookup
    // that failed. Lookups run in the order shown, and only the first missing ID is reported.
    missingId: {
      id = R.id.gpv_red_packet_password_pwd;
      GridPasswordView redPacketPasswordView = rootView.findViewById(id);
      if (redPacketPasswordView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_pay_info;
      LinearLayout payInfoLayout = rootView.findViewById(id);
      if (payInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_pay_method;
      LinearLayout payMethodLayout = rootView.findViewById(id);
      if (payMethodLayout == null) {
        break missingId;
      }

      id = R.id.rl_pay_balance;
      RelativeLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.rl_pay_method;
      RelativeLayout payMethodRow = rootView.findViewById(id);
      if (payMethodRow == null) {
        break missingId;
      }

      id = R.id.rl_pay_yubao;
      RelativeLayout yubaoLayout = rootView.findViewById(id);
      if (yubaoLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView accountBalanceText = rootView.findViewById(id);
      if (accountBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      TextView payMethodText = rootView.findViewById(id);
      if (payMethodText == null) {
        break missingId;
      }

      // Unlike the other IDs, this one comes from io.rong.imkit.R, so the title view in this
      // layout must use that resource ID to be found.
      id = io.rong.imkit.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentPayBinding((CardView) rootView, redPacketPasswordView, closeButton,
          payInfoLayout, payMethodLayout, balanceLayout, payMethodRow, yubaoLayout,
          accountBalanceText, amountText, payMethodText, titleText);
    }
    // getResourceName gives the full name of the failed ID, which makes the message identify the
    // absent view rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
