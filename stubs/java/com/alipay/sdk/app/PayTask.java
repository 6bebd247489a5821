// Stand-in for the Alipay SDK's payment call: no payment is made, so every order comes back as cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    /** For tests only: makes payV2 answer "paid" (resultStatus 9000), after notifying the order's notify_url as Alipay's server does. */
    public static boolean testAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** Answers with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = testAnswerPaid && notifyPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }

    /** Posts out_trade_no with trade_status TRADE_SUCCESS to the notify_url of the order string; true when the merchant took it. */
    private static boolean notifyPaid(String orderInfo) {
        try {
            Map<String, String> params = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            Matcher trade = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(String.valueOf(params.get("biz_content")));
            if (params.get("notify_url") == null || !trade.find()) return false;
            HttpURLConnection c = (HttpURLConnection) new URL(params.get("notify_url")).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("out_trade_no=" + URLEncoder.encode(trade.group(1), "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }
}
