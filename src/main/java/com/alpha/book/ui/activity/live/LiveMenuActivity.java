/*
 * Opens the parent game list preset to the "VIDEO" code with a live-menu title.
 */
package com.alpha.book.ui.activity.live;

import android.os.Bundle;

import com.alpha.common.ui.activity.game.GameListActivityX;
import com.alpha.tg050201.R;

/**
 * The live games: the game list of the "VIDEO" category.
 */
public class LiveMenuActivity extends GameListActivityX {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written into the intent before super.onCreate runs, replacing any values the caller set.
        getIntent().putExtra("title", getString(R.string.live_menu_title));
        getIntent().putExtra("code", "VIDEO");
        super.onCreate(savedInstanceState);
    }
}
