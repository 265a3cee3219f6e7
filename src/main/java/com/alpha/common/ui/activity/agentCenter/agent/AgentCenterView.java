/*
 * Empty view contract that AgentCenterActivity implements for its presenter.
 */
package com.alpha.common.ui.activity.agentCenter.agent;

public interface AgentCenterView {

}
