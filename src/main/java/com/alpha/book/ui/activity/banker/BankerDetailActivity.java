package com.alpha.book.ui.activity.banker;

import android.os.Bundle;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;

/**
 * The banker detail screen opened from the grab-banker room (extras "id": room id, "targetId":
 * lottery id). Its record lists (BankerDetailFragment / BankerDetailFragment2) go into
 * layout_banker_detail_content once they are in the build.
 */
public class BankerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banker_detail);
    }
}
