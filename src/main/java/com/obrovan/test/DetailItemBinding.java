/*
 * Holds typed references to the root LinearLayout and the four child views of the detail_item
 * layout. inflate() builds the view tree and passes it to bind(). bind() looks up each child by id
 * and throws if any is missing, so every public field is non-null once a binding exists.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** View binding for R.layout.detail_item: title, date, value and a list. */
public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Private: instances come only from bind, which has already checked every view.
   */
  private DetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView dateView, @NonNull TextView valueView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dateView = dateView;
    this.valueView = valueView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the root is returned and layout params come from parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the one shared throw below; success returns
    // from inside it.
    missingId: {
      id = R.id.detail_item_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.detail_item_date_view;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.detail_item_value_view;
      TextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.detail_item_list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DetailItemBinding((LinearLayout) rootView, titleView, dateView, valueView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name, for example "package:id/detail_item_date_view",
    // which makes a layout mismatch easy to trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
