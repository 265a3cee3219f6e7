/*
 * Wraps the dialog_quick_talk layout so callers get its root LinearLayout and its RecyclerView
 * without doing their own lookups. inflate builds the view tree and passes it to bind. bind finds
 * the one required child and throws if it is absent, so both entry points return the same kind of
 * object.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for dialog_quick_talk. */
public final class QuickTalkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private QuickTalkDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTalkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, and the view
    // is added by hand below. If parent is null while attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.dialog_quick_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTalkDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_quick_talk;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new QuickTalkDialogBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
