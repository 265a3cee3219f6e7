package com.obrovan.test;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alpha.common.ColorIds;
import com.alpha.common.IdRes;
import com.alpha.common.ui.activity.personalCenter.setting.LineSwitchPresenter;
import com.alpha.common.ui.activity.personalCenter.setting.LineSwitchPresenterImpl;
import com.alpha.common.ui.activity.personalCenter.setting.LineSwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择线路页面
 */
public class LineSelectFragment extends BaseBindingDialogFragment<LineSelectBinding> implements LineSwitchView, ActivityCallback, View.OnClickListener {
    private LineSwitchPresenter presenter;
    private LineAdapter adapter;
    /**
     * Positions whose latency result has already come back; it keeps the chain from restarting a
     * line that was tested.
     */
    private SparseBooleanArray loadedItems;
    private LineSelectListener listener;

    private void initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new LineAdapter();
        adapter.setClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        DividerDecoration.DividerBuilder builder = new DividerDecoration.DividerBuilder(requireActivity());
        builder.setColor(ColorIds.dividerColor);
        binding.recyclerView.addItemDecoration(builder.build());
    }

    /**
     * position is the index of the current line; initView reads it back with a default of -1.
     */
    public static LineSelectFragment newInstance(ArrayList<LineInfo> list, int position) {
        LineSelectFragment fragment = new LineSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLatencyResult(int position, long delay) {
        // Results for positions past the end of the list are ignored.
        if (adapter != null && adapter.getItemCount() > position) {
            loadedItems.put(position, true);
            adapter.getItem(position).setLoading(false);
            adapter.getItem(position).setDelayMillis(delay);
            adapter.notifyItemChanged(position);

            if (adapter.getItemCount() > position + 1
                    && !loadedItems.get(position + 1)) {
                adapter.getItem(position + 1).setLoading(true);
                adapter.notifyItemChanged(position + 1);
                presenter.testLine(position + 1, adapter.getItem(position + 1).getLineUrl());
            }

            // The result for the last index reports every line to the presenter as checked.
            if (adapter.getItemCount() - 1 == position && presenter != null) {
                presenter.onAllLinesChecked(adapter.getData());
            }

            // The selected line's delay is also passed to the listener once measured, so the
            // caller can show its latency.
            if (position == adapter.getSelectedPosition() && listener != null) {
                listener.onLineChosen(adapter.getItem(position).getLineName(), delay);
            }
        }
    }

    @Override
    public void initView() {
        ViewGroup.LayoutParams params = binding.statusBarView.getLayoutParams();
        // The spacer is given the status bar's height so content starts below the status bar,
        // which onActivityCreated makes transparent.
        params.height = StatusBarUtil.getStatusBarHeight(requireContext());
        binding.statusBarView.setLayoutParams(params);
        binding.closeView.setOnClickListener(this);
        binding.outsideView.setOnClickListener(this);
        presenter = new LineSwitchPresenterImpl(requireActivity(), this);
        // Created before the first test is started so that the first result can be recorded.
        loadedItems = new SparseBooleanArray();
        initRecyclerView();
        if (getArguments() != null) {
            ArrayList<LineInfo> data = getArguments().getParcelableArrayList("data");
            // A default of -1 when the argument is absent means no line is selected.
            int current = getArguments().getInt("position", -1);
            if (data != null && adapter != null) {
                adapter.setSelectedPosition(current);
                adapter.setData(data);
                if (adapter.getItemCount() > 0) {
                    presenter.testLine(0, adapter.getItem(0).getLineUrl());
                }
            }
        }
    }

    @Override
    public void onLinesLoaded(List<LineInfo> lines, int latencyIndex) {
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null && position > -1 && adapter.getItemCount() > position) {
            // The chosen line name is saved at once; the base url changes only in onDestroyView.
            AppConfig.LINE_NAME.put(adapter.getItem(position).getLineName(), requireActivity());
            adapter.setSelectedPosition(position);
            // The whole list is refreshed because the previously selected row must lose its mark
            // too.
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onLineChosen(adapter.getItem(position).getLineName(),
                        adapter.getItem(position).getDelayMillis());
            }
        }
    }

    @Override
    public void onItemRefresh(int position) {
        if (adapter != null && position > -1 && adapter.getItemCount() > position) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
            WindowManager.LayoutParams params = window.getAttributes();
            // No dimming plus a transparent, screen-filling window lets the layout's outside view
            // catch taps around the content.
            params.dimAmount = 0;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button and the outside area both dismiss the dialog.
        if (v.getId() == IdRes.lineClose) {
            dismissAllowingStateLoss();

        } else if (v.getId() == IdRes.lineOutside) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        if (adapter != null && adapter.getSelectedPosition() > -1
                && adapter.getItemCount() > adapter.getSelectedPosition()) {
            String allLine = AppConfig.baseLink.get(requireActivity());
            // The base link, retry count and client base url change only when the selected url
            // differs from the stored one, so keeping the same line leaves them untouched.
            if (!allLine.equals(adapter.getItem(adapter.getSelectedPosition()).getLineUrl())) {
                AppConfig.baseLink.put(adapter.getItem(adapter.getSelectedPosition()).getLineUrl(), requireActivity());
                ApiObserver.resetRetryCount();
                ApiClient.getInstance().setBaseUrl(adapter.getItem(adapter.getSelectedPosition()).getLineUrl());
            }
        }

        // The listener receives onDismiss and then onReset each time the view is destroyed.
        if (listener != null) {
            listener.onDismiss();
            listener.onReset();
        }
        super.onDestroyView();
    }

    @Override
    public LineSelectBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated unattached; the dialog fragment places the root itself.
        return LineSelectBinding.inflate(inflater, container, false);
    }

    public void setListener(LineSelectListener listener) {
        this.listener = listener;
    }

    public interface LineSelectListener {
        void onDismiss();

        void onReset();

        void onLineChosen(String line, long delay);
    }
}
