// Stand-in for the parent backend that ParentApiService calls (the real one can't be had here):
// every endpoint of that interface, in memory, on 127.0.0.1. Its child-device side (pairDevice,
// reportDetection, reportState) stands in for the child's phone, and payment is a plain billing
// stand-in that answers unpaid until a test calls markPaid. Compiled for tests and the start
// command only, never into the app.
package com.renrabex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParentBackendStub {

    /** Thrown by a handler to answer with an HTTP error status. */
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Account {
        String id, email, password, name, phone, fcm_token, created_at, pin, paidPlan;
        boolean on_detection = true, daily_summary = true;
        Instant paidUntil;
    }

    /** Serialized as the app's ChildResponse; transient fields stay on the server. */
    private static final class Child {
        String id, name;
        Integer age;
        boolean is_active;
        String created_at;
        int detections_count;
        String last_detection;
        boolean protection_active;
        String last_seen_at, device_model, paired_at;
        String protection_level = "inactive";
        boolean is_locked;
        int warning_limit = 3, warnings_used;
        String pairing_code, pairing_expires_at;
        String block_intensity = "eleve";
        String custom_keywords;
        transient String parentId;
        transient Instant codeExpiry;
        transient final List<Detection> detections = new ArrayList<>();
    }

    /** Serialized as the app's DetectionItem. */
    private static final class Detection {
        int id;
        String request_id;
        float nsfw_score, image_score, text_score;
        String label, category, extracted_text, app_package, app_name, timestamp;
        transient boolean blocked;
        transient Instant at;
    }

    private static final Pattern CHILD_PATH = Pattern.compile("/api/v1/children/([^/]+)(?:/([a-z-]+))?");
    private static final Map<String, Integer> PLAN_PRICES = Map.of("MONTHLY", 1_000, "ANNUAL", 10_000);
    private static final Map<String, Integer> PLAN_DAYS = Map.of("MONTHLY", 30, "ANNUAL", 365);
    // Score from which a detection is blocked on the device, by the child's block intensity.
    private static final Map<String, Float> BLOCK_THRESHOLD = Map.of("moyen", 0.85f, "eleve", 0.7f, "tres_eleve", 0.5f);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Child> children = new LinkedHashMap<>();
    private int nextDetectionId = 1;
    private HttpServer server;

    /** The server's time; a test may shift it, e.g. to issue a pairing code that has already expired. */
    public volatile Clock clock = Clock.systemUTC();

    /** Starts on a free port of 127.0.0.1. */
    public ParentBackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL to put in the app's server_url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ── Child-device side ───────────────────────────────────────────────────

    /** The child's phone enters its pairing code: the child becomes active and paired. Returns its id. */
    public synchronized String pairDevice(String code, String deviceModel) {
        Child c = children.values().stream()
                .filter(x -> code.equals(x.pairing_code) && clock.instant().isBefore(x.codeExpiry))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown or expired code"));
        c.is_active = true;
        c.device_model = deviceModel;
        c.paired_at = iso(clock.instant());
        c.pairing_code = null;
        c.pairing_expires_at = null;
        c.codeExpiry = null;
        return c.id;
    }

    /**
     * The device reports what it analysed: the score is the higher of the two, the category the
     * one that scored higher, and it was blocked when the score reaches the child's intensity.
     */
    public synchronized void reportDetection(String childId, float imageScore, float textScore,
            String extractedText, String appPackage, String appName, Duration ago) {
        Child c = children.get(childId);
        Detection d = new Detection();
        d.id = nextDetectionId++;
        d.request_id = UUID.randomUUID().toString();
        d.image_score = imageScore;
        d.text_score = textScore;
        d.nsfw_score = Math.max(imageScore, textScore);
        d.category = textScore > imageScore ? "texte" : "nudite";
        d.blocked = d.nsfw_score >= BLOCK_THRESHOLD.getOrDefault(c.block_intensity, 0.7f);
        d.label = d.blocked ? "nsfw" : "safe";
        d.extracted_text = extractedText;
        d.app_package = appPackage;
        d.app_name = appName;
        d.at = clock.instant().minus(ago);
        d.timestamp = iso(d.at);
        c.detections.add(d);
        c.detections.sort(Comparator.comparing((Detection x) -> x.at).reversed());
        c.detections_count = c.detections.size();
        c.last_detection = c.detections.get(0).timestamp;
    }

    /** The device reports its state: protection level, warnings used today, locked or not. */
    public synchronized void reportState(String childId, String protectionLevel, int warningsUsed, boolean locked) {
        Child c = children.get(childId);
        c.protection_level = protectionLevel;
        c.protection_active = !"inactive".equals(protectionLevel);
        c.warnings_used = warningsUsed;
        c.is_locked = locked;
        c.last_seen_at = iso(clock.instant());
    }

    /** Billing: only a test's own call marks an account paid. */
    public synchronized void markPaid(String email, String plan) {
        Account a = accounts.values().stream().filter(x -> x.email.equals(email)).findFirst().orElseThrow();
        a.paidPlan = plan;
        a.paidUntil = clock.instant().plus(PLAN_DAYS.get(plan), ChronoUnit.DAYS);
    }

    // ── HTTP ────────────────────────────────────────────────────────────────

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            out = route(ex.getRequestMethod(), ex.getRequestURI(), ex);
        } catch (Status s) {
            code = s.code;
            out = Map.of("detail", s.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = Map.of("detail", String.valueOf(e.getMessage()));
        }
        boolean html = out instanceof String;
        byte[] body = (html ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(String method, URI uri, HttpExchange ex) throws IOException {
        String path = uri.getPath();
        String route = method + " " + path;
        if (route.equals("POST /api/v1/auth/register")) return register(body(ex));
        if (route.equals("POST /api/v1/auth/login")) return login(body(ex));
        if (path.startsWith("/pay/")) return "<html><body><h1>Paiement</h1><p>Stand-in du service de paiement : "
                + "aucun paiement n'est encaissé ici.</p></body></html>";
        Account me = auth(ex);
        switch (route) {
            case "GET /api/v1/auth/me": return profile(me);
            case "PUT /api/v1/auth/me": return updateProfile(me, body(ex));
            case "POST /api/v1/auth/pin": return setPin(me, body(ex));
            case "POST /api/v1/auth/verify-pin": {
                String pin = str(body(ex), "pin");
                return Map.of("valid", me.pin != null && me.pin.equals(pin), "pin_configured", me.pin != null);
            }
            case "GET /api/v1/auth/notifications": return notifPrefs(me);
            case "PUT /api/v1/auth/notifications": {
                JsonObject b = body(ex);
                if (b.has("on_detection")) me.on_detection = b.get("on_detection").getAsBoolean();
                if (b.has("daily_summary")) me.daily_summary = b.get("daily_summary").getAsBoolean();
                return notifPrefs(me);
            }
            case "POST /api/v1/auth/fcm-token": {
                me.fcm_token = required(body(ex), "fcm_token");
                return Map.of("fcm_token", me.fcm_token);
            }
            case "POST /api/v1/children/pair": return pair(me, body(ex));
            case "GET /api/v1/children": {
                List<Child> list = children.values().stream().filter(c -> c.parentId.equals(me.id)).toList();
                return Map.of("children", list, "total", list.size());
            }
            case "GET /api/v1/payment/status": return paymentStatus(me);
            case "POST /api/v1/payment/initiate": return initiatePayment(me, body(ex));
            default: break;
        }
        Matcher m = CHILD_PATH.matcher(path);
        if (!m.matches()) throw new Status(404, "Not found");
        Child c = children.get(m.group(1));
        if (c == null || !c.parentId.equals(me.id)) throw new Status(404, "Enfant introuvable");
        String action = method + " " + (m.group(2) == null ? "" : m.group(2));
        switch (action) {
            case "DELETE ": children.remove(c.id); return Map.of("deleted", c.id);
            case "PUT ": return updateChild(c, body(ex));
            case "POST regenerate-code": return newCode(c);
            case "POST unlock": c.is_locked = false; c.warnings_used = 0; return c;
            case "POST reset-warnings": c.warnings_used = 0; return c;
            case "POST disconnect":
                c.is_active = false;
                c.protection_active = false;
                c.protection_level = "inactive";
                c.device_model = null;
                c.paired_at = null;
                c.is_locked = false;
                return newCode(c);
            case "POST warning-limit": {
                int limit = body(ex).get("limit").getAsInt();
                if (limit < 1 || limit > 8) throw new Status(400, "Limite entre 1 et 8");
                c.warning_limit = limit;
                return c;
            }
            case "GET detections": return detections(c, query(uri));
            case "GET stats": return stats(c, query(uri).getOrDefault("period", "week"));
            default: throw new Status(404, "Not found");
        }
    }

    private Object register(JsonObject b) {
        String email = required(b, "email").trim().toLowerCase();
        String password = required(b, "password");
        if (findByEmail(email) != null) throw new Status(409, "Email déjà utilisé");
        Account a = new Account();
        a.id = UUID.randomUUID().toString();
        a.email = email;
        a.password = password;
        a.name = str(b, "name");
        a.phone = str(b, "phone");
        a.fcm_token = str(b, "fcm_token");
        a.created_at = iso(clock.instant());
        accounts.put(a.id, a);
        return token(a);
    }

    private Object login(JsonObject b) {
        Account a = findByEmail(required(b, "email").trim().toLowerCase());
        if (a == null || !a.password.equals(str(b, "password"))) throw new Status(401, "Identifiants incorrects");
        return token(a);
    }

    private Object token(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return Map.of("access_token", t, "token_type", "bearer", "parent_id", a.id, "email", a.email);
    }

    private Account auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        String id = h != null && h.startsWith("Bearer ") ? tokens.get(h.substring(7)) : null;
        if (id == null) throw new Status(401, "Non authentifié");
        return accounts.get(id);
    }

    private Account findByEmail(String email) {
        return accounts.values().stream().filter(a -> a.email.equals(email)).findFirst().orElse(null);
    }

    private Object profile(Account a) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", a.id);
        p.put("email", a.email);
        p.put("name", a.name);
        p.put("phone", a.phone);
        p.put("created_at", a.created_at);
        p.put("pin_configured", a.pin != null);
        return p;
    }

    private Object updateProfile(Account a, JsonObject b) {
        String email = required(b, "email").trim().toLowerCase();
        Account other = findByEmail(email);
        if (other != null && other != a) throw new Status(409, "Email déjà utilisé");
        a.email = email;
        if (str(b, "name") != null) a.name = str(b, "name");
        return profile(a);
    }

    private Object setPin(Account a, JsonObject b) {
        String pin = required(b, "pin");
        if (!pin.matches("\\d{4,6}")) throw new Status(422, "PIN de 4 à 6 chiffres");
        if (a.pin != null) {
            String current = str(b, "current_pin");
            if (current == null) throw new Status(400, "PIN actuel requis");
            if (!current.equals(a.pin)) throw new Status(403, "PIN actuel incorrect");
        }
        a.pin = pin;
        return Map.of("pin_configured", true);
    }

    private Object notifPrefs(Account a) {
        return Map.of("on_detection", a.on_detection, "daily_summary", a.daily_summary);
    }

    private Object pair(Account a, JsonObject b) {
        String name = required(b, "name").trim();
        if (name.isEmpty()) throw new Status(422, "Nom requis");
        Child c = new Child();
        c.id = UUID.randomUUID().toString();
        c.name = name;
        c.age = b.has("age") && !b.get("age").isJsonNull() ? b.get("age").getAsInt() : null;
        c.created_at = iso(clock.instant());
        c.parentId = a.id;
        children.put(c.id, c);
        return newCode(c);
    }

    private Object newCode(Child c) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (findCode(code));
        c.pairing_code = code;
        c.codeExpiry = clock.instant().plus(24, ChronoUnit.HOURS);
        c.pairing_expires_at = iso(c.codeExpiry);
        return Map.of("child_id", c.id, "child_name", c.name, "pairing_code", code,
                "expires_in", (int) Duration.between(clock.instant(), c.codeExpiry).getSeconds());
    }

    private boolean findCode(String code) {
        return children.values().stream().anyMatch(c -> code.equals(c.pairing_code));
    }

    /** Only the fields sent change. */
    private Object updateChild(Child c, JsonObject b) {
        if (b.has("age") && !b.get("age").isJsonNull()) c.age = b.get("age").getAsInt();
        if (b.has("block_intensity") && !b.get("block_intensity").isJsonNull()) {
            String intensity = b.get("block_intensity").getAsString();
            if (!BLOCK_THRESHOLD.containsKey(intensity)) throw new Status(400, "Intensité inconnue");
            c.block_intensity = intensity;
        }
        if (b.has("custom_keywords") && !b.get("custom_keywords").isJsonNull()) {
            c.custom_keywords = b.get("custom_keywords").getAsString();
        }
        return c;
    }

    private Object detections(Child c, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("page_size", "50"));
        if (page < 1 || size < 1) throw new Status(400, "page et page_size commencent à 1");
        int from = Math.min((page - 1) * size, c.detections.size());
        List<Detection> slice = c.detections.subList(from, Math.min(from + size, c.detections.size()));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("child_id", c.id);
        r.put("child_name", c.name);
        r.put("detections", new ArrayList<>(slice));
        r.put("total", c.detections.size());
        r.put("page", page);
        r.put("page_size", size);
        return r;
    }

    /** Counts over the period's days (today included, UTC), one by_day entry a day, oldest first. */
    private Object stats(Child c, String period) {
        Integer days = Map.of("day", 1, "week", 7, "month", 30).get(period);
        if (days == null) throw new Status(400, "Période inconnue");
        LocalDate today = LocalDate.ofInstant(clock.instant(), ZoneOffset.UTC);
        LocalDate first = today.minusDays(days - 1);
        Map<String, Integer> byDay = new LinkedHashMap<>();
        for (LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) byDay.put(d.toString(), 0);
        Map<String, Map<String, Object>> byApp = new LinkedHashMap<>();
        int total = 0, blocked = 0;
        for (Detection d : c.detections) {
            LocalDate day = LocalDate.ofInstant(d.at, ZoneOffset.UTC);
            if (day.isBefore(first) || day.isAfter(today)) continue;
            total++;
            if (d.blocked) blocked++;
            byDay.merge(day.toString(), 1, Integer::sum);
            String pkg = d.app_package == null ? "" : d.app_package;
            Map<String, Object> app = byApp.computeIfAbsent(pkg, k -> new LinkedHashMap<>(Map.of(
                    "app_package", k, "app_name", d.app_name == null ? "Application inconnue" : d.app_name, "count", 0)));
            app.put("count", (Integer) app.get("count") + 1);
        }
        List<Map<String, Object>> apps = new ArrayList<>(byApp.values());
        apps.sort(Comparator.comparing((Map<String, Object> a) -> (Integer) a.get("count")).reversed());
        for (Map<String, Object> a : apps) a.put("percentage", 100f * (Integer) a.get("count") / total);
        List<Map<String, Object>> dayList = new ArrayList<>();
        byDay.forEach((d, n) -> dayList.add(Map.of("date", d, "count", n)));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("child_id", c.id);
        r.put("child_name", c.name);
        r.put("period", period);
        r.put("total", total);
        r.put("blocked", blocked);
        r.put("ignored", total - blocked);
        r.put("efficacy_pct", total == 0 ? 0f : 100f * blocked / total);
        r.put("by_app", apps);
        r.put("by_day", dayList);
        return r;
    }

    private Object paymentStatus(Account a) {
        boolean active = a.paidUntil != null && clock.instant().isBefore(a.paidUntil);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("is_active", active);
        r.put("plan", active ? a.paidPlan : null);
        r.put("expires_at", active ? iso(a.paidUntil) : null);
        r.put("days_remaining", active ? (int) Duration.between(clock.instant(), a.paidUntil).toDays() : 0);
        return r;
    }

    private Object initiatePayment(Account a, JsonObject b) {
        String plan = required(b, "plan");
        Integer amount = PLAN_PRICES.get(plan);
        if (amount == null) throw new Status(400, "Plan inconnu");
        String ref = "TX-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        return Map.of("widget_url", url() + "pay/" + ref, "transaction_ref", ref, "amount", amount, "currency", "XAF");
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    private static String required(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null) throw new Status(422, key + " requis");
        return v;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() == null) return q;
        for (String kv : uri.getRawQuery().split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? p[1] : "");
        }
        return q;
    }

    private static String iso(Instant t) {
        return t.truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
