/*
 * Presenter contract for the agent-management screen: the caller's own bonus group, paged agent
 * and child-agent listings, and bonus-group updates.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import com.obrovan.test.BaseView;
import com.obrovan.test.BonusGroup;

public interface AgentManagePresenter extends BaseView {

    BonusGroup getSelfInfo();

    void loadRebate();

    void loadAgents(int page, int pageSize, boolean more, String userCode,
                    String agentCode);

    void loadChildAgents(int page, int pageSize, boolean more, String userCode,
                         String parent);

    void updateBonusGroup(String userCode, String bonusGroupName);
}
