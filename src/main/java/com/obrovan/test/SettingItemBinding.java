/*
 * Typed view references for one settings row that holds a program text and two limit texts.
 * inflate creates the row detached, optionally adds it to the parent, and passes it to bind. bind
 * looks up each text by ID and throws a NullPointerException naming the first absent one. The root
 * must be a LinearLayout.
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

import com.alpha.tg050201.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moneyLimitText;

  @NonNull
  public final TextView numberLimitText;

  @NonNull
  public final TextView programText;

  private SettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView moneyLimitText,
      @NonNull TextView numberLimitText, @NonNull TextView programText) {
    this.rootView = rootView;
    this.moneyLimitText = moneyLimitText;
    this.numberLimitText = numberLimitText;
    this.programText = programText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the row itself, which bind needs, while still
    // applying the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null. For example, it holds the
    // number limit ID if the money limit text exists but the number limit text does not.
    int id;
    missingId: {
      id = R.id.text_setting_item_moneylimit;
      TextView moneyLimitText = rootView.findViewById(id);
      if (moneyLimitText == null) {
        break missingId;
      }

      id = R.id.text_setting_item_numberlimit;
      TextView numberLimitText = rootView.findViewById(id);
      if (numberLimitText == null) {
        break missingId;
      }

      id = R.id.text_setting_item_program;
      TextView programText = rootView.findViewById(id);
      if (programText == null) {
        break missingId;
      }

      return new SettingItemBinding((LinearLayout) rootView, moneyLimitText, numberLimitText,
          programText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
