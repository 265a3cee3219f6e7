/*
 * Binds layout_chat_quick_talk_bar, whose LinearLayout root also serves as quickTalkLayout, plus
 * one TextView button found by id. inflate can attach the detached root to a parent, then bind
 * looks up the button and throws, naming its id, if it is absent.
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

/**
 * Binding for layout_chat_quick_talk_bar.
 */
public final class ChatQuickTalkBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout quickTalkLayout;

  @NonNull
  public final TextView quickTalkButton;

  private ChatQuickTalkBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout quickTalkLayout, @NonNull TextView quickTalkButton) {
    this.rootView = rootView;
    this.quickTalkLayout = quickTalkLayout;
    this.quickTalkButton = quickTalkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatQuickTalkBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatQuickTalkBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_quick_talk_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatQuickTalkBarBinding bind(@NonNull View rootView) {
    int id;
    // Only the button is looked up; the layout field needs no lookup because it is the root.
    missingId: {
      id = R.id.quick_talk_button;
      TextView quickTalkButton = rootView.findViewById(id);
      if (quickTalkButton == null) {
        break missingId;
      }

      // The root is cast twice, once per field, and must be a LinearLayout.
      return new ChatQuickTalkBarBinding((LinearLayout) rootView, (LinearLayout) rootView, quickTalkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
