/*
 * Binds the views of the fragment_homepage_x layout to typed fields, so callers reach them without
 * repeated lookups. inflate creates the layout without attaching it, adds it to the parent if
 * asked, and passes it to bind. bind looks up each required ID in a fixed order and wraps the
 * nested lottery view in its own GameLotteryBinding. It builds the object only when every view is
 * found; otherwise it throws NullPointerException naming the first missing ID.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.DragFloatImage;
import com.alpha.tg050201.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so an
 * instance never holds a half-bound layout.
 */
public final class FragmentHomepageBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts its argument to FrameLayout, so the
     * layout's root must be one.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Looked up in bind under R.id.appbar_homepage_mainx.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Looked up under R.id.image_balance_right.
     */
    @NonNull
    public final ImageView balanceRightImage;

    /**
     * Looked up under R.id.image_homepage_main_redenvelope and kept as a DragFloatImage, so its
     * own methods need no cast.
     */
    @NonNull
    public final DragFloatImage redEnvelopeImage;

    /**
     * Looked up under R.id.image_homepage_request_line.
     */
    @NonNull
    public final ImageView requestLineImage;

    /**
     * Looked up under R.id.image_homex_game_live_room.
     */
    @NonNull
    public final ImageView liveRoomImage;

    /**
     * This is not the raw view: bind wraps the view found under R.id.image_homex_game_lottery with
     * GameLotteryBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final GameLotteryBinding gameLottery;

    /**
     * Looked up under R.id.layout_homepage_main.
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Kept as a plain View, so any view class may sit under R.id.layout_homepage_request_line in
     * the layout.
     */
    @NonNull
    public final View requestLineLayout;

    /**
     * Looked up under R.id.mViewStateBar, as a plain View.
     */
    @NonNull
    public final View statusBarView;

    /**
     * Looked up under R.id.recycler_homex_game.
     */
    @NonNull
    public final RecyclerView gameRecycler;

    /**
     * Looked up under R.id.recycler_homex_game_large.
     */
    @NonNull
    public final RecyclerView largeGameRecycler;

    /**
     * Looked up under R.id.rl_balance.
     */
    @NonNull
    public final LinearLayout balanceLayout;

    /**
     * Looked up under R.id.scroll_homepage_mainx.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Looked up under R.id.srl_homepage_main.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Looked up under R.id.text_homepage_balance.
     */
    @NonNull
    public final TextView balanceText;

    /**
     * Looked up under R.id.text_homepage_balance_name.
     */
    @NonNull
    public final TextView balanceNameText;

    /**
     * Looked up under R.id.text_homepage_line_delay.
     */
    @NonNull
    public final TextView lineDelayText;

    /**
     * Looked up under R.id.text_homepage_location.
     */
    @NonNull
    public final TextView locationText;

    /**
     * Looked up under R.id.text_homepage_login.
     */
    @NonNull
    public final TextView loginText;

    /**
     * Looked up under R.id.text_homepage_register.
     */
    @NonNull
    public final TextView registerText;

    /**
     * Looked up under R.id.text_homepage_request_line.
     */
    @NonNull
    public final TextView requestLineText;

    /**
     * Looked up under R.id.text_homex_game_live_room.
     */
    @NonNull
    public final TextView liveRoomText;

    /**
     * Looked up under R.id.text_homex_game_switch.
     */
    @NonNull
    public final TextView switchText;

    /**
     * Only bind calls this, and only after every argument has passed its null check; the arguments
     * follow the order of the lookups in bind.
     */
    private FragmentHomepageBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
            @NonNull ImageView balanceRightImage, @NonNull ImageView homeImage,
            @NonNull DragFloatImage redEnvelopeImage, @NonNull ImageView requestLineImage,
            @NonNull ImageView liveRoomImage, @NonNull GameLotteryBinding gameLottery,
            @NonNull LinearLayout mainLayout, @NonNull View requestLineLayout,
            @NonNull LinearLayout linBalanceLayout, @NonNull View statusBarView,
            @NonNull RecyclerView gameRecycler, @NonNull RecyclerView largeGameRecycler,
            @NonNull LinearLayout balanceLayout, @NonNull NestedScrollView scrollView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView balanceText,
            @NonNull TextView balanceNameText, @NonNull TextView lineDelayText,
            @NonNull TextView locationText, @NonNull TextView loginText,
            @NonNull TextView registerText, @NonNull TextView requestLineText,
            @NonNull TextView liveRoomText, @NonNull TextView switchText) {
        this.root = root;
        this.appBar = appBar;
        this.balanceRightImage = balanceRightImage;
        this.redEnvelopeImage = redEnvelopeImage;
        this.requestLineImage = requestLineImage;
        this.liveRoomImage = liveRoomImage;
        this.gameLottery = gameLottery;
        this.mainLayout = mainLayout;
        this.requestLineLayout = requestLineLayout;
        this.statusBarView = statusBarView;
        this.gameRecycler = gameRecycler;
        this.largeGameRecycler = largeGameRecycler;
        this.balanceLayout = balanceLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.balanceText = balanceText;
        this.balanceNameText = balanceNameText;
        this.lineDelayText = lineDelayText;
        this.locationText = locationText;
        this.loginText = loginText;
        this.registerText = registerText;
        this.requestLineText = requestLineText;
        this.liveRoomText = liveRoomText;
        this.switchText = switchText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view itself, which is then added
        // by hand; passing attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_homepage_x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomepageBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: any break skips the return and falls through to the exception below, and
        // a full pass returns, so the exception is reached only when a view is missing.
        missingId: {
            // Lookups run in this fixed order, so when several IDs are absent the exception names
            // the first one in this sequence.
            id = R.id.appbar_homepage_mainx;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.image_balance_right;
            ImageView balanceRightImage = rootView.findViewById(id);
            if (balanceRightImage == null) {
                break missingId;
            }
            id = R.id.imageHome;
            ImageView homeImage = rootView.findViewById(id);
            if (homeImage == null) {
                break missingId;
            }
            id = R.id.image_homepage_main_redenvelope;
            DragFloatImage redEnvelopeImage = rootView.findViewById(id);
            if (redEnvelopeImage == null) {
                break missingId;
            }
            id = R.id.image_homepage_request_line;
            ImageView requestLineImage = rootView.findViewById(id);
            if (requestLineImage == null) {
                break missingId;
            }
            id = R.id.image_homex_game_live_room;
            ImageView liveRoomImage = rootView.findViewById(id);
            if (liveRoomImage == null) {
                break missingId;
            }
            id = R.id.image_homex_game_lottery;
            View gameLottery = rootView.findViewById(id);
            if (gameLottery == null) {
                break missingId;
            }
            // Runs only after the null check passes, so the nested binding is built only from a
            // view that exists.
            GameLotteryBinding binding_gameLottery = GameLotteryBinding.bind(gameLottery);
            id = R.id.layout_homepage_main;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.layout_homepage_request_line;
            View requestLineLayout = rootView.findViewById(id);
            if (requestLineLayout == null) {
                break missingId;
            }
            id = R.id.lin_balance;
            LinearLayout linBalanceLayout = rootView.findViewById(id);
            if (linBalanceLayout == null) {
                break missingId;
            }
            id = R.id.mViewStateBar;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.recycler_homex_game;
            RecyclerView gameRecycler = rootView.findViewById(id);
            if (gameRecycler == null) {
                break missingId;
            }
            id = R.id.recycler_homex_game_large;
            RecyclerView largeGameRecycler = rootView.findViewById(id);
            if (largeGameRecycler == null) {
                break missingId;
            }
            id = R.id.rl_balance;
            LinearLayout balanceLayout = rootView.findViewById(id);
            if (balanceLayout == null) {
                break missingId;
            }
            id = R.id.scroll_homepage_mainx;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.srl_homepage_main;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.text_homepage_balance;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }
            id = R.id.text_homepage_balance_name;
            TextView balanceNameText = rootView.findViewById(id);
            if (balanceNameText == null) {
                break missingId;
            }
            id = R.id.text_homepage_line_delay;
            TextView lineDelayText = rootView.findViewById(id);
            if (lineDelayText == null) {
                break missingId;
            }
            id = R.id.text_homepage_location;
            TextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }
            id = R.id.text_homepage_login;
            TextView loginText = rootView.findViewById(id);
            if (loginText == null) {
                break missingId;
            }
            id = R.id.text_homepage_register;
            TextView registerText = rootView.findViewById(id);
            if (registerText == null) {
                break missingId;
            }
            id = R.id.text_homepage_request_line;
            TextView requestLineText = rootView.findViewById(id);
            if (requestLineText == null) {
                break missingId;
            }
            id = R.id.text_homex_game_live_room;
            TextView liveRoomText = rootView.findViewById(id);
            if (liveRoomText == null) {
                break missingId;
            }
            id = R.id.text_homex_game_switch;
            TextView switchText = rootView.findViewById(id);
            if (switchText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentHomepageBinding((FrameLayout) rootView, appBar, balanceRightImage,
                    homeImage, redEnvelopeImage, requestLineImage, liveRoomImage, binding_gameLottery,
                    mainLayout, requestLineLayout, linBalanceLayout, statusBarView, gameRecycler,
                    largeGameRecycler, balanceLayout, scrollView, refreshLayout, balanceText,
                    balanceNameText, lineDelayText, locationText, loginText, registerText,
                    requestLineText, liveRoomText, switchText);
        }
        // getResourceName turns the numeric ID into a package:type/entry name for the message,
        // which is easier to trace than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
