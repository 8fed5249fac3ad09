package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * Settlement, orders and their payment. Settling groups the chosen lines by supplier and distribution type,
 * each group with its freight ("freight": fee below freeFrom, none for distribution type "2"); creating an order
 * takes the groups the app sends, prices them again from the catalogue and empties those cart lines.
 * <p>
 * An order in "orders" (the orders and after-sales screens read these):
 * <pre>
 * {"orderSn": "O202612170001", "phone": "13800000001", "cusId": "C001",
 *  "orderStatus": 0,                       // 0 待付款 (unpaid), 1 待发货 (paid, to be shipped); later ones: OrderFlow
 *  "createTime": "2026-12-17 10:00:00", "payTime": "", "payType": "",   // "1" balance, "2"/"3" bank card
 *  "bankCardId": "", "address": {"id", "linkName", "linkPhone", "detailAddress"} or null (distribution type "2"),
 *  "goodsAmount": 254.0, "freight": 10.0, "totalAmount": 264.0, "paidAmount": 0.0,
 *  "offlinePays": [{"amount": 100.0, "time": "..."}],       // offline transfers told by the customer
 *  "sons": [{"orderSonSn": "O202612170001-1", "splitName": "城东仓", "supplierType": "1", "distributionType": "1",
 *            "deliveryMethod": "1", "remark": "", "goodsAmount": 254.0, "freight": 10.0, "totalSonAmount": 264.0,
 *            "goods": [{"goodsId", "specId", "cartId", "goodsName", "goodsImg", "specName", "specKey",
 *                       "goodsBasicsSpecKey", "specRatio", "isWhole", "goodsNum" (base units), "goodsPrice",
 *                       "goodsBasicsSpecPrice", "amount"}]}]}
 * </pre>
 * Paying from the store's balance lowers the balance of its account in "storeAccounts" (the mine area's), and
 * every payment appends an entry of kind 2 there; each login's payment password is in "payPasswords"
 * {phone: password}, the accounts that take offline transfers in "offlineAccounts".
 */
class Orders {
    private final ShopServer server;

