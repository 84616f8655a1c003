// Stand-in for the app's backend (which can't be had): the in-memory state all call areas share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Members, sms codes and the seeded stations. Handlers run one at a time (StubServer locks on the store). */
public class Store {

    public static class Role {
        public String id;
        public String teamName;
        public String memberNo;
        public boolean izLeaguer;
    }

    /**
     * Vending-machine orders, oldest first (shared: the shopping calls add them, orders read them):
     * ShoppingBillInfo fields (billNo, deviceNo, stationName, totalMoney, usingIntegral,
     * actualBalance in fen as strings, productList) plus "phone" and "time" (epoch ms).
     */
    public final List<JsonObject> productBills = new ArrayList<>();

    public static class Member {
        public String phone;
        /** MD5 hex, lowercase. */
        public String password;
        public String name;
        public String token;
        public long balance;
        public long reward;
        public long integral;
        public String level = "银卡";
        public String memberType = "GeRen";
        /** Relative path of the avatar, "" when none. */
        public String icon = "";
        /** Identities to choose from at login; empty = log straight in. */
        public final List<Role> roles = new ArrayList<>();
        /** Role chosen through roleList, null for the member's own identity. */
        public Role role;
        /** Ids of collected stations. */
        public final Set<String> collections = new LinkedHashSet<>();
        /** Wallet flow, oldest first: {type, time, amount (fen, signed), balance (fen after)}; see book(). */
        public final List<JsonObject> flow = new ArrayList<>();
        /** Coupons: {status (1 可用, 2 已使用, 3 已失效), addTime, updateTime, expireTime (epoch ms), explain}. */
        public final List<JsonObject> coupons = new ArrayList<>();
    }

    /** A charge on a gun; running while end == 0. Energy and cost are brought up to date by ChargeCalls.update(store). */
    public static class Charge {
        /** The business number the app polls with. */
        public String busId;
        /** Numeric bill id (busDtoId). */
        public long billId;
        public String phone;
        public String stationId;
        public String pileNo;
        public String gunNo;
        /** chargeMode: 0 free, 1 amount (limit in fen), 2 time (s), 3 energy (Wh). */
        public int mode;
        public double limit;
        /** Epoch ms; end is 0 while running. */
        public long start;
        public long end;
        public double energyWh;
        /** Fen: energy x the station's electricity price, energy x its service price; cost = both. */
        public long powerCost;
        public long serviceCost;
        public long cost;
    }

    /** A station comment with its rating (written from the bill screen). */
    public static class Comment {
        public long id;
        public String stationId;
        public String phone;
        public String content;
        public String level;
        public List<String> photos = new ArrayList<>();
        public long time;
        /** Phones of the members who liked it. */
        public final Set<String> likes = new LinkedHashSet<>();
        /** Replies, newest first: {commentId, memberName, memberNo, content, replyTime}. */
        public final List<JsonObject> replies = new ArrayList<>();
    }

    /** A gun booked by a member (bespeakGunInfo); the gun is BESPEAK while state is YuYueZhong. */
    public static class Booking {
        public int id;
        public String phone;
        public String stationId;
        public String pileNo;
        public String gunNo;
        /** Epoch ms of the booking and of the end of its wait. */
        public long time;
        public long awaitUntil;
        /** YuYueZhong, QiDong, QuXiao, ChaoShi or QiangZhi. */
        public String state = "YuYueZhong";
    }

    public final Map<String, Member> members = new LinkedHashMap<>();
    /** The app version the server offers for download (getNewAppAppVersionTwo); a test may raise it. */
    public String appVersion = "1.0.0";
    /** Charges and their bills, oldest first (shared: orders and the monthly bill read them). */
    public final List<Charge> charges = new ArrayList<>();
    /** Station comments, oldest first (shared: station comments read them). */
    public final List<Comment> comments = new ArrayList<>();
    /** Gun bookings, oldest first (shared: the gun list and the bookings screens read them). */
    public final List<Booking> bookings = new ArrayList<>();
    /** Fault reports {phone, type ("1" station, "3" gun), currencyId, content}, oldest first (station and gun screens send them). */
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** Seed stations (stations.json): SiteInfo fields plus "city", "sellerName", "sellerAccount" and "piles". */
    public final List<JsonObject> stations = new ArrayList<>();

    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Vending machines (seeded by HomeCalls from home.json): deviceNo, stationId, products [ShoppingInfo.ProductList fields, "amount" = stock]. */
    public final List<JsonObject> machines = new ArrayList<>();
    /** Test-drive and pile-building bookings as received, plus "tranCode" and "phone" (kept for whoever reads them). */
    public final List<JsonObject> reservations = new ArrayList<>();

