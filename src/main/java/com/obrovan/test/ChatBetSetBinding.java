/*
 * Binds the five views of fragment_chat_bet_set by looking up an id array in a loop and passing
 * the found views to the constructor as a positional array. The array order in bind must match the
 * indices the constructor reads: 0 closeImage, 1 unitRecycler, 2 moneyInput, 3 cancelButton, 4
 * sureButton.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding of fragment_chat_bet_set: the bet amount picker (unit chips and an amount field). */
public final class ChatBetSetBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView closeImage;
  @NonNull public final RecyclerView unitRecycler;
  @NonNull public final EditText moneyInput;
  @NonNull public final Button cancelButton;
  @NonNull public final Button sureButton;

  /**
   * Each slot is cast to its field type, so a view of another class under that id throws
   * ClassCastException here.
   */
  private ChatBetSetBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.closeImage = (ImageView) v[0];
    this.unitRecycler = (RecyclerView) v[1];
    this.moneyInput = (EditText) v[2];
    this.cancelButton = (Button) v[3];
    this.sureButton = (Button) v[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_bet_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBetSetBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.image_chat_bet_set_close, R.id.recycler_chat_bet_set_unit,
        R.id.edit_chat_bet_set_money, R.id.btn_chat_bet_set_cancel, R.id.btn_chat_bet_set_sure};
    View[] views = new View[ids.length];
    // Stops at the first null lookup, so only the first missing id is reported, and views found
    // before it are discarded.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root itself must be a LinearLayout.
    return new ChatBetSetBinding((LinearLayout) rootView, views);
  }
}
