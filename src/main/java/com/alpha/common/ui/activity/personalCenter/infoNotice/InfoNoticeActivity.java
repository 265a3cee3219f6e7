/*
 * Shows the notice hub with entries for system notices, announcements and user notices. Each entry
 * opens a notice screen with a type and a title, and the two counted kinds also pass the current
 * unread count. Starting counts come from the launching intent and are shown as badges. While the
 * activity is alive it is registered on the default EventBus, and each BalanceEvent lowers the
 * matching count and redraws its badge.
 */
package com.alpha.common.ui.activity.personalCenter.infoNotice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.BalanceEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoNoticeActivity extends BaseActivity implements View.OnClickListener {

    protected TextView systemBadge, userBadge;
    /**
     * Unread counts behind the badges, seeded from intent extras "value" (system) and "data"
     * (user) and then reduced by events.
     */
    private int systemCount, userCount;

    /**
     * Hides the badge for zero or negative counts and caps the text, so 42 shows "42" and 150
     * shows "99+".
     */
    private void refreshUserBadge() {
        if (userCount > 0) {
            ViewUtils.setVisible(userBadge, true);
            if (userCount > 99) {
                userBadge.setText("99+");
            } else {
                userBadge.setText(String.valueOf(userCount));
            }
        } else {
            ViewUtils.setVisible(userBadge, false);
        }
    }

    private void refreshSystemBadge() {
        if (systemCount > 0) {
            ViewUtils.setVisible(systemBadge, true);
            if (systemCount > 99) {
                systemBadge.setText("99+");
            } else {
                systemBadge.setText(String.valueOf(systemCount));
            }
        } else {
            ViewUtils.setVisible(systemBadge, false);
        }
    }

    /**
     * Delivered on the main thread, so badges can be updated directly. The type string selects the
     * counter: "01,03" matches the system entry's type and "03" the user entry's, and other types
     * are ignored. For example, systemCount 5 with changeCount 2 becomes 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceEvent data) {
        if (data != null) {
            if ("01,03".equals(data.getType())) {
                systemCount -= data.getChangeCount();
                refreshSystemBadge();
            } else if ("03".equals(data.getType())) {
                userCount -= data.getChangeCount();
                refreshUserBadge();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.info_notice_back) {
            finish();
        } else if (v.getId() == IdRes.system_notice_entry) {
            Bundle data = new Bundle();
            data.putString("type", "01,03");
            data.putString("title", getString(StringRes.system_notice));
            // The current count is forwarded so the opened screen starts from the same unread
            // number; the announcement entry sends none.
            data.putInt("value", systemCount);
            openActivityWithExtras(NoticeActivity.class, data);
        } else if (v.getId() == IdRes.announcement_entry) {
            Bundle data = new Bundle();
            data.putString("type", "02");
            data.putString("title", getString(StringRes.announcement));
            openActivityWithExtras(NoticeActivity.class, data);
        } else if (v.getId() == IdRes.user_notice_entry) {
            Bundle data = new Bundle();
            data.putString("type", "03");
            data.putString("title", getString(StringRes.user_notice));
            data.putInt("value", userCount);
            openActivityWithExtras(UserNoticeActivity.class, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_info_notice);
        systemBadge = findViewById(IdRes.system_notice_badge);
        userBadge = findViewById(IdRes.user_notice_badge);
        findViewById(IdRes.info_notice_back).setOnClickListener(this);
        findViewById(IdRes.system_notice_entry).setOnClickListener(this);
        findViewById(IdRes.announcement_entry).setOnClickListener(this);
        findViewById(IdRes.user_notice_entry).setOnClickListener(this);
        // Both extras default to 0, which leaves both badges hidden.
        if (getIntent() != null) {
            systemCount = getIntent().getIntExtra("value", 0);
            userCount = getIntent().getIntExtra("data", 0);
            refreshSystemBadge();
            refreshUserBadge();
        }
        // Pairs with the unregister in onDestroy; events that arrive after this adjust counts
        // already seeded from the intent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
