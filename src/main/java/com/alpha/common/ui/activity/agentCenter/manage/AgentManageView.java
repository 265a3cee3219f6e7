/*
 * Callbacks the agent-management presenter uses to deliver list pages with breadcrumb entries and
 * to request reloads.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import com.obrovan.test.UserDevRelation;
import com.obrovan.test.AgentItem;

import java.util.List;

public interface AgentManageView {

    void onListLoaded(int count, List<AgentItem> userList,
                      List<UserDevRelation> entryList, boolean more);

    void onReloadList();

    void onRefresh();
}
