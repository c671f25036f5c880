// Stand-in for the app's backend server (the API on www.bookapp.example, the images on www.readingsite.example and
// the agreement page on www.readerapp.example), which can't be had. A small server on the JDK's
// com.sun.net.httpserver, started in the test JVM and reached as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort),
// so the app's URLs stay as written. Its store is stubs/server/data.json; what is posted is kept in memory.
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StandInServer implements HttpHandler {

    private static final String SECRET_KEY = "standin.server.secret";
    private static StandInServer instance;

    private final HttpServer http;
    private final String secret = UUID.randomUUID().toString();
    private final Api api = new Api(this);
    final Random random = new Random();
    /** The store: table name to rows. */
    Map<String, List<JsonObject>> db;
    /** Session cookie value to its state: "user" (an id once logged in), "openid" (a third-party id waiting to be bound). */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** Uploaded pictures by path on the image host. */
    final Map<String, byte[]> uploads = new HashMap<>();

    /** Starts the server once per JVM on 127.0.0.1 at the property server.port (18080); later calls return it. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null)
            instance = new StandInServer(Integer.getInteger("server.port", 18080));
        return instance;
    }

    private StandInServer(int port) throws IOException {
        reset();
        HttpServer server = null;
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                // Another class loader of this JVM (another Robolectric sandbox) holds the port: ask it to stop.
                String old = System.getProperty(SECRET_KEY);
                if (old == null || tries == 50)
                    throw e;
                if (tries == 0) {
                    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/standin/stop?secret=" + old)
                            .openConnection(Proxy.NO_PROXY);
                    c.getResponseCode();
                    c.disconnect();
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw new IOException(ie);
                }
            }
        }
        http = server;
        http.createContext("/", this);
        http.start();
        System.setProperty(SECRET_KEY, secret);
    }

    /** Loads the store again from data.json (property server.data) and ends every session. */
    public synchronized void reset() throws IOException {
        File file = new File(System.getProperty("server.data", "stubs/server/data.json"));
        JsonObject root;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(new JsonReader(in)).getAsJsonObject();
        }
        db = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray())
                rows.add(row.getAsJsonObject());
            db.put(e.getKey(), rows);
        }
        sessions.clear();
        uploads.clear();
    }

    /** Copies of the rows of a store table that match the key/value pairs, e.g. rows("codes", "account", mobile). */
    public synchronized List<JsonObject> rows(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : where(table, keyValues))
            out.add(row.deepCopy());
        return out;
    }

    /** Credits a user's balance, as a paid top-up would: the only way a balance rises. */
    public synchronized void credit(String userId, int amount) {
        JsonObject user = one("users", "id_field", userId);
        if (user == null)
            throw new IllegalArgumentException("no user " + userId);
        api.cash(user, amount, "1", "充值");
    }

    // ---- the store ----

    List<JsonObject> t(String table) {
        List<JsonObject> rows = db.get(table);
        if (rows == null)
            db.put(table, rows = new ArrayList<>());
        return rows;
    }

    List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) {
            boolean match = true;
            for (int i = 0; i + 1 < kv.length; i += 2)
                match &= s(row, kv[i]).equals(kv[i + 1]);
            if (match)
                out.add(row);
        }
        return out;
    }

    JsonObject one(String table, String... kv) {
        List<JsonObject> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with the key/value pairs (and a new id_field unless given). */
    public JsonObject add(String table, Object... kv) {
        JsonObject row = obj(kv);
        if (!row.has("id_field")) {
            int max = 0;
            for (JsonObject r : t(table))
                max = Math.max(max, n(r, "id_field"));
            row.addProperty("id_field", String.valueOf(max + 1));
        }
        t(table).add(row);
        return row;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        return parse(s(o, key).replace("+", ""), 0);
    }

    /** An object from key/value pairs; a null value leaves the key out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement)
                o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number)
                o.addProperty((String) kv[i], (Number) v);
            else if (v != null)
                o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A copy of the listed (space-separated) keys of a row. */
    static JsonObject copy(JsonObject row, String keys) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(" "))
            if (row.has(k))
                o.add(k, row.get(k));
        return o;
    }

    /** Maps rows to JSON, a page of them when the request names a page (page from 1, pageSize 10 by default). */
    static JsonArray list(Req r, List<JsonObject> rows, Function<JsonObject, JsonElement> f) {
        int from = 0, to = rows.size();
        if (!r.p("page").isEmpty()) {
            int size = Math.max(1, parse(r.p("pageSize"), 10));
            from = Math.min(rows.size(), (Math.max(1, parse(r.p("page"), 1)) - 1) * size);
            to = Math.min(rows.size(), from + size);
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(from, to))
            out.add(f.apply(row));
        return out;
    }

    static int parse(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP ----

    /** One request: its parameters (query and form), uploaded files, session and the user logged in. */
    static class Req {
        HttpExchange ex;
        String path;
        String[] segs = new String[0];
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;
        JsonObject session;
        JsonObject me;

        /** The named parameter, else "". */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            Req r = new Req();
            r.ex = ex;
            r.path = uri.getPath() == null ? "/" : uri.getPath();
            form(uri.getRawQuery(), r.params);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/"))
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            else
                form(new String(body, StandardCharsets.UTF_8), r.params);

            if (r.path.equals("/standin/stop") && secret.equals(r.p("secret"))) {
                send(ex, 200, "text/plain", new byte[0]);
                new Thread(() -> http.stop(0)).start();
                return;
            }
            if (host.contains("readingsite") || r.path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
                media(ex, r.path);
                return;
            }
            if (host.contains("readerapp")) {
                page(ex, r);
                return;
            }
            Object answer;
            synchronized (this) {
                String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
                r.token = cookie.matches(".*\\bSESSION=[^;]+.*") ? cookie.replaceAll(".*\\bSESSION=([^;]+).*", "$1") : null;
                r.session = r.token == null ? null : sessions.get(r.token);
                r.me = r.session == null ? null : one("users", "id_field", s(r.session, "user"));
                answer = api.answer(r);
            }
            if (answer == null)
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":\"404\",\"msg\":\"没有这个接口\"}".getBytes(StandardCharsets.UTF_8));
            else if (answer instanceof JsonElement)
                send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            else
                send(ex, 200, "text/plain; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts a session for the user (or a new empty one) and sets its cookie. */
    JsonObject login(Req r, JsonObject user) {
        if (r.session == null || user != null) {
            if (r.token != null)
                sessions.remove(r.token);
            r.token = UUID.randomUUID().toString().replace("-", "");
            r.session = new JsonObject();
            sessions.put(r.token, r.session);
            r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + r.token + "; Path=/");
        }
        if (user != null)
            r.session.addProperty("user", s(user, "id_field"));
        r.me = user;
        return r.session;
    }

    private void media(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(path);
        }
        if (bytes != null || path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$") || !path.contains(".")) {
            if (bytes == null) {
                // A placeholder picture: one solid colour, taken from the path so that pictures tell apart.
                BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
                for (int y = 0; y < 32; y++)
                    for (int x = 0; x < 32; x++)
                        img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                bytes = out.toByteArray();
            }
            send(ex, 200, "image/png", bytes);
        } else {
            // Music and video: nothing is decoded under test, so an empty body of the right type.
            send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "audio/mpeg", new byte[0]);
        }
    }

    private void page(HttpExchange ex, Req r) throws IOException {
        JsonObject p;
        synchronized (this) {
            p = one("pages", "path", r.p("path").isEmpty() ? "1" : r.p("path"));
        }
        String html = p == null ? "<html><body><p>页面不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + s(p, "title") + "</title></head><body><h1>"
                + s(p, "title") + "</h1>" + s(p, "body") + "</body></html>";
        send(ex, p == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become parameters, file parts go to files by their field name. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("name=\""))
                continue;
            String headers = part.substring(0, head);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename="))
                r.files.put(name, bytes);
            else
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
