/*
 * Stand-in for the app's backend: an HTTPS server on 127.0.0.1 (JDK com.sun.net.httpserver, gson; its key is the
 * javax.net.ssl.keyStore that surefire names, the build's self-signed target/server.p12) that serves
 * the api/virtual/* URLs that the app calls in its wire format (form fields Data and Auth; answer
 * {"Success","Error":{"Code","Message"},"Result"}), checks Sign and Token, and keeps users, tenants, orders and
 * payment flows loaded from driver-server.json beside it. Also serves the update APK and the payment QR PNGs.
 */
package czmy.driver.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DriverServer {

    private static final String SALT = "YOUR_SIGN_SALT";
    private static final int PAGE = 10;
    // keys of a stored order that the app's ModelStockDeliverItems does not have
    private static final List<String> INTERNAL = Arrays.asList("TenantId", "State", "QRPay", "Lines", "Reject");
    private static DriverServer shared;

    private final int port;
    // System property slot holding the live HttpServer, so a copy of this class in another
    // (Robolectric sandbox) class loader can take the port over.
    private final String liveKey;
    private HttpServer server;
    private JsonObject data;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String[]> sessions = new HashMap<>();     // token -> {userName, tenantId}
    private final Map<String, JsonObject> flows = new LinkedHashMap<>(); // FlowNo -> flow
    private String lastFlowNo;

    public DriverServer(int port) {
        this.port = port;
        this.liveKey = "czmy.driver.server.live:" + port;
        reset();
    }

    /** The started instance on the port named by the system property czmy.driver.server (host:port/). */
    public static synchronized DriverServer shared() {
        if (shared == null) {
            String s = System.getProperty("czmy.driver.server", "127.0.0.1:18010/");
            shared = new DriverServer(Integer.parseInt(s.replaceAll(".*:|/.*$", "")));
        }
        return shared.start();
    }

    public synchronized DriverServer start() {
        if (server != null && System.getProperties().get(liveKey) == server) {
            return this;
        }
        Object old = System.getProperties().get(liveKey);
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot serve HTTPS on 127.0.0.1:" + port, e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "driver-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        System.getProperties().put(liveKey, server);
        return this;
    }

    /** Reloads the data file and forgets sessions and payment flows. */
    public synchronized void reset() {
        try (InputStreamReader in = new InputStreamReader(
                DriverServer.class.getResourceAsStream("driver-server.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        orders.clear();
        for (JsonElement o : data.getAsJsonArray("Orders")) {
            orders.put(o.getAsJsonObject().get("Id").getAsString(), o.getAsJsonObject());
        }
        sessions.clear();
        flows.clear();
        lastFlowNo = null;
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + port + "/";
    }

    /** The stored order plus the derived flags the app sees and its "Flag" (1, 2, 3); null when unknown. */
    public synchronized JsonObject order(String id) {
        JsonObject o = orders.get(id);
        if (o == null) return null;
        JsonObject copy = o.deepCopy();
        derive(copy, o);
        copy.addProperty("Flag", flag(o));
        return copy;
    }

    public synchronized String password(String userName) {
        JsonObject u = user(userName);
        return u == null ? null : u.get("Password").getAsString();
    }

    public synchronized boolean tokenLive(String token) {
        return sessions.containsKey(token);
    }

    public synchronized String lastFlowNo() {
        return lastFlowNo;
    }

    /** The payer's side: marks a flow paid and books its amount on the order. False if unknown or already paid. */
    public synchronized boolean markPaid(String flowNo) {
        JsonObject f = flows.get(flowNo);
        if (f == null || f.get("Paid").getAsBoolean()) return false;
        f.addProperty("Paid", true);
        JsonObject o = orders.get(f.get("SourceId").getAsString());
        String amount = f.get("PayAmount").getAsString();
        o.addProperty("hasTakeAmount", money(num(o, "hasTakeAmount").add(new BigDecimal(amount))));
        JsonObject record = new JsonObject();
        record.addProperty("Amount", amount);
        record.addProperty("Method", f.get("Method").getAsInt() == 2 ? "微信" : "支付宝");
        record.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.getAsJsonArray("TakeMoneyItems").add(record);
        return true;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/virtual/")) {
                Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (this) {
                    reply = api(path.substring(13).replaceAll("/+$", ""), form);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/download/driver-" + version() + ".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/qrcode/") && path.endsWith(".png") && flowKnown(path.substring(8, path.length() - 4))) {
                send(ex, 200, "image/png", qrPng(path.substring(8, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ------------------------------------------------------------------ API

    private JsonObject api(String name, Map<String, String> form) {
        JsonObject auth;
        try {
            auth = JsonParser.parseString(form.get("Auth")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(21, "缺少授权信息");
        }
        String text = form.containsKey("Data") ? form.get("Data") : "";
        // the client signs Java string concatenation, so an absent field counts as "null"
        String sign = md5(text + str(auth, "RandomKey") + str(auth, "AppId") + str(auth, "AppVersion")
                + str(auth, "OSVersion") + str(auth, "Token") + SALT);
        if (!sign.equals(str(auth, "Sign"))) return fail(21, "签名验证失败");
        String[] session = sessions.get(str(auth, "Token"));
        if (session == null && !Arrays.asList("GetLoginTenant", "Login", "CheckUpdateForAndroid").contains(name)) {
            return fail(20, "未登录或登录已失效");
        }
        JsonObject p;
        try {
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            p = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return fail(10, "参数格式错误");
        }
        switch (name) {
            case "GetLoginTenant": {
                JsonObject u = login(p);
                if (u == null) return fail(10, "用户名或密码错误");
                JsonArray list = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("Tenants")) {
                    if (u.getAsJsonArray("Tenants").contains(t.getAsJsonObject().get("TenantId"))) list.add(t.deepCopy());
                }
                return ok(list);
            }
            case "Login": {
                JsonObject u = login(p);
                if (u == null) return fail(10, "用户名或密码错误");
                String tenant = str(p, "TenantId");
                if (!u.getAsJsonArray("Tenants").contains(p.get("TenantId"))) return fail(10, "所选公司无效");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, new String[]{u.get("UserName").getAsString(), tenant});
                JsonObject r = new JsonObject();
                r.addProperty("Token", token);
                r.addProperty("UserId", u.get("UserId").getAsString());
                r.addProperty("UserName", u.get("UserName").getAsString());
                r.addProperty("TenantId", tenant);
                return ok(r);
            }
            case "Logout":
                sessions.remove(str(auth, "Token"));
                return ok(text("已退出"));
            case "PasswordModify": {
                JsonObject u = user(session[0]);
                if (!u.get("Password").getAsString().equals(str(p, "OldPassword"))) return fail(10, "原密码错误");
                if (empty(str(p, "NewPassword"))) return fail(10, "新密码不能为空");
                u.addProperty("Password", str(p, "NewPassword"));
                return ok(text("密码已修改"));
            }
            case "CheckUpdateForAndroid": {
                String current = str(auth, "AppVersion");
                byte[] apk = apk();
                JsonObject r = new JsonObject();
                r.addProperty("Outdate", String.valueOf(older(current, version())));
                r.addProperty("CurrentVersionDisplay", current);
                r.addProperty("NewVersionDisplay", version());
                r.addProperty("ReleaseTimeDisplay", data.getAsJsonObject("Version").get("ReleaseTime").getAsString());
                r.addProperty("ApkPath", baseUrl() + "download/driver-" + version() + ".apk");
                r.addProperty("ApkSizeDisplay", String.format("%.1fKB", apk.length / 1024.0));
                r.addProperty("InstallUrl", baseUrl() + "download/driver-" + version() + ".apk");
                return ok(r);
            }
            case "SearchStockDeliverList": {
                String id = !empty(str(p, "DeliverId")) ? str(p, "DeliverId") : str(p, "Id");
                List<JsonObject> list = new ArrayList<>();
                if (!empty(id)) {
                    JsonObject o = find(session, id);
                    if (o != null) list.add(o);
                } else if (!empty(str(p, "ScanNo"))) {
                    for (JsonObject o : orders.values()) {
                        if (o.get("TenantId").getAsString().equals(session[1]) && o.get("No").getAsString().equals(str(p, "ScanNo"))) list.add(o);
                    }
                } else if (Arrays.asList("1", "2", "3").contains(str(p, "Flag"))) {
                    list = byFlag(session, Integer.parseInt(str(p, "Flag")));
                } else {
                    return fail(10, "查询条件无效");
                }
                return ok(page(list, str(p, "SkipCount"), str(p, "TakeCount")));
            }
            case "TopmostStockDeliverOn":
            case "TopmostStockDeliverOff": {
                JsonObject o = find(session, str(p, "Id"));
                if (o == null) return fail(10, "未找到送货单");
                boolean on = name.endsWith("On");
                o.addProperty("HasTopmost", on);
                return ok(on ? page(byFlag(session, flag(o)), "0", "" + PAGE) : text("取消置顶成功"));
            }
            case "DeliverStockDeliver": {
                JsonObject o = find(session, str(p, "Id"));
                if (o == null) return fail(10, "未找到送货单");
                if (!state(o, "load")) return fail(10, "该送货单不能装车");
                o.addProperty("State", "onway");
                return ok(text("装车完成"));
            }
            case "ArriveStockDeliver": {
                JsonObject o = find(session, str(p, "DeliverId"));
                if (o == null) return fail(10, "未找到送货单");
                if (!state(o, "onway")) return fail(10, "该送货单不能送达");
                int received = 0;
                for (JsonElement l : o.getAsJsonArray("Lines")) {
                    JsonObject line = l.getAsJsonObject();
                    line.addProperty("ReceivedQuantity", line.get("Quantity").getAsInt() - line.get("RefuseQuantity").getAsInt());
                    received += line.get("ReceivedQuantity").getAsInt();
                }
                o.addProperty("State", "arrived");
                o.addProperty("ReceivedQuantity", received);
                o.addProperty("ArriveRemark", empty(str(p, "Remark")) ? "" : str(p, "Remark"));
                return ok(text("送货完成"));
            }
            case "FeedbackStockDeliver": {
                JsonObject o = find(session, str(p, "DeliverId"));
                if (o == null) return fail(10, "未找到送货单");
                if (empty(str(p, "Content"))) return fail(10, "反馈内容不能为空");
                o.addProperty("ArriveFeedback", str(p, "Content"));
                return ok(text("反馈已提交"));
            }
            case "GetStockDeliverItems": {
                JsonObject o = find(session, str(p, "Id"));
                if (o == null) return fail(10, "未找到送货单");
                return ok(o.getAsJsonArray("Lines").deepCopy());
            }
            case "RejectStockDeliver": {
                JsonObject o = find(session, str(p, "DeliverId"));
                if (o == null) return fail(10, "未找到送货单");
                if (!state(o, "onway")) return fail(10, "该送货单不能拒收");
                JsonArray items = p.has("Items") && p.get("Items").isJsonArray() ? p.getAsJsonArray("Items") : new JsonArray();
                if (items.size() == 0) return fail(10, "未选择拒收商品");
                Map<JsonObject, Integer> refused = new LinkedHashMap<>();
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = null;
                    for (JsonElement l : o.getAsJsonArray("Lines")) {
                        if (l.getAsJsonObject().get("Id").getAsString().equals(str(item, "DeliverItemId"))) line = l.getAsJsonObject();
                    }
                    if (line == null) return fail(10, "拒收商品不在该送货单中");
                    int q = item.has("RejuectQuantity") ? item.get("RejuectQuantity").getAsInt() : 0;
                    if (q < 1 || q > line.get("Quantity").getAsInt()) {
                        return fail(10, line.get("ProductName").getAsString() + " 拒收数量应在1到" + line.get("Quantity").getAsInt() + "之间");
                    }
                    refused.put(line, q);
                }
                refused.forEach((line, q) -> line.addProperty("RefuseQuantity", q));
                JsonObject reject = new JsonObject();
                reject.addProperty("Reason", str(p, "Reason"));
                reject.addProperty("Remark", str(p, "Remark"));
                reject.add("Items", items.deepCopy());
                o.add("Reject", reject);
                return ok(text("拒收已提交"));
            }
            case "GetQRCode": {
                JsonObject o = find(session, str(p, "SourceId"));
                if (o == null) return fail(10, "未找到送货单");
                JsonObject view = view(o);
                if (!view.get("CanShouKuan").getAsBoolean() || !view.get("QRCodePayEnabled").getAsBoolean()) {
                    return fail(10, "该送货单不能扫码收款");
                }
                int method = p.has("Method") ? p.get("Method").getAsInt() : 0;
                if (method != 1 && method != 2) return fail(10, "请选择支付方式");
                String flowNo = "PF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", flows.size() + 1);
                JsonObject f = new JsonObject();
                f.addProperty("Method", method);
                f.addProperty("FlowId", UUID.randomUUID().toString());
                f.addProperty("FlowNo", flowNo);
                f.addProperty("PayAmount", money(left(o)));
                f.addProperty("QRCodeUrl", baseUrl() + "qrcode/" + flowNo + ".png");
                JsonObject stored = f.deepCopy();
                stored.addProperty("SourceId", o.get("Id").getAsString());
                stored.addProperty("Paid", false);
                flows.put(flowNo, stored);
                lastFlowNo = flowNo;
                return ok(f);
            }
            case "QueryTradeStatus": {
                JsonObject f = flows.get(str(p, "FlowNo"));
                if (f == null) return fail(10, "交易不存在");
                JsonObject r = new JsonObject();
                r.addProperty("PaySuccess", f.get("Paid").getAsBoolean());
                return ok(r);
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ orders

    private JsonObject find(String[] session, String id) {
        JsonObject o = id == null ? null : orders.get(id);
        return o != null && o.get("TenantId").getAsString().equals(session[1]) ? o : null;
    }

    /** The session tenant's orders with that flag, pinned ones first. */
    private List<JsonObject> byFlag(String[] session, int flag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("TenantId").getAsString().equals(session[1]) && flag(o) == flag) list.add(o);
        }
        list.sort((a, b) -> Boolean.compare(b.get("HasTopmost").getAsBoolean(), a.get("HasTopmost").getAsBoolean()));
        return list;
    }

    private JsonObject page(List<JsonObject> list, String skipCount, String takeCount) {
        int skip = empty(skipCount) ? 0 : Math.max(0, Integer.parseInt(skipCount));
        int take = empty(takeCount) ? list.size() : Integer.parseInt(takeCount);
        JsonArray items = new JsonArray();
        for (int i = skip; i < list.size() && i < skip + take; i++) items.add(view(list.get(i)));
        JsonObject r = new JsonObject();
        r.addProperty("TotalCount", String.valueOf(list.size()));
        r.add("Items", items);
        return r;
    }

    /** Flag 1: to load or on the way; 2: delivered, awaiting the receipt; 3: completed. */
    private static int flag(JsonObject o) {
        return state(o, "load") || state(o, "onway") ? 1 : state(o, "arrived") ? 2 : 3;
    }

    private static boolean state(JsonObject o, String state) {
        return o.get("State").getAsString().equals(state);
    }

    /** The order as the app's ModelStockDeliverItems: stored fields without the internal ones, plus the derived flags. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!INTERNAL.contains(e.getKey())) v.add(e.getKey(), e.getValue().deepCopy());
        }
        derive(v, o);
        return v;
    }

    private static void derive(JsonObject target, JsonObject o) {
        boolean takeMoney = left(o).signum() > 0 && (state(o, "onway") || state(o, "arrived"));
        target.addProperty("CanDeliver", state(o, "load"));
        target.addProperty("HasDelivered", !state(o, "load"));
        target.addProperty("CanArrive", state(o, "onway"));
        target.addProperty("CanShouKuan", takeMoney);
        target.addProperty("QRCodePayEnabled", takeMoney && o.get("QRPay").getAsBoolean());
        target.addProperty("NeedTakeMoneyDisplay", money(left(o)));
    }

    private static BigDecimal left(JsonObject o) {
        return num(o, "TakeMoney").subtract(num(o, "hasTakeAmount")).max(BigDecimal.ZERO);
    }

    private static BigDecimal num(JsonObject o, String key) {
        return empty(str(o, key)) ? BigDecimal.ZERO : new BigDecimal(str(o, key));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ users, version, files

    private JsonObject user(String name) {
        for (JsonElement u : data.getAsJsonArray("Users")) {
            if (u.getAsJsonObject().get("UserName").getAsString().equals(name)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject login(JsonObject p) {
        JsonObject u = user(str(p, "UserName"));
        return u != null && u.get("Password").getAsString().equals(str(p, "Password")) ? u : null;
    }

    private synchronized String version() {
        return data.getAsJsonObject("Version").get("Version").getAsString();
    }

    /** Dotted version compare: "1.0" is older than "1.1". */
    private static boolean older(String current, String latest) {
        String[] a = String.valueOf(current).split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** The update package: a small zip (as an APK is) naming the version. */
    private byte[] apk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nVersion-Name: " + version() + "\n").getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized boolean flowKnown(String flowNo) {
        return flows.containsKey(flowNo);
    }

    /** A PNG of the QR code of the flow number. */
    private static byte[] qrPng(String flowNo) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(flowNo, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(JsonElement result) {
        JsonObject r = envelope("true", -1, "");
        r.add("Result", result);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        return envelope("false", code, message);
    }

    private static JsonObject envelope(String success, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", String.valueOf(code));
        error.addProperty("Message", message);
        JsonObject r = new JsonObject();
        r.addProperty("Success", success);
        r.add("Error", error);
        return r;
    }

    private static JsonElement text(String s) {
        return new JsonPrimitive(s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
