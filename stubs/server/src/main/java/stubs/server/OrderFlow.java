/*
 * Serves the order routes that ShopServer dispatches, keeping all state inside server.data's JSON
 * ("orders", "diffOrders", each order's "shipments" and "owing"), which the handlers change in
 * place. Every app-side lookup goes through orders() or diffOrders(), so it sees only the session
 * login's rows for the store in the "exhibitionId" header, newest first and without deleted ones,
 * and the list routes cut those rows into pages with page(). The calls have to come in order:
 * admin/ship accepts only an order at status 1 or 14, and it adds a shipment and moves the order
 * to 2, or to 14 with an owing record. confirmReceipt then needs a shipment not yet received; it
 * completes an order at status 2 and makes a difference order when the counts differ, which Orders
 * pays through diffToPay and then diffPaid. Shipping, receipt and difference orders each send a
 * message through server.messages.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The orders after they are made (Orders makes and pays them): the lists by status with paging, the details,
 * cancel, delete, the warehouse's shipments ("admin/ship", the warehouse's side: no app screen calls it), confirming
 * receipt, ordering again, the logistics of a shipment, the owing (partly shipped) orders and the difference orders
 * made when the goods received differ from those shipped.
 * <p>
 * orderStatus: 0 待付款, 1 待发货, 14 分批发货中 (shipped in part), 2 待收货 (all shipped), 3 已完成, 11 已取消.
 * What this adds to an order of Orders:
 * <pre>
 * "deleted": true, "cancelTime", "transTime" (completed); goods lines: "shippedNum", "receivedNum" and "checkedNum"
 * (the shipped ones received, as received and as shipped; base units);
 * "shipments": [{"omsOutSn", "time", "express", "packageNo" or "driver" {name, tel, carNumber},
 *                "lines": [{"specId", "num"}], "receivedTime"}];
 * "owing": {"orderOwingSn", "orderStatus" (14 owing, 3 all shipped), "createTime"}   // since its first part shipment
 * </pre>
 * A difference order in "diffOrders": {"diffSn", "phone", "cusId", "orderSn", "orderSonSn", "diffType" ("1" fewer
 * received: a refund to approve, "2" more: to pay), "orderState" ("1" 申请中, "2" 已完成, "3" 已拒绝, "4" 已取消,
 * "5" 待付款), "totalAmount", "paidAmount", "payType", "payTime", "tranTime", "reason", "explain", "applyTime",
 * "deleted", "goods": [goods lines with "diffNum", received less shipped]}; Orders pays it (PAY_ORDER with
 * differenceSn). Data: "warehouses" {supplier: {lat, lon, place, temperature}}, "storeLocations" {cusId: {lat, lon}},
 * "drivers".
 */
class OrderFlow {
    private final ShopServer server;

    OrderFlow(ShopServer server) {
        this.server = server;
        server.route("app/order/list", call -> page(filter(call, orders(call), o -> o.get("orderStatus").getAsString(), o -> o.get("orderSn")), call, this::row));
        server.route("app/order/detail", this::detail);
        server.route("app/order/cancel", call -> {
            JsonObject o = order(call, call.str("orderSn"));
            if (o.get("orderStatus").getAsInt() != 0) throw new ShopServer.Refused("当前订单状态不可取消");
            o.addProperty("orderStatus", 11);
            o.addProperty("cancelTime", now());
            return null;
        });
        server.route("app/order/delete", call -> {
            JsonObject o = order(call, call.str("orderSn"));
            int status = o.get("orderStatus").getAsInt();
            if (status != 3 && status != 11) throw new ShopServer.Refused("当前订单状态不可删除");
            o.addProperty("deleted", true);
            return null;
        });
        server.route("app/order/confirmReceipt", this::confirmReceipt);
        server.route("app/order/again", this::again);
        server.route("app/order/counts", this::counts);
        server.route("app/order/owingList", call -> {
            List<JsonObject> owing = new ArrayList<>();
            for (JsonObject o : orders(call)) if (o.has("owing")) owing.add(o);
            return page(filter(call, owing, o -> owing(o).get("orderStatus").getAsString(), o -> owing(o).get("orderOwingSn")), call, this::owingRow);
        });
        server.route("app/order/owingDetail", this::owingDetail);
        server.route("app/order/logistics", this::logistics);
        server.route("admin/ship", this::ship);
        server.route("app/diffOrder/list", call -> {
            List<JsonObject> mine = diffOrders(call);
            JsonObject page = page(mine, call, this::diffRow);
            page.addProperty("pages", page.get("pages").getAsString());
            return page;
        });
        server.route("app/diffOrder/detail", call -> diffRow(diff(call)));
        server.route("app/diffOrder/cancel", call -> {
            JsonObject d = diff(call);
            if (!"1".equals(state(d)) && !"5".equals(state(d))) throw new ShopServer.Refused("当前状态不可取消");
            d.addProperty("orderState", "4");
            return null;
        });
        server.route("app/diffOrder/delete", call -> {
            JsonObject d = diff(call);
            if ("1".equals(state(d)) || "5".equals(state(d))) throw new ShopServer.Refused("当前状态不可删除");
            d.addProperty("deleted", true);
            return null;
        });
    }

