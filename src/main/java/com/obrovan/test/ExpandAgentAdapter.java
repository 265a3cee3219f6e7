/*
 * Backs an expandable list with the list from setData. Each AgentItem is one group and also its
 * single child, so getChild returns the same object as getGroup. Action taps and group expansion
 * go to one optional Listener and are identified by group position, not by any id stored in the
 * item. setData only swaps the reference, so the caller must notify the adapter before the list
 * redraws.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alpha.tg050201.R;

import java.util.List;

/**
 * The sub-users as an expandable list: a group row shows the user code and bonus group; its one child row holds
 * the actions (bonus, children, detail, report) handed to the Listener with the group position.
 */
public class ExpandAgentAdapter extends BaseExpandableListAdapter {
    /**
     * Every action method receives the group position, despite the parameter name id.
     */
    public interface Listener {
        void onEditBonus(int id);

        void onShowChildren(int id);

        void onShowDetail(int id);

        void onShowReport(int id);

        void onGroupExpanded(int groupPosition);
    }

    private final Context context;
    /**
     * Null before setData, when getGroupCount reports zero. getGroup, getChild and getGroupView
     * would throw on null, but with zero groups the list does not call them.
     */
    private List<AgentItem> data;
    private Listener listener;

    public ExpandAgentAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<AgentItem> getData() {
        return data;
    }

    public void setData(List<AgentItem> data) {
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group expands to exactly one child row, which holds the action buttons.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, so an id changes whenever the list order
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. Every group row uses the same layout, so a
        // recycled view has all the needed children.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_agent_group, parent, false);
        AgentItem item = data.get(groupPosition);
        ((TextView) view.findViewById(R.id.agent_group_code)).setText(item.getUserCode());
        ((TextView) view.findViewById(R.id.agent_group_bonus)).setText(String.valueOf(item.getBonusGroupName()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_agent_actions, parent, false);
        // Click listeners are set again on every bind, and each lambda captures the current
        // groupPosition, so a recycled child view reports the group it now shows.
        view.findViewById(R.id.agent_action_bonus).setOnClickListener(v -> {
            if (listener != null) listener.onEditBonus(groupPosition);
        });
        view.findViewById(R.id.agent_action_children).setOnClickListener(v -> {
            if (listener != null) listener.onShowChildren(groupPosition);
        });
        view.findViewById(R.id.agent_action_detail).setOnClickListener(v -> {
            if (listener != null) listener.onShowDetail(groupPosition);
        });
        view.findViewById(R.id.agent_action_report).setOnClickListener(v -> {
            if (listener != null) listener.onShowReport(groupPosition);
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat child rows as selectable and deliver clicks to them.
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // super runs first so the base adapter's handling is kept; only then is the listener told.
        // Collapse is not forwarded.
        super.onGroupExpanded(groupPosition);
        if (listener != null) listener.onGroupExpanded(groupPosition);
    }
}
