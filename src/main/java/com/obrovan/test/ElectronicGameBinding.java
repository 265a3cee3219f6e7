/*
 * Binds the electronic game layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind requires ten views by ID and throws, naming the first one that is
 * absent. Eight of them become public fields next to the root ConstraintLayout that getRoot
 * returns. The spacer view and the title background are checked and then dropped.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ElectronicGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceNameText;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes all ten found views but stores eight of them plus the root; viewSpace and viewTitleBg
   * exist only to satisfy bind's presence check.
   */
  private ElectronicGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView recyclerList,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView balanceText,
      @NonNull TextView balanceNameText, @NonNull TextView conversionText,
      @NonNull View statusBarView, @NonNull View viewSpace, @NonNull LinearLayout viewTitleBg,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.balanceText = balanceText;
    this.balanceNameText = balanceNameText;
    this.conversionText = conversionText;
    this.statusBarView = statusBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronicGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectronicGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root and not the parent; the
    // view is added by hand when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_electronic_game_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectronicGameBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.back_electronic_game;
      ImageButton backButton = (ImageButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerList = (RecyclerView) rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tab_electronic_game;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.text_balance_name;
      TextView balanceNameText = (TextView) rootView.findViewById(id);
      if (balanceNameText == null) {
        break missingId;
      }

      id = R.id.text_chess_game_conversion;
      TextView conversionText = (TextView) rootView.findViewById(id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.view_electronic_game_status_bar;
      // Found as a plain View with no cast, so a view of any type carrying this ID passes the
      // check.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      LinearLayout viewTitleBg = (LinearLayout) rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ElectronicGameBinding((ConstraintLayout) rootView, backButton, recyclerList,
          tabLayout, balanceText, balanceNameText, conversionText, statusBarView, viewSpace,
          viewTitleBg, viewpager);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
