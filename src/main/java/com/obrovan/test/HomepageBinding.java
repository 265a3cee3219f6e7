/*
 * Gives typed access to the views of the home screen layout: the app bar, the balance and request
 * line rows, the login, register, location and latency texts, a draggable red envelope image, and
 * the scroll and swipe-refresh containers. inflate creates the layout detached, optionally adds it
 * to a parent, and passes it to bind. bind resolves each required child by ID in a fixed order. It
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. The layout root must be a FrameLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.DragFloatImage;
import com.alpha.common.widget.HerticalSwipeRefreshLayout;
import com.alpha.tg050201.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HomepageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
   * given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView balanceRightImage;

  @NonNull
  public final ImageView homeImage;

  /**
   * Declared as the custom draggable image, so bind's lookup throws ClassCastException if the view
   * under this ID is of another class.
   */
  @NonNull
  public final DragFloatImage redEnvelopeImage;

  @NonNull
  public final ImageView requestLineImage;

  @NonNull
  public final LinearLayout homepageLayout;

  @NonNull
  public final LinearLayout requestLineLayout;

  @NonNull
  public final View stateBarView;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A custom swipe-refresh layout; like the draggable image, its lookup casts to this declared
   * type.
   */
  @NonNull
  public final HerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceNameText;

  @NonNull
  public final TextView lineDelayText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView requestLineText;

  /**
   * Private, so instances come only from bind, which passes the views in the order it looked them
   * up.
   */
  private HomepageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView balanceRightImage, @NonNull ImageView homeImage,
      @NonNull DragFloatImage redEnvelopeImage, @NonNull ImageView requestLineImage,
      @NonNull LinearLayout homepageLayout, @NonNull LinearLayout layoutHomepageMainScrollContainer,
      @NonNull LinearLayout requestLineLayout, @NonNull LinearLayout balanceLayout,
      @NonNull View stateBarView, @NonNull LinearLayout balanceParentView,
      @NonNull NestedScrollView scrollView, @NonNull HerticalSwipeRefreshLayout refreshLayout,
      @NonNull TextView balanceText, @NonNull TextView balanceNameText,
      @NonNull TextView lineDelayText, @NonNull TextView locationText, @NonNull TextView loginText,
      @NonNull TextView registerText, @NonNull TextView requestLineText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.balanceRightImage = balanceRightImage;
    this.homeImage = homeImage;
    this.redEnvelopeImage = redEnvelopeImage;
    this.requestLineImage = requestLineImage;
    this.homepageLayout = homepageLayout;
    this.requestLineLayout = requestLineLayout;
    this.stateBarView = stateBarView;
    this.balanceLayout = balanceParentView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.balanceText = balanceText;
    this.balanceNameText = balanceNameText;
    this.lineDelayText = lineDelayText;
    this.locationText = locationText;
    this.loginText = loginText;
    this.registerText = registerText;
    this.requestLineText = requestLineText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_homepage_v2, parent, false);
    // With attachToParent true the parent must be non-null despite the Nullable annotation, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; each break leaves it at the ID that came back null, which the
    // message below reports.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below instead of
    // repeating the throw at each step.
    missingId: {
      // Lookups run in this fixed order, so if several views are absent only the first one in this
      // order is named.
      id = R.id.appbar_homepage_main;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.image_balance_right;
      ImageView balanceRightImage = rootView.findViewById(id);
      if (balanceRightImage == null) {
        break missingId;
      }

      id = R.id.imageHome;
      ImageView homeImage = rootView.findViewById(id);
      if (homeImage == null) {
        break missingId;
      }

      // findViewById infers its target type from the variable, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      id = R.id.image_homepage_main_redenvelope;
      DragFloatImage redEnvelopeImage = rootView.findViewById(id);
      if (redEnvelopeImage == null) {
        break missingId;
      }

      id = R.id.image_homepage_request_line;
      ImageView requestLineImage = rootView.findViewById(id);
      if (requestLineImage == null) {
        break missingId;
      }

      id = R.id.layout_homepage_main;
      LinearLayout homepageLayout = rootView.findViewById(id);
      if (homepageLayout == null) {
        break missingId;
      }

      id = R.id.layout_homepage_main_scroll_container;
      LinearLayout layoutHomepageMainScrollContainer = rootView.findViewById(id);
      if (layoutHomepageMainScrollContainer == null) {
        break missingId;
      }

      id = R.id.layout_homepage_request_line;
      LinearLayout requestLineLayout = rootView.findViewById(id);
      if (requestLineLayout == null) {
        break missingId;
      }

      id = R.id.lin_balance;
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.mViewStateBar;
      View stateBarView = rootView.findViewById(id);
      if (stateBarView == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      LinearLayout balanceParentView = rootView.findViewById(id);
      if (balanceParentView == null) {
        break missingId;
      }

      id = R.id.scroll_homepage_main;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.srl_homepage_main;
      HerticalSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_homepage_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.text_homepage_balance_name;
      TextView balanceNameText = rootView.findViewById(id);
      if (balanceNameText == null) {
        break missingId;
      }

      id = R.id.text_homepage_line_delay;
      TextView lineDelayText = rootView.findViewById(id);
      if (lineDelayText == null) {
        break missingId;
      }

      id = R.id.text_homepage_location;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.text_homepage_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.text_homepage_register;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.text_homepage_request_line;
      TextView requestLineText = rootView.findViewById(id);
      if (requestLineText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new HomepageBinding((FrameLayout) rootView, appBar, balanceRightImage, homeImage,
          redEnvelopeImage, requestLineImage, homepageLayout, layoutHomepageMainScrollContainer,
          requestLineLayout, balanceLayout, stateBarView, balanceParentView, scrollView,
          refreshLayout, balanceText, balanceNameText, lineDelayText, locationText, loginText,
          registerText, requestLineText);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so an absent view
    // is reported by its resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null that findViewById returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
