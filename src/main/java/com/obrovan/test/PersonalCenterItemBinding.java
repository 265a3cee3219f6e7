/*
 * Binds the fragment_personal_center_x_item layout to its icon, name, unread-count and user-type
 * views. inflate builds the tree, and bind looks up five required children by id, throwing with
 * the first missing id's resource name. The root is cast to LinearLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class PersonalCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final TextView userType;

  private PersonalCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePersonalCenterArrow, @NonNull ImageView itemIcon,
      @NonNull TextView itemName, @NonNull TextView unreadCount, @NonNull TextView userType) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.unreadCount = unreadCount;
    this.userType = userType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_personal_center_x_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // The arrow image is checked first and must exist, like the four other views; id is reassigned
    // before each lookup, so the exception names the view that failed.
    missingId: {
      id = R.id.image_personal_center_arrow;
      ImageView imagePersonalCenterArrow = rootView.findViewById(id);
      if (imagePersonalCenterArrow == null) {
        break missingId;
      }

      id = R.id.image_personal_center_item;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.text_personal_center_item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.text_personal_notice_unread_count;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.text_personal_usertype;
      TextView userType = rootView.findViewById(id);
      if (userType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PersonalCenterItemBinding((LinearLayout) rootView, imagePersonalCenterArrow,
          itemIcon, itemName, unreadCount, userType);
    }
    // For example, a missing text_personal_usertype view gives a message ending in
    // id/text_personal_usertype.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
