package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop backend that the app calls (com.torsarex.www.http.UrlContent): a small HTTP server on this
 * machine. Its state starts from data.json beside this class and changes with the requests; each answer is
 * {"code": 200 on success, "msg": ..., "data": ...} computed from the request and that state.
 * Run: java stubs.server.ShopServer [port] (8090 by default).
 */
public class ShopServer {
    /** An endpoint: reads the call, answers with the response's "data" or throws Refused. */
    public interface Endpoint {
        Object handle(Call call) throws Refused;
    }

    /** A refused request: its code and message become the answer. */
    public static class Refused extends Exception {
        final int code;
        /** Sent as the answer's "data" beside the code, where the app reads why (null: none). */
        final Object data;

        public Refused(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Refused(int code, String msg) {
            this(code, msg, null);
        }

        public Refused(String msg) {
            this(500, msg);
        }
    }

    /** An answer whose fields stand at the top level beside code and msg, not under "data". */
    public static class Top {
        final JsonObject fields;

        public Top(JsonObject fields) {
            this.fields = fields;
        }
    }

    /** A file sent in a multipart/form-data request: its name and its bytes. */
    public static class FilePart {
        public final String fileName;
        public final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its JSON body (or form fields), the files it sends, and headers. */
    public static class Call {
        public final JsonObject body;
        public final List<FilePart> files = new ArrayList<>();
        public final Map<String, String> headers = new HashMap<>();

        Call(JsonObject body) {
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }
    }

    static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The shop's state: the data file's sections, changed by the requests. */
    public JsonObject data;
    /** The SMS codes sent, by phone (the SMS gateway's stand-in). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The files uploaded, by the name under which GET /files/NAME serves them back. */
    public final Map<String, byte[]> files = new HashMap<>();
    final Accounts accounts;
    final Catalog catalog;
    OrderFlow orderFlow;
    Messages messages;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        reset();
        accounts = new Accounts(this);
        new Addresses(this);
        new BankCards(this);
        new Mine(this);
        catalog = new Catalog(this);
        new Orders(this);
        orderFlow = new OrderFlow(this);
        messages = new Messages(this);
        new Uploads(this);
        new Complaints(this);
        new Ratings(this);
    }

    /** Starts the server on the port (0 picks a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the data file's state. */
    public synchronized void reset() {
        smsCodes.clear();
        files.clear();
        data = JsonParser.parseReader(new InputStreamReader(ShopServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void route(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject answer = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) throw new Refused(404, "no such endpoint");
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Call call;
            if (type != null && type.startsWith("multipart/form-data")) {
                call = new Call(new JsonObject());
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9), call);
            } else {
                String text = new String(bytes, StandardCharsets.UTF_8);
                JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                call = new Call(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            }
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            Object result;
            synchronized (this) {
                result = endpoint.handle(call);
            }
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            if (result instanceof Top) {
                ((Top) result).fields.entrySet().forEach(f -> answer.add(f.getKey(), f.getValue()));
            } else {
                answer.add("data", GSON.toJsonTree(result));
            }
        } catch (Refused r) {
            answer.addProperty("code", r.code);
            answer.addProperty("msg", r.getMessage());
            if (r.data != null) answer.add("data", GSON.toJsonTree(r.data));
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Splits a multipart/form-data body at its boundary: text fields go to the call's body, files to its files. */
    private static void multipart(byte[] bytes, String boundary, Call call) {
        Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\""), fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(part), f = fileName.matcher(part);
            if (head < 0 || !n.find() || n.start() > head) continue;
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (f.find() && f.start() < head) {
                call.files.add(new FilePart(f.group(1), content));
            } else {
                call.body.addProperty(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Shop server on http://localhost:" + server.port() + "/");
    }
}
