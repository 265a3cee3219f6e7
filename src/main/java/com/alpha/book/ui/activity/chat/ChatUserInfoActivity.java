/*
 * Shows another chat user's profile: nickname, an account code that is partly masked, avatar and
 * level icon. When the full-user-info configuration equals "1", the activity fetches the profile
 * from the API using the "id" extra and binds the response. In any other case it fills the same
 * views directly from intent extras. Pending requests are collected in a disposable container and
 * cancelled in onDestroy.
 */
package com.alpha.book.ui.activity.chat;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.UserInfo;
import com.obrovan.test.ChatUserInfoBinding;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UserIdRequest;

import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChatUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private ChatUserInfoBinding binding;
    /**
     * Holds the subscriptions of network requests, not a presenter; onBind adds each request so
     * onDestroy can cancel it.
     */
    private CompositeDisposable presenter;

    /**
     * 加载用户信息
     */
    private void loadUserInfo(String target) {
        UserIdRequest request = new UserIdRequest();
        request.setUserId(target);
        // Runs the request on the IO scheduler and delivers callbacks on the main thread, so the
        // callbacks can touch views directly.
        ApiClient.getInstance().getService().queryUserInfo("lottery-api-tg0502", RequestHeaders.getUserHeaders(this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(this) {
                    @Override
                    public void onBind(Disposable d) {
                        presenter.add(d);
                    }

                    @Override
                    public void onSuccess(UserInfo entity) {
                        // A null body leaves the views as they are.
                        if (entity != null) {
                            bindUserInfo(entity);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Prefers the server's message and falls back to a generic network error
                        // string when the message is empty.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message, ChatUserInfoActivity.this);
                        } else {
                            ToastUtils.show(R.string.network_error, ChatUserInfoActivity.this);
                        }
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(UserInfo entity) {
        String account = entity.getUserCode();
        String nickName = entity.getNickName();
        String imageUrl = entity.getImgUrl();
        String vip = entity.getUserLevelIcon();
        String rate = (int) (entity.getBetHitRate() * 100.0) + "%";

        binding.textNickName.setText(nickName);
        // With full info enabled, the account is shown unmasked after the label.
        if ("1".equals(AppConfig.FULL_USER_INFO.get(this))) {
            binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "%s%s", getString(R.string.chat_user_account), account));
        } else {
            // 账号中间部分用星号隐藏
            if (!TextUtils.isEmpty(account)) {
                // Masking keeps the edges: "abcdef" (length 6) shows "ab***ef", "abcd" shows
                // "a**d", and codes of one or two characters are shown whole.
                if (account.length() > 4) {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account), account.substring(0, 2) + "***" +
                                    account.substring(account.length() - 2)));
                } else if (account.length() > 2) {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account), account.substring(0, 1) + "**" +
                                    account.substring(account.length() - 1)));
                } else {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account), account));
                }
            }
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(binding.imageAvatar, imageUrl, R.color.transparent, this);
        }
        if (!TextUtils.isEmpty(vip)) {
            ImageLoader.loadImageWithoutPlaceholder(binding.imageLevel, vip, this);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Every extra stays null when there is no intent. In that case the remote path sends a
        // null user id, and the local path only sets the nickname, because each other field is
        // checked for emptiness first.
        String target = null;
        String nickName = null;
        String imageUrl = null;
        String account = null;
        String vip = null;

        Intent intent = getIntent();
        if (intent != null) {
            target = getIntent().getStringExtra("id");
            nickName = getIntent().getStringExtra("name");
            imageUrl = getIntent().getStringExtra("value");
            account = getIntent().getStringExtra("code");
            vip = getIntent().getStringExtra("pic");
            getIntent().getStringExtra("rates");
            getIntent().getStringExtra("restrict");
            getIntent().getBooleanExtra("type", false);

        }

        // The configuration decides the source: "1" means a remote fetch, and anything else uses
        // the values passed in by the caller.
        if ("1".equals(AppConfig.FULL_USER_INFO.get(this))) {
            loadUserInfo(target);
        } else {
            binding.textNickName.setText(nickName);
            if (!TextUtils.isEmpty(account)) {
                if (account.length() > 4) {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account),
                            account.substring(0, 2)
                                    + "***" + account.substring(account.length() - 2)));
                } else if (account.length() > 2) {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account),
                            account.substring(0, 1)
                                    + "**" + account.substring(account.length() - 1)));
                } else {
                    binding.textAccount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                            getString(R.string.chat_user_account), account));
                }
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(binding.imageAvatar, imageUrl, R.color.transparent, this);
            }
            if (!TextUtils.isEmpty(vip)) {
                ImageLoader.loadImageWithoutPlaceholder(binding.imageLevel,
                        vip, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_chat_user) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the transparent status bar is in place before the window
        // content is set up.
        StatusBarUtil.setTransparent(this, true);

        super.onCreate(savedInstanceState);
        setContentView((binding = ChatUserInfoBinding.inflate(getLayoutInflater())).getRoot());

        binding.backChatUser.setOnClickListener(this);

        presenter = new CompositeDisposable();

        // Gives the spacer view the status bar's height, so content below it is not drawn under
        // the transparent bar.
        ViewGroup.LayoutParams layoutParams = binding.viewStatusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.viewStatusBar.setLayoutParams(layoutParams);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any profile request still in flight, so no callback writes into views after
        // destruction.
        presenter.dispose();
    }

}
