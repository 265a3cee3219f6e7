/*
 * Presenter contract for the agent center; it adds nothing to BaseView's lifecycle callbacks.
 */
package com.alpha.common.ui.activity.agentCenter.agent;

import com.obrovan.test.BaseView;

public interface AgentCenterPresenter extends BaseView {
}
