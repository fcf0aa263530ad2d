package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for the app's backend servers: one HTTP server on 127.0.0.1 (or -Dbackend.ip) port 8080
 * answers every host the app names (stubs/backend/hosts maps them to this machine). It keeps tables
 * in memory, seeded from the JSON files in stubs/backend/seed, and answers BaseInfo-shaped JSON.
 * Each area of the app registers its endpoints in its own class, listed in AREAS.
 */
public class Backend {

    /** One endpoint: reads the call, works on the tables, returns the JSON body as a map. */
    public interface Endpoint {
        Map<String, Object> handle(Call call) throws Exception;
    }

    /** The areas whose endpoints this server answers. */
    static final List<Consumer<Backend>> AREAS = Arrays.asList(
            Core::register,
            Home::register,
            PersonalShop::register,
            Park::register,
            PersonalService::register,
            Camera::register,
            CameraCloud::register,
            Door::register,
            OrderPay::register);

    private static Backend instance;

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;

    /** Starts the server once per process and seeds it afresh. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend();
            for (Consumer<Backend> area : AREAS) area.accept(instance);
            instance.server = HttpServer.create(new InetSocketAddress(System.getProperty("backend.ip", "127.0.0.1"), 8080), 0);
            instance.server.createContext("/", instance::serve);
            instance.server.setExecutor(Executors.newFixedThreadPool(4));
            instance.server.start();
        }
        instance.reset();
        return instance;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on " + System.getProperty("backend.ip", "127.0.0.1") + ":8080");
    }

    /** Reloads every table from the seed files and forgets the sessions. */
    public synchronized void reset() throws IOException {
        Map<String, List<Map<String, Object>>> fresh = new HashMap<>();
        File dir = new File(System.getProperty("backend.seed", "stubs/backend/seed"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            Map<String, List<Map<String, Object>>> seed = gson.fromJson(
                    new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet())
                fresh.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
        }
        tables = fresh;
        sessions.clear();
        log.clear();
    }

    /** Registers an endpoint under its path ("//" counts as "/"). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.replaceAll("/+", "/"), endpoint);
    }

    /** A table's rows (created empty when missing); callers hold the server's lock. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table))
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        return null;
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table))
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) rows.add(row);
        return rows;
    }

    /** The paths asked for since the last reset, with their parameters, in order. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** A new id, one past the largest numeric "id" field of the table. */
    public String nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, (long) Double.parseDouble(String.valueOf(row.get(field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Opens a session for the user id and returns its token (the cookie's value). */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    /** {success:true, code:"200", msg:""} followed by the given key/value pairs. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = body(true, "200", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** {success:false, code, msg}. */
    public static Map<String, Object> fail(String code, String msg) {
        return body(false, code, msg);
    }

    private static Map<String, Object> body(boolean success, String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String token = null;
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
            for (String c : cookies.split(";\\s*"))
                if (c.startsWith("SID=")) token = c.substring(4);
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            log.add(path + " " + params);
            Call call = new Call(this, path, params, token, sessions.get(token));
            Endpoint endpoint = endpoints.get(path);
            try {
                if (endpoint == null) {
                    status = 404;
                    out = gson.toJson(fail("404", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Map<String, Object> result = endpoint.handle(call);
                    if (call.bytes != null) {
                        out = call.bytes;
                        type = call.contentType;
                    } else {
                        out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                    }
                    if (call.setToken != null) ex.getResponseHeaders().add("Set-Cookie", "SID=" + call.setToken + "; Path=/");
                }
            } catch (Exception e) {
                status = 500;
                out = gson.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One request: its path, form and query parameters, and the signed-in user if any. */
    public static class Call {
        public final Backend backend;
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final String userId;
        String setToken;
        byte[] bytes;
        String contentType;

        Call(Backend backend, String path, Map<String, String> params, String token, String userId) {
            this.backend = backend;
            this.path = path;
            this.params = params;
            this.token = token;
            this.userId = userId;
        }

        /** A parameter, or "" when absent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The signed-in user's id: from the session, else from the named parameter. */
        public String user(String paramName) {
            return userId != null ? userId : param(paramName);
        }

        /** Starts a session for the user; the response sets its cookie. */
        public void signIn(String id) {
            setToken = backend.openSession(id);
        }

        /** Answers raw bytes (a picture) instead of JSON. */
        public void raw(byte[] data, String type) {
            bytes = data;
            contentType = type;
        }
    }
}
