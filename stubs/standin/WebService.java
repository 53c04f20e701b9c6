// Stand-in for the app's web service, run by the tests and the start inside their JVM: an HTTP
// server on 127.0.0.1 (ephemeral port). start() points HttpManager's "wkinput.server" at it, stop()
// clears it. It serves the help page, the recommended apps of stubs/standin/recommend.txt with
// their icons (one solid colour each) and APKs, the device name, the pairing QR code (a PNG drawn
// with zxing) and the TV controller's keyevent URL, whose key codes it records.
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wukongtv.http.HttpManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntBinaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebService {
    private final HttpServer server;
    private final String base;
    /** Path and query of every request, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Key codes the controller URL was given. */
    public final List<String> keyCodes = new CopyOnWriteArrayList<>();
    /** When set, every request answers HTTP 500 with a plain-text body. */
    public volatile boolean failing;
    public volatile String deviceName = "Living Room TV";

    private WebService() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public static WebService start() throws Exception {
        WebService service = new WebService();
        System.setProperty(HttpManager.SERVER_PROPERTY, service.base);
        return service;
    }

    public void stop() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop(0);
    }

    public String base() {
        return base;
    }

    /** The URL the QR code of /qrcode?ip=IP&v=V encodes. */
    public String pairingUrl(String ip, String version) {
        return base + "/pair?ip=" + ip + "&v=" + version;
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(path + (query == null ? "" : "?" + query));
            Map<String, String> q = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String item = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            if (failing) {
                send(exchange, 500, "text/plain", "unavailable".getBytes());
            } else if (path.equals("/help/inputhelp.html")) {
                send(exchange, 200, "text/html", "<html><body><h1>Typing from the remote</h1></body></html>".getBytes());
            } else if (path.equals("/recommend/list")) {
                JSONArray items = new JSONArray();
                for (String[] app : apps()) {
                    items.put(new JSONObject().put("baoming", app[0]).put("apptitle", app[2])
                            .put("appico", base + "/icon/" + app[0] + ".png").put("downurl", base + "/apk/" + app[0] + ".apk"));
                }
                json(exchange, new JSONObject().put("status", 0).put("data", new JSONObject().put("switch", "on").put("item", items)));
            } else if (path.startsWith("/icon/") && colour(item) != null) {
                int rgb = Integer.parseInt(colour(item), 16);
                png(exchange, 96, (x, y) -> rgb);
            } else if (path.startsWith("/apk/") && colour(item) != null) {
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                    zip.setLevel(0);
                    zip.putNextEntry(new ZipEntry("package.txt"));
                    zip.write((item + "\n").repeat(4096 / (item.length() + 1)).getBytes());
                }
                send(exchange, 200, "application/vnd.android.package-archive", apk.toByteArray());
            } else if (path.equals("/device/name")) {
                json(exchange, new JSONObject().put("status", 0).put("data", new JSONObject().put("name", deviceName)));
            } else if (path.equals("/qrcode")) {
                json(exchange, new JSONObject().put("status", "0").put("data", new JSONObject().put("imgUrl", base + "/qr.png?" + query)));
            } else if (path.equals("/qr.png")) {
                BitMatrix m = new QRCodeWriter().encode(pairingUrl(q.get("ip"), q.get("v")), BarcodeFormat.QR_CODE, 240, 240);
                png(exchange, 240, (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF);
            } else if (path.equals("/controller") && "keyevent".equals(q.get("action"))) {
                keyCodes.add(q.get("keycode"));
                json(exchange, new JSONObject().put("status", 0));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static List<String[]> apps() throws Exception {
        return Files.readAllLines(Paths.get("stubs/standin/recommend.txt")).stream()
                .filter(l -> !l.isBlank() && !l.startsWith("#")).map(l -> l.split(",", 3)).toList();
    }

    private static String colour(String pkg) throws Exception {
        return apps().stream().filter(app -> app[0].equals(pkg)).map(app -> app[1]).findFirst().orElse(null);
    }

    private static void json(HttpExchange exchange, JSONObject body) throws Exception {
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void png(HttpExchange exchange, int size, IntBinaryOperator rgb) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < size * size; i++) {
            image.setRGB(i % size, i / size, rgb.applyAsInt(i % size, i / size));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
