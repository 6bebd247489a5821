// Stand-in for the app's backend: a loopback HTTP server answering the app's API paths from stubs/data/backend.json, kept in memory.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes by path only (the host is ignored, a leading stu-center/ is dropped), takes GET and POST alike and merges
 * query, form, multipart and JSON parameters. Replies are {"code":int,"msg":..,"data":..}; a route that needs the
 * Authorization token answers -5 without a known one. Strings starting with /files/ go out as absolute URLs built
 * from the request's Host header. Data file: system property zhixin.backend.data, else stubs/data/backend.json.
 */
public class BackendServer {
    interface Handler { Object handle(Req r) throws Exception; }

    static final int OPEN = 0, STUDENT = 1, WECHAT = 2;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, Object[]> ROUTES = new HashMap<>();
    /** HTML pages by exact path (the host is ignored); the handler returns the page's text. */
    static final Map<String, Handler> PAGES = new HashMap<>();
    static final Map<String, JsonObject> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    static final Random RANDOM = new Random();
    static JsonObject db;
    static HttpServer server;

    static {
        AccountApi.routes();
        HomeApi.routes();
        StudyApi.routes();
        QuestionApi.routes();
        LiveApi.routes();
        MineApi.routes();
        PageApi.routes();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    /** Starts a fresh server (state reloaded from the data file), stopping any earlier one; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) server.stop(0);
        String file = System.getProperty("zhixin.backend.data", "stubs/data/backend.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        relativeTimes(db);
        TOKENS.clear();
        SMS.clear();
        UPLOADS.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** The SMS code last sent to this phone and not used yet, or null. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    static void route(String path, int auth, Handler handler) {
        ROUTES.put(path, new Object[]{auth, handler});
    }

    static synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                out = UPLOADS.containsKey(path) ? UPLOADS.get(path) : generate(path);
                type = contentType(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (PAGES.containsKey(path)) {
                out = String.valueOf(PAGES.get(path).handle(r)).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                Object[] route = ROUTES.get(path.replaceFirst("^/(stu-center/)?", ""));
                Object reply;
                if (route == null) {
                    status = 404;
                    reply = fail(404, "no such api: " + path);
                } else if ((int) route[0] == STUDENT && r.user == null || (int) route[0] == WECHAT && r.wx == null) {
                    reply = fail(-5, "登录已失效，请重新登录");
                } else {
                    reply = ((Handler) route[1]).handle(r);
                }
                String json = GSON.toJson(reply).replace("\"/files/", "\"" + r.base + "/files/").replace(",/files/", "," + r.base + "/files/");
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: merged parameters, headers, the uploaded file, and who the Authorization token belongs to. */
    static class Req {
        final JsonObject p = new JsonObject();
        final String base;
        String token, fileName;
        byte[] file;
        JsonObject user, wx;

        Req(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("multipart/")) {
                multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (ct.contains("json") || body.length > 0 && (body[0] == '{')) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
            token = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null) token = s("Authorization");
            JsonObject who = TOKENS.get(token);
            if (who != null && who.has("open_id")) wx = who;
            else user = who;
        }

        void form(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2, next = indexOf(body, sep, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String heads = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(heads), name = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(heads);
                if (fn.find()) {
                    file = content;
                    fileName = fn.group(1);
                } else if (name.find()) {
                    p.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        /** A parameter as text ("" when absent). */
        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** A parameter as a whole number (0 when absent or not a number). */
        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- replies and JSON helpers ----

    static JsonObject ok(Object data) {
        return reply(0, "ok", data);
    }

    static JsonObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", json(data));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        return GSON.toJsonTree(v);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    /** A copy of these keys of o (absent keys are left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject sub(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static JsonArray list(String key) {
        return arr(db, key);
    }

    static long n(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> test) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    static JsonObject find(JsonArray a, String key, long value) {
        for (JsonElement e : a) if (n(e.getAsJsonObject(), key) == value) return e.getAsJsonObject();
        return null;
    }

    static boolean contains(JsonArray a, long value) {
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == value) return true;
        return false;
    }

    /** Page (1-based) of a list; limit 0 keeps everything. */
    static JsonArray page(JsonArray a, int page, int limit) {
        if (limit <= 0) return a;
        JsonArray r = new JsonArray();
        for (int i = Math.max(page - 1, 0) * limit; i < a.size() && r.size() < limit; i++) r.add(a.get(i));
        return r;
    }

    static long nextId(JsonArray a, String key) {
        long max = 0;
        for (JsonElement e : a) max = Math.max(max, n(e.getAsJsonObject(), key));
        return max + 1;
    }

    static String newToken(JsonObject who) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, who);
        return token;
    }

    static String randomDigits(int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    // ---- time: Unix seconds, local days ----

    static final ZoneId ZONE = ZoneId.systemDefault();

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static LocalDate day(long t) {
        return java.time.Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate();
    }

    static boolean isToday(long t) {
        return day(t).equals(LocalDate.now(ZONE));
    }

    /** Turns every "+N HH:mm" / "-N HH:mm" string of the data into Unix seconds of that day offset and time. */
    static void relativeTimes(JsonElement e) {
        Pattern rel = Pattern.compile("([+-]\\d+) (\\d\\d):(\\d\\d)");
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Matcher m = en.getValue().isJsonPrimitive() ? rel.matcher(en.getValue().getAsString()) : null;
                if (m != null && m.matches()) en.setValue(new JsonPrimitive(relative(m)));
                else relativeTimes(en.getValue());
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Matcher m = a.get(i).isJsonPrimitive() ? rel.matcher(a.get(i).getAsString()) : null;
                if (m != null && m.matches()) a.set(i, new JsonPrimitive(relative(m)));
                else relativeTimes(a.get(i));
            }
        }
    }

    static long relative(Matcher m) {
        LocalDate d = LocalDate.now(ZONE).plusDays(Long.parseLong(m.group(1).replace("+", "")));
        return d.atTime(LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))).atZone(ZONE).toEpochSecond();
    }

    // ---- files handed out: generated small valid files by extension ----

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "mp4": return "video/mp4";
            case "html": return "text/html;charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    static byte[] generate(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String title = name.replaceFirst("\\.[^.]*$", "");
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x3060C0 ^ (title.hashCode() & 0x7F7F7F)));
            g.fillRect(0, 0, 160, 100);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (name.endsWith(".pdf")) return pdf(title);
        if (name.endsWith(".html")) {
            String link = path.startsWith("/files/esign/") ? "<p><a id=\"sign\" href=\"/ca/student/self/sign_done?flow_id=" + title + "\">确认签署</a></p>" : "";
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + link + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nCreated-By: " + title + "\r\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        }
        if (name.endsWith(".mp4")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
            byte[] mvhd = new byte[108];
            byte[] head = {0, 0, 0, 108, 'm', 'v', 'h', 'd'};
            System.arraycopy(head, 0, mvhd, 0, 8);
            mvhd[22] = 0x03; mvhd[23] = (byte) 0xE8;             // timescale 1000
            mvhd[28] = 0x00; mvhd[29] = 0x01;                    // rate 1.0
            mvhd[32] = 0x01;                                     // volume 1.0
            mvhd[45] = 0x01; mvhd[61] = 0x01; mvhd[76] = 0x40;   // unity matrix
            mvhd[107] = 0x01;                                    // next track id
            out.write(new byte[]{0, 0, 0, 116, 'm', 'o', 'o', 'v'});
            out.write(mvhd);
            return out.toByteArray();
        }
        return null;
    }

    /** A one-page PDF showing the title (ASCII only; other characters become '?'). */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
