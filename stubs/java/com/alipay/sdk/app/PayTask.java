/*
 * Plain stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask): the billing service
 * can't be had here, so it is not rebuilt. payV2 answers unpaid (resultStatus "4000", payment
 * failed) unless a test's own call has set the answer; there is no key or switch that pays.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sAnswer;

    public PayTask(Activity activity) {
    }

    /** Returns the map keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No payment is made here, unlike the real SDK's payV2.
        if (sAnswer != null) {
            return new HashMap<>(sAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务不可用");
        return result;
    }

    /** For tests only: the map the next payments answer with; null restores the unpaid answer. */
    public static void setAnswerForTest(Map<String, String> answer) {
        sAnswer = answer == null ? null : new HashMap<>(answer);
    }
}
