/*
 * Stand-in for the school's servers (a stub, not the real thing). One small HTTP server on
 * 127.0.0.1 serves the paths of all eight services of network.ApiConfig (<root>/api/exec,
 * <root>/admin/exec, ..., <root>/quran/surat/...) and does their work for real: it keeps what is
 * sent in a store of tables, answers reads from it and computes what is asked.
 *
 * Requests: form fields, query parameters and a JSON body are merged into one parameter map (a JSON
 * body stays readable whole through Request.json); "action" picks the handler of a service, or a
 * handler claims a sub-path (REST style). Unknown action: {"status":"gagal","message":...}.
 * /_control/<name> is a path the app never calls: tests (and a person) use it to change what only
 * an administrator could, e.g. POST /_control/user {"nip":"...","status_aktif":1,"semester_user":"1"}
 * activates a teacher. Core controls: POST /_control/reset (store back to the seed),
 * GET /_control/state (the store as JSON).
 * Files a part stores with Store.putFile (photos, documents) are served by GET on their path.
 *
 * Adding an area: write stubs/src/stubs/<Area>Part.java implementing Part (register its actions
 * with on/onPath/onControl), add ONE line for it to PARTS below, and put its seed rows in
 * stubs/seed/<area>.json ({"table": {"key": {row}}}). Nothing else in this file needs to change.
 *
 * Standalone (system properties stub.port, default 8080, and stub.seed, default stubs/seed):
 * mvn -B -q test-compile exec:java -Dexec.mainClass=stubs.StubServer -Dexec.classpathScope=test -Dstub.port=8080
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** The areas; one line each. */
    static Part[] parts() {
        return new Part[] {
            new AccountPart(),
            new KenclengPart(),
            new InfoPart(),
            new QuranPart(),
            new PembiasaanPart(),
            new DocsPart(),
            new AdminPart(),
        };
    }

    public interface Part { void register(StubServer server); }

    public interface Handler { Object handle(Request r) throws Exception; }

    /** A reply other than a 200 JSON one. */
    public static final class Reply {
        final int code; final String type; final byte[] body;
        public Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
        public static Reply json(int code, Object body) {
            return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final class Request {
        public final String path, base;
        public final Map<String, String> params;
        /** the JSON body, or an empty object */
        public final JsonObject json;
        Request(String path, String base, Map<String, String> params, JsonObject json) {
            this.path = path; this.base = base;
            this.params = params; this.json = json;
        }
        /** a parameter, "" when absent */
        public String p(String name) { String v = params.get(name); return v == null ? "" : v; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Handler> actions = new HashMap<>();   // service + " " + action
    private final Map<String, Handler> paths = new HashMap<>();     // service + "/" + first path segment
    private final Map<String, Handler> controls = new HashMap<>();
    private final File seedDir;
    private HttpServer http;

    StubServer(File seedDir) {
        this.seedDir = seedDir;
        for (Part part : parts()) part.register(this);
        onControl("reset", r -> { reset(); return ok("reset"); });
        onControl("state", r -> store.dump());
    }

    public void on(String service, String action, Handler h) { actions.put(service + " " + action, h); }
    public void onPath(String service, String segment, Handler h) { paths.put(service + "/" + segment, h); }
    public void onControl(String name, Handler h) { controls.put(name, h); }

    /** Starts on 127.0.0.1 (port 0: a free one) with the seed of seedDir. */
    public static StubServer start(int port, File seedDir) throws IOException {
        StubServer s = new StubServer(seedDir);
        s.reset();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }

    public synchronized void reset() throws IOException {
        store.clear();
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        for (File f : files) store.load(JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject());
    }

    public static Map<String, Object> ok(String message) { return reply("sukses", message); }
    public static Map<String, Object> fail(String message) { return reply("gagal", message); }
    public static Map<String, Object> reply(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            reply = Reply.json(500, fail("Kesalahan server: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
    }

    private synchronized Reply route(HttpExchange ex) throws Exception {
        String full = ex.getRequestURI().getPath().substring(1);
        Store.StoredFile file = store.file(full);
        if (file != null && ex.getRequestMethod().equals("GET")) return new Reply(200, file.type, file.data);

        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = new JsonObject();
        if (body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet())
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        } else {
            parseForm(body, params);
        }
        int slash = full.indexOf('/');
        String service = slash < 0 ? full : full.substring(0, slash);
        String path = slash < 0 ? "" : full.substring(slash + 1);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        Request r = new Request(path, base, params, json);

        Handler h;
        if (service.equals("_control")) {
            h = controls.get(path);
        } else if (path.equals("exec")) {
            h = actions.get(service + " " + r.p("action"));
            if (h == null) return Reply.json(200, fail("Aksi tidak dikenal: " + r.p("action")));
        } else {
            h = paths.get(service + "/" + path.split("/")[0]);
        }
        if (h == null) return Reply.json(404, fail("Tidak ditemukan: /" + full));
        Object out = h.handle(r);
        return out instanceof Reply ? (Reply) out : Reply.json(200, out);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        File seed = new File(System.getProperty("stub.seed", "stubs/seed"));
        StubServer s = start(Integer.getInteger("stub.port", 8080), seed);
        System.out.println("stub server: " + s.url() + " (seed " + seed + "); stop with Ctrl-C");
    }
}
