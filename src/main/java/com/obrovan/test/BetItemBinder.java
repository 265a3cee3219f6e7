/*
 * Turns the swipeable chased-period row layout into typed fields. inflate creates the layout
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up six child views by id, and the private constructor depends on the order in which bind
 * stores them.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding of item_chat_tracking: one chased period with its multiple. */
public final class BetItemBinder implements ViewBinding {
  @NonNull private final SwipeItemLayout rootView;
  @NonNull public final SwipeItemLayout itemLayout;
  @NonNull public final TextView periodView;
  @NonNull public final TextView decreaseButton;
  @NonNull public final EditText quantityEdit;
  @NonNull public final TextView increaseButton;
  @NonNull public final TextView amountView;
  @NonNull public final TextView deleteButton;

  /**
   * v must hold the views in the same order as the ids array in bind: period, decrease, quantity,
   * increase, amount, delete. Reordering that array mislabels the fields or throws
   * ClassCastException.
   */
  private BetItemBinder(@NonNull SwipeItemLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    // The swipe layout is both the root and itemLayout, one and the same object.
    this.itemLayout = rootView;
    this.periodView = (TextView) v[0];
    this.decreaseButton = (TextView) v[1];
    this.quantityEdit = (EditText) v[2];
    this.increaseButton = (TextView) v[3];
    this.amountView = (TextView) v[4];
    this.deleteButton = (TextView) v[5];
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetItemBinder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and addView
    // then attaches the view only on request.
    View root = inflater.inflate(R.layout.item_chat_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetItemBinder bind(@NonNull View rootView) {
    int[] ids = {R.id.text_item_tracking_period, R.id.text_item_tracking_reduce,
        R.id.edit_item_tracking_multi, R.id.text_item_tracking_add, R.id.text_item_tracking_amount,
        R.id.text_item_tracking_delete};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // Binding stops at the first absent id and puts its resource name in the message, so if
      // text_item_tracking_period is absent, that is the name reported.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast requires the layout's root to be a SwipeItemLayout, and any other root type throws
    // ClassCastException.
    return new BetItemBinder((SwipeItemLayout) rootView, views);
  }
}
