/*
 * Binds the activity_agent_center layout to typed final fields: a plain View under
 * status_bar_view, header images and texts, and a run of TextView-typed button fields. inflate
 * parses the layout and passes its root to bind, which looks each child up by ID in a fixed order
 * and throws naming the first one missing. When all fifteen exist, bind hands them, with the root
 * cast to LinearLayout, to the private constructor.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_agent_center.
 */
public final class ActivityAgentCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget under status_bar_view passes bind; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView explainButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final TextView extensionButton;

  @NonNull
  public final TextView commissionButton;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView agencyReportButton;

  @NonNull
  public final TextView subordinateReportButton;

  @NonNull
  public final TextView betRecordButton;

  @NonNull
  public final TextView transactionButton;

  @NonNull
  public final TextView qrCodeButton;

  /**
   * Eleven parameters in a row are TextViews, so a reordered argument in bind would compile and
   * silently bind one button field to another's view. Keep both lists aligned.
   */
  private ActivityAgentCenterBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull ImageView backButton, @NonNull TextView explainButton, @NonNull ImageView avatarImage, @NonNull TextView userNameText, @NonNull TextView balanceText, @NonNull TextView manageButton, @NonNull TextView extensionButton, @NonNull TextView commissionButton, @NonNull TextView reportButton, @NonNull TextView agencyReportButton, @NonNull TextView subordinateReportButton, @NonNull TextView betRecordButton, @NonNull TextView transactionButton, @NonNull TextView qrCodeButton) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backButton = backButton;
    this.explainButton = explainButton;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.balanceText = balanceText;
    this.manageButton = manageButton;
    this.extensionButton = extensionButton;
    this.commissionButton = commissionButton;
    this.reportButton = reportButton;
    this.agencyReportButton = agencyReportButton;
    this.subordinateReportButton = subordinateReportButton;
    this.betRecordButton = betRecordButton;
    this.transactionButton = transactionButton;
    this.qrCodeButton = qrCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the tree root itself, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static ActivityAgentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attachment: layout params on the layout's root element cannot be
    // resolved, and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the layout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.activity_agent_center, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after attachment, the partly bound view stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAgentCenterBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; a break leaves it pointing at the missing one.
    int id;
    // Every failed lookup jumps past the return at the end of this block, so the code after it
    // runs only for a missing view.
    missingId: {
      id = R.id.status_bar_view;
      // Declared as View, so this lookup cannot fail on a type mismatch. The typed lookups below
      // throw ClassCastException on a mismatch instead of reaching the missing-ID path.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.agentCenterBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.agentExplain;
      TextView explainButton = rootView.findViewById(id);
      if (explainButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.agentManage;
      TextView manageButton = rootView.findViewById(id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.agentExtension;
      TextView extensionButton = rootView.findViewById(id);
      if (extensionButton == null) {
        break missingId;
      }

      id = R.id.agentCommission;
      TextView commissionButton = rootView.findViewById(id);
      if (commissionButton == null) {
        break missingId;
      }

      id = R.id.agentReport;
      TextView reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.agencyReport;
      TextView agencyReportButton = rootView.findViewById(id);
      if (agencyReportButton == null) {
        break missingId;
      }

      id = R.id.subordinateReport;
      TextView subordinateReportButton = rootView.findViewById(id);
      if (subordinateReportButton == null) {
        break missingId;
      }

      id = R.id.agentBetRecord;
      TextView betRecordButton = rootView.findViewById(id);
      if (betRecordButton == null) {
        break missingId;
      }

      id = R.id.transactionDetail;
      TextView transactionButton = rootView.findViewById(id);
      if (transactionButton == null) {
        break missingId;
      }

      id = R.id.myQrCode;
      TextView qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      // The root cast here fails with ClassCastException if the top element is not a LinearLayout.
      return new ActivityAgentCenterBinding((LinearLayout) rootView, statusBarView, backButton, explainButton, avatarImage, userNameText, balanceText, manageButton, extensionButton, commissionButton, reportButton, agencyReportButton, subordinateReportButton, betRecordButton, transactionButton, qrCodeButton);
    }
    // getResourceName maps the integer ID to a name like package:id/myQrCode, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
