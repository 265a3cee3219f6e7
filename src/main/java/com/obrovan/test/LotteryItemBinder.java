/*
 * Binds the item_lottery_info layout: inflate creates the view tree, and bind looks up the icon,
 * name and interval views by id, failing if any is absent. The resulting object keeps the root and
 * the three views for direct use by the caller.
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
 * Binding for item_lottery_info: one lottery of a list (icon, name, draw interval).
 */
public final class LotteryItemBinder implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final TextView lotteryName;

  @NonNull
  public final TextView prizeInterval;

  private LotteryItemBinder(@NonNull LinearLayout rootView, @NonNull ImageView lotteryIcon, @NonNull TextView lotteryName, @NonNull TextView prizeInterval) {
    this.rootView = rootView;
    this.lotteryIcon = lotteryIcon;
    this.lotteryName = lotteryName;
    this.prizeInterval = prizeInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryItemBinder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Attaching happens
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lottery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryItemBinder bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.lottery_info_icon;
      ImageView lotteryIcon = rootView.findViewById(id);
      if (lotteryIcon == null) {
        break missingId;
      }

      id = R.id.lottery_info_name;
      TextView lotteryName = rootView.findViewById(id);
      if (lotteryName == null) {
        break missingId;
      }

      id = R.id.lottery_info_interval;
      TextView prizeInterval = rootView.findViewById(id);
      if (prizeInterval == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new LotteryItemBinder((LinearLayout) rootView, lotteryIcon, lotteryName, prizeInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
