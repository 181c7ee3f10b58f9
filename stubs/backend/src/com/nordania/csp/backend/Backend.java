/* Stand-in for the app's server (not available): the HTTP core. It speaks the app's wire format (request_data
 * as app/utils/StringUtil.getEncryptParams and RSAUtils build it, {code,msg,data} out), routes /api/<name> to the
 * method <name>(Req) of its endpoint classes, stores uploads and serves pages and files. */
package com.nordania.csp.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class Backend {
    /** Same as MyConfig.PAGE_SIZE: the app stops loading more on a shorter page. */
    public static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final File dir;
    final File files;
    final Store store;
    private final PrivateKey key;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Object[]> routes = new HashMap<String, Object[]>();

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from stubs/backend (or -Dcsp.backend.dir). */
    public static Backend start(int port) throws IOException {
        return start(port, new File(System.getProperty("csp.backend.dir", "stubs/backend")));
    }

    public static Backend start(int port, File dir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new Backend(port, dir);
    }

    private Backend(int port, File dir) throws IOException {
        this.dir = dir;
        this.files = Files.createTempDirectory("csp-backend").toFile();
        this.key = loadKey(new File(dir, "rsa_private_key.pem"));
        this.store = new Store(this, JsonParser.parseString(
                new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        register(new AccountApi(this));
        register(new CareApi(this));
        register(new ShellApi(this));
        register(new AffairsApi(this));
        register(new HomeApi(this));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        log("listening on " + url());
    }

    /** Every public method taking a Req is an endpoint, reached at /api/ + its name in lower case. */
    void register(Object api) {
        for (Method m : api.getClass().getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Req.class) {
                routes.put(m.getName().toLowerCase(), new Object[]{api, m});
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- what tests read from the instance (a person reads the same on the console) ----

    public synchronized String lastSmsCode(String phone) {
        return store.sms.get(phone);
    }

    /** facility as the app sends it; a missing or null facility is "". */
    public synchronized String lastCaptcha(String facility) {
        return store.captchas.get(facility == null ? "" : facility);
    }

    /** The reviewer's decision on submitted ID documents: isverify 0 (passed) or 1 (refused). */
    public synchronized boolean review(int usertype, String phone, boolean pass) {
        JsonObject u = store.user(usertype, phone);
        if (u == null) return false;
        u.addProperty("isverify", pass ? 0 : 1);
        store.notify(u, pass ? "您的认证资料已审核通过" : "您的认证资料审核未通过，请重新提交", "");
        return true;
    }

    /** The stored user (usertype 1 citizen, 2 enterprise), private fields included; null if none. */
    public synchronized JsonObject user(int usertype, String phone) {
        return store.user(usertype, phone);
    }

    /** A token for a stored user, as logging in issues it (for tests that start logged in). */
    public synchronized String login(int usertype, String phone) {
        return store.login(store.user(usertype, phone)).get("token").getAsString();
    }

    public synchronized List<JsonElement> statistics() {
        return new ArrayList<JsonElement>(store.stats);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && !store.pages.has(path)) {
                api(ex, path.substring(5).replaceAll("/+$", "").toLowerCase());
            } else {
                byte[] body = null;
                String type = "text/html;charset=UTF-8";
                File f = new File(files, path);
                if (!path.contains("..") && f.isFile()) {
                    body = Files.readAllBytes(f.toPath());
                    type = contentType(path);
                } else if (store.pages.has(path)) {
                    body = page(store.pages.getAsJsonObject(path), base(ex)).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                    body = png(placeholder(path));
                    type = "image/png";
                }
                if (body == null) {
                    send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type, body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Object[] route = routes.get(name);
        if (route == null) {
            send(ex, 404, "application/json;charset=UTF-8", "{\"code\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = read(ex);
        JsonObject env = new JsonObject();
        Object result = null;
        try {
            synchronized (this) {
                result = ((Method) route[1]).invoke(route[0], r);
            }
            env.addProperty("code", 0);
            env.addProperty("msg", r.msg);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Fail)) throw new IOException(e.getCause());
            env.addProperty("code", ((Fail) e.getCause()).code);
            env.addProperty("msg", e.getCause().getMessage());
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
        log(name + " " + r.params.keySet() + " -> " + env.get("code") + " " + env.get("msg").getAsString());
        if (result instanceof Raw) {
            send(ex, 200, ((Raw) result).type, ((Raw) result).body);
            return;
        }
        if (result != null) env.add("data", GSON.toJsonTree(result));
        String json = GSON.toJson(env).replace("{base}", base(ex));
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The address the client reached us at, so paths we hand out work from its side. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** Plain params from the query and a form or multipart body; request_data among them is decrypted and merged. */
    private Req read(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req(this, p, base(ex));
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim(), p, r);
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8);
            if (s.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), str(e.getValue()));
                }
            } else {
                form(s, p);
            }
        }
        String enc = p.remove("request_data");
        if (enc != null && enc.length() > 0) {
            // Base64 has no '%': one still here means the client encoded the value twice.
            String json = decrypt(enc.contains("%") ? URLDecoder.decode(enc, "UTF-8") : enc);
            if (json == null) throw new IOException("request_data does not decrypt");
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), str(e.getValue()));
            }
        }
        return r;
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                r.file = content;
                r.fileName = filename;
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- RSA (as app/utils/RSAUtils.encrypt makes it): Base64 of 256-byte RSA/ECB/PKCS1Padding blocks ----

    private static PrivateKey loadKey(File pem) throws IOException {
        String b64 = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
        } catch (Exception e) {
            throw new IOException("bad private key " + pem, e);
        }
    }

    /** The plain text, or null when s is not our RSA output. */
    String decrypt(String s) {
        try {
            byte[] in = Base64.getDecoder().decode(s.trim().replace(' ', '+'));
            if (in.length == 0 || in.length % 256 != 0) return null;
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 256) out.write(c.doFinal(in, i, 256));
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- files, pages, pictures ----

    /** Stores bytes under /upload/<kind>/<name> and returns that path. */
    String save(String kind, String name, byte[] body) throws IOException {
        String path = "/upload/" + kind + "/" + name;
        File f = new File(files, path);
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(body);
        out.close();
        return path;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }

    static String page(JsonObject pg, String base) {
        String title = pg.has("title") ? pg.get("title").getAsString() : "";
        String body = pg.has("body") ? pg.get("body").getAsString() : "";
        return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").replace("{base}", base);
    }

    /** A picture of the text, e.g. a captcha code, in headless java.awt. */
    static BufferedImage picture(String text, int w, int h, Color bg) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 6; i++) g.drawLine(i * w / 6, 0, w - i * w / 6, h);
        g.setColor(new Color(0x1A4FA0));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h * 2 / 3));
        for (int i = 0; i < text.length(); i++) g.drawString(text.substring(i, i + 1), 8 + i * (w - 16) / text.length(), h * 3 / 4);
        g.dispose();
        return img;
    }

    private static BufferedImage placeholder(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return img;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A non-JSON answer (picture, page). */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A business error: HTTP 200 with this code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