    interface Key {
        String of(JsonObject o);
    }

    interface Json {
        JsonElement of(JsonObject o) throws ShopServer.Refused;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(double v) {
        return String.format("%.2f", Orders.round(v));
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static double d(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static String state(JsonObject diff) {
        return diff.get("orderState").getAsString();
    }

    private static JsonObject owing(JsonObject o) {
        return o.getAsJsonObject("owing");
    }

    /** The orders of the call's login in the call's store, newest first, without the deleted ones. */
    private List<JsonObject> orders(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(o.get("phone").getAsString()) && call.header("exhibitionId").equals(o.get("cusId").getAsString())
                    && !o.has("deleted")) mine.add(0, o);
        }
        return mine;
    }

    /** The order that sn names: its number, an owing number or a sub-order's number. */
    private JsonObject order(ShopServer.Call call, String sn) throws ShopServer.Refused {
        for (JsonObject o : orders(call)) {
            if (sn.equals(o.get("orderSn").getAsString()) || o.has("owing") && sn.equals(owing(o).get("orderOwingSn").getAsString())) return o;
            for (JsonElement s : o.getAsJsonArray("sons")) if (sn.equals(s.getAsJsonObject().get("orderSonSn").getAsString())) return o;
        }
        throw new ShopServer.Refused("订单不存在");
    }

