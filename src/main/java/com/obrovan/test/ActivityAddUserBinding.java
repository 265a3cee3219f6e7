/*
 * Gives typed, final references to every view in the activity_add_user layout, so screen code
 * reads fields instead of repeating lookups. Both inflate overloads parse the layout and pass the
 * resulting tree to bind. Bind resolves each required child by ID in a fixed order, and either
 * builds the binding or throws on the first absent view. A binding exists only through inflate or
 * bind, since the constructor is private. Its root must be a LinearLayout because bind casts it.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_add_user.
 */
public final class ActivityAddUserBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPasswordEye;

  @NonNull
  public final LinearLayout layoutRealName;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layoutImageCaptcha;

  @NonNull
  public final EditText etCaptchaCode;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final LinearLayout layoutCaptchaVerify;

  @NonNull
  public final LinearLayout layoutCaptchaBar;

  @NonNull
  public final ImageView ivCaptchaStatus;

  @NonNull
  public final TextView tvCaptchaStatus;

  @NonNull
  public final ImageView ivCaptchaEnd;

  @NonNull
  public final TextView tvBonusSelect;

  @NonNull
  public final TextView tvCurrentBonus;

  @NonNull
  public final SeekBar seekBarBonus;

  @NonNull
  public final TextView tvMinBonus;

  @NonNull
  public final TextView tvMaxBonus;

  @NonNull
  public final TextView tvMinRebate;

  @NonNull
  public final TextView tvMaxRebate;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under btn_submit; code that needs a
   * narrower type must cast it itself.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null. Many parameters
   * share a type, so the argument order in bind must match this list exactly: swapping two
   * EditTexts would compile yet wire the wrong view to a field.
   */
  private ActivityAddUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull ImageView ivPasswordEye, @NonNull LinearLayout layoutRealName, @NonNull EditText etRealName, @NonNull LinearLayout layoutPhone, @NonNull TextView tvAreaCode, @NonNull EditText etPhone, @NonNull LinearLayout layoutImageCaptcha, @NonNull EditText etCaptchaCode, @NonNull ImageView ivCaptcha, @NonNull LinearLayout layoutCaptchaVerify, @NonNull LinearLayout layoutCaptchaBar, @NonNull ImageView ivCaptchaStatus, @NonNull TextView tvCaptchaStatus, @NonNull ImageView ivCaptchaEnd, @NonNull TextView tvBonusSelect, @NonNull TextView tvCurrentBonus, @NonNull SeekBar seekBarBonus, @NonNull TextView tvMinBonus, @NonNull TextView tvMaxBonus, @NonNull TextView tvMinRebate, @NonNull TextView tvMaxRebate, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivPasswordEye = ivPasswordEye;
    this.layoutRealName = layoutRealName;
    this.etRealName = etRealName;
    this.layoutPhone = layoutPhone;
    this.tvAreaCode = tvAreaCode;
    this.etPhone = etPhone;
    this.layoutImageCaptcha = layoutImageCaptcha;
    this.etCaptchaCode = etCaptchaCode;
    this.ivCaptcha = ivCaptcha;
    this.layoutCaptchaVerify = layoutCaptchaVerify;
    this.layoutCaptchaBar = layoutCaptchaBar;
    this.ivCaptchaStatus = ivCaptchaStatus;
    this.tvCaptchaStatus = tvCaptchaStatus;
    this.ivCaptchaEnd = ivCaptchaEnd;
    this.tvBonusSelect = tvBonusSelect;
    this.tvCurrentBonus = tvCurrentBonus;
    this.seekBarBonus = seekBarBonus;
    this.tvMinBonus = tvMinBonus;
    this.tvMaxBonus = tvMaxBonus;
    this.tvMinRebate = tvMinRebate;
    this.tvMaxRebate = tvMaxRebate;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, the root of the inflated tree, not the parent
    // it may have been attached to.
    return rootView;
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so size attributes
    // on the layout's root element are dropped. Use the three-argument form when the root will go
    // into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is what bind needs. A given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_user, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the view has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as by setContentView. findViewById searches
   * rootView and all its descendants, so views may sit at any depth. A duplicated ID resolves to
   * whichever match the search reaches first.
   */
  @NonNull
  public static ActivityAddUserBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. The block
    // otherwise ends in a return, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_eye;
      ImageView ivPasswordEye = rootView.findViewById(id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.layout_real_name;
      LinearLayout layoutRealName = rootView.findViewById(id);
      if (layoutRealName == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_image_captcha;
      LinearLayout layoutImageCaptcha = rootView.findViewById(id);
      if (layoutImageCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha_code;
      EditText etCaptchaCode = rootView.findViewById(id);
      if (etCaptchaCode == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.layout_captcha_verify;
      LinearLayout layoutCaptchaVerify = rootView.findViewById(id);
      if (layoutCaptchaVerify == null) {
        break missingId;
      }

      id = R.id.layout_captcha_bar;
      LinearLayout layoutCaptchaBar = rootView.findViewById(id);
      if (layoutCaptchaBar == null) {
        break missingId;
      }

      id = R.id.iv_captcha_status;
      ImageView ivCaptchaStatus = rootView.findViewById(id);
      if (ivCaptchaStatus == null) {
        break missingId;
      }

      id = R.id.tv_captcha_status;
      TextView tvCaptchaStatus = rootView.findViewById(id);
      if (tvCaptchaStatus == null) {
        break missingId;
      }

      id = R.id.iv_captcha_end;
      ImageView ivCaptchaEnd = rootView.findViewById(id);
      if (ivCaptchaEnd == null) {
        break missingId;
      }

      id = R.id.tv_bonus_select;
      TextView tvBonusSelect = rootView.findViewById(id);
      if (tvBonusSelect == null) {
        break missingId;
      }

      id = R.id.tv_current_bonus;
      TextView tvCurrentBonus = rootView.findViewById(id);
      if (tvCurrentBonus == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to SeekBar happens at this assignment. A view of
      // another type under seek_bar_bonus throws ClassCastException here instead of taking the
      // missing-ID path.
      id = R.id.seek_bar_bonus;
      SeekBar seekBarBonus = rootView.findViewById(id);
      if (seekBarBonus == null) {
        break missingId;
      }

      id = R.id.tv_min_bonus;
      TextView tvMinBonus = rootView.findViewById(id);
      if (tvMinBonus == null) {
        break missingId;
      }

      id = R.id.tv_max_bonus;
      TextView tvMaxBonus = rootView.findViewById(id);
      if (tvMaxBonus == null) {
        break missingId;
      }

      id = R.id.tv_min_rebate;
      TextView tvMinRebate = rootView.findViewById(id);
      if (tvMinRebate == null) {
        break missingId;
      }

      id = R.id.tv_max_rebate;
      TextView tvMaxRebate = rootView.findViewById(id);
      if (tvMaxRebate == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casts the root itself, so a tree whose top view is not a LinearLayout fails with
      // ClassCastException even when every child was found.
      return new ActivityAddUserBinding((LinearLayout) rootView, ivBack, etAccount, etPassword, ivPasswordEye, layoutRealName, etRealName, layoutPhone, tvAreaCode, etPhone, layoutImageCaptcha, etCaptchaCode, ivCaptcha, layoutCaptchaVerify, layoutCaptchaBar, ivCaptchaStatus, tvCaptchaStatus, ivCaptchaEnd, tvBonusSelect, tvCurrentBonus, seekBarBonus, tvMinBonus, tvMaxBonus, tvMinRebate, tvMaxRebate, btnSubmit);
    }
    // Turns the numeric ID back into its resource name, in the form package:id/entry, so a missing
    // et_phone is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; only the first missing view in lookup order is
    // reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
