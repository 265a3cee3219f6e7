/*
 * Inflates item_recent_ball, or wraps a given view, and finds the number text, the zodiac text and
 * the zodiac image under a LinearLayout root. bind checks them in that order and throws a
 * NullPointerException naming the first ID it cannot find; inflate only adds optional attachment
 * before delegating.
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

/**
 * Binding for item_recent_ball: a drawn number with its zodiac as text or image.
 */
public final class ItemBallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ballView;

  @NonNull
  public final TextView zodiacText;

  @NonNull
  public final ImageView zodiacImage;

  private ItemBallBinding(@NonNull LinearLayout rootView, @NonNull TextView ballView, @NonNull TextView zodiacText,
      @NonNull ImageView zodiacImage) {
    this.rootView = rootView;
    this.ballView = ballView;
    this.zodiacText = zodiacText;
    this.zodiacImage = zodiacImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root the parent's layout params without
    // adding it; addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBallBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just tried, so breaking out hands the throw the right name; with all
    // three views present the block returns and the throw is never reached.
    missingId: {
      id = R.id.recent_ball_number;
      TextView ballView = rootView.findViewById(id);
      if (ballView == null) {
        break missingId;
      }

      id = R.id.recent_ball_zodiac_text;
      TextView zodiacText = rootView.findViewById(id);
      if (zodiacText == null) {
        break missingId;
      }

      id = R.id.recent_ball_zodiac_image;
      ImageView zodiacImage = rootView.findViewById(id);
      if (zodiacImage == null) {
        break missingId;
      }

      return new ItemBallBinding((LinearLayout) rootView, ballView, zodiacText, zodiacImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
