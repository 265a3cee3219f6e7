/*
 * Shows one page of platforms for the game type in the "data" argument and opens a platform's game
 * list on tap. Nothing is fetched until firstRequest is called: it sets requested and loads at
 * once if the view exists; otherwise initView loads once the list is set up. load posts
 * queryTypePlatforms with guest headers, replaces platforms with the reply, refreshes the adapter
 * and then runs openPending. A gameCode given before the reply arrived is therefore still opened.
 * pendingCode is the one handoff between firstRequest and that reply, and disposables is cleared
 * when the view goes away.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.game.GameListActivityX;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of the game hall (GameTabFragment): the platforms of the game type in the "data"
 * argument, loaded on the first request; a tap opens the platform's games.
 */
public class GameListFragment2 extends BaseFragment {
    private final List<PlatformInfo2> platforms = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PlatformAdapter adapter = new PlatformAdapter();
    /**
     * Set by the first firstRequest and never cleared; later firstRequest calls skip loading,
     * while each newly created view reloads in initView.
     */
    private boolean requested;
    /**
     * Platform code waiting to be opened, empty meaning none; openPending clears it on a match, so
     * one request opens a platform at most once.
     */
    private String pendingCode = "";

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_list2, container, false);
    }

    @Override
    public void initView(View view) {
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // Covers a firstRequest that came before the view existed: the deferred load runs here,
        // after the adapter is attached.
        if (requested) load();
    }

    private String typeCode() {
        return getArguments() != null ? getArguments().getString("data", "") : "";
    }

    /**
     * Loads the page's platforms the first time it is asked (true), then opens the platform with
     * gameCode, if any; later calls (false) only open that platform.
     */
    public boolean firstRequest(String gameCode) {
        // Null is stored as empty, which openPending treats as nothing pending.
        pendingCode = gameCode == null ? "" : gameCode;
        if (requested) {
            // The list may already hold the platform; if not, for example while load is still
            // running, the code stays pending for onSuccess.
            openPending();
            return false;
        }
        requested = true;
        if (viewCreated) load();
        return true;
    }

    private void load() {
        PlatformTypeRequest request = new PlatformTypeRequest();
        request.setPlatformCode(typeCode());
        ApiClient.getInstance().getService()
                .queryTypePlatforms(getString(StringRes.apiBase), RequestHeaders.getGuestHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RedPacketListHolder>(requireContext(), false, false) {
                    @Override
                    public void onSuccess(RedPacketListHolder data) {
                        platforms.clear();
                        // The list is cleared first, so a null reply or null list leaves the page
                        // empty instead of showing stale entries.
                        if (data != null && data.getList() != null) platforms.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // Runs only after the new list is in place, so a code passed to
                        // firstRequest before the reply can now be matched.
                        openPending();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // An empty message shows no toast.
                        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg, requireContext());
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    private void openPending() {
        for (PlatformInfo2 platform : platforms) {
            // Codes match ignoring case, e.g. pending "ag" opens a platform whose code is "AG";
            // the first match in list order wins.
            if (!TextUtils.isEmpty(pendingCode) && pendingCode.equalsIgnoreCase(platform.getCode())) {
                pendingCode = "";
                open(platform);
                return;
            }
        }
    }

    private void open(PlatformInfo2 platform) {
        Bundle args = new Bundle();
        args.putString("title", platform.getTypeName());
        // code carries the page's type code, value the platform's own code and title the
        // platform's type name.
        args.putString("code", typeCode());
        args.putString("value", platform.getCode());
        openActivityWithExtras(GameListActivityX.class, args);
    }

    @Override
    public void onDestroyView() {
        // clear cancels a running load so onSuccess does not touch the adapter after the view is
        // gone, and leaves the container usable for a later load.
        disposables.clear();
        super.onDestroyView();
    }

    private class PlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous holder is enough because onBindViewHolder uses the item root
            // directly as a TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_platform, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlatformInfo2 platform = platforms.get(position);
            ((android.widget.TextView) holder.itemView).setText(platform.getTypeName());
            // The listener captures the platform bound at this moment; a rebind for another
            // position replaces it.
            holder.itemView.setOnClickListener(v -> open(platform));
        }

        @Override
        public int getItemCount() {
            return platforms.size();
        }
    }
}
