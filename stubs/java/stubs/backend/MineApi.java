// Stand-in backend: the Mine tab (today's study, advisor, orders and payment, contracts, invoices, express, addresses, feedback, questions to teachers, customer-service answers).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.BackendServer.*;

final class MineApi {
    static void routes() {
        route("index/today_learn_info", STUDENT, r ->
                ok(obj("learn_time", StudyApi.secondsToday(r.user, 0), "topic_done", StudyApi.questionsToday(r.user, 0))));
        route("learn_helper/get", STUDENT, r -> {
            JsonObject h = find(list("helpers"), "id", n(r.user, "helper_id"));
            return h == null ? fail(1, "暂未分配学习顾问") : ok(pick(h, "name", "avatar", "phone", "wechat", "qq", "note"));
        });
        route("my_order/list_v2", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : newestFirst(arr(r.user, "orders"))) {
                JsonArray subs = new JsonArray();
                for (JsonElement e : arr(o, "subs")) {
                    JsonObject c = find(list("classes"), "id", n(e.getAsJsonObject(), "class_id"));
                    subs.add(obj("real_class_id", n(c, "id"), "class_name", str(c, "name"), "project_name", str(AccountApi.project(n(c, "pid")), "name"),
                            "price", n(e.getAsJsonObject(), "price")));
                }
                out.add(obj("order_id", n(o, "order_id"), "order_num", str(o, "order_num"), "state", n(o, "state"), "at", n(o, "at"), "sub_order_list", subs));
            }
            return ok(out);
        });
        route("ca/student/template/preview", STUDENT, r -> find(list("classes"), "id", r.i("class_id")) == null
                ? fail(1, "班型不存在") : ok("/files/pdf/contract-template-" + r.i("class_id") + ".pdf"));
        route("new_crm/pay/gen_qr_mobile_stu", STUDENT, r -> {
            JsonObject o = find(arr(r.user, "orders"), "order_id", r.i("order_id") != 0 ? r.i("order_id") : r.i("id"));
            if (o == null) return fail(1, "订单不存在");
            if (n(o, "state") != 0) return fail(1, "订单已支付或已关闭");
            long amount = 0;
            for (JsonElement e : arr(o, "subs")) amount += n(e.getAsJsonObject(), "price");
            String tradeNo = str(o, "order_num") + "-" + (arr(o, "pay_requests").size() + 1);
            arr(o, "pay_requests").add(obj("pay_type", r.i("pay_type"), "trade_no", tradeNo, "at", now()));
            if (r.i("pay_type") == 1) {
                // The sign here is only the hex of the trade number's Java hashCode, whereas a
                // WeChat Pay app payment needs a signature over all these fields made with the
                // merchant key, so the WeChat SDK would not accept these parameters.
                return ok(obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + tradeNo.replace("-", ""),
                        "noncestr", randomDigits(16), "timestamp", String.valueOf(now()), "sign", Integer.toHexString(tradeNo.hashCode()).toUpperCase()));
            }
            if (r.i("pay_type") != 2) return fail(1, "不支持的支付方式");
            // This order string has no RSA signature made with a merchant key, unlike the one a
            // backend must build for the Alipay app SDK, so the order is only marked paid when
            // new_crm/pay/notify is called with this trade number and TRADE_SUCCESS.
            return ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now() + "&notify_url=" + URLEncoder.encode(r.base + "/new_crm/pay/notify", "UTF-8")
                    + "&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + String.format("%.2f", amount / 100.0) + "\",\"subject\":\"课程订单\"}", "UTF-8") + "&sign=stand-in");
        });
        route("new_crm/pay/notify", OPEN, r -> {
            for (JsonElement s : list("students")) for (JsonElement e : arr(s.getAsJsonObject(), "orders")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement q : arr(o, "pay_requests")) {
                    if (!str(q.getAsJsonObject(), "trade_no").equals(r.s("out_trade_no"))) continue;
                    if ("TRADE_SUCCESS".equals(r.s("trade_status")) && n(o, "state") == 0) o.addProperty("state", 1);
                    return ok(null);
                }
            }
            return fail(1, "交易不存在");
        });
        route("ca/student/self/sign_state_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : newestFirst(arr(r.user, "orders"))) {
                if (n(o, "state") != 1 || !o.has("contract")) continue;
                JsonObject k = o.getAsJsonObject("contract");
                out.add(obj("user_name", str(k, "signer").isEmpty() ? str(r.user, "name") : str(k, "signer"), "user_phone", str(r.user, "phone"),
                        "sign_state", n(k, "sign_state"), "sign_url", n(k, "sign_state") == 5 ? signUrl(k) : "", "flow_id", str(k, "flow_id"),
                        "filled_file_id", str(k, "file_id"), "bill_number", str(o, "order_num"), "class_name", classNames(o)));
            }
            return ok(obj("list", out));
        });
        route("ca/student/self/sign_url", STUDENT, r -> {
            if (r.s("user_name").isEmpty()) return fail(1, "请填写签署人姓名");
            for (JsonElement e : arr(r.user, "orders")) {
                JsonObject k = e.getAsJsonObject().getAsJsonObject("contract");
                if (n(e.getAsJsonObject(), "state") != 1 || k == null || n(k, "sign_state") != 1 && n(k, "sign_state") != 5) continue;
                k.addProperty("sign_state", 5);
                k.addProperty("signer", r.s("user_name"));
                return ok(signUrl(k));
            }
            return fail(1, "没有待签署的合同");
        });
        route("ca/student/self/sign_done", OPEN, r -> {
            for (JsonElement s : list("students")) for (JsonElement e : arr(s.getAsJsonObject(), "orders")) {
                JsonObject k = e.getAsJsonObject().getAsJsonObject("contract");
                if (k != null && str(k, "flow_id").equals(r.s("flow_id")) && n(k, "sign_state") == 5) {
                    k.addProperty("sign_state", 2);
                    return reply(0, "签署完成", null);
                }
            }
            return fail(1, "合同不在签署中");
        });
        route("ca/student/self/query_file_url_by_fileid", STUDENT, r -> {
            for (JsonElement e : arr(r.user, "orders")) {
                JsonObject k = e.getAsJsonObject().getAsJsonObject("contract");
                if (k == null || !str(k, "flow_id").equals(r.s("sign_flow_id")) || !str(k, "file_id").equals(r.s("file_id"))) continue;
                return n(k, "sign_state") == 2 ? ok("/files/pdf/contract-" + str(k, "flow_id") + ".pdf") : fail(1, "合同尚未签署完成");
            }
            return fail(1, "合同不存在");
        });
        route("invoice_intent/check", STUDENT, r -> {
            boolean pending = false;
            for (JsonElement e : arr(r.user, "orders")) pending |= n(e.getAsJsonObject(), "state") == 1 && !"true".equals(str(e.getAsJsonObject(), "invoiced"));
            return ok(pending && !r.user.has("invoice_intent"));
        });
        route("invoice_intent/update", STUDENT, r -> {
            if (r.i("status") != 1 && r.i("status") != 2) return fail(1, "参数错误");
            r.user.addProperty("invoice_intent", r.i("status"));
            return ok(null);
        });
        route("invoice/order_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : newestFirst(arr(r.user, "orders"))) {
                if (n(o, "state") == 1 && !"true".equals(str(o, "invoiced")))
                    out.add(obj("id", n(o, "order_id"), "bill_no", str(o, "order_num"), "p_name", projectNames(o), "class_name", classNames(o), "real_price", yuan(amount(o))));
            }
            return ok(out);
        });
        route("invoice/apply", STUDENT, r -> {
            if (r.s("rise").isEmpty()) return fail(1, "请输入发票抬头");
            if (!r.s("email").contains("@")) return fail(1, "电子邮箱格式错误");
            if (r.i("s_type") == 2 && r.s("i_number").isEmpty()) return fail(1, "请输入企业税号");
            if (r.i("i_type") == 2 && (r.s("unit_address").isEmpty() || r.s("unit_phone").isEmpty() || r.s("bank_name").isEmpty() || r.s("bank_account").isEmpty()))
                return fail(1, "专用发票需填写单位地址、电话、开户银行和账号");
            List<JsonObject> orders = new ArrayList<>();
            long total = 0;
            for (String id : r.s("order_total_ids").split(",")) {
                JsonObject o = find(arr(r.user, "orders"), "order_id", id.matches("\\d+") ? Long.parseLong(id) : -1);
                if (o == null || n(o, "state") != 1 || "true".equals(str(o, "invoiced")) || orders.contains(o)) return fail(1, "订单不可开票");
                orders.add(o);
                total += amount(o);
            }
            for (JsonObject o : orders) o.addProperty("invoiced", true);
            JsonObject invoice = pick(r.p, "i_type", "s_type", "rise", "email", "i_number", "unit_address", "unit_phone", "bank_name", "bank_account", "order_total_ids");
            invoice.addProperty("real_price", yuan(total));
            invoice.addProperty("at", now());
            arr(r.user, "invoices").add(invoice);
            return reply(0, "提交成功", null);
        });
        route("invoice/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : newestFirst(arr(r.user, "invoices")))
                out.add(obj("rise", str(i, "rise"), "real_price", str(i, "real_price"), "email", str(i, "email"),
                        "created_at", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(n(i, "at")).atZone(ZONE))));
            return ok(out);
        });
        route("my_order/express_info", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.user, "shipments")) out.add(pick(e.getAsJsonObject(), "express_no", "mobile", "express_content"));
            return ok(obj("list", out));
        });
        route("my_order/express_query", STUDENT, r -> {
            for (JsonElement e : arr(r.user, "shipments")) {
                JsonObject s = e.getAsJsonObject();
                if (!str(s, "express_no").equals(r.s("express_no")) || !str(s, "mobile").equals(r.s("mobile"))) continue;
                JsonArray trace = new JsonArray();
                for (JsonElement t : arr(s, "trace")) trace.add(obj("time", n(t.getAsJsonObject(), "time") * 1000, "desc", str(t.getAsJsonObject(), "desc")));
                return ok(obj("logisticsCompanyName", str(s, "company"), "mailNo", str(s, "express_no"), "logisticsTraceDetailList", trace));
            }
            return fail(1, "未查询到物流信息");
        });
        route("student_info/list_addr", STUDENT, r -> ok(arr(r.user, "addresses")));
        route("student_info/add_addr", STUDENT, r -> {
            String bad = checkAddress(r);
            if (bad != null) return fail(1, bad);
            JsonArray list = arr(r.user, "addresses");
            JsonObject a = obj("id", nextId(list, "id"));
            list.add(a);
            fillAddress(r, a, list.size() == 1 || r.i("is_default") == 1);
            return ok(null);
        });
        route("student_info/edit_addr", STUDENT, r -> {
            JsonObject a = find(arr(r.user, "addresses"), "id", r.i("id"));
            if (a == null) return fail(1, "地址不存在");
            String bad = checkAddress(r);
            if (bad != null) return fail(1, bad);
            fillAddress(r, a, r.p.has("is_default") ? r.i("is_default") == 1 : n(a, "is_default") == 1);
            return ok(null);
        });
        route("student_info/del_addr", STUDENT, r -> {
            JsonArray list = arr(r.user, "addresses");
            JsonObject a = find(list, "id", r.i("id"));
            if (a == null) return fail(1, "地址不存在");
            list.remove(a);
            if (n(a, "is_default") == 1 && list.size() > 0) list.get(0).getAsJsonObject().addProperty("is_default", 1);
            return ok(null);
        });
        route("api/address/parse", OPEN, r -> {
            String text = "";
            for (Map.Entry<String, JsonElement> e : r.p.entrySet())
                if (!e.getKey().equals("AppCode") && r.s(e.getKey()).length() > text.length()) text = r.s(e.getKey());
            return text.isEmpty() ? fail(1, "请输入要识别的地址") : ok(parseAddress(text));
        });
        route("feed_back/commit", STUDENT, r -> {
            if (r.s("feed_descs").isEmpty()) return fail(1, "请填写反馈内容");
            arr(r.user, "feedback").add(obj("type", r.s("feed_type"), "content", r.s("feed_descs"), "urls", images(r, "url"), "at", now()));
            return reply(0, "感谢您的反馈", null);
        });
        route("feed_back/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : newestFirst(arr(r.user, "feedback"))) out.add(f);
            return ok(out);
        });
        route("quest_answer_stu/type_list", STUDENT, r -> ok(list("qa_types")));
        route("quest_answer_stu/qa_commit", STUDENT, r -> {
            if (r.s("title").isEmpty() || r.s("content").isEmpty()) return fail(1, "请填写问题标题和内容");
            if (find(list("qa_types"), "id", r.i("typ")) == null) return fail(1, "请选择问题类型");
            JsonArray qs = arr(r.user, "questions");
            JsonArray replies = new JsonArray();
            qs.add(obj("id", nextId(qs, "id"), "title", r.s("title"), "content", r.s("content"), "typ", r.i("typ"), "pid", r.i("pid"),
                    "images", images(r, "pic_url"), "at", now(), "qa_list", replies));
            replies.add(teacherReply(r.i("pid"), r.s("title")));
            return reply(0, "提交成功，老师会尽快解答", null);
        });
        route("quest_answer_stu/qa_self_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : newestFirst(arr(r.user, "questions"))) {
                JsonArray replies = new JsonArray();
                for (JsonElement e : arr(q, "qa_list")) {
                    JsonObject a = e.getAsJsonObject();
                    replies.add(obj("qa_type", n(a, "qa_type"), "content", str(a, "content"), "at", n(a, "at"), "images", arr(a, "images"),
                            "question_id", n(q, "id"), "replyer", n(a, "qa_type") == 1 ? str(a, "replyer") : str(r.user, "name")));
                }
                out.add(obj("id", n(q, "id"), "title", str(q, "title"), "content", str(q, "content"), "at", n(q, "at"),
                        "type_name", str(find(list("qa_types"), "id", n(q, "typ")), "name"), "project_name", str(AccountApi.project(n(q, "pid")), "name"),
                        "image_urls", arr(q, "images"), "qa_list", replies));
            }
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("quest_answer_stu/add_question", STUDENT, r -> {
            JsonObject q = find(arr(r.user, "questions"), "id", r.i("question_id"));
            if (q == null) return fail(1, "问题不存在");
            if (r.s("content").isEmpty()) return fail(1, "请填写追问内容");
            arr(q, "qa_list").add(obj("qa_type", 2, "content", r.s("content"), "images", new JsonArray(), "at", now()));
            return ok(null);
        });
        route("tms/stu/kb_category/list", STUDENT, r -> {
            JsonArray cats = filter(arr(sub(db, "kb"), "categories"), c -> r.i("use_type") == 0 || n(c, "use_type") == r.i("use_type"));
            return ok(obj("total", cats.size(), "list", page(cats, r.i("page"), r.i("count"))));
        });
        route("tms/stu/knowledge_base/search", STUDENT, r -> {
            String word = r.s("target_word");
            if (word.isEmpty()) return fail(1, "请输入问题");
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : arr(sub(db, "kb"), "answers")) {
                JsonObject a = e.getAsJsonObject();
                if (r.i("category_id") == 0 || n(a, "category_id") == r.i("category_id")) ranked.add(a);
            }
            ranked.sort(Comparator.comparingInt((JsonObject a) -> -score(a, word)));
            int tips = r.i("tip_num") > 0 ? r.i("tip_num") : 3;
            JsonObject best = ranked.isEmpty() || score(ranked.get(0), word) == 0 ? null : ranked.remove(0);
            JsonArray similar = new JsonArray();
            for (JsonObject a : ranked) if (similar.size() < tips) similar.add(obj("id", n(a, "id"), "question", str(a, "question")));
            return ok(obj("id", n(best, "id"), "question", str(best, "question"),
                    "answer", best != null ? str(best, "answer") : "抱歉，暂时没有找到相关答案，您可以看看下面的问题或换个问法。", "similarity_list", similar));
        });
        route("tms/stu/knowledge_base/info", STUDENT, r -> {
            JsonObject a = find(arr(sub(db, "kb"), "answers"), "id", r.i("id"));
            return a == null ? fail(1, "问题不存在") : ok(pick(a, "id", "question", "answer", "category_id"));
        });
    }

    static List<JsonObject> newestFirst(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong((JsonObject o) -> Math.max(n(o, "at"), n(o, "time"))).reversed());
        return out;
    }

    static String classNames(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : arr(order, "subs")) {
            if (b.length() > 0) b.append("、");
            b.append(str(find(list("classes"), "id", n(e.getAsJsonObject(), "class_id")), "name"));
        }
        return b.toString();
    }

    static String projectNames(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : arr(order, "subs")) {
            String name = str(AccountApi.project(n(find(list("classes"), "id", n(e.getAsJsonObject(), "class_id")), "pid")), "name");
            if (b.indexOf(name) < 0) b.append(b.length() > 0 ? "、" : "").append(name);
        }
        return b.toString();
    }

    /** An order's total in fen. */
    static long amount(JsonObject order) {
        long total = 0;
        for (JsonElement e : arr(order, "subs")) total += n(e.getAsJsonObject(), "price");
        return total;
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    /** The e-sign page of a contract; its link to ca/student/self/sign_done completes the signing. */
    static String signUrl(JsonObject contract) {
        return "/files/esign/" + str(contract, "flow_id") + ".html";
    }

    /** The non-empty prefix1..prefix3 parameters, as /files/ paths when they point at this server. */
    static JsonArray images(Req r, String prefix) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 3; i++) if (!r.s(prefix + i).isEmpty()) out.add(AccountApi.localFile(r.s(prefix + i)));
        return out;
    }

    static int score(JsonObject answer, String word) {
        int score = 0;
        for (JsonElement k : arr(answer, "keywords")) if (word.contains(k.getAsString())) score += 10;
        for (char ch : word.toCharArray()) if (Character.isLetterOrDigit(ch) && str(answer, "question").indexOf(ch) >= 0) score++;
        return score;
    }

    /** A teacher of the question's project answers it at once, pointing to where the topic is taught. */
    static JsonObject teacherReply(long pid, String title) {
        JsonObject teacher = find(list("teachers"), "pid", pid);
        if (teacher == null) teacher = list("teachers").get(0).getAsJsonObject();
        return obj("qa_type", 1, "replyer", str(teacher, "name"), "images", new JsonArray(), "at", now(),
                "content", "同学你好，关于“" + title + "”，请先回看" + str(teacher, "tags").split(",")[0] + "对应章节的课程视频和讲义，再做一遍章节练习；仍有疑问可以继续追问。");
    }

    static String checkAddress(Req r) {
        if (r.s("name").isEmpty()) return "请填写收货人";
        if (!r.s("phone").matches("1\\d{10}")) return "手机号格式不正确";
        if (r.s("pro_name").isEmpty() || r.s("city_name").isEmpty() || r.s("detail").isEmpty()) return "请填写完整的收货地址";
        return null;
    }

    static void fillAddress(Req r, JsonObject a, boolean isDefault) {
        for (String k : new String[]{"name", "phone", "pro_name", "city_name", "area_name", "detail"}) a.addProperty(k, r.s(k));
        if (isDefault) for (JsonElement e : arr(r.user, "addresses")) e.getAsJsonObject().addProperty("is_default", 0);
        a.addProperty("is_default", isDefault ? 1 : 0);
    }

    /** Splits free text such as "张三 13800138000 北京市海淀区中关村大街1号" into name, phone and address parts. */
    static JsonObject parseAddress(String text) {
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        String mobile = phone.find() ? phone.group() : "";
        String name = "", address = "";
        for (String part : text.replace(mobile, " ").split("[\\s,，;；:：]+")) {
            if (part.isEmpty() || part.matches(".*(收货人|电话|地址|手机).*") && part.length() <= 4) continue;
            if (name.isEmpty() && part.matches("\\p{IsHan}{2,4}") && !part.matches(".*(省|市|区|县|路|街|号).*")) name = part;
            else if (part.length() > address.length()) address = part;
        }
        Matcher m = Pattern.compile("^(\\p{IsHan}+?(?:省|自治区|特别行政区)|北京市|上海市|天津市|重庆市)?(\\p{IsHan}+?(?:市|自治州|地区|盟))?(\\p{IsHan}+?(?:区|县|旗|市))?(.*)$").matcher(address);
        m.matches();
        String pro = m.group(1) != null ? m.group(1) : "", city = m.group(2) != null ? m.group(2) : pro.matches("(北京|上海|天津|重庆)市") ? pro : "";
        return obj("name", name, "phone", mobile, "province", pro, "city", city, "area", m.group(3) != null ? m.group(3) : "", "detail", m.group(4));
    }
}
