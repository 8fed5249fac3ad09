package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * The users' bank cards: list, look up a number's bank and type (the table of card BIN prefixes in the data), bind,
 * change the reserve phone, unbind. Plain cards (sourceType "0") are bound at once; TL cards (sourceType "1") go
 * through the TL gateway, a stand-in that "sends" an SMS code to the reserve phone (recorded in server.smsCodes and
 * printed like the login codes) and binds the card when that code comes back.
 */
class BankCards {
    private final ShopServer server;
    private final SecureRandom random = new SecureRandom();
    /** The TL cards waiting for their SMS code, by request id. */
    private final Map<String, JsonObject> pending = new HashMap<>();

    BankCards(ShopServer server) {
        this.server = server;
        server.route("app/bankCardList", call -> {
            String owner = owner(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : cards()) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("owner").getAsString().equals(owner) && c.get("sourceType").getAsString().equals(call.str("sourceType"))) list.add(c);
            }
            return list;
        });
        server.route("app/bankCardInformation", call -> {
            owner(call);
            return bin(call.str("bankCardNo"));
        });
        server.route("app/addBankCard", call -> {
            JsonObject card = card(call, "0", call.str("bankCardNo"), call.str("cardHolder"), call.str("cardHolderId"), call.str("reservePhone"));
            cards().add(card);
            return card;
        });
        server.route("app/upPhonesBankCard", call -> {
            phone(call.str("reservePhone"));
            find(call).addProperty("reservePhone", call.str("reservePhone"));
            return null;
        });
        server.route("app/bankCardCancelBinding", call -> {
            cards().remove(find(call));
            return null;
        });
        server.route("app/tlVerificationCode", this::tlCode);
        server.route("app/tlVerificationConfirm", this::tlConfirm);
    }

    private JsonArray cards() {
        return server.data.getAsJsonArray("cards");
    }

    /** The phone of the session's user, which owns the cards. */
    private String owner(ShopServer.Call call) throws ShopServer.Refused {
        return server.accounts.sessionUser(call).get("phone").getAsString();
    }

    /** The bank and type of a card number, from the longest BIN prefix that it starts with. */
    private JsonObject bin(String no) throws ShopServer.Refused {
        if (!no.matches("\\d{12,19}")) throw new ShopServer.Refused("请输入正确的银行卡卡号");
        JsonObject found = null;
        for (JsonElement e : server.data.getAsJsonArray("cardBins")) {
            JsonObject b = e.getAsJsonObject();
            String prefix = b.get("bin").getAsString();
            if (no.startsWith(prefix) && (found == null || prefix.length() > found.get("bin").getAsString().length())) found = b;
        }
        if (found == null) throw new ShopServer.Refused("暂不支持该银行的卡");
        JsonObject info = new JsonObject();
        info.add("bankName", found.get("bankName"));
        info.add("cardType", found.get("cardType"));
        return info;
    }

    private static void phone(String phone) throws ShopServer.Refused {
        if (!phone.matches("1\\d{10}")) throw new ShopServer.Refused("请输入正确的手机号码");
    }

    /** A new card of the session's user, checked: all fields given, a known bank, not bound yet. */
    private JsonObject card(ShopServer.Call call, String sourceType, String no, String holder, String holderId, String phone)
            throws ShopServer.Refused {
        String owner = owner(call);
        if (no.isEmpty() || holder.isEmpty() || holderId.isEmpty() || phone.isEmpty()) throw new ShopServer.Refused("请填写完整的银行卡信息");
        JsonObject info = bin(no);
        phone(phone);
        for (JsonElement e : cards()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("owner").getAsString().equals(owner) && c.get("bankCardNo").getAsString().equals(no)) {
                throw new ShopServer.Refused("该银行卡已绑定");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", "K" + System.nanoTime());
        card.addProperty("owner", owner);
        card.addProperty("sourceType", sourceType);
        card.addProperty("bankCardNo", no);
        card.add("bankCardName", info.get("bankName"));
        card.add("bankCardType", info.get("cardType"));
        card.addProperty("cardHolder", holder);
        card.addProperty("cardHolderId", holderId);
        card.addProperty("reservePhone", phone);
        return card;
    }

    /** The session user's card of the call's "id". */
    private JsonObject find(ShopServer.Call call) throws ShopServer.Refused {
        String owner = owner(call);
        for (JsonElement e : cards()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(call.str("id")) && c.get("owner").getAsString().equals(owner)) return c;
        }
        throw new ShopServer.Refused("银行卡不存在");
    }

    private Object tlCode(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject card = card(call, "1", call.str("acctNo"), call.str("acctName"), call.str("idNo"), call.str("mobile"));
        card.addProperty("idType", call.str("idType"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        server.smsCodes.put(card.get("reservePhone").getAsString(), code);
        System.out.println("SMS to " + card.get("reservePhone").getAsString() + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("requestId", UUID.randomUUID().toString());
        data.add("bankCardId", card.get("id"));
        pending.put(data.get("requestId").getAsString(), card);
        return data;
    }

    private Object tlConfirm(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject card = pending.get(call.str("requestId"));
        if (card == null || !card.get("id").getAsString().equals(call.str("bankCardId")) || !card.get("owner").getAsString().equals(owner(call))) {
            throw new ShopServer.Refused("请先获取验证码");
        }
        String phone = card.get("reservePhone").getAsString();
        if (!call.str("verifyCode").equals(server.smsCodes.get(phone))) throw new ShopServer.Refused("验证码错误");
        server.smsCodes.remove(phone);
        pending.remove(call.str("requestId"));
        cards().add(card);
        return null;
    }
}