    Orders(ShopServer server) {
        this.server = server;
        server.route("app/order/settle", this::settle);
        server.route("app/order/create", call -> create(call, call.body.getAsJsonArray("list"), address(call)));
        server.route("app/order/createForType2", call -> {
            JsonArray groups = new JsonArray();
            groups.add(call.body);
            return create(call, groups, null);
        });
        server.route("app/order/remarkTags", call -> server.data.get("remarkTags"));
        server.route("app/pay/balance", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", account(call.header("exhibitionId")).get("balance").getAsDouble());
            data.addProperty("cusName", server.accounts.customer(call.header("exhibitionId")).get("cusName").getAsString());
            return data;
        });
        server.route("app/pay/pay", this::pay);
        server.route("app/pay/offlineAccounts", call -> server.data.get("offlineAccounts"));
        server.route("app/pay/offline", this::offline);
        server.route("app/pay/resetPassword", this::resetPassword);
        server.route("app/pay/alipay", call -> {
            JsonObject order = unpaid(call);
            JsonObject data = new JsonObject();
            data.addProperty("payInfo", "out_trade_no=" + order.get("orderSn").getAsString() + "&total_amount=" + surplus(order));
            return data;
        });
        server.route("app/pay/wechat", call -> {
            JsonObject order = unpaid(call);
            JsonObject data = new JsonObject();
            data.addProperty("userName", "gh_shop_pay");
            data.addProperty("path", "pages/pay/index?orderSn=" + order.get("orderSn").getAsString() + "&amount=" + surplus(order));
            return data;
        });
    }

    /** The store's account (the mine area's "storeAccounts"): its balance and statement entries. */
    private JsonObject account(String cusId) {
        return server.data.getAsJsonObject("storeAccounts").getAsJsonObject(cusId);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The amount of a line: whole units at goodsPrice, the loose rest at goodsBasicsSpecPrice (isWhole "0"). */
    static double amount(JsonObject spec, double goodsNum) {
        double ratio = spec.get("specRatio").getAsDouble();
        if ("1".equals(spec.get("isWhole").getAsString())) return round(spec.get("goodsPrice").getAsDouble() * goodsNum / ratio);
        return round(Math.floor(goodsNum / ratio) * spec.get("goodsPrice").getAsDouble()
                + goodsNum % ratio * spec.get("goodsBasicsSpecPrice").getAsDouble());
    }

    /** A goods line priced from the catalogue: the goods, its spec, the quantity and the amount. */
    private JsonObject goodsLine(ShopServer.Call call, JsonObject item) throws ShopServer.Refused {
        JsonObject g = server.catalog.goods(item.get("goodsId").getAsString());
        JsonObject spec = Catalog.spec(g, item.get("specId").getAsString());
        double num = item.get("goodsNum").getAsDouble();
        if (!Catalog.onSale(g)) throw new ShopServer.Refused(g.get("goodsName").getAsString() + "已下架");
        if (server.catalog.limited(call, g) && num > spec.get("storeCount").getAsDouble() * spec.get("specRatio").getAsDouble()) {
            throw new ShopServer.Refused(g.get("goodsName").getAsString() + "库存不足");
        }
        JsonObject line = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "goodsImg", "ifPackages", "distributionType"}) line.add(k, g.get(k));
        for (String k : new String[]{"specId", "specName", "specKey", "goodsBasicsSpecKey", "isWhole", "goodsPrice", "goodsBasicsSpecPrice"}) {
            line.add(k, spec.get(k));
        }
        line.addProperty("specRatio", spec.get("specRatio").getAsString());
        line.addProperty("cartId", item.has("cartId") ? item.get("cartId").getAsString() : "");
        line.addProperty("goodsNum", num);
        line.addProperty("giftNum", "0");
        line.add("subGoods", server.catalog.subGoods(g));
        line.addProperty("amount", amount(spec, num));
        return line;
    }

    private double freight(String distributionType, double goodsAmount) {
        JsonObject f = server.data.getAsJsonObject("freight");
        return "2".equals(distributionType) || goodsAmount >= f.get("freeFrom").getAsDouble() ? 0 : f.get("fee").getAsDouble();
    }

    /** The lines grouped by supplier and distribution type: [{name, supplierType, distributionType, freight, totalPrice, goodsItemNums, list}]. */
    private Object settle(ShopServer.Call call) throws ShopServer.Refused {
        JsonArray groups = new JsonArray();
        for (JsonElement e : call.body.getAsJsonArray("list")) {
            JsonObject line = goodsLine(call, e.getAsJsonObject());
            JsonObject g = server.catalog.goods(line.get("goodsId").getAsString());
            JsonObject group = null;
            for (JsonElement ge : groups) {
                JsonObject o = ge.getAsJsonObject();
                if (o.get("name").equals(g.get("supplierName")) && o.get("distributionType").equals(g.get("distributionType"))) group = o;
            }
            if (group == null) {
                group = new JsonObject();
                group.add("name", g.get("supplierName"));
                group.add("supplierType", g.get("supplierType"));
                group.add("distributionType", g.get("distributionType"));
                group.add("list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").add(line);
        }
        for (JsonElement ge : groups) {
            JsonObject group = ge.getAsJsonObject();
            double total = 0;
            for (JsonElement l : group.getAsJsonArray("list")) total += l.getAsJsonObject().get("amount").getAsDouble();
            group.addProperty("totalPrice", String.format("%.2f", total));
            group.addProperty("freight", freight(group.get("distributionType").getAsString(), total));
            group.addProperty("goodsItemNums", String.valueOf(group.getAsJsonArray("list").size()));
        }
        return groups;
    }

    /** The delivery address the order names; the address book is the addresses' area. */
    private JsonObject address(ShopServer.Call call) throws ShopServer.Refused {
        String id = call.str("consigneeAddrId");
        if (id.isEmpty()) throw new ShopServer.Refused("请先添加收货地址");
        for (JsonElement e : server.data.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(a.get("id").getAsString())) {
                JsonObject address = new JsonObject();
                for (String k : new String[]{"id", "linkName", "linkPhone", "detailAddress"}) address.add(k, a.get(k));
                return address;
            }
        }
        throw new ShopServer.Refused("收货地址不存在");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** One order of the groups: priced again, its cart lines removed. Answers {orderSn, total, totalAmount}. */
    private Object create(ShopServer.Call call, JsonArray groups, JsonObject address) throws ShopServer.Refused {
        JsonArray orders = server.data.getAsJsonArray("orders");
        String orderSn = "O" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", orders.size() + 1);
        JsonArray sons = new JsonArray();
        double goodsAmount = 0, freight = 0;
        JsonArray cart = server.catalog.cart(call);
        for (JsonElement ge : groups) {
            JsonObject group = ge.getAsJsonObject();
            JsonArray goods = new JsonArray();
            double amount = 0;
            for (JsonElement e : group.getAsJsonArray("list")) {
                JsonObject line = goodsLine(call, e.getAsJsonObject());
                amount += line.get("amount").getAsDouble();
                goods.add(line);
            }
            JsonObject son = new JsonObject();
            son.addProperty("orderSonSn", orderSn + "-" + (sons.size() + 1));
            son.add("splitName", group.get("name"));
            son.add("supplierType", group.get("supplierType"));
            String type = goods.get(0).getAsJsonObject().get("distributionType").getAsString();
            son.addProperty("distributionType", type);
            son.add("deliveryMethod", group.get("deliveryMethod"));
            son.addProperty("remark", group.has("remark") ? group.get("remark").getAsString() : "");
            son.addProperty("goodsAmount", round(amount));
            son.addProperty("freight", freight(type, amount));
            son.addProperty("totalSonAmount", round(amount + freight(type, amount)));
            son.add("goods", goods);
            sons.add(son);
            goodsAmount += amount;
            freight += freight(type, amount);
        }
        for (JsonElement s : sons) {
            for (JsonElement l : s.getAsJsonObject().getAsJsonArray("goods")) {
                String cartId = l.getAsJsonObject().get("cartId").getAsString();
                if (!cartId.isEmpty()) cart.remove(server.catalog.line(call, cartId));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", orderSn);
        order.add("phone", server.accounts.sessionUser(call).get("phone"));
        order.addProperty("cusId", call.header("exhibitionId"));
        order.addProperty("orderStatus", 0);
        order.addProperty("createTime", now());
        order.addProperty("payTime", "");
        order.addProperty("payType", "");
        order.addProperty("bankCardId", "");
        order.add("address", address);
        order.addProperty("goodsAmount", round(goodsAmount));
        order.addProperty("freight", round(freight));
        order.addProperty("totalAmount", round(goodsAmount + freight));
        order.addProperty("paidAmount", 0.0);
        order.add("offlinePays", new JsonArray());
        order.add("sons", sons);
        orders.add(order);
        server.messages.add(order.get("phone").getAsString(), "MSG00011", "订单提交成功", orderSn, "订单编号", orderSn, "订单金额", OrderFlow.money(goodsAmount + freight));
        JsonObject data = new JsonObject();
        data.addProperty("orderSn", orderSn);
        data.addProperty("total", String.format("%.2f", round(goodsAmount + freight)));
        data.add("totalAmount", data.get("total"));
        return data;
    }

    /** The call's order (orderSn) of the call's login, still unpaid. */
    private JsonObject unpaid(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        for (JsonElement e : server.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderSn").getAsString().equals(call.str("orderSn")) && o.get("phone").getAsString().equals(phone)) {
                if (o.get("orderStatus").getAsInt() != 0) throw new ShopServer.Refused("订单已支付");
                return o;
            }
        }
        throw new ShopServer.Refused("订单不存在");
    }

    private static double surplus(JsonObject order) {
        return round(order.get("totalAmount").getAsDouble() - order.get("paidAmount").getAsDouble());
    }

    /**
     * Pays the rest of an order, or of a difference order to pay (differenceSn; OrderFlow keeps these), from the
     * store's balance (payType "1") or a bound bank card, with the payment password.
     */
    private Object pay(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject diff = call.str("differenceSn").isEmpty() ? null : server.orderFlow.diffToPay(call);
        JsonObject order = diff == null ? unpaid(call) : diff;
        String phone = order.get("phone").getAsString();
        JsonObject passwords = server.data.getAsJsonObject("payPasswords");
        if (!passwords.has(phone) || !passwords.get(phone).getAsString().equals(call.str("payPassword"))) {
            throw new ShopServer.Refused("支付密码错误");
        }
        double amount = surplus(order);
        String payType = call.str("payType");
        JsonObject account = account(order.get("cusId").getAsString());
        if ("1".equals(payType)) {
            double balance = account.get("balance").getAsDouble();
            if (balance < amount) throw new ShopServer.Refused("余额不足");
            account.addProperty("balance", round(balance - amount));
        } else if (!ownCard(phone, call.str("bankCardId"))) {
            throw new ShopServer.Refused("请选择银行卡");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("time", now());
        entry.addProperty("payType", payType);
        entry.addProperty("amount", amount);
        entry.addProperty("kind", 2);
        entry.addProperty("orderSn", (diff == null ? order.get("orderSn") : diff.get("diffSn")).getAsString());
        account.getAsJsonArray("entries").add(entry);
        order.addProperty("payType", payType);
        order.addProperty("bankCardId", call.str("bankCardId"));
        order.addProperty("payTime", now());
        order.addProperty("paidAmount", order.get("totalAmount").getAsDouble());
        if (diff == null) {
            order.addProperty("orderStatus", 1);
            server.messages.add(phone, "MSG00012", "订单支付成功", order.get("orderSn").getAsString(), "订单编号",
                    order.get("orderSn").getAsString(), "支付金额", String.format("%.2f", amount));
        } else {
            server.orderFlow.diffPaid(diff);
        }
        JsonObject data = new JsonObject();
        data.addProperty("payAmount", String.format("%.2f", amount));
        return data;
    }

    /** Whether the bank card (of the bank cards' area, "cards") is bound by this login; the bank charges it. */
    private boolean ownCard(String phone, String cardId) {
        for (JsonElement e : server.data.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("id").getAsString().equals(cardId) && card.get("owner").getAsString().equals(phone)) return true;
        }
        return false;
    }

    /** Records an offline transfer for an order or a difference order (differenceSn); finance confirms it later. */
    private Object offline(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject order = call.str("differenceSn").isEmpty() ? unpaid(call) : server.orderFlow.diffToPay(call);
        if (!order.has("offlinePays")) order.add("offlinePays", new JsonArray());
        double amount = call.str("amount").isEmpty() ? 0 : Double.parseDouble(call.str("amount"));
        if (amount <= 0) throw new ShopServer.Refused("请输入转账金额");
        JsonObject pay = new JsonObject();
        pay.addProperty("amount", round(amount));
        pay.addProperty("time", now());
        order.getAsJsonArray("offlinePays").add(pay);
        return null;
    }

    private Object resetPassword(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        String sent = server.smsCodes.get(phone);
        if (sent == null || !sent.equals(call.str("code"))) throw new ShopServer.Refused("验证码错误");
        if (!call.str("payPassword").matches("\\d{6}")) throw new ShopServer.Refused("请输入6位数字支付密码");
        server.data.getAsJsonObject("payPasswords").addProperty(phone, call.str("payPassword"));
        server.smsCodes.remove(phone);
        return null;
    }
}
