/*
 * Finds eighteen views of the activity_add_extension layout once and keeps them, with the root, as
 * final fields. inflate creates the layout and passes its root to bind. bind finds each view by ID
 * and fails with the missing ID's resource name if any one is absent. The root must be a
 * LinearLayout, because bind casts it, and once bind returns every public field is non-null.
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
import com.suke.widget.SwitchButton;

/**
 * Binding for activity_add_extension.
 */
public final class ActivityAddExtensionBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields are named differently from their IDs (this one is R.id.extension_back), so
   * search by ID when changing the layout.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout platformButton;

  @NonNull
  public final TextView platformNameText;

  @NonNull
  public final TextView expandCodeText;

  @NonNull
  public final EditText expandCodeInput;

  @NonNull
  public final TextView fetchCodeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView rebatePickerButton;

  @NonNull
  public final TextView rebateText;

  /**
   * Found under R.id.rebate_seek_bar; bind links it to none of the min and max text fields below.
   */
  @NonNull
  public final SeekBar rebateSeekBar;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView minPercentText;

  @NonNull
  public final TextView maxPercentText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchButton statusSwitch;

  @NonNull
  public final TextView submitButton;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ActivityAddExtensionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull LinearLayout platformButton, @NonNull TextView platformNameText, @NonNull TextView expandCodeText, @NonNull EditText expandCodeInput, @NonNull TextView fetchCodeButton, @NonNull TextView hintText, @NonNull TextView rebatePickerButton, @NonNull TextView rebateText, @NonNull SeekBar rebateSeekBar, @NonNull TextView minValueText, @NonNull TextView maxValueText, @NonNull TextView minPercentText, @NonNull TextView maxPercentText, @NonNull TextView statusText, @NonNull SwitchButton statusSwitch, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.platformButton = platformButton;
    this.platformNameText = platformNameText;
    this.expandCodeText = expandCodeText;
    this.expandCodeInput = expandCodeInput;
    this.fetchCodeButton = fetchCodeButton;
    this.hintText = hintText;
    this.rebatePickerButton = rebatePickerButton;
    this.rebateText = rebateText;
    this.rebateSeekBar = rebateSeekBar;
    this.minValueText = minValueText;
    this.maxValueText = maxValueText;
    this.minPercentText = minPercentText;
    this.maxPercentText = maxPercentText;
    this.statusText = statusText;
    this.statusSwitch = statusSwitch;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off and added by hand, so the call returns the layout's own root, which
    // bind needs, rather than the parent; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExtensionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.extension_back;
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.platform_button;
      LinearLayout platformButton = rootView.findViewById(id);
      if (platformButton == null) {
        break missingId;
      }

      id = R.id.platform_name_text;
      TextView platformNameText = rootView.findViewById(id);
      if (platformNameText == null) {
        break missingId;
      }

      id = R.id.expand_code_text;
      TextView expandCodeText = rootView.findViewById(id);
      if (expandCodeText == null) {
        break missingId;
      }

      id = R.id.expand_code_input;
      EditText expandCodeInput = rootView.findViewById(id);
      if (expandCodeInput == null) {
        break missingId;
      }

      // Field fetchCodeButton, found under R.id.fetch_code.
      id = R.id.fetch_code;
      TextView fetchCodeButton = rootView.findViewById(id);
      if (fetchCodeButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // Field rebatePickerButton, found under R.id.rebate_picker, is a TextView.
      id = R.id.rebate_picker;
      TextView rebatePickerButton = rootView.findViewById(id);
      if (rebatePickerButton == null) {
        break missingId;
      }

      id = R.id.rebate_text;
      TextView rebateText = rootView.findViewById(id);
      if (rebateText == null) {
        break missingId;
      }

      id = R.id.rebate_seek_bar;
      SeekBar rebateSeekBar = rootView.findViewById(id);
      if (rebateSeekBar == null) {
        break missingId;
      }

      id = R.id.min_value_text;
      TextView minValueText = rootView.findViewById(id);
      if (minValueText == null) {
        break missingId;
      }

      id = R.id.max_value_text;
      TextView maxValueText = rootView.findViewById(id);
      if (maxValueText == null) {
        break missingId;
      }

      id = R.id.min_percent_text;
      TextView minPercentText = rootView.findViewById(id);
      if (minPercentText == null) {
        break missingId;
      }

      id = R.id.max_percent_text;
      TextView maxPercentText = rootView.findViewById(id);
      if (maxPercentText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchButton statusSwitch = rootView.findViewById(id);
      if (statusSwitch == null) {
        break missingId;
      }

      // Field submitButton, found under R.id.extension_submit.
      id = R.id.extension_submit;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityAddExtensionBinding((LinearLayout) rootView, backButton, titleText, platformButton, platformNameText, expandCodeText, expandCodeInput, fetchCodeButton, hintText, rebatePickerButton, rebateText, rebateSeekBar, minValueText, maxValueText, minPercentText, maxPercentText, statusText, statusSwitch, submitButton);
    }
    // Turns the int ID into its full resource name, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
