/*
 * Shows the withdrawal limits for one account type on a read-only screen. The limit config comes
 * as the "data" parcelable extra, and the account type comes as the "type" string extra. onCreate
 * fills four tip lines and an optional time-window line from that config, then colors the header
 * by type. The only interaction is the back button, which closes the screen.
 */
package com.alpha.book.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCashLimitDesBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.LutfcWeb;
import com.obrovan.test.DateUtils;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;

import java.util.Date;
import java.util.Locale;

public class CashLimitDesActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate so the window starts with that
        // styling. The title bar below is then sized to fill the area behind the status bar.
        StatusBarUtil.setTransparent(this,true);
        super.onCreate(savedInstanceState);
        ActivityCashLimitDesBinding binding = ActivityCashLimitDesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        // Setting the title bar's height to exactly the status bar height lets its colored
        // background show behind the transparent status bar.
        ViewGroup.LayoutParams layoutParams = binding.titleBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.titleBar.setLayoutParams(layoutParams);
        if (getIntent() != null) {
            String accountType = getIntent().getStringExtra("type");
            // When the config extra is absent, none of the tip texts or the time-window line are
            // set, and the layout keeps whatever its defaults are.
            LutfcWeb constans =  getIntent().getParcelableExtra("data");
            if (constans != null) {
                binding.tip1Text.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        getString(R.string.limit_description_tip1),
                        NumberFormatUtils.format(constans.getFeeMin()),
                        NumberFormatUtils.format(constans.getFeeMax())));
                binding.tip2Text.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        getString(R.string.limit_description_tip2),
                        NumberFormatUtils.format(constans.getDayFeeMax())));
                // The two daily counts choose the text. If the daily maximum equals the free count
                // (for example 5 and 5), tip5 shows the single number. Otherwise (for example 5
                // and 2), tip3 shows both.
                if (constans.getDayFeeNumberMax() ==
                        constans.getFreeNumber()) {
                    binding.tip3Text.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                            getString(R.string.limit_description_tip5),
                            constans.getDayFeeNumberMax()));
                } else {
                    binding.tip3Text.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                            getString(R.string.limit_description_tip3),
                            constans.getDayFeeNumberMax(),
                            constans.getFreeNumber()));
                }
                binding.tip4Text.setText(R.string.limit_description_tip4);

                // The window line appears only when both times are positive and differ. They are
                // treated as epoch milliseconds and shown as HH:mm:ss, so equal, zero or negative
                // times hide it.
                if (constans.getStartTime() > 0 && constans.getEndTime() > 0) {
                    if (constans.getStartTime() == constans.getEndTime()) {
                        ViewUtils.setVisible(binding.overTimeLayout,false);
                    } else {
                        ViewUtils.setVisible(binding.overTimeLayout,true);
                        binding.overTimeText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                                "%s%s%s%s%s",
                                getString(R.string.charge_over_time_tip1),
                                DateUtils.format(new Date(constans.getStartTime()),"HH:mm:ss"),
                                getString(R.string.to),
                                DateUtils.format(new Date(constans.getEndTime()),"HH:mm:ss"),
                                getString(R.string.charge_over_time_tip2)));
                    }
                } else {
                    ViewUtils.setVisible(binding.overTimeLayout,false);
                }
            }
            // A missing type falls back to "00", so the switch below never sees null and the red
            // styling is the default.
            if (accountType == null) {
                accountType = "00";
            }

            // Only "00" to "03" recolor the title bar and strip. Any other value leaves the
            // layout's own background.
            switch (accountType) {
                case "00":
                    binding.titleBar.setBackgroundResource(R.color.red_ec0022);
                    binding.stripView.setBackgroundResource(R.color.red_ec0022);
                    break;
                case "01":
                    binding.titleBar.setBackgroundResource(R.color.withdraw_weixin_color);
                    binding.stripView.setBackgroundResource(R.color.withdraw_weixin_color);
                    break;
                case "02":
                    binding.titleBar.setBackgroundResource(R.color.withdraw_zfbao_color);
                    binding.stripView.setBackgroundResource(R.color.withdraw_zfbao_color);
                    break;
                case "03":
                    binding.titleBar.setBackgroundResource(R.color.orange_ff9822);
                    binding.stripView.setBackgroundResource(R.color.orange_ff9822);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back control's id is handled. Clicks from other views are ignored.
        if (v.getId() == R.id.back_charge_limit_description) {
            finish();
        }
    }
}
