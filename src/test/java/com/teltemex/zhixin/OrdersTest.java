/*
 * Drives the order, payment, invoice, contract and parcel screens of a signed-in student, most of
 * them reached from the Mine tab via home(5) and one from the home prompt via home(1), and checks
 * the texts, toasts and screens that follow. Most tests start from openOrders, which waits for a
 * known order number before anything is tapped. The onTop and toasted helpers read only the top
 * activity's window or the latest toast, so text on screens underneath cannot satisfy a check. One
 * test swaps Alipay's PayTask for the PaidAlipay shadow, which notifies the order's notify_url on
 * the local server before answering. Once that notification lands, the order list must show the
 * order as paid.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teltemex.zhixin.activity.SigningH5Activity;
import com.teltemex.zhixin.activity.course.jiangyi.ShowPdfActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.activity.my.ContractActivity;
import com.teltemex.zhixin.activity.my.KuaiDiInfoActivity;
import com.teltemex.zhixin.activity.my.KuaiDiListActivity;
import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.activity.my.PayActivity;
import com.teltemex.zhixin.activity.my.invoice.ApplyInvoiceActivity;
import com.teltemex.zhixin.activity.my.invoice.InvoiceListActivity;
import com.teltemex.zhixin.activity.my.invoice.PendingInvoiceActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every test signs in first; the helpers here build on the base's navigation and waiting calls.
 */
public class OrdersTest extends AppTestBase {
    /** Mine tab → 我的订单, with the list loaded. */
    private void openOrders() throws Exception {
        signIn();
        home(5);
        clickId(R.id.ll_order);
        waitForActivity(OrderActivity.class);
        // A known order number appearing is the sign that the list request has finished, so later
        // checks do not race the load.
        assertTrue(waitFor(() -> shows("订单编号:ZX202503100002")));
    }

    /** Whether the top activity's own window shows this text. */
    private boolean onTop(String text) {
        List<String> out = new ArrayList<>();
        // Only the top activity's decor view is collected, unlike shows, so a stale screen left
        // underneath cannot make a check pass.
        collect(current().getWindow().getDecorView(), out);
        return out.stream().anyMatch(t -> t.contains(text));
    }

    /** Back on this screen once the one above it has closed. */
    private void returnTo(Class<? extends Activity> cls) {
        waitForActivity(cls);
    }

