/*
 * Fetches every lottery's rule once in onCreate, on an io thread, with the results delivered on
 * the main thread. The subscription is kept in disposables so that onDestroy can cancel it. On
 * success, showRules builds one text tab per rule and selects one of them; select marks that tab
 * and shows its rule text. Empty results and failures only show a toast.
 */
package com.alpha.common.ui.activity.personalCenter.gameRule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.common.StringRes;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.LotteryTypeRule;
import com.obrovan.test.LotteryTypeRules;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The play rules of the lotteries: one tab per lottery and the chosen one's rule text. The extra "id"
 * (a bet slip's rule id) picks the tab shown first; without it the first lottery is shown.
 */
public class GameRuleActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout tabs;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rule);
        findViewById(R.id.game_rule_back).setOnClickListener(v -> finish());
        tabs = findViewById(R.id.game_rule_tabs);
        content = findViewById(R.id.game_rule_content);
        String id = getIntent().getStringExtra("id");
        ApiClient.getInstance().getService().queryLotteryTypeRuleList(getString(StringRes.app_code), RequestHeaders.getUserHeaders(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LotteryTypeRules>(this) {
                    @Override
                    public void onSuccess(LotteryTypeRules t) {
                        // A null body, a null list and an empty list are all treated as no data,
                        // which also keeps showRules from reading index 0 of an empty list.
                        if (t == null || t.getLotteryTypeRuleList() == null || t.getLotteryTypeRuleList().isEmpty()) {
                            ToastUtils.show(StringRes.no_data, GameRuleActivity.this);
                        } else {
                            showRules(t.getLotteryTypeRuleList(), id);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Falls back to the generic request-failed text when the server gives no
                        // message.
                        ToastUtils.show(TextUtils.isEmpty(message) ? getString(StringRes.request_failed) : message, GameRuleActivity.this);
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    private void showRules(List<LotteryTypeRule> rules, String id) {
        // Defaults to the first rule. The loop below replaces it with the rule whose id matches
        // the extra, and the last match wins if ids repeat.
        LotteryTypeRule first = rules.get(0);
        for (LotteryTypeRule rule : rules) {
            TextView tab = new TextView(this);
            tab.setPadding(24, 16, 24, 16);
            tab.setText(rule.getLotteryName());
            tab.setOnClickListener(v -> select(v, rule));
            tabs.addView(tab);
            if (id != null && id.equals(rule.getId())) first = rule;
        }
        // Tabs were added in list order, so the chosen rule's index in the list is also its tab's
        // child index; for example, a match at rules[2] selects child 2. This holds as long as
        // tabs starts with no children.
        select(tabs.getChildAt(rules.indexOf(first)), first);
    }

    private void select(View tab, LotteryTypeRule rule) {
        // Clears the selection on every other tab, so exactly the given tab ends up selected.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == tab);
        content.setText(rule.getContent());
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
