/*
 * Binds activity_agent_manage, a screen with back and add-user buttons, a title, a search field
 * with its button, a recycler view and a MoreExpandListView. inflate builds the tree and hands it
 * to bind, which resolves the seven views in a fixed order and stops at the first absent one,
 * reporting its resource name in a NullPointerException. Callers reach the views through the
 * public final fields. getRoot returns the same LinearLayout that was passed to bind.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.MoreExpandListView;
import com.alpha.tg050201.R;

/**
 * Binding for activity_agent_manage.
 */
public final class ActivityAgentManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView addUserButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MoreExpandListView expandList;

  private ActivityAgentManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView addUserButton, @NonNull EditText searchInput, @NonNull TextView searchButton, @NonNull RecyclerView recyclerView, @NonNull MoreExpandListView expandList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.addUserButton = addUserButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.expandList = expandList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentManageBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and is not attached. The caller must place getRoot()
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agent_manage, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Otherwise this call dereferences
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentManageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds the id of the first view that is
    // absent. Any later ones are never checked, so only one missing view is reported per failure.
    missingId: {
      // These ids mix camelCase (backButton, addUserButton, searchButton) with snake_case names.
      // Each must match the android:id in the layout exactly, or bind throws for that view.
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.addUserButton;
      TextView addUserButton = rootView.findViewById(id);
      if (addUserButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.expand_list;
      MoreExpandListView expandList = rootView.findViewById(id);
      if (expandList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root fails here with ClassCastException, after
      // all seven lookups have passed.
      return new ActivityAgentManageBinding((LinearLayout) rootView, backButton, titleView, addUserButton, searchInput, searchButton, recyclerView, expandList);
    }
    // The resource name turns the numeric id into readable text, for example ending in
    // "id/search_input" when the search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
