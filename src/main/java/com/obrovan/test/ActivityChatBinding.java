/*
 * Binds activity_chat, whose ConstraintLayout root holds a title-bar FrameLayout, a back ImageView
 * and a container FrameLayout. inflate builds the tree and calls bind. bind looks the three views
 * up in that order and throws a NullPointerException naming the first absent one. getRoot returns
 * the ConstraintLayout typed as such.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_chat (ChatActivity): a title bar with a back button above the room-list container.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  /**
   * The constructor only stores references that bind has already checked for null.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutTitleBar,
      @NonNull ImageView backButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.backButton = backButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply the root's layout
    // params. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the id that returned null. For example, a
    // layout without container leaves id at R.id.container.
    missingId: {
      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = rootView.findViewById(id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new ActivityChatBinding((ConstraintLayout) rootView, layoutTitleBar, backButton, container);
    }
    // The message carries the resource name in "package:type/entry" form, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
