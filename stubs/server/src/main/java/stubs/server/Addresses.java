package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The delivery addresses of the stores (customers): list, add, edit, delete, the store's one default address (its
 * first address becomes it), and the provinces, cities and districts to pick from. A store's addresses are open to
 * the users of that store.
 */
class Addresses {
    private final ShopServer server;

    Addresses(ShopServer server) {
        this.server = server;
        server.route("app/addressList", call -> list(store(call, call.header("exhibitionId"))));
        server.route("app/exhibitionUptAddress", call -> list(store(call, call.str("cusId"))));
        server.route("app/getDefaultAddress", call -> {
            for (JsonObject a : list(store(call, call.str("cusId")))) {
                if (a.get("isDefault").getAsInt() == 1) return a;
            }
            return null;
        });
        server.route("app/uptDefaultAddress", call -> {
            makeDefault(address(call));
            return null;
        });
        server.route("app/delAddress", call -> {
            server.data.getAsJsonArray("addresses").remove(address(call));
            return null;
        });
        server.route("app/addAddress", this::add);
        server.route("app/uptAddress", this::update);
        server.route("app/regionList", call -> server.data.get("regions"));
    }

    /** The store that the call names, once the session's user is one of its users. */
    private String store(ShopServer.Call call, String cusId) throws ShopServer.Refused {
        JsonObject user = server.accounts.sessionUser(call);
        if (cusId.isEmpty() || !user.getAsJsonArray("cusIds").contains(new JsonPrimitive(cusId))) {
            throw new ShopServer.Refused("无权操作该门店的地址");
        }
        return cusId;
    }

    private List<JsonObject> list(String cusId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("cusId").getAsString().equals(cusId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The address of the call's "addressId" (or "id"), in a store of the session's user. */
    private JsonObject address(ShopServer.Call call) throws ShopServer.Refused {
        String id = call.body.has("addressId") ? call.str("addressId") : call.str("id");
        for (JsonElement e : server.data.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                store(call, a.get("cusId").getAsString());
                return a;
            }
        }
        throw new ShopServer.Refused("收货地址不存在");
    }

    private void makeDefault(JsonObject address) {
        for (JsonObject a : list(address.get("cusId").getAsString())) a.addProperty("isDefault", a == address ? 1 : 0);
    }

    private Object add(ShopServer.Call call) throws ShopServer.Refused {
        String cusId = store(call, call.str("cusId"));
        JsonObject a = new JsonObject();
        a.addProperty("id", "A" + System.nanoTime());
        a.addProperty("cusId", cusId);
        a.addProperty("storeId", cusId);
        a.addProperty("isDefault", 0);
        a.addProperty("createdBy", server.accounts.sessionUser(call).get("phone").getAsString());
        a.addProperty("createdTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        fill(a, call);
        server.data.getAsJsonArray("addresses").add(a);
        boolean hasDefault = false;
        for (JsonObject o : list(cusId)) hasDefault |= o.get("isDefault").getAsInt() == 1;
        if (!hasDefault) makeDefault(a);
        return a;
    }

    private Object update(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject a = address(call);
        fill(a, call);
        return a;
    }

    /** The fields that the user gives, the region's names from its ids; a new or changed address waits for the
     *  shop's check (auditStatus 0). */
    private void fill(JsonObject a, ShopServer.Call call) throws ShopServer.Refused {
        for (String key : new String[]{"linkName", "linkPhone", "detailAddress"}) {
            if (call.str(key).trim().isEmpty()) throw new ShopServer.Refused("请填写完整的收货地址");
            a.addProperty(key, call.str(key).trim());
        }
        JsonArray level = server.data.getAsJsonArray("regions");
        for (String key : new String[]{"province", "city", "district"}) {
            JsonObject region = null;
            for (JsonElement e : level) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.str(key + "Id"))) region = e.getAsJsonObject();
            }
            if (region == null) throw new ShopServer.Refused("请选择所在地区");
            a.addProperty(key, region.get("name").getAsString());
            a.add(key + "Id", region.get("id"));
            level = region.has("children") ? region.getAsJsonArray("children") : new JsonArray();
        }
        a.addProperty("auditStatus", 0);
    }
}
