// Stand-in backend: live classes of bought courses, bookings, replays by time and by subject, public classes.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubs.backend.BackendServer.*;

final class LiveApi {
    static void routes() {
        // subject_id: the course screen (LiveStreamingFragment) sends its course id under this name.
        route("live_stream/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject live : lives(r.user, true)) {
                if (r.i("project_id") != 0 && n(live, "pid") != r.i("project_id") || r.i("subject_id") != 0 && n(live, "course_id") != r.i("subject_id")) continue;
                out.add(liveItem(r, live));
            }
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("live_stream/mark_live", STUDENT, r -> {
            JsonObject live = find(list("lives"), "live_id", r.i("live_id"));
            if (live == null || !StudyApi.ownedCourses(r.user).contains(StudyApi.course(n(live, "course_id")))) return fail(1, "直播不存在");
            if (n(live, "start") <= now()) return fail(1, "直播已开始，无需预约");
            if (!contains(arr(r.user, "marked_lives"), n(live, "live_id"))) arr(r.user, "marked_lives").add(n(live, "live_id"));
            return ok(null);
        });
        route("live_stream/with_time", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject live : lives(r.user, false)) {
                if (r.i("project_id") != 0 && n(live, "pid") != r.i("project_id")) continue;
                JsonObject item = liveItem(r, live);
                item.addProperty("course_id", n(live, "course_id"));
                item.addProperty("duration", n(live, "end") - n(live, "start"));
                item.addProperty("video_id", str(live, "video_id"));
                item.addProperty("is_live", str(live, "video_id").isEmpty() ? 2 : 3);
                out.add(item);
            }
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("live_stream/with_group", STUDENT, r -> {
            JsonArray out = new JsonArray();
            JsonObject p = AccountApi.project(r.i("project_id"));
            if (p == null) return reply(1, "项目不存在", out);
            for (JsonElement se : arr(p, "subjects")) {
                long sid = n(se.getAsJsonObject(), "s_id");
                JsonArray courses = new JsonArray();
                for (JsonElement ce : StudyApi.ownedCourses(r.user)) {
                    JsonObject c = ce.getAsJsonObject();
                    int replays = replays(r.user, c);
                    if (n(c, "s_id") == sid && replays > 0)
                        courses.add(obj("course_id", n(c, "id"), "course_name", str(c, "name"), "course_count", replays, "teacher", str(c, "teacher"), "year", n(c, "year")));
                }
                if (courses.size() > 0)
                    out.add(obj("subject_id", sid, "subject_name", str(se.getAsJsonObject(), "s_name"), "project_id", n(p, "id"), "list", courses));
            }
            return ok(out);
        });
        route("live_stream/subject_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            JsonObject p = AccountApi.project(r.i("project_id"));
            if (p == null) return reply(1, "项目不存在", out);
            for (JsonElement se : arr(p, "subjects")) {
                JsonObject s = se.getAsJsonObject();
                if (coursesWithReplays(r.user, n(s, "s_id")).size() > 0) out.add(obj("subject_id", n(s, "s_id"), "subject_name", str(s, "s_name")));
            }
            return ok(out);
        });
        route("live_stream/course_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : coursesWithReplays(r.user, r.i("subject_id")))
                out.add(obj("course_id", n(c, "id"), "course_name", str(c, "name"), "year", n(c, "year"), "live_type", n(c, "live_type"),
                        "class_count", String.valueOf(replays(r.user, c)), "teacher_name", str(c, "teacher")));
            return ok(out);
        });
        route("live_stream/public_live", STUDENT, r -> {
            List<Long> pids = new ArrayList<>();
            for (String id : r.s("project_ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (id.matches("\\d+")) pids.add(Long.parseLong(id));
            boolean upcoming = r.i("rule") == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : list("public_lives")) {
                JsonObject live = e.getAsJsonObject();
                boolean mine = pids.isEmpty();
                for (long pid : pids) mine |= contains(arr(live, "project_ids"), pid);
                if (mine && upcoming == n(live, "end_at") >= now()) found.add(live);
            }
            found.sort(Comparator.comparingLong((JsonObject o) -> n(o, "start_at")));
            if (!upcoming) Collections.reverse(found);
            JsonArray out = new JsonArray();
            for (JsonObject live : found) {
                JsonObject item = pick(live, "id", "video_id", "video_name", "course_id", "course_name", "subject_id", "subject_name", "teacher_name", "start_at", "end_at");
                item.addProperty("client_url", clientUrl(live));
                item.addProperty("duration", n(live, "end_at") - n(live, "start_at"));
                int state = state(n(live, "start_at"), n(live, "end_at"));
                item.addProperty("is_live", state == 2 && !str(live, "video_id").isEmpty() ? 3 : state);
                out.add(item);
            }
            int limit = r.i("limit") != 0 ? r.i("limit") : r.i("count");
            return ok(page(out, r.i("page"), limit));
        });
    }

    /** Lives of the student's bought courses: still to come or on air (sorted by start), or ended (latest first). */
    static List<JsonObject> lives(JsonObject s, boolean coming) {
        JsonArray owned = StudyApi.ownedCourses(s);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("lives")) {
            JsonObject live = e.getAsJsonObject();
            if (owned.contains(StudyApi.course(n(live, "course_id"))) && coming == n(live, "end") >= now()) out.add(live);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> n(o, "start")));
        if (!coming) Collections.reverse(out);
        return out;
    }

    /** Ended lives of the course whose replay is ready. */
    static int replays(JsonObject s, JsonObject c) {
        int count = 0;
        for (JsonObject live : lives(s, false)) if (n(live, "course_id") == n(c, "id") && !str(live, "video_id").isEmpty()) count++;
        return count;
    }

    static List<JsonObject> coursesWithReplays(JsonObject s, long sid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ce : StudyApi.ownedCourses(s)) if (n(ce.getAsJsonObject(), "s_id") == sid && replays(s, ce.getAsJsonObject()) > 0) out.add(ce.getAsJsonObject());
        return out;
    }

    static JsonObject liveItem(Req r, JsonObject live) {
        JsonObject c = StudyApi.course(n(live, "course_id"));
        return obj("live_id", n(live, "live_id"), "live_name", str(live, "live_name"), "live_lecturer", str(live, "live_lecturer"),
                "live_at_start", n(live, "start"), "live_at_end", n(live, "end"), "is_live", state(n(live, "start"), n(live, "end")),
                "is_mark", contains(arr(r.user, "marked_lives"), n(live, "live_id")) ? 1 : 0, "live_type", n(live, "live_type"),
                "client_url", clientUrl(live), "course_name", str(c, "name"), "subject_name", StudyApi.subjectName(n(live, "sid")), "years", n(live, "years"));
    }

    /** is_live: 0 on air, 1 not started, 2 ended (3 once its replay is ready). */
    static int state(long start, long end) {
        return now() < start ? 1 : now() <= end ? 0 : 2;
    }

    /** The room page for the live SDK, carrying userid and roomid. */
    static String clientUrl(JsonObject live) {
        return "/files/live/" + str(live, "roomid") + ".html?userid=" + str(live, "userid") + "&roomid=" + str(live, "roomid");
    }
}
