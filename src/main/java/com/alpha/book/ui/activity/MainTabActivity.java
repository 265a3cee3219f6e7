/*
 * The shell of the main screen builds its six tab fragments lazily and switches between them by
 * hide and show, so a tab keeps its state once it is made. Subclasses supply the home and me tabs,
 * and createTab makes the rest. At start it loads the game types and the site switches from the
 * API and requests the languages. The activity is the EventBus subscriber for the tabs: login,
 * balance, badge, read-count, line and relink events arrive here and go to whichever tab fragments
 * exist, picked by type. The tab index is the shared key across the id arrays, tabs and
 * currentTab.
 */
package com.alpha.book.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.fragment.chat.ChatTabFragment;
import com.alpha.common.StringRes;
import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BalanceChangeEvent;
import com.obrovan.test.BalanceEvent;
import com.obrovan.test.BankFragment;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CategoryRequest;
import com.obrovan.test.ChangeMainTabEvent;
import com.obrovan.test.GameListTypes;
import com.obrovan.test.GameTabFragment;
import com.obrovan.test.HomeFragment;
import com.obrovan.test.HomeFragment2;
import com.obrovan.test.HomeFragment3;
import com.obrovan.test.InstallApkEvent;
import com.obrovan.test.LineSwitchChangeEvent;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.NoticeBadgeChangeEvent;
import com.obrovan.test.PersonalCenterFragment;
import com.obrovan.test.PersonalCenterFragment2;
import com.obrovan.test.PersonalPresenterImpl;
import com.obrovan.test.RelinkEvent;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SystemConfigItem;
import com.obrovan.test.ViewUtils;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen's tabs: 0 home, 1 game hall, 2 discover, 3 chat, 4 charge, 5 me. A tap on the
 * tab bar or a ChangeMainTabEvent switches them; the edition (X or V2) supplies home and me.
 */
public abstract class MainTabActivity extends BaseActivity {
    /**
     * The three id arrays are parallel and indexed by tab number 0 to 5; an id out of order
     * attaches clicks, text or dots to the wrong tab.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_game, R.id.main_tab_discover,
            R.id.main_tab_chat, R.id.main_tab_charge, R.id.main_tab_me};
    private static final int[] TEXT_IDS = {R.id.main_tab_home_text, R.id.main_tab_game_text, R.id.main_tab_discover_text,
            R.id.main_tab_chat_text, R.id.main_tab_charge_text, R.id.main_tab_me_text};
    private static final int[] DOT_IDS = {R.id.main_tab_home_dot, R.id.main_tab_game_dot, R.id.main_tab_discover_dot,
            R.id.main_tab_chat_dot, R.id.main_tab_charge_dot, R.id.main_tab_me_dot};
    /**
     * A slot stays null until its tab is first selected; loops over the slots skip nulls because
     * instanceof is false for null.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;
    /** The game types (JSON) the game hall shows, loaded at start. */
    private String gameTypes;
    /**
     * Remembered so selectTab can restore the bar when the user returns to home; the bar shows
     * only when this is true and tab 0 is current.
     */
    private boolean topBarVisible;

    protected abstract Fragment createHomeTab();

