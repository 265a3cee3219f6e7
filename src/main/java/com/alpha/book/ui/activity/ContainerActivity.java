/*
 * Hosts one fragment in the content area, chosen by the int extra "code": 0 or a missing extra
 * gives HelpListFragment, and any other value gives ChargeFragment.
 */
package com.alpha.book.ui.activity;

import android.os.Bundle;

import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChargeFragment;
import com.obrovan.test.HelpListFragment;

/**
 * Opened with the int extra "code": 0 the lottery announcements (HelpListFragment, essay type
 * "01"), 1 the trend charts (ChargeFragment with its back button).
 */
public class ContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding another would stack a second one.
        if (savedInstanceState == null && getIntent().getIntExtra("code", 0) == 0) {
            // HelpListFragment reads the same "code": 0 is essay type "01", the announcements.
            Bundle args = new Bundle();
            args.putInt("code", 0);
            HelpListFragment fragment = new HelpListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Every code other than 0 lands here, not only 1.
            args.putBoolean("value", true);
            ChargeFragment fragment = new ChargeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
