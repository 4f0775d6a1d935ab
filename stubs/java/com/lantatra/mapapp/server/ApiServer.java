// Stand-in for the app's server: a small HTTP server on 127.0.0.1 answering the app's form posts
// (.../api//Location/<name>/, routed by the last path segment) with JSON {"code", "msg", "info"}
// computed from the data file /server-data.json (a fresh in-memory copy per start) and from what
// was posted. It also serves the home tab icons at /icons/<file>.png.
package com.lantatra.mapapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    private static final List<String> NAMES = Arrays.asList("getUserInfo", "getGroupList", "cancellBinding",
            "getGroupInfo", "getGroupLocation", "getUserDev", "getMonitoringInfo", "StatusHistory", "addBinding");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final DateTimeFormatter POSTED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private int lastGroupId;

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/server-data.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            for (String k : new String[]{"start_time", "end_time", "last_time"}) {
                String s = str(g, k);
                int sp = s.indexOf(' ');
                g.addProperty(k, LocalDate.now().plusDays(Integer.parseInt(s.substring(0, sp))) + s.substring(sp));
            }
            lastGroupId = Math.max(lastGroupId, Integer.parseInt(str(g, "group_id")));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The loaded data, live: a test may change it before the app asks. */
    public JsonObject getData() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8123).getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 404;
        if (path.startsWith("/icons/")) {
            String file = path.substring(7);
            InputStream in = file.matches("\\w+\\.png") ? ApiServer.class.getResourceAsStream("/icons/" + file) : null;
            if (in != null) {
                try (in) {
                    body = in.readAllBytes();
                }
                status = 200;
                ex.getResponseHeaders().set("Content-Type", "image/png");
            }
        } else {
            String name = "";
            for (String s : path.split("/")) {
                if (!s.isEmpty()) name = s;
            }
            JsonObject answer = answer(name, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (answer != null) {
                body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                status = 200;
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
            }
        }
        return p;
    }

    private JsonObject answer(String name, Map<String, String> p) {
        if (name.equals("login")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "phone").equals(p.get("phone")) && str(u, "password").equals(p.get("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, u);
                    return ok(userInfo(token, u, u.getAsJsonArray("sites").get(0).getAsString()));
                }
            }
            return refuse("账号或密码错误");
        }
        if (!NAMES.contains(name)) return null;
        JsonObject user = tokens.get(p.getOrDefault("token", ""));
        if (user == null) return reply("11", "登录已过期，请重新登录", new JsonObject());
        String siteId = p.getOrDefault("site_id", "");
        if (siteId.isEmpty()) siteId = user.getAsJsonArray("sites").get(0).getAsString();
        if (!user.getAsJsonArray("sites").contains(new JsonPrimitive(siteId))) return refuse("无权访问该站点");
        JsonObject g = find("groups", "group_id", p.get("group_id"));
        if (g != null && !user.getAsJsonArray("sites").contains(g.get("site_id"))) g = null;
        JsonObject info = new JsonObject();
        switch (name) {
            case "getUserInfo":
                return ok(userInfo(p.get("token"), user, siteId));
            case "getGroupList":
                return groupList(siteId, p);
            case "cancellBinding":
                if (g == null) return refuse("分组不存在");
                if (p.getOrDefault("status", "").equals("1")) {
                    g.addProperty("state", "2");
                    g.addProperty("desc", p.getOrDefault("desc", ""));
                } else if (p.getOrDefault("status", "").equals("2")) {
                    data.getAsJsonArray("groups").remove(g);
                } else {
                    return refuse("操作类型错误");
                }
                return ok(info);
            case "getGroupInfo":
                if (g == null) return refuse("分组不存在");
                info.add("group_info", row(g));
                return ok(info);
            case "getGroupLocation":
                if (g == null) return refuse("分组不存在");
                JsonArray list = new JsonArray();
                members(list, "workers", str(g, "person_ids"), 1);
                members(list, "devices", str(g, "dev_ids"), 2);
                info.add("location_list", list);
                return ok(info);
            case "getUserDev":
                info.add("user_list", idNames("workers", siteId));
                info.add("dev_list", idNames("devices", siteId));
                return ok(info);
            case "getMonitoringInfo":
                return monitoring(p);
            case "StatusHistory":
                return history(p);
            default:
                return addBinding(siteId, p);
        }
    }

    private JsonObject userInfo(String token, JsonObject user, String siteId) {
        JsonObject site = find("sites", "id", siteId);
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        u.addProperty("default_site_id", siteId);
        u.addProperty("default_site_name", str(site, "site_name"));
        JsonArray icons = new JsonArray();
        for (JsonElement e : site.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("icon_name", str(t, "icon_name"));
            i.addProperty("icon_tag", str(t, "icon_tag"));
            i.addProperty("icon_url", getBaseUrl() + "/icons/" + str(t, "icon"));
            icons.add(i);
        }
        JsonArray sites = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("sites")) {
            JsonObject s = new JsonObject();
            s.addProperty("id", e.getAsString());
            s.addProperty("site_name", str(find("sites", "id", e.getAsString()), "site_name"));
            s.addProperty("is_default", e.getAsString().equals(siteId) ? "1" : "0");
            sites.add(s);
        }
        JsonObject info = new JsonObject();
        info.add("userInfo", u);
        info.add("icon_list", icons);
        info.add("site_list", sites);
        return info;
    }

    private JsonObject groupList(String siteId, Map<String, String> p) {
        int page = Math.max(1, num(p.get("page"), 1));
        int n = Math.max(1, num(p.get("num"), 20));
        List<JsonObject> hits = new ArrayList<>();
        JsonArray groups = data.getAsJsonArray("groups");
        for (int i = groups.size() - 1; i >= 0; i--) {
            JsonObject g = groups.get(i).getAsJsonObject();
            if (str(g, "site_id").equals(siteId) && str(g, "relation").contains(p.getOrDefault("search", ""))) {
                hits.add(row(g));
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * n; i < Math.min(hits.size(), page * n); i++) rows.add(hits.get(i));
        JsonObject info = new JsonObject();
        info.add("rows", rows);
        return ok(info);
    }

    private JsonObject row(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"group_id", "relation", "person_ids", "dev_ids", "start_time", "end_time",
                "state", "last_time", "desc"}) {
            r.addProperty(k, str(g, k));
        }
        r.addProperty("person_info", names("workers", str(g, "person_ids")));
        r.addProperty("dev_info", names("devices", str(g, "dev_ids")));
        return r;
    }

    private String names(String kind, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject m = find(kind, "id", id.trim());
            if (m != null) names.add(str(m, "name"));
        }
        return String.join(",", names);
    }

    private void members(JsonArray list, String kind, String ids, int type) {
        for (String id : ids.split(",")) {
            JsonObject m = find(kind, "id", id.trim());
            if (m == null) continue;
            JsonObject l = new JsonObject();
            l.addProperty("name", str(m, "name"));
            l.addProperty("type", type);
            for (String k : new String[]{"lat", "lng", "baidu_lat_xz", "baidu_lng_xz"}) {
                l.addProperty(k, m.get(k).getAsDouble());
            }
            list.add(l);
        }
    }

    private JsonArray idNames(String kind, String siteId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "site_id").equals(siteId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(m, "id"));
            o.addProperty("name", str(m, "name"));
            list.add(o);
        }
        return list;
    }

    private JsonObject monitoring(Map<String, String> p) {
        JsonObject station = find("stations", "id", p.get("monitoringId"));
        if (station == null) return refuse("监测点不存在");
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement e : station.getAsJsonArray("readings")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "id"));
            o.addProperty("name", str(r, "name"));
            o.addProperty("value", "");
            o.addProperty("time", "");
            o.addProperty("state", "0");
            for (int d = 0; d > -31; d--) {
                List<Double> v = samples(r, today.plusDays(d));
                if (v.isEmpty()) continue;
                double x = v.get(v.size() - 1);
                o.addProperty("value", fmt(x) + str(r, "unit"));
                o.addProperty("time", String.format(Locale.ROOT, "%s %02d:00", today.plusDays(d), v.size() - 1));
                o.addProperty("state", x > r.get("high").getAsDouble() ? "2" : x < r.get("low").getAsDouble() ? "1" : "0");
                break;
            }
            list.add(o);
        }
        JsonObject info = new JsonObject();
        info.add("list", list);
        return ok(info);
    }

    private JsonObject history(Map<String, String> p) {
        JsonObject station = find("stations", "id", p.get("monitoringId"));
        if (station == null) return refuse("监测点不存在");
        JsonObject r = null;
        for (JsonElement e : station.getAsJsonArray("readings")) {
            if (str(e.getAsJsonObject(), "id").equals(p.get("type"))) r = e.getAsJsonObject();
        }
        if (r == null) return refuse("监测类型不存在");
        LocalDate day;
        try {
            day = LocalDate.parse(p.getOrDefault("datetime", ""));
        } catch (DateTimeParseException e) {
            return refuse("日期格式错误");
        }
        List<Double> v = samples(r, day);
        double high = r.get("high").getAsDouble();
        double low = r.get("low").getAsDouble();
        double sum = 0;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        int maxAt = -1;
        int minAt = -1;
        JsonArray list = new JsonArray();
        for (int h = 0; h < v.size(); h++) {
            double x = v.get(h);
            JsonObject o = new JsonObject();
            o.addProperty("number", String.valueOf(h));
            o.addProperty("avg_val", fmt(x));
            list.add(o);
            sum += x;
            if (x > max) max = x;
            if (x < min) min = x;
            if (x > high && (maxAt < 0 || x > v.get(maxAt))) maxAt = h;
            if (x < low && (minAt < 0 || x < v.get(minAt))) minAt = h;
        }
        JsonObject info = new JsonObject();
        info.add("list", list);
        info.addProperty("unit", str(r, "unit"));
        info.addProperty("avg", v.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", sum / v.size()));
        info.addProperty("max", v.isEmpty() ? "" : fmt(max));
        info.addProperty("min", v.isEmpty() ? "" : fmt(min));
        info.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
        info.addProperty("maxLimit", maxAt < 0 ? "" : fmt(v.get(maxAt)));
        info.addProperty("maxHour", maxAt < 0 ? "" : String.format(Locale.ROOT, "%02d:00", maxAt));
        info.addProperty("minLimit", minAt < 0 ? "" : fmt(v.get(minAt)));
        info.addProperty("minHour", minAt < 0 ? "" : String.format(Locale.ROOT, "%02d:00", minAt));
        return ok(info);
    }

    private JsonObject addBinding(String siteId, Map<String, String> p) {
        for (String k : new String[]{"relation", "person_ids", "dev_ids", "start_time", "end_time", "range", "lat", "lng"}) {
            if (p.getOrDefault(k, "").isEmpty()) return refuse("参数不完整");
        }
        try {
            if (!LocalDateTime.parse(p.get("end_time"), POSTED).isAfter(LocalDateTime.parse(p.get("start_time"), POSTED))) {
                return refuse("结束时间需晚于开始时间");
            }
        } catch (DateTimeParseException e) {
            return refuse("时间格式错误");
        }
        for (String k : new String[]{"person_ids", "dev_ids"}) {
            for (String id : p.get(k).split(",")) {
                JsonObject m = find(k.equals("person_ids") ? "workers" : "devices", "id", id.trim());
                if (m == null || !str(m, "site_id").equals(siteId)) return refuse("人员或设备不存在");
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("group_id", String.valueOf(++lastGroupId));
        g.addProperty("site_id", siteId);
        for (String k : new String[]{"relation", "person_ids", "dev_ids", "start_time", "end_time", "range", "lat", "lng"}) {
            g.addProperty(k, p.get(k));
        }
        g.addProperty("state", "1");
        g.addProperty("last_time", LocalDateTime.now().format(STAMP));
        g.addProperty("desc", "");
        data.getAsJsonArray("groups").add(g);
        return ok(row(g));
    }

    private static List<Double> samples(JsonObject reading, LocalDate day) {
        LocalDate today = LocalDate.now();
        JsonArray a = reading.getAsJsonObject("days").getAsJsonArray(String.valueOf(ChronoUnit.DAYS.between(today, day)));
        int hours = day.equals(today) ? LocalTime.now().getHour() + 1 : 24;
        List<Double> v = new ArrayList<>();
        for (int h = 0; a != null && h < Math.min(hours, a.size()); h++) v.add(a.get(h).getAsDouble());
        return v;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String fmt(double x) {
        return x == Math.rint(x) ? String.valueOf((long) x) : String.valueOf(x);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject ok(JsonObject info) {
        return reply("00", "成功", info);
    }

    private static JsonObject refuse(String msg) {
        return reply("01", msg, new JsonObject());
    }

    private static JsonObject reply(String code, String msg, JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("info", info);
        return o;
    }
}
