// Stand-in backend: home page (banners, tiles, notices, news, countdown, classes, clock-in plan), messages and the home popup.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static stubs.backend.BackendServer.*;

final class HomeApi {
    static void routes() {
        route("index/carousel_list", STUDENT, r -> ok(forProject(list("banners"), pid(r), "image_url", "deta_like")));
        route("index/func_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("functions")) {
                JsonObject f = e.getAsJsonObject();
                if (!f.has("pids") || contains(arr(f, "pids"), pid(r))) out.add(obj("fun", pick(f, "name", "icon", "types")));
            }
            return ok(out);
        });
        route("index/notify_list", STUDENT, r -> ok(forProject(list("notices"), pid(r), "title", "url")));
        route("index/new_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : forProject(list("articles"), pid(r), "title", "desc", "img_url", "create_at", "deta_like", "fun")) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("create_at", String.valueOf(n(a, "create_at")));
                out.add(a);
            }
            return ok(out);
        });
        route("index/get_by_pid", STUDENT, r -> {
            JsonArray out = new JsonArray();
            JsonObject p = AccountApi.project(pid(r));
            if (p != null) for (JsonElement e : arr(p, "countdown")) {
                long days = ChronoUnit.DAYS.between(LocalDate.now(ZONE), day(n(e.getAsJsonObject(), "at")));
                if (days >= 0) out.add(obj("type_name", str(e.getAsJsonObject(), "type_name"), "remain_day", days));
            }
            return ok(out);
        });
        route("index/check_plan", STUDENT, r -> {
            JsonObject plan = find(arr(r.user, "plans"), "pid", pid(r));
            if (plan == null) return ok(null);
            return ok(obj("continue_count", streak(plan), "complete_question", StudyApi.questionsToday(r.user, pid(r)),
                    "plan_question", n(plan, "quest_count"), "complete_video", StudyApi.secondsToday(r.user, pid(r)),
                    "plan_video", n(plan, "video_duration"), "is_sign", signedToday(plan)));
        });
        route("index/add_plan", STUDENT, r -> {
            if (AccountApi.project(pid(r)) == null) return fail(1, "项目不存在");
            if (r.i("quest_count") <= 0 || r.i("video_duration") <= 0) return fail(1, "请选择每日做题数和学习时长");
            JsonObject plan = find(arr(r.user, "plans"), "pid", pid(r));
            if (plan == null) arr(r.user, "plans").add(plan = obj("pid", pid(r), "signs", new JsonArray()));
            plan.addProperty("quest_count", r.i("quest_count"));
            plan.addProperty("video_duration", r.i("video_duration"));
            return ok(null);
        });
        route("index/sign_plan", STUDENT, r -> {
            JsonObject plan = find(arr(r.user, "plans"), "pid", pid(r));
            if (plan == null) return fail(1, "请先设置学习计划");
            if (signedToday(plan)) return fail(1, "今日已打卡");
            if (StudyApi.questionsToday(r.user, pid(r)) < n(plan, "quest_count") || StudyApi.secondsToday(r.user, pid(r)) < n(plan, "video_duration") * 60)
                return fail(1, "还不满足学习条件加油学习吧");
            arr(plan, "signs").add(now());
            return ok(null);
        });
        route("class/list", STUDENT, r -> ok(forProject(list("classes"), pid(r),
                "id", "name", "title_img", "a_price", "class_label", "descs", "class_img", "content_img", "carousel")));
        route("class/tag_list", STUDENT, r -> {
            JsonObject c = find(list("classes"), "id", r.i("class_id"));
            JsonArray out = new JsonArray();
            if (c != null) for (JsonElement t : arr(c, "tags")) out.add(obj("desc", t.getAsString()));
            return ok(out);
        });
        route("class/application", STUDENT, r -> {
            if (r.s("name").isEmpty()) return fail(1, "请填写姓名");
            if (!r.s("phone").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            list("applications").add(obj("stu_id", n(r.user, "stu_id"), "pid", r.i("pid"), "pname", r.s("pname"),
                    "class_name", r.s("class_name"), "name", r.s("name"), "phone", r.s("phone"), "at", now()));
            return reply(0, "提交成功，课程顾问会尽快联系您", null);
        });
        route("index/teacher_list", STUDENT, r -> ok(forProject(list("teachers"), pid(r), "name", "avatar", "tags", "comment")));
        route("index/laws_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list("laws"), l -> n(l, "p_id") == r.i("p_id"))) {
                JsonObject law = e.getAsJsonObject(), group = null;
                for (JsonElement g : out) if (str(g.getAsJsonObject(), "name").equals(str(law, "group"))) group = g.getAsJsonObject();
                if (group == null) out.add(group = obj("name", str(law, "group"), "list", new JsonArray()));
                arr(group, "list").add(pick(law, "id", "title", "url", "at"));
            }
            return ok(out);
        });
        route("pop_up/info", STUDENT, r -> {
            boolean show = !r.user.has("popup_seen");
            r.user.addProperty("popup_seen", now());
            return ok(obj("show", show, "url", str(sub(db, "pop_up"), "url")));
        });
        route("msg_push/has_unread", STUDENT, r -> {
            for (JsonElement m : list("messages")) if (!isRead(r.user, m.getAsJsonObject())) return ok(true);
            return ok(false);
        });
        route("msg_push/first_layer", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("msg_types")) {
                JsonObject t = e.getAsJsonObject();
                int unread = filter(list("messages"), m -> n(m, "type_id") == n(t, "id") && !isRead(r.user, m)).size();
                out.add(obj("id", n(t, "id"), "name", str(t, "name"), "unread", unread));
            }
            return ok(out);
        });
        route("msg_push/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list("messages"), m -> n(m, "type_id") == r.i("type_id") && n(m, "at") <= now())) {
                JsonObject m = pick(e.getAsJsonObject(), "msg_id", "title", "url", "jump_type", "msg_version", "at");
                m.addProperty("is_read", isRead(r.user, e.getAsJsonObject()) ? 1 : 0);
                out.add(m);
            }
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("msg_push/write_read", STUDENT, r -> {
            JsonObject m = find(list("messages"), "msg_id", r.i("msg_id"));
            if (m == null) return fail(1, "消息不存在");
            if (!isRead(r.user, m)) arr(r.user, "read_msgs").add(n(m, "msg_id"));
            return ok(null);
        });
    }

    /** The project named by the request's pid, which the home page sends as the project's crm_pid. */
    static long pid(Req r) {
        for (JsonElement e : list("projects")) if (r.i("pid") != 0 && n(e.getAsJsonObject(), "crm_pid") == r.i("pid")) return n(e.getAsJsonObject(), "id");
        return -1;
    }

    /** Items for this project (pid 0 items go to every project), reduced to these keys. */
    static JsonArray forProject(JsonArray items, long pid, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (n(o, "pid") == pid || n(o, "pid") == 0) out.add(pick(o, keys));
        }
        return out;
    }

    static boolean isRead(JsonObject s, JsonObject msg) {
        return n(msg, "at") > now() || contains(arr(s, "read_msgs"), n(msg, "msg_id"));
    }

    static boolean signedToday(JsonObject plan) {
        for (JsonElement t : arr(plan, "signs")) if (isToday(t.getAsLong())) return true;
        return false;
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    static int streak(JsonObject plan) {
        LocalDate d = LocalDate.now(ZONE);
        if (!signedOn(plan, d)) d = d.minusDays(1);
        int count = 0;
        while (signedOn(plan, d)) {
            count++;
            d = d.minusDays(1);
        }
        return count;
    }

    static boolean signedOn(JsonObject plan, LocalDate date) {
        for (JsonElement t : arr(plan, "signs")) if (day(t.getAsLong()).equals(date)) return true;
        return false;
    }
}
