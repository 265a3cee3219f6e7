/*
 * Binds one item layout whose root is a CardView, looking up its child views once and exposing
 * them as fields. inflate builds the view tree and hands it to bind. bind fails with the resource
 * name of the first required child it cannot find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class WithdrawWayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView name;

  private WithdrawWayItemBinding(@NonNull CardView rootView, @NonNull ImageView addIcon,
      @NonNull View background, @NonNull ImageView icon, @NonNull ImageView selectIcon,
      @NonNull CardView cardView, @NonNull TextView name) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.background = background;
    this.icon = icon;
    this.selectIcon = selectIcon;
    this.cardView = cardView;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawWayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // naming the missing view for the message below.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups.
      id = io.rong.imkit.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = (ImageView) rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root itself is the card, so cardView and rootView are the same object; a root that is
      // not a CardView fails here with a ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new WithdrawWayItemBinding((CardView) rootView, addIcon, background, icon, selectIcon,
          cardView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
