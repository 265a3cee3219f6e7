/*
 * Wraps one item_quick_talk row: its LinearLayout root and the content TextView. inflate creates
 * the row and bind resolves the text view by id, so a holder can keep the result and set text
 * without further lookups.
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

/** Binding for item_quick_talk. */
public final class QuickTalkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  private QuickTalkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTalkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTalkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_quick_talk_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }
      // Reached only when the lookup succeeded; the root must be a LinearLayout, otherwise the
      // cast throws ClassCastException.
      return new QuickTalkItemBinding((LinearLayout) rootView, contentText);
    }
    // Reached only through the break, with id still holding the id that was not found, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
