/*
 * Binds activity_maintain: five TextViews and a contact Button under a LinearLayout root. Both
 * inflate overloads build the tree and pass it to bind. bind finds each view by id in order,
 * throws naming the first one missing, and otherwise calls the private constructor.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_maintain.
 */
public final class ActivityMaintainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maintainTitle;

  @NonNull
  public final TextView maintainType;

  @NonNull
  public final TextView maintainTime;

  @NonNull
  public final TextView maintainContent;

  @NonNull
  public final TextView maintainNotice;

  @NonNull
  public final Button btnContact;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private ActivityMaintainBinding(@NonNull LinearLayout rootView, @NonNull TextView maintainTitle, @NonNull TextView maintainType, @NonNull TextView maintainTime, @NonNull TextView maintainContent, @NonNull TextView maintainNotice, @NonNull Button btnContact) {
    this.rootView = rootView;
    this.maintainTitle = maintainTitle;
    this.maintainType = maintainType;
    this.maintainTime = maintainTime;
    this.maintainContent = maintainContent;
    this.maintainNotice = maintainNotice;
    this.btnContact = btnContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below, after inflation.
    View root = inflater.inflate(R.layout.activity_maintain, parent, false);
    // With true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, which after a break is the one the layout lacks.
    int id;
    missingId: {
      id = R.id.maintain_title;
      TextView maintainTitle = rootView.findViewById(id);
      if (maintainTitle == null) {
        break missingId;
      }

      id = R.id.maintain_type;
      TextView maintainType = rootView.findViewById(id);
      if (maintainType == null) {
        break missingId;
      }

      id = R.id.maintain_time;
      TextView maintainTime = rootView.findViewById(id);
      if (maintainTime == null) {
        break missingId;
      }

      id = R.id.maintain_content;
      TextView maintainContent = rootView.findViewById(id);
      if (maintainContent == null) {
        break missingId;
      }

      id = R.id.maintain_notice;
      TextView maintainNotice = rootView.findViewById(id);
      if (maintainNotice == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      Button btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityMaintainBinding((LinearLayout) rootView, maintainTitle, maintainType, maintainTime, maintainContent, maintainNotice, btnContact);
    }
    // Builds the error text from the id's "package:type/entry" resource name, for example one
    // ending in id/btn_contact if that Button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
