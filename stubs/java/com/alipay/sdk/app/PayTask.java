package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service that is not served). There is no payment
 * provider here: every order answers "6001" (cancelled, not paid).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Always answers 6001 with no payment screen, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Not paid");
        return result;
    }
}
