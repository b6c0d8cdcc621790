/*
 * Part of the stand-in course backend (stubs/server): what users write. Course reviews (comment
 * lists with the rating summary, posting one review per enrolled user) and discussions on courses
 * and lectures with their comments, replies, applause and deletion.
 */
package stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Social {

    private final Store store;

    Social(Store store) {
        this.store = store;
    }

    Object answer(StubServer.Req r) {
        String s = r.seg(1);
        if ("course".equals(s) && "comment".equals(r.seg(3)) && r.seg(4) == null) {
            return reviews(r, store.find("courses", r.seg(2)));
        }
        if (("course".equals(s) || "lecture".equals(s)) && "discussion".equals(r.seg(3)) && r.seg(4) == null) {
            if ("course".equals(s)) store.find("courses", r.seg(2));
            else if (store.lecture(r.seg(2), false) == null) throw new StubServer.Fail(404, 404);
            return discussions(r, s + "Id", r.seg(2));
        }
        if ("discussion".equals(s) || "discussionComment".equals(s)) {
            String id = r.seg(2);
            if (id == null) throw new StubServer.Fail(404, 404);
            String what = r.seg(3);
            if (what == null && "DELETE".equals(r.method)) return delete(id, store.userByToken(r.p("token")));
            Map<String, Object> target = store.get("discussions", id);
            if (target == null) target = store.find("discussionComments", id);
            if (what == null) return discussionJson(target, store.optionalUser(r));
            if ("comment".equals(what) && r.seg(4) == null) return comments(r, target);
            if ("applauders".equals(what)) return applaud(r, target);
        }
        throw new StubServer.Fail(404, 404);
    }

    /** GET: page of reviews, newest first, with rate, commentNum and (for userId) commented/enrolled. POST: add one. */
    private Object reviews(StubServer.Req r, Map<String, Object> c) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> rv : store.list("reviews")) {
            if (rv.get("courseId").equals(c.get("_id"))) all.add(0, rv);
        }
        String userId = r.p("userId");
        boolean commented = false;
        for (Map<String, Object> rv : all) commented |= rv.get("userId").equals(userId);
        if ("POST".equals(r.method)) {
            Map<String, Object> u = store.user(userId, r.p("token"));
            if (store.enrolment(u, Store.str(c, "_id")) == null) throw new StubServer.Fail(403, 403);
            if (commented) throw new StubServer.Fail(409, 409);
            double rate = Double.parseDouble(r.need("rate"));
            if (rate < 0 || rate > 5) throw new StubServer.Fail(400, 400);
            Map<String, Object> rv = Store.obj("_id", store.newId("r"), "courseId", c.get("_id"), "userId", userId,
                    "content", r.need("content"), "rate", rate, "time", System.currentTimeMillis());
            store.list("reviews").add(rv);
            return Store.obj("_id", rv.get("_id"));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rv : Store.page(all, r)) {
            Map<String, Object> author = store.find("users", Store.str(rv, "userId"));
            out.add(Store.obj("_id", rv.get("_id"), "content", rv.get("content"), "rate", rv.get("rate"), "time", rv.get("time"),
                    "userId", rv.get("userId"), "username", author.get("username"), "avatarUrl", store.userJson(author).get("avatarUrl")));
        }
        Map<String, Object> o = Store.obj("comments", out, "rate", store.rate(c), "commentNum", all.size());
        if (userId != null) {
            o.put("commented", commented);
            o.put("enrolled", store.enrolment(store.get("users", userId), Store.str(c, "_id")) != null);
        }
        return o;
    }

    /** course/{id}/discussion or lecture/{id}/discussion: GET a page (newest first), POST a new one. */
    private Object discussions(StubServer.Req r, String key, String id) {
        if ("POST".equals(r.method)) {
            Map<String, Object> u = store.user(r.p("userId"), r.p("token"));
            Map<String, Object> d = Store.obj("_id", store.newId("d"), "userId", u.get("_id"), "content", r.need("content"),
                    "time", System.currentTimeMillis());
            if ("lectureId".equals(key)) {
                Object[] found = store.lecture(id, false);
                d.put("courseId", ((Map<?, ?>) found[0]).get("_id"));
                d.put("lectureId", id);
            } else {
                d.put("courseId", id);
            }
            store.list("discussions").add(d);
            return discussionJson(d, u);
        }
        Map<String, Object> u = store.optionalUser(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> d : store.list("discussions")) {
            if (id.equals(d.get(key))) all.add(0, d);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : Store.page(all, r)) out.add(discussionJson(d, u));
        return Store.obj("discussions", out);
    }

    /** A discussion, or a discussion comment when the map is one (it has a discussionId). */
    private Map<String, Object> discussionJson(Map<String, Object> d, Map<String, Object> viewer) {
        Map<String, Object> author = store.find("users", Store.str(d, "userId"));
        Map<String, Object> o = Store.obj("_id", d.get("_id"), "content", d.get("content"), "time", d.get("time"),
                "userId", author.get("_id"), "username", author.get("username"), "avatarUrl", store.userJson(author).get("avatarUrl"));
        int applause = 0;
        boolean mine = false;
        for (Map<String, Object> a : store.list("applauses")) {
            if (a.get("targetId").equals(d.get("_id"))) {
                applause++;
                mine |= viewer != null && viewer.get("_id").equals(a.get("userId"));
            }
        }
        o.put("applauderNum", applause);
        o.put("applauded", mine);
        if (d.containsKey("discussionId")) {
            if (d.get("replyTo") != null) {
                Map<String, Object> to = store.find("users", Store.str(d, "replyTo"));
                o.put("replyTo", Store.obj("_id", to.get("_id"), "username", to.get("username")));
            }
            return o;
        }
        int comments = 0;
        for (Map<String, Object> c : store.list("discussionComments")) {
            if (c.get("discussionId").equals(d.get("_id"))) comments++;
        }
        o.put("commentNum", comments);
        o.put("courseId", d.get("courseId"));
        if (d.get("lectureId") != null) {
            Object[] found = store.lecture(Store.str(d, "lectureId"), false);
            o.put("lectureId", d.get("lectureId"));
            o.put("lectureNo", store.lectures((Map<String, Object>) found[0]).indexOf(found[1]));
        }
        return o;
    }

    /** discussion/{id}/comment: GET a page (oldest first), POST a comment (replyTo = a user or a comment id). */
    private Object comments(StubServer.Req r, Map<String, Object> d) {
        if (!store.list("discussions").contains(d)) throw new StubServer.Fail(404, 404);
        if ("POST".equals(r.method)) {
            Map<String, Object> u = store.user(r.p("userId"), r.p("token"));
            String replyTo = r.p("replyTo");
            if (replyTo != null && store.get("users", replyTo) == null) {
                replyTo = Store.str(store.find("discussionComments", replyTo), "userId");
            }
            Map<String, Object> c = Store.obj("_id", store.newId("dc"), "discussionId", d.get("_id"), "userId", u.get("_id"),
                    "content", r.need("content"), "time", System.currentTimeMillis(), "replyTo", replyTo);
            store.list("discussionComments").add(c);
            return discussionJson(c, u);
        }
        Map<String, Object> u = store.optionalUser(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : store.list("discussionComments")) {
            if (c.get("discussionId").equals(d.get("_id"))) all.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(all, r)) out.add(discussionJson(c, u));
        return Store.obj("discussionComments", out);
    }

    /** {id}/applauders: POST adds the user's applause, DELETE {id}/applauders/{userId} takes it back. */
    private Object applaud(StubServer.Req r, Map<String, Object> target) {
        boolean remove = "DELETE".equals(r.method);
        Map<String, Object> u = store.user(remove ? r.seg(4) : r.p("userId"), r.p("token"));
        Map<String, Object> mine = null;
        for (Iterator<Map<String, Object>> it = store.list("applauses").iterator(); it.hasNext();) {
            Map<String, Object> a = it.next();
            if (a.get("targetId").equals(target.get("_id")) && a.get("userId").equals(u.get("_id"))) {
                mine = a;
                if (remove) it.remove();
            }
        }
        if (!remove && mine == null) {
            mine = Store.obj("_id", store.newId("ap"), "targetId", target.get("_id"), "userId", u.get("_id"));
            store.list("applauses").add(mine);
        }
        Map<String, Object> o = discussionJson(target, u);
        if (!remove) o.put("applaudId", mine.get("_id"));
        return o;
    }

    /** DELETE {D|DC}/{id}?token: a discussion or comment by its author, or an applause by its giver. */
    private Object delete(String id, Map<String, Object> u) {
        for (String list : new String[] {"discussions", "discussionComments", "applauses"}) {
            Map<String, Object> m = store.get(list, id);
            if (m == null) continue;
            if (!u.get("_id").equals(m.get("userId"))) throw new StubServer.Fail(403, 403);
            store.list(list).remove(m);
            if ("discussions".equals(list)) {
                store.list("discussionComments").removeIf(c -> id.equals(c.get("discussionId")));
            }
            store.list("applauses").removeIf(a -> id.equals(a.get("targetId")));
            return Store.obj("_id", id, "deleted", true);
        }
        throw new StubServer.Fail(404, 404);
    }
}
