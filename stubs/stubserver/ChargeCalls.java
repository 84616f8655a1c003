// Stand-in for the app's backend (which can't be had): the charge calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stubserver.StubServer.num;

/**
 * Scan a pile, a gun's details and prices, start, live data, stop, and the rating.
 * A charge runs in the store: energy grows with the time since its start at the pile's power, the
 * car's battery (60 kWh, plugged in at 30 %) fills, and it ends when stopped, when its limit or the
 * member's balance is reached, or when the battery is full. Cost = energy x the station's
 * electricity + service price, debited from the balance when the charge ends.
 */
public class ChargeCalls implements StubServer.Calls {

    /** The car's battery, in Wh, and its state of charge when plugged in. */
    static final double BATTERY_WH = 60000;
    static final double START_SOC = 30;
    /** A finished gun is FREE again this long after its charge ended (the driver has unplugged). */
    static final long UNPLUG_MS = 60000;
    /** Balance (yuan) below which the app suggests a recharge before starting. */
    static final String REMINDING_YUAN = "10";

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        // the member's calls bring the charges up to date first
        server.onMember("queryGunListIsFree", false, (r, m) -> gunList(update(store), r));
        server.onMember("queryGunDatil", false, (r, m) -> gunDetails(update(store), r, m));
        server.on("queryGunPowDatil", r -> gunPrices(store, r));
        server.on("startChargeVersionTwo", r -> start(store, r));
        server.onMember("queryIsChargeByBusId", (r, m) -> isCharging(update(store), r, m));
        server.onMember("querMemberStatus", (r, m) -> memberStatus(update(store), m));
        server.onMember("queryAllTimeDataByMemberNo", (r, m) -> history(update(store), r, m));
        server.onMember("querChargeOnline", (r, m) -> online(update(store), r, m));
        server.onMember("stopChargeVersionTwo", (r, m) -> stop(update(store), r, m));
        server.onMember("queryIsStopeByBusId", (r, m) -> isStopped(update(store), r, m));
        // queryBillDatil (the bill) is answered by OrderCalls
        server.onMember("commentTwo", (r, m) -> comment(update(store), r, m));
    }

    // ---------------------------------------------------------------- the running charges

    /** Brings every running charge up to the present and frees guns unplugged after their charge; returns the store. */
    public static Store update(Store store) {
        long now = System.currentTimeMillis();
        for (Store.Charge c : store.charges) {
            if (c.end == 0) {
                long at = Math.min(now, endTime(store, c));
                measure(store, c, at);
                if (at < now) finish(store, c, at);
            }
        }
        for (JsonObject s : store.stations) {
            for (JsonElement p : s.getAsJsonArray("piles")) {
                for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) {
                    JsonObject gun = g.getAsJsonObject();
                    Store.Charge last = lastCharge(store, p.getAsJsonObject().get("pileNo").getAsString(), gun.get("gunNo").getAsString());
                    if ("CHARGEFINISH".equals(gun.get("gunStatus").getAsString()) && last != null && now - last.end >= UNPLUG_MS) {
                        gun.addProperty("gunStatus", "FREE");
                    }
                }
            }
        }
        return store;
    }

    static double powerW(Store store, Store.Charge c) {
        return Double.parseDouble(store.pile(c.pileNo).get("power").getAsString()) * 1000;
    }

    /** Fen per Wh: (eletrPrice + servicePrice) are 1/10000 yuan per kWh. */
    static double fenPerWh(JsonObject station) {
        return (num(station, "eletrPrice") + num(station, "servicePrice")) / 100000;
    }

    /** When the charge reaches its limit, the member's balance or a full battery. */
    static long endTime(Store store, Store.Charge c) {
        double perWh = fenPerWh(store.station(c.stationId));
        double maxWh = BATTERY_WH * (100 - START_SOC) / 100;
        Store.Member m = store.member(c.phone);
        maxWh = Math.min(maxWh, m.balance / perWh);
        if (c.mode == 1) maxWh = Math.min(maxWh, c.limit / perWh);
        if (c.mode == 3) maxWh = Math.min(maxWh, c.limit);
        long end = c.start + (long) Math.ceil(maxWh / powerW(store, c) * 3600000);
        if (c.mode == 2) end = Math.min(end, c.start + (long) (c.limit * 1000));
        return end;
    }

    static void measure(Store store, Store.Charge c, long at) {
        JsonObject station = store.station(c.stationId);
        c.energyWh = powerW(store, c) * (at - c.start) / 3600000.0;
        c.powerCost = Math.round(c.energyWh * num(station, "eletrPrice") / 100000);
        c.cost = Math.round(c.energyWh * fenPerWh(station));
        c.serviceCost = c.cost - c.powerCost;
    }

    static void finish(Store store, Store.Charge c, long at) {
        measure(store, c, at);
        c.end = at;
        store.gun(c.pileNo, c.gunNo).addProperty("gunStatus", "CHARGEFINISH");
        store.book(store.member(c.phone), "充电消费", -c.cost);
    }

    static double soc(Store.Charge c) {
        return Math.min(100, START_SOC + c.energyWh / BATTERY_WH * 100);
    }

    static Store.Charge charge(Store store, String busId) {
        for (Store.Charge c : store.charges) {
            if (c.busId.equals(busId)) return c;
        }
        return null;
    }

    static Store.Charge running(Store store, String pileNo, String gunNo) {
        Store.Charge c = lastCharge(store, pileNo, gunNo);
        return c != null && c.end == 0 ? c : null;
    }

    static Store.Charge lastCharge(Store store, String pileNo, String gunNo) {
        Store.Charge last = null;
        for (Store.Charge c : store.charges) {
            if (c.pileNo.equals(pileNo) && c.gunNo.equals(gunNo)) last = c;
        }
        return last;
    }

    // ---------------------------------------------------------------- scan, gun, prices

    static JsonObject gunList(Store store, JsonObject r) {
        String pileNo = StubServer.str(r, "pileNo");
        String gunNo = StubServer.str(r, "gunNo");
        JsonObject pile = pileNo == null ? null : store.pile(pileNo);
        if (pile == null || (gunNo != null && !gunNo.isEmpty() && store.gun(pileNo, gunNo) == null)) {
            return StubServer.fail(1, "充电桩不存在");
        }
        JsonObject station = store.stationOfPile(pileNo);
        JsonArray list = new JsonArray();
        for (JsonElement e : pile.getAsJsonArray("guns")) {
            JsonObject gun = e.getAsJsonObject();
            if (gunNo != null && !gunNo.isEmpty() && !gunNo.equals(gun.get("gunNo").getAsString())) continue;
            Store.Charge c = running(store, pileNo, gun.get("gunNo").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("gunno", gun.get("gunNo").getAsString());
            o.addProperty("gunStatus", gun.get("gunStatus").getAsString());
            o.addProperty("pileid", pile.get("pileId").getAsString());
            o.addProperty("pileno", pileNo);
            o.addProperty("pilename", pile.get("pileName").getAsString());
            o.addProperty("power", pile.get("power").getAsString());
            o.addProperty("currentMode", pile.get("currentMode").getAsString());
            o.addProperty("electPrice", String.valueOf(Math.round(fenPerWh(station) * 100000) / 10000.0));
            o.addProperty("soc", c == null ? "0" : String.valueOf((int) soc(c)));
            o.addProperty("chargeTime", c == null ? "0" : String.valueOf(minutes(c)));
            o.addProperty("remainTime", c == null ? "0" : String.valueOf(remainMinutes(store, c)));
            list.add(o);
        }
        JsonObject o = StubServer.reply(0);
        o.addProperty("stationname", station.get("name").getAsString());
        o.add("spilelist", list);
        return o;
    }

    static JsonObject gunDetails(Store store, JsonObject r, Store.Member m) {
        String pileId = StubServer.str(r, "pileid");
        String gunNo = StubServer.str(r, "gunno");
        JsonObject pile = store.pileById(pileId);
        JsonObject gun = pile == null ? null : store.gun(pile.get("pileNo").getAsString(), gunNo);
        if (gun == null) return StubServer.fail(1, "终端不存在");
        String pileNo = pile.get("pileNo").getAsString();
        JsonObject station = store.stationOfPile(pileNo);
        String status = gun.get("gunStatus").getAsString();
        Store.Charge c = running(store, pileNo, gunNo);
        int finished = 0;
        for (Store.Charge f : store.charges) {
            if (f.end != 0 && f.pileNo.equals(pileNo) && f.gunNo.equals(gunNo)) finished++;
        }
        JsonObject o = StubServer.reply(0);
        o.addProperty("stationid", station.get("id").getAsString());
        o.addProperty("pileid", pileId);
        o.addProperty("pileno", pileNo);
        o.addProperty("gunno", gunNo);
        o.addProperty("gunid", gun.get("gunId").getAsString());
        o.addProperty("gunStatus", status);
        o.addProperty("currentMode", pile.get("currentMode").getAsString());
        o.addProperty("ratedPower", pile.get("power").getAsString());
        o.addProperty("electprice", station.get("eletrPrice").getAsString());
        o.addProperty("serviceprice", station.get("servicePrice").getAsString());
        o.addProperty("subscriptionPrice", station.get("appointPrice").getAsString());
        o.addProperty("carStopPrice", station.get("parkingPrice").getAsString());
        o.addProperty("parkingFlag", station.get("parkingFlag").getAsBoolean());
        o.addProperty("remindingTheAmount", REMINDING_YUAN);
        if (m != null) {
            o.addProperty("accBalance", String.valueOf(m.balance));
            o.addProperty("availableBalance", "0");
        }
        o.addProperty("izMemberCharge", c != null && m != null && c.phone.equals(m.phone));
        o.addProperty("gunmemberno", c == null ? "" : c.phone);
        o.addProperty("bespeakMember", false);
        o.addProperty("izSellerCharge", m != null);
        o.addProperty("flag", false);
        o.addProperty("count", false);
        o.add("discount", new JsonArray());
        // unplugged: a FREE gun with no car on it
        o.addProperty("isNz", "FREE".equals(status) && !plugged(gun));
        o.addProperty("normalPower", String.valueOf(finished));
        o.addProperty("abnormalPower", "0");
        if (c != null) {
            double v = voltage(store, c);
            o.addProperty("soc", String.valueOf((int) soc(c)));
            o.addProperty("power", String.valueOf(powerW(store, c) / 1000));
            o.addProperty("voltage", String.valueOf((long) (v * 1000)));
            o.addProperty("current", String.format(Locale.US, "%.1f", powerW(store, c) / v));
            o.addProperty("chargeTime", String.valueOf(minutes(c)));
            o.addProperty("remainTime", String.valueOf(remainMinutes(store, c)));
        }
        return o;
    }

    static JsonObject gunPrices(Store store, JsonObject r) {
        String pileNo = StubServer.str(r, "pileno");
        String gunNo = StubServer.str(r, "gunno");
        JsonObject gun = pileNo == null || gunNo == null ? null : store.gun(pileNo, gunNo);
        if (gun == null) return StubServer.fail(1, "充电桩不存在");
        JsonObject station = store.stationOfPile(pileNo);
        double elect = num(station, "eletrPrice") / 10000;
        double service = num(station, "servicePrice") / 10000;
        JsonObject o = StubServer.reply(0);
        o.addProperty("pileno", pileNo);
        o.addProperty("gunno", gunNo);
        o.addProperty("pileid", store.pile(pileNo).get("pileId").getAsString());
        o.addProperty("gunStatus", gun.get("gunStatus").getAsString());
        o.addProperty("ascription", "");
        o.addProperty("flag", false);
        o.addProperty("charCost", elect);
        o.addProperty("serviceCost", service);
        o.addProperty("reservationcost", station.get("appointPrice").getAsString());
        // one flat stage over the whole day
        JsonArray stages = new JsonArray();
        JsonObject stage = new JsonObject();
        stage.addProperty("stageEnum", "Ping");
        stage.addProperty("time", "00:00");
        stage.addProperty("powerprice", String.format(Locale.US, "%.4f元/度", elect + service));
        stages.add(stage);
        o.add("chargingStage", stages);
        JsonArray parking = new JsonArray();
        if (station.get("parkingFlag").getAsBoolean()) {
            JsonObject p = new JsonObject();
            p.addProperty("time", "00:00-24:00");
            p.addProperty("parkinfo", num(station, "parkingPrice") / 100 + "元/小时");
            parking.add(p);
        }
        o.add("parkingRateInfo", parking);
        return o;
    }

    // ---------------------------------------------------------------- start, watch, stop

    static JsonObject start(Store store, JsonObject r) {
        Store.Member m = store.byToken(StubServer.str(r, "token"));
        if (m == null) return StubServer.fail(40412, "请重新登录");
        update(store);
        String pileNo = StubServer.str(r, "pileNo");
        String gunNo = StubServer.str(r, "gunNo");
        JsonObject gun = pileNo == null || gunNo == null ? null : store.gun(pileNo, gunNo);
        if (gun == null) return msg(3, "充电终端不存在");
        String status = gun.get("gunStatus").getAsString();
        if (!status.equals("FREE") && !status.equals("CHARGEPREPARE")) return msg(50604, "所选枪处于非空闲状态");
        if (!plugged(gun)) return msg(50603, "未插枪");
        if (m.balance <= 0) return msg(50006, "账户余额不足");
        int mode = r.get("chargeMode").getAsInt();
        String limit = StubServer.str(r, "limitValue");
        if (mode < 0 || mode > 3 || (mode > 0 && (limit == null || Double.parseDouble(limit) <= 0))) {
            return msg(3, "充电模式或限制值无效");
        }
        Store.Charge c = new Store.Charge();
        c.billId = store.charges.size() + 1;
        c.busId = pileNo + gunNo + String.format("%06d", c.billId);
        c.phone = m.phone;
        c.stationId = store.stationOfPile(pileNo).get("id").getAsString();
        c.pileNo = pileNo;
        c.gunNo = gunNo;
        c.mode = mode;
        c.limit = mode == 0 ? 0 : Double.parseDouble(limit);
        c.start = System.currentTimeMillis();
        store.charges.add(c);
        gun.addProperty("gunStatus", "CHARGING");
        JsonObject o = StubServer.reply(0);
        o.addProperty("busId", c.busId);
        o.addProperty("pileno", pileNo);
        o.addProperty("gunno", gunNo);
        return o;
    }

    static JsonObject isCharging(Store store, JsonObject r, Store.Member m) {
        Store.Charge c = charge(store, StubServer.str(r, "busId"));
        if (c == null) return StubServer.reply(1);
        if (!c.phone.equals(m.phone)) return StubServer.reply(40909);
        JsonObject o = StubServer.reply(0);
        o.addProperty("busId", c.busId);
        o.addProperty("gunno", c.gunNo);
        return o;
    }

    static JsonObject memberStatus(Store store, Store.Member m) {
        JsonArray bills = new JsonArray();
        JsonArray billNos = new JsonArray();
        for (Store.Charge c : store.charges) {
            if (c.end == 0 && c.phone.equals(m.phone)) {
                JsonObject b = new JsonObject();
                b.addProperty("busid", c.busId);
                b.addProperty("pileno", c.pileNo);
                b.addProperty("gunno", c.gunNo);
                bills.add(b);
                billNos.add(c.busId);
            }
        }
        JsonObject o = StubServer.reply(0);
        o.addProperty("chargeStatus", bills.size() > 0 ? "Charging" : "Free");
        o.add("billlist", bills);
        o.add("billNoList", billNos);
        return o;
    }

    /** Points of the temperature/power chart, one a minute since the start. */
    static JsonObject history(Store store, JsonObject r, Store.Member m) {
        Store.Charge c = charge(store, StubServer.str(r, "busid"));
        if (c == null || !c.phone.equals(m.phone)) return StubServer.fail(1, "订单不存在");
        JsonArray points = new JsonArray();
        long until = c.end == 0 ? System.currentTimeMillis() : c.end;
        for (long t = c.start; t <= until; t += 60000) {
            JsonObject p = new JsonObject();
            p.addProperty("time", StubServer.format("HH:mm", t));
            p.addProperty("temper", String.valueOf(temperature(store, c)));
            p.addProperty("power", String.valueOf(powerW(store, c) / 1000));
            points.add(p);
        }
        JsonObject o = StubServer.reply(0);
        o.add("timeTemperPower", points);
        return o;
    }

    static JsonObject online(Store store, JsonObject r, Store.Member m) {
        Store.Charge c = charge(store, StubServer.str(r, "busid"));
        if (c == null || !c.phone.equals(m.phone)) return StubServer.fail(1, "订单不存在");
        if (c.end != 0) return StubServer.fail(40623, "充电已结束");
        JsonObject station = store.station(c.stationId);
        JsonObject pile = store.pile(c.pileNo);
        double v = voltage(store, c);
        JsonObject o = StubServer.reply(0);
        o.addProperty("pileNo", c.pileNo);
        o.addProperty("gunNo", c.gunNo);
        o.addProperty("stationName", station.get("name").getAsString());
        o.addProperty("stationadss", station.get("stationAddress").getAsString());
        o.addProperty("pileName", pile.get("pileName").getAsString());
        o.addProperty("currentMode", pile.get("currentMode").getAsString());
        o.addProperty("chargeModeType", modeName(c.mode));
        o.addProperty("cost", String.valueOf(c.cost));
        o.addProperty("serviceCost", String.valueOf(c.serviceCost));
        o.addProperty("soc", String.valueOf((int) soc(c)));
        o.addProperty("powerinfo", String.valueOf((long) powerW(store, c)));
        o.addProperty("voltage", String.valueOf((long) (v * 1000)));
        o.addProperty("ivoltage", String.valueOf((long) (powerW(store, c) / v * 1000)));
        o.addProperty("chargingTime", String.valueOf(minutes(c)));
        o.addProperty("remainingtime", String.valueOf(remainMinutes(store, c)));
        o.addProperty("datelist", StubServer.format("HH:mm:ss", System.currentTimeMillis()));
        o.addProperty("templist", String.valueOf(temperature(store, c)));
        return o;
    }

    static JsonObject stop(Store store, JsonObject r, Store.Member m) {
        Store.Charge c = charge(store, StubServer.str(r, "billNo"));
        if (c == null || !c.phone.equals(m.phone)) return msg(1, "订单不存在");
        if (c.end == 0) finish(store, c, System.currentTimeMillis());
        JsonObject o = StubServer.reply(0);
        o.addProperty("businessFlowNo", c.busId);
        o.addProperty("busType", StubServer.str(r, "busType"));
        return o;
    }

    static JsonObject isStopped(Store store, JsonObject r, Store.Member m) {
        Store.Charge c = charge(store, StubServer.str(r, "busId"));
        if (c == null || !c.phone.equals(m.phone)) return StubServer.reply(1);
        return StubServer.reply(c.end == 0 ? 1 : 0);
    }

    // ---------------------------------------------------------------- rating

    static JsonObject comment(Store store, JsonObject r, Store.Member m) {
        if (StubServer.str(r, "stationId") == null || store.station(StubServer.str(r, "stationId")) == null) {
            return StubServer.fail(1, "站点不存在");
        }
        Store.Comment c = new Store.Comment();
        c.id = store.comments.size() + 1;
        c.stationId = StubServer.str(r, "stationId");
        c.phone = m.phone;
        c.content = StubServer.str(r, "content");
        c.level = StubServer.str(r, "level");
        if (r.has("photos")) {
            for (JsonElement p : r.getAsJsonArray("photos")) c.photos.add(p.getAsString());
        }
        c.time = System.currentTimeMillis();
        store.comments.add(c);
        return StubServer.reply(0);
    }

    // ---------------------------------------------------------------- small helpers

    static boolean plugged(JsonObject gun) {
        return !gun.has("plugged") || gun.get("plugged").getAsBoolean();
    }

    static double voltage(Store store, Store.Charge c) {
        return "直流".equals(store.pile(c.pileNo).get("currentMode").getAsString()) ? 500 : 220;
    }

    /** Gun temperature: 25 °C ambient, +0.1 °C per kW of load. */
    static double temperature(Store store, Store.Charge c) {
        return 25 + powerW(store, c) / 10000;
    }

    static long minutes(Store.Charge c) {
        return (System.currentTimeMillis() - c.start) / 60000;
    }

    static long remainMinutes(Store store, Store.Charge c) {
        return (long) Math.ceil((endTime(store, c) - System.currentTimeMillis()) / 60000.0);
    }

    static String modeName(int mode) {
        return mode == 1 ? "按金额" : mode == 2 ? "按时间" : mode == 3 ? "按电量" : "自由充电";
    }

    static JsonObject msg(int failReason, String msg) {
        JsonObject o = StubServer.reply(failReason);
        o.addProperty("msg", msg);
        return o;
    }
}
