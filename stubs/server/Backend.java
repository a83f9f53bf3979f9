// Stand-in for the app's backend server, which can't be had here: a small HTTP server (JDK
// com.sun.net.httpserver + Gson) keeping its state in memory, seeded from seed.json beside it. It
// answers the EasyHttp paths ({"code":200,...}) and the Retrofit calls of Api (/api/<method>,
// {"code":0,...}) that the app's jobs make, serves its pages (h5/) and pictures (files/: the seed's and
// the Qiniu stand-in's uploads), and stands in for the SMS gateway (codes go to its log).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    /** One request's parameters: query, form body and JSON body merged; rest = path after the route. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public String rest = "";
        public String header;

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int page() {
            return params.containsKey("page_no") ? Math.max(1, Integer.parseInt(get("page_no"))) : 1;
        }
    }

    /** A refused request: its code and message go back to the app. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    private static final Map<String, Handler> easy = new LinkedHashMap<>();
    private static final Map<String, Handler> api = new HashMap<>();
    private static final Map<String, Handler> pages = new HashMap<>();
    private static HttpServer server;
    public static final Gson GSON = new Gson();
    /** The address the stand-in answers at, e.g. http://127.0.0.1:8091/ (uploaded files are served below it). */
    public static String base;
    /** Where the Qiniu stand-in keeps uploads under their keys; served at files/<key>. */
    public static File uploads = new File(System.getProperty("java.io.tmpdir"), "qiniu");

    /** An EasyHttp path (a prefix: "auth/jwt/sendSmsCode/" takes the rest of the path too). */
    public static void easy(String path, Handler handler) {
        easy.put(path, handler);
    }

    /** A Retrofit call of Api, by its WsMethod name. */
    public static void api(String method, Handler handler) {
        api.put(method, handler);
    }

    /** A page under h5/ that the stand-in makes from its state (handler returns the HTML). */
    public static void page(String path, Handler handler) {
        pages.put(path, handler);
    }

    /** Starts the stand-in once on the given port, seeded from seed.json. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        base = "http://127.0.0.1:" + port + "/";
        Store.load();
        Routes.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("backend stand-in listening on " + base);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String reply = null;
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().substring(1);
            Req req = new Req();
            req.header = exchange.getRequestHeaders().getFirst("Authorization");
            parseForm(uri.getRawQuery(), req.params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                json.entrySet().forEach(e -> req.params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            } else {
                parseForm(body, req.params);
            }
            if (path.startsWith("files/")) {
                type = "image/jpeg";
                JsonObject file = Store.first("files", "id", path.substring(6).replace(".jpg", ""));
                File upload = new File(uploads, path.substring(6));
                bytes = file != null ? Base64.getDecoder().decode(Store.str(file, "base64"))
                        : upload.isFile() ? Files.readAllBytes(upload.toPath()) : null;
            } else if (path.startsWith("h5/")) {
                type = "text/html; charset=utf-8";
                reply = pages.containsKey(path) ? (String) pages.get(path).handle(req) : Store.page(path, req.get("id"));
            } else if (path.startsWith("api/")) {
                reply = answer(api.get(path.substring(4)), req, 0, 1);
            } else {
                Handler handler = null;
                for (Map.Entry<String, Handler> route : easy.entrySet()) {
                    if (path.equals(route.getKey()) || route.getKey().endsWith("/") && path.startsWith(route.getKey())) {
                        handler = route.getValue();
                        req.rest = path.substring(route.getKey().length());
                    }
                }
                reply = answer(handler, req, 200, 500);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (reply != null) {
            bytes = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static String answer(Handler handler, Req req, int ok, int refusedDefault) {
        if (handler == null) {
            return null;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (Store.class) {
            try {
                Object data = handler.handle(req);
                envelope.put("code", ok);
                envelope.put("message", "成功");
                envelope.put("data", data);
            } catch (Refused refused) {
                envelope.put("code", refused.code == 0 ? refusedDefault : refused.code);
                envelope.put("message", refused.getMessage());
            }
        }
        return GSON.toJson(envelope);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
