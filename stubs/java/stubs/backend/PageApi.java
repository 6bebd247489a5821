// Stand-in backend: the question service (its page stubs/question-page.html, the question sets, answers, collecting,
// mock exam hand-in) and the plain pages that the app's other WebViews load from its own fixed URLs.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.backend.BackendServer.*;

final class PageApi {
    static void routes() {
        // "/" is the question page (the question-bank screens add handSetInfo) or else the AI tutor's page
        PAGES.put("/", r -> {
            if (!r.p.has("handSetInfo")) return html("AI助教", "<p>学习中的问题可在【我的-在线答疑】中向老师提问。</p>");
            return new String(Files.readAllBytes(Paths.get("stubs/question-page.html")), StandardCharsets.UTF_8);
        });
        PAGES.put("/iframePage/treeH5/index.html", r -> {
            Map<String, StringBuilder> groups = new LinkedHashMap<>();
            for (JsonElement e : list("laws")) {
                JsonObject law = e.getAsJsonObject();
                groups.computeIfAbsent(str(law, "group"), g -> new StringBuilder()).append("<li><a href=\"").append(str(law, "url")).append("\">").append(str(law, "title")).append("</a></li>");
            }
            StringBuilder b = new StringBuilder();
            groups.forEach((g, items) -> b.append("<h4>").append(g).append("</h4><ul>").append(items).append("</ul>"));
            return html("法律法规", b.toString());
        });
        PAGES.put("/privacy/userprivacy.html", r -> html("隐私协议", "<p>（隐私协议正文）</p>"));
        PAGES.put("/xieyiH5/index.html", r -> html("协议 " + r.s("agr_id"), "<p>协议编号：" + r.s("agr_id") + "</p>"));
        PAGES.put("/xieyiH5/Hindex.html", PAGES.get("/xieyiH5/index.html"));

        route("h5/questions", STUDENT, r -> {
            JsonArray qs, out = new JsonArray();
            Map<Long, JsonObject> answered = new HashMap<>();
            JsonObject reply = new JsonObject();
            if (r.p.has("stu_id")) {                        // a mock exam (DoSimulatedExamActivity)
                JsonObject x = find(list("mock_exams"), "id", r.i("n_id")), cert = QuestionApi.certificate(r.user, r.i("n_id"));
                if (x == null) return fail(1, "考试不存在");
                qs = filter(list("questions"), q -> n(q, "ref") == n(x, "id"));
                reply = obj("name", str(x, "title"), "exam", true);
                if (cert != null && r.i("style") != 99) {
                    reply.addProperty("score", n(cert, "score"));
                    for (Map.Entry<String, JsonElement> a : sub(cert, "answers").entrySet()) answered.put(Long.parseLong(a.getKey()), obj("choice", a.getValue()));
                }
            } else if (r.i("t_dotype") == 3) {               // the wrong-question book
                qs = wrongSet(r);
                reply.addProperty("name", r.s("name").isEmpty() ? "错题练习" : r.s("name"));
            } else if (r.i("t_dotype") == 2) {               // collected questions of one chapter point
                qs = filter(list("questions"), q -> n(q, "point") == r.i("tq_id") && contains(arr(r.user, "coll_questions"), n(q, "id")));
                reply.addProperty("name", "我的收藏");
            } else {                                        // a paper or chapter (by id or by points), or a record
                JsonObject rec = r.i("t_dotype") == 4 ? find(arr(r.user, "exam_logs"), "id", r.i("exam_id")) : null;
                long id = rec != null ? n(rec, "ref_id") : r.i("tq_id") != 0 ? r.i("tq_id") : r.i("n_id");
                String points = "," + r.s("s_type").replaceAll("[\\[\\]\\s\"]", "") + ",";
                qs = filter(list("questions"), q -> id != 0 ? n(q, "ref") == id : points.contains("," + n(q, "point") + ",") && n(ref(q), "sid") == r.i("sid"));
                JsonObject log = rec != null ? rec : qs.size() == 0 ? null : openLog(r.user, n(qs.get(0).getAsJsonObject(), "ref"));
                if (log != null) {
                    reply.addProperty("log_id", n(log, "id"));
                    for (JsonElement a : arr(r.user, "answers")) if (n(a.getAsJsonObject(), "log_id") == n(log, "id")) answered.put(n(a.getAsJsonObject(), "qid"), a.getAsJsonObject());
                }
                if (qs.size() > 0) reply.addProperty("name", str(ref(qs.get(0).getAsJsonObject()), "name"));
            }
            for (JsonElement e : qs) {
                JsonObject q = e.getAsJsonObject(), o = pick(q, "id", "stem", "options"), a = answered.get(n(q, "id"));
                o.addProperty("collected", contains(arr(r.user, "coll_questions"), n(q, "id")));
                if (a != null) {
                    o.add("choice", a.get("choice"));
                    o.addProperty("right", str(a, "choice").equals(str(q, "answer")));
                    o.add("answer", q.get("answer"));
                    o.add("analysis", q.get("analysis"));
                }
                out.add(o);
            }
            reply.add("questions", out);
            return ok(reply);
        });
        route("h5/answer", STUDENT, r -> {
            JsonObject q = find(list("questions"), "id", r.i("qid")), ref = ref(q);
            if (q == null || ref == null) return fail(1, "题目不存在");
            boolean right = str(q, "answer").equals(r.s("choice"));
            JsonObject log = null;
            if (r.i("t_dotype") == 1 || r.i("t_dotype") == 4) {         // an attempt at a paper/chapter: its record counts the answer
                log = find(arr(r.user, "exam_logs"), "id", r.i("log_id"));
                if (log == null) arr(r.user, "exam_logs").add(log = obj("id", nextId(arr(r.user, "exam_logs"), "id"), "pid", QuestionApi.projectOf(n(ref, "sid")),
                        "sid", n(ref, "sid"), "type_id", type(ref), "ref_id", n(ref, "id"), "at", now(), "total", n(ref, "count"), "done", 0, "wrong", 0, "is_repair", 0, "finished", false));
                for (JsonElement e : arr(r.user, "answers")) {
                    JsonObject a = e.getAsJsonObject();
                    if (n(a, "log_id") == n(log, "id") && n(a, "qid") == n(q, "id")) return fail(1, "本题已作答");
                }
                log.addProperty("done", Math.min(n(log, "done") + 1, n(log, "total")));
                log.addProperty("finished", n(log, "done") >= n(log, "total"));
                if (!right) log.addProperty("wrong", n(log, "wrong") + 1);
            }
            if (r.i("t_dotype") == 3 && right) {             // a wrong question answered right leaves the book
                for (JsonElement e : arr(r.user, "wrongs")) {
                    JsonObject w = e.getAsJsonObject();
                    if (n(w, "ref_id") == n(ref, "id") && n(w, "count") > 0) {
                        w.addProperty("count", n(w, "count") - 1);
                        break;
                    }
                }
            } else if (r.i("t_dotype") != 3 && !right) {     // a new wrong answer goes into today's count of the book
                JsonObject w = null;
                for (JsonElement e : arr(r.user, "wrongs")) if (n(e.getAsJsonObject(), "ref_id") == n(ref, "id") && isToday(n(e.getAsJsonObject(), "at"))) w = e.getAsJsonObject();
                if (w == null) arr(r.user, "wrongs").add(w = obj("pid", QuestionApi.projectOf(n(ref, "sid")), "sid", n(ref, "sid"), "type_id", type(ref), "ref_id", n(ref, "id"), "count", 0, "at", now()));
                w.addProperty("count", n(w, "count") + 1);
            }
            arr(r.user, "answers").add(obj("qid", n(q, "id"), "log_id", log == null ? 0 : n(log, "id"), "choice", r.s("choice"), "right", right, "at", now()));
            return ok(obj("log_id", log == null ? 0 : n(log, "id"), "right", right, "answer", str(q, "answer"), "analysis", str(q, "analysis")));
        });
        route("h5/collect", STUDENT, r -> {
            JsonArray coll = arr(r.user, "coll_questions");
            for (int i = 0; i < coll.size(); i++) {
                if (coll.get(i).getAsLong() == r.i("qid")) {
                    coll.remove(i);
                    return ok(false);
                }
            }
            coll.add(r.i("qid"));
            return ok(true);
        });
        route("h5/exam_submit", STUDENT, r -> {
            JsonObject x = find(list("mock_exams"), "id", r.i("n_id"));
            if (x == null) return fail(1, "考试不存在");
            JsonObject picks = r.p.has("answers") && r.p.get("answers").isJsonObject() ? r.p.getAsJsonObject("answers") : new JsonObject();
            JsonArray qs = filter(list("questions"), q -> n(q, "ref") == n(x, "id"));
            int right = 0;
            for (JsonElement e : qs) if (str(e.getAsJsonObject(), "answer").equals(str(picks, String.valueOf(n(e.getAsJsonObject(), "id"))))) right++;
            long score = qs.size() == 0 ? 0 : Math.round(n(sub(x, "topic_info"), "full_score") * right / (double) qs.size());
            JsonObject cert = QuestionApi.certificate(r.user, n(x, "id"));
            if (cert == null) arr(r.user, "certificates").add(cert = obj("exam_id", n(x, "id"), "number", "ZX-MK-" + n(x, "id") + "-" + n(r.user, "stu_id")));
            cert.addProperty("score", score);
            cert.addProperty("at", now());
            cert.add("answers", picks);
            return ok(obj("score", score, "pass", score >= n(x, "pass")));
        });
    }

