/*
 * Stand-in for the app's API server (api.php) and its two IP-country lookups (ip-api, ipinfo): a
 * small HTTP server on a free loopback port, for tests and the start command. It speaks the app's
 * protocol: a GET with the whole query in v=, encoded by app.codec.HexXorCodec, answered by JSON
 * encoded the same way. Accounts, check-ins, orders and calls live in memory; the tables (rates,
 * carriers, IP countries, signup settings, ads configuration) come from stubs/server/data.
 */
package stubs.server;

import app.codec.HexXorCodec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class ApiServer {
    public static final String API_URL = "free.call.api.url";
    public static final String IPAPI_URL = "free.call.ipapi.url";
    public static final String IPINFO_URL = "free.call.ipinfo.url";
    /** Prefix of the settings that give a caller address its country, e.g. ...ip.127.0.0.1=US. */
    public static final String IP_COUNTRY = "free.call.stub.ip.";

    private static final PhoneNumberUtil PHONE = PhoneNumberUtil.getInstance();
    private static final int ERR_PARAM = 1, ERR_ACCOUNT = 2, ERR_PRICE = 3, ERR_CHECKED_IN = 4,
            ERR_ORDER = 5, ERR_POINTS = 6, ERR_CALL = 7;

    private final Properties config = new Properties();
    /** iso -> {points per minute, country name, time zone}, in the file's order. */
    private final Map<String, String[]> rates = new LinkedHashMap<>();
    private final Map<String, String> carriers = new HashMap<>();
    private final Map<String, String> ipCountries = new HashMap<>();
    private JSONObject adsParam;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Set<String> creditedOrders = new HashSet<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextSip = 10000001, nextInvite = 200001, nextSipPhone = 70000001;
    private byte[] icon;

    private HttpServer server;

    private static class Account {
        String uuid, sip, passwd, invite, country, phone = "";
        int points, invitePointsUnsent, pointsToInviter, offerPointsUnsent;
        Account inviter;
        long checkInHour = -1;
        final Map<String, String> checkInSettings = new HashMap<>();
    }

    private static class Call {
        Account account;
        String phone, password;
        int rate, minutes, heartbeats;
        long connectedAt;
    }

    /**
     * Loads the data files, listens on a free loopback port and points the app's URL settings at
     * itself. Returns the base URL, e.g. http://127.0.0.1:41234.
     */
    public synchronized String start() throws IOException {
        if (server == null) {
            load(Paths.get("stubs", "server", "data"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        String base = getBaseUrl();
        System.setProperty(API_URL, base + "/api.php");
        System.setProperty(IPAPI_URL, base + "/ip-api/json/");
        System.setProperty(IPINFO_URL, base + "/ipinfo/json");
        return base;
    }

    public synchronized String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(API_URL);
            System.clearProperty(IPAPI_URL);
            System.clearProperty(IPINFO_URL);
        }
    }

    /** What the account of this uuid last sent with m=setcheckin under key (timezone, deviceid, notification). */
    public synchronized String getCheckInSetting(String uuid, String key) {
        Account a = accounts.get(uuid);
        return a == null ? null : a.checkInSettings.get(key);
    }

    /**
     * The offer network's server callback: the user (the app's SIP number, its offer-wall user id)
     * completed an offer worth these points. They are credited now and reported at the next signup.
     */
    public synchronized void completeOffer(String userId, int points) {
        Account a = accountBy("sip", userId);
        a.points += points;
        a.offerPointsUnsent += points;
    }

    private void load(Path dir) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve("server.properties"), StandardCharsets.UTF_8)) {
            config.load(reader);
        }
        for (String[] row : csv(dir.resolve("rates.csv"), 4)) {
            rates.put(row[0], Arrays.copyOfRange(row, 1, 4));
        }
        for (String[] row : csv(dir.resolve("carriers.csv"), 2)) {
            carriers.put(row[0], row[1]);
        }
        for (String[] row : csv(dir.resolve("ip-countries.csv"), 2)) {
            ipCountries.put(row[0], row[1]);
        }
        adsParam = JSON.parseObject(new String(Files.readAllBytes(dir.resolve("ads-param.json")), StandardCharsets.UTF_8));
        icon = Files.readAllBytes(dir.resolve("icon.png"));
    }

    private static List<String[]> csv(Path file, int columns) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] row = line.split(",", columns);
            if (!line.startsWith("#") && row.length == columns) {
                rows.add(row);
            }
        }
        return rows;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "Only GET".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ip-api/")) {
                send(exchange, 200, "application/json", ipApi(caller).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ipinfo/")) {
                send(exchange, 200, "application/json", ipInfo(caller).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/icon.png")) {
                send(exchange, 200, "image/png", icon);
            } else if (path.equals("/game")) {
                send(exchange, 200, "text/html", "<html><body><h1>Game</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                if (query == null) {
                    send(exchange, 400, "text/plain", "Malformed v".getBytes(StandardCharsets.UTF_8));
                } else {
                    String answer = HexXorCodec.encodeHex(answer(query).toJSONString());
                    send(exchange, 200, "text/plain", answer.getBytes(StandardCharsets.US_ASCII));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /**
     * Decodes v= (lowercase hex of even length) into the parameters, or null when it is missing or
     * malformed. Values are percent-decoded; a '+' stays a '+' (the app sends phone numbers raw).
     */
    private static Map<String, String> query(String rawQuery) {
        String v = null;
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("v=")) {
                v = pair.substring(2);
            }
        }
        if (v == null || !v.matches("([0-9a-f]{2})+")) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        try {
            for (String pair : HexXorCodec.decodeHex(v).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
                }
            }
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
        return params;
    }

    private JSONObject answer(Map<String, String> q) {
        String m = q.containsKey("m") ? q.get("m") : "";
        switch (m) {
            case "signup": return signup(q);
            case "price": return price(q);
            case "rates": return rates(q.get("iso"));
            case "addpoints": return addPoints(q);
            case "invite": return invite(q);
            case "setcheckin": return setCheckIn(q);
            case "setphone": return setPhone(q);
            case "getsipphone": return getSipPhone(q);
            case "connectsipphone":
            case "reportsipphone":
            case "delsipphone": return callReport(m, q);
            case "param": return adsParam;
            default: return error(ERR_PARAM, "unknown method: " + m);
        }
    }

    private static JSONObject ok() {
        JSONObject answer = new JSONObject(true);
        answer.put("errcode", 0);
        return answer;
    }

    /** The beans read the message as errmsg (price) or errormsg (points, SIP phone): both are set. */
    private static JSONObject error(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("errcode", code);
        answer.put("errmsg", message);
        answer.put("errormsg", message);
        return answer;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    private int setting(String key) {
        return Integer.parseInt(config.getProperty(key, "0").trim());
    }

    private Account account(Map<String, String> q) {
        return isEmpty(q.get("uuid")) ? null : accounts.get(q.get("uuid"));
    }

    private Account accountBy(String field, String value) {
        for (Account account : accounts.values()) {
            if (!isEmpty(value) && value.equals(field.equals("sip") ? account.sip : account.invite)) {
                return account;
            }
        }
        return null;
    }

    private String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private int invitePoints(String country) {
        return Integer.parseInt(config.getProperty("invite_points." + country, config.getProperty("invite_points", "0")).trim());
    }

    /** Creates the account of the uuid on its first signup (crediting the inviter) or finds it. */
    private JSONObject signup(Map<String, String> q) {
        String uuid = q.get("uuid");
        if (isEmpty(uuid)) {
            return error(ERR_PARAM, "uuid missing");
        }
        Account a = accounts.get(uuid);
        boolean created = a == null;
        if (created) {
            a = new Account();
            a.uuid = uuid;
            a.sip = String.valueOf(nextSip++);
            a.passwd = token(12);
            a.invite = String.valueOf(nextInvite++);
            a.country = q.get("country");
            a.points = setting("start_points");
            accounts.put(uuid, a);
            Account inviter = accountBy("invite", q.get("from"));
            if (inviter != null) {
                a.inviter = inviter;
                a.pointsToInviter = invitePoints(a.country);
                inviter.points += a.pointsToInviter;
                inviter.invitePointsUnsent += a.pointsToInviter;
            }
        }
        JSONObject r = ok();
        r.put("new_user", created ? 1 : 0);
        r.put("sip", a.sip);
        r.put("passwd", a.passwd);
        r.put("points", a.points);
        r.put("invite", a.invite);
        // The app adds invite_points to its invite tally, so each credit is sent once.
        r.put("invite_points", a.invitePointsUnsent);
        a.invitePointsUnsent = 0;
        // The app shows the offer-wall credits once, already counted in points.
        r.put("offer_points", a.offerPointsUnsent);
        a.offerPointsUnsent = 0;
        r.put("phone", a.phone);
        r.put("mode", config.getProperty("sip.mode"));
        r.put("max_rate", Float.parseFloat(config.getProperty("max_rate")));
        for (String key : new String[]{"max_wheel", "wheel_points", "reward_points", "interval",
                "max_adclicks", "max_video", "video_interval", "min_version", "daily_credit_status"}) {
            r.put(key, setting(key));
        }
        r.put("abtest", config.getProperty("abtest", ""));
        Map<String, List<String>> countryPoints = new TreeMap<>((x, y) -> Integer.parseInt(y) - Integer.parseInt(x));
        for (String key : config.stringPropertyNames()) {
            if (key.startsWith("invite_points.")) {
                String iso = key.substring("invite_points.".length());
                countryPoints.computeIfAbsent(String.valueOf(invitePoints(iso)), k -> new ArrayList<>()).add(iso);
            }
        }
        countryPoints.values().forEach(list -> list.sort(null));
        r.put("invite_country_points", countryPoints);
        JSONArray servers = new JSONArray();
        for (String hostPort : config.getProperty("sip.servers").split(",")) {
            JSONObject s = new JSONObject(true);
            s.put("host", hostPort.trim().split(":")[0]);
            s.put("port", hostPort.trim().split(":")[1]);
            s.put("enport", config.getProperty("sip.enport", ""));
            s.put("prefix", config.getProperty("sip.prefix", ""));
            servers.add(s);
        }
        r.put("servers", servers);
        if (a.phone.isEmpty()) {
            JSONObject msg = new JSONObject(true);
            msg.put("type", "alert");
            msg.put("content", config.getProperty("msg.no_phone"));
            r.put("msg", msg);
        }
        JSONObject ads = new JSONObject(true);
        ads.put("package_name", config.getProperty("ads_config.package_name"));
        ads.put("title", config.getProperty("ads_config.title"));
        ads.put("desc", config.getProperty("ads_config.desc"));
        ads.put("icon", getBaseUrl() + "/icon.png");
        ads.put("referrer", config.getProperty("ads_config.referrer"));
        r.put("ads_config", ads);
        JSONObject game = new JSONObject(true);
        game.put("url", getBaseUrl() + "/game");
        game.put("start_points", setting("game.start_points"));
        game.put("user_rate", setting("game.user_rate"));
        game.put("start_timer", setting("game.start_timer"));
        Map<String, Double> geoRate = new TreeMap<>();
        for (String key : config.stringPropertyNames()) {
            if (key.startsWith("game.geo_rate.")) {
                geoRate.put(key.substring("game.geo_rate.".length()), Double.parseDouble(config.getProperty(key)));
            }
        }
        game.put("geo_rate", geoRate);
        r.put("game_config", game);
        return r;
    }

    /** The parsed number of a phone (E.164, or national with the iso's region), or null. */
    private static PhoneNumber parse(String phone, String iso) {
        try {
            return PHONE.parse(phone, isEmpty(iso) ? "ZZ" : iso.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The region a number is priced and connected by: a number that parses but is not a valid one
     * goes by the main country of its calling code, as a route priced by prefix does.
     */
    private static String region(PhoneNumber number) {
        return PHONE.isValidNumber(number) ? PHONE.getRegionCodeForNumber(number)
                : PHONE.getRegionCodeForCountryCode(number.getCountryCode());
    }

    /** Prices a number by its region(); for one that is not valid the app tells the user it cannot be dialled. */
    private JSONObject price(Map<String, String> q) {
        PhoneNumber number = parse(q.get("phone"), q.get("iso"));
        if (number == null) {
            return error(ERR_PRICE, "invalid number: " + q.get("phone"));
        }
        String region = region(number);
        String[] rate = rates.get(region);
        if (rate == null) {
            return error(ERR_PRICE, "no rate for " + region);
        }
        String e164 = PHONE.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        String carrier = "";
        for (int end = e164.length(); end > 1 && carrier.isEmpty(); end--) {
            carrier = carriers.getOrDefault(e164.substring(0, end), "");
        }
        JSONObject r = ok();
        r.put("points", Integer.parseInt(rate[0]));
        r.put("phone", e164);
        r.put("geo", rate[1]);
        r.put("carrier", carrier);
        r.put("tz", rate[2]);
        r.put("type", PHONE.getNumberType(number).name().toLowerCase(Locale.ROOT));
        return r;
    }

    /** Rows of {iso, points per minute, calling code, country name}: all, or the iso's only. */
    private JSONObject rates(String iso) {
        List<List<String>> rows = new ArrayList<>();
        for (Map.Entry<String, String[]> e : rates.entrySet()) {
            if (isEmpty(iso) || e.getKey().equalsIgnoreCase(iso)) {
                String[] rate = e.getValue();
                rows.add(Arrays.asList(e.getKey(), rate[0], "+" + PHONE.getCountryCodeForRegion(e.getKey()), rate[1]));
            }
        }
        JSONObject r = rows.isEmpty() ? error(ERR_PRICE, "no rate for " + iso) : ok();
        r.put("rates", rows);
        return r;
    }

    /**
     * Adds points to the account: an hourly check-in (hourckn) once per clock hour, for the
     * server's own amount (the app sends its last one, 0 at first), a purchase (buy) once per order,
     * only when the billing side reports the order paid, for its product's pack (pack.<product id>).
     */
    private JSONObject addPoints(Map<String, String> q) {
        Account a = account(q);
        if (a == null) {
            return error(ERR_ACCOUNT, "unknown account");
        }
        String type = q.get("type");
        int points;
        try {
            points = "hourckn".equals(type) ? setting("checkin_points") : Integer.parseInt(q.get("points"));
        } catch (NumberFormatException e) {
            points = 0;
        }
        if (points <= 0) {
            return error(ERR_PARAM, "points must be positive");
        }
        if ("hourckn".equals(type)) {
            long hour = System.currentTimeMillis() / 3600000L;
            if (a.checkInHour == hour) {
                return error(ERR_CHECKED_IN, "already checked in this hour");
            }
            a.checkInHour = hour;
        } else if ("buy".equals(type)) {
            String order = q.get("orderid");
            String product = isEmpty(order) ? null : BillingClient.getPaidProduct(order, q.get("token"));
            if (product == null) {
                return error(ERR_ORDER, "order not paid");
            }
            if (points != setting("pack." + product)) {
                return error(ERR_ORDER, "the order's pack is not " + points + " points");
            }
            if (!creditedOrders.add(order)) {
                return error(ERR_ORDER, "order already credited");
            }
        }
        a.points += points;
        JSONObject r = ok();
        r.put("points", a.points);
        r.put("credits", points);
        r.put("sip", a.sip);
        return r;
    }

    private List<Account> invitees(Account inviter) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.inviter == inviter) {
                list.add(account);
            }
        }
        return list;
    }

    /** The account's invitees (me) and the inviters ranked by invitee count (rank, top 10). */
    private JSONObject invite(Map<String, String> q) {
        Account me = accountBy("sip", q.get("sip"));
        if (me == null) {
            return error(ERR_ACCOUNT, "unknown sip");
        }
        JSONArray mine = new JSONArray();
        for (Account invitee : invitees(me)) {
            JSONObject row = new JSONObject(true);
            row.put("points", String.valueOf(invitee.pointsToInviter));
            row.put("phone", invitee.phone);
            row.put("invitee_sip", invitee.sip);
            mine.add(row);
        }
        List<Account> inviters = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (!invitees(account).isEmpty()) {
                inviters.add(account);
            }
        }
        inviters.sort((x, y) -> invitees(y).size() - invitees(x).size());
        JSONArray rank = new JSONArray();
        int myRank = 1;
        for (Account inviter : inviters) {
            List<Account> list = invitees(inviter);
            myRank += list.size() > mine.size() ? 1 : 0;
            if (rank.size() < 10) {
                int earned = 0;
                for (Account invitee : list) {
                    earned += invitee.pointsToInviter;
                }
                JSONObject row = new JSONObject(true);
                row.put("points", String.valueOf(earned));
                row.put("invitee_count", String.valueOf(list.size()));
                row.put("phone", inviter.phone.isEmpty() ? inviter.sip : inviter.phone);
                rank.add(row);
            }
        }
        JSONObject r = ok();
        r.put("myinvitee_count", mine.size());
        r.put("myrank", String.valueOf(myRank));
        r.put("me", mine);
        r.put("rank", rank);
        return r;
    }

    private JSONObject setCheckIn(Map<String, String> q) {
        Account a = account(q);
        if (a == null) {
            return error(ERR_ACCOUNT, "unknown account");
        }
        for (String key : new String[]{"timezone", "deviceid", "notification"}) {
            a.checkInSettings.put(key, q.get(key));
        }
        return ok();
    }

    private JSONObject setPhone(Map<String, String> q) {
        Account a = accountBy("sip", q.get("sip"));
        if (a == null) {
            return error(ERR_ACCOUNT, "unknown sip");
        }
        // Refused as the app refuses it (a number that is not possible); the first number earns the reward.
        PhoneNumber number = parse(q.get("phone"), null);
        if (number == null || !PHONE.isPossibleNumber(number)) {
            return error(ERR_PARAM, "invalid phone: " + q.get("phone"));
        }
        if (a.phone.isEmpty()) {
            a.points += setting("phone_points");
        }
        a.phone = q.get("phone");
        return ok();
    }

    /** SIP credentials for one call to the phone, when it can be priced and a minute is affordable. */
    private JSONObject getSipPhone(Map<String, String> q) {
        Account a = account(q);
        if (a == null) {
            return error(ERR_ACCOUNT, "unknown account");
        }
        PhoneNumber number = parse(q.get("phone"), null);
        String[] rate = number == null ? null : rates.get(region(number));
        if (rate == null) {
            return error(ERR_PRICE, "no rate for " + q.get("phone"));
        }
        Call call = new Call();
        call.account = a;
        call.rate = Integer.parseInt(rate[0]);
        if (a.points < call.rate) {
            return error(ERR_POINTS, "not enough points");
        }
        call.phone = String.valueOf(nextSipPhone++);
        call.password = token(10);
        calls.put(call.phone, call);
        JSONObject r = ok();
        r.put("phone", call.phone);
        r.put("password", call.password);
        return r;
    }

    /**
     * Charges a call per started minute at its rate: the first at connect, one more at each
     * heartbeat (one per talk minute), and at release whatever the wall clock says was left.
     */
    private JSONObject callReport(String m, Map<String, String> q) {
        Call call = calls.get(q.get("phone"));
        if (call == null || call.account != account(q)) {
            return error(ERR_CALL, "unknown sip phone");
        }
        long now = System.currentTimeMillis();
        if (call.connectedAt == 0 && !m.equals("delsipphone")) {
            call.connectedAt = now;
        }
        int started = call.minutes;
        if (m.equals("connectsipphone")) {
            started = 1;
        } else if (m.equals("reportsipphone")) {
            started = ++call.heartbeats + 1;
        } else {
            calls.remove(call.phone);
            if (call.connectedAt != 0) {
                started = (int) ((now - call.connectedAt) / 60000L) + 1;
            }
        }
        if (started > call.minutes) {
            call.account.points = Math.max(0, call.account.points - (started - call.minutes) * call.rate);
            call.minutes = started;
        }
        JSONObject r = ok();
        r.put("points", call.account.points);
        return r;
    }

    private String country(String address) {
        return System.getProperty(IP_COUNTRY + address, ipCountries.get(address));
    }

    /**
     * Only an address in ip-countries.csv or set by a system property gets a country here. ip-api
     * itself places any public address and fails only for addresses it cannot place, such as
     * private or reserved ones. Its success answer also carries more fields than countryCode.
     */
    private JSONObject ipApi(String address) {
        JSONObject r = new JSONObject(true);
        String country = country(address);
        r.put("status", country == null ? "fail" : "success");
        if (country != null) {
            r.put("countryCode", country);
        } else {
            r.put("message", "reserved range");
        }
        r.put("query", address);
        return r;
    }

    /**
     * Every address without a table or property entry is answered as a bogon here, with no other
     * fields. ipinfo gives a country and more fields for any public address, and bogon only for
     * private or reserved ones.
     */
    private JSONObject ipInfo(String address) {
        JSONObject r = new JSONObject(true);
        String country = country(address);
        r.put("ip", address);
        if (country != null) {
            r.put("country", country);
        } else {
            r.put("bogon", true);
        }
        return r;
    }
}
