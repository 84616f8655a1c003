// Stand-in for the app's backend (which can't be had): the home calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

/**
 * Home banners/ads/news and vending machines (seeded from home.json), test-drive and pile-building
 * bookings, and vending orders: paid from the balance at settlement (with points first when asked,
 * one point a fen), then dispensed one unit per state query.
 */
public class HomeCalls implements StubServer.Calls {

    private Store store;
    private JsonObject seed;
    /** Units still to dispense, by billNo. */
    private final Map<String, Integer> dispensing = new HashMap<>();

    @Override
    public void register(StubServer server) {
        store = server.store();
        seed = Store.seed("home.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("machines")) {
            store.machines.add(e.getAsJsonObject().deepCopy());
        }
        server.on("queryDynamicsActivity", this::dynamics);
        server.onMember("reservationDrive", (r, m) -> book("reservationDrive", r, m, "name", "telephone", "subscribeDate", "carType"));
        server.onMember("productDetailList", (r, m) -> products(r));
        server.onMember("productSettlement", this::settle);
        server.onMember("queryProductOrderState", this::orderState);
        server.onMember("reservationConstruction", (r, m) -> book("reservationConstruction", r, m, "name", "telephone", "pileType", "parkingSpace", "powerCarNumber", "parkingAddress"));
    }

    private JsonObject dynamics(JsonObject r) {
        JsonObject o = reply(0);
        for (String key : new String[]{"dynamicsactivityHenghu", "dynamicsactivityGuangGao", "dynamicsactivityNewS"}) {
            o.add(key, seed.getAsJsonArray(key).deepCopy());
        }
        return o;
    }

    /** Keeps the request of a logged-in member when every named field is filled in. */
    private JsonObject book(String tranCode, JsonObject r, Store.Member m, String... required) {
        for (String key : required) {
            String v = str(r, key);
            if (v == null || v.trim().isEmpty()) return fail(1, "缺少" + key);
        }
        JsonObject b = r.deepCopy();
        b.remove("token");
        b.addProperty("tranCode", tranCode);
        b.addProperty("phone", m.phone);
        store.reservations.add(b);
        return reply(0);
    }

    private JsonObject machine(String deviceNo) {
        for (JsonObject m : store.machines) {
            if (m.get("deviceNo").getAsString().equals(deviceNo)) return m;
        }
        return null;
    }

    private JsonObject products(JsonObject r) {
        JsonObject machine = machine(str(r, "deviceNo"));
        if (machine == null) return fail(50208, "无法获取该售货机信息");
        JsonArray list = new JsonArray();
        for (JsonElement e : machine.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("deviceNo", str(machine, "deviceNo"));
            p.addProperty("isSelect", false);
            p.addProperty("number", 0);
            list.add(p);
        }
        JsonObject o = reply(0);
        o.addProperty("deviceNo", str(machine, "deviceNo"));
        o.add("productList", list);
        return o;
    }

    private JsonObject settle(JsonObject r, Store.Member m) {
        JsonObject machine = machine(str(r, "deviceNo"));
        if (machine == null) return fail(50208, "无法获取该售货机信息");
        // one list entry per unit
        Map<Long, Integer> units = new LinkedHashMap<>();
        for (JsonElement e : r.getAsJsonArray("productList")) {
            units.merge(e.getAsJsonObject().get("productId").getAsLong(), 1, Integer::sum);
        }
        if (units.isEmpty()) return fail(50209, "没有商品");
        Map<JsonObject, Integer> bought = new LinkedHashMap<>();
        long total = 0;
        for (Map.Entry<Long, Integer> u : units.entrySet()) {
            JsonObject p = null;
            for (JsonElement e : machine.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("productId").getAsLong() == u.getKey()) p = e.getAsJsonObject();
            }
            if (p == null || p.get("amount").getAsInt() < u.getValue()) return fail(50209, "库存不足");
            bought.put(p, u.getValue());
            total += Long.parseLong(str(p, "price")) * u.getValue();
        }
        boolean integral = r.has("isIntegral") && r.get("isIntegral").getAsBoolean();
        long points = integral ? Math.min(m.integral, total) : 0;
        if (m.balance < total - points) return fail(50702, "余额不足");
        store.book(m, "购物消费", -(total - points));
        m.integral -= points;
        long now = System.currentTimeMillis();
        String billNo = "S" + now + store.productBills.size();
        JsonArray items = new JsonArray();
        int count = 0;
        for (Map.Entry<JsonObject, Integer> b : bought.entrySet()) {
            JsonObject p = b.getKey();
            p.addProperty("amount", p.get("amount").getAsInt() - b.getValue());
            JsonObject item = new JsonObject();
            item.addProperty("orderTime", StubServer.format("yyyy-MM-dd HH:mm:ss", now));
            item.addProperty("price", str(p, "price"));
            item.addProperty("productImg", str(p, "productImg"));
            item.addProperty("productName", str(p, "productName"));
            item.addProperty("amount", String.valueOf(b.getValue()));
            items.add(item);
            count += b.getValue();
        }
        JsonObject station = store.station(str(machine, "stationId"));
        JsonObject bill = new JsonObject();
        bill.addProperty("billNo", billNo);
        bill.addProperty("deviceNo", str(machine, "deviceNo"));
        bill.addProperty("stationName", station == null ? "" : str(station, "name"));
        bill.addProperty("totalMoney", String.valueOf(total));
        bill.addProperty("isIntegral", integral);
        bill.addProperty("usingIntegral", String.valueOf(points));
        bill.addProperty("deductibleBalance", points);
        bill.addProperty("actualBalance", String.valueOf(total - points));
        bill.add("productList", items);
        bill.addProperty("phone", m.phone);
        bill.addProperty("time", now);
        store.productBills.add(bill);
        dispensing.put(billNo, count);
        JsonObject o = reply(0);
        o.addProperty("billNo", billNo);
        return o;
    }

    private JsonObject orderState(JsonObject r, Store.Member m) {
        Integer left = dispensing.get(str(r, "billNo"));
        if (left == null) return fail(50003, "出货失败");
        if (left > 1) {
            dispensing.put(str(r, "billNo"), left - 1);
            return reply(50002);
        }
        dispensing.remove(str(r, "billNo"));
        return reply(0);
    }
}
