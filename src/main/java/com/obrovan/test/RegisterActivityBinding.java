/*
 * View binding for the registration screen, whose root is a RelativeLayout. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first id that
 * is missing; the root itself is used for layout_register. The constructor receives every view
 * bind found but keeps only some of them in fields, often under names that differ from their ids.
 * Follow the constructor assignments to see which id each field holds before renaming or removing
 * anything in the layout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with id area_code.
   */
  @NonNull
  public final TextView textAreaCode;

  /**
   * Holds the custom BackButton with id back_register.
   */
  @NonNull
  public final BackButton backRegister;

  /**
   * Holds the button with id btn_register.
   */
  @NonNull
  public final Button btnRegister;

  /**
   * Holds the checkbox with id checkbox_register_agreement.
   */
  @NonNull
  public final CheckBox checkAgreement;

  /**
   * Holds the field with id edit_register_idcard.
   */
  @NonNull
  public final EditText editIdCard;

  /**
   * Holds the field with id edit_register_mail.
   */
  @NonNull
  public final EditText editEmail;

  /**
   * Holds the field with id edit_register_password.
   */
  @NonNull
  public final EditText editPassword;

  /**
   * Holds the field with id edit_register_password_confirm.
   */
  @NonNull
  public final EditText editConfirmPassword;

  /**
   * Holds the field with id edit_register_phone.
   */
  @NonNull
  public final EditText editPhone;

  /**
   * Holds the ConstraintLayout with id edit_register_phone_layout.
   */
  @NonNull
  public final ConstraintLayout layoutPhone;

  /**
   * Holds edit_register_phone_verification, not edit_register_verify_code, which editVerifyCode
   * holds.
   */
  @NonNull
  public final EditText editSmsCode;

  /**
   * Holds the field with id edit_register_qq.
   */
  @NonNull
  public final EditText editQq;

  /**
   * Holds the field with id edit_register_realname.
   */
  @NonNull
  public final EditText editRealName;

  /**
   * Holds the field with id edit_register_recommender.
   */
  @NonNull
  public final EditText editExpandCode;

  /**
   * Holds the field with id edit_register_username.
   */
  @NonNull
  public final EditText editUsername;

  /**
   * Holds the field with id edit_register_verify_code, which is separate from the SMS code field.
   */
  @NonNull
  public final EditText editVerifyCode;

  /**
   * Holds the field with id edit_register_wechat.
   */
  @NonNull
  public final EditText editWechat;

  /**
   * Holds the image with id image_register_confirm_password_switch.
   */
  @NonNull
  public final ImageView imageConfirmPasswordSwitch;

  /**
   * Holds the image with id image_register_password_switch.
   */
  @NonNull
  public final ImageView imagePasswordSwitch;

  /**
   * Holds the image with id image_register_verify_code.
   */
  @NonNull
  public final ImageView imageVerifyCode;

  /**
   * Holds the image with id iv_play; the image with id iv_lottery_type is only checked for
   * presence.
   */
  @NonNull
  public final ImageView imageRegisterBanner;

  /**
   * Holds the image with id iv_register_captcha_left.
   */
  @NonNull
  public final ImageView imageCaptchaIcon;

  /**
   * Holds the image with id iv_register_captcha_right.
   */
  @NonNull
  public final ImageView imageCaptchaArrow;

  /**
   * Holds the image with id iv_registered_gift.
   */
  @NonNull
  public final ImageView imageRegisteredGift;

  /**
   * Holds the ConstraintLayout with id layout_register_captcha.
   */
  @NonNull
  public final ConstraintLayout layoutCaptcha;

  /**
   * Holds the LinearLayout with id layout_register_verify_code.
   */
  @NonNull
  public final LinearLayout layoutVerifyCode;

  /**
   * Holds the button with id phone_verification_button.
   */
  @NonNull
  public final Button btnSendSms;

  /**
   * Holds the ConstraintLayout with id phone_verification_layout.
   */
  @NonNull
  public final ConstraintLayout layoutSmsCode;

  /**
   * Holds the text with id text_register_agreement_tip.
   */
  @NonNull
  public final TextView textAgreementTip;

  /**
   * Holds the text with id text_register_test_play.
   */
  @NonNull
  public final TextView textTestPlay;

  /**
   * Holds the text with id tv_register_captcha_description.
   */
  @NonNull
  public final TextView textCaptcha;

  /**
   * Holds the view with id v_register_captcha_code, typed as plain View so that any view class in
   * the layout fits.
   */
  @NonNull
  public final View layoutCaptchaVerify;

  /**
   * Parameters follow bind's lookup order. The views from iv_lottery_type, layout_register_input,
   * layout_register_password, layout_register_password_confirm, rl_title and view_top_bg, and the
   * layoutRegister root, are accepted but not kept in any field, so they can be reached only
   * through the root view.
   */
  private RegisterActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaCode,
      @NonNull BackButton backRegister, @NonNull Button btnRegister,
      @NonNull CheckBox checkboxRegisterAgreement, @NonNull EditText editRegisterIdcard,
      @NonNull EditText editRegisterMail, @NonNull EditText editRegisterPassword,
      @NonNull EditText editRegisterPasswordConfirm, @NonNull EditText editRegisterPhone,
      @NonNull ConstraintLayout editRegisterPhoneLayout,
      @NonNull EditText editRegisterPhoneVerification, @NonNull EditText editRegisterQq,
      @NonNull EditText editRegisterRealname, @NonNull EditText editRegisterRecommender,
      @NonNull EditText editRegisterUsername, @NonNull EditText editRegisterVerifyCode,
      @NonNull EditText editRegisterWechat, @NonNull ImageView imageRegisterConfirmPasswordSwitch,
      @NonNull ImageView imageRegisterPasswordSwitch, @NonNull ImageView imageRegisterVerifyCode,
      @NonNull ImageView ivLotteryType, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRegisterCaptchaLeft, @NonNull ImageView ivRegisterCaptchaRight,
      @NonNull ImageView ivRegisteredGift,
      @NonNull ConstraintLayout layoutRegisterCaptcha, @NonNull LinearLayout layoutRegisterInput,
      @NonNull LinearLayout layoutRegisterPassword,
      @NonNull LinearLayout layoutRegisterPasswordConfirm,
      @NonNull RelativeLayout layoutRegister,
      @NonNull LinearLayout layoutRegisterVerifyCode, @NonNull Button phoneVerificationButton,
      @NonNull ConstraintLayout phoneVerificationLayout, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textRegisterAgreementTip, @NonNull TextView textRegisterTestPlay,
      @NonNull TextView tvRegisterCaptchaDescription, @NonNull View vRegisterCaptchaCode,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.textAreaCode = areaCode;
    this.backRegister = backRegister;
    this.btnRegister = btnRegister;
    this.checkAgreement = checkboxRegisterAgreement;
    this.editIdCard = editRegisterIdcard;
    this.editEmail = editRegisterMail;
    this.editPassword = editRegisterPassword;
    this.editConfirmPassword = editRegisterPasswordConfirm;
    this.editPhone = editRegisterPhone;
    this.layoutPhone = editRegisterPhoneLayout;
    this.editSmsCode = editRegisterPhoneVerification;
    this.editQq = editRegisterQq;
    this.editRealName = editRegisterRealname;
    this.editExpandCode = editRegisterRecommender;
    this.editUsername = editRegisterUsername;
    this.editVerifyCode = editRegisterVerifyCode;
    this.editWechat = editRegisterWechat;
    this.imageConfirmPasswordSwitch = imageRegisterConfirmPasswordSwitch;
    this.imagePasswordSwitch = imageRegisterPasswordSwitch;
    this.imageVerifyCode = imageRegisterVerifyCode;
    this.imageRegisterBanner = ivPlay;
    this.imageCaptchaIcon = ivRegisterCaptchaLeft;
    this.imageCaptchaArrow = ivRegisterCaptchaRight;
    this.imageRegisteredGift = ivRegisteredGift;
    this.layoutCaptcha = layoutRegisterCaptcha;
    this.layoutVerifyCode = layoutRegisterVerifyCode;
    this.btnSendSms = phoneVerificationButton;
    this.layoutSmsCode = phoneVerificationLayout;
    this.textAgreementTip = textRegisterAgreementTip;
    this.textTestPlay = textRegisterTestPlay;
    this.textCaptcha = tvRegisterCaptchaDescription;
    this.layoutCaptchaVerify = vRegisterCaptchaCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received; a root of any other type would already have
    // failed the cast in bind.
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block to the error path below, so only a full set of
    // views reaches the constructor. For example, if edit_register_qq is absent the lookups stop
    // there and the message names that id, even if later ids are missing too.
    missingId: {
      id = R.id.area_code;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type, so a view of another class at this id throws a ClassCastException instead of taking
      // the missing-id path.
      TextView areaCode = rootView.findViewById(id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.back_register;
      BackButton backRegister = rootView.findViewById(id);
      if (backRegister == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkbox_register_agreement;
      CheckBox checkboxRegisterAgreement = rootView.findViewById(id);
      if (checkboxRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.edit_register_idcard;
      EditText editRegisterIdcard = rootView.findViewById(id);
      if (editRegisterIdcard == null) {
        break missingId;
      }

      id = R.id.edit_register_mail;
      EditText editRegisterMail = rootView.findViewById(id);
      if (editRegisterMail == null) {
        break missingId;
      }

      id = R.id.edit_register_password;
      EditText editRegisterPassword = rootView.findViewById(id);
      if (editRegisterPassword == null) {
        break missingId;
      }

      id = R.id.edit_register_password_confirm;
      EditText editRegisterPasswordConfirm = rootView.findViewById(id);
      if (editRegisterPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edit_register_phone;
      EditText editRegisterPhone = rootView.findViewById(id);
      if (editRegisterPhone == null) {
        break missingId;
      }

      id = R.id.edit_register_phone_layout;
      // The id names a layout, and it must be a ConstraintLayout for this cast to succeed.
      ConstraintLayout editRegisterPhoneLayout = rootView.findViewById(id);
      if (editRegisterPhoneLayout == null) {
        break missingId;
      }

      id = R.id.edit_register_phone_verification;
      EditText editRegisterPhoneVerification = rootView.findViewById(id);
      if (editRegisterPhoneVerification == null) {
        break missingId;
      }

      id = R.id.edit_register_qq;
      EditText editRegisterQq = rootView.findViewById(id);
      if (editRegisterQq == null) {
        break missingId;
      }

      id = R.id.edit_register_realname;
      EditText editRegisterRealname = rootView.findViewById(id);
      if (editRegisterRealname == null) {
        break missingId;
      }

      id = R.id.edit_register_recommender;
      EditText editRegisterRecommender = rootView.findViewById(id);
      if (editRegisterRecommender == null) {
        break missingId;
      }

      id = R.id.edit_register_username;
      EditText editRegisterUsername = rootView.findViewById(id);
      if (editRegisterUsername == null) {
        break missingId;
      }

      id = R.id.edit_register_verify_code;
      EditText editRegisterVerifyCode = rootView.findViewById(id);
      if (editRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.edit_register_wechat;
      EditText editRegisterWechat = rootView.findViewById(id);
      if (editRegisterWechat == null) {
        break missingId;
      }

      id = R.id.image_register_confirm_password_switch;
      ImageView imageRegisterConfirmPasswordSwitch = rootView.findViewById(id);
      if (imageRegisterConfirmPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.image_register_password_switch;
      ImageView imageRegisterPasswordSwitch = rootView.findViewById(id);
      if (imageRegisterPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.image_register_verify_code;
      ImageView imageRegisterVerifyCode = rootView.findViewById(id);
      if (imageRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_lottery_type;
      ImageView ivLotteryType = rootView.findViewById(id);
      if (ivLotteryType == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_register_captcha_left;
      ImageView ivRegisterCaptchaLeft = rootView.findViewById(id);
      if (ivRegisterCaptchaLeft == null) {
        break missingId;
      }

      id = R.id.iv_register_captcha_right;
      ImageView ivRegisterCaptchaRight = rootView.findViewById(id);
      if (ivRegisterCaptchaRight == null) {
        break missingId;
      }

      id = R.id.iv_registered_gift;
      ImageView ivRegisteredGift = rootView.findViewById(id);
      if (ivRegisteredGift == null) {
        break missingId;
      }

      id = R.id.layout_register_captcha;
      ConstraintLayout layoutRegisterCaptcha = rootView.findViewById(id);
      if (layoutRegisterCaptcha == null) {
        break missingId;
      }

      id = R.id.layout_register_input;
      LinearLayout layoutRegisterInput = rootView.findViewById(id);
      if (layoutRegisterInput == null) {
        break missingId;
      }

      id = R.id.layout_register_password;
      LinearLayout layoutRegisterPassword = rootView.findViewById(id);
      if (layoutRegisterPassword == null) {
        break missingId;
      }

      id = R.id.layout_register_password_confirm;
      LinearLayout layoutRegisterPasswordConfirm = rootView.findViewById(id);
      if (layoutRegisterPasswordConfirm == null) {
        break missingId;
      }

      // The root is used as layout_register rather than looked up; a root that is not a
      // RelativeLayout throws a ClassCastException only after all the earlier lookups have
      // succeeded.
      RelativeLayout layoutRegister = (RelativeLayout) rootView;

      id = R.id.layout_register_verify_code;
      LinearLayout layoutRegisterVerifyCode = rootView.findViewById(id);
      if (layoutRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.phone_verification_button;
      Button phoneVerificationButton = rootView.findViewById(id);
      if (phoneVerificationButton == null) {
        break missingId;
      }

      id = R.id.phone_verification_layout;
      ConstraintLayout phoneVerificationLayout = rootView.findViewById(id);
      if (phoneVerificationLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_register_agreement_tip;
      TextView textRegisterAgreementTip = rootView.findViewById(id);
      if (textRegisterAgreementTip == null) {
        break missingId;
      }

      id = R.id.text_register_test_play;
      TextView textRegisterTestPlay = rootView.findViewById(id);
      if (textRegisterTestPlay == null) {
        break missingId;
      }

      id = R.id.tv_register_captcha_description;
      TextView tvRegisterCaptchaDescription = rootView.findViewById(id);
      if (tvRegisterCaptchaDescription == null) {
        break missingId;
      }

      id = R.id.v_register_captcha_code;
      // It is looked up as plain View, so its concrete class in the layout does not matter.
      View vRegisterCaptchaCode = rootView.findViewById(id);
      if (vRegisterCaptchaCode == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly; swapping two views of
      // the same type, such as two EditTexts, would still compile but put each view in the other's
      // field.
      return new RegisterActivityBinding((RelativeLayout) rootView, areaCode, backRegister,
          btnRegister, checkboxRegisterAgreement, editRegisterIdcard, editRegisterMail,
          editRegisterPassword, editRegisterPasswordConfirm, editRegisterPhone,
          editRegisterPhoneLayout, editRegisterPhoneVerification, editRegisterQq,
          editRegisterRealname, editRegisterRecommender, editRegisterUsername, editRegisterVerifyCode,
          editRegisterWechat, imageRegisterConfirmPasswordSwitch, imageRegisterPasswordSwitch,
          imageRegisterVerifyCode, ivLotteryType, ivPlay, ivRegisterCaptchaLeft, ivRegisterCaptchaRight,
          ivRegisteredGift, layoutRegisterCaptcha, layoutRegisterInput, layoutRegisterPassword,
          layoutRegisterPasswordConfirm, layoutRegister, layoutRegisterVerifyCode,
          phoneVerificationButton, phoneVerificationLayout, rlTitle, textRegisterAgreementTip,
          textRegisterTestPlay, tvRegisterCaptchaDescription, vRegisterCaptchaCode, viewTopBg);
    }
    // getResourceName maps the numeric id back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the message names the resource, a layout missing any required id fails at bind time
    // rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
