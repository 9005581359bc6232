package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Backend stand-in for the app's own servers (the *.example hosts), which can't be had. It serves
 * every endpoint the app calls, on 127.0.0.1:80 and :443, computing each reply from the request
 * and from stubs/server/data.json (see Api). The app reaches it with its URLs unchanged:
 * -Djdk.net.hosts.file=stubs/server/hosts maps the hosts here, and a trust store that start()
 * writes to target/backend/truststore.p12 (-Djavax.net.ssl.trustStore, password "changeit") makes
 * its self-signed certificate trusted.
 *
 * System properties: backend.dir (default stubs/server), backend.target (default target),
 * backend.http.port (80), backend.https.port (443).
 */
public final class Backend {

    public static final String STORE_PASSWORD = "changeit";

    private static HttpServer http;
    private static HttpsServer https;
    private static Api api;

    private Backend() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend listening on http://127.0.0.1:" + http.getAddress().getPort()
                + " and https://127.0.0.1:" + https.getAddress().getPort());
    }

    /** Starts both servers once; later calls return at once. Returns when they are listening. */
    public static synchronized void start() throws Exception {
        if (api != null) {
            return;
        }
        File dir = new File(System.getProperty("backend.dir", "stubs/server"));
        File target = new File(System.getProperty("backend.target", "target"), "backend");
        target.mkdirs();
        File keystore = new File(target, "server.p12");
        File truststore = new File(target, "truststore.p12");
        File hosts = new File(dir, "hosts");
        // made again when the hosts file names hosts the certificate may lack
        if (!keystore.exists() || !truststore.exists() || keystore.lastModified() < hosts.lastModified()) {
            makeStores(hosts, keystore, truststore);
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", truststore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        }
        Api a = new Api(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));

        InetSocketAddress httpAddr = new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.http.port", 80));
        InetSocketAddress httpsAddr = new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.https.port", 443));
        HttpServer h = HttpServer.create(httpAddr, 50);
        HttpsServer hs = HttpsServer.create(httpsAddr, 50);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        hs.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{h, hs}) {
            s.createContext("/", ex -> serve(a, ex));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        http = h;
        https = hs;
        api = a;
    }

    /** The parameters of each request received on the route (e.g. "/appApi/userStatistics"), oldest first. */
    public static List<Map<String, String>> received(String route) {
        return api == null ? new ArrayList<>() : api.received(route);
    }

    /** The last SMS code the send-code endpoint issued for this mobile number (null if none). */
    public static String smsCode(String mobile) {
        return api == null ? null : api.smsCode(mobile);
    }

    /** A self-signed certificate for every host in the hosts file, and a trust store holding it. */
    private static void makeStores(File hosts, File keystore, File truststore) throws Exception {
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] f = line.trim().split("\\s+");
            for (int k = 1; k < f.length && !f[0].startsWith("#"); k++) {
                san.append(",dns:").append(f[k]);
            }
        }
        keystore.delete();
        truststore.delete();
        File cert = new File(keystore.getParentFile(), "server.cer");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=api.example", "-ext", "SAN=" + san, "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        run(keytool, "-exportcert", "-rfc", "-alias", "backend", "-keystore", keystore.getPath(),
                "-storepass", STORE_PASSWORD, "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", truststore.getPath(), "-storepass", STORE_PASSWORD);
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", cmd) + ": " + new String(out, StandardCharsets.UTF_8));
        }
    }

    private static void serve(Api a, HttpExchange ex) {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
            if (enc != null && enc.equalsIgnoreCase("gzip")) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            // index.php?/controller/action?v=..: the route rides in the query, CodeIgniter style
            String prefix = "";
            String route = rawPath;
            String query = rawQuery;
            if (rawQuery != null && rawQuery.startsWith("/")) {
                prefix = rawPath;
                int q = rawQuery.indexOf('?');
                route = q < 0 ? rawQuery : rawQuery.substring(0, q);
                query = q < 0 ? null : rawQuery.substring(q + 1);
            }
            Map<String, String> params = new LinkedHashMap<>();
            form(query, params);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (text.startsWith("{") && (type == null || !type.contains("x-www-form-urlencoded") || text.endsWith("}"))) {
                try {
                    Object o = Json.parse(text);
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                        Object v = e.getValue();
                        params.put(e.getKey(), v == null ? "" : v instanceof String ? (String) v : Json.write(v));
                    }
                } catch (RuntimeException e) {
                    form(text, params);
                }
            } else {
                form(text, params);
            }
            Api.Reply r = a.handle(new Api.Req(host, ex.getRequestMethod(), prefix, route, params,
                    ex.getRequestHeaders().getFirst("Cookie")));
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = ("{\"status\":\"error\",\"message\":\"" + t.getClass().getSimpleName() + "\",\"code\":500}")
                        .getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A PNG of the given size in a colour taken from the path, with a lighter band across it. */
    static byte[] png(String path, int w, int h) throws java.io.IOException {
        int hash = path.hashCode();
        // a bottom tab's icons: the selected one ("_on_") in full colour, the other grey
        boolean nav = path.contains("/nav/"), on = path.contains("_on_");
        Color c = Color.getHSBColor((hash & 0xffff) / 65535f, nav ? (on ? 0.85f : 0f) : 0.55f, nav ? (on ? 0.85f : 0.6f) : 0.9f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, Math.max(1, h / 3));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }
}
