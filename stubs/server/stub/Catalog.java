/*
 * Part of the stand-in course backend (stubs/server): the catalogue. Categories and their course
 * lists and banners, course search, providers, course pages, sections and lectures, video URLs,
 * and the lecture progress the app posts or that watching a lecture online records.
 */
package stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Catalog {

    private final Store store;

    Catalog(Store store) {
        this.store = store;
    }

    Object answer(StubServer.Req r) {
        String s = r.seg(1);
        switch (s) {
            case "course":
                if (r.seg(2) == null) return courses(search(r.p("key")), r);
                Map<String, Object> course = store.find("courses", r.seg(2));
                if (r.seg(3) == null) return detail(course, store.optionalUser(r));
                if ("sections".equals(r.seg(3)) && r.seg(4) == null) return sections(course, store.optionalUser(r));
                break;
            case "lecture":
                return lecture(r);
            case "video":
                if ("url".equals(r.seg(2))) return videoUrl(r);
                break;
            case "progress":
                if ("lecture".equals(r.seg(3))) return progress(r);
                break;
            case "provider":
                Map<String, Object> p = store.find("providers", r.seg(2));
                if (r.seg(3) == null) return store.providerJson(p);
                if ("courses".equals(r.seg(3))) {
                    List<Map<String, Object>> of = new ArrayList<>();
                    for (Map<String, Object> c : store.list("courses")) {
                        if (c.get("providerId").equals(p.get("_id"))) of.add(c);
                    }
                    return courses(of, r);
                }
                break;
            default:
                return category(r, "category".equals(s) ? 2 : 1);
        }
        throw new StubServer.Fail(404, 404);
    }

    /** {category}/subcategories (root when no id), {category}/{id}/subcategories|courses|advs. */
    private Object category(StubServer.Req r, int at) {
        String id = r.seg(at);
        String what = r.seg(at + 1);
        if ("subcategories".equals(id) && what == null) {
            id = Store.str(store.data, "rootCategory");
            what = "subcategories";
        }
        Map<String, Object> cat = store.find("categories", id);
        if (what == null) return categoryJson(cat);
        if (r.seg(at + 2) != null) throw new StubServer.Fail(404, 404);
        switch (what) {
            case "subcategories": {
                List<Object> subs = new ArrayList<>();
                for (Map<String, Object> c : store.list("categories")) {
                    if (id.equals(c.get("parent"))) subs.add(categoryJson(c));
                }
                return Store.obj("categories", subs);
            }
            case "courses": {
                List<Map<String, Object>> in = new ArrayList<>();
                for (Map<String, Object> c : store.list("courses")) {
                    if (store.inCategory(c, id) && (!"1".equals(r.p("freeCourse")) || Store.num(c, "price") == 0)) in.add(c);
                }
                String sort = r.p("sort");
                if ("rate".equals(sort)) in.sort(Comparator.comparingDouble(c -> -store.rate(c)));
                if ("enrollNum".equals(sort)) in.sort(Comparator.comparingLong(c -> -Store.num(c, "enrollNum")));
                if ("price".equals(sort)) in.sort(Comparator.comparingLong(c -> Store.num(c, "price")));
                return courses(in, r);
            }
            case "advs": {
                Map<String, Object> u = store.optionalUser(r);
                List<Object> advs = new ArrayList<>();
                for (Map<String, Object> c : store.list("courses")) {
                    if (Store.flag(c, "adv") && store.inCategory(c, id)) advs.add(store.courseJson(c, u));
                }
                return Store.obj("advs", advs);
            }
            default:
                throw new StubServer.Fail(404, 404);
        }
    }

    private Map<String, Object> categoryJson(Map<String, Object> c) {
        return Store.obj("_id", c.get("_id"), "name", c.get("name"), "iconUrl", Store.HTTP_ROOT + "/img/category/" + c.get("_id") + ".png");
    }

    private Object courses(List<Map<String, Object>> all, StubServer.Req r) {
        Map<String, Object> u = store.optionalUser(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(all, r)) out.add(store.courseJson(c, u));
        return Store.obj("courses", out, "total", all.size());
    }

    private List<Map<String, Object>> search(String key) {
        List<Map<String, Object>> found = new ArrayList<>();
        // A missing key becomes the empty string, which every course text contains, so a search
        // without a key lists every course.
        String k = key == null ? "" : key.toLowerCase();
        for (Map<String, Object> c : store.list("courses")) {
            // The match is a plain lowercase substring test on title, details and overview joined
            // by spaces, so a key that spans the gap between two fields can also match.
            String text = (c.get("title") + " " + c.get("details") + " " + c.get("overview")).toLowerCase();
            if (text.contains(k)) found.add(c);
        }
        return found;
    }

    /** The course page: the list object plus provider, relative courses and the detail texts. */
    private Object detail(Map<String, Object> c, Map<String, Object> u) {
        Map<String, Object> o = store.courseJson(c, u);
        o.put("provider", store.providerJson(store.find("providers", Store.str(c, "providerId"))));
        for (String k : new String[] {"goal", "level", "preparation", "listener"}) {
            if (c.containsKey(k)) o.put(k, c.get(k));
        }
        List<Object> relative = new ArrayList<>();
        String parent = Store.str(store.find("categories", Store.str(c, "category")), "parent");
        for (Map<String, Object> other : store.list("courses")) {
            if (other != c && (store.inCategory(other, Store.str(c, "category")) || parent != null
                    && !parent.equals(store.data.get("rootCategory")) && store.inCategory(other, parent))) {
                relative.add(store.courseJson(other, u));
            }
        }
        o.put("relativeCourses", relative);
        return o;
    }

    private Object sections(Map<String, Object> c, Map<String, Object> u) {
        Map<String, Object> done = u == null ? null : (Map<String, Object>) u.get("progress");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) c.get("sections")) {
            List<Object> ls = new ArrayList<>();
            for (Map<String, Object> l : (List<Map<String, Object>>) s.get("lectures")) {
                Map<String, Object> o = Store.obj("_id", l.get("_id"), "title", l.get("title"), "rType", l.get("rType"),
                        "size", l.get("size"), "length", l.get("length"), "preview", Store.flag(l, "preview"));
                if (l.containsKey("videoId")) o.put("videoId", l.get("videoId"));
                if ("article".equals(l.get("rType"))) o.put("url", Store.HTTP_ROOT + "/article/" + l.get("_id"));
                if (done != null && done.containsKey(l.get("_id"))) o.put("status", done.get(l.get("_id")));
                ls.add(o);
            }
            out.add(Store.obj("_id", s.get("_id"), "title", s.get("title"), "lectures", ls));
        }
        return Store.obj("sections", out);
    }

    private Object lecture(StubServer.Req r) {
        Object[] found = r.seg(2) == null ? null : store.lecture(r.seg(2), false);
        if (found == null) throw new StubServer.Fail(404, 404);
        Map<String, Object> c = (Map<String, Object>) found[0];
        Map<String, Object> l = (Map<String, Object>) found[1];
        if ("articleUrl".equals(r.seg(3))) return Store.obj("url", Store.HTTP_ROOT + "/article/" + l.get("_id"));
        if (r.seg(3) != null) throw new StubServer.Fail(404, 404);
        Map<String, Object> o = Store.obj("_id", l.get("_id"), "courseId", c.get("_id"), "title", l.get("title"),
                "lectureNo", store.lectures(c).indexOf(l), "rType", l.get("rType"), "videoId", l.containsKey("videoId") ? l.get("videoId") : "");
        Map<String, Object> u = store.optionalUser(r);
        if (u != null && ((Map<String, Object>) u.get("progress")).containsKey(l.get("_id"))) {
            o.put("status", ((Map<String, Object>) u.get("progress")).get(l.get("_id")));
        }
        return o;
    }

    /**
     * Video addresses for a lecture's (or a course's intro) video id. Served for preview lectures,
     * intro videos, free courses and courses the user is enrolled in; else 403 {"err":403}. A signed
     * request from a signed-in user records the lecture as studied.
     */
    private Object videoUrl(StubServer.Req r) {
        String videoId = r.need("videoId");
        Map<String, Object> u = store.optionalUser(r);
        Object[] found = store.lecture(videoId, true);
        boolean intro = false;
        for (Map<String, Object> c : store.list("courses")) intro |= videoId.equals(c.get("videoId"));
        if (found == null && !intro) throw new StubServer.Fail(404, 404);
        if (found != null) {
            Map<String, Object> c = (Map<String, Object>) found[0];
            boolean open = Store.flag((Map<String, Object>) found[1], "preview") || Store.num(c, "price") == 0
                    || store.enrolment(u, Store.str(c, "_id")) != null;
            if (!open) throw new StubServer.Fail(403, 403);
            // a signed request (the app's online player) studies the lecture, as an uploaded status 1 would
            if (u != null && r.p("sign") != null) {
                Map<String, Object> done = (Map<String, Object>) u.get("progress");
                String id = Store.str((Map<String, Object>) found[1], "_id");
                if (done.get(id) == null || ((Number) done.get(id)).doubleValue() < 1) done.put(id, 1.0);
            }
        }
        String base = Store.HTTP_ROOT + "/media/" + videoId + "/";
        // stat is always 0 here, and every quality address is built only from the video id, with
        // no token or expiry in it.
        return Store.obj("stat", 0,
                "url", Store.obj("quality_10", base + "10.mp4", "quality_20", base + "20.mp4", "quality_30", base + "30.mp4"),
                "standard", base + "10.mp4", "high", base + "20.mp4", "super", base + "30.mp4");
    }

    /** POST progress/{userId}/lecture: progressList=[{lectureId,status,force}]; a higher status wins unless force. */
    private Object progress(StubServer.Req r) {
        Map<String, Object> u = store.user(r.seg(2), r.p("token"));
        Object list;
        try {
            list = Json.parse(r.need("progressList"));
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fail(400, 400);
        }
        Map<String, Object> done = (Map<String, Object>) u.get("progress");
        int n = 0;
        for (Object o : (List<Object>) list) {
            Map<String, Object> p = (Map<String, Object>) o;
            String id = Store.str(p, "lectureId");
            if (id == null || store.lecture(id, false) == null) throw new StubServer.Fail(404, 404);
            double status = p.get("status") == null ? 0 : ((Number) p.get("status")).doubleValue();
            Object old = done.get(id);
            boolean force = Boolean.TRUE.equals(p.get("force")) || p.get("force") instanceof Number && ((Number) p.get("force")).intValue() != 0;
            // With force set, the posted status replaces the stored one even when it is lower.
            // Otherwise an equal status leaves the entry as it is, yet n still counts it, so
            // "updated" is the number of items sent rather than the number changed.
            if (force || old == null || ((Number) old).doubleValue() < status) done.put(id, status);
            n++;
        }
        return Store.obj("updated", n);
    }
}
