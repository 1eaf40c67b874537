package openapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the open platform's API server (the real one is a sign-in service that can't be had
 * here). It answers the SDK's calls from a small data file of friends (friends.txt beside this file):
 * the friend list, their icon addresses (icons served by itself), invites that spend the count and
 * mark the friends, the weibo flag, picture upload and weibo share; reports are acknowledged. Every
 * call but the icons must carry an OAuth HMAC-SHA1 signature made with the configured consumer key
 * and secret and, for a call with a token, the token secret of the user that the sign-in stand-ins
 * sign in (stubs/signin.properties); a bad one is answered 401. Errors are "message&code" bodies,
 * as the SDK parses them.
 * Run: java openapi.OpenApiStub [port] [friends file] [settings file] (defaults 18600, the port of
 * baseUrl in opensdk.properties, stubs/java/openapi/friends.txt, src/main/resources/opensdk.properties).
 */
public final class OpenApiStub {
    private final HttpServer http;
    private final String consumerKey;
    private final String consumerSecret;
    private final Properties signin = new Properties();
    private final Map<String, String[]> friends = new LinkedHashMap<String, String[]>();
    private int count;
    private int weiboFlag;

    public OpenApiStub(int port, File friendsFile, String consumerKey, String consumerSecret) throws IOException {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        try (InputStream in = new FileInputStream("stubs/signin.properties")) {
            signin.load(in);
        }
        for (String line : Files.readAllLines(friendsFile.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
            if (line.startsWith("count=")) {
                count = Integer.parseInt(line.substring(6).trim());
            } else if (line.startsWith("weiboflag=")) {
                weiboFlag = Integer.parseInt(line.substring(10).trim());
            } else if (!line.startsWith("#") && line.contains("|")) {
                String[] f = line.split("\\|");
                friends.put(f[0], new String[] {f[1], f[2]});
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        billing.BillingStandIn.mount(http);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int count() {
        return count;
    }

    /** 1 once the friend is invited. */
    public synchronized String invited(String id) {
        return friends.get(id)[1];
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        int status = 200;
        String answer;
        byte[] body = readAll(ex.getRequestBody());
        Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, "UTF-8"), params);
        }
        try {
            if (path.startsWith("/icon/")) {
                log(method + " " + path);
                send(ex, 200, "image/png", icon(path.hashCode()));
                return;
            }
            String error = checkSignature(ex, method, path, params);
            if (error != null) {
                status = 401;
                answer = error + "&401";
            } else {
                answer = answer(path, params);
                if (answer == null) {
                    status = 404;
                    answer = "no such api&404";
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = "server error " + e + "&500";
        }
        log(method + " " + path + " " + params.keySet() + " -> " + status + " " + answer);
        send(ex, status, "text/plain; charset=UTF-8", answer.getBytes("UTF-8"));
    }

    private synchronized String answer(String path, Map<String, List<String>> params) {
        String host = "http://127.0.0.1:" + port();
        StringBuilder entries = new StringBuilder();
        if (path.equals("/game/friends/@me/@all/@app")) {
            for (Map.Entry<String, String[]> f : friends.entrySet()) {
                entries.append(entries.length() > 0 ? "," : "").append("{\"id\":").append(quote(f.getKey()))
                    .append(",\"displayName\":").append(quote(f.getValue()[0])).append(",\"invitated\":").append(quote(f.getValue()[1])).append('}');
            }
            return "{\"ret\":0,\"count\":" + count + ",\"entry\":[" + entries + "]}";
        } else if (path.equals("/game/friendicons/@me/@all/@app")) {
            for (String id : first(params, "fopenids").split(",")) {
                if (friends.containsKey(id)) {
                    entries.append(entries.length() > 0 ? "," : "").append("{\"id\":").append(quote(id))
                        .append(",\"thumbnailUrl\":").append(quote(host + "/icon/" + id + ".png")).append('}');
                }
            }
            return "{\"ret\":0,\"entry\":[" + entries + "]}";
        } else if (path.equals("/game/invite/@me/@self/@app")) {
            if (count <= 0) {
                return "{\"ret\":1,\"msg\":\"no invites left\",\"count\":0}";
            }
            for (String id : first(params, "fopenids").split(",")) {
                String[] f = friends.get(id);
                if (f != null && f[1].equals("0") && count > 0) {
                    f[1] = "1";
                    count--;
                    entries.append(entries.length() > 0 ? "," : "").append("{\"id\":").append(quote(id)).append(",\"invitated\":\"1\"}");
                }
            }
            return "{\"ret\":0,\"count\":" + count + ",\"entry\":[" + entries + "]}";
        } else if (path.equals("/game/weiboflag/@me/@self/@app")) {
            return "{\"ret\":0,\"flag\":" + weiboFlag + "}";
        } else if (path.equals("/game/sharepic/@me/@self/@app")) {
            byte[] pic = Base64.getDecoder().decode(first(params, "pic"));
            return "{\"ret\":" + (pic.length > 0 ? 0 : 1) + "}";
        } else if (path.equals("/game/weibo/@me/@self/@app")) {
            int length = first(params, "content").length();
            return "{\"ret\":" + (length > 0 && length <= 100 ? 0 : 1) + "}";
        } else if (path.equals("/game/smartrp/@me/@self/@app")) {
            return "{\"ret\":0}";
        }
        return null;
    }

    /** Null when the request carries a good signature, else what is wrong. */
    private String checkSignature(HttpExchange ex, String method, String path, Map<String, List<String>> params) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OAuth ")) {
            return "no oauth header";
        }
        Map<String, List<String>> all = new LinkedHashMap<String, List<String>>(params);
        String signature = null;
        for (String part : auth.substring(6).split(",")) {
            String[] kv = part.trim().split("=", 2);
            String value = URLDecoder.decode(kv[1].replace("\"", ""), "UTF-8");
            if (kv[0].equals("oauth_signature")) {
                signature = value;
            } else if (!kv[0].equals("realm")) {
                add(all, kv[0], value);
            }
        }
        if (!consumerKey.equals(first(all, "oauth_consumer_key"))) {
            return "unknown consumer";
        }
        String token = first(all, "oauth_token");
        if (token.length() > 0 && !token.equals(signin.getProperty("token"))) {
            return "unknown token";
        }
        TreeMap<String, TreeSet<String>> sorted = new TreeMap<String, TreeSet<String>>();
        for (Map.Entry<String, List<String>> e : all.entrySet()) {
            sorted.put(percentEncode(e.getKey()), new TreeSet<String>());
            for (String v : e.getValue()) {
                sorted.get(percentEncode(e.getKey())).add(percentEncode(v));
            }
        }
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, TreeSet<String>> e : sorted.entrySet()) {
            for (String v : e.getValue()) {
                pairs.add(e.getKey() + "=" + v);
            }
        }
        String base = method + "&" + percentEncode("http://" + ex.getRequestHeaders().getFirst("Host").toLowerCase() + path)
            + "&" + percentEncode(String.join("&", pairs));
        Mac mac = Mac.getInstance("HmacSHA1");
        String tokenSecret = token.length() > 0 ? signin.getProperty("tokenSecret") : "";
        mac.init(new SecretKeySpec((percentEncode(consumerSecret) + "&" + percentEncode(tokenSecret)).getBytes("UTF-8"), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes("UTF-8")));
        return expected.equals(signature) ? null : "bad signature";
    }

