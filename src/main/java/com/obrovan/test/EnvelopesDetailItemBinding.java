/*
 * Binds the envelope detail row layout by looking up its avatar, amount, name and time views under
 * a ConstraintLayout root. bind fails fast with the resource name of the first view it cannot
 * find. inflate inflates the layout unattached and then calls bind.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class EnvelopesDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private EnvelopesDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView amount, @NonNull TextView name,
      @NonNull TextView time) {
    this.root = rootView;
    this.avatar = avatar;
    this.amount = amount;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnvelopesDetailItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a full set of views
    // reaches the return. Example: if avatar and amount are found but name is not, id is
    // text_envelopes_detail_item_name and that resource name goes into the message.
    missingId: {
      id = R.id.image_envelopes_detail_item_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text_envelopes_detail_item_amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.text_envelopes_detail_item_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_envelopes_detail_item_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast fails.
      return new EnvelopesDetailItemBinding((ConstraintLayout) rootView, avatar, amount, name,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EnvelopesDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_envelopes_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
