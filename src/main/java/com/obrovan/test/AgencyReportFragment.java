/*
 * A report tab that builds its grid in code and keeps its rows both in the adapter and in its
 * arguments. updateData filters a full report list down to this tab's type, so the same list can
 * be passed to every tab.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the team report: a three-column grid of the totals of its type (argument "type", 1 or 2;
 * argument "data" holds the newest data: the first, then each update's, so a view made late shows it).
 */
public class AgencyReportFragment extends Fragment {
    private final AgencyReportAdapter adapter = new AgencyReportAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        // A missing "data" entry yields null, which setData turns into an empty grid.
        if (getArguments() != null) adapter.setData(getArguments().getParcelableArrayList("data"));
        return grid;
    }

    public void updateData(int type, List<AgencyReportBean> reportsList) {
        ArrayList<AgencyReportBean> list = new ArrayList<>();
        for (AgencyReportBean bean : reportsList) {
            // For example, type 2 keeps beans whose type is "2"; "1", null and any other value are
            // dropped. reportsList must not be null.
            if (String.valueOf(type).equals(bean.getType())) list.add(bean);
        }
        // Saved as a new list, so later changes to reportsList do not reach the stored rows.
        if (getArguments() != null) getArguments().putParcelableArrayList("data", list);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
}
