/*
 * Binds image_card_item. inflate creates the layout, and bind finds the CardView, the ImageView
 * and two TextViews in that order. It builds the binding only when all four exist and otherwise
 * throws for the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** View binding for R.layout.image_card_item: a card with image, title and subtitle. */
public final class ImageCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Reached only from bind after every lookup has succeeded, so the four view fields are never
   * null.
   */
  private ImageCardItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachment off lets parent shape the layout params, while addView below
    // handles attachment, so the root joins parent only when asked.
    View root = inflater.inflate(R.layout.image_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and a null result breaks out with it unchanged. For
    // example, a missing image_card_item_subtitle_view ends here with that id, after the card,
    // image and title were found.
    missingId: {
      id = R.id.image_card_item_card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_card_item_image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_card_item_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_card_item_subtitle_view;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ImageCardItemBinding((LinearLayout) rootView, cardView, imageView, titleView, subtitleView);
    }
    // getResourceName gives the id's package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
