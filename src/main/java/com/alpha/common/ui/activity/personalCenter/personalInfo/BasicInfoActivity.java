/*
 * Shows the user's profile with personal values partly masked and opens an edit screen for each
 * row. onCreate binds the views, routes every row's clicks to onClick, and creates a
 * BankCardPresenter with this activity as its view, forwarding lifecycle calls to it. onResume
 * rereads the avatar, real name, nickname and phone from AppConfig each time and asks the
 * presenter for the bank card, which arrives through showBankCard. Because of this, changes made
 * on the child screens show on return.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.ui.activity.personalCenter.changeUserIcon.ChangeUserIconActivity;
import com.alpha.common.ui.activity.personalCenter.myBankCard.MyBankCardActivity;
import com.alpha.common.ui.activity.personalCenter.realName.ModifyRealNameActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.LotUserBank;
import com.obrovan.test.ViewUtils;

public class BasicInfoActivity extends BaseActivity implements View.OnClickListener, BankCardView {

    protected ImageView avatarImage;
    protected RelativeLayout realNameLayout;
    protected TextView realNameText;
    protected RelativeLayout nickNameLayout;
    protected TextView nickNameText;
    protected TextView bankCardText;
    protected TextView phoneText;
    protected RelativeLayout phoneLayout;

    /**
     * Created in onCreate, before any of the lifecycle overrides that call it run.
     */
    private BankCardPresenter presenter;

    @Override
    public void showBankCard(LotUserBank paramPayTypeItem) {
        // A null item or an empty number falls through to clear the text. A number over 8 digits
        // keeps its first 4 and last 4 and stars the rest: "1234567890123456" gives
        // "1234********3456".
        if ((paramPayTypeItem != null) && (!TextUtils.isEmpty(paramPayTypeItem.getBankNo())))
            if (paramPayTypeItem.getBankNo().length() > 8) {
                StringBuilder localStringBuilder = new StringBuilder(paramPayTypeItem.getBankNo().substring(0, 4));
                int i = 0;
                while (i < paramPayTypeItem.getBankNo().length() - 8) {
                    localStringBuilder.append("*");
                    i++;
                }
                localStringBuilder.append(paramPayTypeItem.getBankNo().substring(paramPayTypeItem.getBankNo().length() - 4));
                this.bankCardText.setText(localStringBuilder.toString());
                return;
            } else {
                // A number of 8 or fewer digits shows only stars, one fewer than its length:
                // "12345" gives "****".
                StringBuilder localStringBuilder = new StringBuilder();
                for (int i = 0; i < paramPayTypeItem.getBankNo().length() - 1; i++)
                    localStringBuilder.append("*");
                this.bankCardText.setText(localStringBuilder.toString());
                return;
            }
        this.bankCardText.setText("");
    }

    @Override
    public void onClick(View paramView) {
        // REAL_NAME, NICK_NAME and PHONE are the row layouts themselves, so tapping anywhere on a
        // row opens its edit screen.
        if (paramView.getId() == IdRes.BACK) {
            finish();
        } else if (paramView.getId() == IdRes.CHANGE_ICON) {
            openActivity(ChangeUserIconActivity.class);
        } else if (paramView.getId() == IdRes.REAL_NAME) {
            openActivity(ModifyRealNameActivity.class);
        } else if (paramView.getId() == IdRes.NICK_NAME) {
            openActivity(ModifyNickNameActivity.class);
        } else if (paramView.getId() == IdRes.BANK_CARD) {
            openActivity(MyBankCardActivity.class);
        } else if (paramView.getId() == IdRes.PHONE) {
            openActivity(MyPhoneNumberActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(LayoutRes.BASIC_INFO);
        avatarImage = (ImageView) findViewById(IdRes.AVATAR);
        realNameLayout = (RelativeLayout) findViewById(IdRes.REAL_NAME);
        realNameText = (TextView) findViewById(IdRes.REAL_NAME_TEXT);
        nickNameLayout = (RelativeLayout) findViewById(IdRes.NICK_NAME);
        nickNameText = (TextView) findViewById(IdRes.NICK_NAME_TEXT);
        bankCardText = (TextView) findViewById(IdRes.BANK_CARD_TEXT);
        phoneText = (TextView) findViewById(IdRes.PHONE_TEXT);
        phoneLayout = (RelativeLayout) findViewById(IdRes.PHONE);
        findViewById(IdRes.BACK).setOnClickListener(this);
        findViewById(IdRes.CHANGE_ICON).setOnClickListener(this);
        findViewById(IdRes.REAL_NAME).setOnClickListener(this);
        findViewById(IdRes.NICK_NAME).setOnClickListener(this);
        findViewById(IdRes.BANK_CARD).setOnClickListener(this);
        findViewById(IdRes.PHONE).setOnClickListener(this);
        // The phone row's visibility comes from the stored PHONE_BIND_ENABLED flag and is set only
        // here, not on resume.
        ViewUtils.setVisible(this.phoneLayout, AppConfig.PHONE_BIND_ENABLED.load(this));
        // The activity serves as both context and BankCardView for the presenter.
        this.presenter = new BankCardPresenterImpl(this, this);
        this.presenter.onCreate(paramBundle);
    }

    @Override
    public void onDestroy() {
        // Forwards to the presenter before the activity's own teardown, as onPause and onStop
        // below also do.
        this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onPause();
        // The nickname row is hidden whenever DeviceUtils3.isRestricted returns true, checked
        // again on each resume.
        ViewUtils.setVisible(this.nickNameLayout, !DeviceUtils3.isRestricted(this));
        // The card result comes back later through showBankCard.
        this.presenter.loadBankCard();
        ImageLoader.loadImage(this.avatarImage, AppConfig.AVATAR_URL.get(this), DrawableIds.DEFAULT_AVATAR, this);
        String trim = AppConfig.REAL_NAME.get(this);
        // An empty stored real name hides the row. Otherwise every character but the last becomes
        // a star: "Alice" gives "****e", and a one-character name shows "*".
        if (!TextUtils.isEmpty(trim)) {
            ViewUtils.setVisible(this.realNameLayout, true);
            if (trim.length() > 1) {
                StringBuilder localStringBuilder = new StringBuilder();
                for (int i = 0; i < trim.length() - 1; i++)
                    localStringBuilder.append("*");
                localStringBuilder.append(trim.substring(trim.length() - 1));
                this.realNameText.setText(localStringBuilder.toString());
            } else {
                this.realNameText.setText("*");
            }
        } else {
            ViewUtils.setVisible(this.realNameLayout, false);
        }
        this.nickNameText.setText(AppConfig.NICK_NAME.get(this));
        String str = AppConfig.PHONE.get(this);
        // An empty stored phone leaves phoneText as it was. Over 7 characters, the first 3 and
        // last 4 stay and the middle is starred: "12345678901" gives "123****8901".
        if (!TextUtils.isEmpty(str))
            if (str.length() > 7) {
                StringBuilder localStringBuilder = new StringBuilder(str.substring(0, 3));
                int i = 0;
                while (i < str.length() - 7) {
                    localStringBuilder.append("*");
                    i++;
                }
                localStringBuilder.append(str.substring(str.length() - 4));
                this.phoneText.setText(localStringBuilder.toString());
                return;
            } else {
                // Seven or fewer characters show only stars, one fewer than the length: "1234567"
                // gives "******".
                StringBuilder localStringBuilder = new StringBuilder();
                for (int i = 0; i < str.length() - 1; i++)
                    localStringBuilder.append("*");
                this.phoneText.setText(localStringBuilder.toString());
                return;
            }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public void onStop() {
        this.presenter.onStop();
        super.onStop();
    }
}
