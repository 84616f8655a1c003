// Stand-in for the app's backend (which can't be had): the member calls (profile, password, identities, cars, statistics, app version, messages, dynamics).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

public class MemberCalls implements StubServer.Calls {

    private StubServer server;
    private Store store;
    /** Car brands with their types (member.json): id, brandName, types[{id, carType}]. */
    private final List<JsonObject> brands = new ArrayList<>();
    /** Seller messages (member.json), newest first. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** Cars by member phone, as VehicleDtos. */
    private final Map<String, List<JsonObject>> cars = new HashMap<>();
    /** Avatars written by updateMemberInfo, by path. */
    public final Map<String, byte[]> iconFiles = new HashMap<>();
    private int lastCarId;

    @Override
    public void register(StubServer server) {
        this.server = server;
        store = server.store();
        JsonObject seed = Store.seed("member.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("carBrands")) brands.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        server.onMember("getMemberInfo", this::memberInfo);
        server.onMember("updateMemberInfo", this::updateMemberInfo);
        server.onMember("passWordModify", this::passWordModify);
        server.onMember("updateRoleList", this::updateRoleList);
        server.on("carBrand", this::carBrand);
        server.on("carBrandType", this::carBrandType);
        server.onMember("carImport", (req, m) -> saveCar(req, m, false));
        server.onMember("updateCarInfo", (req, m) -> saveCar(req, m, true));
        server.onMember("delCarInfo", this::delCar);
        server.onMember("queryAllSellerInfo", this::sellerInfo);
        server.onMember("stationPowerLoadDate", this::stationPower);
        server.on("getNewAppAppVersionTwo", this::appVersion);
        server.onMember("querySellerMessageTwo", this::messages);
        server.onMember("queryMyDynamics", this::dynamics);
    }

    private JsonObject memberInfo(JsonObject req, Store.Member m) throws Exception {
        JsonObject r = reply(0);
        r.addProperty("name", m.name);
        r.addProperty("telephone", m.phone);
        r.addProperty("icon", m.icon);
        r.addProperty("level", m.level);
        r.addProperty("collectNum", String.valueOf(m.collections.size()));
        r.addProperty("accountBalance", String.valueOf(m.balance + m.reward));
        int coupons = 0;
        for (JsonObject c : m.coupons) {
            if (WalletCalls.status(c) == 1) coupons++;
        }
        r.addProperty("couponDtoList", String.valueOf(coupons));
        r.addProperty("consumeIntegral", String.valueOf(m.integral));
        r.addProperty("signIn", false);
        r.addProperty("izLeaguer", m.role != null && m.role.izLeaguer);
        r.addProperty("memberCount", m.roles.size());
        r.addProperty("memberType", "GeRen".equals(m.memberType) ? 0 : 1);
        // the invoice history row shows once the orders' stand-in has an invoice of the member
        JsonObject invoices = new JsonObject();
        invoices.addProperty("token", m.token);
        invoices.addProperty("selectType", "1");
        r.addProperty("hasInvoice", server.handler("queryInvoiceOrder").handle(invoices).get("failReason").getAsInt() == 0);
        List<JsonObject> own = cars.get(m.phone);
        // no cars: null, so the app shows its demo car
        if (own != null && !own.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject car : own) list.add(car);
            r.add("vehicleDtos", list);
        }
        return r;
    }

    /** A new nickname (at most 11 characters) or a new avatar (base64 JPEG). */
    private JsonObject updateMemberInfo(JsonObject req, Store.Member m) {
        String name = str(req, "name");
        String icon = str(req, "icon");
        if (name != null) {
            if (name.trim().isEmpty() || name.length() > 11) return fail(-1, "昵称长度有误");
            m.name = name;
        } else if (icon != null) {
            byte[] data = java.util.Base64.getMimeDecoder().decode(icon);
            if (data.length == 0) return fail(-1, "头像为空");
            m.icon = "/PicturesAndFiles/member/" + m.phone + ".jpg";
            iconFiles.put(m.icon, data);
        } else {
            return fail(-1, "没有要修改的信息");
        }
        return reply(0);
    }

