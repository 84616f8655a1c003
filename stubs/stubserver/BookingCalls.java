// Stand-in for the app's backend (which can't be had): the booking calls.
package stubserver;

import com.google.gson.JsonObject;

/** Booking a free gun: the gun turns BESPEAK and the member gets a booking for a fixed wait. */
public class BookingCalls implements StubServer.Calls {

    /** How long a booked gun waits for its member. */
    static final long WAIT_MS = 15 * 60000;

    @Override
    public void register(StubServer server) {
        server.on("bespeakGunInfo", r -> ChargeCalls.withMember(server.store(), r, true, m -> book(server.store(), r, m)));
    }

    static JsonObject book(Store store, JsonObject r, Store.Member m) {
        String pileNo = StubServer.str(r, "pileNo");
        String gunNo = StubServer.str(r, "gunNo");
        JsonObject gun = pileNo == null || gunNo == null ? null : store.gun(pileNo, gunNo);
        if (gun == null) return StubServer.fail(1, "充电枪不存在");
        for (Store.Booking b : store.bookings) {
            if (b.phone.equals(m.phone) && b.state.equals("YuYueZhong")) return StubServer.fail(1, "您已有一个预约");
        }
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
}
