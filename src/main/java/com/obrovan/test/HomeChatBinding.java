/*
 * Binds the fragment_home_chat_x layout to typed fields for a tab layout, a status-bar view, an
 * unread-count label and a view pager. inflate inflates the layout unattached, adds it to the
 * parent if asked, and calls bind. bind checks each ID in order and throws a NullPointerException
 * naming the first view it cannot find. The root must be a ConstraintLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.InterceptViewPager;
import com.alpha.common.widget.FixCommonTabLayout;
import com.alpha.tg050201.R;

public final class HomeChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixCommonTabLayout tabLayout;

  @NonNull
  public final View stateBar;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final InterceptViewPager viewPager;

  private HomeChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixCommonTabLayout tabLayout, @NonNull View stateBar,
      @NonNull TextView unreadCount, @NonNull InterceptViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.stateBar = stateBar;
    this.unreadCount = unreadCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_chat_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChatBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.layout_tab;
      FixCommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mViewStateBar;
      View stateBar = rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.viewpager;
      InterceptViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All four children were found; the cast throws if the root is not a ConstraintLayout.
      return new HomeChatBinding((ConstraintLayout) rootView, tabLayout, stateBar, unreadCount,
          viewPager);
    }
    // The resource name of the failing ID makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
