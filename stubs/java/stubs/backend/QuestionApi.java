// Stand-in backend: question bank (practice overview, progress, records, mock exams and certificates, wrong-question book).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.backend.BackendServer.*;

final class QuestionApi {
    static final int CHAPTER = 2, HIGH_FREQ_WRONG = 7;

    static void routes() {
        route("index/practice", STUDENT, r -> {
            long done = 0, wrong = 0;
            for (JsonElement e : filter(arr(r.user, "exam_logs"), x -> isToday(n(x, "at")))) done += n(e.getAsJsonObject(), "done");
            for (JsonElement e : filter(arr(r.user, "answers"), a -> isToday(n(a, "at")))) {   // today's answers to attempts begun before today
                JsonObject log = find(arr(r.user, "exam_logs"), "id", n(e.getAsJsonObject(), "log_id"));
                if (log != null && !isToday(n(log, "at"))) done++;
            }
            for (JsonElement e : filter(arr(r.user, "wrongs"), x -> isToday(n(x, "at")))) wrong += n(e.getAsJsonObject(), "count");
            return ok(obj("total", String.valueOf(done), "err_count", String.valueOf(wrong)));
        });
        route("question/continue_exam", STUDENT, r -> {
            for (JsonObject log : logs(r.user)) {
                if (n(log, "sid") != r.i("subject_id") || log.has("finished") && log.get("finished").getAsBoolean()) continue;
                JsonArray sType = new JsonArray();
                sType.add(1);
                return ok(obj("id", n(log, "id"), "name", str(ref(log), "name"), "tq_id", n(log, "ref_id"), "is_do", 1,
                        "s_type", sType, "t_dotype", 1, "type", n(log, "type_id")));
            }
            return ok(null);
        });
        route("question/progress", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("question_types")) {
                long type = n(e.getAsJsonObject(), "type_id"), total = 0, done = 0;
                for (JsonElement re : refs(type)) {
                    JsonObject ref = re.getAsJsonObject();
                    if (n(ref, "sid") != r.i("sid")) continue;
                    total += n(ref, "count");
                    done += doneIn(r.user, type, n(ref, "id"));
                }
                out.add(obj("type_id", type, "rate", total == 0 ? 0 : done * 100 / total));
            }
            return ok(out);
        });
        route("question/exam_record", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject log : logs(r.user)) {
                if (r.i("sid") != 0 && n(log, "sid") != r.i("sid") || r.i("type_id") != 0 && n(log, "type_id") != r.i("type_id")) continue;
                out.add(obj("id", n(log, "id"), "type_id", n(log, "type_id"), "sname", str(ref(log), "name"), "at", n(log, "at"),
                        "is_repair", n(log, "is_repair"), "tq_id", n(log, "ref_id"), "done", n(log, "done"), "total", n(log, "total")));
            }
            return ok(obj("total", out.size(), "t_tnlog_list", page(out, r.i("page"), r.i("limit"))));
        });
        route("question/statistics", STUDENT, r -> {
            List<Long> types = new ArrayList<>();
            for (String t : r.s("type_ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (t.matches("\\d+")) types.add(Long.parseLong(t));
            long all = 0, done = 0, wrong = 0;
            for (long type : types) for (JsonElement re : refs(type)) {
                JsonObject ref = re.getAsJsonObject();
                if (n(ref, "sid") != r.i("subject_id")) continue;
                all += n(ref, "count");
                done += doneIn(r.user, type, n(ref, "id"));
            }
            for (JsonElement e : arr(r.user, "wrongs")) {
                JsonObject w = e.getAsJsonObject();
                if (n(w, "sid") == r.i("subject_id") && types.contains(n(w, "type_id"))) wrong += n(w, "count");
            }
            return ok(obj("all", all, "do", done, "err", wrong));
        });
        route("onlie_test_v1/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list("mock_exams"), x -> n(x, "pid") == r.i("p_id"))) {
                JsonObject x = e.getAsJsonObject();
                int status = now() < n(x, "s_at") ? 1 : now() <= n(x, "e_at") ? 2 : 3;
                out.add(obj("id", n(x, "id"), "title", str(x, "title"), "s_at", n(x, "s_at"), "e_at", n(x, "e_at"), "exam_time", n(x, "exam_time"),
                        "now_status", status, "has_score", certificate(r.user, n(x, "id")) != null, "topic_info", x.get("topic_info")));
            }
            return ok(out);
        });
        route("onlie_test_v1/get_certify", STUDENT, r -> {
            JsonObject x = find(list("mock_exams"), "id", r.i("id")), cert = certificate(r.user, r.i("id"));
            if (x == null) return fail(1, "考试不存在");
            if (cert == null) return fail(1, "暂无考试成绩");
            boolean pass = n(cert, "score") >= n(x, "pass");
            return ok(obj("title", str(x, "title"), "content", str(r.user, "name") + "同学在本次模考中取得" + n(cert, "score") + "分，" + (pass ? "成绩合格，特发此证。" : "未达到合格线，继续加油！"),
                    "date", day(n(cert, "at")).format(DateTimeFormatter.ISO_LOCAL_DATE), "number", str(cert, "number"), "pass", pass ? "1" : "0"));
        });
        route("topic_err/err_count", STUDENT, r -> {
            long total = 0, today = 0;
            for (JsonElement e : arr(r.user, "wrongs")) {
                JsonObject w = e.getAsJsonObject();
                if (n(w, "pid") != r.i("project_id")) continue;
                total += n(w, "count");
                if (isToday(n(w, "at"))) today += n(w, "count");
            }
            return ok(obj("total", String.valueOf(total), "day", String.valueOf(today)));
        });
        route("topic_err/get_mode", STUDENT, r -> ok(n(r.user, "wrong_mode")));
        route("topic_err/modify_mode", STUDENT, r -> {
            if (r.i("status") != 0 && r.i("status") != 1) return fail(1, "参数错误");
            r.user.addProperty("wrong_mode", r.i("status"));
            return ok(null);
        });
        route("topic_err/chapter_menu", STUDENT, r -> {
            JsonArray out = new JsonArray();
            JsonObject p = AccountApi.project(r.i("project_id"));
            if (p != null) for (JsonElement e : arr(p, "subjects")) {
                JsonObject sub = e.getAsJsonObject();
                long count = wrongCount(r.user, r.i("project_id"), n(sub, "s_id"), CHAPTER, 0);
                if (count > 0) out.add(obj("subject_id", n(sub, "s_id"), "subject_name", str(sub, "s_name"), "count", count));
            }
            return ok(out);
        });
        route("topic_err/paper_menu", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("question_types")) {
                JsonObject t = e.getAsJsonObject();
                long count = n(t, "type_id") == CHAPTER ? 0 : wrongCount(r.user, r.i("project_id"), 0, n(t, "type_id"), 0);
                if (count > 0) out.add(obj("type_id", n(t, "type_id"), "type_name", str(t, "name"), "count", count));
            }
            return ok(out);
        });
        route("topic_err/chapter_sub_menu", STUDENT, r -> ok(subMenu(r, filter(list("chapters"), c -> n(c, "sid") == r.i("subject_id")), CHAPTER)));
        route("topic_err/paper_sub_menu", STUDENT, r -> ok(subMenu(r, filter(list("papers"), p -> n(p, "type_id") == r.i("type_id")), r.i("type_id"))));
        route("newtopic/t_list", STUDENT, r -> {
            long type = r.i("type_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : refs(type)) {
                JsonObject ref = e.getAsJsonObject();
                if (type == 1 ? projectOf(n(ref, "sid")) != r.i("pid") : n(ref, "sid") != r.i("sid")) continue;
                out.add(item(ref, type, n(ref, "count") - doneIn(r.user, type, n(ref, "id"))));
            }
            return ok(obj("list", page(out, r.i("page"), r.i("limit")), "limit_count", out.size()));
        });
        route("topic_err/high_freq_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            long total = 0, dead = 0;
            for (JsonElement e : filter(refs(HIGH_FREQ_WRONG), p -> n(p, "sid") == r.i("sid"))) {
                JsonObject ref = e.getAsJsonObject();
                long killed = 0;
                for (JsonObject log : logs(r.user)) {
                    if (n(log, "type_id") == HIGH_FREQ_WRONG && n(log, "ref_id") == n(ref, "id")) killed = Math.max(killed, n(log, "done") - n(log, "wrong"));
                }
                total += n(ref, "count");
                dead += killed;
                out.add(item(ref, HIGH_FREQ_WRONG, n(ref, "count") - killed));
            }
            return ok(obj("list", page(out, r.i("page"), r.i("limit")), "total", total, "dead", dead));
        });
        route("newtopic/t_type_num", STUDENT, r -> {
            JsonObject p = find(list("papers"), "id", r.i("n_id"));
            return p == null ? fail(1, "试卷不存在") : ok(obj("do_at", n(p, "do_at"), "tq_Type_list", arr(p, "types")));
        });
        route("newtopic/t_s_typeReList", STUDENT, r -> {
            JsonObject c = find(list("chapters"), "id", r.i("n_id"));
            return c == null ? fail(1, "章节不存在") : ok(arr(c, "points"));
        });
        route("newtopic/t_clist", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement ce : filter(list("chapters"), c -> n(c, "sid") == r.i("sid"))) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray points = new JsonArray();
                long sum = 0;
                for (JsonElement pe : arr(c, "points")) {
                    JsonObject pt = pe.getAsJsonObject();
                    long count = filter(list("questions"), q -> n(q, "point") == n(pt, "s_type_re") && contains(arr(r.user, "coll_questions"), n(q, "id"))).size();
                    if (count > 0) points.add(obj("id", n(pt, "s_type_re"), "name", str(pt, "name"), "count", count));
                    sum += count;
                }
                if (sum > 0) out.add(obj("name", str(c, "name"), "count", sum, "list", points));
            }
            return ok(out);
        });
    }

    /** A chapter or paper as a list entry of PreviousPastActivity. */
    static JsonObject item(JsonObject ref, long type, long remain) {
        return obj("id", n(ref, "id"), "tq_id", String.valueOf(n(ref, "id")), "name", str(ref, "name"), "n_type", type,
                "total", String.valueOf(n(ref, "count")), "remain", String.valueOf(remain));
    }

    static long projectOf(long sid) {
        for (JsonElement e : list("projects")) for (JsonElement s : arr(e.getAsJsonObject(), "subjects")) if (n(s.getAsJsonObject(), "s_id") == sid) return n(e.getAsJsonObject(), "id");
        return 0;
    }

    static JsonArray subMenu(Req r, JsonArray refs, long type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : refs) {
            JsonObject ref = e.getAsJsonObject();
            long count = wrongCount(r.user, r.i("project_id"), 0, type, n(ref, "id"));
            if (count > 0) out.add(obj("id", n(ref, "id"), "name", str(ref, "name"), "count", count, "sid", n(ref, "sid")));
        }
        return out;
    }

    /** Wrong answers in a project, narrowed by subject, question type and chapter/paper (0 = any). */
    static long wrongCount(JsonObject s, long pid, long sid, long type, long refId) {
        long sum = 0;
        for (JsonElement e : arr(s, "wrongs")) {
            JsonObject w = e.getAsJsonObject();
            if (n(w, "pid") == pid && (sid == 0 || n(w, "sid") == sid) && n(w, "type_id") == type && (refId == 0 || n(w, "ref_id") == refId)) sum += n(w, "count");
        }
        return sum;
    }

    /** Chapters (type 2) or papers of a question type. */
    static JsonArray refs(long type) {
        return type == CHAPTER ? list("chapters") : filter(list("papers"), p -> n(p, "type_id") == type);
    }

    static JsonObject ref(JsonObject log) {
        return find(refs(n(log, "type_id")), "id", n(log, "ref_id"));
    }

    /** Most questions done in any one attempt at a chapter/paper. */
    static long doneIn(JsonObject s, long type, long refId) {
        long done = 0;
        for (JsonElement e : arr(s, "exam_logs")) {
            JsonObject log = e.getAsJsonObject();
            if (n(log, "type_id") == type && n(log, "ref_id") == refId) done = Math.max(done, n(log, "done"));
        }
        return done;
    }

    static JsonObject certificate(JsonObject s, long examId) {
        return find(arr(s, "certificates"), "exam_id", examId);
    }

    /** The student's practice logs, newest first. */
    static List<JsonObject> logs(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s, "exam_logs")) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong((JsonObject o) -> n(o, "at")).reversed());
        return out;
    }
}
