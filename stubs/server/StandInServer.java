/*
 * Stand-in for the app's server (the real backend is not served): a small local HTTP server on
 * 127.0.0.1 that answers every request with the app's envelope {"code":..,"msg":..,"data":..}.
 *
 * Routing: the request paths start with prefixes taken from hidden strings (empty here), so a
 * request is routed on what follows the prefix: "/xx-score/v9/filter" and "/-score/v9/filter"
 * both become the route "score/v9/filter"; "/live-product/..", "/api/.." and "/uc/.." keep their
 * path. Each route is answered, in this order, with
 *   1. what a test put for it (put(..)),
 *   2. the data file data/<route>.json (a "_" path segment in a file name matches any one segment),
 *   3. the empty value of the kind the app expects for it (data/routes.tsv: [], {}, an empty page,
 *      "" ...), or {} for a route listed nowhere.
 * A data file is a JSON object {"about": "what it is", "data": ..., "code": 200, "msg": "success"};
 * "code" and "msg" are optional, so a file (or a test) can also answer an error code.
 * Writes (POST/PUT/DELETE) are answered the same way and logged with their body; every request is
 * logged to stdout and kept in requests() for tests.
 *
 * Start: java -cp <gson>:<classes> server.StandInServer [dataDir]  (port: -Dstandin.port, default
 * 18080; data folder: -Dstandin.data or the first argument, default stubs/server/data).
 * In a test: StandInServer s = StandInServer.start(0, dataDir); ... s.put(route, json); ... s.stop();
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StandInServer {

    /** The services whose first path segment carries an unknown prefix ("<prefix>-score"). */
    private static final Pattern PREFIXED_SERVICE = Pattern.compile(
            "^[^/]*?-(esport-score|score|support|news|usercenter|integral|passport)(/.*)?$");

    /** One answer: code, msg and the data JSON. */
    private static final class Answer {
        final int code;
        final String msg;
        final JsonElement data;

        Answer(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request the server has seen. */
    public static final class Request {
        public final String method;
        public final String route;
        public final String query;
        public final String body;

        Request(String method, String route, String query, String body) {
            this.method = method;
            this.route = route;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + route + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    /** Route (may hold "_" wildcard segments) -> answer: test data first, then data files. */
    private final Map<String, Answer> puts = new ConcurrentHashMap<>();
    private final Map<String, Answer> files = new ConcurrentHashMap<>();
    /** Route pattern ("*" = one segment) -> default data of the expected kind. */
    private final Map<String, JsonElement> defaults = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("standin.port", 18080);
        String dir = args.length > 0 ? args[0] : System.getProperty("standin.data", "stubs/server/data");
        StandInServer server = start(port, Paths.get(dir));
        System.out.println("[stand-in] listening on http://127.0.0.1:" + server.port() + "/ with data " + dir);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the data folder dataDir (may be null). */
    public static StandInServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        StandInServer server = new StandInServer(http, executor);
        if (dataDir != null) {
            server.load(dataDir);
        }
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** A test's answer for a route (as routeOf gives it; "_" segments match any one segment). */
    public void put(String route, int code, String msg, String dataJson) {
        puts.put(route, new Answer(code, msg, JsonParser.parseString(dataJson)));
    }

    /** A test's success answer for a route. */
    public void put(String route, String dataJson) {
        put(route, 200, "success", dataJson);
    }

    /** The requests seen so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The route of a request path: the path after the unknown prefix, without leading slash. */
    public static String routeOf(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        Matcher m = PREFIXED_SERVICE.matcher(p);
        if (m.matches()) {
            return m.group(1) + (m.group(2) == null ? "" : m.group(2));
        }
        return p;
    }

    private void load(Path dataDir) throws IOException {
        Path routes = dataDir.resolve("routes.tsv");
        if (Files.exists(routes)) {
            for (String line : Files.readAllLines(routes, StandardCharsets.UTF_8)) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] cols = line.split("\t");
                // 列: 路由 <tab> 默认 data
                defaults.put(cols[0].trim(), JsonParser.parseString(cols[1].trim()));
            }
        }
        try (Stream<Path> walk = Files.walk(dataDir)) {
            for (Path file : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".json"))::iterator) {
                String route = dataDir.relativize(file).toString().replace('\\', '/');
                route = route.substring(0, route.length() - ".json".length());
                files.put(route, readAnswer(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        }
    }

    private static Answer readAnswer(String text) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        int code = o.has("code") ? o.get("code").getAsInt() : 200;
        String msg = o.has("msg") ? o.get("msg").getAsString() : "success";
        JsonElement data = o.has("data") ? o.get("data") : JsonNull.INSTANCE;
        return new Answer(code, msg, data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            // 请求行里的 "//live-product/.." 会被 URI 当成主机名，所以从原文取路径和查询串
            String target = exchange.getRequestURI().toString();
            int q = target.indexOf('?');
            String route = routeOf(q < 0 ? target : target.substring(0, q));
            String query = q < 0 ? null : target.substring(q + 1);
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Request request = new Request(method, route, query, body);
            requests.add(request);
            String logged = request.toString();
            System.out.println("[stand-in] " + (logged.length() > 500 ? logged.substring(0, 500) + "..." : logged));

            Answer answer = find(puts, route);
            if (answer == null) {
                answer = find(files, route);
            }
            if (answer == null) {
                JsonElement data = findDefault(route);
                answer = new Answer(200, "success", data != null ? data : new JsonObject());
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", answer.code);
            envelope.addProperty("msg", answer.msg);
            envelope.add("data", answer.data);
            byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Answer find(Map<String, Answer> map, String route) {
        Answer exact = map.get(route);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Answer> e : map.entrySet()) {
            if (matches(e.getKey(), route, "_")) {
                return e.getValue();
            }
        }
        return null;
    }

    private JsonElement findDefault(String route) {
        JsonElement exact = defaults.get(route);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            if (matches(e.getKey(), route, "*")) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Segment-wise match; a segment equal to wildcard matches any one segment. */
    private static boolean matches(String pattern, String route, String wildcard) {
        String[] p = pattern.split("/");
        String[] r = route.split("/");
        if (p.length != r.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals(wildcard) && !p[i].equals(r[i])) {
                return false;
            }
        }
        return true;
    }
}
