/*
 * Presenter contract for the explain screen, adding no members to BaseView.
 */
package com.alpha.common.ui.activity.agentCenter.explain;

import com.obrovan.test.BaseView;

public interface AgentExplainPresenter extends BaseView {
}
