/*
 * Part of the stand-in course backend (stubs/server): the payment hosts (course.api.example,
 * amount.api.example, course.shop.example, amount.shop.example) and the UnionPay gateway. Orders
 * for courses and recharges, account balance, balance transfer, Alipay/UnionPay signing and
 * status polls. A third-party payment is paid only when its gateway notifies the server
 * (POST .../api/alipay|unionpay/callback/balance with orderId, which a test or the Alipay stand-in
 * sends) or, for UnionPay, when the payer's LanchPay reaches the gateway (the plugin stand-in
 * posts it); until then the polls answer ack 1 (waiting). ack 2 = paid, 3 = failed. Signatures are
 * not checked.
 */
package stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Payment {

    private final Store store;

    Payment(Store store) {
        this.store = store;
    }

    Object answer(StubServer.Req r) {
        String s = r.seg(1);
        if ("balance".equals(s)) {
            Map<String, Object> u = store.get("users", r.need("userNo"));
            if (u == null) throw new StubServer.Fail(404, 45);
            return Store.obj("account", u.get("balance"));
        }
        if ("order".equals(s) && r.seg(2) == null) return order(r);
        if ("order".equals(s) && "transfer".equals(r.seg(2))) {
            Map<String, Object> o = store.find("orders", r.need("orderId"));
            if ("new".equals(o.get("status"))) pay(o, 0);
            return ack(o);
        }
        if (("alipay".equals(s) || "unionpay".equals(s)) && "sign".equals(r.seg(2))) {
            return Store.obj("sign", Account.md5(r.need("msg") + "&channelId=" + r.p("channelId")));
        }
        if (("alipay".equals(s) || "unionpay".equals(s)) && "order".equals(r.seg(2))) {
            return ack(store.find("orders", r.seg(3)));
        }
        if (("alipay".equals(s) || "unionpay".equals(s)) && "callback".equals(r.seg(2))) {
            Map<String, Object> o = store.find("orders", r.need("orderId"));
            if ("new".equals(o.get("status"))) pay(o, Store.num(o, "notifyFee"));
            return ack(o);
        }
        throw new StubServer.Fail(404, 404);
    }

    /**
     * The UnionPay gateway's order action. A SubmitOrder request is kept on its order (the amount
     * the payer is to pay); a LanchPay request, which the plugin stand-in posts once its payer has
     * paid, pays that order with the amount submitted for it. Answers respCode 0000, or 0001 when
     * a LanchPay names an order whose SubmitOrder never came.
     */
    Object gateway(StubServer.Req r) {
        String in = new String(r.body, StandardCharsets.UTF_8);
        String orderId = element(in, "merchantOrderId");
        String code = "0000";
        if (in.contains("'SubmitOrder.Req'")) {
            store.find("orders", orderId).put("gatewayAmount", Long.parseLong(element(in, "merchantOrderAmt")));
        } else if (in.contains("'LanchPay.Req'")) {
            Map<String, Object> o = store.find("orders", orderId);
            if (o.get("gatewayAmount") == null) {
                code = "0001";
            } else if ("new".equals(o.get("status"))) {
                pay(o, Store.num(o, "gatewayAmount"));
            }
        } else {
            throw new StubServer.Fail(400, 400);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp><respCode>" + code + "</respCode></upomp>";
        return new StubServer.Raw("text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        if (start < 0 || end < start) throw new StubServer.Fail(400, 400);
        return xml.substring(start + name.length() + 2, end);
    }

    /**
     * POST order: oType course (courseId) or recharge. balanceAmount + redEnvelopeAmount + notifyFee
     * must make the course price. An order paid by red envelope alone is paid at once.
     */
    private Object order(StubServer.Req r) {
        Map<String, Object> u = store.user(r.p("userId"), r.p("token"));
        long balance = r.intP("balanceAmount", 0);
        long envelope = r.intP("redEnvelopeAmount", 0);
        long fee = r.intP("notifyFee", r.intP("amount", 0));
        String type = r.need("oType");
        Map<String, Object> o = Store.obj("_id", store.newId("o"), "userId", u.get("_id"), "oType", type,
                "balanceAmount", balance, "redEnvelopeAmount", envelope, "notifyFee", fee,
                "sourceType", r.p("sourceType"), "status", "new");
        if ("course".equals(type)) {
            Map<String, Object> c = store.find("courses", r.need("courseId"));
            if (store.enrolment(u, Store.str(c, "_id")) != null) throw new StubServer.Fail(409, 409);
            if (balance + envelope + fee != Store.num(c, "price") || balance < 0 || envelope < 0 || fee < 0) {
                throw new StubServer.Fail(400, 400);
            }
            o.put("courseId", c.get("_id"));
            o.put("amount", Store.num(c, "price"));
        } else if ("recharge".equals(type)) {
            if (fee <= 0) throw new StubServer.Fail(400, 400);
            o.put("amount", fee);
        } else {
            throw new StubServer.Fail(400, 400);
        }
        if (envelope > envelopeTotal(u)) throw new StubServer.Fail(403, 403);
        store.list("orders").add(o);
        if (balance == 0 && fee == 0 && r.p("sourceType") == null) pay(o, 0);
        return Store.obj("orderId", o.get("_id"), "amount", o.get("amount"), "status", o.get("status"));
    }

    /** Pays the order when the balance and red envelopes cover their parts (plus what a gateway paid). */
    private void pay(Map<String, Object> o, long paidOutside) {
        Map<String, Object> u = store.find("users", Store.str(o, "userId"));
        long balance = Store.num(o, "balanceAmount");
        long envelope = Store.num(o, "redEnvelopeAmount");
        if (paidOutside < Store.num(o, "notifyFee") || Store.num(u, "balance") < balance || envelopeTotal(u) < envelope) {
            o.put("status", "failed");
            return;
        }
        u.put("balance", Store.num(u, "balance") - balance);
        for (Map<String, Object> e : envelopes(u)) {
            long take = Math.min(envelope, Store.num(e, "balance"));
            e.put("balance", Store.num(e, "balance") - take);
            envelope -= take;
        }
        if ("recharge".equals(o.get("oType"))) {
            u.put("balance", Store.num(u, "balance") + Store.num(o, "notifyFee"));
        } else {
            store.enrol(u, store.find("courses", Store.str(o, "courseId")));
        }
        o.put("status", "paid");
        o.put("payTime", System.currentTimeMillis());
    }

    private Object ack(Map<String, Object> o) {
        int ack = "paid".equals(o.get("status")) ? 2 : "failed".equals(o.get("status")) ? 3 : 1;
        return Store.obj("ack", ack, "orderId", o.get("_id"));
    }

    /** The user's unexpired red envelopes with money left, soonest ending first. */
    private List<Map<String, Object>> envelopes(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.list("redEnvelopes")) {
            if (u.get("_id").equals(e.get("userId")) && !Account.expired(e) && Store.num(e, "balance") > 0) out.add(e);
        }
        out.sort((a, b) -> Long.compare(Store.num(a, "endTime"), Store.num(b, "endTime")));
        return out;
    }

    private long envelopeTotal(Map<String, Object> u) {
        long total = 0;
        for (Map<String, Object> e : envelopes(u)) total += Store.num(e, "balance");
        return total;
    }
}
