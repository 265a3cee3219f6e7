/*
 * Binds the envelope detail activity layout to typed references for its back button, images, list,
 * scroll container, empty-state stub and text fields. The one-argument inflate builds an
 * unattached view, and the three-argument inflate can add it to a parent; both end in bind. bind
 * checks fifteen ids in a fixed order and throws, naming the first absent one. The layout must
 * therefore contain all fifteen for any binding to be created.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class EnvelopeDetailBinding implements ViewBinding {
  /**
   * Root view; bind casts the supplied view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final ImageView imageNiu;

  @NonNull
  public final ImageView imageThunder;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RecyclerView recyclerEnvelopes;

  @NonNull
  public final NestedScrollView scrollEnvelopes;

  /**
   * The ViewStub found at bind time. Inflating a ViewStub removes it from the hierarchy and puts
   * the inflated layout in its place, so bind must run before the stub is inflated or its lookup
   * fails.
   */
  @NonNull
  public final ViewStub stubEmpty;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final TextView textGrab;

  @NonNull
  public final TextView textThunder;

  @NonNull
  public final TextView textInfo;

  /**
   * Receives every looked-up view in the order bind passes them; the public fields are assigned
   * from the matching arguments.
   */
  private EnvelopeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BackButton backButton,
      @NonNull ImageView imageNiu, @NonNull ImageView imageThunder, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageLevel, @NonNull RecyclerView recyclerEnvelopes,
      @NonNull NestedScrollView scrollEnvelopes, @NonNull ViewStub stubEmpty,
      @NonNull TextView textAmount, @NonNull TextView textGrab, @NonNull TextView textInfo,
      @NonNull TextView textThunder, @NonNull TextView textUsername,
      @NonNull View viewNavigator, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageNiu = imageNiu;
    this.imageThunder = imageThunder;
    this.imageAvatar = imageAvatar;
    this.recyclerEnvelopes = recyclerEnvelopes;
    this.scrollEnvelopes = scrollEnvelopes;
    this.stubEmpty = stubEmpty;
    this.textAmount = textAmount;
    this.textGrab = textGrab;
    this.textInfo = textInfo;
    this.textThunder = textThunder;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so no parent layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the inflated view is added explicitly
    // afterwards, so the returned root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_envelopes_war_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvelopeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so a break leaves id holding the first missing id in this
    // order, and later ids are not checked.
    missingId: {
      id = R.id.back_envelopes_war_detail;
      BackButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image_envelope_war_detail_niu;
      // findViewById returns the type the variable declares, so an element of a different class
      // throws ClassCastException at this assignment rather than at later use.
      ImageView imageNiu = rootView.findViewById(id);
      if (imageNiu == null) {
        break missingId;
      }

      id = R.id.image_envelope_war_detail_thunder;
      ImageView imageThunder = rootView.findViewById(id);
      if (imageThunder == null) {
        break missingId;
      }

      id = R.id.image_envelopes_war_detail_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_envelopes_war_detail_level;
      ImageView imageLevel = rootView.findViewById(id);
      if (imageLevel == null) {
        break missingId;
      }

      id = R.id.recycler_envelopes_war_detail;
      RecyclerView recyclerEnvelopes = rootView.findViewById(id);
      if (recyclerEnvelopes == null) {
        break missingId;
      }

      id = R.id.scroll_envelopes_war_detail;
      NestedScrollView scrollEnvelopes = rootView.findViewById(id);
      if (scrollEnvelopes == null) {
        break missingId;
      }

      id = R.id.stub_envelope_detail_empty;
      ViewStub stubEmpty = rootView.findViewById(id);
      if (stubEmpty == null) {
        break missingId;
      }

      id = R.id.text_envelope_war_detail_amount;
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_envelope_war_detail_grab;
      TextView textGrab = rootView.findViewById(id);
      if (textGrab == null) {
        break missingId;
      }

      id = R.id.text_envelope_war_detail_info;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_envelope_war_detail_thunder;
      TextView textThunder = rootView.findViewById(id);
      if (textThunder == null) {
        break missingId;
      }

      id = R.id.text_envelopes_war_detail_username;
      TextView textUsername = rootView.findViewById(id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.view_envelopes_war_detail_navigator;
      View viewNavigator = rootView.findViewById(id);
      if (viewNavigator == null) {
        break missingId;
      }

      id = R.id.view_envelopes_war_detail_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a non-null view.
      return new EnvelopeDetailBinding((ConstraintLayout) rootView, backButton, imageNiu,
          imageThunder, imageAvatar, imageLevel, recyclerEnvelopes, scrollEnvelopes, stubEmpty,
          textAmount, textGrab, textInfo, textThunder, textUsername, viewNavigator, viewSpace);
    }
    // Converts the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
