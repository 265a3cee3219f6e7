/*
 * Lets the user pick an app theme colour from a short list, previews it on the status-bar strip
 * and the title background, and saves the choice on leaving. Picking the MORE entry opens
 * SwitchThemeMoreActivity for a result, and onActivityResult applies the drawable and theme id it
 * returns. The adapter's selected theme id is the shared state: item clicks and results update it.
 * onBackPressed persists it through KeyboardUtils and, when the save succeeds, resets ThemeHelper
 * and posts a ThemeChangedEvent on the default EventBus.
 */
package com.alpha.book.ui.activity.personalCenter.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.SwitchThemeBinding;
import com.obrovan.test.ThemeAdapter;
import com.obrovan.test.ThemeChangedEvent;
import com.obrovan.test.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwitchThemeActivity extends BaseActivity implements ActivityCallback,
        View.OnClickListener {

    private SwitchThemeBinding binding;

    private ThemeAdapter themeAdapter;

    private void initView() {
        // Fixed order of ten entries. MORE is last and opens the full palette rather than being
        // applied as a theme.
        List<KeyboardUtils.ThemeColor> themeColorList = new ArrayList<>();
        themeColorList.add(KeyboardUtils.ThemeColor.POPPY_RED);
        themeColorList.add(KeyboardUtils.ThemeColor.CORAL);
        themeColorList.add(KeyboardUtils.ThemeColor.GREEN);
        themeColorList.add(KeyboardUtils.ThemeColor.BLUE);
        themeColorList.add(KeyboardUtils.ThemeColor.GOLD);
        themeColorList.add(KeyboardUtils.ThemeColor.PURPLE);
        themeColorList.add(KeyboardUtils.ThemeColor.ORANGE);
        themeColorList.add(KeyboardUtils.ThemeColor.RED);
        themeColorList.add(KeyboardUtils.ThemeColor.NOBLE_BLUE);
        themeColorList.add(KeyboardUtils.ThemeColor.MORE);

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        themeAdapter = new ThemeAdapter();
        // The list starts with the stored theme marked as selected.
        themeAdapter.setSelectedThemeId(KeyboardUtils.getSavedThemeId(this));
        themeAdapter.setItemClickListener(this);
        themeAdapter.addData(themeColorList);
        binding.recycler.setAdapter(themeAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // The bounds check keeps position within the adapter's size before getItem is called.
        if(themeAdapter != null && themeAdapter.getItemCount() > position && position > -1) {
            if(KeyboardUtils.ThemeColor.MORE.getId() !=
                    themeAdapter.getItem(position).getId()) {
                // getAccentAttr is used as a drawable resource for both the status-bar strip and
                // the title background, so the preview changes before anything is saved.
                binding.viewStatusBar.setBackgroundResource(
                        themeAdapter.getItem(position).getAccentAttr());
                binding.viewTitleBg.setBackgroundResource(
                        themeAdapter.getItem(position).getAccentAttr());
                themeAdapter.setSelectedThemeId(themeAdapter.getItem(position).getId());
                // The whole list is refreshed so that both the old and the new selected rows
                // redraw.
                themeAdapter.notifyDataSetChanged();
            } else {
                Bundle args = new Bundle();
                // The current selection, saved or not, is passed under "value" so the next screen
                // can start from it. Request code 1 is matched in onActivityResult.
                args.putInt("value", themeAdapter.getSelectedThemeId());
                openActivityForResult(SwitchThemeMoreActivity.class, 1, args);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1: {
                if(data != null) {
                    // The defaults 0 and -1 stand for a missing extra. Both values must be valid
                    // before anything changes, so a result without a picked theme leaves this
                    // screen as it was.
                    int drawableRes = data.getIntExtra("data", 0);
                    int selectedThemeId = data.getIntExtra("value", -1);
                    if(drawableRes > 0 && selectedThemeId > -1) {
                        binding.viewStatusBar.setBackgroundResource(drawableRes);
                        binding.viewTitleBg.setBackgroundResource(drawableRes);
                        if(themeAdapter != null) {
                            themeAdapter.setSelectedThemeId(selectedThemeId);
                            themeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The selection is persisted only here. Clicks and results before this point change only
        // the preview and the adapter.
        if(themeAdapter != null &&
                KeyboardUtils.saveThemeId(this, themeAdapter.getSelectedThemeId())) {
            // The theme reset and the event are skipped when saveThemeId returns false.
            ThemeHelper.resetTheme();
            ThemeChangedEvent event = new ThemeChangedEvent();
            EventBus.getDefault().post(event);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = SwitchThemeBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = binding.viewStatusBar.getLayoutParams();
        // The strip view is sized to the status-bar height so that its background fills the area
        // behind the transparent status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.viewStatusBar.setLayoutParams(layoutParams);
        initView();
    }
}
