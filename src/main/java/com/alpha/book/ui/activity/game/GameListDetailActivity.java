/*
 * Shows a header with the title from the "title" intent extra, sized to sit under a transparent
 * status bar, and closes when the back button is tapped.
 */
package com.alpha.book.ui.activity.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityGameListDetailBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.StatusBarUtil;

public class GameListDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityGameListDetailBinding binding;

    private void showTitle(){
        // Without an intent the title text stays as laid out.
        if(getIntent() == null) return;
        String title = getIntent().getStringExtra("title");
        binding.textTitle.setText(title);
    }

    private void adjustHeaderHeight(){
        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        // The header spacer matches the status bar height so the title sits below the transparent
        // bar.
        params.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBar.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_game_detail){
            finish();
        }else {
            // Taps on any other view, including the more image, do nothing.
            view.getId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ActivityGameListDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backGameDetail.setOnClickListener(this);
        binding.imageMore.setOnClickListener(this);
        adjustHeaderHeight();
        showTitle();
    }
}