    public Store() {
        for (JsonElement e : seed("stations.json").getAsJsonArray()) {
            stations.add(e.getAsJsonObject());
        }
    }

    /** A seed file of this package, parsed. */
    public static JsonElement seed(String name) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Member member(String phone) {
        return phone == null ? null : members.get(phone);
    }

    public Member byToken(String token) {
        if (token == null) return null;
        for (Member m : members.values()) {
            if (token.equals(m.token)) return m;
        }
        return null;
    }

    /** A new member whose password is the last six digits of the number. */
    public Member addMember(String phone) {
        Member m = new Member();
        m.phone = phone;
        m.password = firstPassword(phone);
        members.put(phone, m);
        return m;
    }

    /** MD5 of the last six digits of the number: a new member's password, and the one a reset gives back. */
    public static String firstPassword(String phone) {
        return md5(phone.substring(phone.length() - 6));
    }

    /** Gives the member a fresh token and returns it. */
    public String newToken(Member m) {
        m.token = UUID.randomUUID().toString().replace("-", "");
        return m.token;
    }

    /** A test's way to stand for a paid recharge. */
    public void credit(String phone, long fen) {
        book(members.get(phone), "充值", fen);
    }

    /** Moves the member's cash balance by fen (negative = spent) and records it in the wallet flow. */
    public void book(Member m, String type, long fen) {
        m.balance += fen;
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("time", StubServer.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        e.addProperty("amount", fen);
        e.addProperty("balance", m.balance);
        m.flow.add(e);
    }

    public String issueCode(String phone, String busType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + busType, code);
        System.out.println("[stubserver] sms code for " + phone + " (" + busType + "): " + code);
        return code;
    }

    public String lastCode(String phone, String busType) {
        return codes.get(phone + "/" + busType);
    }

    /** Uses up the code issued for (phone, busType): 0 if it matches, 40904 if none was issued, 40041 if wrong. */
    public int checkCode(String phone, String busType, String code) {
        String issued = codes.get(phone + "/" + busType);
        if (issued == null) return 40904;
        if (!issued.equals(code)) return 40041;
        codes.remove(phone + "/" + busType);
        return 0;
    }

    public JsonObject station(String id) {
        for (JsonObject s : stations) {
            if (s.get("id").getAsString().equals(id)) return s;
        }
        return null;
    }

    /** The station holding the pile, null if none. */
    public JsonObject stationOfPile(String pileNo) {
        for (JsonObject s : stations) {
            for (JsonElement p : s.getAsJsonArray("piles")) {
                if (p.getAsJsonObject().get("pileNo").getAsString().equals(pileNo)) return s;
            }
        }
        return null;
    }

    /** The pile with the id, null if none. */
    public JsonObject pileById(String pileId) {
        for (JsonObject s : stations) {
            for (JsonElement p : s.getAsJsonArray("piles")) {
                if (p.getAsJsonObject().get("pileId").getAsString().equals(pileId)) return p.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject pile(String pileNo) {
        JsonObject s = stationOfPile(pileNo);
        if (s == null) return null;
        for (JsonElement p : s.getAsJsonArray("piles")) {
            if (p.getAsJsonObject().get("pileNo").getAsString().equals(pileNo)) return p.getAsJsonObject();
        }
        return null;
    }

    public JsonObject gun(String pileNo, String gunNo) {
        JsonObject p = pile(pileNo);
        if (p == null) return null;
        JsonArray guns = p.getAsJsonArray("guns");
        for (JsonElement g : guns) {
            if (g.getAsJsonObject().get("gunNo").getAsString().equals(gunNo)) return g.getAsJsonObject();
        }
        return null;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
