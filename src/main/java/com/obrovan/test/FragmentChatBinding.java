/*
 * Binds the fragment_chat_lottery layout to typed view references: inflate creates the view tree,
 * and bind looks up each required child by id and fails fast if any is absent. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textName;

  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameChatContainer, @NonNull LinearLayout tabLayout,
      @NonNull TextView textAll, @NonNull TextView textName) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textAll = textAll;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing view;
    // the four ids are checked in a fixed order and all must resolve.
    missingId: {
      id = R.id.frame_chat_container;
      FrameLayout frameChatContainer = rootView.findViewById(id);
      if (frameChatContainer == null) {
        break missingId;
      }

      id = R.id.layout_chat_lottery_tab;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_chat_lottery_all;
      TextView textAll = rootView.findViewById(id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.text_chat_lottery_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      return new FragmentChatBinding((LinearLayout) rootView, frameChatContainer, tabLayout,
          textAll, textName);
    }
    // getResourceName turns the int id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