    private static void decodeForm(String form, Map<String, List<String>> out) throws IOException {
        if (form != null) {
            for (String pair : form.split("&")) {
                if (pair.length() > 0) {
                    String[] kv = pair.split("=", 2);
                    add(out, URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<String>());
        }
        map.get(key).add(value);
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> values = map.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static String percentEncode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A 16x16 PNG of one colour picked by the seed. */
    private static byte[] icon(int seed) throws IOException {
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int i = y * 49 + 1 + x * 3;
                raw[i] = (byte) (64 + (seed & 127));
                raw[i + 1] = (byte) (64 + ((seed >> 8) & 127));
                raw[i + 2] = (byte) (64 + ((seed >> 16) & 127));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] zipped = new byte[raw.length + 64];
        int n = deflater.deflate(zipped);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(zipped, n));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.write(int32(data.length));
        out.write(type.getBytes("US-ASCII"));
        out.write(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static void log(String text) {
        System.out.println("[openapi] " + text);
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        InputStream in = new FileInputStream(args.length > 2 ? args[2] : "src/main/resources/opensdk.properties");
        settings.load(new InputStreamReader(in, "UTF-8"));
        in.close();
        OpenApiStub stub = new OpenApiStub(args.length > 0 ? Integer.parseInt(args[0]) : 18600,
            new File(args.length > 1 ? args[1] : "stubs/java/openapi/friends.txt"),
            settings.getProperty("consumerKey", ""), settings.getProperty("consumerSecret", ""));
        log("listening on 127.0.0.1:" + stub.port());
    }
}
