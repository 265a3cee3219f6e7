/*
 * Binds the layout_speak layout: a LinearLayout root with a nested LinearLayout and two image
 * views. inflate produces the views, and bind resolves them by id in the order quick layout, quick
 * image, bet image. bind stops at the first absent view and throws NullPointerException with its
 * resource name.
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
 * Binding for layout_speak.
 */
public final class LayoutSpeakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSpeakQuick;

  @NonNull
  public final ImageView imageSpeakQuick;

  @NonNull
  public final ImageView imageSpeakBet;

  private LayoutSpeakBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSpeakQuick, @NonNull ImageView imageSpeakQuick, @NonNull ImageView imageSpeakBet) {
    this.rootView = rootView;
    this.layoutSpeakQuick = layoutSpeakQuick;
    this.imageSpeakQuick = imageSpeakQuick;
    this.imageSpeakBet = imageSpeakBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent, so the root's layout attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than a parent because attachToRoot is false. A given parent
    // only supplies layout params, unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.layout_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_speak_quick;
      LinearLayout layoutSpeakQuick = rootView.findViewById(id);
      if (layoutSpeakQuick == null) {
        break missingId;
      }

      id = R.id.image_speak_quick;
      ImageView imageSpeakQuick = rootView.findViewById(id);
      if (imageSpeakQuick == null) {
        break missingId;
      }

      id = R.id.image_speak_bet;
      ImageView imageSpeakBet = rootView.findViewById(id);
      if (imageSpeakBet == null) {
        break missingId;
      }

      // Needs the inflated root to be a LinearLayout; another root type fails the cast.
      return new LayoutSpeakBinding((LinearLayout) rootView, layoutSpeakQuick, imageSpeakQuick, imageSpeakBet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
