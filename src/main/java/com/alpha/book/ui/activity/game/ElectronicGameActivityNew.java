/*
 * Shows one balance page per platform whose status is "1", with a four-column tab grid above a
 * pager and a header naming the selected platform and its balance. onCreate reads the platform
 * list and the requested index from the intent before initView filters the list, builds the
 * fragments and adapters, and selects the starting page. Grid taps, pager swipes and returning
 * screens each update selectedIndex, the grid highlight and the header, so all three stay on the
 * same platform. Conversion and balance taps need a stored user token; without one the login
 * screen opens, and both screens report back through onActivityResult.
 */
package com.alpha.book.ui.activity.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.ElectronicGameBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceListener;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.PlatformBalance;
import com.obrovan.test.PlatformBalanceFragment;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.PlatformTabAdapter;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;

public class ElectronicGameActivityNew extends BaseActivity implements ActivityCallback, BalanceListener, View.OnClickListener  {

    /**
     * Raw list from the intent, including the platforms that filtering drops.
     */
    private ArrayList<PlatformInfo> dataChessList;
    private PlatformTabAdapter platformAdapter;
    /**
     * initialIndex keeps the requested position in the unfiltered list; selectedIndex is the
     * matching position in platforms and then follows the current page.
     */
    private int initialIndex, selectedIndex;
    private ElectronicGameBinding binding;
    /**
     * platforms and fragments are parallel: entry i of each belongs to the same platform, which is
     * why the header and the pager both index them by one position.
     */
    private final ArrayList<PlatformInfo> platforms = new ArrayList<>();
    private final ArrayList<PlatformBalanceFragment> fragments = new ArrayList<>();

