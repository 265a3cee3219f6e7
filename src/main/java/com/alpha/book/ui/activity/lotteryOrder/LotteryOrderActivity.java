/*
 * Hosts a LotteryRecordFragment in a fixed container and reuses the instance the fragment manager
 * restores after recreation. Back navigation is handed to the fragment: handleBack decides what to
 * do, and the fragment's onBack callback finishes the activity.
 */
package com.alpha.book.ui.activity.lotteryOrder;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alpha.tg050201.R;
import com.obrovan.test.LotteryRecordFragment;
import com.obrovan.test.BaseActivity;

/***
 * 彩票记录页
 *
 */
public class LotteryOrderActivity extends BaseActivity {

    private LotteryRecordFragment recordFragment;

    @Override
    public void onBackPressed() {
        // Back never reaches super, so the activity closes only through the fragment's onBack
        // callback. If there is no fragment, back does nothing.
        if (recordFragment != null) {
            recordFragment.handleBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_order);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A non-null result means the fragment was restored along with the activity, so it already
        // has its arguments and is already attached.
        recordFragment = (LotteryRecordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.layout_lottery_order);
        boolean restored = recordFragment != null;
        if (!restored) {
            recordFragment = new LotteryRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", true);
            recordFragment.setArguments(bundle);
        }
        // The callback is set on both paths so a restored fragment gets one bound to this new
        // activity instance.
        recordFragment.setCallback(new LotteryRecordFragment.Callback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        if (!restored) {
            transaction.add(R.id.layout_lottery_order, recordFragment);
            // Allows the commit even after state is saved; if the activity is restored the existing
            // fragment is reused.
            transaction.commitAllowingStateLoss();
        }
    }
}
