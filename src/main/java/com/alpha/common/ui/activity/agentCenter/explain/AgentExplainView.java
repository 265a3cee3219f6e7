/*
 * View contract for the explain screen; it declares no methods.
 */
package com.alpha.common.ui.activity.agentCenter.explain;

public interface AgentExplainView {
}
