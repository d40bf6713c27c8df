package com.quarivio.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own backend: the endpoints of the app's Retrofit APIs on the JDK's HTTP
 * server, with in-memory state seeded from backend-data.json.
 */
public final class BackendServer {

    /** An error answer: the status and the {"code": ...} body that the app's BackendError reads. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code) {
            super(code, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    /** A served file: bytes and their content type. */
    record Served(String type, byte[] bytes) {}

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    /** One request: its path and query parameters, body and the caller it speaks for. */
    final class Req {
        final HttpExchange ex;
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        final byte[] body;
        private JSONObject json;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        JSONObject json() {
            if (json == null) json = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, StandardCharsets.UTF_8));
            return json;
        }

        int id(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not_found");
            }
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String bearer() {
            String h = ex.getRequestHeaders().getFirst("Authorization");
            if (h == null || h.isBlank()) return null;
            return h.substring(h.indexOf(' ') + 1).trim();
        }

        /** The signed-in user; 401 without a token, 401 token_expired for an unknown or old one. */
        Store.User me() {
            String token = bearer();
            if (token == null) throw new ApiError(401, "authorization_required");
            Store.Token t = store.accessTokens.get(token);
            if (t == null || t.expiresAt() < System.currentTimeMillis() || !store.users.containsKey(t.userId())) {
                throw new ApiError(401, "token_expired");
            }
            return store.users.get(t.userId());
        }

        /** Who the content is shown to, for liked_by_me and the like: the token's user, else "me". */
        Store.User viewer() {
            try {
                return me();
            } catch (ApiError e) {
                String me = q("me");
                return me == null ? null : store.users.get(me);
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final String baseUrl;
    final Store store;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        Api.register(this, store);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL with its trailing slash, e.g. http://127.0.0.1:8080/. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes the user with this e-mail elite (a lifetime member); only a test or operator calls this. */
    public void makeElite(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("No user " + email);
            u.elite = true;
        }
    }

    /**
     * Adds a gift of the product that the user with this e-mail gave, as a paid gift purchase would
     * (only a test or operator calls this); gifts/redeem of it makes the redeeming user elite.
     * Returns the sender's id, the link's fromUserId.
     */
    public String addGift(String fromEmail, String productId, String giftId) {
        synchronized (store) {
            Store.User u = store.userByEmail(fromEmail);
            if (u == null) throw new IllegalArgumentException("No user " + fromEmail);
            store.gifts.put(giftId, new JSONObject().put("product_id", productId).put("transaction_id", giftId)
                    .put("nonce", giftId).put("from_user_id", u.id));
            return u.id;
        }
    }

    /** The user with this e-mail as users/me answers it (JSON text), for a test to read; null if none. */
    public String user(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            return u == null ? null : store.user(u).toString();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    /** Adds a route; "{name}" in the path template matches one path segment. */
    void on(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Req req = new Req(ex, body);
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                for (int i = 0; i < r.names.size(); i++) req.path.put(r.names.get(i), decode(m.group(i + 1)));
                route = r;
                break;
            }
            if (route == null) throw new ApiError(404, "not_found");
            synchronized (store) {
                result = route.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            result = new JSONObject().put("code", e.code);
        } catch (JSONException | ClassCastException | NullPointerException e) {
            status = 400;
            result = new JSONObject().put("code", "bad_request");
        } catch (RuntimeException e) {
            status = 500;
            result = new JSONObject().put("code", "internal_error");
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof Served m) {
            type = m.type();
            out = m.bytes();
        } else {
            out = (result == null ? "{}" : result instanceof JSONArray || result instanceof JSONObject ? result.toString()
                    : JSONObject.valueToString(result)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
