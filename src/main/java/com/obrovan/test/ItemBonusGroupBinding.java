/*
 * Inflates item_bonus_group, or wraps a given view, and finds an inner LinearLayout, four text
 * views and two CardView instances under the LinearLayout root. bind checks the IDs in field order
 * and throws a NullPointerException naming the first absent one; both inflate overloads route
 * through it.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for item_bonus_group.
 */
public final class ItemBonusGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.itemRoot; findViewById also matches the view it is called on, so this equals
   * rootView when the layout root has that ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView statusText;

  /**
   * Bound to R.id.detailCard; the field name and the ID differ, so search by the ID when tracing
   * it in the layout.
   */
  @NonNull
  public final CardView primaryCard;

  /**
   * Bound to R.id.deleteCard.
   */
  @NonNull
  public final CardView secondaryCard;

  private ItemBonusGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView codeText, @NonNull TextView typeText, @NonNull TextView rateText, @NonNull TextView statusText, @NonNull CardView primaryCard, @NonNull CardView secondaryCard) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.codeText = codeText;
    this.typeText = typeText;
    this.rateText = rateText;
    this.statusText = statusText;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusGroupBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at the failing lookup; for example, if rate_text is missing, code_text
    // and type_text were found, status_text and the cards are never looked up, and the message
    // names rate_text.
    missingId: {
      id = R.id.itemRoot;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailCard;
      CardView primaryCard = rootView.findViewById(id);
      if (primaryCard == null) {
        break missingId;
      }

      id = R.id.deleteCard;
      CardView secondaryCard = rootView.findViewById(id);
      if (secondaryCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemBonusGroupBinding((LinearLayout) rootView, rootLayout, codeText, typeText, rateText, statusText, primaryCard, secondaryCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
