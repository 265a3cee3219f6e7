/*
 * Holds the red packet detail layout and its grid list. inflate builds the layout and passes its
 * root to bind, which finds the list by id or throws with its resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.GridRecyclerView;
import com.alpha.tg050201.R;

public final class RedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridRecyclerView redPacketList;

  private RedPacketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridRecyclerView redPacketList) {
    this.rootView = rootView;
    this.redPacketList = redPacketList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_red_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_red_packet;
      GridRecyclerView redPacketList = rootView.findViewById(id);
      if (redPacketList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the list is found; another root type
      // throws ClassCastException.
      return new RedPacketDetailBinding((ConstraintLayout) rootView, redPacketList);
    }
    // id still holds the list's id here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
