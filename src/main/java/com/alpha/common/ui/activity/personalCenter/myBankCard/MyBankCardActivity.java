/*
 * Loads the bound card through BankCardPresenter on every onResume, so returning from the bind
 * screen shows the new card. showBankCard then switches between the masked number and the bind
 * button.
 */
package com.alpha.common.ui.activity.personalCenter.myBankCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.alpha.common.ui.activity.personalCenter.personalInfo.BankCardPresenter;
import com.alpha.common.ui.activity.personalCenter.personalInfo.BankCardPresenterImpl;
import com.alpha.common.ui.activity.personalCenter.personalInfo.BankCardView;
import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.LotUserBank;

/**
 * 我的银行卡: the bound card with all but its last four digits hidden, or a button to bind one.
 */
public class MyBankCardActivity extends BaseActivity implements BankCardView {
    private TextView cardText, bindButton;
    private BankCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        cardText = findViewById(R.id.my_bank_card_no);
        bindButton = findViewById(R.id.my_bank_card_bind);
        findViewById(R.id.my_bank_card_back).setOnClickListener(v -> finish());
        bindButton.setOnClickListener(v -> openActivity(BindBankCardActivity.class));
        presenter = new BankCardPresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadBankCard();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showBankCard(LotUserBank bankCard) {
        // A null card and a card with an empty number both count as unbound: the number text is
        // blanked and the bind button is shown.
        String no = bankCard == null ? null : bankCard.getBankNo();
        boolean bound = !TextUtils.isEmpty(no);
        // Keeps the last four characters behind a fixed mask; for example, 6222021234567890 shows
        // as "**** **** **** 7890". Math.max handles numbers shorter than four, which are shown
        // whole, so "123" gives "**** **** **** 123".
        cardText.setText(bound ? "**** **** **** " + no.substring(Math.max(0, no.length() - 4)) : "");
        bindButton.setVisibility(bound ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
