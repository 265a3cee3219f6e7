/*
 * Binds the red-packet password dialog layout: a LinearLayout root holding a close image, a value
 * text and a GridPasswordView for entering the code. An instance comes only from inflate or bind,
 * and bind throws if any of the three views is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for dialog_red_packet_password.
 */
public final class DialogRedPacketPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRedPacketPasswordClose;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final GridPasswordView gpvRedPacketPasswordPwd;

  private DialogRedPacketPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRedPacketPasswordClose, @NonNull TextView valueText, @NonNull GridPasswordView gpvRedPacketPasswordPwd) {
    this.rootView = rootView;
    this.imageRedPacketPasswordClose = imageRedPacketPasswordClose;
    this.valueText = valueText;
    this.gpvRedPacketPasswordPwd = gpvRedPacketPasswordPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached, so attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_packet_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run close image, value text, then password grid. The first one missing breaks
    // out with id still naming it, for example R.id.gpv_red_packet_password_pwd when only the grid
    // is absent.
    missingId: {
      id = R.id.image_red_packet_password_close;
      ImageView imageRedPacketPasswordClose = rootView.findViewById(id);
      if (imageRedPacketPasswordClose == null) {
        break missingId;
      }

      id = R.id.red_packet_password_value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.gpv_red_packet_password_pwd;
      // Assigning to the GridPasswordView type adds a cast, so a different kind of view under this
      // id throws ClassCastException instead of the missing-view error.
      GridPasswordView gpvRedPacketPasswordPwd = rootView.findViewById(id);
      if (gpvRedPacketPasswordPwd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogRedPacketPasswordBinding((LinearLayout) rootView, imageRedPacketPasswordClose, valueText, gpvRedPacketPasswordPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
