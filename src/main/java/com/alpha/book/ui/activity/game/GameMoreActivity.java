/*
 * Shows game platforms in a four-column grid filled by PlatformLoaderImpl, which calls
 * onPlatformsLoaded on the main thread. Tapping a platform with status "1" opens either the
 * lottery screen or GameMoreDetailActivity, depending on its isMain flag; statuses "2" and "3"
 * show a toast instead. The loader is created in onCreate and torn down in onDestroy, which
 * disposes its request and drops its reference to this screen.
 */
package com.alpha.book.ui.activity.game;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.book.ui.activity.lottery.LotteryActivity;
import com.alpha.book.widget.GridDividerItemDecoration;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityGameMoreBinding;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.GamePlatformAdapter;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WindowInsetsUtil;

import java.util.List;

public class GameMoreActivity extends BaseActivity implements PlatformsListener, View.OnClickListener {

    private ActivityGameMoreBinding binding;
    private GamePlatformAdapter gameAdapter;
    private PlatformLoader platformLoader;

    private void setupRecyclerView(){
        binding.recyclerGames.setLayoutManager(new GridLayoutManager(this, 4));
        gameAdapter = new GamePlatformAdapter();
        binding.recyclerGames.setAdapter(gameAdapter);
        binding.recyclerGames.addItemDecoration(new GridDividerItemDecoration(this, 2, ContextCompat.getColor(this, R.color.white_f9f9f9), 4, false));

        if (binding.recyclerGames.getItemAnimator() != null){
            // Zero change duration makes item updates redraw in place instead of cross-fading.
            binding.recyclerGames.getItemAnimator().setChangeDuration(0);
        }
        binding.recyclerGames.setNestedScrollingEnabled(false);
        gameAdapter.setOnItemClickListener(this::onPlatformClicked);
    }

    private void onPlatformClicked(int position){
        // Status "1" opens a screen, "2" and "3" show a toast, and any other status is ignored.
        if ("1".equals(gameAdapter.getItem(position).getPlatformStatus())) {
            // isMain "1" sends the platform's remark as the lottery screen's "title".
            if ("1".equals(gameAdapter.getItem(position).getIsMain())) {
                Bundle bundle = new Bundle();
                bundle.putString("title",gameAdapter.getItem(position).getRemark());
                openActivityWithExtras(LotteryActivity.class, bundle);
            } else {
                // The keys "data" and "name" are what GameMoreDetailActivity reads for the
                // platform code and the title.
                Bundle bundle = new Bundle();
                bundle.putString("data", gameAdapter.getItem(position).getPlatformCode());
                bundle.putString("name", gameAdapter.getItem(position).getPlatformName());
                openActivityWithExtras(GameMoreDetailActivity.class, bundle);
            }
        } else if ("2".equals(gameAdapter.getItem(position).getPlatformStatus())) {
            ToastUtils.show(getString(R.string.title_coming_soon), this);
        } else if ("3".equals(gameAdapter.getItem(position).getPlatformStatus())) {
            ToastUtils.show(getString(R.string.game_maintain), this);
        }
    }

    @Override
    public void onPlatformsLoaded(List<PlatformInfo> platforms) {
        // Replaces the grid contents; the loader calls this only with a non-empty list.
        gameAdapter.setData(platforms);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_game_more_x){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backGameMoreX.setOnClickListener(this);
        StatusBarUtil.setTransparent(this, true);
        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));

        // The title bar height is 44dp plus the status bar height, so its content clears the
        // transparent bar.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(44, this) + StatusBarUtil.getStatusBarHeight(this));
        binding.layoutTitle.setLayoutParams(params);

        setupRecyclerView();
        // Created after setupRecyclerView so gameAdapter exists when the first result arrives.
        platformLoader = new PlatformLoaderImpl(this, this);
        platformLoader.loadPlatforms();
    }

    @Override
    protected void onDestroy() {
        // The loader is torn down before super.onDestroy, so a late response no longer reaches
        // this screen.
        platformLoader.onDestroy();
        super.onDestroy();
    }
}
