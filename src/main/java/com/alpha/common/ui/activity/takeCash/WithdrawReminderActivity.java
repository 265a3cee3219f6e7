/*
 * Shows a withdrawal reminder image themed for account type "01" or "02" from the "type" extra;
 * only the back button responds to taps.
 */
package com.alpha.common.ui.activity.takeCash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.ResizableImageView;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.StatusBarUtil;

public class WithdrawReminderActivity extends BaseActivity implements View.OnClickListener {
    private String accountType;
    protected View headerView;
    protected View footerView;
    protected ResizableImageView reminderImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Transparency is requested before super.onCreate, and the status-bar spacer below is
        // sized to match, so the header color fills that area.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityWithdrawReminder);
        headerView = findViewById(IdRes.statusBarSpace);
        TextView toolbar = findViewById(IdRes.titleText);
        footerView = findViewById(IdRes.titleBar);
        reminderImage = findViewById(IdRes.reminderImage);
        findViewById(IdRes.withdrawBack).setOnClickListener(this);
        // The spacer takes exactly the status bar height, so the title bar begins just below it.
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        headerView.setLayoutParams(lp);
        if (getIntent() != null) {
            accountType = getIntent().getStringExtra("type");
            initView();
        }
    }

    private void initView() {
        // The spacer, title bar and image switch together per type; any other type keeps the
        // layout's default colors and image.
        switch (accountType) {
            case "01":
                headerView.setBackgroundResource(ColorIds.typeOneTheme);
                footerView.setBackgroundResource(ColorIds.typeOneTheme);
                reminderImage.setImageResource(DrawableIds.typeOneReminder);
                break;
            case "02":
                headerView.setBackgroundResource(ColorIds.typeTwoTheme);
                footerView.setBackgroundResource(ColorIds.typeTwoTheme);
                reminderImage.setImageResource(DrawableIds.typeTwoReminder);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.withdrawBack) {
            finish();
        }
    }
}
