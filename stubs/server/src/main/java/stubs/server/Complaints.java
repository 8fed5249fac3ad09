package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The store's complaints (客诉) about an order of Orders: the category and type pickers ("complaintTypes",
 * "complaintDetailedTypes" of data.json, {code, msg}), filing one, filing it again once refused or cancelled, the
 * list with paging, the detail, cancelling and deleting. The after-sales staff decide on a complaint outside the app.
 * <p>
 * A complaint in "complaints":
 * <pre>
 * {"complId": "KS202612170001", "phone", "cusId", "createName" (the login's name), "orderSn", "omsOutNo", "complaintType": [codes],
 *  "complaintDetailedType": [codes], "complaintContent", "isPaid" (0/1: compensation asked), "paidMoney",
 *  "paidNumber" (compensations paid), "status", "createTime", "updateTime",
 *  "communiImg": [photo URLs], "videos": [video (.mp4) URLs],
 *  "goods": [{"materielNo", "materielName", "goodsImg", "spec", "specNo", "unit", "ratio", "isWhole", "isBig" (1 the
 *             whole unit, 0 the loose one), "price", "complaintNum", "totalMoney"}],
 *  "log": [{"createName", "createTime", "detail", "status" (0 审批中, 1 通过, 2 拒绝)}]}
 * </pre>
 * status: 1, 3, 5, 8 审批中 (pending: may be cancelled), 2, 4, 6 审批拒绝, 7 审批通过, 10 已完成, 11 已撤销. A refused or
 * cancelled complaint with no compensation paid may be filed again (back to 1) and a cancelled one deleted.
 */
class Complaints {
    private final ShopServer server;

    Complaints(ShopServer server) {
        this.server = server;
        server.route("app/complaint/options", call -> {
            JsonObject lists = new JsonObject();
            lists.add("complaintTypeList", server.data.get("complaintTypes"));
            lists.add("complaintDetailedTypeList", server.data.get("complaintDetailedTypes"));
            return new ShopServer.Top(lists);
        });
        server.route("app/complaint/create", call -> {
            JsonObject c = new JsonObject();
            JsonArray all = server.data.getAsJsonArray("complaints");
            c.addProperty("complId", "KS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    + String.format("%04d", all.size() + 1));
            JsonObject user = server.accounts.sessionUser(call);
            c.add("phone", user.get("phone"));
            c.add("createName", user.get("name"));
            c.addProperty("cusId", call.header("exhibitionId"));
            c.addProperty("paidNumber", 0);
            c.addProperty("createTime", now());
            c.add("log", new JsonArray());
            file(call, c);
            all.add(c);
            return null;
        });
        server.route("app/complaint/recreate", call -> {
            JsonObject c = complaint(call);
            int status = c.get("status").getAsInt();
            if (!(status == 2 || status == 4 || status == 6 || status == 11) || c.get("paidNumber").getAsInt() > 0) {
                throw new ShopServer.Refused("当前客诉不可再次发起");
            }
            file(call, c);
            return null;
        });
        server.route("app/complaint/list", call -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("complaints")) if (own(call, e.getAsJsonObject())) mine.add(e);
            Collections.reverse(mine);
            int pageNum = call.body.get("pageNum").getAsInt(), pageSize = call.body.get("pageSize").getAsInt();
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
                JsonObject c = mine.get(i).getAsJsonObject(), row = shown(c);
                row.add("complGoodsList", goods(c));
                row.addProperty("goodsListNum", c.getAsJsonArray("goods").size());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", mine.size());
            data.addProperty("pages", (mine.size() + pageSize - 1) / pageSize);
            return data;
        });
        server.route("app/complaint/detail", call -> {
            JsonObject c = complaint(call), complaint = shown(c);
            complaint.add("communiImg", c.get("communiImg"));
            complaint.add("videos", c.get("videos"));
            complaint.addProperty("updateTime", c.get("updateTime").getAsString());
            complaint.add("customerName", server.accounts.customer(c.get("cusId").getAsString()).get("cusName"));
            JsonObject data = new JsonObject();
            data.add("complaint", complaint);
            data.add("goodsList", goods(c));
            data.add("log", c.get("log"));
            return data;
        });
        server.route("app/complaint/cancel", call -> {
            JsonObject c = complaint(call);
            int status = c.get("status").getAsInt();
            if (status != 1 && status != 3 && status != 5 && status != 8) throw new ShopServer.Refused("当前客诉不可撤销");
            c.addProperty("status", 11);
            c.addProperty("updateTime", now());
            return null;
        });
        server.route("app/complaint/delete", call -> {
            JsonObject c = complaint(call);
            if (c.get("status").getAsInt() != 11 || c.get("paidNumber").getAsInt() > 0) throw new ShopServer.Refused("当前客诉不可删除");
            server.data.getAsJsonArray("complaints").remove(c);
            return null;
        });
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private boolean own(ShopServer.Call call, JsonObject c) throws ShopServer.Refused {
        return c.get("phone").equals(server.accounts.sessionUser(call).get("phone")) && c.get("cusId").getAsString().equals(call.header("exhibitionId"));
    }

    /** The login's complaint that the call names (complId). */
    private JsonObject complaint(ShopServer.Call call) throws ShopServer.Refused {
        for (JsonElement e : server.data.getAsJsonArray("complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("complId").getAsString().equals(call.str("complId")) && own(call, c)) return c;
        }
        throw new ShopServer.Refused("客诉不存在");
    }

    /** The texts of the chosen codes of a picker, joined. */
    private String names(JsonArray codes, String picker) {
        StringBuilder names = new StringBuilder();
        for (JsonElement code : codes) {
            for (JsonElement o : server.data.getAsJsonArray(picker)) {
                if (o.getAsJsonObject().get("code").equals(code)) names.append(names.length() == 0 ? "" : "、").append(o.getAsJsonObject().get("msg").getAsString());
            }
        }
        return names.toString();
    }

    /** The complaint as the app shows it: its numbers, texts, amounts and status. */
    private JsonObject shown(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"complId", "orderSn", "omsOutNo", "complaintContent", "isPaid", "paidMoney", "paidNumber", "status", "createName", "createTime"}) {
            row.add(k, c.get(k));
        }
        row.addProperty("complaintType", names(c.getAsJsonArray("complaintType"), "complaintTypes"));
        row.addProperty("complaintDetailedType", names(c.getAsJsonArray("complaintDetailedType"), "complaintDetailedTypes"));
        return row;
    }

    /** The complaint's goods, each with the complaint's number and whether compensation is asked. */
    private static JsonArray goods(JsonObject c) {
        JsonArray goods = c.getAsJsonArray("goods").deepCopy();
        for (JsonElement g : goods) {
            g.getAsJsonObject().add("complId", c.get("complId"));
            g.getAsJsonObject().add("isPaid", c.get("isPaid"));
        }
        return goods;
    }

    /**
     * Files the complaint from the call: the order (the login's, of this store) and its goods, the chosen category
     * and type, the content, compensation, the photos and videos. Back to pending, with a new step in its log.
     */
    private void file(ShopServer.Call call, JsonObject c) throws ShopServer.Refused {
        String phone = server.accounts.sessionUser(call).get("phone").getAsString();
        JsonObject order = null;
        for (JsonElement e : server.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderSn").getAsString().equals(call.str("orderSn")) && o.get("phone").getAsString().equals(phone)
                    && o.get("cusId").getAsString().equals(call.header("exhibitionId"))) order = o;
        }
        if (order == null) throw new ShopServer.Refused("订单不存在");
        if (call.body.getAsJsonArray("complaintType").size() == 0) throw new ShopServer.Refused("请选择客诉分类");
        if (call.body.getAsJsonArray("complaintDetailedType").size() == 0) throw new ShopServer.Refused("请选择客诉类型");
        if (call.str("complaintContent").trim().isEmpty()) throw new ShopServer.Refused("请填写客诉内容");
        JsonArray goods = call.body.getAsJsonArray("omsComplaintGoodsList");
        for (JsonElement g : goods) {
            boolean inOrder = false;
            for (JsonElement s : order.getAsJsonArray("sons")) {
                for (JsonElement l : s.getAsJsonObject().getAsJsonArray("goods")) {
                    inOrder |= l.getAsJsonObject().get("specId").equals(g.getAsJsonObject().get("specNo"));
                }
            }
            if (!inOrder) throw new ShopServer.Refused("商品不在该订单中");
        }
        JsonArray images = new JsonArray(), videos = new JsonArray();
        for (JsonElement url : call.body.getAsJsonArray("communiImgList")) (url.getAsString().endsWith(".mp4") ? videos : images).add(url);
        for (String k : new String[]{"orderSn", "omsOutNo", "complaintType", "complaintDetailedType", "complaintContent", "isPaid", "paidMoney"}) {
            c.add(k, call.body.get(k));
        }
        c.add("goods", goods);
        c.add("communiImg", images);
        c.add("videos", videos);
        c.addProperty("status", 1);
        c.addProperty("updateTime", now());
        JsonObject step = new JsonObject();
        step.addProperty("createName", "售后客服");
        step.addProperty("createTime", now());
        step.addProperty("detail", "客诉已提交，等待审批");
        step.addProperty("status", 0);
        c.getAsJsonArray("log").add(step);
    }
}
