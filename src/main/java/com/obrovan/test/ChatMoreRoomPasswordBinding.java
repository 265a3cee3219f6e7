/*
 * Binds the password-dialog layout whose root is a CardView, holding its close icon, grid password
 * input and confirm text. inflate builds the layout without attaching it, adds it to the parent
 * only when asked, and passes the root to bind. bind looks up the three child views by id in a
 * fixed order, and the first one that is missing ends the lookup with a NullPointerException that
 * names its resource id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

public final class ChatMoreRoomPasswordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final GridPasswordView passwordView;

  @NonNull
  public final TextView sureView;

  private ChatMoreRoomPasswordBinding(@NonNull CardView rootView, @NonNull ImageView closeView,
      @NonNull GridPasswordView passwordView, @NonNull TextView sureView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.passwordView = passwordView;
    this.sureView = sureView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreRoomPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent; it
    // is then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_more_room_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreRoomPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves the id of
    // the first missing view for the error message.
    missingId: {
      id = R.id.close;
      ImageView closeView = (ImageView) rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.et_password;
      GridPasswordView passwordView = (GridPasswordView) rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureView = (TextView) rootView.findViewById(id);
      if (sureView == null) {
        break missingId;
      }

      // The root is cast to CardView here; a layout with a different root type fails with
      // ClassCastException.
      return new ChatMoreRoomPasswordBinding((CardView) rootView, closeView, passwordView,
          sureView);
    }
    // The resource name such as package:id/entry makes the exception say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
