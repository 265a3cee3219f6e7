/*
 * Holds typed, non-null references to every view of the share dialog layout: the poster, type and
 * logo images, the title, close, dismiss, confirm and copy controls with their tip text, eight
 * share targets and two share rows. inflate builds the tree from the layout, and bind resolves
 * each child by id. A binding is produced only if all nineteen children are found. Fields never
 * change after construction, and getRoot returns the FrameLayout at the top of the tree.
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
 * Binding for dialog_share.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView posterImage;

  /**
   * Controls declared as plain View accept whatever widget the layout uses for them, so their
   * widget type can change without touching this class; only the id has to exist.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View dismissArea;

  @NonNull
  public final View copyButton;

  @NonNull
  public final View wechatButton;

  @NonNull
  public final View qqButton;

  @NonNull
  public final View weiboButton;

  @NonNull
  public final View facebookButton;

  @NonNull
  public final View twitterButton;

  @NonNull
  public final View telegramButton;

  @NonNull
  public final View whatsappButton;

  @NonNull
  public final View skypeButton;

  @NonNull
  public final TextView copyTip;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final LinearLayout shareLayoutExtended;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView posterImage, @NonNull View closeButton, @NonNull View dismissArea, @NonNull View copyButton, @NonNull View wechatButton, @NonNull View qqButton, @NonNull View weiboButton, @NonNull View facebookButton, @NonNull View twitterButton, @NonNull View telegramButton, @NonNull View whatsappButton, @NonNull View skypeButton, @NonNull TextView copyTip, @NonNull View confirmButton, @NonNull LinearLayout shareLayoutExtended, @NonNull LinearLayout shareLayout, @NonNull ImageView typeImage, @NonNull TextView titleText, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.closeButton = closeButton;
    this.dismissArea = dismissArea;
    this.copyButton = copyButton;
    this.wechatButton = wechatButton;
    this.qqButton = qqButton;
    this.weiboButton = weiboButton;
    this.facebookButton = facebookButton;
    this.twitterButton = twitterButton;
    this.telegramButton = telegramButton;
    this.whatsappButton = whatsappButton;
    this.skypeButton = skypeButton;
    this.copyTip = copyTip;
    this.confirmButton = confirmButton;
    this.shareLayoutExtended = shareLayoutExtended;
    this.shareLayout = shareLayout;
    this.typeImage = typeImage;
    this.titleText = titleText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no container, so the root gets no parent layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching afterwards with addView keeps the returned
    // root the layout's own FrameLayout, and it requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If the skype button is absent, for
    // instance, id holds R.id.share_dialog_skype_button, and the lookups for the tip, confirm
    // button, layouts and images never run.
    missingId: {
      id = R.id.share_dialog_poster_image;
      ImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.share_dialog_close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_dismiss_area;
      View dismissArea = rootView.findViewById(id);
      if (dismissArea == null) {
        break missingId;
      }

      id = R.id.share_dialog_copy_button;
      View copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_wechat_button;
      View wechatButton = rootView.findViewById(id);
      if (wechatButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_qq_button;
      View qqButton = rootView.findViewById(id);
      if (qqButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_weibo_button;
      View weiboButton = rootView.findViewById(id);
      if (weiboButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_facebook_button;
      View facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_twitter_button;
      View twitterButton = rootView.findViewById(id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_telegram_button;
      View telegramButton = rootView.findViewById(id);
      if (telegramButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_whatsapp_button;
      View whatsappButton = rootView.findViewById(id);
      if (whatsappButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_skype_button;
      View skypeButton = rootView.findViewById(id);
      if (skypeButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_copy_tip;
      // Typed locals such as this TextView add a cast to the found view. A view with the right id
      // but an unrelated type therefore fails with ClassCastException, not the missing-view error.
      TextView copyTip = rootView.findViewById(id);
      if (copyTip == null) {
        break missingId;
      }

      id = R.id.share_dialog_confirm_button;
      View confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.share_dialog_share_layout_extended;
      LinearLayout shareLayoutExtended = rootView.findViewById(id);
      if (shareLayoutExtended == null) {
        break missingId;
      }

      id = R.id.share_dialog_share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_dialog_type_image;
      ImageView typeImage = rootView.findViewById(id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.share_dialog_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.share_dialog_logo_image;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // This line runs only when all nineteen views were found. The cast requires a FrameLayout
      // root, which matches the type getRoot returns.
      return new DialogShareBinding((FrameLayout) rootView, posterImage, closeButton, dismissArea, copyButton, wechatButton, qqButton, weiboButton, facebookButton, twitterButton, telegramButton, whatsappButton, skypeButton, copyTip, confirmButton, shareLayoutExtended, shareLayout, typeImage, titleText, logoImage);
    }
    // The failing numeric id is turned into its resource name, so the exception message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
