package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The messages that the orders' events send to a login, and their read marks. A message in "messages":
 * {"id": 1, "phone", "status": "0" unread / "1" read, "informTitle", "sendDate", "messageCode", "message" (the JSON
 * text of [{title, value}]), "messageUrl" (the order, sub-order or difference order it names)}. Codes: MSG00011
 * order made, MSG00012 paid (orderSn); MSG00009 shipped, MSG00010 received (orderSonSn); MSG00013 difference order
 * made, MSG00015 paid (diffSn).
 */
class Messages {
    private final ShopServer server;

    Messages(ShopServer server) {
        this.server = server;
        server.route("app/message/list", call -> {
            String phone = server.accounts.sessionUser(call).get("phone").getAsString();
            int pageNum = Integer.parseInt(call.str("pageNum")), pageSize = Integer.parseInt(call.str("pageSize"));
            JsonArray mine = new JsonArray(), list = new JsonArray();
            for (JsonElement e : all()) if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) mine.add(e);
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) list.add(mine.get(mine.size() - 1 - i));
            JsonObject data = new JsonObject();
            data.addProperty("total", mine.size());
            data.addProperty("pages", (mine.size() + pageSize - 1) / pageSize);
            data.add("list", list);
            return data;
        });
        server.route("app/message/read", call -> {
            String phone = server.accounts.sessionUser(call).get("phone").getAsString();
            for (JsonElement e : all()) {
                JsonObject m = e.getAsJsonObject();
                if (phone.equals(m.get("phone").getAsString()) && (call.str("id").isEmpty() || call.str("id").equals(m.get("id").getAsString()))) {
                    m.addProperty("status", "1");
                }
            }
            return null;
        });
    }

    private JsonArray all() {
        return server.data.getAsJsonArray("messages");
    }

    /** Sends a message to the login (phone); titleValues are its rows, title then value. */
    void add(String phone, String code, String title, String url, String... titleValues) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < titleValues.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("title", titleValues[i]);
            row.addProperty("value", titleValues[i + 1]);
            rows.add(row);
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", all().size() + 1);
        m.addProperty("phone", phone);
        m.addProperty("status", "0");
        m.addProperty("informTitle", title);
        m.addProperty("sendDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        m.addProperty("messageCode", code);
        m.addProperty("message", rows.toString());
        m.addProperty("messageUrl", url);
        all().add(m);
    }
}
