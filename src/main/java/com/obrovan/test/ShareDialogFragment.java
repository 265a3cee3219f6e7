/*
 * Shows a share sheet for a given type and text, with a type image, title, logo, a copy button, a
 * confirm button and launch buttons for several messaging apps. newInstance puts type and text
 * into the arguments; onCreate reads them and fills imageResIds, which initView then indexes, so
 * onCreate must run before initView. FeatureUtil.isEnabled picks which of two share layouts,
 * shareLayout or shareLayoutExtended, is used, and every show or hide step checks it again.
 * Copying hides that layout and shows copyTip, and a 2.5 second CountDownTimer restores them
 * unless the user already has.
 */
package com.obrovan.test;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.common.BoolIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.StringIds;
import com.alpha.common.StyleIds;
import com.alpha.common.ViewIds;

public class ShareDialogFragment extends BaseDialogFragment<DialogShareBinding> implements View.OnClickListener {
    private int type;
    private String data;
    private CountDownTimer countDownTimer;
    private OnActionListener listener;
    private int[] imageResIds;

    /**
     * Passing values through the arguments Bundle lets them survive the framework recreating the
     * fragment.
     */
    public static ShareDialogFragment newInstance(int type, String number) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("data", number);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DialogShareBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogShareBinding.inflate(inflater, container, false);
    }

    /**
     * A null bitmap is ignored and the current poster stays. binding must already exist, so call
     * this only after the view is created.
     */
    public void setPosterBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            binding.posterImage.setImageBitmap(bitmap);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        binding.closeButton.setOnClickListener(this);
        binding.dismissArea.setOnClickListener(this);
        binding.copyButton.setOnClickListener(this);
        binding.wechatButton.setOnClickListener(this);
        binding.qqButton.setOnClickListener(this);
        binding.weiboButton.setOnClickListener(this);
        binding.facebookButton.setOnClickListener(this);
        binding.twitterButton.setOnClickListener(this);
        binding.telegramButton.setOnClickListener(this);
        binding.whatsappButton.setOnClickListener(this);
        binding.skypeButton.setOnClickListener(this);
        binding.copyTip.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        // Only one of the two share layouts is made visible here; the other keeps whatever
        // visibility the layout file gives it.
        if (FeatureUtil.isEnabled(requireContext())) {
            ViewUtils.setVisible(binding.shareLayoutExtended, true);
        } else {
            ViewUtils.setVisible(binding.shareLayout, true);
        }
        ViewUtils.setVisible(binding.copyTip, false);

        // The bounds check skips the image for a negative type or one past the array, e.g. type 7
        // when the flag is off and only six images exist.
        if (imageResIds.length > type && type > -1) {
            binding.typeImage.setImageResource(imageResIds[type]);
        }

        // An empty title string hides the title view instead of showing a blank line.
        String title = getString(StringIds.shareTitle);
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setVisible(binding.titleText, true);
            binding.titleText.setText(StringIds.shareTitle);
        } else {
            ViewUtils.setVisible(binding.titleText, false);
        }

        // A boolean resource chooses between the primary and secondary logo.
        boolean usePrimaryLogo = getResources().getBoolean(BoolIds.usePrimaryLogo);
        if (usePrimaryLogo) {
            binding.logoImage.setImageResource(DrawableIds.sharePrimaryLogo);
        } else {
            binding.logoImage.setImageResource(DrawableIds.shareSecondaryLogo);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.close || view.getId() == ViewIds.dismissArea) {
            // Dismissing while allowing state loss avoids the exception a normal dismiss throws
            // after the state is saved.
            dismissAllowingStateLoss();
        } else if (view.getId() == ViewIds.confirm) {
            // Confirm does not close the dialog; the listener decides what happens, and with no
            // listener the tap does nothing.
            if (listener != null) {
                listener.onConfirmClick();
            }
        } else if (view.getId() == ViewIds.copy) {
            // Null or empty data copies an empty string.
            KeyboardUtils.copyToClipboard(requireActivity(), TextUtils.isEmpty(data) ? "" : data, false);
            if (FeatureUtil.isEnabled(requireContext())) {
                ViewUtils.setVisible(binding.shareLayoutExtended, false);
            } else {
                ViewUtils.setVisible(binding.shareLayout, false);
            }
            ViewUtils.setVisible(binding.copyTip, true);
            // A timer still running from an earlier copy tap is cancelled, so the 2.5 second
            // window starts again.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs 2500 ms with a tick about every 1000 ms. onTick cancels the timer once the
            // share layout is visible again, e.g. after a copyTip tap, and a cancelled timer never
            // reaches onFinish.
            countDownTimer = new CountDownTimer(2500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (FeatureUtil.isEnabled(requireContext())) {
                        if (binding.shareLayoutExtended.getVisibility() == View.VISIBLE) {
                            cancel();
                        }
                    } else {
                        if (binding.shareLayout.getVisibility() == View.VISIBLE) {
                            cancel();
                        }
                    }

                }

                @Override
                public void onFinish() {
                    // The layout is only shown again when it is GONE, and the tip is hidden in
                    // either case.
                    if (!FeatureUtil.isEnabled(requireContext())) {
                        if (binding.shareLayout.getVisibility() == View.GONE) {
                            ViewUtils.setVisible(binding.shareLayout, true);
                        }
                    } else {
                        if (binding.shareLayoutExtended.getVisibility() == View.GONE) {
                            ViewUtils.setVisible(binding.shareLayoutExtended, true);
                        }
                    }
                    ViewUtils.setVisible(binding.copyTip, false);
                }
            }.start();
        } else if (view.getId() == ViewIds.wechat) {
            // Each app button checks that the package is installed and launches it, or shows a
            // not-installed toast; nothing from data is passed to the app here.
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.tencent.mm")) {
                KeyboardUtils.launchApp(requireActivity(), "com.tencent.mm");
            } else {
                ToastUtils.show(StringIds.wechatNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.qq) { // QQ
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.tencent.mobileqq")) {
                KeyboardUtils.launchApp(requireActivity(), "com.tencent.mobileqq");
            } else {
                ToastUtils.show(StringIds.qqNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.weibo) { // 微博
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.sina.weibo")) {
                KeyboardUtils.launchApp(requireActivity(), "com.sina.weibo");
            } else {
                ToastUtils.show(StringIds.weiboNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.facebook) { // Facebook
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.facebook.katana")) {
                KeyboardUtils.launchApp(requireActivity(), "com.facebook.katana");
            } else {
                ToastUtils.show(StringIds.facebookNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.twitter) { // Twitter
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.twitter.android")) {
                KeyboardUtils.launchApp(requireActivity(), "com.twitter.android");
            } else {
                ToastUtils.show(StringIds.twitterNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.telegram) { // Telegram
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "org.telegram.messenger")) {
                KeyboardUtils.launchApp(requireActivity(), "org.telegram.messenger");
            } else {
                ToastUtils.show(StringIds.telegramNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.whatsapp) { // Whatsapp
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.whatsapp")) {
                KeyboardUtils.launchApp(requireActivity(), "com.whatsapp");
            } else {
                ToastUtils.show(StringIds.whatsappNotInstalled, requireActivity());
            }
        } else if (view.getId() == ViewIds.skype) { // Skype
            if (KeyboardUtils.isPackageInstalled(requireActivity(), "com.skype.raider")) {
                KeyboardUtils.launchApp(requireActivity(), "com.skype.raider");
            } else {
                ToastUtils.show(StringIds.skypeNotInstalled, requireActivity());
            }
        }
        else if (view.getId() == ViewIds.copyTip) {
            // Tapping the tip restores the share layout at once, and a running timer then cancels
            // itself on its next tick.
            if (FeatureUtil.isEnabled(requireContext())) {
                ViewUtils.setVisible(binding.shareLayoutExtended, true);
            } else {
                ViewUtils.setVisible(binding.shareLayout, true);
            }
            ViewUtils.setVisible(binding.copyTip, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.shareDialog);
        if (getArguments() != null) {
            // A missing type defaults to 0, and data may be null.
            type = getArguments().getInt("type", 0);
            data = getArguments().getString("data");
        }
        // With the flag off there are six type images (types 0 to 5); with it on, there are eight
        // (types 0 to 7).
        if (!FeatureUtil.isEnabled(requireContext())) {
            imageResIds = new int[]{
                    DrawableIds.shareTypeImage0, DrawableIds.shareTypeImage1, DrawableIds.shareTypeImage2,
                    DrawableIds.shareTypeImage3, DrawableIds.shareTypeImage4, DrawableIds.shareTypeImage5
            };
        } else {
            imageResIds = new int[]{
                    DrawableIds.shareTypeImage0, DrawableIds.shareTypeImage1, DrawableIds.shareTypeImage2,
                    DrawableIds.shareTypeImage3, DrawableIds.shareTypeImage4, DrawableIds.shareTypeImage5,
                    DrawableIds.shareTypeImage6, DrawableIds.shareTypeImage7
            };
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops pending ticks and onFinish from touching binding views after the view
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Receives confirm button taps; set it with setOnActionListener.
     */
    public interface OnActionListener {
        void onConfirmClick();
    }
}
