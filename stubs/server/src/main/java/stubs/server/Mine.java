package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The mine tab's area: its header (the user and the chosen store), the store account's statement and the change of
 * the login password.
 * <p>
 * The account of each store (its cusId, which the app sends as the "exhibitionId" header) is in data.json's
 * "storeAccounts":
 * <pre>
 * "storeAccounts": {"C001": {"balance": 500.00, "entries": [
 *     {"time": "2026-12-16 14:20:05", "payType": "1", "amount": 264.00, "kind": 2, "orderSn": "O202612160001"}]}}
 * </pre>
 * payType: "1" 余额支付, "2" 银行卡支付, "3" 快捷支付, "4" 线下转账, "5" 微信支付, "6" 支付宝支付.
 * kind: 1 收入 (income), 2 支出 (expense), 3 退款 (refund). amount is positive, in yuan; time is "yyyy-MM-dd HH:mm:ss";
 * orderSn is "" where no order belongs to the entry. A payment from the balance lowers "balance" and appends an entry
 * of kind 2 with payType "1" and the order's number; a payment of another type appends its entry only. The statement
 * lists the entries newest first, in whatever order they are kept.
 */
class Mine {
    private final ShopServer server;

    Mine(ShopServer server) {
        this.server = server;
        server.route("app/account/statement", this::statement);
        server.route("app/updatePassword", this::updatePassword);
        server.route("app/user/info", this::userInfo);
    }

    /** The session user's avatar (none: null), name and phone, and the chosen store's address, exhibition dates and balance. */
    private Object userInfo(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject account = account(call);
        JsonObject user = server.accounts.sessionUser(call);
        JsonObject store = server.accounts.customer(call.header("exhibitionId"));
        JsonObject data = new JsonObject();
        data.add("headImg", user.get("headImg"));
        data.add("name", user.get("name"));
        data.add("phone", user.get("phone"));
        data.add("address", store.get("address"));
        data.add("date", store.get("exhibiDate"));
        data.add("balance", account.get("balance"));
        return data;
    }

    /** A new login password, with the SMS code sent to the session user's phone and the old password. */
    private Object updatePassword(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject user = server.accounts.sessionUser(call);
        String phone = user.get("phone").getAsString();
        if (!call.str("code").equals(server.smsCodes.get(phone))) throw new ShopServer.Refused("验证码错误");
        if (!user.get("password").getAsString().equals(call.str("oldPassword"))) throw new ShopServer.Refused("原密码错误");
        if (call.str("password").isEmpty()) throw new ShopServer.Refused("请输入新密码");
        user.addProperty("password", call.str("password"));
        server.smsCodes.remove(phone);
        return null;
    }

    /** The chosen store's account. */
    private JsonObject account(ShopServer.Call call) throws ShopServer.Refused {
        server.accounts.sessionUser(call);
        JsonElement account = server.data.getAsJsonObject("storeAccounts").get(call.header("exhibitionId"));
        if (account == null) throw new ShopServer.Refused("请先选择门店");
        return account.getAsJsonObject();
    }

    /** yyyyMM of an entry's time. */
    private static int month(JsonObject entry) {
        String time = entry.get("time").getAsString();
        return Integer.parseInt(time.substring(0, 4) + time.substring(5, 7));
    }

    /**
     * The balance, the months that have entries, and of the entries of the payment type and month asked (0: all)
     * the income, expense and refund totals, the page count and the page asked (pageNum from 1, pageSize).
     */
    private Object statement(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject account = account(call);
        int payType = call.body.get("payType").getAsInt();
        int month = call.body.get("month").getAsInt();
        int pageSize = call.body.get("pageSize").getAsInt();
        int from = (call.body.get("pageNum").getAsInt() - 1) * pageSize;
        TreeSet<Integer> months = new TreeSet<>(Comparator.reverseOrder());
        List<JsonObject> entries = new ArrayList<>();
        double[] totals = new double[4];
        for (JsonElement e : account.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            months.add(month(entry));
            if ((payType == 0 || entry.get("payType").getAsInt() == payType) && (month == 0 || month(entry) == month)) {
                entries.add(entry);
                totals[entry.get("kind").getAsInt()] += entry.get("amount").getAsDouble();
            }
        }
        entries.sort(Comparator.comparing((JsonObject entry) -> entry.get("time").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("balance", account.get("balance").getAsDouble());
        data.addProperty("income", Math.round(totals[1] * 100) / 100.0);
        data.addProperty("expense", Math.round(totals[2] * 100) / 100.0);
        data.addProperty("refund", Math.round(totals[3] * 100) / 100.0);
        data.addProperty("pages", (entries.size() + pageSize - 1) / pageSize);
        JsonArray monthList = new JsonArray();
        months.forEach(monthList::add);
        data.add("months", monthList);
        JsonArray list = new JsonArray();
        entries.subList(Math.min(from, entries.size()), Math.min(from + pageSize, entries.size())).forEach(list::add);
        data.add("list", list);
        return data;
    }
}
