package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the shop backend's stand-in (see ShopServer).
 * File uploads (multipart/form-data): the complaint's photos and videos, one file a request (field "file", with the
 * "index" it had on the screen), and the rating's photos, several in one request (field "files"). The server keeps
 * each file in memory under a new name with the file's extension and serves it back at http://HOST/files/NAME; the
 * answer gives that URL as "imageUrl".
 */
class Uploads {
    private final ShopServer server;

    Uploads(ShopServer server) {
        this.server = server;
        server.route("app/upload/file", call -> {
            JsonArray urls = keep(call);
            JsonObject data = urls.get(0).getAsJsonObject();
            data.addProperty("index", call.str("index"));
            return data;
        });
        server.route("app/upload/images", this::keep);
    }

    /** Keeps the call's files: [{imageUrl}], in the order sent. */
    private JsonArray keep(ShopServer.Call call) throws ShopServer.Refused {
        server.accounts.sessionUser(call);
        if (call.files.isEmpty()) throw new ShopServer.Refused("请选择文件");
        JsonArray urls = new JsonArray();
        for (ShopServer.FilePart file : call.files) {
            int dot = file.fileName.lastIndexOf('.');
            String name = "F" + (server.files.size() + 1) + (dot < 0 ? "" : file.fileName.substring(dot).toLowerCase());
            server.files.put(name, file.bytes);
            JsonObject url = new JsonObject();
            url.addProperty("imageUrl", "http://" + call.header("host") + "/files/" + name);
            urls.add(url);
        }
        return urls;
    }
}
