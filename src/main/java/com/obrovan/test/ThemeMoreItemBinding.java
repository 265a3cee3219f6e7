/*
 * Binds one activity_switch_theme_more_item layout to a holder with a nested RecyclerView, name
 * and description texts and a flag view. inflate builds the tree and passes it to bind, which
 * looks up the four views in order. Only then does bind call the private constructor, and any
 * missing view ends in an exception naming its id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ThemeMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerThemeMore;

  @NonNull
  public final TextView textThemeMoreDescribe;

  @NonNull
  public final TextView textThemeMoreName;

  @NonNull
  public final View viewThemeMoreFlag;

  private ThemeMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerThemeMore, @NonNull TextView textThemeMoreDescribe,
      @NonNull TextView textThemeMoreName, @NonNull View viewThemeMoreFlag) {
    this.rootView = rootView;
    this.recyclerThemeMore = recyclerThemeMore;
    this.textThemeMoreDescribe = textThemeMoreDescribe;
    this.textThemeMoreName = textThemeMoreName;
    this.viewThemeMoreFlag = viewThemeMoreFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item root itself is returned, then adds it only on request. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_switch_theme_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeMoreItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, it holds text_theme_more_name when the name text is absent.
    missingId: {
      id = R.id.recycler_theme_more_item;
      RecyclerView recyclerThemeMore = rootView.findViewById(id);
      if (recyclerThemeMore == null) {
        break missingId;
      }

      id = R.id.text_theme_more_describe;
      TextView textThemeMoreDescribe = rootView.findViewById(id);
      if (textThemeMoreDescribe == null) {
        break missingId;
      }

      id = R.id.text_theme_more_name;
      TextView textThemeMoreName = rootView.findViewById(id);
      if (textThemeMoreName == null) {
        break missingId;
      }

      id = R.id.view_theme_more_flag;
      View viewThemeMoreFlag = rootView.findViewById(id);
      if (viewThemeMoreFlag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ThemeMoreItemBinding((ConstraintLayout) rootView, recyclerThemeMore,
          textThemeMoreDescribe, textThemeMoreName, viewThemeMoreFlag);
    }
    // The message is built from the resource name rather than the raw integer, so the crash names
    // the failing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
