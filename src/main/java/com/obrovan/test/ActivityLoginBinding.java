/*
 * Binds activity_login so the login screen reaches its account and password fields, the captcha
 * row, the login button and the text links below as typed fields. Both inflate overloads end in
 * bind. bind looks up sixteen views in a fixed order, throws naming the first id that is missing,
 * and otherwise passes them to the private constructor. Several field names differ from their ids,
 * so the id to search for in the layout is the one used in bind, not the field name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binds the views of the login layout (account, password, captcha row and the links below).
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backLogin;

  @NonNull
  public final Button buttonLogin;

  /**
   * Typed as plain View though named as a button, so whatever view class the layout uses under
   * view_login_captcha satisfies bind.
   */
  @NonNull
  public final View buttonCaptcha;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUserCode;

  @NonNull
  public final ImageView imageCaptchaArrow;

  @NonNull
  public final ImageView imageCaptchaStatus;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagePasswordSwitch;

  /**
   * Separate from buttonCaptcha: this one is bound from layout_login_captcha.
   */
  @NonNull
  public final View layoutCaptcha;

  @NonNull
  public final TextView textCaptcha;

  @NonNull
  public final TextView textForgetPassword;

  /**
   * Bound from the id text_login_free_trail, spelled as in the layout resources.
   */
  @NonNull
  public final TextView textFreeTrial;

  @NonNull
  public final TextView textOnlineService;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textWechat;

  /**
   * Private; the only instances come from bind, where every argument has already passed its null
   * check.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull View backLogin, @NonNull Button buttonLogin, @NonNull View buttonCaptcha, @NonNull EditText editPassword, @NonNull EditText editUserCode, @NonNull ImageView imageCaptchaArrow, @NonNull ImageView imageCaptchaStatus, @NonNull ImageView imageLogo, @NonNull ImageView imagePasswordSwitch, @NonNull View layoutCaptcha, @NonNull TextView textCaptcha, @NonNull TextView textForgetPassword, @NonNull TextView textFreeTrial, @NonNull TextView textOnlineService, @NonNull TextView textRegister, @NonNull TextView textWechat) {
    this.rootView = rootView;
    this.backLogin = backLogin;
    this.buttonLogin = buttonLogin;
    this.buttonCaptcha = buttonCaptcha;
    this.editPassword = editPassword;
    this.editUserCode = editUserCode;
    this.imageCaptchaArrow = imageCaptchaArrow;
    this.imageCaptchaStatus = imageCaptchaStatus;
    this.imageLogo = imageLogo;
    this.imagePasswordSwitch = imagePasswordSwitch;
    this.layoutCaptcha = layoutCaptcha;
    this.textCaptcha = textCaptcha;
    this.textForgetPassword = textForgetPassword;
    this.textFreeTrial = textFreeTrial;
    this.textOnlineService = textOnlineService;
    this.textRegister = textRegister;
    this.textWechat = textWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places getRoot itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters are built for it; attaching happens below, so
    // bind always sees the same root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back_login;
      View backLogin = rootView.findViewById(id);
      if (backLogin == null) {
        break missingId;
      }

      // buttonLogin comes from btn_login; field and id names keep differing from here on, for
      // example editPassword from edit_login_password.
      id = R.id.btn_login;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.view_login_captcha;
      View buttonCaptcha = rootView.findViewById(id);
      if (buttonCaptcha == null) {
        break missingId;
      }

      id = R.id.edit_login_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_login_user_code;
      EditText editUserCode = rootView.findViewById(id);
      if (editUserCode == null) {
        break missingId;
      }

      id = R.id.image_login_captcha_arrow;
      ImageView imageCaptchaArrow = rootView.findViewById(id);
      if (imageCaptchaArrow == null) {
        break missingId;
      }

      id = R.id.image_login_captcha_status;
      ImageView imageCaptchaStatus = rootView.findViewById(id);
      if (imageCaptchaStatus == null) {
        break missingId;
      }

      id = R.id.image_login_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_login_password_switch;
      ImageView imagePasswordSwitch = rootView.findViewById(id);
      if (imagePasswordSwitch == null) {
        break missingId;
      }

      id = R.id.layout_login_captcha;
      View layoutCaptcha = rootView.findViewById(id);
      if (layoutCaptcha == null) {
        break missingId;
      }

      id = R.id.text_login_captcha;
      TextView textCaptcha = rootView.findViewById(id);
      if (textCaptcha == null) {
        break missingId;
      }

      id = R.id.text_login_forget_pwd;
      TextView textForgetPassword = rootView.findViewById(id);
      if (textForgetPassword == null) {
        break missingId;
      }

      id = R.id.text_login_free_trail;
      TextView textFreeTrial = rootView.findViewById(id);
      if (textFreeTrial == null) {
        break missingId;
      }

      id = R.id.text_login_online_service;
      TextView textOnlineService = rootView.findViewById(id);
      if (textOnlineService == null) {
        break missingId;
      }

      id = R.id.text_login_register;
      TextView textRegister = rootView.findViewById(id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.text_login_wechat;
      TextView textWechat = rootView.findViewById(id);
      if (textWechat == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, backLogin, buttonLogin, buttonCaptcha, editPassword, editUserCode,
          imageCaptchaArrow, imageCaptchaStatus, imageLogo, imagePasswordSwitch,
          layoutCaptcha, textCaptcha, textForgetPassword, textFreeTrial,
          textOnlineService, textRegister, textWechat);
    }
    // getResourceName turns the id into its "package:type/entry" name for the message, for example
    // a name ending in id/text_login_wechat when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
