package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The catalogue and the cart of each login in each store: categories in three levels, goods with their specs
 * (one whole unit, "specKey", holds specRatio base units, "goodsBasicsSpecKey") and packages, search with paging
 * and sort, favourites, the cart and its stock check. Cart quantities (goodsNum) are in base units.
 * Data: "categories" (tree), "goods", "favourites" {phone: [goodsId]}, "carts" {"phone/cusId": [line]} with
 * line = {cartId, goodsId, specId, goodsNum, isSelect}.
 */
class Catalog {
    private final ShopServer server;

    Catalog(ShopServer server) {
        this.server = server;
        server.route("app/goods/categoryList", call -> server.data.get("categories"));
        server.route("app/goods/list", this::goodsList);
        server.route("app/goods/specList", call -> specs(goods(call.str("goodsId")), cart(call)));
        server.route("app/goods/detail", this::detail);
        server.route("app/goods/collect", this::collect);
        server.route("app/collection/list", call -> page(favourites(call), call, 1, 1000));
        server.route("app/collection/delete", call -> {
            JsonArray ids = favourites(call);
            for (JsonElement id : call.body.getAsJsonArray("goodsIds")) ids.remove(id);
            return null;
        });
        server.route("app/user/permission", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("kucunStyle", kucunStyle(call));
            return data;
        });
        server.route("app/message/unreadCount", this::unreadCount);
        server.route("app/cart/add", this::addToCart);
        server.route("app/cart/count", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", cart(call).size());
            return data;
        });
        server.route("app/cart/list", this::cartList);
        server.route("app/cart/update", call -> {
            double num = Double.parseDouble(call.str("goodsNum"));
            if (num <= 0) throw new ShopServer.Refused("商品数量不能小于1");
            line(call, call.str("cartId")).addProperty("goodsNum", num);
            return null;
        });
        server.route("app/cart/delete", call -> {
            JsonArray cart = cart(call);
            for (JsonElement id : call.body.getAsJsonArray("cartId")) cart.remove(line(call, id.getAsString()));
            return null;
        });
        server.route("app/cart/select", call -> {
            for (JsonElement id : call.body.getAsJsonArray("list")) {
                line(call, id.getAsString()).addProperty("isSelect", call.body.get("selected").getAsInt());
            }
            return null;
        });
        server.route("app/cart/checkStock", this::checkStock);
    }

    JsonObject goods(String goodsId) throws ShopServer.Refused {
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return e.getAsJsonObject();
        }
        throw new ShopServer.Refused("商品不存在");
    }

    static JsonObject spec(JsonObject goods, String specId) throws ShopServer.Refused {
        for (JsonElement e : goods.getAsJsonArray("specs")) {
            if (e.getAsJsonObject().get("specId").getAsString().equals(specId)) return e.getAsJsonObject();
        }
        throw new ShopServer.Refused("规格不存在");
    }

    /** The cart of the call's login in the call's store (exhibitionId). */
    JsonArray cart(ShopServer.Call call) throws ShopServer.Refused {
        String key = server.accounts.sessionUser(call).get("phone").getAsString() + "/" + call.header("exhibitionId");
        JsonObject carts = server.data.getAsJsonObject("carts");
        if (!carts.has(key)) carts.add(key, new JsonArray());
        return carts.getAsJsonArray(key);
    }

    JsonObject line(ShopServer.Call call, String cartId) throws ShopServer.Refused {
        for (JsonElement e : cart(call)) {
            if (e.getAsJsonObject().get("cartId").getAsString().equals(cartId)) return e.getAsJsonObject();
        }
        throw new ShopServer.Refused("购物车商品不存在");
    }

    /** 1: the store ignores stock limits. */
    int kucunStyle(ShopServer.Call call) {
        JsonObject customer = server.accounts.customer(call.header("exhibitionId"));
        return customer == null || !customer.has("kucunStyle") ? 0 : customer.get("kucunStyle").getAsInt();
    }

    /** Whether stock limits the goods in this store. */
    boolean limited(ShopServer.Call call, JsonObject goods) {
        return kucunStyle(call) != 1 && !"2".equals(goods.get("distributionType").getAsString());
    }

    static boolean onSale(JsonObject goods) {
        return "1".equals(goods.get("goodsStatus").getAsString()) && "1".equals(goods.get("marketStatus").getAsString());
    }

    /** Base units of the goods in the cart, per spec when specId is given. */
    static double inCart(JsonArray cart, String goodsId, String specId) {
        double num = 0;
        for (JsonElement e : cart) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("goodsId").getAsString().equals(goodsId) && (specId == null || l.get("specId").getAsString().equals(specId))) {
                num += l.get("goodsNum").getAsDouble();
            }
        }
        return num;
    }

    private Object goodsList(ShopServer.Call call) throws ShopServer.Refused {
        String category = call.str("categoryId");
        String keyword = call.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (onSale(g) && g.get("categoryId").getAsString().startsWith(category)
                    && (g.get("goodsName").getAsString().contains(keyword) || g.get("brand").getAsString().contains(keyword))) {
                found.add(g);
            }
        }
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> firstSpec(g).get("goodsPrice").getAsDouble());
        switch (call.str("sort")) {
            case "1": found.sort(price); break;
            case "2": found.sort(price.reversed()); break;
            case "3": found.sort(Comparator.comparing((JsonObject g) -> g.get("createTime").getAsString()).reversed()); break;
            default: break;
        }
        JsonArray ids = new JsonArray();
        for (JsonObject g : found) ids.add(g.get("goodsId"));
        int pageNum = call.body.has("pageNum") ? call.body.get("pageNum").getAsInt() : 1;
        int pageSize = call.body.has("pageSize") ? call.body.get("pageSize").getAsInt() : 10;
        return page(ids, call, pageNum, pageSize);
    }

    static JsonObject firstSpec(JsonObject goods) {
        return goods.getAsJsonArray("specs").get(0).getAsJsonObject();
    }

    /** One page of goods rows: {total, pages, list: [row]}. */
    private JsonObject page(JsonArray goodsIds, ShopServer.Call call, int pageNum, int pageSize) throws ShopServer.Refused {
        JsonArray list = new JsonArray();
        JsonArray cart = cart(call);
        for (int i = (pageNum - 1) * pageSize; i < Math.min(goodsIds.size(), pageNum * pageSize); i++) {
            JsonObject g = goods(goodsIds.get(i).getAsString());
            JsonObject spec = firstSpec(g);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsImg", "ifPackages", "distributionType"}) row.add(k, g.get(k));
            for (String k : new String[]{"specName", "specKey", "goodsPrice", "storeCount"}) row.add(k, spec.get(k));
            row.addProperty("cartNum", Math.round(inCart(cart, g.get("goodsId").getAsString(), null) / spec.get("specRatio").getAsDouble() * 100) / 100.0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", goodsIds.size());
        data.addProperty("pages", (goodsIds.size() + pageSize - 1) / pageSize);
        data.add("list", list);
        return data;
    }

    /** The specs of the goods, each with the base units of it already in the cart (cartNum). */
    private JsonArray specs(JsonObject goods, JsonArray cart) {
        JsonArray specs = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("specs")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("cartNum", inCart(cart, goods.get("goodsId").getAsString(), s.get("specId").getAsString()));
            s.add("distributionType", goods.get("distributionType"));
            specs.add(s);
        }
        return specs;
    }

    /** The goods of a package as the app lists them: name, spec, price and number of each. */
    JsonArray subGoods(JsonObject goods) throws ShopServer.Refused {
        JsonArray sub = new JsonArray();
        if (!goods.get("ifPackages").getAsBoolean()) return sub;
        for (JsonElement e : goods.getAsJsonArray("subGoods")) {
            JsonObject g = goods(e.getAsJsonObject().get("goodsId").getAsString());
            JsonObject spec = firstSpec(g);
            JsonObject item = new JsonObject();
            item.add("goodsName", g.get("goodsName"));
            item.add("goodsImg", g.get("goodsImg"));
            item.add("specName", spec.get("specName"));
            item.add("specKey", spec.get("specKey"));
            item.addProperty("goodsPrice", spec.get("goodsPrice").getAsString());
            item.add("goodsNum", e.getAsJsonObject().get("goodsNum"));
            sub.add(item);
        }
        return sub;
    }

    private Object detail(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject g = goods(call.str("goodsId"));
        if (!onSale(g)) throw new ShopServer.Refused("商品已下架");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "brand", "shelfLife", "storageMethod", "images", "description", "ifPackages"}) {
            data.add(k, g.get(k));
        }
        data.add("subGoods", subGoods(g));
        data.add("specs", specs(g, cart(call)));
        data.addProperty("isCollect", favourites(call).contains(g.get("goodsId")) ? 1 : 0);
        data.add("servicePhone", server.data.get("servicePhone"));
        return data;
    }

    JsonArray favourites(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        JsonObject all = server.data.getAsJsonObject("favourites");
        if (!all.has(phone)) all.add(phone, new JsonArray());
        return all.getAsJsonArray(phone);
    }

    private Object collect(ShopServer.Call call) throws ShopServer.Refused {
        JsonArray ids = favourites(call);
        JsonElement id = goods(call.str("goodsId")).get("goodsId");
        ids.remove(id);
        if (call.body.get("collect").getAsInt() == 1) ids.add(id);
        return null;
    }

    private Object unreadCount(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        int count = 0;
        for (JsonElement e : server.data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(m.get("phone").getAsString()) && !"1".equals(m.get("status").getAsString())) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    Object addToCart(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject g = goods(call.str("goodsId"));
        if (!onSale(g)) throw new ShopServer.Refused("商品已下架");
        String specId = spec(g, call.str("specId")).get("specId").getAsString();
        double num = Double.parseDouble(call.str("goodsNum"));
        if (num <= 0) throw new ShopServer.Refused("请选择购买数量");
        JsonArray cart = cart(call);
        for (JsonElement e : cart) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("specId").getAsString().equals(specId)) {
                l.addProperty("goodsNum", l.get("goodsNum").getAsDouble() + num);
                return null;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("cartId", "c" + System.nanoTime());
        line.add("goodsId", g.get("goodsId"));
        line.addProperty("specId", specId);
        line.addProperty("goodsNum", num);
        line.addProperty("isSelect", 1);
        cart.add(line);
        return null;
    }

    /** A cart line as the app shows it: the line with its goods and spec. */
    JsonObject cartGoods(JsonObject line) throws ShopServer.Refused {
        JsonObject g = goods(line.get("goodsId").getAsString());
        JsonObject row = spec(g, line.get("specId").getAsString()).deepCopy();
        for (String k : new String[]{"goodsId", "goodsName", "goodsImg", "goodsStatus", "distributionType", "ifPackages"}) row.add(k, g.get(k));
        row.addProperty("goodsBasicsSpecPrice", row.get("goodsBasicsSpecPrice").getAsString());
        row.add("cartId", line.get("cartId"));
        row.add("goodsNum", line.get("goodsNum"));
        row.add("isSelect", line.get("isSelect"));
        row.add("subGoods", subGoods(g));
        return row;
    }

    /** The cart by supplier ("data": [{suppliersName, cartGoods}]) and the goods no longer sold ("list"). */
    private Object cartList(ShopServer.Call call) throws ShopServer.Refused {
        JsonArray groups = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonElement e : cart(call)) {
            JsonObject row = cartGoods(e.getAsJsonObject());
            JsonObject g = goods(row.get("goodsId").getAsString());
            if ("0".equals(g.get("marketStatus").getAsString())) {
                invalid.add(row);
                continue;
            }
            JsonObject group = null;
            for (JsonElement ge : groups) {
                if (ge.getAsJsonObject().get("suppliersName").equals(g.get("supplierName"))) group = ge.getAsJsonObject();
            }
            if (group == null) {
                group = new JsonObject();
                group.add("suppliersName", g.get("supplierName"));
                group.add("cartGoods", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("cartGoods").add(row);
        }
        JsonObject top = new JsonObject();
        top.add("data", groups);
        top.add("list", invalid);
        return new ShopServer.Top(top);
    }

    /** Refuses with code 3000 and the names of the goods that can't be settled, by reason. */
    private Object checkStock(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject reasons = new JsonObject();
        for (String k : new String[]{"understocks", "deleteGoods", "sellOuts", "marketStatus"}) reasons.add(k, new JsonArray());
        for (JsonElement e : call.body.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(item.get("goodsId").getAsString());
            JsonObject spec = spec(g, item.get("specId").getAsString());
            String reason = null;
            if ("0".equals(g.get("goodsStatus").getAsString())) reason = "deleteGoods";
            else if ("0".equals(g.get("marketStatus").getAsString())) reason = "marketStatus";
            else if (limited(call, g) && spec.get("storeCount").getAsDouble() <= 0) reason = "sellOuts";
            else if (limited(call, g) && item.get("goodsNum").getAsDouble() > spec.get("storeCount").getAsDouble() * spec.get("specRatio").getAsDouble()) reason = "understocks";
            if (reason != null) reasons.getAsJsonArray(reason).add(g.get("goodsName"));
        }
        for (String k : reasons.keySet()) {
            if (reasons.getAsJsonArray(k).size() > 0) throw new ShopServer.Refused(3000, "库存不足", reasons);
        }
        return null;
    }
}
