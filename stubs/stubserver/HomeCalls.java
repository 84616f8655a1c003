// Stand-in for the app's backend (which can't be had): the home calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

/** Home banners/ads/news (seeded from home.json), test-drive and pile-building bookings. */
public class HomeCalls implements StubServer.Calls {

    private Store store;
    private JsonObject seed;

    @Override
    public void register(StubServer server) {
        store = server.store();
        try (Reader r = new InputStreamReader(HomeCalls.class.getResourceAsStream("/stubserver/home.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.on("queryDynamicsActivity", this::dynamics);
        server.on("reservationDrive", r -> book("reservationDrive", r, "name", "telephone", "subscribeDate", "carType"));
        server.on("reservationConstruction", r -> book("reservationConstruction", r, "name", "telephone", "pileType", "parkingSpace", "powerCarNumber", "parkingAddress"));
    }

    private JsonObject dynamics(JsonObject r) {
        JsonObject o = reply(0);
        for (String key : new String[]{"dynamicsactivityHenghu", "dynamicsactivityGuangGao", "dynamicsactivityNewS"}) {
            o.add(key, seed.getAsJsonArray(key).deepCopy());
        }
        return o;
    }

    /** Keeps the request of a logged-in member when every named field is filled in. */
    private JsonObject book(String tranCode, JsonObject r, String... required) {
        Store.Member m = store.byToken(str(r, "token"));
        if (m == null) return fail(40102, "请重新登录");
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
}
