package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * Service ratings (服务评价): each sub-order of a completed order (orderStatus 3, its goods received) is to be rated
 * once, its service (goods) and its logistics from 1 to 5 stars, with a text, photos and anonymity.
 * <p>
 * A rating in "evaluations", made when its sub-order is first listed:
 * <pre>
 * {"evalId": 1, "phone", "cusId", "orderSonSn", "evalStatus" (0 to rate, 1 rated), "goodsEvalGrade", "tmsEvalGrade",
 *  "evalContent", "evalImg": [photo URLs], "anonymity" (1 anonymous), "evalBy" (the login's name), "evalTime"}
 * </pre>
 */
class Ratings {
    private final ShopServer server;

    Ratings(ShopServer server) {
        this.server = server;
        server.route("app/evaluate/list", this::list);
        server.route("app/evaluate/detail", call -> {
            JsonObject e = rating(call, call.str("evalId")), data = new JsonObject();
            for (String k : new String[]{"evalImg", "goodsEvalGrade", "tmsEvalGrade", "evalContent", "anonymity", "evalBy"}) data.add(k, e.get(k));
            return data;
        });
        server.route("app/evaluate/put", call -> {
            JsonObject e = rating(call, call.str("id"));
            if (e.get("evalStatus").getAsInt() == 1) throw new ShopServer.Refused("该订单已评价");
            int goods = call.body.get("goodsEvalGrade").getAsInt(), tms = call.body.get("tmsEvalGrade").getAsInt();
            if (goods < 1 || goods > 5 || tms < 1 || tms > 5) throw new ShopServer.Refused("请选择评分");
            JsonArray images = new JsonArray();
            for (String url : call.str("evalImageUrl").split(";")) if (!url.isEmpty()) images.add(url);
            e.addProperty("evalStatus", 1);
            e.addProperty("goodsEvalGrade", goods);
            e.addProperty("tmsEvalGrade", tms);
            e.addProperty("evalContent", call.str("evalContent"));
            e.add("evalImg", images);
            e.addProperty("anonymity", call.body.get("anonymity").getAsInt());
            e.add("evalBy", server.accounts.sessionUser(call).get("name"));
            e.addProperty("evalTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return null;
        });
    }

    private JsonArray all() {
        return server.data.getAsJsonArray("evaluations");
    }

    private JsonObject rating(ShopServer.Call call, String evalId) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        for (JsonElement e : all()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("evalId").getAsString().equals(evalId) && o.get("phone").getAsString().equals(phone)) return o;
        }
        throw new ShopServer.Refused("评价不存在");
    }

    /** The store's ratings of a status (evalStatus), a page of them: {list, pages, total}. */
    private Object list(ShopServer.Call call) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString(), cusId = call.header("exhibitionId");
        for (JsonElement oe : server.data.getAsJsonArray("orders")) {
            JsonObject o = oe.getAsJsonObject();
            if (!o.get("phone").getAsString().equals(phone) || o.get("orderStatus").getAsInt() != 3) continue;
            for (JsonElement s : o.getAsJsonArray("sons")) {
                String sonSn = s.getAsJsonObject().get("orderSonSn").getAsString();
                boolean known = false;
                for (JsonElement e : all()) known |= e.getAsJsonObject().get("orderSonSn").getAsString().equals(sonSn);
                if (known) continue;
                JsonObject e = new JsonObject();
                e.addProperty("evalId", all().size() + 1);
                e.addProperty("phone", phone);
                e.add("cusId", o.get("cusId"));
                e.addProperty("orderSonSn", sonSn);
                e.addProperty("evalStatus", 0);
                all().add(e);
            }
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : all()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("phone").getAsString().equals(phone) && o.get("cusId").getAsString().equals(cusId)
                    && o.get("evalStatus").getAsInt() == call.body.get("evalStatus").getAsInt()) mine.add(o);
        }
        int pageNum = call.body.get("pageNum").getAsInt(), pageSize = call.body.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            JsonObject e = mine.get(i).getAsJsonObject(), row = e.deepCopy();
            JsonArray images = new JsonArray();
            for (JsonElement s : sonOf(e.get("orderSonSn").getAsString()).getAsJsonArray("goods")) images.add(s.getAsJsonObject().get("goodsImg"));
            row.add("orderGoodsImgs", images);
            row.addProperty("goodsNum", images.size());
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        data.addProperty("pages", (mine.size() + pageSize - 1) / pageSize);
        return data;
    }

    private JsonObject sonOf(String orderSonSn) {
        for (JsonElement o : server.data.getAsJsonArray("orders")) {
            for (JsonElement s : o.getAsJsonObject().getAsJsonArray("sons")) {
                if (s.getAsJsonObject().get("orderSonSn").getAsString().equals(orderSonSn)) return s.getAsJsonObject();
            }
        }
        throw new IllegalStateException(orderSonSn);
    }
}
