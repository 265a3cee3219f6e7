package com.alpha.book.ui.activity;

import android.os.Bundle;

import com.alpha.common.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChargeFragment;

/**
 * Opened with the int extra "code": 0 the lottery announcements (the notice list of essay type
 * "01"), 1 the trend charts (ChargeFragment with its back button).
 */
public class ContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("code", 0) == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "01");
            bundle.putString("title", getString(R.string.announcement));
            openActivityWithExtras(NoticeActivity.class, bundle);
            finish();
        } else if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putBoolean("value", true);
            ChargeFragment fragment = new ChargeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
