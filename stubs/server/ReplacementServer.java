package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (the {@code *.example} hosts that the code names, ports 3004 and
 * 5200): one small HTTP server on 127.0.0.1 that does the work of each endpoint the app calls, on
 * in-memory state. {@code config.ServerSetting} points the app's URLs here; the first path segment
 * is the host (and port) that the app asked for. Each area's endpoints are in its own
 * {@code *Routes} class.
 */
public final class ReplacementServer {

    /** An endpoint: returns the object sent back as JSON (a String or byte[] is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failure with its HTTP status. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Headers headers;
        public final byte[] body;

        Request(String method, String path, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /** A path or query parameter. */
        public String param(String name) {
            return params.get(name);
        }

        /** A path or query parameter that must be given (400 when missing or empty). */
        public String required(String name) {
            return ReplacementServer.required(param(name), name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** This server's own address, as the app reached it (for the file addresses it answers). */
        public String base() {
            return "http://" + header("Host");
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            String text = text();
            JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** The value, which must be given: 400 when it is missing or empty. */
    public static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, name + " is required");
        }
        return value;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    found.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server with every area's endpoints, on the given port (0: a free one). */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port);
        new BillingRoutes().register(server);
        new CalendarRoutes().register(server);
        new KundaliRoutes().register(server);
        UserRoutes users = new UserRoutes();
        users.register(server);
        new SocialRoutes(users).register(server);
        new PostRoutes().register(server);
        new MediaRoutes().register(server);
        new ContentRoutes().register(server);
        server.http.start();
        return server;
    }

    /** Adds an endpoint; the pattern is the path with the host first, {name} for a parameter. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String[] path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            }
            Request request = new Request(exchange.getRequestMethod(), String.join("/", path),
                    exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes());
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    request.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Route route = null;
            for (Route r : routes) {
                if (r.matches(request.method, path, request.params)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                throw new HttpError(404, "no endpoint " + request.method + " /" + request.path);
            }
            Object result = route.handler.handle(request);
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
