/*
 * Holds the views of the chat ranking card. inflate builds the layout and passes its root to bind.
 * bind looks up the close button, the tab layout and the view pager, and throws with the resource
 * name of the first one missing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ChatRankingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ChatRankingBinding(@NonNull CardView rootView, @NonNull ImageView closeButton,
      @NonNull CommonTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card itself, not the parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRankingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the missing view.
    missingId: {
      id = R.id.image_chat_ranking_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tl_order_record;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_chat_ranking;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups succeed; any other root type
      // throws ClassCastException here.
      return new ChatRankingBinding((CardView) rootView, closeButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
