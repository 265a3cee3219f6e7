/*
 * View binding for a layout whose root is itself a RecyclerView, so getRoot and the recyclerView
 * field return the same object. inflate builds the layout unattached and adds it to the parent
 * only when asked, and bind just casts the root.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

import java.util.Objects;

public final class ChatLotteryPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ChatLotteryPagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLotteryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the root view itself is returned;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_lottery_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLotteryPagerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ChatLotteryPagerBinding((RecyclerView) rootView, recyclerView);
  }
}
