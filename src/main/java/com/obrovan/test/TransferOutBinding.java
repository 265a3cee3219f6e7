/*
 * Holds typed references to the views of one inflated layout. inflate inflates the layout and
 * hands it to bind. bind looks up every required child by id and either builds the binding or
 * throws, naming the first id it could not find. getRoot returns the layout's root, cast to
 * ConstraintLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class TransferOutBinding implements ViewBinding {

  /**
   * This is the view given to bind. The cast there throws ClassCastException if the layout's root
   * is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null, because bind only constructs an instance after all of its
   * lookups succeeded.
   */
  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final EditText etTransferAmount;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final TextView tvAddBank;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCashBankQuantity;

  @NonNull
  public final TextView tvCashOfferTip;

  @NonNull
  public final TextView tvTransferAll;

  @NonNull
  public final TextView tvTransferTip;

  @NonNull
  public final View viewBankBg;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind.
   */
  private TransferOutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTransfer,
      @NonNull EditText etTransferAmount, @NonNull ImageView ivBankLogo,
      @NonNull TextView tvAddBank, @NonNull TextView tvBankName,
      @NonNull TextView tvCashBankQuantity, @NonNull TextView tvCashOfferTip,
      @NonNull TextView tvSymbolRmb, @NonNull TextView tvTransferAll,
      @NonNull TextView tvTransferTip, @NonNull TextView tvTransferTitle, @NonNull View viewBankBg,
      @NonNull View viewContentBg, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.etTransferAmount = etTransferAmount;
    this.ivBankLogo = ivBankLogo;
    this.tvAddBank = tvAddBank;
    this.tvBankName = tvBankName;
    this.tvCashBankQuantity = tvCashBankQuantity;
    this.tvCashOfferTip = tvCashOfferTip;
    this.tvTransferAll = tvTransferAll;
    this.tvTransferTip = tvTransferTip;
    this.viewBankBg = viewBankBg;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind receives the layout's
    // own root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_yubao_transfer_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can also be called directly on a view that was inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static TransferOutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out to the throw below the block. The return inside is reached only
    // when all 16 lookups succeed.
    missingId: {
      id = R.id.btn_transfer;
      // findViewById searches the whole subtree under rootView, not only its direct children.
      Button btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.et_transfer_amount;
      EditText etTransferAmount = rootView.findViewById(id);
      if (etTransferAmount == null) {
        break missingId;
      }

      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = rootView.findViewById(id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.tv_add_bank;
      TextView tvAddBank = rootView.findViewById(id);
      if (tvAddBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_cash_bank_quantity;
      TextView tvCashBankQuantity = rootView.findViewById(id);
      if (tvCashBankQuantity == null) {
        break missingId;
      }

      id = R.id.tv_cash_offer_tip;
      TextView tvCashOfferTip = rootView.findViewById(id);
      if (tvCashOfferTip == null) {
        break missingId;
      }

      id = R.id.tv_symbol_rmb;
      TextView tvSymbolRmb = rootView.findViewById(id);
      if (tvSymbolRmb == null) {
        break missingId;
      }

      id = R.id.tv_transfer_all;
      TextView tvTransferAll = rootView.findViewById(id);
      if (tvTransferAll == null) {
        break missingId;
      }

      id = R.id.tv_transfer_tip;
      TextView tvTransferTip = rootView.findViewById(id);
      if (tvTransferTip == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title;
      TextView tvTransferTitle = rootView.findViewById(id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      id = R.id.view_bank_bg;
      View viewBankBg = rootView.findViewById(id);
      if (viewBankBg == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout, and throws ClassCastException otherwise.
      return new TransferOutBinding((ConstraintLayout) rootView, btnTransfer, etTransferAmount,
          ivBankLogo, tvAddBank, tvBankName, tvCashBankQuantity, tvCashOfferTip, tvSymbolRmb,
          tvTransferAll, tvTransferTip, tvTransferTitle, viewBankBg, viewContentBg, viewLine1,
          viewLine2, viewLine3);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which id in the layout was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
