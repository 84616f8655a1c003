// Stand-in for the app's backend (which can't be had): the wallet calls (account, flow, recharge orders, coupons).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.PAGE_SIZE;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pages;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

public class WalletCalls implements StubServer.Calls {

    private Store store;
    /** Recharge orders by orderNo: {phone, fen, channel}. */
    private final Map<String, JsonObject> orders = new HashMap<>();

    @Override
    public void register(StubServer server) {
        store = server.store();
        server.onMember("queryAccountTwo", this::queryAccount);
        server.onMember("querRevenue", this::querRevenue);
        server.onMember("aliPayTwo", this::aliPay);
        server.onMember("unifiedOrderTwo", this::unifiedOrder);
        server.onMember("queryRechargeAudit", this::queryRechargeAudit);
        server.on("couponList", this::couponList);
    }

    private JsonObject queryAccount(JsonObject req, Store.Member m) {
        JsonObject o = reply(0);
        o.addProperty("accblance", String.valueOf(m.balance + m.reward));
        o.addProperty("cashBlance", String.valueOf(m.balance));
        o.addProperty("rewardBlance", String.valueOf(m.reward));
        JsonObject account = new JsonObject();
        account.addProperty("type", "ShouJiHao");
        account.addProperty("accountId", m.phone);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        o.add("accounts", accounts);
        return o;
    }

    /** Newest first, PAGE_SIZE a page; lastBalance answers the balance after the page's oldest entry. */
    private JsonObject querRevenue(JsonObject req, Store.Member m) {
        if (!m.phone.equals(str(req, "accountId"))) return fail(1, "账户不存在");
        int page = Math.max(1, req.get("page").getAsInt());
        List<JsonObject> newest = new ArrayList<>(m.flow);
        Collections.reverse(newest);
        JsonArray list = new JsonArray();
        String lastBalance = str(req, "lastBalance");
        for (JsonObject e : page(newest, page, PAGE_SIZE)) {
            list.add(e);
            lastBalance = e.get("balance").getAsString();
        }
        JsonObject o = reply(0);
        o.addProperty("maxtotel", pages(newest.size(), PAGE_SIZE));
        o.add("revenuelist", list);
        o.addProperty("lastBalance", lastBalance);
        return o;
    }

    /** A new unpaid order of the member; null when the amount is under one fen. */
    private String newOrder(Store.Member m, double fen, String channel) {
        if (Math.round(fen) < 1) return null;
        String orderNo = "CZ" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject order = new JsonObject();
        order.addProperty("phone", m.phone);
        order.addProperty("fen", Math.round(fen));
        order.addProperty("channel", channel);
        orders.put(orderNo, order);
        return orderNo;
    }

    private JsonObject aliPay(JsonObject req, Store.Member m) {
        String orderNo = newOrder(m, req.get("price").getAsDouble(), "alipay");
        if (orderNo == null) return fail(1, "金额有误");
        JsonObject o = reply(0);
        o.addProperty("orderNo", orderNo);
        o.addProperty("signOrderStr", "out_trade_no=" + orderNo + "&total_amount="
                + orders.get(orderNo).get("fen").getAsLong() / 100.0 + "&subject=充值");
        return o;
    }

    private JsonObject unifiedOrder(JsonObject req, Store.Member m) {
        String orderNo = newOrder(m, req.get("totalFee").getAsDouble(), "wechat");
        if (orderNo == null) return fail(1, "金额有误");
        JsonObject o = reply(0);
        o.addProperty("orderNo", orderNo);
        o.addProperty("partnerId", str(req, "sellerNo"));
        o.addProperty("prepayId", "wx" + orderNo);
        o.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", Store.md5(orderNo + o.get("nonceStr").getAsString() + o.get("timestamp").getAsString()));
        return o;
    }

    /** The app reports an order the pay SDK did not complete; only the member's own orders are known. */
    private JsonObject queryRechargeAudit(JsonObject req, Store.Member m) {
        JsonObject order = orders.get(str(req, "orderNo"));
        if (order == null || !m.phone.equals(order.get("phone").getAsString())) return fail(1, "订单不存在");
        return reply(0);
    }

    /** A coupon's status, 3 (已失效) once a usable one is past its expireTime. */
    static int status(JsonObject coupon) {
        int s = coupon.get("status").getAsInt();
        return s == 1 && coupon.get("expireTime").getAsLong() < System.currentTimeMillis() ? 3 : s;
    }

    /** status 1 gives the usable coupons; 3 (the 无效券 page) gives used and expired ones, grouped by status. */
    private JsonObject couponList(JsonObject req) {
        Store.Member m = store.byToken(str(req, "token"));
        if (m == null) return fail(40102, "登录已失效,请重新登录");
        int status = req.get("status").getAsInt();
        JsonObject groups = new JsonObject();
        for (JsonObject c : m.coupons) {
            int s = status(c);
            if (s == status || (status == 3 && s == 2)) {
                if (!groups.has("" + s)) groups.add("" + s, new JsonArray());
                JsonObject shown = c.deepCopy();
                shown.addProperty("status", s);
                groups.getAsJsonArray("" + s).add(shown);
            }
        }
        JsonObject o = reply(0);
        o.add("couponDtos", groups);
        return o;
    }
}
