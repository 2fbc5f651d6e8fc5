// Stands in for the app's backend, which cannot be had: a small working HTTP server on
// 127.0.0.1:1707. State lives in memory, seeded from seed.json beside this file; every answer is
// computed from that state and the request. API answers are HTTP 200 with the BaseResult envelope
// {"status","msg","data"}; images, pages and the update download are served by the server itself.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    static final int PORT = 1707;
    static final String BASE = "http://127.0.0.1:" + PORT;
    /** Writes nulls too, so every envelope carries "data". */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String SEED = "stubs/server/stub/seed.json";

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final English english;
    public final Commerce commerce;
    // State shared by both halves; reset() clears it.
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> openCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> submissions = new HashMap<>();

    /** Starts the server once; later calls return the running one. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (BindException e) {
                throw new IllegalStateException("port " + PORT + " is taken (another StubServer in"
                        + " another class loader, or another process)", e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        route("GET", "/images/{name}", this::image);
        route("GET", "/download/{name}", this::download);
        route("GET", "/pages/{name}", this::page);
        english = new English(this);
        commerce = new Commerce(this);
        reset();
        // The dispatcher thread inherits daemon status from the thread that starts it, so a
        // daemon starter keeps the server from holding the JVM open.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Puts the state back to the seed: users, content, sessions, codes, uploads, counts. */
    public synchronized void reset() {
        sentCodes.clear();
        openCodes.clear();
        uploads.clear();
        submissions.clear();
        JsonObject seed = loadSeed();
        english.load(seed.getAsJsonObject("english"));
        commerce.load(seed.getAsJsonObject("commerce"));
    }

    /** Lets WeChat's authorisation code log in a new account with this nickname and no mobile. */
    public synchronized void addWeixinCode(String code, String nickname) {
        english.addWeixinCode(code, nickname);
    }

    /** The last SMS code sent to this mobile, or null if none was sent. */
    public synchronized String smsCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** The token issued last to the user with this mobile, or null if it is not logged in. */
    public synchronized String tokenOf(String mobile) {
        return english.tokenOf(mobile);
    }

    public synchronized boolean isLoggedIn(String token) {
        return english.isLoggedIn(token);
    }

    /** How many submissions of a kind ("feedback", "collection") were accepted. */
    public synchronized int submissions(String kind) {
        return submissions.getOrDefault(kind, 0);
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    // ---- state shared by the halves ----

    /** Makes a random 6-digit code for the mobile and keeps it as the one to check. */
    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(mobile, code);
        openCodes.put(mobile, code);
        return code;
    }

    /** True when code is the open code of the mobile; a matching code is used up. */
    boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(openCodes.get(mobile))) return false;
        openCodes.remove(mobile);
        return true;
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    void putUpload(String name, byte[] data) {
        uploads.put(name, data);
    }

    void countSubmission(String kind) {
        submissions.merge(kind, 1, Integer::sum);
    }

    private JsonObject loadSeed() {
        try (InputStream in = resourceOrFile();
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream resourceOrFile() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        return in != null ? in : Files.newInputStream(Paths.get(SEED));
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A refused request: answered with this status and message inside the envelope. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A non-JSON answer (image, page, file). */
    record Raw(int code, String type, byte[] body) {}

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The JSON body read as type; a missing or malformed body is refused. */
        <T> T json(Class<T> type) {
            T value;
            try {
                value = GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
            } catch (JsonParseException e) {
                throw new Fail(400, "malformed JSON body");
            }
            if (value == null) throw new Fail(400, "missing JSON body");
            return value;
        }

        int intQuery(String name, int fallback) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "invalid " + name);
            }
        }

        List<Part> parts() {
            String type = header("Content-Type");
            Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m == null || !type.startsWith("multipart/form-data") || !m.find()) {
                throw new Fail(400, "multipart/form-data expected");
            }
            return Part.parse(body, m.group(1));
        }
    }

    private record Route(String method, String[] segs, Handler handler) {
        boolean matches(Req r) {
            String[] p = r.path.split("/");
            if (!method.equals(r.method) || p.length != segs.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (segs[i].startsWith("{")) found.put(segs[i].substring(1, segs[i].length() - 1), p[i]);
                else if (!segs[i].equals(p[i])) return false;
            }
            r.params.putAll(found);
            return true;
        }
    }

    /** Adds a call; "{name}" in the path matches one segment, read back from Req.params. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void exchange(HttpExchange e) throws IOException {
        try {
            byte[] body = e.getRequestBody().readAllBytes();
            Req r = new Req(e, body);
            Object out;
            synchronized (this) {
                out = dispatch(r);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                e.getResponseHeaders().set("Content-Type", raw.type());
                e.sendResponseHeaders(raw.code(), raw.body().length);
                e.getResponseBody().write(raw.body());
            } else {
                byte[] json = ((String) out).getBytes(StandardCharsets.UTF_8);
                e.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                // Answers follow the state and the token, so no HTTP cache may keep them (the
                // app's OkHttp cache marks responses fresh for 5 s, but never stores "Vary: *").
                e.getResponseHeaders().set("Vary", "*");
                e.sendResponseHeaders(200, json.length);
                e.getResponseBody().write(json);
            }
        } finally {
            e.close();
        }
    }

    private Object dispatch(Req r) {
        try {
            for (Route route : routes) {
                if (route.matches(r)) {
                    Object data = route.handler.handle(r);
                    return data instanceof Raw ? data : envelope(200, "success", data);
                }
            }
            return envelope(404, "no such call: " + r.method + " " + r.path, null);
        } catch (Fail f) {
            return envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "server error: " + e, null);
        }
    }

    static String envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    // ---- files served by the server itself ----

    private Object image(Req r) throws IOException {
        String name = r.params.get("name");
        byte[] up = uploads.get(name);
        if (up != null) return new Raw(200, name.endsWith(".png") ? "image/png" : "image/jpeg", up);
        if (!name.endsWith(".png")) return new Raw(404, "text/plain", "no such image".getBytes());
        boolean square = name.startsWith("user-") || name.startsWith("avatar-");
        return new Raw(200, "image/png", png(square ? 96 : 320, square ? 96 : 180, name.hashCode() | 0x808080));
    }

    private Object download(Req r) {
        if (!"XLEnglish.apk".equals(r.params.get("name"))) {
            return new Raw(404, "text/plain", "no such file".getBytes());
        }
        byte[] apk = "PK\u0003\u0004 not a real package: the stub server's update file\n".repeat(64)
                .getBytes(StandardCharsets.US_ASCII);
        return new Raw(200, "application/vnd.android.package-archive", apk);
    }

    private Object page(Req r) {
        String name = r.params.get("name").replaceAll("[^A-Za-z0-9._-]", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>A page of the stub server.</p></body></html>";
        return new Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- multipart/form-data ----

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        /**
         * The value as text. The app's Gson converter sends @Part String/Integer values
         * JSON-encoded ("text" with quotes), so a quoted value is unquoted with Gson.
         */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8);
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                try {
                    return GSON.fromJson(s, String.class);
                } catch (JsonParseException e) {
                    return s;
                }
            }
            return s;
        }

        /** Splits the body; latin-1 keeps every byte as one char, so part data stays exact. */
        static List<Part> parse(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
            List<Part> parts = new ArrayList<>();
            int at = all.startsWith(delim) ? 0 : all.indexOf("\r\n" + delim);
            if (at > 0) at += 2;
            while (at >= 0) {
                int start = at + delim.length();
                if (all.startsWith("--", start)) break;
                int headEnd = all.indexOf("\r\n\r\n", start);
                int next = headEnd < 0 ? -1 : all.indexOf("\r\n" + delim, headEnd + 4);
                if (next < 0) throw new Fail(400, "malformed multipart body");
                Part p = new Part();
                String head = new String(all.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-type:")) p.type = line.substring(13).trim();
                    if (!lower.startsWith("content-disposition:")) continue;
                    Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(line);
                    while (m.find()) {
                        if (m.group(1).equals("name")) p.name = m.group(2);
                        if (m.group(1).equals("filename")) p.filename = m.group(2);
                    }
                }
                p.data = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                parts.add(p);
                at = next + 2;
            }
            return parts;
        }
    }

    /** The first part with this name, or null. */
    static Part part(List<Part> parts, String name) {
        for (Part p : parts) if (name.equals(p.name)) return p;
        return null;
    }
}
