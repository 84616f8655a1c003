// Stand-in for the app's backend (which can't be had): the station calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stubserver.StubServer.num;

/**
 * Stations by city, a station's details, guns, prices, comments and charge history, collections,
 * fault reports, the parking locks and the city list, all computed from the store.
 * A gun with a "lockStatus" has a parking lock at its station's coordinates.
 */
public class StationCalls implements StubServer.Calls {

    /** Metres within which a parking lock may be worked (the app checks it too). */
    static final String CONTROL_DISTANCE = "50";

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.on("queryGlobalSearch", r -> search(store, r));
        server.on("queryAllGlobalSearch", r -> search(store, r));
        server.on("cityList", r -> cities(store));
        server.onMember("queryStationDatil", false, (r, m) -> details(ChargeCalls.update(store), r, m));
        server.on("queryStationPileDatil", r -> guns(store, r));
        server.onMember("queryElectPriceDatil", false, (r, m) -> prices(ChargeCalls.update(store), r));
        server.on("querySuccessChargDatil", r -> chargeTimes(store, r));
        server.onMember("queryStationCommentDatil", false, (r, m) -> comments(ChargeCalls.update(store), r, m));
        server.onMember("fabulousOfMember", (r, m) -> like(ChargeCalls.update(store), r, m));
        server.onMember("replyTwo", (r, m) -> replyComment(ChargeCalls.update(store), r, m));
        server.onMember("collectTwo", (r, m) -> collect(ChargeCalls.update(store), r, m, true));
        server.onMember("cancelCollectTwo", (r, m) -> collect(ChargeCalls.update(store), r, m, false));
        server.onMember("queryCollectionTwo", (r, m) -> collections(ChargeCalls.update(store), m));
        server.onMember("addFeedback", (r, m) -> feedback(ChargeCalls.update(store), r, m));
        server.onMember("toDownLock", (r, m) -> lock(ChargeCalls.update(store), r, false));
        server.onMember("toUpLock", (r, m) -> lock(ChargeCalls.update(store), r, true));
    }

    // ---------------------------------------------------------------- stations and cities

    /** The stations of the city named by position ("中国": all), with their distance from longitude/latitude when given. */
    static JsonObject search(Store store, JsonObject r) {
        ChargeCalls.update(store);
        String city = StubServer.str(r, "position");
        String lat = StubServer.str(r, "latitude");
        String lng = StubServer.str(r, "longitude");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.stations) {
            if (city == null || city.isEmpty() || city.equals("中国") || sameCity(city, s.get("city").getAsString())) {
                JsonObject o = siteInfo(store, s);
                if (lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty()) {
                    double km = km(Double.parseDouble(lat), Double.parseDouble(lng), num(s, "x"), num(s, "y"));
                    o.addProperty("distance", String.format(Locale.US, "%.2f", km));
                }
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("failReason", "0");
        o.add("stations", list);
        return o;
    }

    static boolean sameCity(String a, String b) {
        return a.replace("市", "").equals(b.replace("市", ""));
    }

    /** One city per station city, with the middle of its stations. */
    static JsonObject cities(Store store) {
        JsonArray list = new JsonArray();
        java.util.Map<String, double[]> sums = new java.util.LinkedHashMap<>();
        for (JsonObject s : store.stations) {
            double[] sum = sums.computeIfAbsent(s.get("city").getAsString(), k -> new double[3]);
            sum[0] += num(s, "x");
            sum[1] += num(s, "y");
            sum[2]++;
        }
        for (java.util.Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("name", e.getKey());
            a.addProperty("x", String.format(Locale.US, "%.6f", e.getValue()[0] / e.getValue()[2]));
            a.addProperty("y", String.format(Locale.US, "%.6f", e.getValue()[1] / e.getValue()[2]));
            list.add(a);
        }
        JsonObject o = StubServer.reply(0);
        o.add("maplist", list);
        return o;
    }

    /** The SiteInfo fields of a station: its seed fields, the counts of its guns and whether a vending machine stands there. */
    static JsonObject siteInfo(Store store, JsonObject s) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "x", "y", "stationAddress", "score", "amOpenTime", "amCloseTime",
                "pmOpenTime", "pmCloseTime", "eletrPrice", "servicePrice", "parkingFlag", "parkingPrice", "stationRunType"}) {
            o.add(key, s.get(key));
        }
        int[] c = counts(s);
        o.addProperty("fastFreeCount", String.valueOf(c[0]));
        o.addProperty("fastTotalCount", String.valueOf(c[1]));
        o.addProperty("slowFreeCount", String.valueOf(c[2]));
        o.addProperty("slowTotalCount", String.valueOf(c[3]));
        o.addProperty("distance", "");
        o.addProperty("subsidy", "");
        o.addProperty("startingRestriction", "");
        boolean machine = false;
        for (JsonObject vm : store.machines) {
            machine |= vm.get("stationId").getAsString().equals(s.get("id").getAsString());
        }
        o.addProperty("izHaveVendingMachine", machine);
        o.addProperty("hasDiscount", false);
        o.addProperty("icon", "");
        return o;
    }

    /** Free and total fast (直流) guns, free and total slow guns. */
    static int[] counts(JsonObject s) {
        int[] c = new int[4];
        for (JsonElement p : s.getAsJsonArray("piles")) {
            int i = "直流".equals(p.getAsJsonObject().get("currentMode").getAsString()) ? 0 : 2;
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) {
                if ("FREE".equals(g.getAsJsonObject().get("gunStatus").getAsString())) c[i]++;
                c[i + 1]++;
            }
        }
        return c;
    }

    static JsonObject details(Store store, JsonObject r, Store.Member m) {
        JsonObject s = store.station(String.valueOf(StubServer.str(r, "stationId")));
        if (s == null) return StubServer.fail(1, "电站不存在");
        JsonObject o = siteInfo(store, s);
        o.addProperty("failReason", 0);
        o.addProperty("pileTotalCount", String.valueOf(s.getAsJsonArray("piles").size()));
        o.add("stationPhone", s.get("stationPhone"));
        o.add("appointPrice", s.get("appointPrice"));
        o.addProperty("serviceUnit", s.get("sellerName").getAsString());
        o.addProperty("outstripPrice", "");
        o.add("stationImages", new JsonArray());
        o.addProperty("isCollected", m != null && m.collections.contains(s.get("id").getAsString()) ? "0" : "1");
        int done = 0;
        for (Store.Charge c : store.charges) {
            if (c.end != 0 && c.stationId.equals(s.get("id").getAsString())) done++;
        }
        o.addProperty("successfulChargingTimes", String.valueOf(done));
        o.addProperty("count", false);
        return o;
    }

    /** Every gun of the station with its live charge, booking and parking lock. */
    static JsonObject guns(Store store, JsonObject r) {
        ChargeCalls.update(store);
        JsonObject s = store.station(String.valueOf(StubServer.str(r, "stationId")));
        if (s == null) return StubServer.fail(1, "桩不存在");
        JsonArray list = new JsonArray();
        for (JsonElement pe : s.getAsJsonArray("piles")) {
            JsonObject p = pe.getAsJsonObject();
            for (JsonElement ge : p.getAsJsonArray("guns")) {
                JsonObject g = ge.getAsJsonObject();
                String pileNo = p.get("pileNo").getAsString();
                String gunNo = g.get("gunNo").getAsString();
                String status = g.get("gunStatus").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("pileid", p.get("pileId").getAsString());
                o.addProperty("pileno", pileNo);
                o.addProperty("pilename", p.get("pileName").getAsString());
                o.addProperty("gunno", gunNo);
                o.addProperty("gunid", g.get("gunId").getAsString());
                o.addProperty("gunStatus", status);
                o.addProperty("currentMode", p.get("currentMode").getAsString());
                o.addProperty("ratedPower", p.get("power").getAsString());
                // 1/100 yuan per kWh
                o.addProperty("electPrice", String.valueOf((num(s, "eletrPrice") + num(s, "servicePrice")) / 100));
                o.addProperty("bespeakOpen", "FREE".equals(status));
                Store.Charge c = ChargeCalls.running(store, pileNo, gunNo);
                o.addProperty("soc", c == null ? "0" : String.valueOf((int) ChargeCalls.soc(c)));
                if (c != null) {
                    double v = ChargeCalls.voltage(store, c);
                    o.addProperty("power", String.valueOf(ChargeCalls.powerW(store, c) / 1000));
                    o.addProperty("chargeTime", String.valueOf(ChargeCalls.minutes(c)));
                    o.addProperty("remainTime", String.valueOf(ChargeCalls.remainMinutes(store, c)));
                    o.addProperty("voltage", String.valueOf((long) v));
                    o.addProperty("current", String.format(Locale.US, "%.2f", ChargeCalls.powerW(store, c) / v));
                }
                o.addProperty("ifLock", g.has("lockStatus"));
                if (g.has("lockStatus")) {
                    o.addProperty("lockStatus", g.get("lockStatus").getAsString());
                    o.add("latitude", s.get("x"));
                    o.add("longitude", s.get("y"));
                    o.addProperty("controlDistance", CONTROL_DISTANCE);
                }
                list.add(o);
            }
        }
        JsonObject o = StubServer.reply(0);
        o.add("stationid", s.get("id"));
        o.add("spilelist", list);
        return o;
    }

    /** Lowers (up = false) or raises a gun's parking lock: 0 with the message the app reads, 101 when the gun has no lock. */
    static JsonObject lock(Store store, JsonObject r, boolean up) {
        JsonObject pile = store.pileById(StubServer.str(r, "pileId"));
        JsonObject gun = pile == null ? null : store.gun(pile.get("pileNo").getAsString(), StubServer.str(r, "gunNo"));
        if (gun == null || !gun.has("lockStatus")) return StubServer.fail(101, "车位锁不存在");
        String status = gun.get("gunStatus").getAsString();
        if (up) {
            if (status.equals("CHARGEPREPARE") || status.equals("CHARGING")) return StubServer.fail(102, "车位有车，无法升锁");
            gun.addProperty("lockStatus", "LOCKED");
            return StubServer.fail(0, "升锁成功");
        }
        gun.addProperty("lockStatus", "UNLOCK");
        return StubServer.fail(0, "开锁无车");
    }

    // ---------------------------------------------------------------- prices and charge history

    static JsonObject prices(Store store, JsonObject r) {
        JsonObject s = store.station(String.valueOf(StubServer.str(r, "stationId")));
        if (s == null) return StubServer.fail(1, "电站不存在");
        JsonArray list = new JsonArray();
        for (JsonElement pe : s.getAsJsonArray("piles")) {
            JsonObject p = pe.getAsJsonObject();
            for (JsonElement ge : p.getAsJsonArray("guns")) {
                JsonObject g = ge.getAsJsonObject();
                JsonObject o = new JsonObject();
                JsonObject req = new JsonObject();
                req.addProperty("pileno", p.get("pileNo").getAsString());
                req.addProperty("gunno", g.get("gunNo").getAsString());
                // the same answer as a single gun's prices
                JsonObject gunPrices = ChargeCalls.gunPrices(store, req);
                for (String key : new String[]{"gunno", "pileno", "pileid", "gunStatus", "ascription", "flag", "charCost",
                        "serviceCost", "reservationcost", "chargingStage", "parkingRateInfo"}) {
                    o.add(key, gunPrices.get(key));
                }
                list.add(o);
            }
        }
        JsonObject o = StubServer.reply(0);
        o.add("stationid", s.get("id"));
        o.add("pilelist", list);
        return o;
    }

    /** The station's ended charges, newest first, a page at a time, and the number of them on each of the last seven days. */
    static JsonObject chargeTimes(Store store, JsonObject r) {
        ChargeCalls.update(store);
        String id = StubServer.str(r, "stationid");
        int page = r.get("page").getAsInt();
        int size = r.get("pagesize").getAsInt();
        java.util.List<Store.Charge> done = new java.util.ArrayList<>();
        double wh = 0;
        for (Store.Charge c : store.charges) {
            if (c.end != 0 && c.stationId.equals(id)) {
                done.add(0, c);
                wh += c.energyWh;
            }
        }
        if (done.isEmpty()) return StubServer.fail(1, "充电次数为0");
        JsonArray list = new JsonArray();
        for (Store.Charge c : StubServer.page(done, page, size)) {
            JsonObject o = new JsonObject();
            o.addProperty("pileid", store.pile(c.pileNo).get("pileId").getAsString());
            o.addProperty("pileno", c.pileNo);
            o.addProperty("gunno", c.gunNo);
            o.addProperty("chargpower", String.valueOf(Math.round(c.energyWh)));
            o.addProperty("chargtype", ChargeCalls.modeName(c.mode));
            o.addProperty("chargtime", StubServer.format("yyyy-MM-dd HH:mm", c.start));
            o.addProperty("chargcartype", "");
            o.addProperty("memberno", c.phone);
            list.add(o);
        }
        JsonArray dates = new JsonArray();
        JsonArray counts = new JsonArray();
        for (int d = 6; d >= 0; d--) {
            String label = StubServer.format("MM-dd", System.currentTimeMillis() - d * 86400000L);
            int n = 0;
            for (Store.Charge c : done) {
                if (StubServer.format("MM-dd", c.end).equals(label)) n++;
            }
            dates.add(label);
            counts.add(String.valueOf(n));
        }
        JsonObject o = StubServer.reply(0);
        o.addProperty("sum", String.valueOf(Math.round(wh)));
        o.addProperty("totalpage", StubServer.pages(done.size(), size));
        o.add("succcharglist", list);
        o.add("datelist", dates);
        o.add("successList", counts);
        return o;
    }

    // ---------------------------------------------------------------- comments

    static JsonObject comments(Store store, JsonObject r, Store.Member viewer) {
        String id = String.valueOf(StubServer.str(r, "stationId"));
        int page = r.get("page").getAsInt();
        java.util.List<Store.Comment> all = new java.util.ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.stationId.equals(id)) all.add(0, c);
        }
        JsonArray list = new JsonArray();
        for (Store.Comment c : StubServer.page(all, page, StubServer.PAGE_SIZE)) {
            Store.Member author = store.member(c.phone);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(c.id));
            o.addProperty("stationId", c.stationId);
            o.addProperty("stationName", store.station(c.stationId).get("name").getAsString());
            o.addProperty("memberNo", c.phone);
            o.addProperty("memberName", author == null || author.name == null ? c.phone : author.name);
            o.addProperty("iconUrl", author == null ? "" : author.icon);
            o.addProperty("content", c.content);
            o.addProperty("level", c.level);
            o.addProperty("time", StubServer.format("yyyy-MM-dd HH:mm", c.time));
            o.addProperty("praisenum", c.likes.size());
            o.addProperty("ispraise", viewer != null && c.likes.contains(viewer.phone));
            JsonArray photos = new JsonArray();
            for (int n = 1; n <= c.photos.size(); n++) photos.add("/PicturesAndFiles/comment/" + c.id + "-" + n + ".jpg");
            o.add("photos", photos);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : c.replies) replies.add(reply);
            o.add("replyList", replies);
            list.add(o);
        }
        JsonObject o = StubServer.reply(0);
        o.addProperty("totalPage", StubServer.pages(all.size(), StubServer.PAGE_SIZE));
        o.add("comments", list);
        return o;
    }

    static Store.Comment comment(Store store, String id) {
        for (Store.Comment c : store.comments) {
            if (String.valueOf(c.id).equals(id)) return c;
        }
        return null;
    }

    static JsonObject like(Store store, JsonObject r, Store.Member m) {
        Store.Comment c = comment(store, StubServer.str(r, "id"));
        if (c == null) return StubServer.fail(1, "评论不存在");
        if (!c.likes.add(m.phone)) return StubServer.fail(1, "已经点过赞了");
        return StubServer.reply(0);
    }

    static JsonObject replyComment(Store store, JsonObject r, Store.Member m) {
        Store.Comment c = comment(store, StubServer.str(r, "commentId"));
        if (c == null) return StubServer.fail(1, "评论不存在");
        String content = StubServer.str(r, "content");
        if (content == null || content.trim().isEmpty()) return StubServer.fail(1, "回复内容不能为空");
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", String.valueOf(c.id));
        reply.addProperty("memberName", m.name == null ? m.phone : m.name);
        reply.addProperty("memberNo", m.phone);
        reply.addProperty("content", content);
        reply.addProperty("replyTime", StubServer.format("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        c.replies.add(0, reply);
        return StubServer.reply(0);
    }

    // ---------------------------------------------------------------- collections and feedback

    static JsonObject collect(Store store, JsonObject r, Store.Member m, boolean add) {
        String id = StubServer.str(r, "collectTypeId");
        if (id == null || store.station(id) == null) return StubServer.fail(1, "电站不存在");
        if (add && !m.collections.add(id)) return StubServer.fail(51402, "该站点已收藏");
        if (!add) m.collections.remove(id);
        return StubServer.reply(0);
    }

    static JsonObject collections(Store store, Store.Member m) {
        JsonArray list = new JsonArray();
        for (String id : m.collections) {
            JsonObject s = store.station(id);
            JsonObject o = new JsonObject();
            o.addProperty("category", "充电");
            o.addProperty("collectType", "1");
            o.add("station", siteInfo(store, s));
            list.add(o);
        }
        JsonObject o = StubServer.reply(0);
        o.add("collectList", list);
        return o;
    }

    static JsonObject feedback(Store store, JsonObject r, Store.Member m) {
        String content = StubServer.str(r, "content");
        if (content == null || content.trim().isEmpty()) return StubServer.fail(1, "反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("phone", m.phone);
        f.addProperty("type", StubServer.str(r, "type"));
        f.addProperty("currencyId", StubServer.str(r, "currencyId"));
        f.addProperty("content", content);
        store.feedbacks.add(f);
        return StubServer.reply(0);
    }

    // ---------------------------------------------------------------- small helpers

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371.0088 * 2 * Math.asin(Math.sqrt(a));
    }
}
