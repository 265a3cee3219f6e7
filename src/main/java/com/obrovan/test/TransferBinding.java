/*
 * View binding for a transfer layout under a LinearLayout root. bind looks up eleven required
 * child views in a fixed order and throws with the resource name of the first one missing. The
 * private constructor then stores them in fields. Seven extra fields give the same view objects
 * transfer-specific names, so a change made through either name shows on the same view.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

public final class TransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView hintView;

  /** The transfer screen's names for the views above. */
  @NonNull
  public final ConstraintLayout sourcePlatformLayout, targetPlatformLayout;

  @NonNull
  public final TextView sourcePlatformText, targetPlatformText, currencyUnitText, convertedAmountText;

  /**
   * Same RecyclerView as recyclerView.
   */
  @NonNull
  public final RecyclerView platformList;

  // firstLabel and secondLabel must exist in the layout but are not kept.
  private TransferBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull TextView titleView, @NonNull EditText amountInput,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView subtitleView,
      @NonNull TextView balanceView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.amountInput = amountInput;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.balanceView = balanceView;
    this.hintView = hintView;
    // Alias mapping: top and bottom layouts become source and target platform layouts, titleView
    // and subtitleView the platform texts, balanceView the currency unit, hintView the converted
    // amount, recyclerView the platform list.
    this.sourcePlatformLayout = topLayout;
    this.targetPlatformLayout = bottomLayout;
    this.sourcePlatformText = titleView;
    this.targetPlatformText = subtitleView;
    this.currencyUnitText = balanceView;
    this.convertedAmountText = hintView;
    this.platformList = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated layout; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(LayoutRes.transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Only the first missing view is reported, so a later missing view shows up only after the
    // earlier one is present.
    missingId: {
      id = IdRes.transfer_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdRes.transfer_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.transfer_amount;
      EditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = IdRes.transfer_top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = IdRes.transfer_bottom;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = IdRes.transfer_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor takes both labels, so a layout lacking either one fails to bind even
      // though the binding never exposes them.
      id = IdRes.transfer_label_first;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = IdRes.transfer_label_second;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = IdRes.transfer_subtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes.transfer_balance;
      TextView balanceView = rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      id = IdRes.transfer_hint;
      TextView hintView = rootView.findViewById(id);
      if (hintView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new TransferBinding((LinearLayout) rootView, submitButton, titleView, amountInput,
          topLayout, bottomLayout, recyclerView, firstLabel, secondLabel, subtitleView,
          balanceView, hintView);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
