// Stand-in for the app's REST server, written from the app's own calls (api/ApiService): state loaded from seed.json, JSON views and the access rule.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class State {
    static final long DAY = 86_400_000L;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> titles = new LinkedHashMap<>();
    final Map<Integer, JsonObject> casts, categories, pages, packages;
    final List<JsonObject> comments = new ArrayList<>(), orders = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>(), outbox = new HashMap<>();
    final Set<String> tvCodes = new HashSet<>();
    int latestVersion;
    String updateChanges = "";
    private int sessionSeq = 1, commentSeq = 100000, orderSeq = 7001;
    private final Random random = new Random();

    State(Path seedFile) {
        seed = load(seedFile);
        casts = byId("casts");
        categories = byId("categories");
        pages = byId("pages");
        packages = byId("packages");
        JsonObject defaults = seed.getAsJsonObject("title_defaults");
        for (JsonElement e : seed.getAsJsonArray("movies")) put(merge(defaults, e.getAsJsonObject()), "movie");
        for (JsonElement e : seed.getAsJsonArray("series")) {
            JsonObject s = put(merge(defaults, e.getAsJsonObject()), "series"), base = s.deepCopy();
            base.remove("seasons");
            int order = 0;
            for (JsonElement season : s.getAsJsonArray("seasons")) {
                order++;
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject t = put(merge(base, ep.getAsJsonObject()), "episode");
                    t.addProperty("series_id", i(s, "id"));
                    t.addProperty("season_id", i(season.getAsJsonObject(), "id"));
                    t.addProperty("season_order", order);
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = user(s(e.getAsJsonObject(), "mobile"));
            e.getAsJsonObject().entrySet().forEach(en -> u.add(en.getKey(), en.getValue().deepCopy()));
            if (u.has("sessions")) for (JsonElement x : u.getAsJsonArray("sessions")) {
                JsonObject sx = x.getAsJsonObject();
                addSession(s(u, "mobile"), s(sx, "token"), i(sx, "platform"), sx.getAsJsonObject("extra"), s(sx, "user_ip")).add("created_date", sx.get("created_date"));
            }
            u.remove("sessions");
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!c.has("likes")) c.add("likes", new JsonArray());
            comments.add(c);
            commentSeq = Math.max(commentSeq, i(c, "id") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("tv_codes")) tvCodes.add(e.getAsString());
        latestVersion = i(seed, "app_version");
    }

    private static JsonObject load(Path p) {
        try {
            return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Map<Integer, JsonObject> byId(String key) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(key)) m.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        return m;
    }

    private JsonObject put(JsonObject t, String kind) {
        t.addProperty("kind", kind);
        titles.put(i(t, "id"), t);
        return t;
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        b.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        return o;
    }

    // ---- small JSON helpers
    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean has(JsonElement arr, int v) {
        if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) if (e.getAsInt() == v) return true;
        return false;
    }

    /** obj("k", v, ...): null values are left out, JsonElements kept, others become primitives. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            if (v instanceof JsonElement) o.add((String) kv[n], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[n], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[n], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[n], v.toString());
        }
        return o;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k)) to.add(k, from.get(k).deepCopy());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    // ---- users, sessions, codes
    JsonObject user(String mobile) {
        return users.computeIfAbsent(mobile, m -> obj("id", users.size() + 1, "mobile", m, "config_subtitle", obj("size", "1", "style", "0"),
                "favorites", obj("movies", new JsonArray(), "series", new JsonArray(), "casts", new JsonArray()),
                "watched", new JsonArray(), "ranks", new JsonObject(), "sub_expire", 0));
    }

    JsonObject addSession(String mobile, String token, int platform, JsonObject extra, String ip) {
        JsonObject s = obj("id", sessionSeq++, "token", token, "mobile", mobile, "platform", platform,
                "extra", extra == null ? new JsonObject() : extra, "user_ip", ip, "created_date", now());
        sessions.put(token, s);
        return s;
    }

    String sendCode(String purpose, String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(purpose + ":" + mobile, code);
        outbox.put(mobile, code);
        return code;
    }

    boolean checkCode(String purpose, String mobile, String code, boolean consume) {
        boolean ok = code != null && code.trim().equals(codes.get(purpose + ":" + mobile));
        if (ok && consume) codes.remove(purpose + ":" + mobile);
        return ok;
    }

    // ---- access rule (the has_access that POST v3/watch/{id} answers): subscription for package_type 1, or a paid order for the title
    boolean subActive(JsonObject u) {
        return u.get("sub_expire").getAsLong() > System.currentTimeMillis();
    }

    boolean hasAccess(JsonObject u, JsonObject t) {
        if (u == null || t.get("is_coming_soon").getAsBoolean()) return false;
        if (i(t, "package_type") == 1 && subActive(u)) return true;
        int id = i(t, "id"), series = t.has("series_id") ? i(t, "series_id") : -1;
        long now = System.currentTimeMillis();
        for (JsonObject o : orders) {
            if (!"paid".equals(s(o, "status")) || !s(o, "mobile").equals(s(u, "mobile")) || "package".equals(s(o, "kind"))) continue;
            if (i(o, "target") != id && i(o, "target") != series) continue;
            if ("item".equals(s(o, "kind")) || now < o.get("paid_at").getAsLong() + i(o, "hours") * 3_600_000L) return true;
        }
        return false;
    }

    JsonObject newOrder(JsonObject u, String kind, int target, int preAmount, int amount, int hours, String code) {
        JsonObject o = obj("id", orderSeq++, "mobile", s(u, "mobile"), "kind", kind, "target", target, "pre_amount", preAmount,
                "amount", amount, "hours", hours, "discount_code", code, "status", "pending", "created_date", now());
        orders.add(o);
        return o;
    }

    boolean markPaid(JsonObject o) {
        if (o == null || !"pending".equals(s(o, "status"))) return false;
        long now = System.currentTimeMillis();
        o.addProperty("status", "paid");
        o.addProperty("paid_at", now);
        if ("package".equals(s(o, "kind"))) {
            JsonObject u = users.get(s(o, "mobile"));
            long from = Math.max(now, u.get("sub_expire").getAsLong());
            u.addProperty("sub_expire", from + i(packages.get(i(o, "target")), "day") * DAY);
            o.addProperty("expire_date", date(from + i(packages.get(i(o, "target")), "day") * DAY));
        }
        return true;
    }

    JsonObject discount(String code) {
        if (code != null) for (JsonElement e : seed.getAsJsonArray("discounts"))
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    // ---- views
    static String mapDigits(int id) {
        StringBuilder b = new StringBuilder();
        for (char c : new StringBuilder(String.valueOf(id)).reverse().toString().toCharArray()) b.append("3501984627".charAt(c - '0'));
        return b.toString();
    }

    static String poster(JsonObject t, String base) {
        return base + "assets/" + ("series".equals(s(t, "kind")) ? "series/" : "movies/") + mapDigits(i(t, "id"));
    }

    String avatarUrl(String avatar, String base) {
        if (avatar == null) avatar = "1";
        for (JsonElement e : seed.getAsJsonArray("avatars")) if (avatar.equals(s(e.getAsJsonObject(), "id"))) return base + "assets/avatars/" + avatar;
        return avatar;
    }

    int lastSecond(JsonObject u, int id) {
        if (u != null) for (JsonElement e : u.getAsJsonArray("watched")) if (i(e.getAsJsonObject(), "id") == id) return i(e.getAsJsonObject(), "last_second");
        return 0;
    }

    boolean favorite(JsonObject u, String type, int id) {
        return u != null && has(u.getAsJsonObject("favorites").get(type), id);
    }

    /** S8 MediaItem. */
    JsonObject item(JsonObject t, JsonObject u, String base) {
        boolean series = "series".equals(s(t, "kind"));
        JsonObject o = obj("id", i(t, "id"), "is_series", series, "url", base + (series ? "series/" : "movies/") + i(t, "id"),
                "poster_path", poster(t, base), "has_access", hasAccess(u, t));
        copy(t, o, "title_fa", "title_en", "imdb_rank", "epizod_rank", "age_range", "country", "genres", "description", "publish_date",
                "movie_length", "is_coming_soon", "default_voice", "voices", "subtitles", "company", "visit_count");
        return o;
    }

    /** S13 MovieDetail (movies and episodes). */
    JsonObject detail(JsonObject t, JsonObject u, String base) {
        int id = i(t, "id");
        JsonObject o = obj("id", id, "is_series", false, "poster_path", poster(t, base), "has_access", hasAccess(u, t),
                "casts", castList(t.getAsJsonArray("casts"), base), "screenshots", new JsonArray(), "blog_link", "", "trailer_path", base + "hls/" + id + "/720.m3u8",
                "user_favorite", favorite(u, "movies", id), "user_rank", u == null ? 0 : i(u.getAsJsonObject("ranks"), String.valueOf(id)),
                "user_watched_last_second", lastSecond(u, id));
        copy(t, o, "title_fa", "title_en", "description", "tags", "imdb_code", "imdb_rank", "epizod_rank", "publish_date", "company", "country",
                "default_origin", "quality", "age_range", "genres", "package_type", "price", "price_discount", "cinema_expire_hour", "can_download",
                "is_coming_soon", "movie_length", "default_voice", "voices", "subtitles", "visit_count", "season_id", "season_order");
        return o;
    }

    /** S14 SeriesDetail with S13 episodes (+ duration in minutes). */
    JsonObject seriesDetail(JsonObject t, JsonObject u, String base) {
        int id = i(t, "id");
        JsonObject o = obj("id", id, "country_code", s(t, "country"), "poster_path", poster(t, base), "blog_link", "",
                "casts", castList(t.getAsJsonArray("casts"), base), "favorite", favorite(u, "series", id),
                "user_rank", u == null ? 0 : i(u.getAsJsonObject("ranks"), String.valueOf(id)), "seasons", new JsonArray());
        copy(t, o, "title_fa", "title_en", "description", "tags", "imdb_code", "imdb_rank", "epizod_rank", "publish_date", "company",
                "default_origin", "visit_count", "age_range", "country", "genres", "package_type");
        for (JsonElement se : t.getAsJsonArray("seasons")) {
            JsonArray eps = new JsonArray();
            for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject e = detail(titles.get(i(ep.getAsJsonObject(), "id")), u, base);
                e.addProperty("duration", i(e, "movie_length"));
                eps.add(e);
            }
            o.getAsJsonArray("seasons").add(obj("id", i(se.getAsJsonObject(), "id"), "title", s(se.getAsJsonObject(), "title"), "episodes", eps));
        }
        return o;
    }

    /** S15 / S17 cast reference. */
    JsonObject cast(JsonObject c, String base) {
        JsonObject o = obj("cast_id", i(c, "id"), "profile_picture", base + "assets/casts/" + mapDigits(i(c, "id")));
        copy(c, o, "id", "fullname_en", "fullname_fa", "is_iranian", "role");
        return o;
    }

    JsonArray castList(JsonArray ids, String base) {
        JsonArray a = new JsonArray();
        if (ids != null) for (JsonElement e : ids) if (casts.containsKey(e.getAsInt())) a.add(cast(casts.get(e.getAsInt()), base));
        return a;
    }

    /** S16 CastDetail. */
    JsonObject castDetail(JsonObject c, JsonObject u, String base) {
        JsonObject o = cast(c, base);
        o.remove("role");
        o.remove("cast_id");
        copy(c, o, "brief", "brief_en", "birth_date");
        o.addProperty("tags", "");
        o.addProperty("visit_count", 10);
        o.addProperty("favorite", favorite(u, "casts", i(c, "id")));
        JsonArray movies = new JsonArray(), series = new JsonArray();
        for (JsonObject t : titles.values()) {
            boolean isSeries = "series".equals(s(t, "kind"));
            if ("episode".equals(s(t, "kind")) || !has(t.get("casts"), i(c, "id"))) continue;
            JsonObject r = obj("id", i(t, "id"), "poster_path", poster(t, base), "is_series", isSeries ? 1 : 0);
            copy(t, r, "title_fa", "title_en", "imdb_rank", "epizod_rank", "visit_count");
            (isSeries ? series : movies).add(r);
        }
        o.add("movies", movies);
        o.add("series", series);
        return o;
    }

    JsonObject category(JsonObject c, String base) {
        JsonObject o = obj("icon", base + "assets/icons/" + i(c, "id"));
        copy(c, o, "id", "name_fa", "name_en", "item_sort", "sort_type", "style");
        return o;
    }

    /** Items of a category sorted by sortKey/sortType. */
    List<JsonObject> categoryItems(JsonObject c, String sortKey, String sortType, JsonObject u, String base) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("items")) if (titles.containsKey(e.getAsInt())) l.add(item(titles.get(e.getAsInt()), u, base));
        String key = sortKey == null || sortKey.isEmpty() ? s(c, "item_sort") : sortKey;
        int dir = "ASC".equalsIgnoreCase(sortType == null || sortType.isEmpty() ? s(c, "sort_type") : sortType) ? 1 : -1;
        l.sort((a, b) -> dir * compare(a.get(key), b.get(key)));
        return l;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        JsonPrimitive x = a.getAsJsonPrimitive(), y = b.getAsJsonPrimitive();
        return x.isNumber() && y.isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareTo(y.getAsString());
    }

    /** S11 Page. */
    JsonObject page(JsonObject p, JsonObject u, String base) {
        JsonArray rows = new JsonArray();
        for (JsonElement re : p.getAsJsonArray("rows")) {
            JsonObject row = re.getAsJsonObject(), c = categories.get(i(row, "category"));
            boolean banner = "banner".equals(s(row, "type"));
            JsonArray items = new JsonArray();
            if (row.has("tiles")) {
                for (JsonElement te : row.getAsJsonArray("tiles")) {
                    JsonObject t = te.getAsJsonObject().deepCopy();
                    t.addProperty("is_series", false);
                    t.addProperty("url", base + s(t, "url"));
                    t.addProperty("poster_path", base + "assets/banners/" + mapDigits(i(t, "id")));
                    items.add(t);
                }
            } else if (row.has("items")) {
                for (JsonElement e : row.getAsJsonArray("items")) items.add(item(titles.get(e.getAsInt()), u, base));
            } else {
                categoryItems(c, null, null, u, base).stream().limit(10).forEach(items::add);
            }
            JsonObject data = obj("category", c == null ? null : category(c, base), "items", items, "style", obj("type", banner ? "full" : "row"));
            rows.add(obj("type", s(row, "type"), "data", data));
        }
        JsonObject info = obj("description", "", "tags", "");
        copy(p.getAsJsonObject("info"), info, "title_fa", "title_en", "description", "tags");
        return obj("data", rows, "info", info);
    }

    /** S2 AuthUser. */
    JsonObject userView(JsonObject u, String base) {
        long left = u.get("sub_expire").getAsLong() - System.currentTimeMillis();
        JsonObject o = obj("avatar", avatarUrl(s(u, "avatar"), base), "expiration_days", left > 0 ? (int) Math.ceil(left / (double) DAY) : 0,
                "invitation_url", base + "invite/" + i(u, "id"));
        copy(u, o, "birth_date", "city", "email", "firstname", "lastname", "province", "config_subtitle", "display_name", "mobile");
        return o;
    }

    /** S18 Comment, with replies for top-level comments. */
    JsonObject comment(JsonObject c, JsonObject u, String base) {
        JsonObject author = users.get(s(c, "mobile"));
        List<JsonObject> replies = replies(i(c, "id"));
        boolean movie = "movies".equals(s(c, "type"));
        JsonObject o = obj("id", i(c, "id"), "comment", s(c, "comment"), "avatar", avatarUrl(s(author, "avatar"), base),
                "created_date", s(c, "date"), "display_name", author.has("display_name") ? s(author, "display_name") : "کاربر",
                "has_replay", replies.isEmpty() ? 0 : 1, "is_owner", u != null && s(u, "mobile").equals(s(c, "mobile")),
                "is_spoil", i(c, "spoil"), movie ? "movie_id" : "series_id", i(c, "title"), "parent_id", i(c, "parent"),
                "score", c.getAsJsonArray("likes").size(), "total_replies", replies.size(),
                "your_score", u != null && c.getAsJsonArray("likes").contains(new JsonPrimitive(s(u, "mobile"))) ? 1 : 0);
        if (i(c, "parent") == 0) {
            JsonArray a = new JsonArray();
            for (JsonObject r : replies) a.add(comment(r, u, base));
            o.add("replies", a);
        }
        return o;
    }

    List<JsonObject> replies(int parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (i(c, "parent") == parent) l.add(c);
        return l;
    }

    JsonObject findComment(int id) {
        for (JsonObject c : comments) if (i(c, "id") == id) return c;
        return null;
    }

    JsonObject addComment(JsonObject u, String type, int title, int parent, String text, boolean spoil) {
        JsonObject c = obj("id", commentSeq++, "mobile", s(u, "mobile"), "type", type, "title", title, "parent", parent,
                "comment", text, "spoil", spoil ? 1 : 0, "likes", new JsonArray(), "date", now());
        comments.add(c);
        return c;
    }

    /** S21 Package; percent is the discount code's percentage (0 = none). */
    JsonObject packageView(JsonObject p, int percent, String base) {
        int price = i(p, "price"), after = i(p, "price_discount") > 0 ? i(p, "price_discount") : price, discount = after * percent / 100;
        JsonObject o = obj("icon", base + "assets/icons/package-" + i(p, "id"), "vat", 0, "discount", discount,
                "final_price", after - discount, "min_price_with_discount", after - discount);
        copy(p, o, "id", "name", "description", "price", "price_discount", "day", "color_one", "color_two");
        return o;
    }

    /** S20 WatchData; the stream fields only with access. */
    JsonObject watch(JsonObject t, JsonObject u, boolean access, String base) {
        int id = i(t, "id");
        JsonObject o = obj("movie_id", id, "has_access", access, "interval_second", 30, "poster_path", poster(t, base));
        copy(t, o, "title_fa", "title_en", "movie_length", "default_voice", "package_type", "price", "price_discount", "age_range", "country",
                "genres", "imdb_rank", "epizod_rank", "publish_date", "company", "imdb_code", "default_origin", "season_id", "series_id", "season_order");
        if (!access) return o;
        String hls = base + "hls/" + id + "/";
        JsonArray subs = new JsonArray(), qualities = new JsonArray(), voices = new JsonArray();
        for (JsonElement l : t.getAsJsonArray("subtitles")) subs.add(obj("subtitle_path", base + "subs/" + id + "/" + l.getAsInt() + ".vtt", "language", l.getAsInt()));
        qualities.add(obj("BANDWIDTH", "800000", "RESOLUTION", "640x360", "URI", hls + "360.m3u8", "quality", "360"));
        qualities.add(obj("BANDWIDTH", "2500000", "RESOLUTION", "1280x720", "URI", hls + "720.m3u8", "quality", "720"));
        voices.add(obj("LANGUAGE", "fa", "NAME", "فارسی", "AUTOSELECT", "YES", "DEFAULT", "YES", "URI", hls + "audio_fa.m3u8", "URI_REAL", hls + "audio_fa.m3u8"));
        o.addProperty("m3u8_path", hls + "master.m3u8");
        o.add("config_subtitles", u.get("config_subtitle").deepCopy());
        o.add("subtitles", subs);
        o.add("qualities", qualities);
        o.add("voices", voices);
        return o;
    }
}
