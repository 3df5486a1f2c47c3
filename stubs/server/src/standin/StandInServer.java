/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the loopback address that
 * answers each endpoint the app calls in the shape its beans read ({"resBusCode":"0001","resultMessage":...,
 * "resData":...}), computed from the request and from its state in memory, seeded from stubs/server/data.json.
 * Start it with `bash stubs/server/run.sh [port]`; tests start it in-process with StandInServer.start(0, ...).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StandInServer {

    static final String OK = "0001";
    static final int PAGE_SIZE = 10;
    /** Seconds a buy task must take at least before it may be submitted (6189 below that). */
    static final long MIN_TASK_SECONDS = 360;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private int nextId = 1000;

    public StandInServer(JsonObject data) {
        this.data = data;
    }

    /**
     * All state lives in the seed JsonObject in memory and is never written back to the data file,
     * so every change a request makes is lost when the process stops. A port of 0 lets the system
     * pick a free port, which port() then reports.
     */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        JsonObject seed = new Gson().fromJson(json, JsonObject.class);
        // The seed's times were written relative to its seed_time: move them by the time since, so it never ages.
        shiftTimes(seed, now() - seed.get("seed_time").getAsLong());
        StandInServer s = new StandInServer(seed);
        // Binds to the loopback address only, so only clients on the same machine can reach it.
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    private static final java.util.Set<String> TIME_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "first_start_time", "cancel_time", "second_start_time", "can_receive_time", "tqg_start_time",
            "add_time", "action_time", "created_time", "expire_time"));

    private static void shiftTimes(JsonElement e, long shift) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> shiftTimes(x, shift));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (TIME_KEYS.contains(f.getKey()) && f.getValue().isJsonPrimitive()) {
                    // A shifted time is stored as a string even when the seed held a number.
                    f.setValue(new JsonPrimitive(String.valueOf(f.getValue().getAsLong() + shift)));
                } else {
                    shiftTimes(f.getValue(), shift);
                }
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The state, for tests that check what a request changed. */
    public JsonObject state() {
        return data;
    }

    /** The code auth/send_code last sent to this number and not yet used (what the SMS would carry). */
    public synchronized String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        Path file = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/data.json");
        StandInServer s = start(port, file);
        System.out.println("Server stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            readBody(ex, p, files);
            System.out.println("stand-in: " + path + " " + p.keySet() + (files.isEmpty() ? "" : " files " + files.keySet()));
            // A file path is answered before any JSON handling: an unknown image name still gets a
            // generated picture, not a 404.
            if (path.startsWith("images/")) {
                byte[] img = image(path.substring(7));
                send(ex, img == null ? 404 : 200, img == null ? new byte[0] : img, "image/png");
                return;
            }
            // Every H5/ or page/ address gets a generated page (see page), never stored content.
            if (path.startsWith("H5/") || path.startsWith("page/")) {
                send(ex, 200, page(path, p).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            JsonObject answer;
            // answer runs under the server's lock, so requests change the shared state one at a
            // time.
            synchronized (this) {
                answer = answer(path, p, files);
            }
            send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException ignored) {
                into.put(k, v);
            }
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return;
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, p, files);
        } else if (type != null && type.contains("json")) {
            JsonObject o = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), bytes);
                p.put(m.group(1), "(file)");
            } else {
                p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- answers

    private JsonObject answer(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "auth/passlogin":
                return passLogin(p);
            case "auth/send_code":
                return sendCode(p);
            case "auth/phonelogin":
                return phoneLogin(p);
            case "app/version":
                return ok(data.get("version"));
            // The step checks send no user_id (TaskCheckGoodsUrlFragment, TaskCheckShopFragment, ...).
            case "order/check_tkl_url":
                return checkGoodsUrl(p);
            case "order/check_cpt_question":
                return checkQuestion(p);
            case "order/check_shop_url":
                return checkLink(p, "shop_url", "shop_id");
            case "order/check_cpt_url":
                return checkLink(p, "cpt_url", "cpt_goods_id" + p.getOrDefault("cpt_index", "1"));
            case "":
                return signedMethod(p);
            default:
                break;
        }
        // The user is taken from the user_id parameter alone. No token or session is checked, so
        // any known id is treated as logged in.
        JsonObject user = user(p.get("user_id"));
        switch (path) {
            case "banner/get_banner":
                return ok(data.get("banners"));
            case "banner/notice_list":
                return ok(notices());
            default:
                break;
        }
        if (user == null) {
            return fail("1003", "用户不存在");
        }
        switch (path) {
            case "member/user_info":
                return str(user, "logged_in_elsewhere").equals("true") ? fail("2222", "您的账号已在其他设备登录") : ok(userInfo(user));
            case "auth/set_logo":
                return setLogo(user, p);
            case "banner/message_list":
                return messageList(user, p);
            case "banner/message_detail":
                return messageDetail(user, p);
            case "activity/get_qq_url":
                return ok(qqUrl());
            case "sign/sign_invite":
                return okUrl("H5/sign?user_id=" + uid(user));
            case "yyg/getEmbedvisitUrl":
                return okUrl(encode(baseUrl() + "H5/yyg?user_id=" + uid(user)));
            case "activity/sign_invite_ninety":
                return okUrl("H5/invite90?user_id=" + uid(user));
            case "activity/sign_invite_december":
                return okUrl("H5/december?user_id=" + uid(user));
            case "sign/get_qr_code_msg":
                return qrCode(user);
            case "sign/get_red_envelopes":
                return redEnvelope(user, p);
            case "order/batch":
                return orderBatch(user, p);
            case "order/order_info":
                return orderInfo(user, p);
            case "order/confirm_receipt":
                return confirmReceipt(user, p, files);
            case "order/pay_order":
            case "order/qnzg_pay_order":
            case "order/first_returnvisit_order":
            case "order/cpt_first_pay_order":
                return submitTask(user, path.substring(6), p);
            case "order/second_returnvisit_order_st":
                return secondDayStart(user, p);
            case "order/complete":
                return completeOrder(user, p);
            case "order/reject_refund":
                return rejectRefund(user, p);
            case "member/withdrawal_point":
                return withdrawPoints(user, p);
            case "member/user_money_record":
                return moneyRecords(user, p);
            case "member/deposit_cancel":
                return cancelWithdrawal(user, p);
            case "member/withdrawal_deposit_detail":
                return withdrawalDetail(user, p);
            case "member/withdrawal_add":
                return addBankCard(user, p);
            case "member/update_info":
                return updateInfo(user, p);
            case "member/feedback":
                return feedback(user, p);
            case "trade/trade_list":
                return tradeList(user, p);
            case "order/add_order":
                return addOrder(user, p);
            case "member/deposit_order_list":
                return depositOrders(user);
            case "member/withdrawal_deposit":
                return withdrawDeposit(user, p);
            case "member/change_password":
                return changePassword(user, p);
            case "member/set_trade_password":
                return setTradePassword(user, p);
            case "member/bind_taobao":
            case "member/bind_jd":
                return bindBuyer(user, path.endsWith("taobao") ? "binding_taobao" : "binding_jd", p);
            case "bank/bank_list":
                return ok(data.getAsJsonArray("banks"));
            case "bank/city_list":
                return bankPlaces(p, null);
            case "bank/sub_city":
                return bankPlaces(p, "province");
            case "bank/sub_branch":
                return bankPlaces(p, "city");
            default:
                return fail("9404", "未知接口: " + path);
        }
    }

    // ---- accounts

    private JsonObject passLogin(Map<String, String> p) {
        String name = p.get("user_name");
        String pwd = p.get("password");
        if (isEmpty(name) || isEmpty(pwd)) {
            return fail("1000", "参数错误");
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name.equals(str(u, "user_name"))) {
                if (pwd.equals(str(u, "password"))) {
                    return ok(publicUser(u));
                }
                return fail("1401", "用户名或密码错误");
            }
        }
        return fail("1402", "用户名或密码错误");
    }

    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (isEmpty(mobile) || userByName(mobile) == null) {
            return fail("1404", "该手机号未注册");
        }
        // No SMS is sent. The six-digit code is kept in smsCodes and printed to standard output,
        // and tests read it back through lastCode. Asking again for the same number replaces the
        // earlier code.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return ok(null);
    }

    private JsonObject phoneLogin(Map<String, String> p) {
        String mobile = p.get("mobile");
        String code = p.get("code");
        if (isEmpty(mobile) || isEmpty(code)) {
            return fail("1000", "参数错误");
        }
        if (!code.equals(smsCodes.get(mobile))) {
            return fail("1405", "验证码错误");
        }
        // The code is removed once it has been used, so each code logs in only once.
        smsCodes.remove(mobile);
        return ok(publicUser(userByName(mobile)));
    }

    private JsonObject user(String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (id.equals(str(e.getAsJsonObject(), "user_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (name.equals(str(e.getAsJsonObject(), "user_name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app's User bean reads it: no password, no nested account, counts computed. */
    private JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("account");
        o.remove("withdraw_password");
        o.addProperty("trade_possword", isEmpty(str(u, "withdraw_password")) ? "0" : "1");
        int unread = 0;
        for (JsonElement e : data.getAsJsonArray("messages")) {
            // The unread count covers every message in the shared "messages" list, not only the
            // user's own, because messages carry no owner.
            if (e.getAsJsonObject().get("is_reading").getAsInt() == 0) {
                unread++;
            }
        }
        o.addProperty("message_count", String.valueOf(unread));
        int[] counts = new int[4];
        for (JsonElement e : userOrders(u)) {
            String s = str(e.getAsJsonObject(), "order_status");
            if ("0".equals(s) && "1".equals(str(e.getAsJsonObject(), "is_cart_order"))) {
                counts[0]++;
            } else if ("0".equals(s)) {
                counts[1]++;
            } else if ("3".equals(s)) {
                counts[2]++;
            } else if ("5".equals(s)) {
                counts[3]++;
            }
        }
        o.addProperty("add_car_order", String.valueOf(counts[0]));
        o.addProperty("place_order", String.valueOf(counts[1]));
        o.addProperty("harvest_order", String.valueOf(counts[2]));
        o.addProperty("return_order", String.valueOf(counts[3]));
        return o;
    }

    /** The headlines, their pages as full addresses (the app opens them as they are). */
    private JsonArray notices() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("url", baseUrl() + str(n, "url"));
            out.add(n);
        }
        return out;
    }

    /** resData of activity/get_qq_url: {"qq_url": the URL-encoded group link}. */
    private JsonObject qqUrl() {
        JsonObject o = new JsonObject();
        o.addProperty("qq_url", encode(data.get("qq_group_url").getAsString()));
        return o;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("user", publicUser(u));
        o.add("account", u.get("account"));
        o.add("marketing_QQ", data.get("marketing_QQ"));
        return o;
    }

    private JsonObject setLogo(JsonObject u, Map<String, String> p) {
        if (isEmpty(p.get("face"))) {
            return fail("1000", "参数错误");
        }
        String name = "logo_" + uid(u) + "_" + (nextId++) + ".jpg";
        // The uploaded face is kept only in the images map, so image() serves it until the process
        // stops.
        images.put(name, Base64.getMimeDecoder().decode(p.get("face")));
        u.addProperty("avatar", name);
        JsonObject o = new JsonObject();
        o.addProperty("logo_img", name);
        return ok(o);
    }

    // ---- messages, notices, sign-in

    private JsonObject messageList(JsonObject u, Map<String, String> p) {
        JsonArray page = page(data.getAsJsonArray("messages"), intOf(p.get("page"), 1));
        if (page.size() == 0) {
            return ok(null);
        }
        JsonObject o = new JsonObject();
        o.add("list_data", page);
        return ok(o);
    }

    private JsonObject messageDetail(JsonObject u, Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (str(e.getAsJsonObject(), "id").equals(p.get("anno_id"))) {
                e.getAsJsonObject().addProperty("is_reading", 1);
                return ok(e);
            }
        }
        return fail("1004", "消息不存在");
    }

    private JsonObject qrCode(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_point", str(u, "red_envelope_total"));
        o.addProperty("qr_url", baseUrl() + "H5/register?invite=" + uid(u));
        return ok(o);
    }

    private JsonObject redEnvelope(JsonObject u, Map<String, String> p) {
        String day = p.get("day_number");
        JsonArray claimed = u.getAsJsonArray("red_envelope_days");
        if (isEmpty(day) || claimed.contains(new JsonPrimitive(day))) {
            return fail("2222", "今日红包已领取");
        }
        claimed.add(day);
        // The reward follows a fixed rule: 1 plus the day number modulo 5. For example, day 7
        // gives 1 + 2 = 3, which is added as 300 points.
        double amount = 1 + (intOf(day, 1) % 5);
        u.addProperty("red_envelope_total", String.valueOf((int) (dbl(u, "red_envelope_total") + amount)));
        addPoints(u, amount * 100, "签到红包", "");
        return ok(null);
    }

    /**
     * A signed call at BASE_URL itself (MD5Utils.MD5ArrayMethod): sign is the upper-case MD5 of the
     * other pairs "k=v" sorted by "k=" and joined with '&'. 8200 answers, 8400 a wrong sign, 8300 an
     * unknown method.
     */
    private JsonObject signedMethod(Map<String, String> p) {
        // Keys are sorted by k + "=", which can differ from plain order. For keys "a" and "a0",
        // "a=" sorts after "a0=" because '=' (61) comes after '0' (48), so "a0" comes first.
        java.util.TreeMap<String, String> signed = new java.util.TreeMap<>(java.util.Comparator.comparing((String k) -> k + "="));
        signed.putAll(p);
        String sign = signed.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(md5(text.toString()))) {
            return fail("8400", "签名错误");
        }
        // system.get_kefu.get is the only signed method that is answered, and its data is the
        // fixed "kefu" entry of the seed.
        if (!"system.get_kefu.get".equals(p.get("method"))) {
            return fail("8300", "未知方法");
        }
        JsonObject res = ok(data.get("kefu"));
        res.addProperty("resBusCode", "8200");
        return res;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders

    private JsonArray userOrders(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (uid(u).equals(str(e.getAsJsonObject(), "user_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject order(JsonObject u, String sn) {
        for (JsonElement e : userOrders(u)) {
            if (str(e.getAsJsonObject(), "order_sn").equals(sn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** order_status of the app (Constant.W_*): which of the user's orders a tab lists. */
    static boolean inState(JsonObject o, String wanted) {
        String s = str(o, "order_status");
        boolean cart = "1".equals(str(o, "is_cart_order"));
        switch (wanted == null ? "" : wanted) {
            case "":
                return true;
            case "W_TASKCART":
                return "0".equals(s) && cart;
            case "W_ORDER":
                return "0".equals(s) && !cart;
            case "W_GET":
                return "3".equals(s);
            case "W_BACKMONEY":
                return "5".equals(s);
            default:
                return wanted.equals(s);
        }
    }

    private JsonObject orderBatch(JsonObject u, Map<String, String> p) {
        String wanted = p.get("order_status");
        JsonArray list = new JsonArray();
        for (JsonElement e : userOrders(u)) {
            if (inState(e.getAsJsonObject(), wanted)) {
                list.add(e);
            }
        }
        JsonObject o = new JsonObject();
        if ("W_BACKMONEY".equals(wanted)) {
            JsonArray platform = new JsonArray();
            JsonArray merchant = new JsonArray();
            for (JsonElement e : list) {
                ("1".equals(str(e.getAsJsonObject(), "plat_refund")) ? platform : merchant).add(e);
            }
            o.add("list_data", platform.size() == 0 ? null : platform);
            o.add("quick_data", merchant.size() == 0 ? null : merchant);
            return ok(o);
        }
        JsonArray page = page(list, intOf(p.get("page"), 1));
        JsonObject des = new JsonObject();
        des.addProperty("count", page.size());
        o.add("list_des", des);
        o.add("list_data", page);
        return ok(o);
    }

    private JsonObject orderInfo(JsonObject u, Map<String, String> p) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null) {
            return fail("6128", "任务不存在");
        }
        if (!"0".equals(str(o, "order_status"))) {
            return fail("6137", "任务状态已变更");
        }
        return ok(o);
    }

    private JsonObject checkGoodsUrl(Map<String, String> p) {
        String link = p.getOrDefault("tkl_url", "").trim();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "trade_id").equals(p.get("trade_id"))) {
                String goods = str(o, "goods_url");
                boolean match = !link.isEmpty() && (link.equals(goods) || link.contains(str(o, "goods_id"))
                        || link.equals(str(o, "tkl")));
                return match ? ok(null) : fail("6150", "链接地址错误");
            }
        }
        return fail("6128", "任务不存在");
    }

    /** Checks a pasted shop or competing-goods link against the task's own (its id must appear in it). */
    private JsonObject checkLink(Map<String, String> p, String param, String idKey) {
        String link = p.getOrDefault(param, "").trim();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "trade_id").equals(p.get("trade_id"))) {
                return !link.isEmpty() && !str(o, idKey).isEmpty() && link.contains(str(o, idKey))
                        ? ok(null) : fail("6150", "链接地址错误");
            }
        }
        return fail("6128", "任务不存在");
    }

    private JsonObject confirmReceipt(JsonObject u, Map<String, String> p, Map<String, byte[]> files) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null || !"3".equals(str(o, "order_status"))) {
            return fail("6137", "任务状态已变更");
        }
        boolean delayed = "1".equals(str(o, "is_dalay_receive"));
        if (delayed ? !"1".equals(str(o, "dalay_can_received")) : !"0".equals(str(o, "can_received"))) {
            return fail("6140", "暂不能确认收货");
        }
        if (files.isEmpty()) {
            return fail("6141", "请上传评价截图");
        }
        o.addProperty("order_status", "5");
        // The refund time is always set three days after confirmation. Nothing later moves the
        // order on when that time is reached; only order/complete does.
        long refund = now() + 3 * 24 * 3600;
        o.addProperty("refund_time", String.valueOf(refund));
        JsonObject res = new JsonObject();
        res.addProperty("refund_time", String.valueOf(refund));
        res.addProperty("order_amount", str(o, "order_amount"));
        return ok(res);
    }

    private JsonObject checkQuestion(Map<String, String> p) {
        JsonElement answer = data.getAsJsonObject("cpt_answers").get(p.getOrDefault("cpt_question_id", "").trim());
        if (answer != null && answer.getAsString().equals(p.getOrDefault("cpt_answer", "").trim())) {
            return ok(null);
        }
        return fail("6160", "回答错误");
    }

    private JsonObject submitTask(JsonObject u, String kind, Map<String, String> p) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null) {
            return fail("6128", "任务不存在");
        }
        if (!"0".equals(str(o, "order_status"))) {
            return fail("6137", "任务状态已变更");
        }
        long started = (long) dbl(o, "first_start_time");
        // The only check on the work done is elapsed time since first_start_time. The submitted
        // fields are stored as they arrive, under "submitted_" plus the kind.
        if (now() - started < MIN_TASK_SECONDS) {
            return fail("6189", "完成任务时间小于6分钟");
        }
        // a QNZG order hides the order number and amount (sent empty) until the bargain fails (6193)
        boolean buys = kind.equals("pay_order");
        if (buys && "116".equals(str(o, "trade_type"))) {
            buys = false;
        } else if (buys && (isEmpty(p.get("pay_sn")) || isEmpty(p.get("pay_money")))) {
            return fail("6190", "请填写订单号和实付金额");
        }
        if (kind.equals("qnzg_pay_order") && o.has("qnzg_bargain") && !o.get("qnzg_bargain").getAsBoolean()) {
            return fail("6193", "砍价未成功，请按原价下单");
        }
        JsonObject submitted = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            submitted.addProperty(e.getKey(), e.getValue());
        }
        o.add("submitted_" + kind, submitted);
        if (kind.equals("first_returnvisit_order") || kind.equals("cpt_first_pay_order")) {
            o.addProperty("day_index", "2");
            o.addProperty("is_cart_order", "0");
        } else {
            if (buys) {
                o.addProperty("order_amount", p.get("pay_money"));
                o.addProperty("pay_sn", p.get("pay_sn"));
            }
            o.addProperty("order_status", "116".equals(str(o, "trade_type")) ? "5" : "3");
            o.addProperty("can_received", "0");
        }
        JsonObject res = new JsonObject();
        res.addProperty("order_amount", str(o, "order_amount"));
        return ok(res);
    }

    private JsonObject secondDayStart(JsonObject u, Map<String, String> p) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null) {
            return fail("6128", "任务不存在");
        }
        if (now() < (long) dbl(o, "second_start_time")) {
            return fail("6188", "第二天任务尚未开始");
        }
        // Starting day two backdates first_start_time by MIN_TASK_SECONDS, so the second submit
        // passes the 360-second check at once.
        o.addProperty("first_start_time", String.valueOf(now() - MIN_TASK_SECONDS));
        return ok(null);
    }

    private JsonObject completeOrder(JsonObject u, Map<String, String> p) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null || !"5".equals(str(o, "order_status"))) {
            return fail("6170", "该任务不是待确认返款状态");
        }
        o.addProperty("order_status", "7");
        addPoints(u, dbl(o, "reward_points"), "任务: " + str(o, "order_sn") + "已完成，佣金收入", str(o, "order_sn"));
        if ("1".equals(str(o, "plat_refund"))) {
            u.addProperty("with_deposit", fmt(dbl(u, "with_deposit") + dbl(o, "order_amount")));
            addRecord(u, "deposit_list", dbl(o, "order_amount"), "本金返还", str(o, "order_sn"));
        }
        return ok(null);
    }

    private JsonObject rejectRefund(JsonObject u, Map<String, String> p) {
        JsonObject o = order(u, p.get("order_sn"));
        if (o == null || !"5".equals(str(o, "order_status"))) {
            return fail("6170", "该任务不是待确认返款状态");
        }
        if (isEmpty(p.get("order_amount"))) {
            return fail("1000", "请输入实际垫付金额");
        }
        o.addProperty("order_status", "6");
        o.addProperty("refund_reason", "实付金额 " + p.get("order_amount") + " 元");
        return ok(null);
    }

    // ---- money

    private JsonObject withdrawPoints(JsonObject u, Map<String, String> p) {
        if (isEmpty(str(u, "withdraw_password"))) {
            return fail("2018", "请先设置提现密码");
        }
        if (!str(u, "withdraw_password").equals(p.get("with_password"))) {
            return fail("1402", "提现密码错误");
        }
        int amount = intOf(p.get("with_point"), 0);
        if (amount < 200 || amount % 100 != 0) {
            return fail("2036", "提现金额需不少于200且为100的整数倍");
        }
        if (amount > dbl(u, "can_user_point")) {
            return fail("2035", "可提现符点不足");
        }
        if (intOf(str(u, "withdrawal_sum"), 0) >= 2 + intOf(str(u, "award_withdrawal_sum"), 0)) {
            return fail("2037", "本周提现次数已用完");
        }
        u.addProperty("can_user_point", fmt(dbl(u, "can_user_point") - amount));
        u.addProperty("user_points", fmt(dbl(u, "user_points") - amount));
        u.addProperty("withdrawal_sum", String.valueOf(intOf(str(u, "withdrawal_sum"), 0) + 1));
        JsonObject w = new JsonObject();
        w.addProperty("withdrawal_id", String.valueOf(nextId++));
        w.addProperty("user_id", uid(u));
        // The withdrawal starts in status "0" and stays there: no step here pays it out. Only
        // member/deposit_cancel changes it, to "6".
        w.addProperty("withdrawal_sn", "W" + System.currentTimeMillis());
        w.addProperty("withdrawal_status", "0");
        w.addProperty("withdrawal_amount", String.valueOf(amount));
        w.addProperty("user_amount", String.valueOf(amount));
        w.addProperty("withdrawal_desc", "符点提现");
        w.addProperty("add_time", String.valueOf(now()));
        w.add("orders", new JsonArray());
        data.getAsJsonArray("withdrawals").add(w);
        return ok(null);
    }

    private JsonObject moneyRecords(JsonObject u, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        JsonArray source = "withdrawal".equals(type) ? data.getAsJsonArray("withdrawals")
                : data.getAsJsonObject("records").getAsJsonArray(type);
        if (source == null) {
            return fail("1000", "参数错误");
        }
        JsonArray mine = new JsonArray();
        for (int i = source.size() - 1; i >= 0; i--) {
            if (uid(u).equals(str(source.get(i).getAsJsonObject(), "user_id"))) {
                mine.add(source.get(i));
            }
        }
        // start_p is the number of rows the app already holds: the 0-based offset of the next row.
        int start = Math.max(0, intOf(p.get("start_p"), 0));
        JsonArray slice = new JsonArray();
        for (int i = start; i < mine.size() && slice.size() < PAGE_SIZE; i++) {
            slice.add(mine.get(i));
        }
        if ("reward".equals(type)) {
            // RewardResData is the whole answer: the page at the top under "data", no count.
            JsonObject r = ok(null);
            r.add("data", slice);
            return r;
        }
        JsonObject o = new JsonObject();
        o.add("data", slice);
        o.addProperty("count", slice.size());
        return ok(o);
    }

    private JsonObject withdrawal(JsonObject u, String id) {
        for (JsonElement e : data.getAsJsonArray("withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "withdrawal_id").equals(id) && uid(u).equals(str(w, "user_id"))) {
                return w;
            }
        }
        return null;
    }

    private JsonObject cancelWithdrawal(JsonObject u, Map<String, String> p) {
        JsonObject w = withdrawal(u, p.get("withdrawal_id"));
        if (w == null || !"0".equals(str(w, "withdrawal_status"))) {
            return fail("2040", "该提现不能撤销");
        }
        w.addProperty("withdrawal_status", "6");
        double amount = dbl(w, "withdrawal_amount");
        u.addProperty("can_user_point", fmt(dbl(u, "can_user_point") + amount));
        u.addProperty("user_points", fmt(dbl(u, "user_points") + amount));
        JsonObject res = ok(new JsonPrimitive(str(w, "withdrawal_id")));
        res.addProperty("resultMessage", "撤销成功");
        return res;
    }

    private JsonObject withdrawalDetail(JsonObject u, Map<String, String> p) {
        JsonObject w = withdrawal(u, p.get("withdrawal_id"));
        if (w == null) {
            return fail("2041", "提现记录不存在");
        }
        JsonObject o = new JsonObject();
        o.add("withdrawal", w);
        JsonArray orders = new JsonArray();
        for (JsonElement sn : w.getAsJsonArray("orders")) {
            JsonObject order = order(u, sn.getAsString());
            if (order != null) {
                orders.add(order);
            }
        }
        o.add("data", orders);
        return ok(o);
    }

    private JsonObject addBankCard(JsonObject u, Map<String, String> p) {
        if ("alipay".equals(p.get("account_type"))) {
            if (isEmpty(p.get("account_card")) || isEmpty(p.get("account_name"))) {
                return fail("1000", "参数错误");
            }
            JsonObject alipay = new JsonObject();
            alipay.addProperty("account_card", p.get("account_card"));
            alipay.addProperty("account_name", p.get("account_name"));
            u.getAsJsonObject("account").add("alipay", alipay);
            return ok(new JsonPrimitive(uid(u)));
        }
        for (String k : new String[]{"account_card", "account_name", "province", "city", "sub_branch", "id_card_no", "bank_phone"}) {
            if (isEmpty(p.get(k))) {
                return fail("1000", "参数错误: " + k);
            }
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            JsonObject bank = other.getAsJsonObject("account").getAsJsonObject("bank");
            if (other != u && bank != null && p.get("id_card_no").equals(str(bank, "identity_card"))) {
                return fail("2031", "身份证已被绑定");
            }
        }
        JsonObject bank = new JsonObject();
        // A new card without an account_id takes the next value of the shared nextId counter, the
        // same counter that numbers logos, withdrawals and orders.
        String id = isEmpty(p.get("account_id")) ? String.valueOf(nextId++) : p.get("account_id");
        bank.addProperty("account_id", id);
        bank.addProperty("binding_id", id);
        bank.addProperty("account_card", p.get("account_card"));
        bank.addProperty("account_name", p.get("account_name"));
        // The request names no bank: the chosen branch knows it.
        for (JsonElement e : data.getAsJsonArray("bank_branches")) {
            JsonObject branch = e.getAsJsonObject();
            if (str(branch, "sub_branch").equals(p.get("sub_branch")) && str(branch, "city").equals(p.get("city"))) {
                for (JsonElement b : data.getAsJsonArray("banks")) {
                    if (str(b.getAsJsonObject(), "bank_short_name").equals(str(branch, "bank_code"))) {
                        bank.addProperty("bank_name", str(b.getAsJsonObject(), "bank_name"));
                        bank.addProperty("bank_short_name", str(branch, "bank_code"));
                    }
                }
            }
        }
        bank.addProperty("province", p.get("province"));
        bank.addProperty("city", p.get("city"));
        bank.addProperty("sub_branch", p.get("sub_branch"));
        bank.addProperty("identity_card", p.get("id_card_no"));
        bank.addProperty("bank_phone", p.get("bank_phone"));
        bank.addProperty("account_status", "1");
        u.getAsJsonObject("account").add("bank", bank);
        u.addProperty("account_id", id);
        return ok(new JsonPrimitive(id));
    }

    private JsonObject feedback(JsonObject u, Map<String, String> p) {
        if (isEmpty(p.get("problem_detail"))) {
            return fail("1000", "参数错误");
        }
        if (!data.has("feedback")) {
            data.add("feedback", new JsonArray());
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", uid(u));
        f.addProperty("problem_detail", p.get("problem_detail"));
        for (String k : new String[]{"problem_pic1", "problem_pic2", "problem_pic3"}) {
            if (p.containsKey(k)) {
                f.addProperty(k, p.get(k));
            }
        }
        data.getAsJsonArray("feedback").add(f);
        return ok(null);
    }

    /** Profile changes: each known field given is stored (huabei_quota goes to the Taobao binding). */
    private JsonObject updateInfo(JsonObject u, Map<String, String> p) {
        boolean changed = false;
        for (String k : new String[]{"qq", "weixin", "address"}) {
            if (p.containsKey(k)) {
                u.addProperty(k, p.get(k));
                changed = true;
            }
        }
        if (p.containsKey("huabei_quota")) {
            JsonElement tb = u.get("binding_taobao");
            if (tb == null || tb.isJsonNull() || !str(tb.getAsJsonObject(), "binding_id").equals(p.get("binding_id"))) {
                return fail("6101", "买号不存在");
            }
            tb.getAsJsonObject().addProperty("huabei_quota", p.get("huabei_quota"));
            changed = true;
        }
        return changed ? ok(null) : fail("1000", "参数错误");
    }

    // ---- tasks to take

    private JsonObject tradeList(JsonObject u, Map<String, String> p) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        int totalTb = 0;
        int totalJd = 0;
        String interval = p.getOrDefault("goods_price_interval", "");
        for (JsonElement e : data.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if ("4".equals(str(t, "plat"))) {
                totalJd++;
            } else {
                totalTb++;
            }
            if (!str(t, "plat").equals(p.getOrDefault("plat", "1")) || !str(t, "trade_type").equals(p.get("trade_type"))) {
                continue;
            }
            String plus = p.getOrDefault("is_plus", "0");
            if (!"0".equals(plus) && !plus.isEmpty() && !plus.equals(str(t, "is_plus"))) {
                continue;
            }
            double price = dbl(t, "price");
            if (!interval.isEmpty()) {
                String[] b = interval.split("-");
                if (price < Double.parseDouble(b[0]) || (b.length > 1 && price > Double.parseDouble(b[1]))) {
                    continue;
                }
            }
            list.add(t);
        }
        int priceSort = intOf(p.get("goods_price_sort"), 0);
        int pointSort = intOf(p.get("reward_point_sort"), 0);
        if (priceSort != 0) {
            list.sort((a, b) -> priceSort * Double.compare(dbl(a, "price"), dbl(b, "price")));
        } else if (pointSort != 0) {
            list.sort((a, b) -> pointSort * Double.compare(dbl(a, "reward_points"), dbl(b, "reward_points")));
        }
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonObject o = new JsonObject();
        o.add("list", page(all, intOf(p.get("page"), 1)));
        o.addProperty("total_tb", totalTb);
        o.addProperty("total_jd", totalJd);
        return ok(o);
    }

    private JsonObject addOrder(JsonObject u, Map<String, String> p) {
        JsonObject trade = null;
        for (JsonElement e : data.getAsJsonArray("trades")) {
            if (str(e.getAsJsonObject(), "trade_id").equals(p.get("trade_id"))) {
                trade = e.getAsJsonObject();
            }
        }
        if (trade == null || intOf(str(trade, "left_num"), 0) <= 0) {
            return fail("6102", "该任务已被抢完");
        }
        JsonElement binding = u.get("4".equals(str(trade, "plat")) ? "binding_jd" : "binding_taobao");
        if (binding == null || binding.isJsonNull() || isEmpty(str(binding.getAsJsonObject(), "binding_status"))) {
            return fail("6101", "您尚未绑定买号");
        }
        if (!"1".equals(str(binding.getAsJsonObject(), "binding_status"))) {
            return fail("6191", "您的买号尚未通过审核");
        }
        for (JsonElement e : userOrders(u)) {
            JsonObject o = e.getAsJsonObject();
            if ("0".equals(str(o, "order_status")) && str(o, "trade_id").equals(str(trade, "trade_id"))) {
                return fail("6109", "您有该任务未完成，请先完成");
            }
        }
        JsonObject b = binding.getAsJsonObject();
        if (intOf(str(b, "brush_order_number"), 0) <= 0) {
            return fail("2", "您今日可接任务已达到上限");
        }
        b.addProperty("brush_order_number", String.valueOf(intOf(str(b, "brush_order_number"), 0) - 1));
        trade.addProperty("left_num", String.valueOf(intOf(str(trade, "left_num"), 0) - 1));
        JsonObject order = trade.deepCopy();
        // For example, with nextId at 1000 the order_sn is "501000", and the counter moves on to
        // 1001.
        String sn = String.valueOf(500000 + nextId++);
        order.addProperty("order_sn", sn);
        order.addProperty("user_id", uid(u));
        order.addProperty("order_status", "0");
        order.addProperty("day_index", "1");
        // Trade types 103 and 107 become cart orders, whose second day opens 24 hours after they
        // are taken. The cancel_time set below is stored but never enforced here.
        order.addProperty("is_cart_order", "103".equals(str(trade, "trade_type")) || "107".equals(str(trade, "trade_type")) ? "1" : "0");
        order.addProperty("first_start_time", String.valueOf(now()));
        boolean twoDays = "1".equals(str(order, "is_cart_order"));
        order.addProperty("second_start_time", String.valueOf(now() + (twoDays ? 24 * 3600 : 0)));
        order.addProperty("plat_name", str(data.getAsJsonObject("platforms").getAsJsonObject(str(trade, "plat")), "plat_name"));
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("receiver").entrySet()) {
            order.add(e.getKey(), e.getValue());
        }
        order.addProperty("cancel_time", String.valueOf(now() + 24 * 3600));
        order.addProperty("order_amount", str(trade, "price"));
        order.addProperty("account_name", str(b, "binding_name"));
        order.addProperty("brush_nick", str(b, "binding_name"));
        data.getAsJsonArray("orders").add(order);
        JsonObject res = new JsonObject();
        res.addProperty("order_sn", sn);
        return ok(res);
    }

    // ---- principal, passwords, buyer accounts, banks

    private JsonObject depositOrders(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : userOrders(u)) {
            JsonObject o = e.getAsJsonObject();
            if ("7".equals(str(o, "order_status")) && "1".equals(str(o, "plat_refund")) && !o.has("withdrawn")) {
                list.add(o);
            }
        }
        JsonObject res = new JsonObject();
        res.add("list_data", list);
        return ok(res);
    }

    private JsonObject withdrawDeposit(JsonObject u, Map<String, String> p) {
        if (!str(u, "withdraw_password").equals(p.get("with_password")) || isEmpty(p.get("with_password"))) {
            return fail("1402", "提现密码错误");
        }
        JsonArray sns = new JsonArray();
        double amount = 0;
        for (String sn : p.getOrDefault("order_sns", "").split(",")) {
            JsonObject o = order(u, sn.trim());
            if (o == null || !"7".equals(str(o, "order_status")) || !"1".equals(str(o, "plat_refund")) || o.has("withdrawn")) {
                return fail("2042", "订单 " + sn + " 不可提现");
            }
            sns.add(sn.trim());
            amount += dbl(o, "order_amount");
        }
        for (JsonElement sn : sns) {
            order(u, sn.getAsString()).addProperty("withdrawn", true);
        }
        u.addProperty("with_deposit", fmt(Math.max(0, dbl(u, "with_deposit") - amount)));
        JsonObject w = new JsonObject();
        w.addProperty("withdrawal_id", String.valueOf(nextId++));
        w.addProperty("user_id", uid(u));
        w.addProperty("withdrawal_sn", "W" + System.currentTimeMillis());
        w.addProperty("withdrawal_status", "0");
        w.addProperty("withdrawal_amount", fmt(amount));
        w.addProperty("user_amount", fmt(amount));
        w.addProperty("withdrawal_desc", "本金提现");
        w.addProperty("add_time", String.valueOf(now()));
        w.add("orders", sns);
        data.getAsJsonArray("withdrawals").add(w);
        return ok(null);
    }

    private JsonObject changePassword(JsonObject u, Map<String, String> p) {
        if (!str(u, "password").equals(p.get("old_password"))) {
            return fail("1402", "原密码错误");
        }
        if (isEmpty(p.get("new_password")) || p.get("new_password").length() < 6) {
            return fail("1000", "新密码至少6位");
        }
        u.addProperty("password", p.get("new_password"));
        u.addProperty("is_changepass", "1");
        return ok(null);
    }

    private JsonObject setTradePassword(JsonObject u, Map<String, String> p) {
        if (!str(u, "password").equals(p.get("password"))) {
            return fail("1402", "登录密码错误");
        }
        if (!p.getOrDefault("trade_password", "").matches("\\d{6}")) {
            return fail("1000", "提现密码为6位数字");
        }
        u.addProperty("withdraw_password", p.get("trade_password"));
        return ok(null);
    }

    private JsonObject bindBuyer(JsonObject u, String key, Map<String, String> p) {
        for (String k : new String[]{"binding_name", "receive_name", "receive_mobile", "province", "address"}) {
            if (isEmpty(p.get(k))) {
                return fail("1000", "参数错误: " + k);
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("binding_id", String.valueOf(nextId++));
        b.addProperty("binding_name", p.get("binding_name"));
        b.addProperty("binding_status", "0");
        // A new buyer account starts unapproved ("0") with no tasks left for the day, so
        // order/add_order refuses it until the seed or a test changes binding_status and
        // brush_order_number. Nothing here ever does.
        b.addProperty("brush_order_number", "0");
        b.addProperty("province", p.get("province"));
        b.addProperty("huabei_quota", p.getOrDefault("huabei_quota", "-1"));
        b.addProperty("alipay_true_name", p.getOrDefault("alipay_true_name", ""));
        u.add(key, b);
        return ok(null);
    }

    /** bank/city_list (provinces), bank/sub_city (cities of a province), bank/sub_branch (branches of a city). */
    private JsonObject bankPlaces(Map<String, String> p, String level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bank_branches")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "bank_code").equals(p.get("bank_code"))
                    || (level != null && !str(b, "province").equals(p.get("province")))
                    || ("city".equals(level) && !str(b, "city").equals(p.get("city")))) {
                continue;
            }
            String field = level == null ? "province" : "province".equals(level) ? "city" : "sub_branch";
            JsonObject item = new JsonObject();
            item.addProperty(field, str(b, field));
            if (!out.contains(item)) {
                out.add(item);
            }
        }
        return ok(out);
    }

    private void addPoints(JsonObject u, double points, String comment, String orderSn) {
        u.addProperty("user_points", fmt(dbl(u, "user_points") + points));
        u.addProperty("can_user_point", fmt(dbl(u, "can_user_point") + points));
        addRecord(u, "point", points, comment, orderSn);
    }

    private void addRecord(JsonObject u, String type, double amount, String comment, String orderSn) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", uid(u));
        r.addProperty("action_time", String.valueOf(now()));
        r.addProperty("score_nums", fmt(amount));
        r.addProperty("comments", comment);
        r.addProperty("order_sn", orderSn);
        data.getAsJsonObject("records").getAsJsonArray(type).add(r);
    }

    // ---------------------------------------------------------------- pages and images

    private String page(String path, Map<String, String> p) {
        JsonElement title = data.getAsJsonObject("pages").get(path);
        String name = title == null ? path : title.getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title>"
                + "<script>function popup(){document.getElementById('rules').style.display='block';}</script>"
                + "</head><body><h1>" + name + "</h1><p>" + p + "</p>"
                + "<div id=\"rules\" style=\"display:none\">活动规则</div>" + links(path) + "</body></html>";
    }

    /** The page's links that call the app's bridge (window.appInterface, MyJavaScriptInterface). */
    private String links(String path) {
        StringBuilder html = new StringBuilder();
        JsonElement links = data.getAsJsonObject("page_links").get(path);
        for (JsonElement e : links == null ? new JsonArray() : links.getAsJsonArray()) {
            String call = e.getAsJsonArray().get(1).getAsString().replace("{base}", baseUrl());
            html.append("<p><a href=\"javascript:").append(call).append("\">")
                    .append(e.getAsJsonArray().get(0).getAsString()).append("</a></p>");
        }
        return html.toString();
    }

    /**
     * Any name not uploaded through auth/set_logo gets a 64x64 PNG filled with a single colour
     * taken from the low 24 bits of the name's hash, so the same name always gives the same
     * picture.
     */
    private synchronized byte[] image(String name) {
        if (images.containsKey(name)) {
            return images.get(name);
        }
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(0xFF000000 | (name.hashCode() & 0xFFFFFF));
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ok(JsonElement resData) {
        JsonObject o = new JsonObject();
        o.addProperty("resBusCode", OK);
        o.addProperty("resultMessage", "成功");
        o.addProperty("resBusMessage", "成功");
        o.add("resData", resData);
        return o;
    }

    private JsonObject okUrl(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return ok(o);
    }

    private static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("resBusCode", code);
        o.addProperty("resultMessage", message);
        o.addProperty("resBusMessage", message);
        return o;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < all.size() && out.size() < PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String uid(JsonObject u) {
        return str(u, "user_id");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }
}
