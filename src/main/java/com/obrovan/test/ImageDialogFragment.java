/*
 * Shows a dialog made of one image with a close button beneath it, built in code without a layout
 * file. newInstance creates the fragment. onCreateView builds a vertical, horizontally centred
 * LinearLayout holding both images. onActivityCreated then makes the dialog window transparent and
 * full width. Tapping the close image dismisses the dialog.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.DrawableIds;

public class ImageDialogFragment extends DialogFragment {

  /**
   * Sets an empty Bundle as arguments; nothing here reads from it.
   */
  public static ImageDialogFragment newInstance() {
    Bundle args = new Bundle();
    ImageDialogFragment fragment = new ImageDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Both the dialog and its window are checked for null. A transparent background shows only the
    // images, and the MATCH_PARENT width makes the window as wide as its parent allows.
    if (getDialog() != null && getDialog().getWindow() != null) {
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // requestFeature must run before the dialog's content is set, so it is called here at the
    // start of onCreateView.
    if (getDialog()!=null && getDialog().getWindow()!=null){
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    LinearLayout layout = new LinearLayout(requireContext());
    LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    containerLp.gravity = Gravity.CENTER_HORIZONTAL;
    layout.setGravity(Gravity.CENTER_HORIZONTAL);
    layout.setLayoutParams(containerLp);
    layout.setOrientation(LinearLayout.VERTICAL);
    ImageView image = new ImageView(requireContext());
    LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    image.setLayoutParams(imageLp);
    image.setImageResource(DrawableIds.dialogImage);
    layout.addView(image);
    ImageView close = new ImageView(requireContext());
    LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // A 12dp top margin places the close button below the main image.
    imgLp.setMargins(0, ViewUtils.dpToPx(12.0F, requireContext()), 0, 0);
    close.setLayoutParams(imgLp);
    close.setImageResource(DrawableIds.closeButton);
    close.setOnClickListener(this::dismissOnClick);
    layout.addView(close);
    return layout;
  }

  private void dismissOnClick(View view){
    // Allows dismissal even after the fragment's state has been saved, where a plain dismiss would
    // throw.
    dismissAllowingStateLoss();
  }
}