    private void initView() {
        filterAvailablePlatforms();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.recyclerList.getLayoutParams();
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        // The grid has four columns, so up to four platforms get one row at 40dp and up to eight
        // get two rows at 75dp; any more get 110dp. For example, 6 platforms give 75dp.
        if(platforms.size() <= 4){
            params.height = ViewUtils.dpToPx(40, ElectronicGameActivityNew.this);
        }else if(platforms.size() <= 8){
            params.height = ViewUtils.dpToPx(75, ElectronicGameActivityNew.this);
        }else {
            params.height = ViewUtils.dpToPx(110, ElectronicGameActivityNew.this);
        }
        binding.recyclerList.setLayoutParams(params);

        // When no platform passes the filter, no fragments or adapters are built and the header
        // stays unset.
        if (platforms != null && platforms.size() > 0) {
            for (int i = 0; i < platforms.size(); i++) {
                PlatformBalanceFragment fragment = new PlatformBalanceFragment();
                fragment.setBalanceListener(ElectronicGameActivityNew.this);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", platforms.get(i));
                // Only the page chosen at start gets "value" set to true in its arguments.
                if (selectedIndex == i) {
                    bundle.putBoolean("value", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            PlatformPagerAdapter pagerAdapter = new PlatformPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // Keeping as many offscreen pages as there are platforms stops the pager from
            // destroying any page, so each fragment in the list stays created.
            binding.viewPager.setOffscreenPageLimit(platforms.size());

            // The grid is built after the fragments exist because its selection and the header
            // read from both lists.
            setupRecyclerView();

            // selectedIndex is within range after filtering; a requested platform that was itself
            // skipped leaves it pointing at a neighbouring platform.
            binding.balanceNameText.setText(platforms.get(selectedIndex).getPlatformName() + ":");
            binding.balanceText.setText(fragments.get(selectedIndex).getBalance() + "");
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // onShown lets the newly visible fragment react to being selected.
                    fragments.get(position).onShown();
                    // Pages from 8 on sit one cell later in the grid: page 9 highlights grid
                    // position 10, while page 3 highlights position 3.
                    if (position < 8) {
                        platformAdapter.setSelectedPosition(position);
                    } else
                        platformAdapter.setSelectedPosition(position + 1);

                    selectedIndex = position;
                    binding.balanceNameText.setText(platforms.get(position).getPlatformName() + "" +
                    ':');
                    binding.balanceText.setText(fragments.get(position).getBalance() + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Moving to a starting page other than 0 also fires onPageSelected, which repeats the
            // header and highlight update.
            binding.viewPager.setCurrentItem(selectedIndex);
        }
    }

    private void readIntent(){
        if(getIntent() != null){
            // Both indexes start from the "number" extra, which defaults to 0; filtering later
            // lowers only selectedIndex.
            selectedIndex = initialIndex = getIntent().getIntExtra("number", 0);
            dataChessList= getIntent().getParcelableArrayListExtra("dataChess");
        }
    }

    private void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Request code 2 marks the login result in onActivityResult, which then refreshes the
        // balances.
        startActivityForResult(intent,2);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    private void filterAvailablePlatforms() {
        // Example: statuses "1","0","1","1","0" with requested index 3 keep platforms 0, 2 and 3.
        // The skip at 1 lowers selectedIndex to 2, which is still platform 3, and the skip at 4
        // changes nothing. A null or empty list leaves platforms empty.
        if (dataChessList != null && !dataChessList.isEmpty()) {
            for (int i = 0; i < dataChessList.size(); i++) {
                String chessStatus = dataChessList.get(i).getPlatformStatus();
                if ("1".equals(chessStatus)) {
                    platforms.add(dataChessList.get(i));
                } else {
                    // a skipped platform before the requested one shifts the selection
                    if (initialIndex > i) {
                        selectedIndex--;
                    }
                }
            }
            // a skipped last platform leaves the selection one past the end
            if (selectedIndex >= platforms.size()) {
                // Math.max keeps the index at 0 when no platform is left.
                selectedIndex = Math.max(0, platforms.size() - 1);
            }
        }
    }

    private void setupRecyclerView() {
        binding.recyclerList.setHasFixedSize(true);
        binding.recyclerList.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerList.setLayoutManager(new GridLayoutManager(this, 4));
        platformAdapter = new PlatformTabAdapter();
        // The activity receives grid taps through onItemClick.
        platformAdapter.setOnItemSelectedListener(this);
        binding.recyclerList.setAdapter(platformAdapter);
        platformAdapter.setData(platforms);
        // The highlight starts at the filtered selection, the same index the pager opens on.
        platformAdapter.setSelectedPosition(selectedIndex);
    }

    private void setupStatusBar(){
        // The light status bar flag needs API 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void updateConversionButton(){
        // An empty or missing token switches the label to the login text.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            binding.conversionText.setText(R.string.go_to_login);
        } else {
            binding.conversionText.setText(R.string.title_credit_conversion);
        }
    }

    @Override
    public void onItemClick(int position) {
        int index;

        // Position -1 only expands or collapses the grid; the selection and the page stay as they
        // are.
        if (position == -1) {
            platformAdapter.toggleExpand();
        } else {
            // Grid positions above 8 map one page lower, and 8 maps to page 0: grid 10 gives page
            // 9, grid 5 gives page 5, and grid 8 gives page 0. This reverses the shift in
            // onPageSelected.
            if (position > 8) {
                index = position - 1;
            } else if (position < 8) {
                index = position;
            } else {
                index = 0;
            }
            selectedIndex = index;
            binding.balanceNameText.setText(platforms.get(index).getPlatformName() + ":");
            binding.balanceText.setText(fragments.get(index).getBalance() + "");
            platformAdapter.setSelectedPosition(position);
            // A jump without smooth scroll still fires onPageSelected when the page changes, which
            // sets the highlight again from the page index.
            binding.viewPager.setCurrentItem(index,false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Arrow-form cases do not fall through, so a conversion result does not also run the
            // login branch.
            case 1 -> {
                if (data != null) {
                    // Each returned balance is matched to fragments by comparing its platform id
                    // with the PlatformInfo stored in that fragment's "data" argument, so the
                    // order of the returned list does not matter.
                    ArrayList<PlatformBalance> list = data.getParcelableArrayListExtra("data");
                    for (int i = 0; i< list.size(); i++){
                        for (int j = 0; j < fragments.size(); j++) {
                            if (fragments.get(j) != null){
                                PlatformInfo platformInfo = fragments.get(j).getArguments().getParcelable("data");
                                if(list.get(i).getPlatformId().equals(platformInfo.getPlatformId())){
                                    fragments.get(j).updateBalance(list.get(i).getBalance());
                                }
                            }
                        }
                    }
                    // The header is rewritten because the selected platform's balance may be among
                    // those just updated.
                    binding.balanceNameText.setText(platforms.get(selectedIndex).getPlatformName() + ":");
                    binding.balanceText.setText(fragments.get(selectedIndex).getBalance() + "");
                }
            }
            case 2 -> {
                // A stored token triggers a refresh on every page; the label is updated whether or
                // not a token is present.
                if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
                    for (int i = 0; i < fragments.size(); i++) {
                        fragments.get(i).refreshBalance();
                    }
                }
                updateConversionButton();
            }
            default -> {
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_electronic_game) {
            finish();
        } else if (view.getId() == R.id.text_chess_game_conversion) {
            if (getApplicationContext() != null) {
                // Conversion opens with request code 1 only when a token is stored; otherwise the
                // login screen opens.
                if(!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(getApplicationContext()))){
                    Intent intent = new Intent(this, CreditConversionActivity.class);
                    startActivityForResult(intent,1);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                }else
                    openLoginScreen();
            }
        } else if (view.getId() == R.id.text_balance) {
            if (getApplicationContext() != null) {
                if(!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(getApplicationContext()))){
                    // A tap on the balance refreshes only the page that is currently selected.
                    fragments.get(selectedIndex).refreshBalance();
                }else
                    openLoginScreen();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        binding = ElectronicGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        binding.conversionText.setOnClickListener(this);
        binding.balanceText.setOnClickListener(this);

        // The placeholder view takes the status bar's height so the layout below starts under the
        // transparent bar.
        ViewGroup.LayoutParams params = binding.statusBarView.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(params);

        setupStatusBar();
        updateConversionButton();
        readIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBalanceUpdated(double balance) {
        // Writes the reported value to the header as it arrives; no page index comes with it.
        binding.balanceText.setText(balance+"");
    }

    /**
     * Serves the fragments built in initView. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page is resumed, while the others stay started.
     */
    private class PlatformPagerAdapter extends FragmentPagerAdapter{

        public PlatformPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from platforms at the same index, relying on the two lists being
            // parallel.
            return platforms.get(position).getPlatformName();
        }
    }
}
