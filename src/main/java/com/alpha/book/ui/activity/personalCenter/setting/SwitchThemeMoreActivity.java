/*
 * Shows the full set of theme colours in named colour groups, lets the user preview one, and
 * returns the choice to the caller. onCreate reads the caller's current theme id and pre-tints the
 * header and preview if it differs from the saved theme. initView then builds the groups from
 * slices of ThemeColor.values(). onThemeSelected records the group and theme positions, and
 * onBackPressed later uses them to put the theme's drawable under "data" and its id under "value"
 * in a RESULT_OK intent, which matches what SwitchThemeActivity reads. Nothing is saved here;
 * persisting is left to the caller.
 */
package com.alpha.book.ui.activity.personalCenter.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.tg050201.R;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.SwitchThemeMoreBinding;
import com.obrovan.test.ThemeGroup;
import com.obrovan.test.ThemeGroupAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwitchThemeMoreActivity extends BaseActivity implements
        ThemeGroupAdapter.OnThemeClickListener, View.OnClickListener {

    private SwitchThemeMoreBinding binding;

    private ThemeGroupAdapter groupAdapter;

    /**
     * Theme id taken from the caller's "value" extra and used as the adapter's initial selection.
     * initView must run after onCreate has set it.
     */
    private int currentThemeColor;

    /**
     * Positions of the theme picked on this screen. Both stay -1 until onThemeSelected accepts a
     * click, and onBackPressed sends a result only when they are valid.
     */
    private int selectedGroup = -1;
    private int selectedTheme = -1;

    private void initView() {
        // The group slices below index this list by ThemeColor declaration order, so reordering or
        // removing enum constants moves themes between groups. values() needs at least 42
        // constants, or subList(40, 42) throws IndexOutOfBoundsException.
        List<KeyboardUtils.ThemeColor> themeColorList =
                Arrays.asList(KeyboardUtils.ThemeColor.values());
        List<ThemeGroup> themeGroupList = new ArrayList<>();

        ThemeGroup redGroup = new ThemeGroup();
        redGroup.setFlagColorResId(R.color.theme_more_group_color_red);
        redGroup.setMainColorName(getString(R.string.theme_more_group_name_red));
        redGroup.setColorDescribe(getString(R.string.theme_more_group_red_describe));
        // subList ends are exclusive: (8, 14) gives positions 8 to 13, which is six themes. The
        // later groups hold 5, 4, 3, 4, 4 and 2 themes.
        redGroup.setThemeList(themeColorList.subList(8, 14));
        themeGroupList.add(redGroup);

        ThemeGroup purpleGroup = new ThemeGroup();
        purpleGroup.setFlagColorResId(R.color.theme_more_group_color_purple);
        purpleGroup.setMainColorName(getString(R.string.theme_more_group_name_purple));
        purpleGroup.setColorDescribe(getString(R.string.theme_more_group_purple_describe));
        purpleGroup.setThemeList(themeColorList.subList(15, 20));
        themeGroupList.add(purpleGroup);

        ThemeGroup blueGroup = new ThemeGroup();
        blueGroup.setFlagColorResId(R.color.theme_more_group_color_blue);
        blueGroup.setMainColorName(getString(R.string.theme_more_group_name_blue));
        blueGroup.setColorDescribe(getString(R.string.theme_more_group_blue_describe));
        blueGroup.setThemeList(themeColorList.subList(21, 25));
        themeGroupList.add(blueGroup);

        ThemeGroup greenGroup = new ThemeGroup();
        greenGroup.setFlagColorResId(R.color.theme_more_group_color_green);
        greenGroup.setMainColorName(getString(R.string.theme_more_group_name_green));
        greenGroup.setColorDescribe(getString(R.string.theme_more_group_green_describe));
        greenGroup.setThemeList(themeColorList.subList(26, 29));
        themeGroupList.add(greenGroup);

        ThemeGroup yellowGroup = new ThemeGroup();
        yellowGroup.setFlagColorResId(R.color.theme_more_group_color_yellow);
        yellowGroup.setMainColorName(getString(R.string.theme_more_group_name_yellow));
        yellowGroup.setColorDescribe(getString(R.string.theme_more_group_yellow_describe));
        yellowGroup.setThemeList(themeColorList.subList(30, 34));
        themeGroupList.add(yellowGroup);

        ThemeGroup orangeGroup = new ThemeGroup();
        orangeGroup.setFlagColorResId(R.color.theme_more_group_color_orange);
        orangeGroup.setMainColorName(getString(R.string.theme_more_group_name_orange));
        orangeGroup.setColorDescribe(getString(R.string.theme_more_group_orange_describe));
        orangeGroup.setThemeList(themeColorList.subList(35, 39));
        themeGroupList.add(orangeGroup);

        ThemeGroup grayGroup = new ThemeGroup();
        grayGroup.setFlagColorResId(R.color.theme_more_group_color_gray);
        grayGroup.setMainColorName(getString(R.string.theme_more_group_name_gray));
        grayGroup.setColorDescribe(getString(R.string.theme_more_group_gray_describe));
        grayGroup.setThemeList(themeColorList.subList(40, 42));
        themeGroupList.add(grayGroup);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ThemeGroupAdapter();
        // The id set in onCreate marks which theme starts out selected inside the groups.
        groupAdapter.setSelectedThemeId(currentThemeColor);
        groupAdapter.setOnThemeClickListener(this);
        groupAdapter.addData(themeGroupList);
        binding.recyclerView.setAdapter(groupAdapter);
    }

    @Override
    public void onThemeSelected(int groupPosition, int themePosition) {
        // Both positions are checked against the adapter and the group's theme list before any
        // getItem or get call, so out-of-range callbacks are ignored.
        if(groupAdapter != null && groupAdapter.getItemCount() > groupPosition
                && groupPosition > -1 && groupAdapter.getItem(groupPosition) != null
                && groupAdapter.getItem(groupPosition).getThemeList() != null
                && groupAdapter.getItem(groupPosition).getThemeList().size() > themePosition
                && themePosition > -1) {
            selectedGroup = groupPosition;
            selectedTheme = themePosition;
            // The header and the preview take the same accent drawable that onBackPressed later
            // returns under "data".
            binding.headerView.setBackgroundResource(groupAdapter.getItem(groupPosition)
                    .getThemeList().get(themePosition).getAccentAttr());
            binding.previewView.setBackgroundResource(groupAdapter.getItem(groupPosition)
                    .getThemeList().get(themePosition).getAccentAttr());
            groupAdapter.setSelectedThemeId(
                    groupAdapter.getItem(groupPosition).getThemeList().get(themePosition).getId());
            // The whole list is refreshed because the old and the new selection can sit in
            // different groups.
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same checks as onThemeSelected to the stored positions. If nothing was
        // picked, no result is set, so the caller receives RESULT_CANCELED and ignores it.
        if(groupAdapter != null && groupAdapter.getItemCount() > selectedGroup
                && selectedGroup > -1 && groupAdapter.getItem(selectedGroup) != null
                && groupAdapter.getItem(selectedGroup).getThemeList() != null
                && groupAdapter.getItem(selectedGroup).getThemeList().size() > selectedTheme
                && selectedTheme > -1) {
            Intent result = new Intent();
            result.putExtra("data",
                    groupAdapter.getItem(selectedGroup).getThemeList().get(selectedTheme).getAccentAttr());
            // Sends the adapter's selected id, which onThemeSelected keeps in step with the stored
            // positions.
            result.putExtra("value", groupAdapter.getSelectedThemeId());
            setResult(Activity.RESULT_OK, result);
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
        binding = SwitchThemeMoreBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backView.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = binding.headerView.getLayoutParams();
        // The header is sized to the status-bar height to suit the transparent status bar
        // requested before super.onCreate.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        binding.headerView.setLayoutParams(layoutParams);
        if(getIntent() != null) {
            // Falls back to the saved theme id when the extra is missing. For example, if the
            // caller previewed a theme it hasn't saved yet, that id differs from the saved one, so
            // the header and preview are tinted with it at once.
            currentThemeColor = getIntent().getIntExtra("value",
                            KeyboardUtils.getSavedThemeId(this));
            if(currentThemeColor > -1 && currentThemeColor !=
                    KeyboardUtils.getSavedThemeId(this)) {
                // The theme's drawable, as the setBackgroundResource calls elsewhere.
                int resId =
                        KeyboardUtils.ThemeColor.fromId(currentThemeColor).getAccentAttr();
                binding.headerView.setBackgroundResource(resId);
                binding.previewView.setBackgroundResource(resId);
            }
        }
        initView();
    }
}
