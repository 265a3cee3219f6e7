/*
 * Shows the games of one type in a list and starts a game on tap. onCreateView builds the list and
 * adapter, and onViewCreated fills them from the first source available. showGames both fills the
 * adapter and reports the list to recordListener under the page's count. Taps reach startGame,
 * which checks login and restriction before the presenter requests a launch that returns through
 * launchGame. The GameListView implemented is the imported one, which shadows the type of the same
 * name in this package.
 */
package com.obrovan.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.ui.activity.login.LoginActivity;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.game.GameListPresenter;
import com.alpha.common.ui.activity.game.GameListPresenterImpl;
import com.alpha.common.ui.activity.game.GameListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of GameMoreDetailActivity: the games of one game type. Arguments: "code" (the type),
 * "count" (the page position), "record" (games loaded before), "data" (a PlatformInfo2 whose children
 * are the games), "can_requst" (false: never asks the server), "type"/"number" (1 video, 2 ball games).
 * What it loads is told to the RecordListener, so the screen can give it back when the page is made again.
 */
public class GameTypeFragment extends Fragment implements GameListView, GameItemAdapter.OnGameClickListener {
    /**
     * Optional; when null, loaded lists are shown but not handed anywhere.
     */
    private RecordListener recordListener;
    private GameListPresenter presenter;
    private GameItemAdapter adapter;

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new GameItemAdapter();
        // Mode 4 is used when the "number" argument is missing.
        adapter.setMode(requireArguments().getInt("number", 4));
        adapter.setOnGameClickListener(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        presenter = new GameListPresenterImpl(requireContext(), this);
        GameRecord record = args.getParcelable("record");
        PlatformInfo2 data = args.getParcelable("data");
        // A saved record wins over the games in "data", and the server is asked only when neither
        // exists and can_requst isn't false; with can_requst false and no data the page stays
        // empty.
        if (record != null) {
            showRecord(record);
        } else if (data != null && data.getChildren() != null) {
            // showGames does not read its position parameter, so -1 has no effect there.
            showGames(new ArrayList<GameItem>(data.getChildren()), -1);
        } else if (args.getBoolean("can_requst", true)) {
            presenter.loadGames(args.getString("code"), "");
        }
    }

    /** Shows games loaded earlier; a null record leaves the page as it is. */
    public void showRecord(GameRecord record) {
        // adapter is null before onCreateView, so a record handed over that early is dropped
        // rather than kept for later.
        if (record != null && adapter != null) adapter.setData(record.getList());
    }

    @Override
    public void showGames(List<GameItem> list, int position) {
        if (adapter != null) adapter.setData(list);
        // Lists from "data" and from the server are both reported here, each as a fresh GameRecord
        // copy; one shown through showRecord is not reported again.
        if (recordListener != null) recordListener.onRecordLoaded(requireArguments().getInt("count"), new GameRecord(list));
    }

    @Override
    public void startGame(String gameName, String platformId, String gameId, String outH5, String returnUrl, String autoOutH5) {
        // Without a token the login screen opens instead of the game, and restricted accounts only
        // get a tip; the presenter requests a launch only when both checks pass.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        } else if (AppConfig.RESTRICTED.load(requireContext())) {
            ToastUtils.show(StringRes.restrictedTip, requireContext());
        } else {
            presenter.requestLaunch(gameName, platformId, gameId, outH5, returnUrl, autoOutH5);
        }
    }

    @Override
    public void launchGame(String gameName, String url, String launchReturnUrl, String platformId, String outH5, String returnUrl, String autoOutH5, String outJump) {
        // isAdded skips a reply that arrives after the fragment was detached, when requireActivity
        // would throw.
        if (isAdded()) WebGameLauncher.launch(requireActivity(), gameName, url, launchReturnUrl, platformId, outH5, returnUrl, autoOutH5, outJump);
    }

    @Override
    public void onDestroy() {
        // presenter is created in onViewCreated, so it is null if the view was never made.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