    /** The questions the student last answered wrong, narrowed as the wrong book's screens ask (pid, subject_id or type_id, name, is_today). */
    static JsonArray wrongSet(Req r) {
        Map<Long, JsonObject> last = new HashMap<>();
        for (JsonElement e : arr(r.user, "answers")) last.put(n(e.getAsJsonObject(), "qid"), e.getAsJsonObject());
        return filter(list("questions"), q -> {
            JsonObject a = last.get(n(q, "id")), ref = ref(q);
            return a != null && !a.get("right").getAsBoolean() && ref != null && QuestionApi.projectOf(n(ref, "sid")) == r.i("pid")
                    && (!r.p.has("subject_id") || type(ref) == QuestionApi.CHAPTER && n(ref, "sid") == r.i("subject_id"))
                    && (!r.p.has("type_id") || type(ref) == r.i("type_id"))
                    && (r.s("name").isEmpty() || str(ref, "name").equals(r.s("name")))
                    && (!"true".equals(r.s("is_today")) || isToday(n(a, "at")));
        });
    }

    /** The chapter or paper a question belongs to, or null. */
    static JsonObject ref(JsonObject q) {
        if (q == null) return null;
        JsonObject c = find(list("chapters"), "id", n(q, "ref"));
        return c != null ? c : find(list("papers"), "id", n(q, "ref"));
    }

    static long type(JsonObject ref) {
        return ref.has("type_id") ? n(ref, "type_id") : QuestionApi.CHAPTER;
    }

    /** The student's newest unfinished attempt at this chapter/paper, which the page continues, or null. */
    static JsonObject openLog(JsonObject s, long refId) {
        for (JsonObject log : QuestionApi.logs(s)) if (n(log, "ref_id") == refId && !log.get("finished").getAsBoolean()) return log;
        return null;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
