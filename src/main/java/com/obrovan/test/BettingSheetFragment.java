/*
 * Shows one play's ball rows in a RecyclerView built in code, drawn by OddsAdapter. The ball data
 * travels in the fragment arguments. The adapter is created once and reused when the view is
 * rebuilt. Taps flow from OddsAdapter through onOddsChanged to the SheetListener. The host then
 * pushes rows and selection back through setBallGroups, updateBallGroups, setMode or removeItem.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room bet sheet's single-bet sheet (zodiac and fixed plays): the balls of the play as rows,
 * starting from the first row's balls given to newInstance; a tap on a ball reports its index to
 * the SheetListener, whose host updates the selection and sends the rows back.
 */
public class BettingSheetFragment extends Fragment implements OddsAdapter.OddsListener {

    public interface SheetListener {
        void updateBetCount(int ballIndex);
    }

    private SheetListener listener;
    private OddsAdapter adapter;

    /**
     * ballList must not be null, because the ArrayList copy throws NullPointerException on null.
     * It is copied because a Bundle stores parcelable lists only as ArrayList.
     */
    public static BettingSheetFragment newInstance(String targetId, List<BallEntity> ballList) {
        Bundle args = new Bundle();
        args.putString("code", targetId);
        args.putParcelableArrayList("data", new ArrayList<>(ballList));
        BettingSheetFragment fragment = new BettingSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SheetListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(inflater.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // With no item animator, rows rebound after each tap redraw in place without the default
        // change animation.
        recycler.setItemAnimator(null);
        // The adapter field outlives the view, so a rebuilt view keeps the current rows and
        // selection, and the arguments are read only the first time.
        if (adapter == null) {
            adapter = new OddsAdapter();
            adapter.setListener(this);
            // Missing arguments or a missing "data" list leave the adapter empty until the host
            // calls setBallGroups.
            ArrayList<BallEntity> balls = getArguments() != null ? getArguments().getParcelableArrayList("data") : null;
            if (balls != null) {
                // The argument balls become a single row.
                BallGroup group = new BallGroup();
                group.setBallEntityList(balls);
                List<BallGroup> rows = new ArrayList<>();
                rows.add(group);
                adapter.setItems(rows);
            }
        }
        recycler.setAdapter(adapter);
        return recycler;
    }

    @Override
    public void onOddsChanged(int layoutPos, int ballPos) {
        // Only the ball index goes out; the row index layoutPos is dropped.
        if (listener != null) listener.updateBetCount(ballPos);
    }

    /**
     * Calls made before onCreateView are ignored because the adapter does not exist yet.
     */
    public void setBallGroups(List<BallGroup> groups) {
        if (adapter != null) adapter.setItems(groups);
    }

    public void updateBallGroups(List<BallGroup> groups, int position, int count) {
        if (adapter != null) {
            // Selection state is set before the rows are replaced, so the new rows are drawn with
            // it.
            adapter.setSelectedPosition(position);
            adapter.setSelectedIndex(count);
            adapter.setItems(groups);
        }
    }

    public void setMode(int mode) {
        if (adapter != null) adapter.setSelectedPosition(mode);
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
        }
    }
}
