/*
 * Stand-in for the school's API server, which can't be had here. It serves every path of the app's
 * API.kt with the methods and parameters of ApiService, over the JDK's HTTP server on 127.0.0.1,
 * keeping its data in memory (State, seeded from seed.json). The app's tests and the start
 * launcher run it in-process:
 *
 *     StubApiServer server = StubApiServer.start();   // fresh seed data, free port
 *     System.setProperty("sms.api.url", server.baseUrl());
 *     ...
 *     server.state().list("assignments");              // read the data for assertions
 *     server.stop();
 *
 * Run by hand: java -cp stub-server.jar:gson.jar stubs.server.StubApiServer [port]   (default 8080).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state;
    private final Jwt jwt = new Jwt();
    private final List<Route> routes = new ArrayList<>();

    private StubApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = State.load(baseUrl);
        new Api(state, jwt, baseUrl).register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh seed data on a free port of 127.0.0.1. */
    public static StubApiServer start() {
        return start(0);
    }

    /** Starts a server with fresh seed data on the given port of 127.0.0.1 (0 = a free one). */
    public static StubApiServer start(int port) {
        try {
            return new StubApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub API server on port " + port, e);
        }
    }

    /** E.g. "http://127.0.0.1:41234/" (with the trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The server's in-memory data. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub API server at " + server.baseUrl());
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Request request);
    }

    /** Registers a handler; segments like {id} in the path match any text and land in pathParams. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        boolean matches(String[] path, Request request) {
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) continue;
                if (!segments[i].equals(path[i])) return false;
            }
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    request.pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                }
            }
            return true;
        }
    }

    /** What a handler answers: an ApiResponse envelope, a bare JSON array (/public lists) or file bytes. */
    static final class Reply {
        int status = 200;
        String message;
        JsonElement data;
        final JsonArray errors = new JsonArray();
        JsonArray bare;
        byte[] bytes;
        String type;

        static Reply ok(String message, JsonElement data) {
            Reply r = new Reply();
            r.message = message;
            r.data = data;
            return r;
        }

        static Reply bare(JsonArray array) {
            Reply r = new Reply();
            r.bare = array;
            return r;
        }

        static Reply file(byte[] bytes, String type) {
            Reply r = new Reply();
            r.bytes = bytes;
            r.type = type;
            return r;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            Request request = new Request(exchange.getRequestMethod(), uri.getPath(), uri.getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            reply = dispatch(request, exchange.getRequestHeaders().getFirst("Token"));
        } catch (ApiError e) {
            reply = Reply.ok(e.getMessage(), null);
            reply.status = e.status;
            for (String[] f : e.fieldErrors) {
                JsonObject o = new JsonObject();
                o.addProperty("field_name", f[0]);
                o.addProperty("message", f[1]);
                reply.errors.add(o);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.ok("Server error: " + e, null);
            reply.status = 500;
        }
        write(exchange, reply);
    }

    private Reply dispatch(Request request, String token) {
        String[] path = request.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.matches(path, request)) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            if (needsToken(request.path)) {
                request.claims = jwt.verify(token);
                if (request.claims == null) {
                    throw ApiError.unauthorized(token == null || token.isEmpty()
                            ? "Token is missing" : "Token is invalid or expired");
                }
            }
            synchronized (state) {
                return route.handler.handle(request);
            }
        }
        if (pathKnown) throw new ApiError(405, request.method + " is not allowed on " + request.path);
        throw ApiError.notFound("No endpoint " + request.path);
    }

    /**
     * /api paths need a signed-in user, except sign-in itself and the online admission, which the app
     * opens from the login screen.
     */
    private static boolean needsToken(String path) {
        return path.startsWith("/api/") && !path.equals("/api/users/login") && !path.startsWith("/api/newadmission");
    }

    private void write(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes;
        String type;
        if (reply.bytes != null) {
            bytes = reply.bytes;
            type = reply.type;
        } else {
            JsonElement body;
            if (reply.bare != null) {
                body = reply.bare;
            } else {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", reply.status);
                envelope.addProperty("message", reply.message);
                envelope.add("errors", reply.errors);
                envelope.add("data", reply.data);
                body = envelope;
            }
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
