/*
 * Shows a searchable list of games and starts the one the user picks. onCreate binds the views,
 * creates a GameListPresenterImpl, sets up the list and search box, then reads the intent extras,
 * which trigger the first load. The presenter answers through showGames with the fetched items and
 * a preselected index, and through launchGame once a launch URL has arrived, which is handed to
 * WebGameLauncher. Starting a game and opening credit conversion both need a stored user token and
 * no restriction flag; otherwise a restart intent or a toast is shown. Lifecycle callbacks are
 * forwarded to the presenter.
 */
package com.alpha.common.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.alpha.common.widget.TopLayoutManager;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AppRestarter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.GameItem;
import com.obrovan.test.GameItemAdapter;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WebGameLauncher;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GameListActivityX extends BaseActivity implements GameListView, GameItemAdapter.OnGameClickListener, View.OnClickListener {

    protected View topBar;
    protected TextView titleView;
    protected EditText searchInput;
    protected RecyclerView recyclerView;
    protected ImageView clearButton;

    private GameListPresenter presenter;
    private GameItemAdapter adapter;
    /**
     * Category code from the intent, reused by every later load so that searching and clearing
     * stay within the same category.
     */
    private String gameCode;

    /**
     * Needs the presenter and adapter to exist already: it hands the preselected code to the
     * presenter before the first loadGames, so that the scan of the response can find that game.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            String value = getIntent().getStringExtra("value");
            presenter.setPreselectedCode(value);
            String title = getIntent().getStringExtra("title");
            titleView.setText(title);
            String code = getIntent().getStringExtra("code");
            gameCode = code;
            // The adapter is built by initRecycler, which onCreate reaches through initSearch
            // before this runs; the display mode follows the category code.
            if (adapter != null) {
                adapter.setMode(WebGameLauncher.modeFor(code));
            }
            // First load with an empty keyword, the same request the clear button sends.
            presenter.loadGames(gameCode, "");
        }
    }

    private void initRecycler() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new TopLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .colorRes(ColorIds.dividerColor)
                .sizeRes(DimenRes2.dividerHeight)
                .build());
        adapter = new GameItemAdapter();
        adapter.setOnGameClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void initSearch() {
        // Gives the top spacer the height of the status bar, so the content starts below the
        // transparent status bar set up in onCreate.
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        topBar.setLayoutParams(params);

        initRecycler();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for any other
                // action leaves its default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    ViewUtils.setVisible(clearButton, true);
                } else {
                    ViewUtils.setVisible(clearButton, false);
                }
            }
        });

        // Hidden at first because the box starts empty and afterTextChanged has not fired yet.
        ViewUtils.setVisible(clearButton, false);
    }

    private void search() {
        KeyboardUtils.hideKeyboard(this, searchInput);
        // An empty box is sent as an empty keyword, never as null.
        String keyword = TextUtils.isEmpty(searchInput.getText()) ? "" : searchInput.getText().toString();
        presenter.loadGames(gameCode, keyword);
    }

    /**
     * Called by the presenter after a successful login request; every argument goes to
     * WebGameLauncher unchanged.
     */
    @Override
    public void launchGame(String gameName, String url, String launchReturnUrl, String platformId, String outH5, String returnUrl, String autoOutH5, String outJump) {
        WebGameLauncher.launch(this, gameName, url, launchReturnUrl, platformId, outH5, returnUrl, autoOutH5, outJump);
    }

    @Override
    public void showGames(List<GameItem> list, final int selectedIndex) {
        // A null list leaves the items already on screen.
        if (adapter != null && list != null) {
            adapter.setData(list);
        }

        // Index 0 is already at the top and -1 means no match, so only positive indexes scroll.
        // The value is delayed 300 ms on a new thread and delivered on the main thread before
        // scrolling, so the adapter has the new data first; for example, index 5 scrolls to the
        // sixth row after 0.3 s.
        if (selectedIndex > 0) {
            Observable.just(1)
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            recyclerView.smoothScrollToPosition(selectedIndex);
                        }
                    });
        }
    }

    @Override
    public void startGame(String gameName, String platformId, String gameId, String outH5, String returnUrl, String autoOutH5) {
        if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
            if (!AppConfig.RESTRICTED.load(this)) {
                presenter.requestLaunch(gameName, platformId, gameId, outH5, returnUrl, autoOutH5);
            } else {
                ToastUtils.show(StringRes.restrictedTip, this);
            }
        } else {
            openActivityForResult(AppRestarter.createIntent(this), 0x00000002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.gameListBack) {
            finish();
        } else if (v.getId() == IdRes.btnCreditConversion) {
            // The same token and restriction gate as startGame, here guarding the credit
            // conversion screen.
            if (!TextUtils.isEmpty(AppConfig.USER_TOKEN.get(this))) {
                if (!AppConfig.RESTRICTED.load(this)) {
                    openActivity(CreditConversionActivity.class);
                } else {
                    ToastUtils.show(StringRes.restrictedTip, this);
                }
            } else {
                openActivityForResult(AppRestarter.createIntent(this), 0x00000002);
            }
        } else if (v.getId() == IdRes.btnClearSearch) {
            // Clearing the box and reloading with an empty keyword brings back the list for the
            // current category.
            searchInput.setText("");
            KeyboardUtils.hideKeyboard(this, searchInput);
            presenter.loadGames(gameCode, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the window is transparent before any
        // content is laid out.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGameList);

        topBar = findViewById(IdRes.statusBarSpace);
        titleView = findViewById(IdRes.tvTitle);
        searchInput = findViewById(IdRes.etSearch);
        recyclerView = findViewById(IdRes.rvGames);
        clearButton = findViewById(IdRes.btnClearSearch);

        findViewById(IdRes.gameListBack).setOnClickListener(this);
        findViewById(IdRes.btnCreditConversion).setOnClickListener(this);
        findViewById(IdRes.btnClearSearch).setOnClickListener(this);

        // The presenter must exist before initSearch and loadIntentData, because both use it.
        presenter = new GameListPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // initSearch creates the adapter, so it has to run before loadIntentData sets the adapter
        // mode.
        initSearch();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its subscriptions and drops its view reference before the activity
        // is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
