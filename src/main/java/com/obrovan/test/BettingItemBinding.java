/*
 * View binding for the betting item layout. inflate creates the LinearLayout root, and bind looks
 * up two grids and the item name text by id, keeping them in final fields. An id that is not found
 * makes bind throw a NullPointerException naming that resource. A layout lacking one of these
 * views therefore fails at bind time rather than when a field is later used.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.NestingGridView;
import com.alpha.tg050201.R;

public final class BettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestingGridView bettingButtonGrid;

  @NonNull
  public final NestingGridView bettingItemGrid;

  @NonNull
  public final TextView itemNameText;

  private BettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull NestingGridView bettingButtonGrid, @NonNull NestingGridView bettingItemGrid,
      @NonNull TextView itemNameText) {
    this.rootView = rootView;
    this.bettingButtonGrid = bettingButtonGrid;
    this.bettingItemGrid = bettingItemGrid;
    this.itemNameText = itemNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the addView below is the only attach; passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_betting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves the id of the first
    // missing view for the message below.
    missingId: {
      id = R.id.grid_betting_btn;
      NestingGridView bettingButtonGrid = rootView.findViewById(id);
      if (bettingButtonGrid == null) {
        break missingId;
      }

      id = R.id.grid_betting_item;
      NestingGridView bettingItemGrid = rootView.findViewById(id);
      if (bettingItemGrid == null) {
        break missingId;
      }

      id = R.id.text_betting_item_name;
      TextView itemNameText = rootView.findViewById(id);
      if (itemNameText == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new BettingItemBinding((LinearLayout) rootView, bettingButtonGrid, bettingItemGrid,
          itemNameText);
    }
    // getResourceName gives the id in package:type/entry form, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
