/*
 * Wraps a dialog_chat_tool view tree and keeps direct references to its close image, nested tool
 * bar, refresh layout and list, so callers need no findViewById. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each id in a fixed order and throws on the
 * first one it does not find. The nested tools_layout view is bound through
 * ChatToolsLayoutBinding.bind, so that view's own required children are checked too.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for dialog_chat_tool.
 */
public final class ChatToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tutorialClose;

  @NonNull
  public final ChatToolsLayoutBinding toolsLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance only ever comes from bind, after every view has been found.
   */
  private ChatToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView tutorialClose, @NonNull ChatToolsLayoutBinding toolsLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tutorialClose = tutorialClose;
    this.toolsLayout = toolsLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout_ attributes on the layout's root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always gets the
    // layout's own root. Passing true would make inflate return the parent instead. attachToParent
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_chat_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.image_chat_tutorial_close;
      ImageView tutorialClose = rootView.findViewById(id);
      if (tutorialClose == null) {
        break missingId;
      }

      id = R.id.tools_layout;
      View toolsLayoutView = rootView.findViewById(id);
      if (toolsLayoutView == null) {
        break missingId;
      }
      // If tools_layout exists but one of its own children is missing, this call throws for that
      // child's id before refreshLayout is looked up.
      ChatToolsLayoutBinding toolsLayout = ChatToolsLayoutBinding.bind(toolsLayoutView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatToolBinding((LinearLayout) rootView, tutorialClose, toolsLayout, refreshLayout, recyclerView);
    }
    // Turns the failing id into its full resource name, in the form package:id/name, so the
    // message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
