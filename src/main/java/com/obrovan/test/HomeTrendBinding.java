/*
 * Binds the fragment_home_trend layout to typed fields: a LinearLayout holding a logo image, a
 * status-bar view, sliding tabs with a ViewPager, two text views and an included network-error
 * section. inflate creates the tree and passes it to bind. bind checks each required child in turn
 * and throws on the first one that is missing, so a returned binding has every field set.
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
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class HomeTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout homeTrendLayout;

  @NonNull
  public final View stateBar;

  /**
   * The included network-error layout, held as its own NetworkErrorBinding rather than as a plain
   * view.
   */
  @NonNull
  public final NetworkErrorBinding networkError;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView trendData;

  @NonNull
  public final TextView trendName;

  @NonNull
  public final ViewPager viewPager;

  private HomeTrendBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull LinearLayout homeTrendLayout, @NonNull View stateBar,
      @NonNull NetworkErrorBinding networkError, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView trendData, @NonNull TextView trendName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.homeTrendLayout = homeTrendLayout;
    this.stateBar = stateBar;
    this.networkError = networkError;
    this.tabLayout = tabLayout;
    this.trendData = trendData;
    this.trendName = trendName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand
   * after an unattached inflate.
   */
  @NonNull
  public static HomeTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTrendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the most recent lookup, so the exception after a break names the view that was not
    // found.
    missingId: {
      id = R.id.iv_trend_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layout_home_trend;
      LinearLayout homeTrendLayout = rootView.findViewById(id);
      if (homeTrendLayout == null) {
        break missingId;
      }

      id = R.id.mViewStateBar;
      View stateBar = rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.network_error;
      View networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, before tab_home_trend and the
      // later ids are looked up.
      NetworkErrorBinding binding_networkError = NetworkErrorBinding.bind(networkError);

      id = R.id.tab_home_trend;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_home_trend_data;
      TextView trendData = rootView.findViewById(id);
      if (trendData == null) {
        break missingId;
      }

      id = R.id.text_home_trend_name;
      TextView trendName = rootView.findViewById(id);
      if (trendName == null) {
        break missingId;
      }

      id = R.id.viewpager_home_trend;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout for this cast to succeed.
      return new HomeTrendBinding((LinearLayout) rootView, logoImage, homeTrendLayout, stateBar,
          binding_networkError, tabLayout, trendData, trendName, viewPager);
    }
    // Reached only by a break. It converts the last id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
