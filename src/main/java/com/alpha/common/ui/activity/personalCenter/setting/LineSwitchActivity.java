/*
 * Lets the user pick a network line from a list, measures each line's latency one row at a time,
 * and applies the chosen line when the screen closes. onLinesLoaded fills the adapter and tests
 * row 0, and each onLatencyResult stores that row's delay and starts the test for the next row, so
 * the tests run in sequence. A tap only stores the line name and the selection. The base URL, the
 * API client and a LineSwitchChangeEvent are updated in onDestroy, and only when the selected URL
 * differs from the stored one.
 */
package com.alpha.common.ui.activity.personalCenter.setting;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DividerDecoration;
import com.obrovan.test.LineInfo;
import com.obrovan.test.LineAdapter;
import com.obrovan.test.LineSwitchChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LineSwitchActivity extends BaseActivity implements LineSwitchView, ActivityCallback, View.OnClickListener {

    private LineSwitchPresenter presenter;
    private LineAdapter adapter;
    /**
     * Indices whose latency result has arrived; an absent index reads as false. It keeps the chain
     * from testing a row that has already answered, and the retest button clears it so the chain
     * can run again.
     */
    private SparseBooleanArray loadingQueue;

    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_line_switch);
        recyclerView = (RecyclerView) findViewById(IdRes.line_switch_list);
        findViewById(IdRes.line_switch_back).setOnClickListener(this);
        findViewById(IdRes.line_switch_retest).setOnClickListener(this);
        presenter = new LineSwitchPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadingQueue = new SparseBooleanArray();
        initRecyclerView();
        presenter.loadLines();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LineAdapter();
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(this);
        builder.setColor(ColorIds.colorUpperG1);
        RecyclerView.ItemDecoration mItemDecoration = builder.build();
        recyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void onLatencyResult(int index, long millisTime) {
        // Ignores a result whose index is outside the current list.
        if (adapter == null || adapter.getItemCount() <= index) return;
        loadingQueue.put(index, true);
        adapter.getItem(index).setLoading(false);
        adapter.getItem(index).setDelayMillis(millisTime);
        adapter.notifyItemChanged(index);
        // Continues the chain to the next row unless that row has already answered. With three
        // lines, the result for 0 tests 1 and the result for 1 tests 2; for 2 the check 3 > 3
        // fails, so the chain stops.
        if (adapter.getItemCount() > index + 1 && !loadingQueue.get(index + 1)) {
            adapter.getItem(index + 1).setLoading(true);
            adapter.notifyItemChanged(index + 1);
            presenter.testLine(index + 1, adapter.getItem(index + 1).getLineUrl());
        }
    }

    @Override
    public void onLinesLoaded(List<LineInfo> lines, int latencyIndex) {
        if (null == adapter || lines == null) {
            return;
        }
        adapter.setSelectedPosition(latencyIndex);
        adapter.setData(lines);
        // Starts the latency chain at index 0; an empty list has nothing to test.
        if (adapter.getItemCount() > 0) {
            presenter.testLine(0, adapter.getItem(0).getLineUrl());
        }
    }

    /**
     * 线路列表项被选中时触发
     */
    @Override
    public void onItemClick(int position) {
        if (null == adapter || position <= -1 || adapter.getItemCount() <= position) {
            return;
        }
        // The line name is saved at once, while the line's URL is applied only in onDestroy.
        AppConfig.LINE_NAME.put(adapter.getItem(position).getLineName(), this);
        adapter.setSelectedPosition(position);
        // Both the old and the new selected rows change, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.line_switch_back) {
            this.finish();
        } else if (view.getId() == IdRes.line_switch_retest) {
            if (null == adapter || adapter.getItemCount() <= 0) {
                return;
            }
            // Forgetting every answered index lets onLatencyResult walk the list again from row 0;
            // without this, the chain would stop after row 0 because row 1 would still be marked.
            loadingQueue.clear();
            adapter.getItem(0).setLoading(true);
            adapter.notifyItemChanged(0);
            presenter.testLine(0, adapter.getItem(0).getLineUrl());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // Applies the selection only when it points at an existing row and its URL differs from
        // the stored base link. The new URL is then saved, the API client is pointed at it, an
        // event is posted on EventBus and the retry count is reset. Leaving with the same line
        // selected changes nothing.
        if (null != adapter && adapter.getSelectedPosition() > -1 &&
                adapter.getItemCount() > adapter.getSelectedPosition()) {
            if (!AppConfig.baseLink.get(this).equals(adapter.getItem(adapter.getSelectedPosition()).getLineUrl())) {
                AppConfig.baseLink.put(adapter.getItem(adapter.getSelectedPosition()).getLineUrl(), this);
                ApiClient.getInstance().setBaseUrl(adapter.getItem(adapter.getSelectedPosition()).getLineUrl());
                EventBus.getDefault().post(new LineSwitchChangeEvent());
                ApiObserver.resetRetryCount();
            }
        }
        super.onDestroy();
    }

}
