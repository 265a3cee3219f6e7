/*
 * Binds the item_play layout: a LinearLayout root holding a title text and a RecyclerView for the
 * group's plays. inflate creates the view tree, and bind finds both children by id. bind throws
 * with the resource name of whichever child is absent first.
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

/**
 * Binding for item_play: a play group's title over the grid of its plays.
 */
public final class ItemPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final RecyclerView playRecycler;

  private ItemPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView playTitle, @NonNull RecyclerView playRecycler) {
    this.rootView = rootView;
    this.playTitle = playTitle;
    this.playRecycler = playRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent while
    // still returning the root itself. addView attaches it only on request.
    View root = inflater.inflate(R.layout.item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the view that was not found. The checks run title first, then
    // the recycler, so a layout lacking both reports the title.
    missingId: {
      id = R.id.play_group_title;
      TextView playTitle = rootView.findViewById(id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.play_group_recycler;
      RecyclerView playRecycler = rootView.findViewById(id);
      if (playRecycler == null) {
        break missingId;
      }

      return new ItemPlayBinding((LinearLayout) rootView, playTitle, playRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
