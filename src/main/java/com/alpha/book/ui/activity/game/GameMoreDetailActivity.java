/*
 * Shows the game types of one platform as a tab grid above a pager, using the platform code and
 * name from the intent. onCreate asks GameTypePresenterImpl for the types; onGameTypesLoaded then
 * builds the tabs, the pager and its listener, and opens the type whose code equals the passed
 * name. Fragments report loaded records through onRecordLoaded, which stores them by page
 * position. fragmentMap tracks the pages that currently exist, so a stored record can be handed
 * back when a page is shown or recreated. More than eight types start collapsed to eight tabs,
 * with a toggle to show all.
 */
package com.alpha.book.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.ActivityGameMoreDetailBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ChangeMainTabEvent;
import com.obrovan.test.GameRecord;
import com.obrovan.test.PlatformInfo2;
import com.obrovan.test.GameTypeFragment;
import com.obrovan.test.GameTypePresenter;
import com.obrovan.test.GameTypePresenterImpl;
import com.obrovan.test.GameTypeView;
import com.obrovan.test.RecordListener;
import com.obrovan.test.RedPacketListHolder;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.TypeTab;
import com.obrovan.test.TypeTabAdapter;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WebGameLauncher;
import com.obrovan.test.WindowInsetsUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class GameMoreDetailActivity extends BaseActivity implements GameTypeView , RecordListener, ActivityCallback, View.OnClickListener {

    private ActivityGameMoreDetailBinding binding;
    private String platformCode, platformName;
    private TypeTabAdapter categoryAdapter;
    private GameTypePresenter presenter;
    private ArrayList<TypeTab> typeList;
    /**
     * Whether the tab grid shows every type; it starts collapsed.
     */
    private boolean expanded = false;
    /**
     * The page to open after loading; it stays 0 when no type code matches the passed name.
     */
    private int selectedPosition = 0;
    /**
     * Records outlive the pages that reported them and are keyed by page position.
     */
    private final HashMap<Integer, GameRecord> recordMap = new HashMap<>();
    /**
     * Holds only the fragments the pager has created and not yet destroyed.
     */
    private final HashMap<Integer, GameTypeFragment> fragmentMap = new HashMap<>();

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and rebuild them through getItem, so
     * each new fragment is built from the type list plus any record already stored for its
     * position.
     */
    private class TypePagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<PlatformInfo2> types;
        TypePagerAdapter(FragmentManager fm, ArrayList<PlatformInfo2> types) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.types = types;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Dropping the entry keeps fragmentMap limited to live pages, so later lookups return
            // null instead of a destroyed fragment.
            fragmentMap.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Fragment getItem(int position) {
            GameTypeFragment fragment = new GameTypeFragment();
            fragment.setRecordListener(GameMoreDetailActivity.this);
            Bundle bundle = new Bundle();
            PlatformInfo2 data = types.get(position);
            // A platform id of "-1" sets "can_requst" to false for that page.
            if(data != null && TextUtils.equals("-1", data.getPlatformId())){
                bundle.putBoolean("can_requst", false);
            }
            // The type is passed as "data" only when it has a children list.
            if(data != null && data.getChildren() != null){
                bundle.putParcelable("data", data);
            }
            bundle.putBoolean("value", false);
            bundle.putString("code", types.get(position).getCode());
            bundle.putString("status", types.get(position).getPlatformStatus());
            // Video codes are checked before ball codes, so a code matching both gets "number" 1;
            // a code matching neither carries no "type" or "number".
            if(data != null && data.getCode() != null){
                if(WebGameLauncher.containsVideo(data.getCode())){
                    bundle.putBoolean("type", true);
                    bundle.putInt("number", 1);
                }else if(WebGameLauncher.containsBall(data.getCode())){
                    bundle.putBoolean("type", true);
                    bundle.putInt("number", 2);
                }
            }
            bundle.putInt("count", position);
            // A rebuilt page receives the record stored for its position, if there is one.
            GameRecord record = recordMap.get(position);
            if(record != null){
                bundle.putParcelable("record", record);
            }
            fragment.setArguments(bundle);
            fragmentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).getTypeName();
        }
    }

    private void scrollToPage(int position){
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onGameTypesLoaded(RedPacketListHolder holder) {
        if(holder != null && holder.getList() != null){
            // A null holder, a null list or an empty list leaves the screen without tabs or pages.
            if (holder.getList().size() == 0) return;
            // The loop does not stop at a match, so when several codes equal the name, the last
            // one is opened.
            for(int i = 0; i < holder.getList().size(); i++){
                if(TextUtils.equals(platformName, holder.getList().get(i).getCode())){
                    selectedPosition = i;
                }
            }
            platformName = "";

            categoryAdapter = new TypeTabAdapter();
            categoryAdapter.setOnItemSelectedListener(this);

            typeList = new ArrayList<>();
            for(PlatformInfo2 type: holder.getList()){
                // Tabs are built in the same order as the pager's types, so a tab position is also
                // a page position.
                typeList.add(new TypeTab(type.getTypeName(), type.getPlatformId()));
            }
            // more than 8 types: show the first row block with an expand toggle
            if(typeList.size() > 8){
                // subList holds positions 0 to 7, while the pager still gets every type.
                categoryAdapter.setInitialData(typeList.subList(0, 8));
                ViewUtils.setVisible(binding.vShowMore, true);
                ViewUtils.setVisible(binding.imageArrow, true);
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_down_white);
            }else{
                categoryAdapter.setInitialData(typeList);
                ViewUtils.setVisible(binding.vShowMore, false);
                ViewUtils.setVisible(binding.imageArrow, false);
            }
            binding.recyclerTypes.setHasFixedSize(true);
            binding.recyclerTypes.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerTypes.setLayoutManager(new GridLayoutManager(this, 4));
            binding.recyclerTypes.setNestedScrollingEnabled(false);
            binding.recyclerTypes.setAdapter(categoryAdapter);

            TypePagerAdapter pagerAdapter = new TypePagerAdapter(getSupportFragmentManager(), holder.getList());
            binding.viewPager.setAdapter(pagerAdapter);

            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    categoryAdapter.setSelectedPosition(position);
                    GameTypeFragment fragment = fragmentMap.get(position);
                    // The record is null when that page has not reported one yet, and it is passed
                    // on as it is.
                    if(fragment != null)
                        fragment.showRecord(recordMap.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The lookup below finds the fragment only if the pager has already created that page.
            binding.viewPager.setCurrentItem(selectedPosition);
            GameTypeFragment fragment = fragmentMap.get(selectedPosition);
            if(fragment != null)
                fragment.showRecord(recordMap.get(selectedPosition));
        }
    }

    @Override
    public void onRecordLoaded(int position, GameRecord data) {
        // A later record for the same position replaces the earlier one.
        recordMap.put(position, data);
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }

    @Override
    public void onItemClick(int position) {
        // the last tab with platform id "-2" switches the main tab instead of paging
        if((position == typeList.size() - 1) && !TextUtils.isEmpty(typeList.get(position).getPlatformId())
                && TextUtils.equals("-2", typeList.get(position).getPlatformId())){
            EventBus.getDefault().post(new ChangeMainTabEvent(1, 1, platformCode));
        }else{
            // The tab position is used directly as the page index; posting runs the scroll on a
            // later pass of the main thread rather than inside the click callback.
            binding.viewPager.post(() -> scrollToPage(position));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_show_more) {
            toggleExpanded();
            // The toggle is made visible only when there are more than eight types; expanding
            // shows the whole list and collapsing returns to the first eight.
            if(expanded){
                categoryAdapter.setData(typeList);
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_up_white);
            }else{
                categoryAdapter.setData(typeList.subList(0, 8));
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_down_white);
            }
        }  else if (view.getId() == R.id.back_game_more_x) {
            finish();
            overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.tv_credit_conversion) {
            // A stored token with no free-trial flag opens conversion, and a free-trial user gets
            // a toast. With no token, the login screen opens with request code 1.
            if(!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))){
                if(!AppConfig.FREE_TRIAL.load(this)){
                    openActivity(CreditConversionActivity.class);
                }else
                    ToastUtils.show(R.string.please_free_trial_limit, this);
            } else
                startActivityForResultWithAnim(new Intent(this, LoginActivity.class), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameMoreDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.vShowMore.setOnClickListener(this);
        binding.backGameMoreX.setOnClickListener(this);
        binding.tvCreditConversion.setOnClickListener(this);
        StatusBarUtil.setTransparent(this, true);
        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(44, this) + StatusBarUtil.getStatusBarHeight(this));
        binding.layoutTitle.setLayoutParams(params);

        if(getIntent() != null && getIntent().getExtras() != null){
            platformCode = getIntent().getExtras().getString("data");
            platformName = getIntent().getExtras().getString("name");
            // The title text changes only when a non-empty name is passed.
            if(!TextUtils.isEmpty(getIntent().getExtras().getString("name"))){
                binding.textTitle.setText(getIntent().getExtras().getString("name"));
            }
        }
        presenter = new GameTypePresenterImpl(this, this);
        // Without a platform code nothing is loaded, and the screen stays without tabs or pages.
        if(!TextUtils.isEmpty(platformCode))
            presenter.loadGameTypes(platformCode);
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, whether or not a load was started.
        presenter.onDestroy();
        super.onDestroy();
    }
}
