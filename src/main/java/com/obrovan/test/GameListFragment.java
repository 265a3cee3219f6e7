/*
 * Shows a grid of game entries passed in through fragment arguments and turns a tap into either a
 * per-game URL request or a platform entry through the presenter. onCreate reads the list,
 * platform info, mode flag and type from the arguments, and initView then builds the grid and
 * attaches the list, so the type must be known before the adapter is chosen. A tap by a user
 * without a stored user code opens the login screen instead. The game terminal of the last tapped
 * game is kept and reused when the presenter calls back to launch.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.book.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends BaseBindingFragment<GameListBinding> implements GameListView, ActivityCallback
{
    private ArrayList<GameItem> gameList = new ArrayList<>();
    private ImageGameAdapter gameAdapter;
    private VideoGameAdapter videoAdapter;
    private String platformId;
    /**
     * When true, taps load a URL for the single tapped game; when false they enter the whole
     * platform. It is set from the arguments and forced true by onAmountChanged.
     */
    private boolean chessMode;
    private GamePresenter presenter;
    /**
     * Terminal of the most recently tapped game, passed on in onLaunchGame; it stays "0" until a
     * game is tapped in chess mode.
     */
    private String gameTerminal="0";
    private String gameType = "";
    private PlatformInfo platformInfo;

    @Override
    public GameListBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container)
    {
        return GameListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAmountChanged(double amount) {
        // The amount itself is ignored, so any change switches taps to per-game loading.
        chessMode = true;
    }

    private void setupRecyclerView()
    {
        binding.gameRecycler.setHasFixedSize(true);
        binding.gameRecycler.setItemAnimator(new DefaultItemAnimator());
        // A "video" type gets a two-column grid on a white background with the video adapter,
        // while any other type, including the empty default, gets a four-column grid with the
        // image adapter. Only one of the two adapters is created.
        if ("video".equals(gameType))
        {
            binding.gameRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.gameRecycler.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white));
            videoAdapter = new VideoGameAdapter();
            videoAdapter.setOnItemClickListener(this);
            binding.gameRecycler.setAdapter(videoAdapter);
        }
        else
        {
            binding.gameRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
            gameAdapter = new ImageGameAdapter();
            gameAdapter.setOnItemClickListener(this);
            binding.gameRecycler.setAdapter(gameAdapter);
        }
    }

    @Override
    public void initView()
    {
        setupRecyclerView();
        if ("video".equals(gameType))
        {
            if (null != videoAdapter)
            {
                videoAdapter.setData(gameList);
            }
        }
        else
        {
            if (null != gameAdapter)
            {
                gameAdapter.setData(gameList);
            }
        }
        presenter = new GamePresenterImpl(requireContext(), this);
        if (null != platformInfo)
        {
            // Without platform info, platformId stays null and is passed as null to enterPlatform.
            platformId = platformInfo.getPlatformId();
        }
    }

    @Override
    public void onItemClick(int position)
    {
        String userCode = AppConfig.USER_CODE.get(requireContext());
        if (!TextUtils.isEmpty(userCode))
        {
            if (chessMode)
            {
                if ("video".equals(gameType))
                {
                    // The count check skips taps whose position is past the adapter's current
                    // items, so getItem is never called out of range.
                    if (null != videoAdapter && videoAdapter.getItemCount() > position) {
                        gameTerminal = videoAdapter.getItem(position).getGameTerminal();
                        presenter.loadGameUrl(videoAdapter.getItem(position).getPlatformId(), videoAdapter.getItem(position).getGameId(), videoAdapter.getItem(position).getTypeCode());
                    }
                }
                else
                {
                    if (null != gameAdapter && gameAdapter.getItemCount() > position) {
                        gameTerminal = gameAdapter.getItem(position).getGameTerminal();
                        presenter.loadGameUrl(gameAdapter.getItem(position).getPlatformId(), gameAdapter.getItem(position).getGameId(), gameAdapter.getItem(position).getTypeCode());
                    }
                }
            }
            else
            {
                presenter.enterPlatform(platformId);
            }
        }
        else
        {
            // Opens login with request code 2 and no extras, and the tap itself is dropped.
            openActivityForResult(
                    LoginActivity.class,
                    2,
                    null
            );
        }
    }

    @Override
    public void onLoadEmpty()
    {

    }

    @Override
    public void onListLoaded(List<GameRecord> recordList)
    {

    }

    @Override
    public void onLoadFailed()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments())
        {
            gameList = getArguments().getParcelableArrayList("data");
            platformInfo = getArguments().getParcelable("dataChess");
            chessMode = getArguments().getBoolean("value");
            gameType = getArguments().getString("code");
        }
    }

    @Override
    public void onLaunchGame(String gameId, String typeCode, String gameName, String gameCode) {
        // Only launches while the fragment is attached and platform info is present, because
        // requireActivity and the platform getters would throw otherwise.
        if (isAdded() && null != platformInfo) WebGameLauncher.launchGameWithPrompt(requireActivity(), gameTerminal, gameId, typeCode, platformInfo.getPlatformId(), platformInfo.getPlatformName(), platformInfo.getPlatformCode(), gameType, gameCode);
    }
}