    protected abstract Fragment createMeTab();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        // The label size is a saved string read as sp, so "14" gives 14sp; text that is not a
        // number makes Float.parseFloat throw.
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(tab));
            ((TextView) findViewById(TEXT_IDS[i])).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Float.parseFloat(AppConfig.TAB_TEXT_SIZE.get(this)));
        }
        // Subscribing the activity is what delivers the tab events below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Home is made first; a game hall made before loadGameTypes succeeds gets a null gameTypes
        // and is rebuilt when the types arrive.
        selectTab(0);
        loadGameTypes();
        loadSystemConfig();
        new PersonalPresenterImpl(this, null).requestLanguages(false);   // saves the currency of the shown language (the transfer page needs it)
    }

    /** The site's switches, saved once at the start as the register screen saves its own from the same config. */
    private void loadSystemConfig() {
        // Sent with guest headers; a failure leaves the saved switches as they were, since
        // onFailure does nothing.
        ApiClient.getInstance().getService()
                .querySystemConfig(getString(StringRes.apiBase), RequestHeaders.getGuestHeaders(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<SystemConfigItem>>(this, false, false) {
                    @Override
                    public void onSuccess(List<SystemConfigItem> items) {
                        if (items == null) return;
                        for (SystemConfigItem item : items) {
                            // Only the string "1" counts as on; "0", an empty string or null all
                            // save false.
                            boolean on = "1".equals(item.getValue());
                            // Keys not listed here are ignored; ACTIVITY_MODE and withdraw_account
                            // are stored as raw strings instead of flags.
                            switch (item.getKey()) {
                                case "FORGET_PASSWORD_ENABLED": AppConfig.FORGET_PASSWORD_ENABLED.save(on, MainTabActivity.this); break;
                                case "PHONE_BIND_ENABLED": AppConfig.PHONE_BIND_ENABLED.save(on, MainTabActivity.this); break;
                                case "BANKER_ENABLED": AppConfig.BANKER_ENABLED.save(on, MainTabActivity.this); break;
                                case "ACTIVITY_MODE": AppConfig.ACTIVITY_MODE.put(item.getValue(), MainTabActivity.this); break;
                                case "RED_ENVELOPE_SWITCH": AppConfig.RED_ENVELOPE_SWITCH.save(on, MainTabActivity.this); break;
                                case "withdraw_account": AppConfig.WITHDRAW_ACCOUNT.put(item.getValue(), MainTabActivity.this); break;
                                case "ALLOW_PLAY_FOR_FREE": AppConfig.ALLOW_FREE_PLAY.save(on, MainTabActivity.this); break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /** The Yu'ebao and borrow switches (YEB_FLAG, JIEBEI_FLAG, saved with the user's balance) enable the discover tab's icons and the me tab's entries. */
    private void showFundSwitches() {
        // Read from saved config rather than from an event, so any tab made after the save still
        // gets the current values.
        boolean yuebao = AppConfig.YEB_FLAG.load(this), borrow = AppConfig.JIEBEI_FLAG.load(this);
        // Only the discover tab (HomeFragment3) and the X edition's me tab react; other tabs and
        // empty slots are skipped.
        for (Fragment tab : tabs) {
            if (tab instanceof HomeFragment3) ((HomeFragment3) tab).updateIconSaturation(yuebao, borrow);
            else if (tab instanceof PersonalCenterFragment) ((PersonalCenterFragment) tab).updateBannerVisibility(yuebao, borrow);
        }
    }

    private void loadGameTypes() {
        ApiClient.getInstance().getService()
                .queryGameListTypes(getString(StringRes.apiBase), RequestHeaders.getGuestHeaders(this), new CategoryRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GameListTypes>(this, false, false) {
                    @Override
                    public void onSuccess(GameListTypes types) {
                        if (types == null || types.getList() == null) return;
                        // Stored as JSON text because the game hall factory takes a String.
                        gameTypes = new Gson().toJson(types.getList());
                        if (tabs[1] != null) {   // a game hall made before the types came is made again
                            // Removed rather than hidden so the slot can be filled with a hall
                            // built from the new types.
                            getSupportFragmentManager().beginTransaction().remove(tabs[1]).commitNowAllowingStateLoss();
                            tabs[1] = null;
                            // If the hall is on screen, currentTab is reset to -1 so that
                            // selectTab's same-tab guard lets the call through and its hide step
                            // is skipped, since the old fragment is already gone. For example, on
                            // tab 1 currentTab becomes -1, and selectTab(1) then creates a new
                            // hall with the types and shows it.
                            if (currentTab == 1) {
                                currentTab = -1;
                                selectTab(1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onBind(Disposable d) {
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /**
     * Built on first selection; any index other than 0 to 4 gives the me tab, and selectTab limits
     * that to 5.
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case 0:
                return createHomeTab();
            case 1:
                // gameTypes may still be null here if the types have not arrived; loadGameTypes
                // then rebuilds this tab.
                return GameTabFragment.Companion.getFACTORY().newInstance(gameTypes);
            case 2:
                return new HomeFragment3();
            case 3:
                return new ChatTabFragment();
            case 4:
                return new BankFragment();
            default:
                return createMeTab();
        }
    }

    public void selectTab(int tab) {
        // Out-of-range indexes and the tab already shown are ignored, so repeated taps do not
        // rerun the refreshes below.
        if (tab < 0 || tab >= TAB_IDS.length || tab == currentTab) return;
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // The old tab is hidden, not removed, so its view and state survive the switch.
        if (currentTab >= 0) trx.hide(tabs[currentTab]);
        if (tabs[tab] == null) {
            tabs[tab] = createTab(tab);
            trx.add(R.id.main_tab_content, tabs[tab]);
        } else {
            trx.show(tabs[tab]);
        }
        // Committed synchronously so the fragment is attached before the refresh calls below; the
        // state-loss variant lets this run even after the state is saved, as from a late network
        // callback.
        trx.commitNowAllowingStateLoss();
        currentTab = tab;
        // Reapplied on every switch so a tab that was just made gets the current switches.
        showFundSwitches();
        // The me tab reloads the user, balance and unread counts each time it is shown; the charge tab its shown page.
        if (tabs[tab] instanceof PersonalCenterFragment) ((PersonalCenterFragment) tabs[tab]).refreshPersonalData(true);
        else if (tabs[tab] instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tabs[tab]).refreshData(true);
        else if (tabs[tab] instanceof BankFragment) ((BankFragment) tabs[tab]).onLoginEvent(null);
        // Tab colours are saved strings parsed by Color.parseColor, such as "#FF0000"; the chosen
        // tab's label is coloured and bold, and the rest are normal.
        int normal = Color.parseColor(AppConfig.TAB_NORMAL_COLOR.get(this));
        int selected = Color.parseColor(AppConfig.TAB_SELECTED_COLOR.get(this));
        for (int i = 0; i < TEXT_IDS.length; i++) {
            TextView text = findViewById(TEXT_IDS[i]);
            text.setTextColor(i == tab ? selected : normal);
            text.setTypeface(null, i == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
        // The top bar shows only on home, and only if the last setTopBarVisible call asked for it.
        ViewUtils.setVisible(findViewById(R.id.main_top_bar), tab == 0 && topBarVisible);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The bar over the home tab (logo and notice). */
    protected void setTopBarVisible(boolean visible) {
        topBarVisible = visible;
        // The flag is stored even while another tab is shown; the bar itself changes only on home.
        ViewUtils.setVisible(findViewById(R.id.main_top_bar), currentTab == 0 && visible);
    }

    protected void setTabVisible(int tab, boolean visible) {
        // The tab index must be 0 to 5, since it indexes TAB_IDS directly.
        ViewUtils.setVisible(findViewById(TAB_IDS[tab]), visible);
    }

    protected void setTabDot(int tab, boolean visible) {
        // Shows or hides the small dot of that tab, with the same index range.
        ViewUtils.setVisible(findViewById(DOT_IDS[tab]), visible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMainTabEvent(ChangeMainTabEvent event) {
        // Switches first, so a game hall exists before a platform is picked in it.
        selectTab(event.getTab());
        // Tab 1 with a platform code also selects that platform inside the game hall; the cast
        // holds because slot 1 always holds a GameTabFragment after selectTab(1).
        if (event.getTab() == 1 && !TextUtils.isEmpty(event.getPlatformCode())) {
            ((GameTabFragment) tabs[1]).selectTab(event.getPlatformCode(), "");
        }
    }

    /** A login reaches the tabs made so far (their handlers are not subscribed themselves): home, charge and me show the user, chat reloads its rooms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Each tab receives the login through its own handler name; home and me differ by edition,
        // so both fragment types are checked.
        for (Fragment tab : tabs) {
            if (tab instanceof HomeFragment) ((HomeFragment) tab).onBalanceUpdate(event);
            else if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onLoginEvent(event);
            else if (tab instanceof BankFragment) ((BankFragment) tab).onLoginEvent(event);
            else if (tab instanceof PersonalCenterFragment) ((PersonalCenterFragment) tab).onLoginEvent(event);
            else if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).onLoginEvent(event);
            else if (tab instanceof ChatTabFragment) ((ChatTabFragment) tab).refreshPages();
        }
    }

    // The other events the home and me tabs handle reach them from here too.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(BalanceChangeEvent event) {
        // Only tabs already made receive the change; a null slot matches no type.
        for (Fragment tab : tabs) {
            if (tab instanceof HomeFragment) ((HomeFragment) tab).updateBalanceText(event);
            else if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onBalanceChanged(event);
            else if (tab instanceof PersonalCenterFragment) ((PersonalCenterFragment) tab).showBalanceText(event);
            else if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).updateBalanceText(event);
            else if (tab instanceof BankFragment) ((BankFragment) tab).onDataLoaded(event);   // the charge tab's balance page
        }
        showFundSwitches();   // posted right after the user's balance and its switches are saved
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeBadgeChange(NoticeBadgeChangeEvent event) {
        // Home and me tabs of either edition update their badge counts; other tabs ignore the
        // event.
        for (Fragment tab : tabs) {
            if (tab instanceof HomeFragment) ((HomeFragment) tab).onGiftCountChanged(event);
            else if (tab instanceof HomeFragment2) ((HomeFragment2) tab).onNoticeBadgeChanged(event);
            else if (tab instanceof PersonalCenterFragment) ((PersonalCenterFragment) tab).onGiftCountEvent(event);
            else if (tab instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tab).onGiftCountChanged(event);
        }
    }

    /** Notices or messages read: the me tab lowers its unread counts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadCountChange(BalanceEvent event) {
        // Only the me tab (slot 5) gets the event, and only once it has been made.
        if (tabs[5] instanceof PersonalCenterFragment) ((PersonalCenterFragment) tabs[5]).updateChangeCount(event);
        else if (tabs[5] instanceof PersonalCenterFragment2) ((PersonalCenterFragment2) tabs[5]).onChangeCountUsed(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLineSwitchChange(LineSwitchChangeEvent event) {
        // Line switches and relinks concern the home tab only, in slot 0.
        if (tabs[0] instanceof HomeFragment) ((HomeFragment) tabs[0]).onRefreshEvent(event);
        else if (tabs[0] instanceof HomeFragment2) ((HomeFragment2) tabs[0]).onLineSwitchChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelink(RelinkEvent event) {
        // Uses the same type dispatch as onLineSwitchChange, for a relink.
        if (tabs[0] instanceof HomeFragment) ((HomeFragment) tabs[0]).onRelinkEvent(event);
        else if (tabs[0] instanceof HomeFragment2) ((HomeFragment2) tabs[0]).onRelinkEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallApkEvent(InstallApkEvent event) {
        // Installs the APK at the path the event carries, the same step MainActivityX and
        // MainActivityV2 take when a download finishes.
        installApk(event.getApkPath());
    }

    /** The digital address bound after the SMS check (BindDigitalDialog starts it from here, 101) reloads the withdraw page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK and a charge tab already made leads to
        // hideRecordList.
        if (requestCode == 101 && resultCode == RESULT_OK && tabs[4] instanceof BankFragment) ((BankFragment) tabs[4]).hideRecordList();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; otherwise the EventBus keeps a reference to
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
