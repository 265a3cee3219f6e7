/*
 * Holds typed references to the views of the card layout. inflate creates the layout and passes
 * its root to bind, which looks up eleven required ids under that root and stops at the first
 * missing one. The resulting binding keeps the FrameLayout root for getRoot and the found views as
 * public final fields; there is only the three-argument inflate, so callers always pass a parent
 * and an attach flag.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

public final class CardLayoutBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final CardView primaryCard;

   @NonNull
   public final CardView secondaryCard;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final LinearLayout bodyContainer;

   @NonNull
   public final LinearLayout footerContainer;

   @NonNull
   public final TextView labelView;

   @NonNull
   public final TextView valueView;

   @NonNull
   public final TextView metaView;

   @NonNull
   public final TextView statusView;

   /**
    * Called only from bind once all eleven views were found; parameter order matches the lookup
    * order in bind.
    */
   private CardLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView primaryCard,
       @NonNull CardView secondaryCard, @NonNull ImageView imageView, @NonNull TextView titleView,
       @NonNull LinearLayout bodyContainer, @NonNull LinearLayout footerContainer, @NonNull FrameLayout trailingContainer,
       @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView metaView, @NonNull TextView statusView) {
      this.rootView = rootView;
      this.primaryCard = primaryCard;
      this.secondaryCard = secondaryCard;
      this.imageView = imageView;
      this.titleView = titleView;
      this.bodyContainer = bodyContainer;
      this.footerContainer = footerContainer;
      this.labelView = labelView;
      this.valueView = valueView;
      this.metaView = metaView;
      this.statusView = statusView;
   }

   @NonNull
   public static CardLayoutBinding bind(@NonNull View rootView) {
      // id always holds the id currently being looked up, so after a null result it still
      // identifies the missing view for the error message.
      int id = IdRes.card_primary;
      CardView primaryCard = (CardView) rootView.findViewById(id);
      if (primaryCard != null) {
         id = IdRes.card_secondary;
         CardView secondaryCard = (CardView) rootView.findViewById(id);
         if (secondaryCard != null) {
            id = IdRes.card_image;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView != null) {
               id = IdRes.card_title;
               TextView titleView = (TextView) rootView.findViewById(id);
               if (titleView != null) {
                  id = IdRes.card_body;
                  LinearLayout bodyContainer = (LinearLayout) rootView.findViewById(id);
                  if (bodyContainer != null) {
                     id = IdRes.card_footer;
                     LinearLayout footerContainer = (LinearLayout) rootView.findViewById(id);
                     if (footerContainer != null) {
                        // The trailing container is required like the other views, so a layout
                        // without it fails binding at this level.
                        id = IdRes.card_trailing;
                        FrameLayout trailingContainer = (FrameLayout) rootView.findViewById(id);
                        if (trailingContainer != null) {
                           id = IdRes.card_label;
                           TextView labelView = (TextView) rootView.findViewById(id);
                           if (labelView != null) {
                              id = IdRes.card_value;
                              TextView valueView = (TextView) rootView.findViewById(id);
                              if (valueView != null) {
                                 id = IdRes.card_meta;
                                 TextView metaView = (TextView) rootView.findViewById(id);
                                 if (metaView != null) {
                                    id = IdRes.card_status;
                                    TextView statusView = (TextView) rootView.findViewById(id);
                                    if (statusView != null) {
                                       // Reached only with every lookup non-null; the cast throws
                                       // ClassCastException unless rootView is a FrameLayout.
                                       return new CardLayoutBinding((FrameLayout) rootView, primaryCard, secondaryCard, imageView, titleView, bodyContainer, footerContainer, trailingContainer, labelView, valueView, metaView, statusView);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if card_meta is absent, the chain stops there with id equal to IdRes.card_meta,
      // and the message names that resource after the fixed prefix.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so the returned view is the card layout's own root, which
      // bind expects; the parent only supplies layout parameters.
      View root = inflater.inflate(LayoutRes.card_layout, parent, false);
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   @Override
   public FrameLayout getRoot() {
      return rootView;
   }
}
