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
 * Logins, SMS codes, passwords and the stores (customers) of each login. The SMS gateway is a stand-in: it
 * records the code that it "sends" and prints it on the server's output.
 */
class Accounts {
    private final ShopServer server;
    /** Session token to the phone of its user. */
    final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(ShopServer server) {
        this.server = server;
        server.route("app/login", this::login);
        server.route("app/sendSmsCode", this::sendSmsCode);
        server.route("app/checkSmsCode", call -> {
            checkCode(call);
            return null;
        });
        server.route("app/forgetPassword", this::forgetPassword);
        server.route("app/storeList", this::storeList);
        server.route("app/chooseCus", this::chooseCus);
    }

    /** The user with this phone or account, or null. */
    JsonObject user(String loginName) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("phone").getAsString().equals(loginName) || u.get("account").getAsString().equals(loginName)) return u;
        }
        return null;
    }

    /** The user of the call's session token. */
    JsonObject sessionUser(ShopServer.Call call) throws ShopServer.Refused {
        String phone = sessions.get(call.header("token"));
        if (phone == null) throw new ShopServer.Refused(401, "登录已失效，请重新登录");
        return user(phone);
    }

    private Object login(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject user = user(call.str("loginName"));
        if (user == null || !user.get("password").getAsString().equals(call.str("password"))) {
            throw new ShopServer.Refused("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("phone").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("phone", user.get("phone").getAsString());
        return data;
    }

    private Object sendSmsCode(ShopServer.Call call) throws ShopServer.Refused {
        String phone = call.str("phone");
        if (user(phone) == null) throw new ShopServer.Refused("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        server.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private void checkCode(ShopServer.Call call) throws ShopServer.Refused {
        String sent = server.smsCodes.get(call.str("phone"));
        if (sent == null || !sent.equals(call.str("code"))) throw new ShopServer.Refused("验证码错误");
    }

    private Object forgetPassword(ShopServer.Call call) throws ShopServer.Refused {
        checkCode(call);
        if (call.str("password").isEmpty()) throw new ShopServer.Refused("请输入新密码");
        user(call.str("phone")).addProperty("password", call.str("password"));
        server.smsCodes.remove(call.str("phone"));
        return null;
    }

    private Object storeList(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject user = user(call.str("loginName"));
        if (user == null) throw new ShopServer.Refused("账号不存在");
        JsonArray stores = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("cusIds")) stores.add(customer(id.getAsString()));
        JsonObject top = new JsonObject();
        top.add("cusLsit", stores);
        return new ShopServer.Top(top);
    }

    JsonObject customer(String cusId) {
        for (JsonElement e : server.data.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("cusId").getAsString().equals(cusId)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object chooseCus(ShopServer.Call call) throws ShopServer.Refused {
        JsonObject user = sessionUser(call);
        String cusId = call.str("cusId");
        if (!user.getAsJsonArray("cusIds").toString().contains("\"" + cusId + "\"")) throw new ShopServer.Refused("无权选择该门店");
        if (customer(cusId).get("isExhibi").getAsInt() == 0) throw new ShopServer.Refused("该门店暂无展会");
        return null;
    }
}
