package app.util;

public class AlipayOrderHelper {

    /** The server sends the signed order string HTML-escaped; the Alipay SDK needs plain "&". */
    public static String toOrderInfo(String orderInfo) {
        return orderInfo == null ? "" : orderInfo.replace("&amp;", "&");
    }
}
