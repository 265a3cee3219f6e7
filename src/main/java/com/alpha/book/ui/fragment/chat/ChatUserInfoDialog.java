/*
 * Dialog that shows a chat user's nickname, avatar, level icon and hit rate, and can open a
 * private chat with that user. initView reads the values passed to newInstance. When the
 * account-mask switch is "1" it waits 200 ms and loads the user from the API; otherwise it shows
 * the passed values directly. The loaded data replaces the display and masks the middle of the
 * account code. Each path attaches a throttled chat-button handler that builds private-chat extras
 * and closes this dialog. The delayed load and the API request are tracked in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.alpha.book.ui.fragment.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.book.ui.activity.chat.PrivateChatActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseDialogFragment;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UserInfo;
import com.obrovan.test.UserIdRequest;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.ChatUserInfoDialogBinding;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatUserInfoDialog extends BaseDialogFragment<ChatUserInfoDialogBinding> implements View.OnClickListener {
    /**
     * These values are filled from the arguments in initView and reused when a private chat is
     * opened.
     */
    private String userId;
    private String userCode;
    private String nickName;
    private String levelIcon;
    private String avatarUrl;
    private CompositeDisposable disposables;
    /**
     * Read from a "type" argument that newInstance never puts, so it stays false unless the
     * arguments are built some other way.
     */
    private boolean hideHitRate = false;

    /**
     * Stores each value under its own key. initView reads "value" back as the avatar URL and "pic"
     * as the level icon.
     */
    public static ChatUserInfoDialog newInstance(String targetId, String name, String value, String code, String pic, String rates, String restrict) {
        Bundle args = new Bundle();
        args.putString("id", targetId);
        args.putString("name", name);
        args.putString("value", value);
        args.putString("code", code);
        args.putString("pic", pic);
        args.putString("rates", rates);
        args.putString("restrict", restrict);
        ChatUserInfoDialog fragment = new ChatUserInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.closeButton.setOnClickListener(this);
        // Created before any subscription is added. onDestroyView clears it without a null check,
        // so initView must have run.
        disposables = new CompositeDisposable();
        String rates = "";
        String restrict = null;
        if (getArguments() != null) {
            userId = getArguments().getString("id");
            restrict = getArguments().getString("restrict");
            hideHitRate = getArguments().getBoolean("type", false);
            userCode = getArguments().getString("code");
            avatarUrl = getArguments().getString("value");
            levelIcon = getArguments().getString("pic");
            rates = getArguments().getString("rates");
            nickName = getArguments().getString("name");

        } else {
            // With no arguments, userId is null and every other field keeps its default.
            userId = null;
        }
        // The chat button is shown only when the passed restrict value is "0" and the stored
        // restrict switch is "1". A missing restrict value keeps the button hidden.
        ViewUtils.setVisible(binding.chatButton, "0".equals(restrict) &&"1".equals(AppConfig.RESTRICT_SWITCH.get(requireContext())));
        if ("1".equals(AppConfig.ACCOUNT_MASK_SWITCH.get(requireContext()))) {
            // After a 200 ms delay on the computation scheduler, onDelayedLoad runs on the main
            // thread and fetches the user. The subscription is tracked, so closing the dialog
            // before the delay ends cancels the fetch.
            disposables.add(Observable.just(1).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDelayedLoad));
        } else {
            if (!TextUtils.isEmpty(nickName)) {
                binding.nickNameText.setText(nickName);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.loadImage(binding.avatar, avatarUrl, R.color.transparent, requireContext());
            }
            if (!TextUtils.isEmpty(levelIcon)) {
                ImageLoader.loadImageWithoutPlaceholder(binding.levelIcon, levelIcon, requireContext());
            }
            // An empty or missing rate is shown as "0%".
            if (TextUtils.isEmpty(rates)) {
                rates = "0%";
            }

            if (hideHitRate) {
                ViewUtils.setVisible(binding.hitRateText, false);
            } else {
                ViewUtils.setVisible(binding.hitRateText, true);
                binding.hitRateText.setText(buildHitRateText(rates));
            }

            // throttleFirst lets the first click through and drops any further clicks within one
            // second, so one tap cannot open the chat twice.
            RxView.clicks(binding.chatButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(this::openPrivateChat);
        }
    }

    /**
     * Builds private-chat extras from the passed values, with an empty name when none was given
     * and a blank rate. It closes this dialog before starting the activity. "pic" carries the
     * avatar URL and "value" the level icon, the reverse of the keys read in initView.
     */
    private void openPrivateChat(Object object) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", userId);
        bundle.putString("name", !TextUtils.isEmpty(nickName) ? nickName : "");
        bundle.putString("pic", avatarUrl);
        bundle.putString("value", levelIcon);
        bundle.putString("code", userCode);
        bundle.putString("rates", "");
        Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
        intent.putExtras(bundle);
        dismissAllowingStateLoss();
        requireActivity().startActivity(intent);
    }

    /**
     * Same extras as openPrivateChat, but built from loaded user data. An empty nickname falls
     * back to the user code.
     */
    private void openPrivateChatWithInfo(String nickName, String userCode, String imgUrl, String leveliIcon, Object object) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", userId);
        bundle.putString("name", TextUtils.isEmpty(nickName) ? userCode : nickName);
        bundle.putString("pic", imgUrl);
        bundle.putString("value", leveliIcon);
        bundle.putString("code", userCode);
        bundle.putString("rates", "");
        Intent intent = new Intent(requireContext(), PrivateChatActivity.class);
        intent.putExtras(bundle);
        dismissAllowingStateLoss();
        requireActivity().startActivity(intent);
    }


    /**
     * Posts the user id to the user-info endpoint. A null success result leaves the view
     * unchanged, and a failure only shows a toast.
     */
    private void loadUserInfo(String userId) {
        UserIdRequest request = new UserIdRequest();
        request.setUserId(userId);
        ApiClient.getInstance().getService().queryUserInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(requireContext()) {
                               @Override
                               public void onSuccess(UserInfo result) {
                                   if (result != null) {
                                       bindUserInfo(result);
                                   }
                               }

                               @Override
                               public void onFailure(String message) {
                                   if (TextUtils.isEmpty(message)) {
                                       ToastUtils.show(R.string.network_error, requireContext());
                                   } else {
                                       ToastUtils.show(message, requireContext());
                                   }
                               }

                               @Override
                               public void onBind(Disposable d) {
                                   // Tracked so onDestroyView can cancel the request before the
                                   // views go away.
                                   disposables.add(d);
                               }

                               @Override
                               public void onRequestDone() {
                               }
                           }
                );
    }

    @SuppressLint("CheckResult")
    private void bindUserInfo(UserInfo result) {
        String userCode = result.getUserCode();
        String nickname = result.getNickName();
        String imgUrl = result.getImgUrl();
        String userLevelIcon = result.getUserLevelIcon();
        // The hit rate is treated as a fraction: 0.456 becomes 45.6, which is truncated to 45 and
        // shown as "45%".
        int accuracy = (int) (result.getBetHitRate() * 100.0);
        String rate = accuracy + "%";
        binding.nickNameText.setText(nickname);
        if (!"1".equals(AppConfig.ACCOUNT_MASK_SWITCH.get(requireContext()))) {
            binding.accountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(R.string.chat_user_account), userCode));
        } else {
            // Hide the middle of the account code
            if (!TextUtils.isEmpty(userCode)) {
                // A code longer than 4 keeps two characters at each end, so "abcdef" becomes
                // "ab***ef". A code of length 3 or 4 keeps one at each end, so "abcd" becomes
                // "a**d". Codes of length 1 or 2 are shown whole. An empty code leaves the account
                // text untouched.
                if (userCode.length() > 4) {
                    String user = userCode.substring(0, 2) + "***" + userCode.substring(userCode.length() - 2);
                    binding.accountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(R.string.chat_user_account), user));
                } else if (userCode.length() > 2) {
                    String user = userCode.substring(0, 1) + "**" + userCode.substring(userCode.length() - 1);
                    binding.accountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(R.string.chat_user_account), user));

                } else {
                    binding.accountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", getString(R.string.chat_user_account), userCode));
                }
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImage(binding.avatar, imgUrl, R.color.transparent, requireContext());
        }
        if (!TextUtils.isEmpty(userLevelIcon)) {
            ImageLoader.loadImageWithoutPlaceholder(binding.levelIcon, userLevelIcon, requireContext());
        }
        if (TextUtils.isEmpty(rate)) {
            rate = "0%";
        }

        if (hideHitRate) {
            ViewUtils.setVisible(binding.hitRateText, false);
        } else {
            ViewUtils.setVisible(binding.hitRateText, true);
            binding.hitRateText.setText(buildHitRateText(rate));
        }

        // In the masked path this is the only chat-button handler, so the button does nothing
        // until the user data has arrived.
        RxView.clicks(binding.chatButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> openPrivateChatWithInfo(nickname, userCode, imgUrl, userLevelIcon, o));
    }

    /**
     * Builds the label in white, a space, then the rate in the hit-rate colour.
     */
    private SpannableStringBuilder buildHitRateText(String rate) {
        String[] strings = {requireContext().getString(R.string.chat_betting_accuracy) + " ", rate};
        int[] textColors = {R.color.white, R.color.chat_user_info_hit_rate};
        ArrayList<ColorTextItem> list = new ArrayList<>();
        // The two arrays are paired by index, and each pair becomes one coloured segment for
        // SpanUtils.
        for (int i = 0; i < strings.length; i++) {
            ColorTextItem item = new ColorTextItem();
            item.setStr(strings[i]);
            item.setTextColorId(textColors[i]);
            list.add(item);
        }
        return SpanUtils.build(list, requireContext());
    }

    /**
     * Fires once after the delay. The emitted value is ignored and the id from the arguments is
     * used, which is null when there were no arguments.
     */
    private void onDelayedLoad(Integer word) throws Exception {
        loadUserInfo(userId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width and content height, on a transparent window background.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view with the close id dismisses the dialog.
        if (v.getId() == R.id.close) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Cancels pending loads before the views are destroyed. If the host is a ChatRoomActivity, it
     * is asked to hide its chat panels; other hosts are left alone.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        if (requireActivity() instanceof ChatRoomActivity) {
            ((ChatRoomActivity) requireActivity()).hideChatPanels();
        }
        super.onDestroyView();
    }

    @Override
    protected ChatUserInfoDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ChatUserInfoDialogBinding.inflate(inflater, container, false);
    }
}
