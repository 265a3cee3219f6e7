/*
 * Shows the reward detail layout and closes itself from its back control. onCreate inflates the
 * view binding, sets it as the content and registers this activity as the back view's click
 * listener. onClick finishes the activity when the clicked view's id is back_reward_detail and
 * ignores other ids.
 */
package com.alpha.book.ui.activity.personalCenter.rewardDetail;

import android.os.Bundle;
import android.view.View;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.RewardDetailBinding;

public class RewardDetailActivity extends BaseActivity
    implements View.OnClickListener {

    private RewardDetailBinding binding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_reward_detail:
                RewardDetailActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RewardDetailBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backView.setOnClickListener(this);
    }
}
