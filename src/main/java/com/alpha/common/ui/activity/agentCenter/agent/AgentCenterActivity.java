/*
 * Shows the agent center: it fills the avatar, user name and balance from AppConfig, then sends
 * each button tap through one click handler to the matching sub-screen. A main-thread EventBus
 * subscriber keeps the balance current; it is registered at the end of onCreate and unregistered
 * in onDestroy. Each lifecycle callback is forwarded to a presenter that onCreate creates.
 */
package com.alpha.common.ui.activity.agentCenter.agent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.alpha.common.ui.activity.agentCenter.bettingRecord.AgentBetRecordActivity;
import com.alpha.common.ui.activity.agentCenter.commission.AgentCommissionActivity;
import com.alpha.common.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.alpha.common.ui.activity.agentCenter.manage.AgentManageActivity;
import com.alpha.common.ui.activity.agentCenter.qrCode.MyQRCodeActivity;
import com.alpha.common.ui.activity.agentCenter.report.AgentReportActivity;
import com.alpha.common.ui.activity.agentCenter.subordinateReport.SubordinateReportActivity;
import com.alpha.common.ui.activity.agentCenter.transaction.TransactionDetailActivity;
import com.obrovan.test.ActivityAgentCenterBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.StatusBarUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentCenterActivity extends BaseActivity implements View.OnClickListener, AgentCenterView {

    /**
     * Assigned in onCreate before any listener or subscriber is attached, so every handler can
     * read views through it.
     */
    private ActivityAgentCenterBinding binding;
    private AgentCenterPresenter presenter;

    /**
     * EventBus calls this on the main thread because it writes to a view. The format matches
     * onCreate: the balance is followed directly by the currency unit, so a balance of 100.5 shows
     * as 100.5 then the unit, with no space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", event.getBalance(), AppConfig.CURRENCY_UNIT.get(this)));
    }

    /**
     * One handler serves every button. It compares the clicked view's id against each id in turn
     * and ignores an id that matches none.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.agentCenterBack) {
            finish();
        } else if (v.getId() == IdRes.agentExplain) {
            // The explanation page is a bundled HTML asset shown in the shared web view screen,
            // which receives the title and url extras.
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(StringRes.agentExplainTitle));
            bundle.putString("url", "file:///android_asset/html/agentExplain.html");
            openActivityWithExtras(CommonWebViewActivity.class, bundle);
        } else if (v.getId() == IdRes.agentManage) {
            openActivity(AgentManageActivity.class);
        } else if (v.getId() == IdRes.agentExtension) {
            openActivity(AgentExtensionActivity.class);
        } else if (v.getId() == IdRes.agentCommission) {
            openActivity(AgentCommissionActivity.class);
        } else if (v.getId() == IdRes.agentReport) {
            openActivity(AgentReportActivity.class);
        } else if (v.getId() == IdRes.agencyReport) {
            openActivity(AgencyReportActivity.class);
        } else if (v.getId() == IdRes.subordinateReport) {
            openActivity(SubordinateReportActivity.class);
        } else if (v.getId() == IdRes.agentBetRecord) {
            openActivity(AgentBetRecordActivity.class);
        } else if (v.getId() == IdRes.transactionDetail) {
            // Transaction details get only a title extra; the other screens open with no extras.
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(StringRes.transactionDetailTitle));
            openActivityWithExtras(TransactionDetailActivity.class, bundle);
        } else if (v.getId() == IdRes.myQrCode) {
            openActivity(MyQRCodeActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. Because the status bar is made transparent, the spacer view
        // is sized to the bar's height below so content does not slide under it.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ActivityAgentCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewGroup.LayoutParams params = binding.statusBarView.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(params);

        binding.backButton.setOnClickListener(this);
        binding.explainButton.setOnClickListener(this);
        binding.manageButton.setOnClickListener(this);
        binding.extensionButton.setOnClickListener(this);
        binding.commissionButton.setOnClickListener(this);
        binding.reportButton.setOnClickListener(this);
        binding.agencyReportButton.setOnClickListener(this);
        binding.subordinateReportButton.setOnClickListener(this);
        binding.betRecordButton.setOnClickListener(this);
        binding.transactionButton.setOnClickListener(this);
        binding.qrCodeButton.setOnClickListener(this);

        // The activity serves as both the context and the view for the presenter, and the
        // presenter's onCreate runs only after the views are bound.
        presenter = new AgentCenterPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        ImageLoader.loadImage(binding.avatarImage, AppConfig.AVATAR_URL.get(this), DrawableIds.defaultAvatar, this);
        binding.userNameText.setText(AppConfig.USER_NAME.get(this));
        // The starting balance comes from AppConfig; later changes arrive through onBalanceChange.
        binding.balanceText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.BALANCE.get(this), AppConfig.CURRENCY_UNIT.get(this)));

        // Registered last, once binding exists, since onBalanceChange writes to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Presenter teardown and unregistering both happen before super.onDestroy, so no balance
        // event reaches this activity after it is destroyed.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter callbacks run after super on start and resume, and before super on pause, stop
        // and destroy.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }
}
