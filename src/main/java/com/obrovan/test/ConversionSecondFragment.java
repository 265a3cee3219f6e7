/*
 * Shows the conversion records in a RecyclerView built in code. initView creates the presenter,
 * with this fragment as its view, and asks for page 1 with 50 rows. The presenter answers through
 * showEmpty or onDataLoaded, and onDataLoaded replaces the whole adapter list.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.StringRes;

import java.util.List;

/** Second page of the credit conversion screen: the conversion records, newest first. */
public class ConversionSecondFragment extends BaseFragment implements CreditRecordView {
    private CreditRecordPresenter presenter;
    private final CreditRecordAdapter adapter = new CreditRecordAdapter();

    public static ConversionSecondFragment newInstance() {
        return new ConversionSecondFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void initView(View view) {
        presenter = new CreditRecordPresenterImpl(requireContext(), this);
        refresh();
    }

    /**
     * presenter exists only after initView, so a refresh before that does nothing; each call asks
     * again for page 1, 50 rows.
     */
    public void refresh() {
        if (presenter != null) presenter.loadPage(1, 50, false);
    }

    @Override
    public void showEmpty() {
        // An empty result shows a toast and leaves any rows already shown in place.
        ToastUtils.show(StringRes.data_empty, requireContext());
    }

    @Override
    public void onDataLoaded(int total, List<CreditRecordItem> list, boolean more) {
        adapter.setData(list);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before super so it can stop work tied to this view.
        if (presenter != null) presenter.onDestroy();
        super.onDestroyView();
    }
}
