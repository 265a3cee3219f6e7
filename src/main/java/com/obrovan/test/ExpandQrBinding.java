/*
 * View binding for expand_qr. bind finds six required children of a FrameLayout root by id and
 * keeps them in final fields, and inflate creates the layout first and then binds it. Lookups run
 * in a fixed order and the first absent view throws a NullPointerException that names its id, so a
 * layout missing several views reports only the first one.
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
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for expand_qr.
 */
public final class ExpandQrBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView beginImage;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView userCodeText;

  /**
   * Typed as the LinearLayout with id layout_expand_select, so this is a container used as a
   * button, not a Button widget.
   */
  @NonNull
  public final LinearLayout selectButton;

  @NonNull
  public final TextView expandCodeText;

  private ExpandQrBinding(@NonNull FrameLayout rootView, @NonNull ImageView beginImage, @NonNull ImageView picImage, @NonNull ImageView qrImage, @NonNull TextView userCodeText, @NonNull LinearLayout selectButton, @NonNull TextView expandCodeText) {
    this.rootView = rootView;
    this.beginImage = beginImage;
    this.picImage = picImage;
    this.qrImage = qrImage;
    this.userCodeText = userCodeText;
    this.selectButton = selectButton;
    this.expandCodeText = expandCodeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below, so the returned view is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.expand_qr, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandQrBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.expand_qr_begin_image;
      ImageView beginImage = rootView.findViewById(id);
      if (beginImage == null) {
        break missingId;
      }

      id = R.id.expand_qr_pic_image;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.expand_qr_image;
      ImageView qrImage = rootView.findViewById(id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.expand_qr_user_code_text;
      TextView userCodeText = rootView.findViewById(id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.layout_expand_select;
      LinearLayout selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.expand_qr_code_text;
      TextView expandCodeText = rootView.findViewById(id);
      if (expandCodeText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ExpandQrBinding((FrameLayout) rootView, beginImage, picImage, qrImage, userCodeText, selectButton, expandCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
