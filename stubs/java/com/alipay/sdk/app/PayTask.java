// Stand-in for the Alipay SDK's payment call: no payment is made, so every order comes back as cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** For tests only: makes payV2 answer "paid" (resultStatus 9000). */
    public static boolean testAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** Answers with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testAnswerPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", testAnswerPaid ? "" : "用户中途取消");
        return result;
    }
}
