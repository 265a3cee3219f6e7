/*
 * Holds typed references to the views of the plan screen layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up every required child by id, binds the included bottom menu through
 * ChatRoomBottomBarBinding, and only then calls the private constructor. A binding therefore never
 * exists with a missing view, because a failed lookup ends in a NullPointerException naming the
 * id. getRoot returns the LinearLayout root that bind received.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

/**
 * 方案页面
 */

public final class ChatPlanBinding implements ViewBinding {
  /**
   * Root passed to bind; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final ChatRoomBottomBarBinding bottomMenu;

  @NonNull
  public final ImageView explainImage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numbersText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FriendlySwipeRefreshLayout refreshLayout;

  @NonNull
  public final Spinner typeSpinner;

  private ChatPlanBinding(@NonNull LinearLayout rootView, @NonNull BackButton backButton,
      @NonNull ChatRoomBottomBarBinding bottomMenu, @NonNull ImageView explainImage,
      @NonNull ImageView nameTriangleImage, @NonNull LinearLayout nameLayout,
      @NonNull RecyclerView recycler, @NonNull Spinner typeSpinner,
      @NonNull FriendlySwipeRefreshLayout refreshLayout, @NonNull TextView numbersText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomMenu = bottomMenu;
    this.explainImage = explainImage;
    this.nameLayout = nameLayout;
    this.recycler = recycler;
    this.typeSpinner = typeSpinner;
    this.refreshLayout = refreshLayout;
    this.numbersText = numbersText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so the
    // returned root is the layout's own root view. If attachToParent is true the parent must be
    // non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPlanBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing. Lookups run in this order, so the first absent view is the one reported.
    int id;
    missingId: {
      id = R.id.back_chat_plan;
      BackButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      View bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The included bottom menu is bound as its own binding; its inner views are checked by
      // ChatRoomBottomBarBinding.bind.
      ChatRoomBottomBarBinding binding_bottomMenu = ChatRoomBottomBarBinding.bind(bottomMenu);

      id = R.id.image_chat_plan_explain;
      ImageView explainImage = rootView.findViewById(id);
      if (explainImage == null) {
        break missingId;
      }

      id = R.id.image_chat_plan_name_triangle;
      ImageView nameTriangleImage = rootView.findViewById(id);
      if (nameTriangleImage == null) {
        break missingId;
      }

      id = R.id.layout_chat_plan_name;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.recycler_chat_plan;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinner_chat_plan_type;
      Spinner typeSpinner = rootView.findViewById(id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.srl_chat_plan;
      FriendlySwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tet_chat_plan_numbers;
      TextView numbersText = rootView.findViewById(id);
      if (numbersText == null) {
        break missingId;
      }

      id = R.id.text_chat_plan_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ChatPlanBinding((LinearLayout) rootView, backButton, binding_bottomMenu,
          explainImage, nameTriangleImage, nameLayout, recycler, typeSpinner, refreshLayout,
          numbersText, nameText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
