// Stand-in backend: bought courses, play permission, watch records, study history and statistics, trial classes, notes and favourite lessons.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.backend.BackendServer.*;

final class StudyApi {
    static void routes() {
        route("statistics/learn_hour", STUDENT, r -> {
            long pid = r.i("project_id");
            LocalDate d = LocalDate.now(ZONE);
            if (seconds(r.user, pid, d) == 0) d = d.minusDays(1);
            int streak = 0;
            for (; seconds(r.user, pid, d) > 0; d = d.minusDays(1)) streak++;
            return ok(obj("today_second", secondsToday(r.user, pid), "total_second", seconds(r.user, pid, null), "continue_duration", streak));
        });
        route("index/get_buyer_class", STUDENT, r -> {
            long pid = r.i("project_id"), sid = r.i("s_id");
            JsonArray courses = new JsonArray(), now = new JsonArray();
            for (JsonElement e : ownedCourses(r.user)) {
                JsonObject c = e.getAsJsonObject();
                if (n(c, "pid") != pid || sid != 0 && n(c, "s_id") != sid) continue;
                courses.add(obj("id", n(c, "id"), "name", str(c, "name"), "year", n(c, "year"), "typ", n(c, "typ"), "live_type", n(c, "live_type"),
                        "cover_url", str(c, "cover_url"), "course_url", str(c, "cover_url"), "count", arr(c, "lessons").size(), "tNames", str(c, "teacher")));
            }
            for (JsonObject rec : records(r.user)) {
                JsonObject c = course(n(rec, "course_id")), l = lesson(c, n(rec, "lesson_id"));
                if (c == null || l == null || n(c, "pid") != pid || sid != 0 && n(c, "s_id") != sid) continue;
                JsonArray subjects = new JsonArray();
                subjects.add(obj("s_id", n(c, "s_id"), "subject_name", subjectName(n(c, "s_id"))));
                now.add(obj("cord_id", pid, "cord_name", str(l, "title"), "cord_url", str(l, "video_id"), "cord_cc_id", n(l, "id"),
                        "cord_dur", n(l, "duration"), "cord_lecture_at", n(rec, "lecture_at"), "cord_total_at", n(l, "duration"),
                        "cord_s_id", n(c, "id"), "cord_typ", n(c, "typ"), "watched_percent", percent(rec, l), "subject_list", subjects));
                break;
            }
            return ok(obj("now_data", now, "list", courses));
        });
        route("newclass/new_handout", STUDENT, r -> {
            JsonObject c = course(r.i("sid"));
            if (c == null || !ownedCourses(r.user).contains(c)) return fail(1, "您还未购买该课程");
            JsonArray out = new JsonArray();
            for (JsonElement h : arr(c, "handouts")) out.add(pick(h.getAsJsonObject(), "name", "url"));
            return ok(out);
        });
        route("public/course_disables", STUDENT, r -> {
            JsonObject c = course(r.i("course_id"));
            if (r.i("is_public") == 1) return ok(true);
            if (c == null) return reply(2, "课程不存在或已下架", false);
            if (!ownedCourses(r.user).contains(c)) return reply(1, "您还未购买该课程，暂无观看权限", false);
            return ok(true);
        });
        route("course/lesson_list", STUDENT, r -> {
            JsonObject c = course(r.i("course_id"));
            if (c == null) return reply(2, "课程不存在或已下架", null);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(c, "lessons")) {
                JsonObject l = e.getAsJsonObject(), rec = record(r.user, n(l, "id"));
                out.add(obj("id", n(l, "id"), "title", str(l, "title"), "video_id", str(l, "video_id"), "duration", n(l, "duration"), "teacher", str(c, "teacher"),
                        "is_coll", find(arr(r.user, "collects"), "lesson_id", n(l, "id")) != null, "course_id", n(c, "id"), "subject_id", n(c, "s_id"),
                        "years", n(c, "year"), "watched_percent", rec == null ? 0 : percent(rec, l), "watching_at", n(rec, "lecture_at"),
                        "status", n(c, "live_type") == 1 ? 3 : 1, "platform", 1, "describe_url", ""));
            }
            return ok(obj("today_second", secondsToday(r.user, n(c, "pid")), "total_second", seconds(r.user, n(c, "pid"), null), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("vod/video_info", OPEN, r -> {
            for (JsonElement c : list("courses")) for (JsonElement l : arr(c.getAsJsonObject(), "lessons"))
                if (str(l.getAsJsonObject(), "video_id").equals(r.s("videoid"))) return ok(pick(l.getAsJsonObject(), "video_id", "title", "duration"));
            for (JsonElement t : list("trials"))
                if (str(t.getAsJsonObject(), "video_id").equals(r.s("videoid"))) return ok(obj("video_id", r.s("videoid"), "title", str(t.getAsJsonObject(), "name"), "duration", n(t.getAsJsonObject(), "duration")));
            for (JsonElement e : list("public_lives")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.s("videoid").isEmpty() && str(p, "video_id").equals(r.s("videoid"))) return ok(obj("video_id", r.s("videoid"), "title", str(p, "video_name"), "duration", n(p, "end_at") - n(p, "start_at")));
            }
            return fail(1, "视频不存在");
        });
        route("lecturen_notes/history_v2", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject rec : records(r.user)) {
                JsonObject c = course(n(rec, "course_id")), l = lesson(c, n(rec, "lesson_id"));
                if (c == null || l == null || r.i("type") != 0 && n(c, "typ") != r.i("type")) continue;
                out.add(obj("id", n(l, "id"), "course_id", n(c, "id"), "course_name", str(c, "name"), "record_name", str(l, "title"),
                        "record_url", str(l, "video_id"), "record_lecture_at", n(rec, "lecture_at"), "subject_id", n(c, "s_id"), "subject_name", subjectName(n(c, "s_id")),
                        "project_id", n(c, "pid"), "is_live", n(c, "live_type"), "last_learn_at", lastStudy(rec), "total_time", n(l, "duration"),
                        "watched_percent", percent(rec, l), "years", n(c, "year")));
            }
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("limit"))));
        });
        route("lecturen_notes/route_v2", STUDENT, r -> {
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonObject rec : records(r.user)) {
                JsonObject c = course(n(rec, "course_id")), l = lesson(c, n(rec, "lesson_id"));
                if (c == null || l == null) continue;
                for (JsonElement st : arr(rec, "study")) {
                    sessions.add(obj("course_name", str(c, "name"), "record_name", str(l, "title"), "subject_name", subjectName(n(c, "s_id")),
                            "is_live", n(c, "live_type"), "last_learn_at", n(st.getAsJsonObject(), "at"), "total_time", n(st.getAsJsonObject(), "seconds"), "years", n(c, "year")));
                }
            }
            sessions.sort(Comparator.comparingLong((JsonObject o) -> n(o, "last_learn_at")).reversed());
            JsonArray out = new JsonArray();
            sessions.forEach(out::add);
            return ok(obj("total", out.size(), "list", page(out, r.i("page"), r.i("count"))));
        });
        route("trial_class/list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(list("trials"), t -> n(t, "pid") == HomeApi.pid(r) && (r.i("sid") == 0 || n(t, "sid") == r.i("sid"))))
                out.add(pick(e.getAsJsonObject(), "id", "name", "img_url", "teacher", "video_id"));
            return ok(out);
        });
        route("trial_class/sid", STUDENT, r -> {
            JsonArray out = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonElement e : filter(list("trials"), t -> n(t, "pid") == HomeApi.pid(r))) {
                long sid = n(e.getAsJsonObject(), "sid");
                if (!seen.contains(sid)) {
                    seen.add(sid);
                    out.add(obj("sid", sid, "name", subjectName(sid)));
                }
            }
            return ok(out);
        });
        route("record/video_add_v2", STUDENT, StudyApi::addRecord);
        route("statistics/v2/data_panel", STUDENT, r -> {
            JsonObject out = new JsonObject();
            for (int typ = 1; typ <= 2; typ++) {
                JsonArray items = new JsonArray();
                for (JsonElement e : ownedCourses(r.user)) {
                    JsonObject c = e.getAsJsonObject();
                    if (n(c, "typ") != typ || r.i("project_id") != 0 && n(c, "pid") != r.i("project_id") || !inClass(r.i("class_id"), n(c, "id"))) continue;
                    long secs = 0, done = 0;
                    for (JsonObject rec : records(r.user)) if (n(rec, "course_id") == n(c, "id")) {
                        secs += seconds(rec, null);
                        done += percent(rec, lesson(c, n(rec, "lesson_id"))) >= 90 ? 1 : 0;
                    }
                    items.add(obj("name", str(c, "name"), "seconds", secs, "done_rate", done * 100 / Math.max(1, arr(c, "lessons").size()), "type", typ));
                }
                out.add(typ == 1 ? "record" : "live", items);
            }
            return ok(out);
        });
        route("statistics/question_log", STUDENT, r -> {
            long done = 0, wrong = 0;
            for (JsonElement e : arr(r.user, "exam_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (r.i("project_id") != 0 && n(log, "pid") != r.i("project_id")) continue;
                done += n(log, "done");
                wrong += n(log, "wrong");
            }
            return ok(obj("total", done, "right", done - wrong, "wrong", wrong, "rate", done == 0 ? 0 : (done - wrong) * 100 / done));
        });
        route("statistics/calendar", STUDENT, r -> {
            JsonArray out = new JsonArray();
            LocalDate first = r.s("month").matches("\\d{4}-\\d{2}") ? LocalDate.parse(r.s("month") + "-01") : LocalDate.now(ZONE).withDayOfMonth(1);
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                long secs = 0;
                for (JsonElement e : arr(r.user, "records")) {
                    long cid = n(e.getAsJsonObject(), "course_id");
                    if (inClass(r.i("class_id"), cid) && (r.i("project_id") == 0 || n(course(cid), "pid") == r.i("project_id"))) secs += seconds(e.getAsJsonObject(), d);
                }
                if (secs > 0) out.add(obj("date", d.toString(), "seconds", secs));
            }
            return ok(out);
        });
        route("note/add", STUDENT, r -> {
            JsonObject l = lessonById(r.i("pyaclass_id"));
            String text = !r.s("desc").isEmpty() ? r.s("desc") : r.s("descript");
            if (l == null) return fail(1, "课节不存在");
            if (text.isEmpty()) return fail(1, "笔记内容不能为空");
            JsonArray notes = arr(r.user, "notes");
            long id = nextId(notes, "id");
            notes.add(obj("id", id, "course_id", n(courseOf(l), "id"), "lesson_id", n(l, "id"), "desc", text, "time_point", r.i("time_point"), "at", now()));
            return ok(obj("id", id));
        });
        route("note/get", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("courses")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement ne : arr(r.user, "notes")) {
                    JsonObject note = ne.getAsJsonObject();
                    if (n(note, "course_id") != n(c, "id") || !r.s("pyaclass_id").isEmpty() && n(note, "lesson_id") != r.i("pyaclass_id")) continue;
                    items.add(obj("id", n(note, "id"), "desc", str(note, "desc"), "pyaclass_id", n(note, "lesson_id"),
                            "pyaclass_name", str(lesson(c, n(note, "lesson_id")), "title"), "time_point", n(note, "time_point"), "at", n(note, "at")));
                }
                if (items.size() > 0) out.add(obj("id", n(c, "id"), "name", str(c, "name"), "list", items));
            }
            return ok(out);
        });
        route("note/update", STUDENT, r -> {
            JsonObject note = find(arr(r.user, "notes"), "id", r.i("id"));
            if (note == null) return fail(1, "笔记不存在");
            if (r.s("descript").isEmpty()) return fail(1, "笔记内容不能为空");
            note.addProperty("desc", r.s("descript"));
            return ok(null);
        });
        route("note/del", STUDENT, r -> {
            JsonObject note = find(arr(r.user, "notes"), "id", r.i("id"));
            if (note == null) return fail(1, "笔记不存在");
            arr(r.user, "notes").remove(note);
            return ok(null);
        });
        route("collect_course/add", STUDENT, r -> {
            JsonObject l = lessonById(firstId(r, "play_id", "coll_sid", "lesson_id", "id"));
            if (l == null) return fail(1, "课节不存在");
            if (find(arr(r.user, "collects"), "lesson_id", n(l, "id")) == null)
                arr(r.user, "collects").add(obj("lesson_id", n(l, "id"), "course_id", n(courseOf(l), "id"), "at", now()));
            return ok(null);
        });
        route("collect_course/del", STUDENT, r -> {
            int removed = 0;
            for (String id : (r.s("play_ids") + "," + firstId(r, "play_id", "coll_sid", "lesson_id")).split(",")) {
                JsonObject c = id.trim().matches("\\d+") ? find(arr(r.user, "collects"), "lesson_id", Long.parseLong(id.trim())) : null;
                if (c != null && arr(r.user, "collects").remove(c)) removed++;
            }
            return removed > 0 ? ok(null) : fail(1, "请选择要取消收藏的课节");
        });
        route("collect_course/co_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(arr(r.user, "collects"), c -> n(c, "course_id") == r.i("course_id"))) {
                JsonObject c = course(r.i("course_id")), l = lesson(c, n(e.getAsJsonObject(), "lesson_id"));
                JsonObject rec = record(r.user, n(l, "id"));
                out.add(obj("coll_name", str(l, "title"), "coll_sid", n(l, "id"), "coll_url", str(l, "video_id"), "coll_lecture_at", n(rec, "lecture_at"),
                        "kc_id", n(c, "id"), "type", n(c, "typ")));
            }
            return ok(out);
        });
        route("collect_course/coll_class_list", STUDENT, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement pe : list("projects")) {
                JsonObject p = pe.getAsJsonObject();
                JsonArray courses = new JsonArray();
                for (JsonElement ce : list("courses")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (n(c, "pid") == n(p, "id") && filter(arr(r.user, "collects"), k -> n(k, "course_id") == n(c, "id")).size() > 0)
                        courses.add(obj("id", n(c, "id"), "name", str(c, "name"), "year", n(c, "year"), "s_class_url", str(c, "cover_url")));
                }
                if (courses.size() > 0) out.add(obj("id", n(p, "id"), "name", str(p, "name"), "coll_class_list", courses));
            }
            return ok(out);
        });
    }

    static JsonObject addRecord(Req r) {
        String id = r.s("record_id");
        if (id.isEmpty()) return fail(1, "record_id 不能为空");
        JsonElement kids = r.p.get("children");
        if (kids != null && kids.isJsonPrimitive()) kids = JsonParser.parseString(kids.getAsString());
        JsonObject l = lessonById(r.i("cc_id"));
        JsonObject rec = null;
        for (JsonElement e : arr(r.user, "records")) if (id.equals(str(e.getAsJsonObject(), "record_id"))) rec = e.getAsJsonObject();
        if (rec == null) {
            rec = obj("record_id", id, "course_id", l != null ? n(courseOf(l), "id") : r.i("course_id"), "lesson_id", l != null ? n(l, "id") : 0,
                    "name", r.s("name"), "url", r.s("url"), "lecture_at", 0);
            arr(r.user, "records").add(rec);
        }
        int added = 0;
        if (kids != null && kids.isJsonArray()) for (JsonElement k : kids.getAsJsonArray()) {
            JsonObject child = k.getAsJsonObject();
            String version = str(child, "version");
            if (arr(rec, "versions").contains(new JsonPrimitive(version))) continue;
            long at = n(child, "study_at");
            arr(rec, "versions").add(version);
            arr(rec, "study").add(obj("at", at > 100000000000L ? at / 1000 : at > 0 ? at : now(), "seconds", n(child, "rate_dur")));
            rec.addProperty("lecture_at", n(child, "lecture_at"));
            added++;
        }
        return added == 0 ? reply(-1, "记录已存在", obj("record_id", id)) : ok(obj("record_id", id));
    }

    static long firstId(Req r, String... keys) {
        for (String k : keys) if (r.i(k) != 0) return r.i(k);
        return 0;
    }

    static JsonObject course(long id) {
        return find(list("courses"), "id", id);
    }

    static JsonObject lesson(JsonObject course, long id) {
        return course == null ? null : find(arr(course, "lessons"), "id", id);
    }

    static JsonObject lessonById(long id) {
        for (JsonElement c : list("courses")) {
            JsonObject l = lesson(c.getAsJsonObject(), id);
            if (l != null) return l;
        }
        return null;
    }

    static JsonObject courseOf(JsonObject lesson) {
        for (JsonElement c : list("courses")) if (arr(c.getAsJsonObject(), "lessons").contains(lesson)) return c.getAsJsonObject();
        return null;
    }

    /** Whether a course belongs to a class (class 0 = any class). */
    static boolean inClass(long classId, long courseId) {
        JsonObject k = find(list("classes"), "id", classId);
        return classId == 0 || k != null && contains(arr(k, "courses"), courseId);
    }

    static JsonArray ownedCourses(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement c : AccountApi.ownedClasses(s)) for (JsonElement id : arr(c.getAsJsonObject(), "courses")) {
            JsonObject course = course(id.getAsLong());
            if (course != null && !out.contains(course)) out.add(course);
        }
        return out;
    }

    static String subjectName(long sid) {
        for (JsonElement p : list("projects")) {
            JsonObject s = find(arr(p.getAsJsonObject(), "subjects"), "s_id", sid);
            if (s != null) return str(s, "s_name");
        }
        return "";
    }

    static JsonObject record(JsonObject s, long lessonId) {
        return find(arr(s, "records"), "lesson_id", lessonId);
    }

    /** The student's watch records, most recently studied first. */
    static List<JsonObject> records(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s, "records")) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong(StudyApi::lastStudy).reversed());
        return out;
    }

    static long lastStudy(JsonObject rec) {
        long last = 0;
        for (JsonElement st : arr(rec, "study")) last = Math.max(last, n(st.getAsJsonObject(), "at"));
        return last;
    }

    static int percent(JsonObject rec, JsonObject lesson) {
        return (int) Math.min(100, n(rec, "lecture_at") * 100 / Math.max(1, n(lesson, "duration")));
    }

    /** Seconds watched in one record, on one day (null = any day). */
    static long seconds(JsonObject rec, LocalDate day) {
        long sum = 0;
        for (JsonElement st : arr(rec, "study")) if (day == null || day(n(st.getAsJsonObject(), "at")).equals(day)) sum += n(st.getAsJsonObject(), "seconds");
        return sum;
    }

    /** Seconds the student watched in a project (0 = all projects) on one day (null = any day). */
    static long seconds(JsonObject s, long pid, LocalDate day) {
        long sum = 0;
        for (JsonElement e : arr(s, "records")) {
            JsonObject rec = e.getAsJsonObject();
            if (pid == 0 || n(course(n(rec, "course_id")), "pid") == pid) sum += seconds(rec, day);
        }
        return sum;
    }

    static long secondsToday(JsonObject s, long pid) {
        return seconds(s, pid, LocalDate.now(ZONE));
    }

    /** Questions done today in a project (0 = all projects). */
    static long questionsToday(JsonObject s, long pid) {
        long sum = 0;
        for (JsonElement e : arr(s, "exam_logs")) {
            JsonObject log = e.getAsJsonObject();
            if ((pid == 0 || n(log, "pid") == pid) && isToday(n(log, "at"))) sum += n(log, "done");
        }
        return sum;
    }
}
