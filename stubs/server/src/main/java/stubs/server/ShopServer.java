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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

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

    /** One request: its JSON body (or form fields) and headers. */
    public static class Call {
        public final JsonObject body;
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

    public void stop() {
        http.stop(0);
    }

    /** Back to the data file's state. */
    public synchronized void reset() {
        smsCodes.clear();
        data = JsonParser.parseReader(new InputStreamReader(ShopServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void route(String path, Endpoint endpoint) {
        endpoints.put("/" + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) throw new Refused(404, "no such endpoint");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            Call call = new Call(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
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

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Shop server on http://localhost:" + server.port() + "/");
    }
}