    private static List<JsonObject> lines(JsonObject o) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement s : o.getAsJsonArray("sons")) for (JsonElement l : s.getAsJsonObject().getAsJsonArray("goods")) lines.add(l.getAsJsonObject());
        return lines;
    }

    /** The rows whose status is the call's "status" (all for ""), whose number holds the call's "orderSn". */
    private static List<JsonObject> filter(ShopServer.Call call, List<JsonObject> rows, Key status, Json sn) throws ShopServer.Refused {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : rows) {
            if ((call.str("status").isEmpty() || call.str("status").equals(status.of(o))) && sn.of(o).getAsString().contains(call.str("orderSn"))) kept.add(o);
        }
        return kept;
    }

    /** A page (pageNum, pageSize) of the rows: {pages, total, list}. */
    private static JsonObject page(List<JsonObject> rows, ShopServer.Call call, Json row) throws ShopServer.Refused {
        int pageNum = Integer.parseInt(call.str("pageNum")), pageSize = Integer.parseInt(call.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) list.add(row.of(rows.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        data.addProperty("total", rows.size());
        data.add("list", list);
        return data;
    }

    /** Base units into whole (big) units and the loose rest: {big, small}. */
    private static double[] units(JsonObject line, double num) {
        double ratio = line.get("specRatio").getAsDouble();
        if ("1".equals(line.get("isWhole").getAsString())) return new double[]{Orders.round(num / ratio), 0};
        return new double[]{Math.floor(num / ratio), num % ratio};
    }

    /** A goods line as the app's OrderGoodsBean: num base units of it; received and counted in big and small units. */
    private static JsonObject goods(JsonObject line, double num) {
        JsonObject g = new JsonObject();
        g.add("goodsSn", line.get("goodsId"));
        g.add("goodsName", line.get("goodsName"));
        g.add("goodsImageUrl", line.get("goodsImg"));
        g.add("goodsSpecName", line.get("specName"));
        g.add("goodsSpecId", line.get("specId"));
        g.add("goodsItem", line.get("specKey"));
        g.add("goodsBasicsSpecKey", line.get("goodsBasicsSpecKey"));
        g.addProperty("goodsPrice", line.get("goodsPrice").getAsString());
        g.addProperty("goodsBasicsSpecPrice", line.get("goodsBasicsSpecPrice").getAsString());
        g.addProperty("itemConversion", line.get("specRatio").getAsString());
        g.add("isWhole", line.get("isWhole"));
        g.add("giftNum", line.get("giftNum"));
        g.addProperty("goodsType", "0");
        g.addProperty("goodsNum", num(num));
        g.addProperty("shippedNum", num(d(line, "shippedNum")));
        g.addProperty("waitReceiveNum", num(d(line, "shippedNum") - d(line, "checkedNum")));
        double[] recv = units(line, line.has("receivedNum") ? d(line, "receivedNum") : d(line, "shippedNum"));
        g.addProperty("recvBigUnitNum", recv[0]);
        g.addProperty("recvSmallUnitNum", recv[1]);
        g.addProperty("actualBigUnitNum", recv[0]);
        g.addProperty("actualSmallUnitNum", recv[1]);
        return g;
    }

    private JsonElement row(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("orderSn", o.get("orderSn"));
        r.add("orderStatus", o.get("orderStatus"));
        r.addProperty("totalAmount", money(d(o, "totalAmount")));
        r.addProperty("surplusMoney", money(d(o, "totalAmount") - d(o, "paidAmount")));
        r.addProperty("freight", money(d(o, "freight")));
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines(o)) goods.add(goods(l, d(l, "goodsNum")));
        r.add("orderGoodsList", goods);
        return r;
    }

    private static String payName(String payType) {
        switch (payType) {
            case "1":
                return "余额支付";
            case "2":
                return "银行卡支付";
            case "3":
                return "快捷支付";
            default:
                return "";
        }
    }

    /** The payments: the online one and the offline transfers told. */
    private static JsonArray payments(JsonObject o) {
        JsonArray pays = new JsonArray();
        if (!o.get("payTime").getAsString().isEmpty()) pays.add(pay(payName(o.get("payType").getAsString()), o.get("payTime").getAsString(), d(o, "paidAmount")));
        if (o.has("offlinePays")) {
            for (JsonElement e : o.getAsJsonArray("offlinePays")) pays.add(pay("线下转账", e.getAsJsonObject().get("time").getAsString(), d(e.getAsJsonObject(), "amount")));
        }
        return pays;
    }

    private static JsonObject pay(String name, String time, double amount) {
        JsonObject p = new JsonObject();
        p.addProperty("payName", name);
        p.addProperty("payDate", time);
        p.addProperty("payMoney", money(amount));
        p.add("voucher", new JsonArray());
        return p;
    }

    private static JsonArray shipments(JsonObject o) {
        return o.has("shipments") ? o.getAsJsonArray("shipments") : new JsonArray();
    }

    /** The fields that an order's detail and its owing detail share. */
    private static JsonObject head(JsonObject o) {
        JsonObject d = new JsonObject();
        JsonElement a = o.get("address");
        boolean none = a == null || a.isJsonNull();
        d.addProperty("consigneeName", none ? "" : a.getAsJsonObject().get("linkName").getAsString());
        d.addProperty("consigneePhone", none ? "" : a.getAsJsonObject().get("linkPhone").getAsString());
        d.addProperty("consigneeAddress", none ? "厂家直发，无需收货地址" : a.getAsJsonObject().get("detailAddress").getAsString());
        JsonObject son = o.getAsJsonArray("sons").get(0).getAsJsonObject();
        d.add("distributionType", son.get("distributionType"));
        d.addProperty("deliveryMethod", "2".equals(son.get("distributionType").getAsString()) ? "厂家直发" : "送货上门");
        d.add("createTime", o.get("createTime"));
        d.add("payTime", o.get("payTime"));
        d.addProperty("payName", payName(o.get("payType").getAsString()));
        StringBuilder names = new StringBuilder(), remarks = new StringBuilder();
        for (JsonElement s : o.getAsJsonArray("sons")) {
            names.append(names.length() > 0 ? "，" : "").append(s.getAsJsonObject().get("splitName").getAsString());
            String remark = s.getAsJsonObject().get("remark").getAsString();
            if (!remark.isEmpty()) remarks.append(remarks.length() > 0 ? "；" : "").append(remark);
        }
        d.addProperty("suppliersName", names.toString());
        d.addProperty("remark", remarks.toString());
        d.add("payList", payments(o));
        return d;
    }

    /** [the order]: the sub-order orderSonSn names, or all of them for orderSn. */
    private Object detail(ShopServer.Call call) throws ShopServer.Refused {
        String sonSn = call.str("orderSonSn");
        JsonObject o = order(call, sonSn.isEmpty() ? call.str("orderSn") : sonSn);
        JsonObject d = head(o);
        boolean paid = !o.get("payTime").getAsString().isEmpty();
        d.add("orderSn", o.get("orderSn"));
        d.addProperty("orderSonSn", sonSn);
        d.addProperty("orderStatus", o.get("orderStatus").getAsString());
        d.addProperty("totalAmount", money(d(o, "totalAmount")));
        d.addProperty("surplusMoney", money(d(o, "totalAmount") - d(o, "paidAmount")));
        JsonArray ships = shipments(o);
        d.addProperty("deliveryTime", ships.size() == 0 ? "" : ships.get(0).getAsJsonObject().get("time").getAsString());
        d.addProperty("omsOutSn", ships.size() == 0 ? "" : ships.get(ships.size() - 1).getAsJsonObject().get("omsOutSn").getAsString());
        d.addProperty("transTime", o.has("transTime") ? o.get("transTime").getAsString() : "");
        JsonArray sons = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("sons")) {
            JsonObject s = e.getAsJsonObject();
            if (!sonSn.isEmpty() && !sonSn.equals(s.get("orderSonSn").getAsString())) continue;
            JsonObject r = new JsonObject();
            r.add("orderSonSn", s.get("orderSonSn"));
            r.add("splitName", s.get("splitName"));
            r.addProperty("refuseReason", "");
            r.addProperty("orderSonStatus", o.get("orderStatus").getAsString());
            r.addProperty("totalSonAmount", money(d(s, "totalSonAmount")));
            r.addProperty("orderSonAmount", paid ? money(d(s, "totalSonAmount")) : "");
            r.add("remark", s.get("remark"));
            r.addProperty("freightPrice", money(d(s, "freight")));
            JsonArray goods = new JsonArray();
            for (JsonElement l : s.getAsJsonArray("goods")) goods.add(goods(l.getAsJsonObject(), d(l.getAsJsonObject(), "goodsNum")));
            r.add("orderGoodsDetailsRespList", goods);
            sons.add(r);
        }
        d.add("orderSonDetailsRespList", sons);
        JsonArray data = new JsonArray();
        data.add(d);
        return data;
    }

    /**
     * The warehouse ships an order that is paid: the quantities of "lines" [{specId, num}] (the rest of each line
     * when none are given). Shipping less than all leaves the order owing (14) until the rest follows.
     */
    private Object ship(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject o = null;
        for (JsonElement e : server.data.getAsJsonArray("orders")) if (call.str("orderSn").equals(e.getAsJsonObject().get("orderSn").getAsString())) o = e.getAsJsonObject();
        if (o == null) throw new ShopServer.Refused("订单不存在");
        int status = o.get("orderStatus").getAsInt();
        if (status != 1 && status != 14) throw new ShopServer.Refused("订单不是待发货状态");
        JsonArray shipped = new JsonArray();
        boolean all = true, express = true;
        for (JsonObject l : lines(o)) {
            double rest = d(l, "goodsNum") - d(l, "shippedNum"), num = rest;
            if (call.body.has("lines")) {
                num = 0;
                for (JsonElement r : call.body.getAsJsonArray("lines")) {
                    if (r.getAsJsonObject().get("specId").getAsString().equals(l.get("specId").getAsString())) num = Math.min(rest, r.getAsJsonObject().get("num").getAsDouble());
                }
            }
            if (num > 0) {
                l.addProperty("shippedNum", d(l, "shippedNum") + num);
                JsonObject s = new JsonObject();
                s.add("specId", l.get("specId"));
                s.addProperty("num", num);
                shipped.add(s);
                express &= "2".equals(l.get("distributionType").getAsString());
            }
            all &= d(l, "shippedNum") >= d(l, "goodsNum");
        }
        if (shipped.size() == 0) throw new ShopServer.Refused("没有待发货的商品");
        if (!o.has("shipments")) o.add("shipments", new JsonArray());
        JsonArray ships = o.getAsJsonArray("shipments");
        JsonObject ship = new JsonObject();
        String omsOutSn = "CK" + o.get("orderSn").getAsString().substring(1) + "-" + (ships.size() + 1);
        ship.addProperty("omsOutSn", omsOutSn);
        ship.addProperty("time", now());
        ship.addProperty("express", express);
        if (express) {
            ship.addProperty("packageNo", "SF" + omsOutSn.replaceAll("\\D", ""));
        } else {
            JsonArray drivers = server.data.getAsJsonArray("drivers");
            ship.add("driver", drivers.get(ships.size() % drivers.size()));
        }
        ship.add("lines", shipped);
        ships.add(ship);
        o.addProperty("orderStatus", all ? 2 : 14);
        if (!all && !o.has("owing")) {
            JsonObject owing = new JsonObject();
            owing.addProperty("orderOwingSn", "QH" + o.get("orderSn").getAsString().substring(1));
            owing.addProperty("createTime", now());
            o.add("owing", owing);
        }
        if (o.has("owing")) owing(o).addProperty("orderStatus", all ? 3 : 14);
        String sonSn = o.getAsJsonArray("sons").get(0).getAsJsonObject().get("orderSonSn").getAsString();
        server.messages.add(o.get("phone").getAsString(), "MSG00009", "订单已发货", sonSn, "订单编号", o.get("orderSn").getAsString(), "物流单号", omsOutSn);
        JsonObject data = new JsonObject();
        data.addProperty("omsOutSn", omsOutSn);
        return data;
    }

    /**
     * Receives what was shipped and not yet received: "goods" [{specId, receivedNum}] (base units; a line not
     * named is received as shipped). Where they differ a difference order is made, which needs a "reason".
     */
    private Object confirmReceipt(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject o = order(call, call.str("orderSn"));
        JsonArray diffLines = new JsonArray();
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : shipments(o)) if (!e.getAsJsonObject().has("receivedTime")) open.add(e.getAsJsonObject());
        if (open.isEmpty()) throw new ShopServer.Refused("暂无待收货的商品");
        double net = 0;
        for (JsonObject l : lines(o)) {
            double shipped = 0;
            for (JsonObject s : open) {
                for (JsonElement r : s.getAsJsonArray("lines")) if (r.getAsJsonObject().get("specId").equals(l.get("specId"))) shipped += d(r.getAsJsonObject(), "num");
            }
            if (shipped == 0) continue;
            double received = shipped;
            if (call.body.has("goods")) {
                for (JsonElement r : call.body.getAsJsonArray("goods")) {
                    if (r.getAsJsonObject().get("specId").equals(l.get("specId"))) received = r.getAsJsonObject().get("receivedNum").getAsDouble();
                }
            }
            if (received < 0) throw new ShopServer.Refused("实收数量不能小于0");
            l.addProperty("receivedNum", d(l, "receivedNum") + received);
            l.addProperty("checkedNum", d(l, "checkedNum") + shipped);
            if (received != shipped) {
                JsonObject g = goods(l, d(l, "goodsNum"));
                g.addProperty("diffNum", num(received - shipped));
                diffLines.add(g);
                net += Math.signum(received - shipped) * Orders.amount(l, Math.abs(received - shipped));
            }
        }
        if (diffLines.size() > 0 && call.str("reason").isEmpty()) throw new ShopServer.Refused("请选择差异原因");
        for (JsonObject s : open) s.addProperty("receivedTime", now());
        if (o.get("orderStatus").getAsInt() == 2) {
            o.addProperty("orderStatus", 3);
            o.addProperty("transTime", now());
        }
        String sonSn = o.getAsJsonArray("sons").get(0).getAsJsonObject().get("orderSonSn").getAsString();
        server.messages.add(o.get("phone").getAsString(), "MSG00010", "订单已签收", sonSn, "订单编号", o.get("orderSn").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("diffSn", "");
        if (diffLines.size() > 0) {
            JsonArray all = diffArray();
            JsonObject diff = new JsonObject();
            String diffSn = "CY" + o.get("orderSn").getAsString().substring(1) + "-" + (all.size() + 1);
            diff.addProperty("diffSn", diffSn);
            diff.add("phone", o.get("phone"));
            diff.add("cusId", o.get("cusId"));
            diff.add("orderSn", o.get("orderSn"));
            diff.addProperty("orderSonSn", sonSn);
            diff.addProperty("diffType", net < 0 ? "1" : "2");
            diff.addProperty("orderState", net < 0 ? "1" : "5");
            diff.addProperty("totalAmount", Orders.round(Math.abs(net)));
            diff.addProperty("paidAmount", 0.0);
            diff.addProperty("payType", "");
            diff.addProperty("payTime", "");
            diff.addProperty("tranTime", "");
            diff.addProperty("reason", call.str("reason"));
            diff.addProperty("explain", call.str("explain"));
            diff.addProperty("applyTime", now());
            diff.add("goods", diffLines);
            all.add(diff);
            server.messages.add(o.get("phone").getAsString(), "MSG00013", "差异单已生成", diffSn, "差异单号", diffSn,
                    net < 0 ? "退款金额" : "补款金额", money(Math.abs(net)));
            data.addProperty("diffSn", diffSn);
        }
        return data;
    }

    /** Puts the order's goods back into the cart of the call's login and store. */
    private Object again(ShopServer.Call call) throws ShopServer.Refused {
        for (JsonObject l : lines(order(call, call.str("orderSn")))) {
            JsonObject item = new JsonObject();
            item.add("goodsId", l.get("goodsId"));
            item.add("specId", l.get("specId"));
            item.addProperty("goodsNum", l.get("goodsNum").getAsString());
            ShopServer.Call add = new ShopServer.Call(item);
            add.headers.putAll(call.headers);
            server.catalog.addToCart(add);
        }
        return null;
    }

    /** The mine tab's counts: to pay, to ship, to receive, to rate, after-sales in progress, owing. */
    private Object counts(ShopServer.Call call) throws ShopServer.Refused {
        int[] n = new int[6];
        for (JsonObject o : orders(call)) {
            int status = o.get("orderStatus").getAsInt();
            if (status == 0) n[0]++;
            if (status == 1) n[1]++;
            if (status == 2) n[2]++;
            if (status == 3 && !rated(o)) n[3]++;
            if (o.has("owing") && owing(o).get("orderStatus").getAsInt() == 14) n[5]++;
        }
        for (JsonObject diff : diffOrders(call)) if ("1".equals(state(diff)) || "5".equals(state(diff))) n[4]++;
        JsonObject data = new JsonObject();
        String[] keys = {"daifukuan", "daifahuo", "daishouhuo", "daipingjia", "shouhou", "fenpifahuo"};
        for (int i = 0; i < keys.length; i++) data.addProperty(keys[i], n[i]);
        return data;
    }

    /** Whether each sub-order of the order has its rating (Ratings' "evaluations", evalStatus 1). */
    private boolean rated(JsonObject o) {
        for (JsonElement s : o.getAsJsonArray("sons")) {
            boolean done = false;
            for (JsonElement e : server.data.getAsJsonArray("evaluations")) {
                JsonObject r = e.getAsJsonObject();
                done |= r.get("orderSonSn").equals(s.getAsJsonObject().get("orderSonSn")) && r.get("evalStatus").getAsInt() == 1;
            }
            if (!done) return false;
        }
        return true;
    }

    /** An owing order's row: its goods with the base units still owed (those ordered once all shipped). */
    private JsonElement owingRow(JsonObject o) {
        JsonObject r = new JsonObject();
        boolean owed = owing(o).get("orderStatus").getAsInt() == 14;
        r.add("orderOwingSn", owing(o).get("orderOwingSn"));
        r.add("orderSonSn", o.getAsJsonArray("sons").get(0).getAsJsonObject().get("orderSonSn"));
        r.add("orderStatus", owing(o).get("orderStatus"));
        JsonArray goods = new JsonArray();
        double amount = 0;
        for (JsonObject l : lines(o)) {
            double num = owed ? d(l, "goodsNum") - d(l, "shippedNum") : d(l, "goodsNum");
            if (num <= 0) continue;
            JsonObject g = new JsonObject();
            for (String[] k : new String[][]{{"goodsImageUrl", "goodsImg"}, {"goodsName", "goodsName"}, {"goodsPrice", "goodsPrice"},
                    {"goodsBasicsSpecPrice", "goodsBasicsSpecPrice"}, {"goodsItem", "specKey"}, {"goodsBasicsSpecKey", "goodsBasicsSpecKey"},
                    {"goodsSpecName", "specName"}, {"itemConversion", "specRatio"}, {"isWhole", "isWhole"}}) {
                g.addProperty(k[0], l.get(k[1]).getAsString());
            }
            g.addProperty("goodsNum", num(num));
            g.addProperty("goodsType", "0");
            g.addProperty("giftNum", 0);
            goods.add(g);
            amount += Orders.amount(l, num);
        }
        r.addProperty("totalAmount", money(amount));
        r.add("orderGoodsList", goods);
        return r;
    }

    private Object owingDetail(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject o = order(call, call.str("orderSn"));
        if (!o.has("owing")) throw new ShopServer.Refused("欠货单不存在");
        JsonObject d = head(o);
        JsonArray goods = new JsonArray(), sons = new JsonArray();
        double owed = 0;
        for (JsonObject l : lines(o)) {
            JsonObject g = new JsonObject();
            for (String[] k : new String[][]{{"goodsImageUrl", "goodsImg"}, {"goodsName", "goodsName"}, {"goodsSpecName", "specName"},
                    {"goodsItem", "specKey"}, {"goodsBasicsSpecKey", "goodsBasicsSpecKey"}, {"goodsPrice", "goodsPrice"},
                    {"goodsBasicsSpecPrice", "goodsBasicsSpecPrice"}, {"itemConversion", "specRatio"}, {"goodsNum", "goodsNum"}}) {
                g.addProperty(k[0], l.get(k[1]).getAsString());
            }
            g.addProperty("goodsType", "0");
            g.addProperty("isWhole", l.get("isWhole").getAsInt());
            double[] ship = units(l, d(l, "shippedNum")), stay = units(l, d(l, "goodsNum") - d(l, "shippedNum"));
            g.addProperty("shipBigNum", (int) ship[0]);
            g.addProperty("shipSmallNum", (int) ship[1]);
            g.addProperty("stayBigNum", (int) stay[0]);
            g.addProperty("staySmallNum", (int) stay[1]);
            g.addProperty("giftNum", 0);
            goods.add(g);
            owed += Orders.amount(l, d(l, "goodsNum") - d(l, "shippedNum"));
        }
        for (JsonElement s : shipments(o)) sons.add(s.getAsJsonObject().get("omsOutSn"));
        d.add("goodsList", goods);
        d.add("orderSon", sons);
        d.add("houseName", d.get("suppliersName"));
        d.add("orderSn", o.get("orderSn"));
        d.add("sonOrderSn", owing(o).get("orderOwingSn"));
        d.addProperty("totalSonAmount", money(d(o, "totalAmount")));
        d.addProperty("orderSonAmount", money(owed));
        d.add("orderStatus", owing(o).get("orderStatus"));
        return d;
    }

    /**
     * A shipment's logistics: the courier's parcel or the driver, the steps so far (newest first) and, for the
     * warehouse's own trucks, the points of the route from the warehouse to the store, half of it until received.
     */
    private Object logistics(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject order = null, ship = null;
        for (JsonObject o : orders(call)) {
            for (JsonElement e : shipments(o)) {
                if (e.getAsJsonObject().get("omsOutSn").getAsString().equals(call.str("omsOutSn"))) {
                    order = o;
                    ship = e.getAsJsonObject();
                }
            }
        }
        if (ship == null) throw new ShopServer.Refused("暂无物流信息");
        String splitName = order.getAsJsonArray("sons").get(0).getAsJsonObject().get("splitName").getAsString();
        JsonObject house = server.data.getAsJsonObject("warehouses").getAsJsonObject(splitName);
        LocalDateTime time = LocalDateTime.parse(ship.get("time").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject d = new JsonObject();
        boolean received = ship.has("receivedTime");
        d.add("receiverAddress", head(order).get("consigneeAddress"));
        JsonArray steps = new JsonArray(), track = new JsonArray();
        if (received) steps.add(step("已签收，感谢您的使用", ship.get("receivedTime").getAsString()));
        if (ship.get("express").getAsBoolean()) {
            d.addProperty("packageName", "顺丰速运");
            d.add("packageNo", ship.get("packageNo"));
            steps.add(step("快递已揽收，运单号 " + ship.get("packageNo").getAsString(), ship.get("time").getAsString()));
        } else {
            JsonObject driver = ship.getAsJsonObject("driver");
            d.addProperty("packageNo", "");
            d.addProperty("chargeName", "");
            d.add("driver", driver);
            steps.add(step("司机" + driver.get("name").getAsString() + "（" + driver.get("tel").getAsString() + "）正在配送", ship.get("time").getAsString()));
            steps.add(step("商品已从" + house.get("place").getAsString() + "出库", ship.get("time").getAsString()));
            JsonObject store = server.data.getAsJsonObject("storeLocations").getAsJsonObject(order.get("cusId").getAsString());
            int points = 5, shown = received ? points : 3;
            for (int i = 0; i < shown; i++) {
                double f = i / (points - 1.0);
                JsonObject p = new JsonObject();
                p.addProperty("lat", String.format("%.6f", d(house, "lat") + (d(store, "lat") - d(house, "lat")) * f));
                p.addProperty("lon", String.format("%.6f", d(house, "lon") + (d(store, "lon") - d(house, "lon")) * f));
                p.addProperty("placeName", i == 0 ? house.get("place").getAsString() : i == points - 1 ? server.accounts.customer(order.get("cusId").getAsString()).get("address").getAsString() : "配送途中");
                p.addProperty("gpsTime", time.plusMinutes(15L * i).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                p.add("tmp1", house.get("temperature"));
                track.add(p);
            }
        }
        d.add("list", steps);
        d.add("tmsCarTrackList", track);
        return d;
    }

    private static JsonObject step(String remark, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("orderRemark", remark);
        s.addProperty("createTime", time);
        return s;
    }

    private JsonArray diffArray() {
        return server.data.getAsJsonArray("diffOrders");
    }

    private List<JsonObject> diffOrders(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : diffArray()) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(o.get("phone").getAsString()) && call.header("exhibitionId").equals(o.get("cusId").getAsString())
                    && !o.has("deleted")) mine.add(0, o);
        }
        return mine;
    }

    private JsonObject diff(ShopServer.Call call) throws ShopServer.Refused {
        for (JsonObject o : diffOrders(call)) if (o.get("diffSn").getAsString().equals(call.str("diffSn"))) return o;
        throw new ShopServer.Refused("差异单不存在");
    }

    /** The difference order that a payment (differenceSn) is for, still to pay. */
    JsonObject diffToPay(ShopServer.Call call) throws ShopServer.Refused {
        for (JsonObject o : diffOrders(call)) {
            if (o.get("diffSn").getAsString().equals(call.str("differenceSn"))) {
                if (!"5".equals(state(o))) throw new ShopServer.Refused("差异单不是待付款状态");
                return o;
            }
        }
        throw new ShopServer.Refused("差异单不存在");
    }

    void diffPaid(JsonObject diff) {
        diff.addProperty("orderState", "2");
        diff.addProperty("tranTime", now());
        server.messages.add(diff.get("phone").getAsString(), "MSG00015", "差异单已支付", diff.get("diffSn").getAsString(),
                "差异单号", diff.get("diffSn").getAsString(), "支付金额", money(d(diff, "totalAmount")));
    }

    private JsonElement diffRow(JsonObject diff) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"diffSn", "orderSn", "orderSonSn", "orderState", "diffType", "applyTime", "payTime", "tranTime", "reason", "explain"}) {
            r.add(k, diff.get(k));
        }
        r.addProperty("diffPrice", money(d(diff, "totalAmount")));
        r.addProperty("surplusMoney", money(d(diff, "totalAmount") - d(diff, "paidAmount")));
        r.addProperty("refuseReason", "");
        r.addProperty("payName", payName(diff.get("payType").getAsString()));
        r.add("images", new JsonArray());
        r.add("payList", payments(diff));
        r.add("goodsList", diff.get("goods"));
        return r;
    }
}
