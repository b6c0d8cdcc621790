/*
 * Part of the stand-in course backend (stubs/server): the server's state, held in memory. It is
 * loaded from data.json at start and changed by the requests; nothing is written back. Also
 * builds the JSON objects that several endpoints share (course, user, paging).
 */
package stub;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Store {

    static final String HTTP_ROOT = "http://course.coursesite.example";

    final Map<String, Object> data;
    private long seq = 1000;

    Store(Path file) throws Exception {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    String newId(String prefix) {
        return prefix + "-" + (++seq);
    }

    List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    /** The entry of the named list with this _id, or null. */
    Map<String, Object> get(String listName, String id) {
        for (Map<String, Object> m : list(listName)) {
            if (m.get("_id").equals(id)) return m;
        }
        return null;
    }

    /** Like get, but an unknown id answers 404 {"err":404}. */
    Map<String, Object> find(String listName, String id) {
        Map<String, Object> m = get(listName, id);
        if (m == null) throw new StubServer.Fail(404, 404);
        return m;
    }

    static String str(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static long num(Map<String, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? 0 : ((Number) v).longValue();
    }

    static boolean flag(Map<String, ?> m, String k) {
        return Boolean.TRUE.equals(m.get(k));
    }

    // ---- users

    /** The user the request's userId (or the given id) and token name; 45 unknown user, 1 bad token. */
    Map<String, Object> user(String userId, String token) {
        Map<String, Object> u = userId == null ? null : get("users", userId);
        if (u == null) throw new StubServer.Fail(404, 45);
        if (token == null || !((List<Object>) u.get("tokens")).contains(token)) throw new StubServer.Fail(401, 1);
        return u;
    }

    /** The signed-in user when the request names one, else null. */
    Map<String, Object> optionalUser(StubServer.Req r) {
        String id = r.p("userId");
        if (id == null || r.p("token") == null) return null;
        return user(id, r.p("token"));
    }

    /** The user whose phone, email or username (key) is value, or null. */
    Map<String, Object> userByLogin(String key, String value) {
        for (Map<String, Object> u : list("users")) {
            if (value != null && value.equals(u.get(key))) return u;
        }
        return null;
    }

    /** The user holding this token; 1 (token expired) when none does. */
    Map<String, Object> userByToken(String token) {
        for (Map<String, Object> u : list("users")) {
            if (token != null && ((List<Object>) u.get("tokens")).contains(token)) return u;
        }
        throw new StubServer.Fail(401, 1);
    }

    String issueToken(Map<String, Object> u) {
        String token = "tok-" + Long.toHexString(System.nanoTime()) + "-" + (++seq);
        ((List<Object>) u.get("tokens")).add(token);
        return token;
    }

    Map<String, Object> userJson(Map<String, Object> u) {
        Map<String, Object> o = obj("_id", u.get("_id"), "username", u.get("username"));
        o.put("avatarUrl", u.containsKey("avatar") ? str(u, "avatar") : HTTP_ROOT + "/img/avatar/" + u.get("_id") + ".png");
        for (String k : new String[] {"email", "emailV", "phone", "phoneV", "gender", "intro", "job", "region", "age"}) {
            if (u.get(k) != null) o.put(k, u.get(k));
        }
        o.put("hasPassword", u.get("password") != null);
        return o;
    }

    Map<String, Object> enrolment(Map<String, Object> u, String courseId) {
        if (u == null) return null;
        for (Map<String, Object> e : (List<Map<String, Object>>) u.get("courses")) {
            if (e.get("courseId").equals(courseId)) return e;
        }
        return null;
    }

    void enrol(Map<String, Object> u, Map<String, Object> course) {
        if (enrolment(u, str(course, "_id")) != null) return;
        ((List<Object>) u.get("courses")).add(obj("courseId", course.get("_id"), "enrollTime", System.currentTimeMillis(), "hidden", false));
        course.put("enrollNum", num(course, "enrollNum") + 1);
    }

    // ---- catalogue

    List<Map<String, Object>> lectures(Map<String, Object> course) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) course.get("sections")) {
            all.addAll((List<Map<String, Object>>) s.get("lectures"));
        }
        return all;
    }

    /** The course and lecture holding this lecture id (or video id when byVideo), or null. */
    Object[] lecture(String id, boolean byVideo) {
        for (Map<String, Object> c : list("courses")) {
            for (Map<String, Object> l : lectures(c)) {
                if (id.equals(l.get(byVideo ? "videoId" : "_id"))) return new Object[] {c, l};
            }
        }
        return null;
    }

    boolean inCategory(Map<String, Object> course, String categoryId) {
        String c = str(course, "category");
        while (c != null) {
            if (c.equals(categoryId)) return true;
            Map<String, Object> cat = get("categories", c);
            c = cat == null ? null : str(cat, "parent");
        }
        return false;
    }

    double progress(Map<String, Object> u, Map<String, Object> course) {
        if (u == null) return 0;
        Map<String, Object> done = (Map<String, Object>) u.get("progress");
        List<Map<String, Object>> ls = lectures(course);
        double sum = 0;
        for (Map<String, Object> l : ls) {
            Object s = done.get(l.get("_id"));
            sum += s == null ? 0 : Math.min(1, ((Number) s).doubleValue());
        }
        return ls.isEmpty() ? 0 : sum / ls.size();
    }

    /** Average of the course's reviews, or the start rating when it has none. */
    double rate(Map<String, Object> course) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> r : list("reviews")) {
            if (r.get("courseId").equals(course.get("_id"))) {
                sum += ((Number) r.get("rate")).doubleValue();
                n++;
            }
        }
        return n == 0 ? ((Number) course.get("rate")).doubleValue() : Math.round(sum / n * 10) / 10.0;
    }

    /** The course object the course lists and pages read (CourseDao.parseCourse and its kin). */
    Map<String, Object> courseJson(Map<String, Object> c, Map<String, Object> u) {
        String id = str(c, "_id");
        Map<String, Object> p = find("providers", str(c, "providerId"));
        long length = 0;
        for (Map<String, Object> l : lectures(c)) length += num(l, "length");
        Map<String, Object> e = enrolment(u, id);
        Map<String, Object> o = obj("_id", id, "title", c.get("title"), "price", c.get("price"), "rate", rate(c),
                "enrollNum", c.get("enrollNum"), "details", c.get("details"), "overview", c.get("overview"),
                "iconUrl", HTTP_ROOT + "/img/icon/" + id + ".png", "bgUrl", HTTP_ROOT + "/img/cover/" + id + ".png",
                "providerId", p.get("_id"), "providerName", p.get("name"), "length", length,
                "totalLectures", lectures(c).size(), "enrolled", e != null, "hidden", e != null && flag(e, "hidden"));
        if (c.containsKey("listPrice")) o.put("listPrice", c.get("listPrice"));
        if (c.containsKey("videoId")) o.put("videoId", c.get("videoId"));
        if (c.containsKey("marks")) o.put("marks", c.get("marks"));
        if (u != null) o.put("progress", progress(u, c));
        if (e != null) o.put("enrollTime", e.get("enrollTime"));
        return o;
    }

    Map<String, Object> providerJson(Map<String, Object> p) {
        return obj("_id", p.get("_id"), "name", p.get("name"), "pType", p.get("pType"), "intro", p.get("intro"),
                "details", p.get("details"), "avatarUrl", HTTP_ROOT + "/img/provider/" + p.get("_id") + ".png");
    }

    /** Items [start, end) of the list; absent bounds mean the whole list. */
    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int start = Math.max(0, r.intP("start", 0));
        int end = Math.min(all.size(), r.intP("end", all.size()));
        return start >= end ? new ArrayList<>() : new ArrayList<>(all.subList(start, end));
    }
}
