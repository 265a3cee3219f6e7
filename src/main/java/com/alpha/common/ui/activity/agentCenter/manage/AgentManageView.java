package com.alpha.common.ui.activity.agentCenter.manage;

import com.obrovan.test.AgentEntry;
import com.obrovan.test.AgentUser;

import java.util.List;

public interface AgentManageView {

    /**
     * more tells the view to append this page instead of replacing the list.
     */
    void onListLoaded(int count, List<AgentUser> userList,
                      List<AgentEntry> entryList, boolean more);

    void onReloadList();

    void onRefresh();
}
