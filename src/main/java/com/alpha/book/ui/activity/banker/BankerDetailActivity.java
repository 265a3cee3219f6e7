/*
 * Hosts BankerDetailFragment in the activity_banker_detail layout and hands it the launching
 * intent's extras unchanged as its arguments.
 */
package com.alpha.book.ui.activity.banker;

import android.os.Bundle;

import com.alpha.tg050201.R;
import com.obrovan.test.BankerDetailFragment;
import com.obrovan.test.BaseActivity;

/**
 * The banker detail screen opened from the grab-banker room (extras "id": room id, "targetId":
 * lottery id): the banker's records (BankerDetailFragment) in layout_banker_detail_content.
 */
public class BankerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banker_detail);
        // After recreation the fragment manager restores the earlier fragment by itself. Adding a
        // fragment only when there is no saved state keeps a second copy from stacking on top.
        if (savedInstanceState == null) {
            BankerDetailFragment fragment = new BankerDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.layout_banker_detail_content, fragment).commit();
        }
    }
}
