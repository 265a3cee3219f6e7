/*
 * View binding for multiple_item, the row of a chase plan: period number, a multiple field with
 * plus and minus buttons, the amount, and a time. inflate builds the layout and passes it to bind,
 * which looks up every required view and fails at once, naming the missing id, if any is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for multiple_item.
 */
public final class MultipleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodNo;

  @NonNull
  public final EditText multipleEdit;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView plusButton;

  @NonNull
  public final TextView minusButton;

  @NonNull
  public final TextView timeText;

  /**
   * Private: instances come only from bind, which has already checked that every view exists.
   */
  private MultipleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView periodNo, @NonNull EditText multipleEdit, @NonNull TextView amountText, @NonNull TextView plusButton, @NonNull TextView minusButton, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.periodNo = periodNo;
    this.multipleEdit = multipleEdit;
    this.amountText = amountText;
    this.plusButton = plusButton;
    this.minusButton = minusButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; attaching is done by hand below so that bind always
    // receives the row's own root.
    View root = inflater.inflate(R.layout.multiple_item, parent, false);
    if (attachToParent) {
      // attachToParent is honoured only through this addView, which uses the parent passed in.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleItemBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so when the block is left early it names the view
    // that was not found.
    int id;
    // The labelled block acts as a single error exit: any null lookup breaks out of it to the
    // exception below, and only a full set of views reaches the return.
    missingId: {
      id = R.id.period_no;
      TextView periodNo = rootView.findViewById(id);
      if (periodNo == null) {
        break missingId;
      }

      id = R.id.multiple_edit;
      EditText multipleEdit = rootView.findViewById(id);
      if (multipleEdit == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      TextView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.minus_button;
      TextView minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
      return new MultipleItemBinding((LinearLayout) rootView, periodNo, multipleEdit, amountText, plusButton, minusButton, timeText);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
