// Stand-in for the app's backend (which can't be had): the order calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubserver.StubServer.PAGE_SIZE;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.format;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pages;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

/**
 * Orders by month (the member's ended charges and vending orders, dated by their end), a charge's
 * bill, a vending order, the monthly bill, and e-invoices: an invoice covers ended charges not yet
 * invoiced whose costs reach MINIMUM_FEN, and is issued at once.
 */
public class OrderCalls implements StubServer.Calls {

    /** Smallest invoice total, fen. */
    static final int MINIMUM_FEN = 1000;
    static final String INVOICE_ITEM = "充电费";

    private Store store;
    /** Invoices, oldest first: the fields of InvoiceRecordList/invoiceRecordDto plus "phone". */
    private final List<JsonObject> invoices = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        store = server.store();
        server.onMember("orderByMember", this::orderByMember);
        // also the bill after a charge (ChargeFinishFragment)
        server.onMember("queryBillDatil", this::billDetail);
        server.onMember("productBillDetail", this::productBillDetail);
        server.onMember("queryMonthReportTwo", this::monthReport);
        server.onMember("orderInvoice", this::orderInvoice);
        server.onMember("queryInvoiceOrder", this::queryInvoiceOrder);
    }

    private List<Store.Charge> endedCharges(Store.Member m) {
        ChargeCalls.update(store);
        List<Store.Charge> list = new ArrayList<>();
        for (Store.Charge c : store.charges) {
            if (c.end != 0 && c.phone.equals(m.phone)) list.add(c);
        }
        return list;
    }

    /** Whether the bill (Charge.billId) is on an invoice already. */
    private boolean invoiced(long billId) {
        for (JsonObject inv : invoices) {
            for (JsonElement id : inv.getAsJsonArray("billIds")) {
                if (id.getAsLong() == billId) return true;
            }
        }
        return false;
    }

    private List<JsonObject> productBills(Store.Member m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.productBills) {
            if (m.phone.equals(str(b, "phone"))) list.add(b);
        }
        return list;
    }

    private JsonObject order(Store.Charge c) {
        JsonObject o = new JsonObject();
        o.addProperty("busId", c.busId);
        o.addProperty("busDtoId", c.billId);
        o.addProperty("ordername", store.station(c.stationId).get("name").getAsString());
        o.addProperty("castType", "充电");
        o.addProperty("casttime", format("yyyy-MM-dd HH:mm:ss", c.end));
        o.addProperty("ifInvoice", invoiced(c.billId));
        return o;
    }

    // ---------------------------------------------------------------- orders

    private JsonObject orderByMember(JsonObject r, Store.Member m) {
        JsonObject o = reply(0);
        o.addProperty("invoiceSeller", true);
        o.addProperty("invoiceItemEnum", INVOICE_ITEM);
        o.addProperty("minimumAmount", MINIMUM_FEN);
        JsonArray list = new JsonArray();
        if (r.has("billIds")) {
            // the orders of an invoice
            Set<Long> ids = new HashSet<>();
            for (JsonElement e : r.getAsJsonArray("billIds")) ids.add(e.getAsLong());
            for (Store.Charge c : endedCharges(m)) {
                if (!ids.contains(c.billId)) continue;
                JsonObject item = order(c);
                item.addProperty("cast", c.cost);
                item.addProperty("accountCast", c.cost);
                list.add(item);
            }
            o.addProperty("datein", "");
            o.addProperty("nextdate", "");
            o.add("orderlist", list);
            return o;
        }
        String month = str(r, "year") + "-" + str(r, "mounth");
        // newest first; nextdate = the latest older month that has orders
        TreeMap<Long, JsonObject> byTime = new TreeMap<>();
        String next = "";
        for (Store.Charge c : endedCharges(m)) {
            String at = format("yyyy-MM", c.end);
            if (at.equals(month)) {
                JsonObject item = order(c);
                item.addProperty("cast", String.valueOf(c.cost));
                byTime.put(-c.end, item);
            } else if (at.compareTo(month) < 0 && at.compareTo(next) > 0) {
                next = at;
            }
        }
        for (JsonObject b : productBills(m)) {
            long time = b.get("time").getAsLong();
            String at = format("yyyy-MM", time);
            if (at.equals(month)) {
                JsonObject item = new JsonObject();
                item.addProperty("busId", str(b, "billNo"));
                item.addProperty("ordername", str(b, "stationName"));
                item.addProperty("castType", "购物");
                item.addProperty("cast", str(b, "totalMoney"));
                item.addProperty("casttime", format("yyyy-MM-dd HH:mm:ss", time));
                // invoices cover charging orders only
                item.addProperty("ifInvoice", true);
                byTime.put(-time, item);
            } else if (at.compareTo(month) < 0 && at.compareTo(next) > 0) {
                next = at;
            }
        }
        for (JsonObject item : byTime.values()) list.add(item);
        o.addProperty("datein", month);
        o.addProperty("nextdate", next);
        o.add("orderlist", list);
        return o;
    }

    /** The bill of an ended charge: what the bill screen and the order detail read. */
    private JsonObject billDetail(JsonObject r, Store.Member m) {
        Store.Charge c = null;
        for (Store.Charge each : endedCharges(m)) {
            if (each.busId.equals(str(r, "busId"))) c = each;
        }
        if (c == null) return fail(41102, "账单不存在");
        JsonObject station = store.station(c.stationId);
        long s = (c.end - c.start) / 1000;
        double elect = num(station, "eletrPrice") / 10000;
        double service = num(station, "servicePrice") / 10000;
        JsonObject o = reply(0);
        o.addProperty("id", String.valueOf(c.billId));
        o.addProperty("orderid", c.busId);
        o.addProperty("stationid", c.stationId);
        o.addProperty("stationname", station.get("name").getAsString());
        o.addProperty("address", station.get("stationAddress").getAsString());
        o.addProperty("pileno", c.pileNo);
        o.addProperty("gunno", c.gunNo);
        o.addProperty("timeS", format("yyyy-MM-dd HH:mm:ss", c.start));
        o.addProperty("timeE", format("yyyy-MM-dd HH:mm:ss", c.end));
        o.addProperty("time", String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        o.addProperty("power", String.format(Locale.US, "%.2f", c.energyWh / 1000));
        o.addProperty("actualBalance", String.valueOf(c.cost));
        o.addProperty("balance", String.valueOf(c.cost));
        o.addProperty("busBalance", String.valueOf(c.cost));
        o.addProperty("powerBalance", String.valueOf(c.powerCost));
        o.addProperty("serviceBalance", String.valueOf(c.serviceCost));
        o.addProperty("pakeingBalance", "0");
        o.addProperty("discount", "无");
        o.addProperty("billBusTypeEnum", "APP充电");
        o.addProperty("chargingMode", ChargeCalls.modeName(c.mode));
        o.addProperty("inFactService", String.valueOf(c.serviceCost / 100.0));
        o.addProperty("preferentialType", "无");
        o.addProperty("serviceDiscount", "0");
        o.addProperty("serviceDeduction", "0");
        o.addProperty("serviceDiscountBenff", "0");
        JsonObject stage = new JsonObject();
        stage.addProperty("time", format("HH:mm", c.start) + "-" + format("HH:mm", c.end));
        stage.addProperty("power", String.valueOf(Math.round(c.energyWh)));
        stage.addProperty("electricityTariff", String.valueOf(elect));
        stage.addProperty("serviceTariff", String.valueOf(service));
        stage.addProperty("electricityFees", String.valueOf(c.powerCost / 100.0));
        stage.addProperty("serviceFees", String.valueOf(c.serviceCost / 100.0));
        JsonArray stages = new JsonArray();
        stages.add(stage);
        o.add("chargingStage", stages);
        return o;
    }

    private JsonObject productBillDetail(JsonObject r, Store.Member m) {
        for (JsonObject b : productBills(m)) {
            if (b.get("billNo").getAsString().equals(str(r, "billNo"))) {
                JsonObject o = b.deepCopy();
                o.remove("phone");
                o.remove("time");
                o.addProperty("failReason", 0);
                return o;
            }
        }
        return fail(50209, "订单不存在");
    }

    // ---------------------------------------------------------------- the monthly bill

    private JsonObject monthReport(JsonObject r, Store.Member m) {
        String queryMonth = str(r, "queryMonth");
        if (queryMonth == null || queryMonth.length() < 7) return fail(1, "月份无效");
        String month = queryMonth.substring(0, 7);
        long power = 0, service = 0, total = 0;
        TreeMap<String, Long> byDay = new TreeMap<>();
        Map<String, long[]> byStation = new LinkedHashMap<>();
        for (Store.Charge c : endedCharges(m)) {
            if (!format("yyyy-MM", c.end).equals(month)) continue;
            power += c.powerCost;
            service += c.serviceCost;
            total += c.cost;
            String day = format("yyyy-MM-dd", c.end);
            byDay.put(day, (byDay.containsKey(day) ? byDay.get(day) : 0) + c.cost);
            long[] st = byStation.get(c.stationId);
            if (st == null) byStation.put(c.stationId, st = new long[2]);
            st[0]++;
            st[1] += c.cost;
        }
        JsonObject o = reply(0);
        o.addProperty("sumBalance", String.valueOf(total));
        o.addProperty("sumPowerBalance", String.valueOf(power));
        o.addProperty("sumServiceBalance", String.valueOf(service));
        o.addProperty("sumParkingBalance", "0");
        JsonArray days = new JsonArray();
        for (Map.Entry<String, Long> e : byDay.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("consumeDate", e.getKey() + " 00:00:00");
            d.addProperty("sumBalance", String.valueOf(e.getValue()));
            days.add(d);
        }
        o.add("dateReports", days);
        JsonArray stations = new JsonArray();
        for (Map.Entry<String, long[]> e : byStation.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("name", store.station(e.getKey()).get("name").getAsString());
            s.addProperty("count", String.valueOf(e.getValue()[0]));
            s.addProperty("sumBalance", String.valueOf(e.getValue()[1]));
            stations.add(s);
        }
        o.add("stationConsumeReports", stations);
        return o;
    }

    // ---------------------------------------------------------------- invoices

    private static JsonObject refused(String message) {
        JsonObject o = fail(0, message);
        o.addProperty("appReason", 400);
        return o;
    }

    private JsonObject orderInvoice(JsonObject r, Store.Member m) {
        int type = r.has("invoiceRiseTypeEnum") ? r.get("invoiceRiseTypeEnum").getAsInt() : 0;
        String rise = str(r, "invoiceRise");
        String email = str(r, "email");
        String duty = str(r, "dutyParagraph");
        if (type != 1 && type != 2) return refused("请选择抬头类型");
        if (rise == null || rise.trim().isEmpty()) return refused("发票抬头不能为空");
        if (type == 2 && (duty == null || duty.trim().isEmpty())) return refused("企业纳税人识别号不能为空");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refused("电子邮箱格式不正确");
        Set<Long> ids = new HashSet<>();
        if (r.has("billIds")) {
            for (JsonElement e : r.getAsJsonArray("billIds")) ids.add(e.getAsLong());
        }
        List<Store.Charge> bills = new ArrayList<>();
        long sum = 0;
        for (Store.Charge c : endedCharges(m)) {
            if (ids.contains(c.billId)) {
                if (invoiced(c.billId)) return refused("订单已开票");
                bills.add(c);
                sum += c.cost;
            }
        }
        if (bills.isEmpty() || bills.size() != ids.size()) return refused("订单不存在");
        if (sum < MINIMUM_FEN) return refused("发票总金额不能低于" + MINIMUM_FEN / 100 + "元");
        if (!r.has("invoiceMoney") || r.get("invoiceMoney").getAsLong() != sum) return refused("发票金额与订单不符");
        long now = System.currentTimeMillis();
        JsonObject inv = new JsonObject();
        inv.addProperty("id", invoices.size() + 1);
        inv.addProperty("phone", m.phone);
        inv.addProperty("memberPhone", m.phone);
        inv.addProperty("invoiceRiseTypeEnum", type == 1 ? "GeRen" : "QiYe");
        inv.addProperty("invoiceRise", rise);
        if (type == 2) inv.addProperty("dutyParagraph", duty);
        inv.addProperty("email", email);
        inv.addProperty("actualBalance", sum);
        inv.addProperty("chargingNum", bills.size());
        inv.addProperty("invoiceItemEnum", INVOICE_ITEM);
        inv.addProperty("invoiceNum", String.format(Locale.US, "%08d", invoices.size() + 1));
        inv.addProperty("invoiceStatusEnum", "XiaFaChengGong");
        inv.addProperty("applicationTime", format("yyyy-MM-dd HH:mm:ss", now));
        inv.addProperty("downTime", format("yyyy-MM-dd HH:mm:ss", now));
        JsonArray billIds = new JsonArray();
        for (Store.Charge c : bills) {
            billIds.add(String.valueOf(c.billId));
        }
        inv.add("billIds", billIds);
        invoices.add(inv);
        JsonObject o = reply(0);
        o.addProperty("appReason", 200);
        o.addProperty("message", "提交成功");
        JsonObject ret = new JsonObject();
        ret.addProperty("code", 0);
        ret.addProperty("msg", "开票成功");
        o.add("invoiceReturn", ret);
        return o;
    }

    private JsonObject queryInvoiceOrder(JsonObject r, Store.Member m) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = invoices.size() - 1; i >= 0; i--) {
            if (invoices.get(i).get("phone").getAsString().equals(m.phone)) mine.add(invoices.get(i));
        }
        if ("2".equals(str(r, "selectType"))) {
            for (JsonObject inv : mine) {
                if (inv.get("id").getAsString().equals(str(r, "invoiceId"))) {
                    JsonObject o = reply(0);
                    o.add("invoiceRecordDto", inv);
                    return o;
                }
            }
            return fail(50000, "发票不存在");
        }
        int page = r.has("page") ? r.get("page").getAsInt() : 1;
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= mine.size()) return fail(50000, "暂无发票记录");
        JsonArray records = new JsonArray();
        long sum = 0;
        for (JsonObject inv : mine) sum += inv.get("actualBalance").getAsLong();
        for (JsonObject inv : page(mine, page, PAGE_SIZE)) records.add(inv);
        JsonObject lists = new JsonObject();
        lists.addProperty("pageIndex", page);
        lists.addProperty("pageSize", PAGE_SIZE);
        lists.addProperty("recordCount", mine.size());
        lists.addProperty("totalSize", pages(mine.size(), PAGE_SIZE));
        lists.add("InvoiceRecordList", records);
        JsonObject total = new JsonObject();
        total.addProperty("allActualBalance", sum);
        JsonObject o = reply(0);
        o.add("invoiceLists", lists);
        o.add("invoiceRecordSum", total);
        return o;
    }
}