    private JsonObject passWordModify(JsonObject req, Store.Member m) {
        String password = str(req, "newpassword");
        if (password == null || password.length() != 32) return fail(-1, "密码格式有误");
        if (m.password.equalsIgnoreCase(password)) return fail(50101, "新密码不能与旧密码一致");
        m.password = password.toLowerCase();
        // the app logs out and asks for a new login
        m.token = null;
        return reply(0);
    }

    /** The member's identities; success is 40799. */
    private JsonObject updateRoleList(JsonObject req, Store.Member m) {
        if (m.roles.isEmpty()) return fail(-1, "没有其他身份");
        JsonObject r = fail(40799, "请选择身份");
        r.add("roleInfoList", AccountCalls.roles(m));
        return r;
    }

    private JsonObject carBrand(JsonObject req) {
        JsonObject r = reply(0);
        JsonArray list = new JsonArray();
        for (JsonObject b : brands) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("brandName", str(b, "brandName"));
            list.add(o);
        }
        r.add("brandDtos", list);
        return r;
    }

    private JsonObject carBrandType(JsonObject req) {
        JsonObject brand = brand(str(req, "carBrandId"));
        if (brand == null) return fail(-1, "品牌不存在");
        JsonObject r = reply(0);
        JsonArray list = new JsonArray();
        for (JsonElement e : brand.getAsJsonArray("types")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("carBrandId", str(brand, "id"));
            list.add(o);
        }
        r.add("brandTypeDtos", list);
        return r;
    }

    /** carImport (new car) or updateCarInfo (the car with the request's id). */
    private JsonObject saveCar(JsonObject req, Store.Member m, boolean update) {
        String plate = str(req, "plateno");
        if (plate == null || plate.length() < 7 || plate.length() > 8) return fail(-1, "车牌号有误");
        JsonObject brand = brand(str(req, "brandId"));
        if (brand == null || type(brand, str(req, "carTypeId")) == null) return fail(-1, "车型不存在");
        double mileage;
        try {
            mileage = Double.parseDouble(str(req, "mileage"));
        } catch (RuntimeException e) {
            return fail(-1, "续航里程有误");
        }
        if (mileage <= 0) return fail(-1, "续航里程有误");
        String id = update ? str(req, "id") : null;
        JsonObject car = update ? car(m, id) : new JsonObject();
        if (car == null) return fail(-1, "车辆不存在");
        for (List<JsonObject> list : cars.values()) {
            for (JsonObject other : list) {
                if (other != car && plate.equalsIgnoreCase(str(other, "plateno"))) return fail(41306, "该车牌号已存在");
            }
        }
        if (!update) {
            car.addProperty("id", String.valueOf(++lastCarId));
            car.addProperty("member", m.phone);
            car.addProperty("isenable", "1");
            cars.computeIfAbsent(m.phone, k -> new ArrayList<>()).add(car);
        }
        car.addProperty("plateno", plate.toUpperCase());
        car.addProperty("brandId", str(brand, "id"));
        car.addProperty("brandName", str(brand, "brandName"));
        car.addProperty("carTypeId", str(req, "carTypeId"));
        car.addProperty("carTypeName", str(type(brand, str(req, "carTypeId")), "carType"));
        car.addProperty("productionTime", str(req, "productionTime"));
        car.addProperty("mileage", String.valueOf(mileage));
        car.addProperty("mileageStr", String.valueOf(mileage));
        return reply(0);
    }

    private JsonObject delCar(JsonObject req, Store.Member m) {
        JsonObject car = car(m, str(req, "id"));
        if (car == null) return fail(-1, "车辆不存在");
        cars.get(m.phone).remove(car);
        return reply(0);
    }

    /** Per seller (the stations' sellerAccount): stations, piles, members and its charges in the period. */
    private JsonObject sellerInfo(JsonObject req, Store.Member m) {
        long since = since(req.get("times").getAsInt());
        Map<String, JsonObject> sellers = new java.util.LinkedHashMap<>();
        for (JsonObject s : store.stations) {
            JsonObject o = sellers.get(str(s, "sellerAccount"));
            if (o == null) {
                o = new JsonObject();
                o.addProperty("sellerName", str(s, "sellerName"));
                o.addProperty("sellerAccount", str(s, "sellerAccount"));
                o.addProperty("registeredMember", String.valueOf(store.members.size()));
                for (String k : new String[]{"chargingStation", "chargingPile", "acPile", "dcPile", "orderSum"}) o.addProperty(k, "0");
                o.addProperty("chargeDegree", "0.0");
                o.addProperty("businessAmount", "0.00");
                sellers.put(str(s, "sellerAccount"), o);
            }
            add(o, "chargingStation", 1);
            for (JsonElement p : s.getAsJsonArray("piles")) {
                add(o, "chargingPile", 1);
                add(o, "直流".equals(str(p.getAsJsonObject(), "currentMode")) ? "dcPile" : "acPile", 1);
            }
            for (Store.Charge c : store.charges) {
                if (c.stationId.equals(str(s, "id")) && c.start >= since) {
                    add(o, "orderSum", 1);
                    o.addProperty("chargeDegree", String.format(java.util.Locale.ROOT, "%.1f", Double.parseDouble(str(o, "chargeDegree")) + c.energyWh / 1000));
                    o.addProperty("businessAmount", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(str(o, "businessAmount")) + c.cost / 100.0));
                }
            }
        }
        JsonObject r = reply(0);
        JsonArray list = new JsonArray();
        for (JsonObject o : sellers.values()) list.add(o);
        r.add("sellerinfosList", list);
        return r;
    }

    /** kWh per station and month of one seller's charges in the period, a page at a time. */
    private JsonObject stationPower(JsonObject req, Store.Member m) {
        long since = since(req.get("times").getAsInt());
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonObject s : store.stations) {
            if (!str(s, "sellerAccount").equals(str(req, "operatorNo"))) continue;
            for (Store.Charge c : store.charges) {
                if (!c.stationId.equals(str(s, "id")) || c.start < since) continue;
                String month = StubServer.format("yyyy-MM", c.start);
                JsonObject row = rows.get(str(s, "id") + month);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("stationName", str(s, "name"));
                    row.addProperty("time", month);
                    row.addProperty("sumPower", "0.0");
                    rows.put(str(s, "id") + month, row);
                }
                row.addProperty("sumPower", String.format(java.util.Locale.ROOT, "%.1f", Double.parseDouble(str(row, "sumPower")) + c.energyWh / 1000));
            }
        }
        List<JsonObject> all = new ArrayList<>(rows.values());
        return page(all, req.get("page").getAsInt(), "stationPowerList");
    }

    /** The version the stand-in offers (Store.appVersion); the download is this stand-in's own address. */
    private JsonObject appVersion(JsonObject req) {
        JsonObject r = reply(0);
        JsonObject map = new JsonObject();
        map.addProperty("version", store.appVersion);
        map.addProperty("depict", "修复已知问题");
        map.addProperty("toupdate", false);
        map.addProperty("appVersionType", str(req, "appVersionType"));
        map.addProperty("url", "http://127.0.0.1:" + server.port() + "/nzkj.apk");
        r.add("versionMap", map);
        return r;
    }

    private JsonObject messages(JsonObject req, Store.Member m) {
        JsonObject r = reply(0);
        JsonArray list = new JsonArray();
        for (JsonObject msg : messages) {
            if (str(req, "sellerNo").equals(str(msg, "sellerNo"))) list.add(msg);
        }
        r.add("messageReports", list);
        return r;
    }

    /** 评论: the member's station comments, 社区: the member's topics; newest first. */
    private JsonObject dynamics(JsonObject req, Store.Member m) {
        List<JsonObject> list = new ArrayList<>();
        if ("社区".equals(str(req, "mdynamicsType"))) {
            for (int i = server.community.topics.size() - 1; i >= 0; i--) {
                CommunityCalls.Topic t = server.community.topics.get(i);
                if (!m.phone.equals(t.memberNo)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("memberNo", t.memberNo);
                o.addProperty("name", t.title);
                o.addProperty("content", t.content);
                o.addProperty("themeTypeId", String.valueOf(t.typeId));
                o.addProperty("likeSum", String.valueOf(t.likes.size()));
                o.addProperty("iconUrl", t.icon);
                o.addProperty("time", t.time);
                JsonArray photos = new JsonArray();
                for (String p : t.photos) photos.add(p);
                o.add("photosLst", photos);
                JsonArray replys = new JsonArray();
                for (JsonObject r : t.replys) replys.add(r);
                o.add("replys", replys);
                list.add(o);
            }
            return page(list, req.get("page").getAsInt(), "commentsNew");
        }
        if (!"评论".equals(str(req, "mdynamicsType"))) return fail(-1, "未知动态类型");
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = store.comments.get(i);
            if (!c.phone.equals(m.phone)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(c.id));
            o.addProperty("memberNo", m.phone);
            o.addProperty("memberName", m.name != null ? m.name : m.phone);
            o.addProperty("iconUrl", m.icon);
            o.addProperty("stationId", c.stationId);
            JsonObject s = store.station(c.stationId);
            o.addProperty("name", s == null ? "" : str(s, "name"));
            o.addProperty("content", c.content);
            o.addProperty("level", c.level);
            o.addProperty("likeSum", String.valueOf(c.likes.size()));
            o.addProperty("time", StubServer.format("yyyy-MM-dd HH:mm", c.time));
            JsonArray photos = new JsonArray();
            for (String p : c.photos) photos.add(p);
            o.add("photosLst", photos);
            JsonArray replys = new JsonArray();
            for (JsonObject r : c.replies) replys.add(r);
            o.add("replys", replys);
            list.add(o);
        }
        return page(list, req.get("page").getAsInt(), "commentsNew");
    }

    private JsonObject page(List<JsonObject> all, int page, String key) {
        JsonObject r = reply(0);
        r.addProperty("totalPage", StubServer.pages(all.size(), StubServer.PAGE_SIZE));
        JsonArray items = new JsonArray();
        for (JsonObject item : StubServer.page(all, page, StubServer.PAGE_SIZE)) items.add(item);
        r.add(key, items);
        return r;
    }

    /** Start of the period: 1 today, 2 this week, 3 this month, 4 this year, else all. */
    private static long since(int times) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.Locale.CHINA);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        switch (times) {
            case 1: return c.getTimeInMillis();
            case 2: c.set(java.util.Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); return c.getTimeInMillis();
            case 3: c.set(java.util.Calendar.DAY_OF_MONTH, 1); return c.getTimeInMillis();
            case 4: c.set(java.util.Calendar.DAY_OF_YEAR, 1); return c.getTimeInMillis();
            default: return 0;
        }
    }

    private static void add(JsonObject o, String key, int n) {
        o.addProperty(key, String.valueOf(Integer.parseInt(str(o, key)) + n));
    }

    private JsonObject brand(String id) {
        for (JsonObject b : brands) {
            if (str(b, "id").equals(id)) return b;
        }
        return null;
    }

    private static JsonObject type(JsonObject brand, String id) {
        for (JsonElement e : brand.getAsJsonArray("types")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject car(Store.Member m, String id) {
        for (JsonObject car : cars.getOrDefault(m.phone, new ArrayList<JsonObject>())) {
            if (str(car, "id").equals(id)) return car;
        }
        return null;
    }
}
