/*
 * Binds the activity_forget_password layout to a typed holder of its back button, two buttons,
 * three text fields, an image, a progress bar and a title. inflate builds the tree and hands it to
 * bind, which looks up thirteen views by id in a fixed order. bind throws on the first view that
 * is absent, and the private constructor runs only after every lookup succeeds.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton btnBack;

  @NonNull
  public final Button btnCountdown;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBankNumber;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  private ForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull BackButton btnBack,
      @NonNull Button btnCountdown, @NonNull Button btnSubmit, @NonNull EditText etBankNumber,
      @NonNull EditText etRealName, @NonNull EditText etUsername, @NonNull ImageView ivVerified,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvTitle, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCountdown = btnCountdown;
    this.btnSubmit = btnSubmit;
    this.etBankNumber = etBankNumber;
    this.etRealName = etRealName;
    this.etUsername = etUsername;
    this.ivVerified = ivVerified;
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root gets no layout params from a
   * parent and the caller must place it.
   */
  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back rather than the parent. With
    // attachToParent true the root is added by hand, which requires a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id just tried,
    // so one throw site serves all thirteen views. For example, if et_real_name is absent, the
    // error names it and the later views are never searched.
    missingId: {
      id = R.id.btn_back;
      BackButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_countdown;
      Button btnCountdown = rootView.findViewById(id);
      if (btnCountdown == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_bank_number;
      EditText etBankNumber = rootView.findViewById(id);
      if (etBankNumber == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = rootView.findViewById(id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The title id is taken from a library R class rather than the app's R. The lookup succeeds
      // only if the layout's title view carries that id.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // These four views have no public field, but bind still requires each of them and throws if
      // one is absent.
      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = rootView.findViewById(id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups pass.
      return new ForgetPasswordBinding((ConstraintLayout) rootView, btnBack, btnCountdown,
          btnSubmit, etBankNumber, etRealName, etUsername, ivVerified, pbLoading, tvTitle, vLine1,
          vLine2, vLine3, viewTitleBg);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
