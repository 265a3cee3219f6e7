/*
 * Binds layout_chat_tools, a LinearLayout root holding five image buttons and a banner image, and
 * exposes each of them as a final field. inflate builds the view tree, and bind resolves the six
 * ids in a fixed order. bind throws a NullPointerException naming the first id it cannot find.
 * ChatToolBinding uses this class as its nested tool bar and passes in the view it found under
 * tools_layout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for layout_chat_tools.
 */
public final class ChatToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bettingButton;

  @NonNull
  public final ImageView planningButton;

  @NonNull
  public final ImageView rechargeButton;

  @NonNull
  public final ImageView takeCashButton;

  @NonNull
  public final ImageView bankerButton;

  @NonNull
  public final ImageView bannerView;

  /**
   * Private and only reached from bind, so every field of a returned binding is non-null.
   */
  private ChatToolsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bettingButton, @NonNull ImageView planningButton, @NonNull ImageView rechargeButton, @NonNull ImageView takeCashButton, @NonNull ImageView bankerButton, @NonNull ImageView bannerView) {
    this.rootView = rootView;
    this.bettingButton = bettingButton;
    this.planningButton = planningButton;
    this.rechargeButton = rechargeButton;
    this.takeCashButton = takeCashButton;
    this.bankerButton = bankerButton;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached, and the root's layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand afterwards. This is because inflate
    // with attachToRoot true returns the parent, and bind must receive this layout's LinearLayout
    // root.
    View root = inflater.inflate(R.layout.layout_chat_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the missing view.
    // When several views are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.image_chat_room_betting;
      ImageView bettingButton = rootView.findViewById(id);
      if (bettingButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_planning;
      ImageView planningButton = rootView.findViewById(id);
      if (planningButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_recharge;
      ImageView rechargeButton = rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_take_cash;
      ImageView takeCashButton = rootView.findViewById(id);
      if (takeCashButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_banker;
      ImageView bankerButton = rootView.findViewById(id);
      if (bankerButton == null) {
        break missingId;
      }

      // Each lookup is assigned to an ImageView, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.banner_view;
      ImageView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // bind on a root that is not a LinearLayout fails on this cast, even when all six children
      // exist.
      return new ChatToolsLayoutBinding((LinearLayout) rootView, bettingButton, planningButton, rechargeButton, takeCashButton, bankerButton, bannerView);
    }
    // The message carries the resource name of the missing id, for example one ending in
    // id/banner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
