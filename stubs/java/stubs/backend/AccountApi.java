// Stand-in backend: account, launch, profile, settings and upload endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.backend.BackendServer.*;

final class AccountApi {
    static void routes() {
        route("account/sign_send_code", OPEN, AccountApi::sendCode);
        route("account/acc_login_v2", OPEN, r -> {
            JsonObject s = byPhone(r.s("phone"));
            if (s == null) return fail(999, "该账号未注册，请先注册");
            if (!str(s, "password").equals(r.s("password"))) return fail(1, "账号或密码错误");
            return ok(userData(s, newToken(s)));
        });
        route("account/sms_login", OPEN, r -> {
            JsonObject s = byPhone(r.s("phone"));
            if (s == null) return fail(999, "该账号未注册，请先注册");
            if (!useCode(r.s("phone"), r.s("code"))) return fail(1, "验证码错误或已失效");
            return ok(userData(s, newToken(s)));
        });
        route("account/write_device_token", STUDENT, r -> {
            r.user.addProperty("device_token", r.s("device_token"));
            return ok(null);
        });
        route("account/wechat_login", OPEN, AccountApi::wechatLogin);
        route("account/wecaht_bind_phone", WECHAT, r -> {
            JsonObject s = byPhone(r.s("phone"));
            if (s == null) return fail(999, "该账号未注册，请先注册");
            if (!useCode(r.s("phone"), r.s("mask"))) return fail(1, "验证码错误或已失效");
            r.wx.addProperty("stu_id", n(s, "stu_id"));
            TOKENS.remove(r.token);
            return ok(wechatData(r.wx, s));
        });
        route("account/register_v2", OPEN, AccountApi::register);
        route("account/retrieve_pwd_v2", OPEN, r -> {
            JsonObject s = byPhone(r.s("phone"));
            if (s == null) return fail(999, "该账号未注册，请先注册");
            String bad = checkPassword(r);
            if (bad != null) return fail(1, bad);
            if (!useCode(r.s("phone"), r.s("code"))) return fail(1, "验证码错误或已失效");
            s.addProperty("password", r.s("pass"));
            logout(s);
            return ok(userData(s, newToken(s)));
        });
        route("account/cancel_account", STUDENT, r -> {
            list("students").remove(r.user);
            logout(r.user);
            return ok(null);
        });
        route("account/qr_code_scan", STUDENT, r -> {
            String uuid = r.s("uuid");
            if (!uuid.startsWith("YXL2")) return fail(1, "无效的二维码");
            JsonObject logins = sub(db, "qr_logins");
            if (logins.has(uuid) && n(logins.getAsJsonObject(uuid), "stu_id") != n(r.user, "stu_id")) return fail(1, "二维码已被使用");
            logins.add(uuid, obj("stu_id", n(r.user, "stu_id"), "state", "scanned", "at", now()));
            return ok(null);
        });
        route("account/qr_code_confirm", STUDENT, r -> {
            JsonObject q = sub(db, "qr_logins").getAsJsonObject(r.s("uuid"));
            if (q == null || n(q, "stu_id") != n(r.user, "stu_id") || !"scanned".equals(str(q, "state"))) return fail(1, "二维码已失效，请重新扫码");
            q.addProperty("state", "confirmed");
            return ok(null);
        });
        route("account/qr_code_state", OPEN, r -> {
            JsonObject q = sub(db, "qr_logins").getAsJsonObject(r.s("uuid"));
            return ok(obj("state", q == null ? "waiting" : str(q, "state"), "stu_id", q == null ? 0 : n(q, "stu_id")));
        });
        route("account/verify_code", STUDENT, r ->
                useCode(str(r.user, "phone"), r.s("code")) ? ok(null) : fail(1, "验证码错误或已失效"));
        route("account/change_phone", STUDENT, r -> {
            String phone = r.s("new_phone");
            if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            if (byPhone(phone) != null) return fail(2, "该手机号已注册");
            if (!useCode(phone, r.s("code"))) return fail(1, "验证码错误或已失效");
            r.user.addProperty("phone", phone);
            logout(r.user);
            return ok(null);
        });
        route("index/stu_info", STUDENT, r -> ok(userData(r.user, r.token)));
        route("app/update_record", STUDENT, r -> {
            r.user.add("app", pick(r.p, "device_id", "device_type", "device_model", "os_version", "old_app_version", "new_app_version", "os_type"));
            return ok(null);
        });
        route("index/add_record", STUDENT, r -> {
            r.user.addProperty("visits", n(r.user, "visits") + 1);
            r.user.addProperty("last_visit", now());
            return ok(null);
        });
        route("project/list", OPEN, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray projects = new JsonArray();
                for (JsonElement id : arr(c, "projects")) {
                    JsonObject p = project(id.getAsLong());
                    projects.add(obj("id", n(p, "id"), "name", str(p, "name"), "num", n(p, "num"), "crm_pid", n(p, "crm_pid"), "crm_id", n(p, "crm_pid")));
                }
                out.add(obj("id", n(c, "id"), "name", str(c, "name"), "project_list", projects));
            }
            return ok(out);
        });
        route("my_info/like_project", STUDENT, r -> {
            JsonObject p = project(r.i("like_pid"));
            if (p == null) return fail(1, "项目不存在");
            if (n(p, "crm_pid") == 0) return fail(1, "该项目暂未开放，请选择其他项目");
            r.user.addProperty("like_pid", n(p, "id"));
            return ok(null);
        });
        route("student_info/set_base_info", STUDENT, r -> {
            if (r.p.has("name") && r.s("name").isEmpty()) return fail(1, "昵称不能为空");
            if (!r.s("email").isEmpty() && !r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(1, "邮箱格式不正确");
            if (r.p.has("name")) r.user.addProperty("name", r.s("name"));
            if (r.p.has("email")) r.user.addProperty("email", r.s("email"));
            if (!r.s("avatar").isEmpty()) r.user.addProperty("avatar", localFile(r.s("avatar")));
            return ok(null);
        });
        route("public/upload_qiniu", STUDENT, r -> {
            if (r.file == null || r.file.length == 0) return fail(1, "请选择要上传的文件");
            String path = "/files/up/" + (UPLOADS.size() + 1) + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            UPLOADS.put(path, r.file);
            return ok(path);
        });
        route("basic_set/info", STUDENT, r -> ok(list("settings")));
        route("basic_set/android_version", OPEN, r -> ok(db.get("app_version")));
    }

    static JsonObject sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        boolean registered = byPhone(phone) != null;
        if (r.i("case") == 0 && !registered) return fail(999, "该账号未注册，请先注册");
        if (r.i("case") == 1 && registered) return fail(999, "该手机号已注册");
        String code = randomDigits(4);
        SMS.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return reply(0, "验证码已发送", "");
    }

    static boolean useCode(String phone, String code) {
        return !code.isEmpty() && SMS.remove(phone, code);
    }

    static String checkPassword(Req r) {
        if (!r.s("pass").equals(r.s("pass1"))) return "两次输入的密码不一致";
        if (!r.s("pass").matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}")) return "请输入6-16位数字+字母组合密码";
        return null;
    }

    static JsonObject register(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        if (byPhone(phone) != null) return fail(2, "该手机号已注册");
        String bad = checkPassword(r);
        if (bad != null) return fail(1, bad);
        if (!useCode(phone, r.s("code"))) return fail(1, "验证码错误或已失效");
        JsonArray students = list("students");
        JsonObject s = obj("stu_id", nextId(students, "stu_id"), "phone", phone, "password", r.s("pass"),
                "name", "学员" + phone.substring(7), "email", "", "avatar", "", "like_pid", project(r.i("pid")) != null ? r.i("pid") : 0, "device_token", "");
        students.add(s);
        return ok(userData(s, newToken(s)));
    }

    static JsonObject wechatLogin(Req r) {
        String code = r.s("code");
        if (code.isEmpty()) return fail(1, "微信授权失败");
        JsonArray users = list("wechat_users");
        JsonObject wx = null;
        for (JsonElement e : users) if (code.equals(str(e.getAsJsonObject(), "code"))) wx = e.getAsJsonObject();
        if (wx == null) {
            String id = Integer.toHexString(code.hashCode());
            wx = obj("code", code, "open_id", "oWx_" + id, "nick_name", "微信用户" + id.substring(0, Math.min(4, id.length())), "stu_id", 0);
            users.add(wx);
        }
        JsonObject s = find(list("students"), "stu_id", n(wx, "stu_id"));
        return ok(wechatData(wx, s));
    }

    /** WxLoginBean data: a student token when the WeChat user is bound to a student, else a WeChat-only token for binding a phone. */
    static JsonObject wechatData(JsonObject wx, JsonObject s) {
        String token = newToken(s != null ? s : wx);
        return obj("token", token,
                "login", obj("student_id", s != null ? n(s, "stu_id") : 0, "wc_open_id", str(wx, "open_id"), "wc_nick_name", str(wx, "nick_name")),
                "user_info", s != null ? userData(s, token) : null);
    }

    static void logout(JsonObject s) {
        TOKENS.values().removeIf(who -> who == s);
    }

    static JsonObject byPhone(String phone) {
        for (JsonElement e : list("students")) if (phone.equals(str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject project(long id) {
        return find(list("projects"), "id", id);
    }

    /** A URL this server handed out becomes its /files/ path again, so it follows the server's address. */
    static String localFile(String url) {
        int i = url.indexOf("/files/");
        return i >= 0 ? url.substring(i) : url;
    }

    /** Classes of the student's paid orders. */
    static JsonArray ownedClasses(JsonObject s) {
        JsonArray r = new JsonArray();
        for (JsonElement o : arr(s, "orders")) {
            if (n(o.getAsJsonObject(), "state") != 1) continue;
            for (JsonElement sub : arr(o.getAsJsonObject(), "subs")) {
                JsonObject c = find(list("classes"), "id", n(sub.getAsJsonObject(), "class_id"));
                if (c != null && !r.contains(c)) r.add(c);
            }
        }
        return r;
    }

    /** CourseProlistBean.DataBean: a project with its subjects and the classes the student owns in it. */
    static JsonObject projectItem(JsonObject p, JsonArray owned) {
        JsonArray subjects = new JsonArray(), classes = new JsonArray();
        for (JsonElement e : arr(p, "subjects")) {
            JsonObject sub = e.getAsJsonObject();
            subjects.add(obj("s_id", n(sub, "s_id"), "s_name", str(sub, "s_name"), "s_pid", n(p, "id")));
        }
        for (JsonElement e : owned) {
            JsonObject c = e.getAsJsonObject();
            if (n(c, "pid") == n(p, "id")) classes.add(obj("class_id", n(c, "id"), "class_name", str(c, "name")));
        }
        String category = "";
        for (JsonElement c : list("categories")) if (contains(arr(c.getAsJsonObject(), "projects"), n(p, "id"))) category = str(c.getAsJsonObject(), "name");
        return obj("id", n(p, "id"), "name", str(p, "name"), "crm_pid", n(p, "crm_pid"), "exam_at", n(p, "exam_at"),
                "categoryName", category, "subject_list", subjects, "class_list", classes);
    }

    /** UserDataBean: token, flags, the user record, liked projects (p_list) and owned projects (pro_list, projList). */
    static JsonObject userData(JsonObject s, String token) {
        JsonArray owned = ownedClasses(s), proList = new JsonArray(), projList = new JsonArray(), pList = new JsonArray(), agree = new JsonArray();
        for (JsonElement e : list("projects")) {
            JsonObject p = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement c : owned) mine |= n(c.getAsJsonObject(), "pid") == n(p, "id");
            if (mine) {
                JsonObject item = projectItem(p, owned);
                proList.add(item);
                projList.add(pick(item, "id", "name", "exam_at", "subject_list"));
            }
        }
        JsonObject liked = project(n(s, "like_pid"));
        if (liked != null) pList.add(obj("id", n(liked, "id"), "name", str(liked, "name"), "num", n(liked, "num"), "crm_id", n(liked, "crm_pid")));
        for (JsonElement e : arr(s, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("contract")) agree.add(obj("type", 1, "agr_id", n(o, "order_id"), "agr_cou", 1, "bill_no", str(o, "order_num")));
        }
        JsonObject user = obj("stu_id", n(s, "stu_id"), "stu_name", str(s, "name"), "stu_phone", str(s, "phone"), "stu_email", str(s, "email"),
                "stu_file", str(s, "avatar"), "stu_address", str(s, "address"), "device_token", str(s, "device_token"));
        return obj("token", token, "is_select", liked != null || owned.size() > 0 ? 2 : 1, "is_stu", owned.size() > 0 ? "1" : "2",
                "is_help", n(s, "helper_id") > 0 ? 1 : 0, "count_order", arr(s, "orders").size(), "like_pid", liked != null ? String.valueOf(n(liked, "id")) : "",
                "user", user, "p_list", pList, "agree_id_app_list", agree, "projList", projList, "pro_list", proList);
    }
}
