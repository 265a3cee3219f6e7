/*
 * A bet plan as read back from the server, with a display name, the plan id that
 * BetPlanBodyRequest also carries, and a description. It has getters only.
 */
package com.obrovan.test;

public class BetPlan {
    private String betplanName;
    private String lotteryBetplanId;

    public String getBetplanName() {
        return betplanName;
    }

    public String getLotteryBetplanId() {
        return lotteryBetplanId;
    }

    /** The plan's explanation, shown by PlanExplainFragment. */
    private String planDesc;

    public String getPlanDesc() {
        return planDesc;
    }
}
