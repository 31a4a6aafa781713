// Stand-in for the app's REST server, written from the app's own calls (api/ApiService): routing, handlers, media files and test hooks.
package stubserver;

import static stubserver.State.i;
import static stubserver.State.obj;
import static stubserver.State.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final State st;
    private final List<Route> routes = new ArrayList<>();
    private final List<String[]> failures = new ArrayList<>();

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Function<Req, Res> handler;

        Route(String method, String path, boolean auth, Function<Req, Res> handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final class Req {
        String base;
        String[] p;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;
        JsonObject session;
        HttpExchange ex;

        int pi(int n) {
            return Integer.parseInt(p[n]);
        }

        String q(String k) {
            String v = q.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        int qi(String k, int def) {
            return q(k) == null ? def : Integer.parseInt(q(k));
        }
    }

    private static final class Res {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        Res(JsonElement json) {
            bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }

        Res(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private StubServer(int port, Path seed) throws IOException {
        st = new State(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes();
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/server/seed.json (or -Dstubserver.seed). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, seedFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path seedFile() {
        if (System.getProperty("stubserver.seed") != null) return Paths.get(System.getProperty("stubserver.seed"));
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dstubserver.seed");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    // ---- test hooks
    /** Latest code "sent by SMS" to this number, or null. */
    public String lastCode(String mobile) {
        synchronized (st) {
            return st.outbox.get(mobile);
        }
    }

    /** Marks a pending order paid (the only way an order is paid). */
    public boolean markOrderPaid(String orderId) {
        synchronized (st) {
            for (JsonObject o : st.orders) if (String.valueOf(i(o, "id")).equals(orderId)) return st.markPaid(o);
            return false;
        }
    }

    /** Marks the newest pending order of this number paid; returns its id or null. */
    public String markLatestOrderPaid(String mobile) {
        synchronized (st) {
            for (int n = st.orders.size() - 1; n >= 0; n--) {
                JsonObject o = st.orders.get(n);
                if (mobile.equals(s(o, "mobile")) && st.markPaid(o)) return String.valueOf(i(o, "id"));
            }
            return null;
        }
    }

    /** Makes the version check offer this newer version. */
    public void offerUpdate(int version, String changes) {
        synchronized (st) {
            st.latestVersion = version;
            st.updateChanges = changes;
        }
    }

    /** The next request whose path starts with pathPrefix answers this HTTP error once. */
    public void failNext(String pathPrefix, int httpCode, String message) {
        synchronized (st) {
            failures.add(new String[] {pathPrefix, String.valueOf(httpCode), message});
        }
    }

    // ---- plumbing
    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            synchronized (st) {
                res = dispatch(ex);
            }
        } catch (NumberFormatException e) {
            res = err(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            res = err(500, String.valueOf(e));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.bytes);
        }
    }

    private Res dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        for (String[] f : failures) {
            if (path.startsWith(f[0])) {
                failures.remove(f);
                return err(Integer.parseInt(f[1]), f[2]);
            }
        }
        Req r = new Req();
        r.ex = ex;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null ? baseUrl() : "http://" + host + "/";
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement b = JsonParser.parseString(text);
            if (b.isJsonPrimitive() && b.getAsJsonPrimitive().isString()) b = JsonParser.parseString(b.getAsString());
            if (b.isJsonObject()) r.body = b.getAsJsonObject();
        }
        String token = ex.getRequestHeaders().getFirst("x-auth-token");
        r.session = token == null ? null : st.sessions.get(token);
        r.user = r.session == null ? null : st.users.get(s(r.session, "mobile"));
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) continue;
            if (route.auth && r.user == null) return err(401, "لطفا ابتدا وارد شوید");
            r.p = new String[m.groupCount()];
            for (int n = 0; n < r.p.length; n++) r.p[n] = URLDecoder.decode(m.group(n + 1), "UTF-8");
            return route.handler.apply(r);
        }
        return err(404, "not found: " + method + " " + path);
    }

    private void on(String method, String path, boolean auth, Function<Req, Res> h) {
        routes.add(new Route(method, path, auth, h));
    }

    private static Res ok(JsonElement data, String message) {
        return new Res(obj("success", true, "message", message, "data", data));
    }

    private static Res ok(JsonElement data) {
        return ok(data, "");
    }

    private static Res fail(String message) {
        return new Res(obj("success", false, "message", message));
    }

    private static Res err(int code, String message) {
        Res r = new Res(obj("success", false, "message", message, "data", message, "code", code));
        r.status = code;
        return r;
    }

    private static JsonObject code(int c) {
        return obj("code", c);
    }

    private static JsonArray page(List<? extends JsonElement> all, int page, int size) {
        JsonArray a = new JsonArray();
        all.stream().skip((long) Math.max(page - 1, 0) * size).limit(size).forEach(a::add);
        return a;
    }

    private static String mobile(Req r) {
        String m = s(r.body, "mobile");
        return m != null && m.trim().matches("09\\d{9}") ? m.trim() : null;
    }

    private static String decodePassword(String p) {
        try {
            return p == null ? null : new String(Base64.getMimeDecoder().decode(p.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return p.trim();
        }
    }

    /** Opens a session and answers with its token in the x-auth-token header. */
    private Res login(Req r, String mobile, String message) {
        String platform = r.ex.getRequestHeaders().getFirst("x-platform");
        JsonObject extra = r.body.has("extra") && r.body.get("extra").isJsonObject() ? r.body.getAsJsonObject("extra") : null;
        JsonObject session = st.addSession(mobile, UUID.randomUUID().toString(), platform == null ? 1 : Integer.parseInt(platform.trim()),
                extra, r.ex.getRemoteAddress().getAddress().getHostAddress());
        Res res = ok(code(1), message);
        res.headers.put("x-auth-token", s(session, "token"));
        return res;
    }

    private JsonObject title(Req r, int n, String... kinds) {
        JsonObject t = st.titles.get(r.pi(n));
        return t != null && Arrays.asList(kinds).contains(s(t, "kind")) ? t : null;
    }

    private JsonArray sessions(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject s : st.sessions.values()) {
            if (!s(s, "mobile").equals(s(r.user, "mobile"))) continue;
            JsonObject o = obj("is_you", s == r.session);
            State.copy(s, o, "id", "created_date", "extra", "platform", "user_ip");
            a.add(o);
        }
        return a;
    }

    private static JsonArray lookup(JsonArray src, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonElement e : src) a.add(f.apply(e.getAsJsonObject()));
        return a;
    }

    private static List<Integer> ints(String csv) {
        List<Integer> l = new ArrayList<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(Integer.parseInt(x.trim()));
        return l;
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsInt());
        return l;
    }

    private static boolean overlaps(JsonElement arr, List<Integer> wanted) {
        for (int w : wanted) if (State.has(arr, w)) return true;
        return wanted.isEmpty();
    }

    private Res search(Req r, String kind) {
        String text = r.q("text") == null ? null : r.q("text").toLowerCase();
        List<Integer> genres = ints(r.q("genres")), voices = ints(r.q("voices"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : st.titles.values()) {
            if (!kind.equals(s(t, "kind"))) continue;
            if (text != null && !(s(t, "title_fa") + " " + s(t, "title_en")).toLowerCase().contains(text)) continue;
            if (!overlaps(t.get("genres"), genres) || !overlaps(t.get("voices"), voices)) continue;
            if (r.q("country") != null && !r.q("country").equalsIgnoreCase(s(t, "country"))) continue;
            if (r.q("age_range") != null && r.qi("age_range", 0) != i(t, "age_range")) continue;
            if (r.q("subtitles") != null && (r.qi("subtitles", 0) == 1) == t.getAsJsonArray("subtitles").isEmpty()) continue;
            if ("true".equals(r.q("dubbing")) && i(t, "default_voice") != 1) continue;
            if (i(t, "publish_date") < r.qi("min_year", 0) || i(t, "publish_date") > r.qi("max_year", 9999)) continue;
            double imdb = t.get("imdb_rank").getAsDouble();
            if (r.q("min_imdb") != null && imdb < Double.parseDouble(r.q("min_imdb"))) continue;
            if (r.q("max_imdb") != null && imdb > Double.parseDouble(r.q("max_imdb"))) continue;
            found.add(st.item(t, r.user, r.base));
        }
        return ok(page(found, r.qi("page", 1), r.qi("limit", 10)));
    }

    private Res watch(Req r, boolean update) {
        JsonObject t = title(r, 0, "movie", "episode");
        if (t == null) return err(404, "عنوان پیدا نشد");
        boolean access = st.hasAccess(r.user, t);
        if (access) {
            JsonArray watched = r.user.getAsJsonArray("watched");
            for (int n = watched.size() - 1; n >= 0; n--) if (i(watched.get(n).getAsJsonObject(), "id") == i(t, "id")) watched.remove(n);
            JsonArray a = new JsonArray();
            a.add(obj("id", i(t, "id"), "last_second", i(r.body, "last_second"), "date", State.now()));
            a.addAll(watched);
            r.user.add("watched", a);
        }
        return ok(st.watch(t, r.user, access, r.base), access ? "" : (update ? "دسترسی ندارید" : "برای تماشا اشتراک یا خرید لازم است"));
    }

    private Res order(Req r, String kind) {
        JsonObject t = title(r, 0, "movie", "episode", "series");
        if (t == null) return err(404, "عنوان پیدا نشد");
        int price = i(t, "price"), amount = i(t, "price_discount") > 0 ? i(t, "price_discount") : price;
        JsonObject o = st.newOrder(r.user, kind, i(t, "id"), price, amount, "cinema".equals(kind) ? i(t, "cinema_expire_hour") : 0, null);
        return ok(obj("id", i(o, "id"), "name", s(t, "title_fa"), "description", s(t, "title_en"), "price", price, "price_discount",
                i(t, "price_discount"), "final_price", amount, "discount", 0, "vat", 0, "url", r.base + "pay/" + i(o, "id")), "سفارش ثبت شد");
    }

    private Res comment(Req r, int parent, boolean viaTitleRoute) {
        String text = s(r.body, "comment");
        if (text == null || text.trim().isEmpty()) return fail("متن نظر خالی است");
        boolean spoil = r.body.has("spoil") && r.body.get("spoil").getAsBoolean();
        JsonObject c;
        if (parent != 0) {
            JsonObject p = st.findComment(parent);
            if (p == null) return err(404, "نظر پیدا نشد");
            c = st.addComment(r.user, s(p, "type"), i(p, "title"), i(p, "parent") != 0 ? i(p, "parent") : parent, text, spoil);
        } else {
            if (title(r, 1, "movies".equals(r.p[0]) ? "movie" : "series", "episode") == null) return err(404, "عنوان پیدا نشد");
            c = st.addComment(r.user, r.p[0], r.pi(1), 0, text, spoil);
        }
        Res res = ok(st.comment(c, r.user, r.base), "نظر شما ثبت شد");
        if (viaTitleRoute && parent != 0) {
            JsonObject env = obj("success", true, "message", "پاسخ شما ثبت شد", "data", st.comment(c, r.user, r.base), "code", 1);
            res = new Res(env);
        }
        return res;
    }

    private JsonArray favorites(Req r, String type) {
        int a = r.qi("page", 1), b = r.qi("limit", 10);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.user.getAsJsonObject("favorites").getAsJsonArray(type)) {
            int id = e.getAsInt();
            if ("casts".equals(type)) l.add(0, st.cast(st.casts.get(id), r.base));
            else l.add(0, st.item(st.titles.get(id), r.user, r.base));
        }
        return page(l, Math.min(a, b), Math.max(a, b));
    }

    // ---- the routes of the app's api/ApiService (specific paths before {id}), then media
    private void routes() {
        on("POST", "/v3/auth/register", false, r -> {
            String m = mobile(r);
            if (m == null) return fail("شماره موبایل نامعتبر است");
            if (st.users.containsKey(m) && st.users.get(m).has("password")) return err(409, "این شماره قبلا ثبت شده است");
            st.sendCode("register", m);
            return ok(code(0), "کد تایید ارسال شد");
        });
        Function<Req, Res> register = r -> {
            String m = mobile(r), pw = s(r.body, "password");
            if (m == null) return fail("شماره موبایل نامعتبر است");
            if (!st.checkCode("register", m, s(r.body, "code"), pw != null)) return fail("کد تایید اشتباه است");
            if (pw == null) return ok(code(1), "کد تایید شد");
            st.user(m).addProperty("password", pw);
            return login(r, m, "ثبت‌نام انجام شد");
        };
        on("POST", "/v3/auth/register/code", false, register);
        on("POST", "/v3/auth/register/password", false, register);
        on("POST", "/v3/auth/forget", false, r -> {
            String m = mobile(r);
            if (m == null || !st.users.containsKey(m)) return fail("این شماره ثبت نشده است");
            st.sendCode("forget", m);
            return ok(code(0), "کد بازیابی ارسال شد");
        });
        on("POST", "/v3/auth/forget/code", false, r -> st.checkCode("forget", mobile(r), s(r.body, "code"), false)
                ? ok(code(1), "کد تایید شد") : fail("کد تایید اشتباه است"));
        on("POST", "/v3/auth/forget/password", false, r -> {
            String m = mobile(r), pw = decodePassword(s(r.body, "password"));
            if (pw == null || pw.isEmpty() || !st.checkCode("forget", m, s(r.body, "code"), true)) return fail("کد تایید اشتباه است");
            st.users.get(m).addProperty("password", pw);
            return login(r, m, "رمز عبور تغییر کرد");
        });
        on("POST", "/v3/auth/login", false, r -> {
            String m = mobile(r), pw = decodePassword(s(r.body, "password"));
            JsonObject u = m == null ? null : st.users.get(m);
            if (u == null || pw == null || !pw.equals(s(u, "password"))) return fail("شماره یا رمز عبور اشتباه است");
            return login(r, m, "خوش آمدید");
        });
        on("POST", "/v3/auth/tv/code", true, r -> {
            if (!st.tvCodes.remove(String.valueOf(s(r.body, "code")).trim())) return err(404, "کد تلویزیون نامعتبر است");
            st.addSession(s(r.user, "mobile"), UUID.randomUUID().toString(), 3, obj("device_name", "TV", "sdk", ""), "tv");
            return ok(null, "تلویزیون وارد شد");
        });
        on("POST", "/v3/auth/otp", false, r -> {
            String m = mobile(r);
            if (m == null) return fail("شماره موبایل نامعتبر است");
            st.user(m);
            st.sendCode("otp", m);
            return ok(code(0), "کد تایید ارسال شد");
        });
        on("POST", "/v3/auth/otp/code", false, r -> st.checkCode("otp", mobile(r), s(r.body, "code"), true)
                ? login(r, mobile(r), "خوش آمدید") : fail("کد تایید اشتباه است"));
        on("POST", "/v3/auth/update/token", true, r -> {
            r.session.add("token_fcm", r.body.get("token_fcm"));
            return ok(null, "");
        });

        on("PUT", "/v3/user/password", true, r -> {
            String pw = decodePassword(s(r.body, "new_password"));
            if (pw == null || pw.isEmpty()) return fail("رمز عبور خالی است");
            r.user.addProperty("password", pw);
            return ok(sessions(r), "رمز عبور تغییر کرد");
        });
        on("PUT", "/v3/user", true, r -> {
            for (String k : new String[] {"display_name", "firstname", "lastname", "email", "birth_date", "province", "city"})
                if (r.body.has(k)) r.user.add(k, r.body.get(k));
            if (r.body.has("full_name")) r.user.add("display_name", r.body.get("full_name"));
            if (r.body.has("avatar")) r.user.addProperty("avatar", s(r.body, "avatar"));
            if (!r.body.has("config_subtitle")) return ok(st.userView(r.user, r.base), "اطلاعات ذخیره شد");
            r.user.add("config_subtitle", r.body.get("config_subtitle"));
            return ok(st.seed.get("subtitles"), "تنظیمات زیرنویس ذخیره شد");
        });
        on("GET", "/v3/user", true, r -> ok(st.userView(r.user, r.base)));
        on("GET", "/v3/user/watched", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : r.user.getAsJsonArray("watched")) {
                JsonObject t = st.titles.get(i(e.getAsJsonObject(), "id")), o = st.item(t, r.user, r.base);
                o.addProperty("last_second", i(e.getAsJsonObject(), "last_second"));
                l.add(o);
            }
            return ok(page(l, r.qi("page", 1), r.qi("limit", 10)));
        });
        on("GET", "/v3/user/statistics", true, r -> {
            String me = s(r.user, "mobile");
            int comments = 0, likes = 0, replies = 0, seconds = 0, sum = 0;
            for (JsonObject c : st.comments) {
                if (!me.equals(s(c, "mobile"))) continue;
                comments++;
                likes += c.getAsJsonArray("likes").size();
                if (i(c, "parent") != 0) replies++;
            }
            for (JsonElement e : r.user.getAsJsonArray("watched")) seconds += i(e.getAsJsonObject(), "last_second");
            JsonObject ranks = r.user.getAsJsonObject("ranks");
            for (String k : ranks.keySet()) sum += ranks.get(k).getAsInt();
            return ok(obj("count_rank", ranks.size(), "count_comments", comments, "count_comments_like", likes, "count_comments_replay", replies,
                    "watched_hour", seconds / 3600, "count_movie", r.user.getAsJsonArray("watched").size(), "sum_rank", sum,
                    "avg_rank", ranks.size() == 0 ? 0.0 : sum / (double) ranks.size(), "count_invited_user", 0));
        });
        on("GET", "/v3/user/sessions", true, r -> ok(sessions(r)));
        on("DELETE", "/v3/user/sessions/{}", true, r -> {
            JsonObject gone = null;
            for (JsonObject s : st.sessions.values()) if (i(s, "id") == r.pi(0) && s(s, "mobile").equals(s(r.user, "mobile"))) gone = s;
            if (gone == null) return err(404, "نشست پیدا نشد");
            st.sessions.remove(s(gone, "token"));
            return ok(sessions(r), "نشست حذف شد");
        });
        on("GET", "/v3/user/orderd/pakages", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.orders) {
                if (!"package".equals(s(o, "kind")) || !"paid".equals(s(o, "status")) || !s(o, "mobile").equals(s(r.user, "mobile"))) continue;
                JsonObject p = st.packages.get(i(o, "target"));
                a.add(obj("id", "" + i(o, "id"), "user_id", "" + i(r.user, "id"), "package_id", "" + i(p, "id"), "expire_date", s(o, "expire_date"),
                        "pre_amount", "" + i(o, "pre_amount"), "payment_port", "1", "bank_status", "paid", "created_date", s(o, "created_date"),
                        "title", s(p, "name"), "packageDescription", s(p, "description"), "packageDay", "" + i(p, "day"),
                        "amount", "" + i(o, "amount"), "packagePrice_discount", "" + i(p, "price_discount")));
            }
            return ok(a);
        });
        on("GET", "/v3/user/orderd/items", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.orders) {
                if ("package".equals(s(o, "kind")) || !"paid".equals(s(o, "status")) || !s(o, "mobile").equals(s(r.user, "mobile"))) continue;
                JsonObject t = st.titles.get(i(o, "target"));
                a.add(obj("id", i(t, "id"), "amount", i(o, "amount"), "created_date", s(o, "created_date"), "is_series", !"movie".equals(s(t, "kind")),
                        "payment_port", 1, "poster_path", State.poster(t, r.base), "pre_amount", i(o, "pre_amount"), "title_fa", s(t, "title_fa")));
            }
            return ok(a);
        });

        on("GET", "/v3/utility/avatars", false, r -> ok(lookup(st.seed.getAsJsonArray("avatars"),
                a -> obj("id", s(a, "id"), "name", s(a, "name"), "group_id", s(a, "group_id"), "pic_url", st.avatarUrl(s(a, "id"), r.base)))));
        on("GET", "/v3/utility/languages", false, r -> ok(st.seed.get("languages")));
        on("GET", "/v3/utility/countries", false, r -> ok(lookup(st.seed.getAsJsonArray("countries"), c -> obj("country_code", s(c, "code"),
                "countryCode", s(c, "code"), "country_fa", s(c, "fa"), "countryFa", s(c, "fa")))));
        on("GET", "/v3/utility/roles", false, r -> ok(st.seed.get("roles")));
        on("GET", "/v3/utility/subtitles", false, r -> ok(st.seed.get("subtitles")));
        on("GET", "/v3/utility/genres", false, r -> ok(st.seed.get("genres")));
        on("GET", "/v3/utility/agerange", false, r -> ok(lookup(st.seed.getAsJsonArray("age_ranges"),
                a -> obj("id", i(a, "id"), "name", s(a, "name"), "icon", r.base + "assets/age/" + i(a, "id")))));
        on("GET", "/v3/utility/app/last/1/version/{}", false, r -> {
            if (st.latestVersion <= r.pi(0)) return fail("آخرین نسخه نصب است");
            JsonArray messages = new JsonArray();
            messages.add(obj("message", st.updateChanges, "version", "" + st.latestVersion));
            return ok(obj("_force", false, "messages", messages, "url", r.base + "update/app-" + st.latestVersion + ".apk",
                    "version", "" + st.latestVersion), "نسخه‌ی جدید موجود است");
        });
        on("GET", "/v3/utility/check", false, r -> ok(null, "ok"));

        on("GET", "/v3/movies/categories/{}", false, r -> {
            JsonObject c = st.categories.get(r.pi(0));
            if (c == null) return err(404, "دسته پیدا نشد");
            JsonArray items = page(st.categoryItems(c, r.q("item_sort"), r.q("sort_type"), r.user, r.base), r.qi("page", 1), r.qi("limit", 10));
            JsonArray a = new JsonArray();
            if (items.size() > 0) a.add(obj("type", "category", "data", obj("category", st.category(c, r.base), "items", items)));
            return ok(a);
        });
        on("GET", "/v3/movies/similars/{}", false, r -> {
            JsonObject t = title(r, 0, "movie", "episode");
            if (t == null) return err(404, "عنوان پیدا نشد");
            List<JsonObject> l = st.titles.values().stream()
                    .filter(x -> "movie".equals(s(x, "kind")) && x != t && overlaps(x.get("genres"), ints(t.getAsJsonArray("genres"))))
                    .sorted((a, b) -> Double.compare(b.get("imdb_rank").getAsDouble(), a.get("imdb_rank").getAsDouble()))
                    .map(x -> st.item(x, r.user, r.base)).collect(Collectors.toList());
            return ok(page(l, r.qi("page", 1), r.qi("limit", 6)));
        });
        on("GET", "/v3/movies/search", false, r -> search(r, "movie"));
        on("GET", "/v3/movies/{}", false, r -> {
            JsonObject t = title(r, 0, "movie", "episode");
            return t == null ? err(404, "فیلم پیدا نشد") : ok(st.detail(t, r.user, r.base));
        });
        on("GET", "/v3/series/search", false, r -> search(r, "series"));
        on("GET", "/v3/series/{}", false, r -> {
            JsonObject t = title(r, 0, "series");
            return t == null ? err(404, "سریال پیدا نشد") : ok(st.seriesDetail(t, r.user, r.base));
        });
        on("GET", "/v3/casts/search", false, r -> {
            String text = r.q("text") == null ? "" : r.q("text").toLowerCase();
            List<JsonObject> l = st.casts.values().stream().filter(c -> (s(c, "fullname_fa") + " " + s(c, "fullname_en")).toLowerCase().contains(text))
                    .map(c -> {
                        JsonObject o = st.cast(c, r.base);
                        o.remove("cast_id");
                        return o;
                    }).collect(Collectors.toList());
            return ok(page(l, r.qi("page", 1), r.qi("limit", 10)));
        });
        on("GET", "/v3/casts/{}", false, r -> {
            JsonObject c = st.casts.get(r.pi(0));
            return c == null ? err(404, "هنرمند پیدا نشد") : ok(st.castDetail(c, r.user, r.base));
        });
        on("GET", "/v3/pages/{}", false, r -> {
            JsonObject p = st.pages.get(r.pi(0));
            return p == null ? err(404, "صفحه پیدا نشد") : ok(st.page(p, r.user, r.base));
        });
        on("PUT", "/v3/{}/rank/{}/{}", true, r -> {
            if (title(r, 1, "movies".equals(r.p[0]) ? "movie" : "series", "episode") == null) return err(404, "عنوان پیدا نشد");
            r.user.getAsJsonObject("ranks").addProperty(r.p[1], r.pi(2));
            return ok(null, "امتیاز ثبت شد");
        });

        on("POST", "/v3/comments/{}/replay/{}", true, r -> comment(r, r.pi(1), false));
        on("POST", "/v3/comments/{}/like/{}", true, r -> {
            JsonObject c = st.findComment(r.pi(1));
            if (c == null) return err(404, "نظر پیدا نشد");
            JsonPrimitive me = new JsonPrimitive(s(r.user, "mobile"));
            JsonArray likes = c.getAsJsonArray("likes");
            likes.remove(me);
            boolean like = "true".equals(s(r.body, "score"));
            if (like) likes.add(me);
            return ok(null, like ? "پسندیدید" : "پسند برداشته شد");
        });
        on("POST", "/v3/comments/{}/{}", true, r -> comment(r, st.findComment(r.pi(1)) != null ? r.pi(1) : 0, true));
        on("GET", "/v3/comments/{}/replay/{}", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.replies(r.pi(1))) a.add(st.comment(c, r.user, r.base));
            return ok(a);
        });
        on("GET", "/v3/comments/{}/{}", false, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.comments)
                if (r.p[0].equals(s(c, "type")) && i(c, "title") == r.pi(1) && i(c, "parent") == 0) l.add(0, st.comment(c, r.user, r.base));
            return ok(page(l, r.qi("page", 1), r.qi("limit", 10)));
        });
        on("DELETE", "/v3/comments/{}/{}", true, r -> {
            JsonObject c = st.findComment(r.pi(1));
            if (c == null) return err(404, "نظر پیدا نشد");
            if (!s(c, "mobile").equals(s(r.user, "mobile"))) return fail("فقط نظرهای خودتان را می‌توانید حذف کنید");
            st.comments.removeIf(x -> x == c || i(x, "parent") == i(c, "id"));
            return ok(null, "نظر حذف شد");
        });

        on("POST", "/v3/users/favorites/{}/{}", true, r -> {
            JsonArray fav = r.user.getAsJsonObject("favorites").getAsJsonArray(r.p[0]);
            boolean known = "casts".equals(r.p[0]) ? st.casts.containsKey(r.pi(1)) : st.titles.containsKey(r.pi(1));
            if (fav == null || !known) return err(404, "پیدا نشد");
            if (!State.has(fav, r.pi(1))) fav.add(r.pi(1));
            return ok(null, "به نشان‌شده‌ها اضافه شد");
        });
        on("DELETE", "/v3/users/favorites/{}/{}", true, r -> {
            JsonArray fav = r.user.getAsJsonObject("favorites").getAsJsonArray(r.p[0]);
            if (fav == null) return err(404, "پیدا نشد");
            fav.remove(new JsonPrimitive(r.pi(1)));
            return ok(null, "از نشان‌شده‌ها حذف شد");
        });
        on("GET", "/v3/users/favorites/{}", true, r -> r.user.getAsJsonObject("favorites").has(r.p[0])
                ? ok(favorites(r, r.p[0])) : err(404, "نوع نامعتبر است"));

        on("GET", "/v3/notifications", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            int n = 0;
            for (JsonElement e : st.seed.getAsJsonArray("notifications")) {
                JsonObject x = e.getAsJsonObject();
                l.add(obj("part", s(x, "part"), "title", s(x, "title"), "body", s(x, "body"), "image", r.base + "assets/notifications/" + (++n),
                        "url", r.base + s(x, "url"), "is_read", 0, "created_date", s(x, "date")));
            }
            l.sort((a, b) -> s(b, "created_date").compareTo(s(a, "created_date")));
            return ok(page(l, r.qi("page", 1), r.qi("limit", 10)));
        });

        on("POST", "/v3/watch/{}", true, r -> watch(r, false));
        on("PUT", "/v3/watch/update/{}", true, r -> watch(r, true));

        on("POST", "/v3/buy/order/items/{}", true, r -> order(r, "item"));
        on("POST", "/v3/buy/order/cinema/{}", true, r -> order(r, "cinema"));
        on("POST", "/v3/buy/order/packages/{}", true, r -> {
            JsonObject p = st.packages.get(r.pi(0)), d = st.discount(s(r.body, "discount_code"));
            if (p == null) return err(404, "بسته پیدا نشد");
            String code = s(r.body, "discount_code");
            if (code != null && !code.trim().isEmpty() && d == null) return fail("کد تخفیف نامعتبر است");
            JsonObject v = st.packageView(p, i(d, "percent"), r.base);
            JsonObject o = st.newOrder(r.user, "package", i(p, "id"), i(p, "price"), i(v, "final_price"), 0, d == null ? null : s(d, "code"));
            v.addProperty("url", r.base + "pay/" + i(o, "id"));
            return ok(v, "سفارش ثبت شد");
        });
        on("GET", "/v3/buy/packages/discount/{}/code/{}", false, r -> {
            JsonObject p = st.packages.get(r.pi(0)), d = st.discount(r.p[1]);
            if (p == null) return err(404, "بسته پیدا نشد");
            return d == null ? fail("کد تخفیف نامعتبر است") : ok(st.packageView(p, i(d, "percent"), r.base), "کد تخفیف اعمال شد");
        });
        on("GET", "/v3/buy/packages/{}", false, r -> {
            JsonObject p = st.packages.get(r.pi(0));
            return p == null ? err(404, "بسته پیدا نشد") : ok(st.packageView(p, 0, r.base));
        });
        on("GET", "/v3/buy/packages", false, r -> ok(page(st.packages.values().stream().map(p -> st.packageView(p, 0, r.base))
                .collect(Collectors.toList()), 1, st.packages.size())));

        // ---- media and pages the API hands out
        on("GET", "/assets/.*", false, r -> new Res("image/png", png(r.ex.getRequestURI().getPath(), r.q("size"))));
        on("GET", "/hls/(\\d+)/([\\w.]+)", false, r -> {
            JsonObject t = title(r, 0, "movie", "episode");
            if (t == null) return err(404, "not found");
            String f = r.p[1];
            if (f.endsWith(".ts")) return new Res("video/mp2t", ts(f.startsWith("audio")));
            if (f.equals("master.m3u8")) return new Res("application/vnd.apple.mpegurl", ("#EXTM3U\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"fa\",NAME=\"فارسی\",AUTOSELECT=YES,DEFAULT=YES,URI=\"audio_fa.m3u8\"\n"
                    + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401f,mp4a.40.2\",AUDIO=\"audio\"\n360.m3u8\n"
                    + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\",AUDIO=\"audio\"\n720.m3u8\n").getBytes(StandardCharsets.UTF_8));
            if (!f.matches("(360|720|audio_fa)\\.m3u8")) return err(404, "not found");
            String name = f.replace(".m3u8", "");
            int part = Math.max(1, i(t, "movie_length") * 20); // three segments as long as the title (movie_length in minutes)
            StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + part + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int n = 0; n < 3; n++) b.append("#EXTINF:" + part + ".0,\n").append(name).append('_').append(n).append(".ts\n");
            return new Res("application/vnd.apple.mpegurl", b.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/subs/(\\d+)/(\\d+)\\.vtt", false, r -> {
            JsonObject t = title(r, 0, "movie", "episode");
            return t == null || !State.has(t.get("subtitles"), r.pi(1)) ? err(404, "not found") : new Res("text/vtt; charset=utf-8",
                    ("WEBVTT\n\n00:00:01.000 --> 00:00:05.000\n" + s(t, "title_fa") + "\n\n00:00:06.000 --> 00:00:10.000\n" + s(t, "title_en") + "\n")
                            .getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/update/app-(\\d+)\\.apk", false, r -> {
            byte[] apk = new byte[4096];
            byte[] head = ("PK\u0003\u0004 stand-in update package, version " + r.p[0]).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
            return new Res("application/vnd.android.package-archive", apk);
        });
        on("GET", "/pay/(\\d+)", false, r -> {
            JsonObject o = null;
            for (JsonObject x : st.orders) if (i(x, "id") == r.pi(0)) o = x;
            if (o == null) return err(404, "سفارش پیدا نشد");
            String html = "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>پرداخت</title></head><body>"
                    + "<h1>سفارش " + i(o, "id") + "</h1><p>مبلغ: " + i(o, "amount") + " تومان</p><p>وضعیت: "
                    + ("paid".equals(s(o, "status")) ? "پرداخت شده (paid)" : "پرداخت نشده (unpaid)")
                    + "</p><p>This stand-in gateway takes no payment; the order stays pending.</p></body></html>";
            return new Res("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private final Map<String, byte[]> images = new HashMap<>();

    /** A solid-colour placeholder PNG, colour picked from the path, size from "WxH" (default 100x100). */
    private byte[] png(String path, String size) {
        int w = 100, h = 100;
        if (size != null && size.matches("\\d+x\\d+")) {
            w = Math.max(1, Math.min(1024, Integer.parseInt(size.split("x")[0])));
            h = Math.max(1, Math.min(1024, Integer.parseInt(size.split("x")[1])));
        }
        int[] palette = {0x455A64, 0x5D4037, 0x1565C0, 0x2E7D32, 0x6A1B9A, 0xAD1457, 0xE65100, 0x00838F};
        int colour = palette[Math.floorMod(path.hashCode(), palette.length)];
        return images.computeIfAbsent(w + "x" + h + "#" + colour, k -> {
            BufferedImage img = new BufferedImage(Integer.parseInt(k.split("[x#]")[0]), Integer.parseInt(k.split("[x#]")[1]), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(colour));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /**
     * A minimal MPEG-TS segment: PAT, PMT and one PES with no picture or sound in it, only what lets a player tell its
     * stream apart (H.264 SPS and PPS, 1280x720; or AAC-LC in ADTS frames), so HLS tracks can be prepared.
     */
    private static byte[] ts(boolean audio) {
        int pid = audio ? 0x101 : 0x100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tsPacket(out, 0, psi(0x00, new int[] {0x00, 0x01, 0xF0, 0x00}), true);
        tsPacket(out, 0x1000, psi(0x02, new int[] {0xE0 | pid >> 8, pid & 0xFF, 0xF0, 0x00,
                audio ? 0x0F : 0x1B, 0xE0 | pid >> 8, pid & 0xFF, 0xF0, 0x00}), true);
        int[] es = audio
                ? new int[] {0xFF, 0xF1, 0x50, 0x80, 0x01, 0x7F, 0xFC, 0x21, 0x10, 0x04, 0x60,
                        0xFF, 0xF1, 0x50, 0x80, 0x01, 0x7F, 0xFC, 0x21, 0x10, 0x04, 0x60}
                : new int[] {0, 0, 0, 1, 0x09, 0xF0, 0, 0, 0, 1, 0x67, 0x42, 0xC0, 0x1E, 0xDA, 0x01, 0x40, 0x16, 0xE4,
                        0, 0, 0, 1, 0x68, 0xCE, 0x3C, 0x80, 0, 0, 0, 1, 0x65, 0x88, 0x84, 0x21, 0xA0};
        int[] pes = new int[14 + es.length];
        int[] head = {0, 0, 1, audio ? 0xC0 : 0xE0, (8 + es.length) >> 8, (8 + es.length) & 0xFF, 0x80, 0x80, 5, 0x21, 0, 1, 0, 1};
        System.arraycopy(head, 0, pes, 0, head.length);
        System.arraycopy(es, 0, pes, head.length, es.length);
        tsPacket(out, pid, pes, false);
        return out.toByteArray();
    }

    /** A PSI section (table id, id 1, version 0) with its CRC-32/MPEG-2, after a zero pointer field. */
    private static int[] psi(int table, int[] body) {
        int len = 5 + body.length + 4;
        int[] s = new int[9 + body.length + 4];
        int[] head = {0, table, 0xB0 | len >> 8, len & 0xFF, 0, 1, 0xC1, 0, 0};
        System.arraycopy(head, 0, s, 0, head.length);
        System.arraycopy(body, 0, s, head.length, body.length);
        int crc = 0xFFFFFFFF;
        for (int n = 1; n < s.length - 4; n++) {
            crc ^= s[n] << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int b = 0; b < 4; b++) s[s.length - 4 + b] = crc >>> 24 - 8 * b & 0xFF;
        return s;
    }

    /** One 188-byte packet starting a unit; a PES is padded in front by an adaptation field, a section behind by 0xFF. */
    private static void tsPacket(ByteArrayOutputStream out, int pid, int[] payload, boolean section) {
        int pad = 184 - payload.length;
        out.write(0x47);
        out.write(0x40 | pid >> 8);
        out.write(pid & 0xFF);
        out.write(section ? 0x10 : 0x30);
        if (!section) {
            out.write(pad - 1);
            if (pad > 1) out.write(0);
            for (int n = 2; n < pad; n++) out.write(0xFF);
        }
        for (int b : payload) out.write(b);
        if (section) for (int n = 0; n < pad; n++) out.write(0xFF);
    }
}