    private boolean toasted(String text) {
        // Compares exactly against the most recent toast only; an earlier toast with the same text
        // no longer counts once another replaces it.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the PDF screen to have its file downloaded and opened; returns its title. */
    private String openedPdf() throws Exception {
        ShowPdfActivity pdf = waitForActivity(ShowPdfActivity.class);
        // pdfFile stays null until the download completes, so this wait is what separates opening
        // the screen from having the file.
        assertTrue(waitFor(() -> pdf.pdfFile != null));
        // The first five bytes of every PDF file are the ASCII header "%PDF-", so this proves the
        // saved file is a real PDF and not, say, an error page.
        assertEquals("%PDF-", new String(Files.readAllBytes(pdf.pdfFile.toPath()), "US-ASCII").substring(0, 5));
        return pdf.fileName;
    }

    @Test
    public void ordersAreListedAndAnUnpaidOrdersContractPreviewOpens() throws Exception {
        openOrders();
        // The unpaid order shows "需支付" with its amount, while the paid one further down shows
        // "支付金额" instead.
        assertTrue(shows("需支付： 2680.00") && shows("班型:二建全科保障班") && shows("项目:二级建造师"));
        assertTrue(shows("支付金额： 1280.00") && shows("订单编号:ZX202503020003") && shows("班型:初级会计通关班"));
        click("预览合同");
        assertEquals("预览合同", openedPdf());
    }

    @Test
    public void payingWithEitherMethodLeavesTheOrderUnpaid() throws Exception {
        openOrders();
        click("支付");
        waitForActivity(PayActivity.class);
        // The pay screen prints the amount with one decimal ("2680.0"), whereas the list shows two
        // ("2680.00").
        assertEquals("2680.0", ((TextView) current().findViewById(R.id.money)).getText().toString());
        // Submitting with the default method gives the toast for a payment app that is not
        // installed, since none is present under Robolectric.
        click("提交");
        assertTrue(toasted("您还未安装微信，无法进行支付。"));
        clickId(R.id.zhifubao);
        click("提交");
        // Without the PaidAlipay shadow, the Alipay call ends in the cancelled-payment toast.
        assertTrue(toasted("您已取消支付"));
        clickId(R.id.im_back);
        returnTo(OrderActivity.class);
        // Gives the list time to refresh on return before checking that the order still reads
        // unpaid.
        settle(1000);
        assertTrue(onTop("需支付： 2680.00"));
    }

    @Test
    public void tappingTheAlipayRowPaysWithAlipay() throws Exception {
        openOrders();
        click("支付");
        waitForActivity(PayActivity.class);
        // Tapping the row's label rather than the radio button by id must select Alipay just the
        // same.
        click("支付宝支付");
        click("提交");
        assertTrue(toasted("您已取消支付"));
    }

    /** Alipay answering paid, after notifying the order's notify_url as Alipay's server does. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
            // The order string arrives URL-encoded; once decoded, both the notify_url parameter
            // and the JSON out_trade_no are readable by the two patterns.
            String info = URLDecoder.decode(orderInfo, "UTF-8");
            Matcher url = Pattern.compile("notify_url=([^&]+)").matcher(info), trade = Pattern.compile("\"out_trade_no\":\"([^\"]+)").matcher(info);
            assertTrue(url.find() && trade.find());
            HttpURLConnection c = (HttpURLConnection) new URL(url.group(1)).openConnection();
            c.setDoOutput(true);
            // setDoOutput makes HttpURLConnection send a POST, carrying the trade number with
            // TRADE_SUCCESS as a form body, the shape of the notification the server expects.
            c.getOutputStream().write(("out_trade_no=" + trade.group(1) + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            // Asserting 200 makes the test fail here if the server rejected the notification,
            // rather than later on the list check.
            assertEquals(200, c.getResponseCode());
            // Result status 9000 is Alipay's success code, and the test expects it to produce the
            // "支付成功" toast.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidAnswerMarksTheOrderPaid() throws Exception {
        openOrders();
        click("支付");
        waitForActivity(PayActivity.class);
        settle(1000);
        clickId(R.id.zhifubao);
        click("提交");
        assertTrue(toasted("支付成功"));
        returnTo(OrderActivity.class);
        // The paid label replaces the unpaid one only after the server has recorded the
        // notification, so this waits rather than checking once.
        assertTrue(waitFor(() -> onTop("支付金额： 2680.00")));
        assertFalse(onTop("需支付"));
    }

    @Test
    public void anInvoiceAppliedForAppearsInTheInvoiceList() throws Exception {
        openOrders();
        click("开发票");
        waitForActivity(PendingInvoiceActivity.class);
        assertTrue(waitFor(() -> onTop("订单编号:ZX202501150001")));
        assertTrue(onTop("订单编号:ZX202503020003") && onTop("开票金额:3980.00") && onTop("项目名称:一级建造师"));
        // "下一步" stays disabled until at least one order is selected.
        assertFalse(find("下一步").isEnabled());
        click("订单编号:ZX202501150001");
        assertTrue(shows("共选中1个订单发票，系统将为您发送每笔订单的发票！"));
        click("下一步");
        waitForActivity(ApplyInvoiceActivity.class);
        // Only the selected order is carried to the form; the unselected one must not appear.
        assertTrue(onTop("订单编号:ZX202501150001") && !onTop("订单编号:ZX202503020003"));
        type(R.id.et_apply_invoice_title, "张三");
        type(R.id.et_apply_invoice_email, "zhangsan@example.com");
        settle(1000);
        click("提交申请");
        assertTrue(toasted("提交成功"));
        returnTo(PendingInvoiceActivity.class);
        // An order that has been applied for leaves the pending list, while the other order stays.
        assertTrue(waitFor(() -> !onTop("订单编号:ZX202501150001")));
        assertTrue(onTop("订单编号:ZX202503020003"));
        click("发票状态");
        waitForActivity(InvoiceListActivity.class);
        assertTrue(waitFor(() -> shows("发票抬头:张三")));
        assertTrue(shows("开票金额:3980.00") && shows("接收邮箱:zhangsan@example.com"));
    }

    @Test
    public void theInvoiceFormAsksForWhatEachInvoiceTypeNeeds() throws Exception {
        openOrders();
        click("开发票");
        waitForActivity(PendingInvoiceActivity.class);
        assertTrue(waitFor(() -> onTop("订单编号:ZX202503020003")));
        // Selecting all picks both pending orders, and the counter text changes to 2.
        click("全选");
        assertTrue(shows("共选中2个订单发票，系统将为您发送每笔订单的发票！"));
        click("下一步");
        ApplyInvoiceActivity apply = waitForActivity(ApplyInvoiceActivity.class);
        click("提交申请");
        // Validation reports one missing field at a time, in order: title, then email format, then
        // for the special invoice the tax number, then the address.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        type(R.id.et_apply_invoice_title, "某某科技有限公司");
        type(R.id.et_apply_invoice_email, "finance");
        click("提交申请");
        assertEquals("电子邮箱格式错误", ShadowToast.getTextOfLatestToast());
        type(R.id.et_apply_invoice_email, "finance@example.com");
        // Choosing the special invoice type makes the tax number and company fields required,
        // which the general type did not ask for.
        clickId(R.id.rb_apply_invoice_special);
        click("提交申请");
        assertEquals("请输入企业税号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_apply_invoice_code, "91110000000000000X");
        click("提交申请");
        assertEquals("请输入单位地址", ShadowToast.getTextOfLatestToast());
        type(R.id.et_apply_invoice_address, "北京市海淀区中关村大街1号");
        type(R.id.et_apply_invoice_phone, "010-88888888");
        type(R.id.et_apply_invoice_bank, "招商银行北京分行");
        type(R.id.et_apply_invoice_card, "6225880000000000");
        settle(1000);
        click("提交申请");
        assertTrue(toasted("提交成功"));
        // A successful submission closes the form itself.
        assertTrue(apply.isFinishing());
        returnTo(PendingInvoiceActivity.class);
        assertTrue(waitFor(() -> onTop("暂无可开票订单")));
        click("发票状态");
        waitForActivity(InvoiceListActivity.class);
        // One invoice covers both orders, so its amount is 3980.00 + 1280.00 = 5260.00.
        assertTrue(waitFor(() -> shows("开票金额:5260.00")));
    }

    @Test
    public void aSignedContractsFileOpens() throws Exception {
        signIn();
        home(5);
        clickId(R.id.tv_my_contract);
        waitForActivity(ContractActivity.class);
        assertTrue(waitFor(() -> shows("合同编号:ZX202501150001")));
        // One contract is signed and one unsigned; "查看合同" opens the signed one's file, whose title
        // is the course name.
        assertTrue(shows("已签署") && shows("合同编号:ZX202503020003") && shows("未签署"));
        click("查看合同");
        assertEquals("一建全科精品班", openedPdf());
    }

    @Test
    public void signingFromTheHomePromptLeadsToTheInvoicePrompt() throws Exception {
        signIn();
        home(1);
        assertTrue(waitFor(() -> shows("去签署")));
        click("去签署");
        SigningH5Activity h5 = waitForActivity(SigningH5Activity.class);
        // The WebView records the URL it was told to load; the test fetches that page itself to
        // find the confirm link.
        String page = shadowOf(h5.webView).getLastLoadedUrl();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page));
        assertTrue(link.find());
        // The href may be relative, so it is resolved against the page's own URL.
        String confirm = new URL(new URL(page), link.group(1)).toString();
        // Returning false means the app's client lets the WebView load the confirm link itself
        // instead of handling it natively.
        assertFalse(h5.webView.getWebViewClient().shouldOverrideUrlLoading(h5.webView, confirm));
        get(confirm);
        // The confirm link is fetched here directly, since it is this request that makes the
        // server record the signing; the pause lets that settle before leaving.
        settle(1000);
        clickId(R.id.im_back);
        returnTo(HomeActivity.class);
        // With the contract signed, the home screen swaps its signing prompt for the invoice
        // prompt about paid orders.
        assertTrue(waitFor(() -> shows("您有已支付的订单可以开具发票，是否现在申请开票？")));
        assertFalse(shows("去签署"));
        click("同意");
        waitForActivity(PendingInvoiceActivity.class);
        assertTrue(waitFor(() -> onTop("订单编号:ZX202503020003")));
    }

    /** What the WebView would fetch for this address. */
    private static String get(String url) throws Exception {
        // Reads the whole response as UTF-8 text; try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aParcelsStepsAreListedNewestFirst() throws Exception {
        signIn();
        home(5);
        clickId(R.id.tv_my_express);
        waitForActivity(KuaiDiListActivity.class);
        assertTrue(waitFor(() -> shows("一建全科教材（4册）")));
        click("搜索");
        waitForActivity(KuaiDiInfoActivity.class);
        assertTrue(waitFor(() -> shows("快件已签收，签收人：本人")));
        List<String> t = texts();
        assertTrue(shows("顺丰速运:SF1402938475612"));
        // A smaller index means listed earlier, so the delivery step must come before the pickup
        // step, newest first.
        assertTrue(t.indexOf("快件已签收，签收人：本人") < t.indexOf("快件已由【北京顺丰速运】揽收"));
        // Only the time of day is fixed; any date is accepted, in yyyy-MM-dd form.
        assertTrue(t.stream().anyMatch(s -> s.matches("\\d{4}-\\d\\d-\\d\\d 14:05:00")));
    }
}
