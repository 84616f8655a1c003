// Stand-in for the app's backend (which can't be had): the booking calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Booking a free gun: the gun turns BESPEAK and the member gets a booking for a fixed wait.
 * Past its wait a booking reads ChaoShi and the gun is FREE again; cancelling (QuXiao) frees the
 * gun; starting a charge on the booked gun makes the booking QiDong.
 */
public class BookingCalls implements StubServer.Calls {

    /** How long a booked gun waits for its member. */
    static final long WAIT_MS = 15 * 60000;

    @Override
    public void register(StubServer server) {
        Store store = server.store();
        server.onMember("bespeakGunInfo", (r, m) -> book(update(ChargeCalls.update(store)), r, m));
        server.onMember("bespeakList", (r, m) -> list(update(ChargeCalls.update(store)), m));
        server.onMember("cancelBespeakList", (r, m) -> cancel(update(ChargeCalls.update(store)), r, m));
        // Registered after ChargeCalls (see StubServer), so these replace its gun details and start:
        // the booker sees bespeakMember and may start the booked gun, which ends the booking as QiDong.
        server.onMember("queryGunDatil", false, (r, m) -> gunDetails(update(ChargeCalls.update(store)), r, m));
        server.on("startChargeVersionTwo", r -> start(update(store), r));
    }

    /** Ends the bookings whose wait has passed (ChaoShi) and frees their guns. */
    public static Store update(Store store) {
        long now = System.currentTimeMillis();
        for (Store.Booking b : store.bookings) {
            if (b.state.equals("YuYueZhong") && now >= b.awaitUntil) end(store, b, "ChaoShi");
        }
        return store;
    }

    static void end(Store store, Store.Booking b, String state) {
        b.state = state;
        JsonObject gun = store.gun(b.pileNo, b.gunNo);
        if ("BESPEAK".equals(gun.get("gunStatus").getAsString())) gun.addProperty("gunStatus", "FREE");
    }

    static Store.Booking active(Store store, String phone) {
        for (Store.Booking b : store.bookings) {
            if (b.phone.equals(phone) && b.state.equals("YuYueZhong")) return b;
        }
        return null;
    }

    static JsonObject book(Store store, JsonObject r, Store.Member m) {
        String pileNo = StubServer.str(r, "pileNo");
        String gunNo = StubServer.str(r, "gunNo");
        JsonObject gun = pileNo == null || gunNo == null ? null : store.gun(pileNo, gunNo);
        if (gun == null) return StubServer.fail(1, "充电枪不存在");
        if (active(store, m.phone) != null) return StubServer.fail(1, "您已有一个预约");
        if (!"FREE".equals(gun.get("gunStatus").getAsString())) return StubServer.fail(1, "该枪不是空闲状态");
        Store.Booking b = new Store.Booking();
        b.id = store.bookings.size() + 1;
        b.phone = m.phone;
        b.stationId = store.stationOfPile(pileNo).get("id").getAsString();
        b.pileNo = pileNo;
        b.gunNo = gunNo;
        b.time = System.currentTimeMillis();
        b.awaitUntil = b.time + WAIT_MS;
        store.bookings.add(b);
        gun.addProperty("gunStatus", "BESPEAK");
        JsonObject o = StubServer.fail(0, "预约成功");
        o.addProperty("appReason", 0);
        return o;
    }

    /** The member's bookings, newest first, in one group per day. */
    static JsonObject list(Store store, Store.Member m) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (int i = store.bookings.size() - 1; i >= 0; i--) {
            Store.Booking b = store.bookings.get(i);
            if (!b.phone.equals(m.phone)) continue;
            String date = StubServer.format("yyyy-MM-dd", b.time);
            if (group == null || !group.get("date").getAsString().equals(date)) {
                group = new JsonObject();
                group.addProperty("date", date);
                group.add("appointmentChargeFormDto", new JsonArray());
                groups.add(group);
            }
            JsonObject station = store.station(b.stationId);
            JsonObject pile = store.pile(b.pileNo);
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("memberNo", b.phone);
            o.addProperty("addTime", b.time);
            o.addProperty("appointmentTime", StubServer.format("HH:mm:ss", b.time));
            o.addProperty("awaitTime", StubServer.format("yyyy-MM-dd HH:mm:ss", b.awaitUntil));
            o.addProperty("stationId", Integer.parseInt(b.stationId));
            o.addProperty("stationName", station.get("name").getAsString());
            o.addProperty("stationAdress", station.get("stationAddress").getAsString());
            o.addProperty("latitude", station.get("x").getAsString());
            o.addProperty("longitude", station.get("y").getAsString());
            o.addProperty("runType", station.get("runType").getAsString());
            o.addProperty("pileId", pile.get("pileId").getAsInt());
            o.addProperty("pileNo", b.pileNo);
            o.addProperty("pileName", pile.get("pileName").getAsString());
            o.addProperty("gunNo", b.gunNo);
            o.addProperty("isFinish", !b.state.equals("YuYueZhong"));
            o.addProperty("stopAppointmentResonEnum", b.state);
            group.getAsJsonArray("appointmentChargeFormDto").add(o);
        }
        JsonObject o = StubServer.reply(0);
        o.add("bespeakInformationDto", groups);
        return o;
    }

    static JsonObject cancel(Store store, JsonObject r, Store.Member m) {
        Store.Booking b = null;
        for (Store.Booking x : store.bookings) {
            if (x.phone.equals(m.phone) && String.valueOf(x.id).equals(StubServer.str(r, "bespeakId"))) b = x;
        }
        if (b == null) return StubServer.fail(1, "预约不存在");
        if (b.state.equals("ChaoShi")) return StubServer.fail(1, "预约已超时");
        if (!b.state.equals("YuYueZhong")) return StubServer.fail(1, "预约已结束");
        end(store, b, "QuXiao");
        JsonObject o = StubServer.fail(0, "取消预约成功");
        o.addProperty("appReason", 0);
        return o;
    }

    /** ChargeCalls' gun details, with bespeakMember true for the member who booked the gun. */
    static JsonObject gunDetails(Store store, JsonObject r, Store.Member m) {
        JsonObject o = ChargeCalls.gunDetails(store, r, m);
        Store.Booking b = m == null ? null : active(store, m.phone);
        if (o.has("pileno")) {
            o.addProperty("bespeakMember", b != null && b.pileNo.equals(o.get("pileno").getAsString()) && b.gunNo.equals(o.get("gunno").getAsString()));
        }
        return o;
    }

    /** ChargeCalls' start; on the member's own booked gun the gun is taken as free for it. */
    static JsonObject start(Store store, JsonObject r) {
        Store.Member m = store.byToken(StubServer.str(r, "token"));
        Store.Booking b = m == null ? null : active(store, m.phone);
        if (b == null || !b.pileNo.equals(StubServer.str(r, "pileNo")) || !b.gunNo.equals(StubServer.str(r, "gunNo"))) {
            return ChargeCalls.start(store, r);
        }
        JsonObject gun = store.gun(b.pileNo, b.gunNo);
        gun.addProperty("gunStatus", "FREE");
        JsonObject o = ChargeCalls.start(store, r);
        if (o.get("failReason").getAsInt() == 0) {
            b.state = "QiDong";
        } else {
            gun.addProperty("gunStatus", "BESPEAK");
        }
        return o;
    }
}
