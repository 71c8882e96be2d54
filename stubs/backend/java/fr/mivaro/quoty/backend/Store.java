// Stand-in for the Quoty app's real backend server: a replacement written from the app's calls
// (QuotyClient and its request and model classes), not from the real server.
package fr.mivaro.quoty.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The server's state and rules. Seeded content (countries, translations, offers, catalogues,
 * cards, products) comes from quoty-backend-seed.json; users, lists, cards, favourites,
 * participations and uploaded media live in memory while the server runs. Every public-facing
 * method takes the request body and returns the reply's data, or throws {@link ApiError} with
 * an error code that the seed translates. Callers hold the instance's lock.
 *
 * <p>Stored URLs start with {@link #BASE}; the HTTP layer replaces it with the server's own
 * address when it writes a reply.
 */
final class Store {

    static final String BASE = "{{base}}";
    static final String TOKEN_INVALID = "Authentication.token.invalid";

    /** An application error: HTTP 200 with success false and this code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiError(String code) {
            super(code, null, false, false);
        }
    }

    /** Uploaded bytes served under /storage/media/. */
    record Media(int id, int ownerId, String name, String label, byte[] bytes) {
        String url() {
            return BASE + "storage/media/" + name;
        }
    }

    static final class User {
        final int id;
        final JsonObject p = new JsonObject();
        final Map<String, Integer> agreements = new LinkedHashMap<>();
        final Set<Integer> favArticles = new LinkedHashSet<>();
        final Set<Integer> favCashbacks = new LinkedHashSet<>();
        final Set<Integer> favCatalogs = new LinkedHashSet<>();
        String salt;
        String pwHash;

        User(int id) {
            this.id = id;
        }

        String email() {
            return str(p, "email");
        }
    }

    static final class ShopList {
        int id;
        int ownerId;
        int instanceId;
        int order;
        String name;
        boolean deleted;
        final List<JsonObject> collabs = new ArrayList<>();
        final List<JsonObject> items = new ArrayList<>();
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssxxx");
    private static final ZoneId ZONE = ZoneId.of("Europe/Paris");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String[] STATUS = {null, "pending", "processing", "refunded", null, null, "rejected", "ko", "invalid"};
    private static final Set<String> NO_RECEIPT = Set.of("sample", "game", "barcode");
    private static final Set<String> NO_EANS = Set.of("simple_without_eans", "club", "sample", "game", "barcode");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> sequences = new HashMap<>();
    final Jwt jwt;
    final JsonObject seed;
    private final JsonObject settings;
    private final Map<String, String> translations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cashbacks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> catalogs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Integer, String> units = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, ShopList> lists = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cards = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> participations = new LinkedHashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, Integer> activationHashes = new HashMap<>();
    private final Map<String, Integer> resetHashes = new HashMap<>();
    private final JsonArray outbox = new JsonArray();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/quoty-backend-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("quoty-backend-seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        settings = seed.getAsJsonObject("settings");
        jwt = new Jwt(str(settings, "jwt_secret"));
        seed.getAsJsonObject("translations").entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
        for (JsonObject cb : expand("cashbacks")) {
            if (bool(cb, "discover")) {
                cb.getAsJsonArray("cashback_media").add(obj("name", "discover", "path", BASE + "storage/media/cashback-" + num(cb, "id") + "-discover.png", "default", false, "order", 0, "clickable", true));
            }
            cashbacks.put(num(cb, "id"), cb);
        }
        for (JsonObject c : expand("catalogs")) {
            int id = num(c, "id");
            JsonArray pages = new JsonArray();
            for (int n = 1; n <= num(c, "page_count"); n++) {
                pages.add(obj("id", id * 100 + n, "media_id", id * 100 + n, "media", obj("url", BASE + "storage/media/catalog-" + id + "-page-" + n + ".png")));
            }
            c.add("pages", pages);
            catalogs.put(id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("shopping_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("category_media", BASE + "storage/media/category-" + num(c, "id") + ".png");
            for (JsonElement a : c.remove("articles").getAsJsonArray()) {
                JsonObject article = a.getAsJsonObject();
                article.addProperty("category_id", num(c, "id"));
                article.addProperty("media", BASE + "storage/media/article-" + num(article, "id") + ".png");
                articles.put(num(article, "id"), article);
            }
            categories.put(num(c, "id"), c);
        }
        seed.getAsJsonArray("measure_units").forEach(e -> units.put(num(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name")));
        loadDemoState();
    }

    /** Each seed entry merged over its defaults, with "{id}" in its texts replaced by its id. */
    private List<JsonObject> expand(String name) {
        JsonObject defaults = seed.getAsJsonObject("defaults").getAsJsonObject(name);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject item = defaults.deepCopy();
            e.getAsJsonObject().entrySet().forEach(en -> item.add(en.getKey(), en.getValue()));
            out.add(JsonParser.parseString(item.toString().replace("{id}", item.get("id").getAsString())).getAsJsonObject());
        }
        return out;
    }

    private void loadDemoState() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(str(s, "email"), num(s, "instance_id"));
            for (String key : s.keySet()) {
                if (!key.equals("password") && !key.equals("activation_hash")) {
                    u.p.add(key, s.get(key));
                }
            }
            setPassword(u, str(s, "password"));
            agreementsOf(u.p.remove("agreements"), u);
            if (s.has("activation_hash")) {
                activationHashes.put(str(s, "activation_hash"), u.id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("user_cards")) {
            JsonObject s = e.getAsJsonObject();
            addCard(userByEmail(str(s, "owner")), s);
        }
        for (JsonElement e : seed.getAsJsonArray("shopping_lists")) {
            JsonObject s = e.getAsJsonObject();
            User owner = userByEmail(str(s, "owner"));
            ShopList l = newList(owner, str(s, "name"));
            l.deleted = bool(s, "deleted");
            for (int articleId : ints(s, "article_ids")) {
                addArticleItem(l, articles.get(articleId));
            }
            for (String email : strings(s, "shared_with")) {
                l.collabs.add(obj("id", next("collab"), "email", email, "invitation_status", "accepted"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("participations")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            int id = next("participation");
            s.addProperty("id", id);
            s.addProperty("participation_id", String.format("QY-%06d", id));
            s.addProperty("user_id", userByEmail(s.remove("user").getAsString()).id);
            if (!s.has("status_time")) {
                s.add("status_time", s.get("created_time"));
            }
            participations.put(id, s);
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String text(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v.trim();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty()) ? null : e.getAsInt();
    }

    static int num(JsonObject o, String key) {
        Integer v = integer(o, key);
        return v == null ? 0 : v;
    }

    static Double dbl(JsonObject o, String key) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsDouble();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static Boolean bool(JsonObject o, String key, Boolean def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        String v = e.getAsString();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static boolean bool(JsonObject o, String key) {
        return bool(o, key, false);
    }

    /** An array of numbers (or a single number) as a list; empty when absent. */
    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsInt()));
        } else if (e != null && !e.isJsonNull()) {
            out.add(e.getAsInt());
        }
        return out;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j : gson.toJsonTree(v);
    }

    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], tree(kv[k + 1]));
        }
        return o;
    }

    /** The next id of a kind; ids other than users' start above 1000, clear of the seeded ones. */
    private int next(String kind) {
        return sequences.merge(kind, 1, Integer::sum) + (kind.equals("user") ? 0 : 1000);
    }

    static String now() {
        return OffsetDateTime.now(ZONE).format(STAMP);
    }

    private static long epoch(String stamp) {
        return OffsetDateTime.parse(stamp, STAMP).toEpochSecond();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower case without accents, for searches: "Pâtes" matches "pates". */
    static String fold(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    String translation(String key) {
        return translations.getOrDefault(key, key);
    }

    // ------------------------------------------------------------------ instances, tokens

    /** The country an instance id names; 0 or negative (not chosen yet) means the first one. */
    private JsonObject country(int id) {
        JsonArray all = seed.getAsJsonArray("countries");
        for (JsonElement e : all) {
            if (id <= 0 || num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("instance.unknown");
    }

    private int instance(JsonObject req, String key) {
        return num(country(req.has(key) ? num(req, key) : 0), "id");
    }

    private int instance(JsonObject req) {
        return instance(req, "instance_id");
    }

    private static boolean inInstance(JsonObject item, int instance) {
        return !item.has("instance_id") || num(item, "instance_id") == instance;
    }

    private List<JsonObject> seeded(String name, int instance) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> {
            if (inInstance(e.getAsJsonObject(), instance)) {
                out.add(e.getAsJsonObject());
            }
        });
        return out;
    }

    /** The user a request's token names, or null for a missing or bad token. */
    private User optUser(JsonObject req) {
        Integer id = jwt.verify(str(req, "token"));
        return id == null ? null : users.get(id);
    }

    private User auth(JsonObject req) {
        User u = optUser(req);
        if (u == null) {
            throw new ApiError(TOKEN_INVALID);
        }
        return u;
    }

    private JsonObject token(User u) {
        return obj("token", jwt.sign(u.id));
    }

    // ------------------------------------------------------------------ start-up data

    Object countries(int start) {
        JsonArray out = new JsonArray();
        JsonArray all = seed.getAsJsonArray("countries");
        for (int k = Math.max(start, 1) - 1; k < all.size(); k++) {
            JsonObject c = all.get(k).getAsJsonObject();
            out.add(obj("id", c.get("id"), "name", c.get("name"), "code", c.get("code")));
        }
        return out;
    }

    Object initProject(JsonObject req) {
        String code = text(req, "country");
        JsonObject country = country(0);
        if (!code.isEmpty()) {
            country = null;
            for (JsonElement e : seed.getAsJsonArray("countries")) {
                if (code.equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) {
                    country = e.getAsJsonObject();
                }
            }
            if (country == null) {
                throw new ApiError("instance.unknown");
            }
        }
        String last = str(settings, "translation_last_date");
        String since = text(req, "translation_last_date");
        JsonArray list = new JsonArray();
        if (since.isEmpty() || since.compareTo(last) < 0) {
            translations.forEach((k, v) -> list.add(obj("key", k, "value", v, "type", "text")));
        }
        JsonObject out = obj("translation_last_date", last, "translations", list,
                "agreements", seed.getAsJsonArray("agreements"));
        for (String key : List.of("currency", "currency_symbol", "date_format", "sponsorship", "nav_menu_template", "language")) {
            out.add(key, country.has(key) ? country.get(key) : settings.get(key));
        }
        return out;
    }

    Object homeSlider(JsonObject req) {
        return homeItems("home_slider", instance(req));
    }

    Object homeItems(JsonObject req) {
        return homeItems("home_items", instance(req));
    }

    private List<JsonObject> homeItems(String name, int instance) {
        List<JsonObject> out = seeded(name, instance);
        out.sort(Comparator.comparingInt(o -> num(o, "homepage_position")));
        return out;
    }

    Object search(JsonObject req) {
        int inst = instance(req);
        String q = fold(text(req, "search_text"));
        JsonArray offers = new JsonArray();
        for (JsonObject cb : cashbacks.values()) {
            if (inInstance(cb, inst) && fold(str(cb, "title") + " " + str(cb, "short_description")).contains(q)) {
                offers.add(obj("id", cb.get("id"), "name", cb.get("title"), "type", "cashback", "homepage_position", 0, "image", listingImage(cb)));
            }
        }
        JsonArray leaflets = new JsonArray();
        for (JsonObject c : catalogs.values()) {
            String retailer = str(named("catalog_retailers", num(c, "retailer_id")), "name");
            if (inInstance(c, inst) && fold(str(c, "name") + " " + retailer).contains(q)) {
                leaflets.add(obj("id", c.get("id"), "name", c.get("name"), "type", "catalog", "homepage_position", 0, "image", BASE + "storage/media/catalog-" + num(c, "id") + "-cover.png"));
            }
        }
        // Links: the custom entries of Home's slider and items.
        JsonArray links = new JsonArray();
        Set<String> urls = new LinkedHashSet<>();
        for (String name : List.of("home_slider", "home_items")) {
            for (JsonObject item : seeded(name, inst)) {
                if (str(item, "type").equals("custom") && fold(str(item, "name")).contains(q) && urls.add(str(item, "url"))) {
                    links.add(item);
                }
            }
        }
        return List.of(obj("label", "Cashback", "items", offers), obj("label", "Catalogues", "items", leaflets),
                obj("label", "Liens", "items", links));
    }

    Object faq(JsonObject req) {
        return obj("faq_url", BASE + "faq");
    }

    // ------------------------------------------------------------------ accounts

    private User newUser(String email, int instance) {
        User u = new User(next("user"));
        String code;
        do {
            code = randomHex(3).toUpperCase();
        } while (userByInviteCode(code) != null);
        JsonObject p = u.p;
        p.addProperty("id", u.id);
        p.addProperty("email", email);
        p.addProperty("active", false);
        p.addProperty("blocked", false);
        p.addProperty("suspicious", false);
        p.addProperty("gender", "");
        p.addProperty("invite_code", code);
        p.addProperty("registration_date", now());
        p.addProperty("instance_id", instance);
        p.addProperty("country", str(country(instance), "code"));
        p.addProperty("method", "");
        p.addProperty("iban", "");
        p.addProperty("bic", "");
        p.addProperty("paypal_email", "");
        users.put(u.id, u);
        return u;
    }

    private User userByEmail(String email) {
        return email == null ? null : users.values().stream().filter(u -> email.equalsIgnoreCase(u.email())).findFirst().orElse(null);
    }

    private User userByInviteCode(String code) {
        return users.values().stream().filter(u -> code.equalsIgnoreCase(str(u.p, "invite_code"))).findFirst().orElse(null);
    }

    private void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.pwHash = password == null ? null : sha256(u.salt + password);
    }

    private static void checkPasswords(String password, String confirmation) {
        if (password == null || password.length() < 6) {
            throw new ApiError("account.password.too_short");
        }
        if (!password.equals(confirmation)) {
            throw new ApiError("account.password.mismatch");
        }
    }

    private String inviterOf(JsonObject req) {
        String code = text(req, "invite_code");
        if (!code.isEmpty() && userByInviteCode(code) == null) {
            throw new ApiError("account.register.bad_invite_code");
        }
        return code.isEmpty() ? null : str(userByInviteCode(code).p, "invite_code");
    }

    private void agreementsOf(JsonElement list, User u) {
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                u.agreements.put(str(e.getAsJsonObject(), "name"), num(e.getAsJsonObject(), "value") > 0 ? 1 : 0);
            }
        }
    }

    private void mail(String type, String to, Object... extra) {
        JsonObject m = obj(extra);
        m.addProperty("type", type);
        m.addProperty("to", to);
        m.addProperty("time", now());
        outbox.add(m);
        System.out.println("[quoty-backend] mail " + m);
    }

    private void sendActivation(User u) {
        activationHashes.values().removeIf(id -> id == u.id);
        String hash = randomHex(16);
        activationHashes.put(hash, u.id);
        mail("activation", u.email(), "hash", hash, "link", BASE + "activate?token=" + hash);
    }

    Object login(JsonObject req) {
        User u = userByEmail(text(req, "email"));
        if (u == null) {
            throw new ApiError("account.login.unknown_email");
        }
        if (u.pwHash == null) {
            throw new ApiError("account.login.social_only");
        }
        if (!sha256(u.salt + str(req, "password")).equals(u.pwHash)) {
            throw new ApiError("account.login.wrong_password");
        }
        return token(u);
    }

    Object register(JsonObject req) {
        String email = text(req, "email");
        int inst = instance(req);
        if (!isEmail(email)) {
            throw new ApiError("account.register.bad_email");
        }
        checkPasswords(str(req, "password"), str(req, "password_confirmation"));
        if (!bool(req, "check_terms_and_conditions")) {
            throw new ApiError("account.register.terms_required");
        }
        if (userByEmail(email) != null) {
            throw new ApiError("account.register.email_taken");
        }
        String inviter = inviterOf(req);
        User u = newUser(email, inst);
        u.p.addProperty("invited_by", inviter);
        setPassword(u, str(req, "password"));
        agreementsOf(req.get("agreements"), u);
        sendActivation(u);
        return token(u);
    }

    /** {provider, id, name, email} of the social identity a token or code stands for. */
    private String[] identity(JsonObject req) {
        String provider = text(req, "provider_name").toLowerCase();
        if (!provider.equals("facebook") && !provider.equals("google")) {
            throw new ApiError("account.social.unknown_provider");
        }
        String credential = text(req, req.has("access_token") ? "access_token" : "code")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        if (credential.isEmpty()) {
            throw new ApiError("account.social.missing_credential");
        }
        for (JsonElement e : seed.getAsJsonArray("social_identities")) {
            JsonObject s = e.getAsJsonObject();
            if (provider.equals(str(s, "provider")) && credential.equals(str(s, "credential"))) {
                return new String[]{provider, str(s, "id"), str(s, "name"), str(s, "email")};
            }
        }
        String id = new BigInteger(sha256(provider + credential).substring(0, 12), 16).toString();
        String name = (provider.equals("facebook") ? "Utilisateur Facebook " : "Utilisateur Google ") + id.substring(id.length() - 4);
        return new String[]{provider, id, name, null};
    }

    private User userBySocial(String[] identity) {
        return users.values().stream().filter(u -> identity[1].equals(str(u.p, identity[0] + "_id"))).findFirst().orElse(null);
    }

    private static void link(User u, String[] identity) {
        u.p.addProperty(identity[0] + "_id", identity[1]);
        u.p.addProperty(identity[0] + "_first_name_last_name", identity[2]);
    }

    Object socialLogin(JsonObject req) {
        User u = userBySocial(identity(req));
        if (u == null) {
            throw new ApiError("account.social.not_registered");
        }
        return token(u);
    }

    Object socialRegister(JsonObject req) {
        String[] identity = identity(req);
        int inst = instance(req);
        if (userBySocial(identity) != null) {
            throw new ApiError("account.social.already_registered");
        }
        if (identity[3] != null && userByEmail(identity[3]) != null) {
            throw new ApiError("account.register.email_taken");
        }
        String inviter = inviterOf(req);
        User u = newUser(identity[3], inst);
        u.p.addProperty("invited_by", inviter);
        u.p.addProperty("active", true);
        String[] names = identity[2].split(" ", 2);
        u.p.addProperty("first_name", names[0]);
        u.p.addProperty("last_name", names.length > 1 ? names[1] : "");
        link(u, identity);
        return token(u);
    }

    Object socialLink(JsonObject req) {
        User u = auth(req);
        String[] identity = identity(req);
        User other = userBySocial(identity);
        if (other != null && other != u) {
            throw new ApiError("account.social.already_linked");
        }
        link(u, identity);
        return token(u);
    }

    Object socialUnlink(JsonObject req) {
        User u = auth(req);
        String provider = text(req, "provider_name").toLowerCase();
        if (!provider.equals("facebook") && !provider.equals("google")) {
            throw new ApiError("account.social.unknown_provider");
        }
        if (str(u.p, provider + "_id") == null) {
            throw new ApiError("account.social.not_linked");
        }
        String other = provider.equals("facebook") ? "google" : "facebook";
        if (u.pwHash == null && str(u.p, other + "_id") == null) {
            throw new ApiError("account.social.last_login_method");
        }
        u.p.remove(provider + "_id");
        u.p.remove(provider + "_first_name_last_name");
        return obj();
    }

    Object profile(JsonObject req) {
        User u = auth(req);
        JsonObject out = u.p.deepCopy();
        JsonArray agreements = new JsonArray();
        boolean unanswered = false;
        for (JsonElement e : seed.getAsJsonArray("agreements")) {
            String name = str(e.getAsJsonObject(), "name");
            unanswered |= !u.agreements.containsKey(name);
            agreements.add(obj("name", name, "value", u.agreements.getOrDefault(name, 0), "description", e.getAsJsonObject().get("description")));
        }
        out.add("agreements", agreements);
        out.addProperty("show_modal", unanswered);
        out.addProperty("has_password", u.pwHash != null);
        out.addProperty("cashback_total_savings", (float) savings(p -> num(p, "user_id") == u.id));
        out.addProperty("amount", users.values().stream().filter(x -> str(u.p, "invite_code").equals(str(x.p, "invited_by"))).count());
        return out;
    }

    Object updateProfile(JsonObject req) {
        User u = auth(req);
        JsonObject changes = new JsonObject();
        for (String key : List.of("first_name", "last_name", "address1", "address2", "postal_code", "phone", "locality", "county_id", "picture_url")) {
            if (str(req, key) != null) {
                changes.addProperty(key, str(req, key).trim());
            }
        }
        String gender = str(req, "gender");
        if (gender != null && !gender.isEmpty() && !gender.equals("M") && !gender.equals("F")) {
            throw new ApiError("account.profile.bad_gender");
        }
        if (gender != null) {
            changes.addProperty("gender", gender);
        }
        String birth = text(req, "birth_date");
        if (!birth.isEmpty()) {
            try {
                LocalDate date = LocalDate.parse(birth);
                if (date.isAfter(LocalDate.now())) {
                    throw new ApiError("account.profile.bad_birth_date");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new ApiError("account.profile.bad_birth_date");
            }
            changes.addProperty("birth_date", birth);
        }
        String email = text(req, "email");
        if (!email.isEmpty() && !email.equalsIgnoreCase(u.email())) {
            if (!isEmail(email)) {
                throw new ApiError("account.register.bad_email");
            }
            if (userByEmail(email) != null) {
                throw new ApiError("account.register.email_taken");
            }
            changes.addProperty("email", email);
        }
        String method = str(req, "method");
        if (method != null) {
            switch (method) {
                case "bank" -> {
                    String iban = (str(req, "iban") != null ? str(req, "iban") : text(u.p, "iban")).replace(" ", "").toUpperCase();
                    String bic = (str(req, "bic") != null ? str(req, "bic") : text(u.p, "bic")).replace(" ", "").toUpperCase();
                    if (!validIban(iban)) {
                        throw new ApiError("account.cashback_methods.bad_iban");
                    }
                    if (!bic.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
                        throw new ApiError("account.cashback_methods.bad_bic");
                    }
                    changes.addProperty("iban", iban);
                    changes.addProperty("bic", bic);
                }
                case "paypal" -> {
                    String paypal = str(req, "paypal_email") != null ? text(req, "paypal_email") : text(u.p, "paypal_email");
                    if (!isEmail(paypal)) {
                        throw new ApiError("account.cashback_methods.bad_paypal_email");
                    }
                    changes.addProperty("paypal_email", paypal);
                }
                case "" -> { }
                default -> throw new ApiError("account.cashback_methods.unknown_method");
            }
            changes.addProperty("method", method);
        }
        String password = str(req, "password");
        if (password != null && !password.isEmpty()) {
            if (u.pwHash != null && !sha256(u.salt + str(req, "old_password")).equals(u.pwHash)) {
                throw new ApiError("account.profile.wrong_old_password");
            }
            checkPasswords(password, str(req, "password_confirmation"));
            setPassword(u, password);
        }
        changes.entrySet().forEach(e -> u.p.add(e.getKey(), e.getValue()));
        agreementsOf(req.get("agreements"), u);
        return obj();
    }

    private static boolean validIban(String iban) {
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) {
            return false;
        }
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : moved.toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    Object updateAgreements(JsonObject req) {
        agreementsOf(req.get("agreements"), auth(req));
        return obj();
    }

    Object activate(JsonObject req) {
        Integer id = activationHashes.remove(text(req, "hash"));
        if (id == null || !users.containsKey(id)) {
            throw new ApiError("account.activate.bad_hash");
        }
        users.get(id).p.addProperty("active", true);
        return obj();
    }

    Object resendActivation(JsonObject req) {
        User u = auth(req);
        if (bool(u.p, "active")) {
            throw new ApiError("account.activate.already_active");
        }
        sendActivation(u);
        return obj();
    }

    Object forgotPassword(JsonObject req) {
        User u = userByEmail(text(req, "email"));
        if (u == null) {
            throw new ApiError("account.login.unknown_email");
        }
        resetHashes.values().removeIf(id -> id == u.id);
        String hash = randomHex(16);
        resetHashes.put(hash, u.id);
        mail("password_reset", u.email(), "hash", hash);
        return obj();
    }

    Object resetPassword(JsonObject req) {
        String hash = text(req, "hash");
        User u = users.get(resetHashes.getOrDefault(hash, -1));
        if (u == null) {
            throw new ApiError("account.reset.bad_hash");
        }
        checkPasswords(str(req, "new_password"), str(req, "confirm_new_password"));
        resetHashes.remove(hash);
        setPassword(u, str(req, "new_password"));
        return obj();
    }

    Object deleteAccount(JsonObject req) {
        User u = auth(req);
        users.remove(u.id);
        lists.values().removeIf(l -> l.ownerId == u.id);
        lists.values().forEach(l -> l.collabs.removeIf(c -> text(c, "email").equalsIgnoreCase(u.email())));
        cards.values().removeIf(c -> num(c, "user_id") == u.id);
        participations.values().removeIf(p -> num(p, "user_id") == u.id);
        media.values().removeIf(m -> m.ownerId() == u.id);
        activationHashes.values().removeIf(id -> id == u.id);
        resetHashes.values().removeIf(id -> id == u.id);
        return obj();
    }

    Object invite(JsonObject req) {
        User u = auth(req);
        String email = text(req, "email");
        if (!isEmail(email)) {
            throw new ApiError("account.invite.bad_email");
        }
        if (userByEmail(email) != null) {
            throw new ApiError("account.invite.already_registered");
        }
        mail("invitation", email, "from", u.email(), "invite_code", str(u.p, "invite_code"));
        return obj();
    }

    Object refundMethod(JsonObject req) {
        User u = auth(req);
        return obj("method", u.p.get("method"), "iban", u.p.get("iban"), "bic", u.p.get("bic"), "paypal_email", u.p.get("paypal_email"));
    }

    // ------------------------------------------------------------------ loyalty cards

    Object defaultCards(JsonObject req) {
        int inst = instance(req);
        List<JsonObject> out = new ArrayList<>();
        expand("loyalty_cards").forEach(c -> {
            if (inInstance(c, inst) && bool(c, "active")) {
                out.add(c);
            }
        });
        return out;
    }

    Object userCards(JsonObject req) {
        User u = auth(req);
        return cards.values().stream().filter(c -> num(c, "user_id") == u.id).toList();
    }

    private static void checkBarcode(String barcode) {
        if (barcode.isEmpty()) {
            throw new ApiError("loyalty_cards.empty.code");
        }
        if (barcode.matches("[0-9]{13}|[0-9]{8}")) {
            int sum = 0;
            for (int k = 0; k < barcode.length() - 1; k++) {
                int weight = (barcode.length() - 1 - k) % 2 == 1 ? 3 : 1;
                sum += (barcode.charAt(k) - '0') * weight;
            }
            if ((10 - sum % 10) % 10 != barcode.charAt(barcode.length() - 1) - '0') {
                throw new ApiError("loyalty_cards.invalid_barcode");
            }
        }
    }

    Object addCard(JsonObject req) {
        return addCard(auth(req), req);
    }

    private JsonObject addCard(User u, JsonObject req) {
        String barcode = text(req, "barcode");
        checkBarcode(barcode);
        int templateId = num(req, "loyalty_card_id");
        JsonObject template = null;
        if (templateId != 0) {
            for (JsonObject c : expand("loyalty_cards")) {
                template = num(c, "id") == templateId ? c : template;
            }
            if (template == null) {
                throw new ApiError("loyalty_cards.unknown_card");
            }
        }
        String name = text(req, "card_name");
        if (name.isEmpty()) {
            name = template != null ? str(template, "card_name") : translation("loyalty_cards.customcard.name");
        }
        String url = template != null ? str(template.getAsJsonObject("media"), "url") : translation("loyalty_cards.customcard.image");
        int mediaId = template != null ? num(template, "media_id") : 0;
        if (!text(req, "media_url").isEmpty()) {
            Media m = upload(u, text(req, "media_url"), "card", "Carte");
            url = m.url();
            mediaId = m.id();
        }
        String type = str(req, "barcode_type") != null ? str(req, "barcode_type") : template != null ? str(template, "barcode_type") : null;
        JsonObject card = obj("id", next("card"), "loyalty_card_id", templateId, "user_id", u.id, "card_name", name,
                "barcode", barcode, "barcode_type", type, "media_id", mediaId, "media", obj("url", url));
        cards.put(num(card, "id"), card);
        return card;
    }

    private JsonObject ownCard(JsonObject req) {
        User u = auth(req);
        JsonObject card = cards.get(num(req, "user_card_id"));
        if (card == null || num(card, "user_id") != u.id) {
            throw new ApiError("loyalty_cards.card_not_found");
        }
        return card;
    }

    Object updateCard(JsonObject req) {
        JsonObject card = ownCard(req);
        if (str(req, "barcode") != null) {
            checkBarcode(text(req, "barcode"));
            card.addProperty("barcode", text(req, "barcode"));
        }
        if (!text(req, "card_name").isEmpty()) {
            card.addProperty("card_name", text(req, "card_name"));
        }
        return card;
    }

    Object deleteCard(JsonObject req) {
        cards.remove(num(ownCard(req), "id"));
        return obj();
    }

    // ------------------------------------------------------------------ catalogues

    private JsonObject named(String seedList, int id) {
        for (JsonElement e : seed.getAsJsonArray(seedList)) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return obj("id", id, "name", e.getAsJsonObject().get("name"));
            }
        }
        return null;
    }

    private JsonObject catalogView(JsonObject c, User u) {
        int id = num(c, "id");
        JsonObject out = c.deepCopy();
        out.add("retailer", tree(named("catalog_retailers", num(c, "retailer_id"))));
        out.add("category", tree(named("catalog_categories", num(c, "category_id"))));
        out.addProperty("cover_id", id * 100);
        out.add("cover", obj("url", BASE + "storage/media/catalog-" + id + "-cover.png"));
        out.addProperty("media_id", id * 100);
        out.add("media", obj("url", BASE + "storage/media/catalog-" + id + "-cover.png"));
        out.addProperty("is_favorite", u != null && u.favCatalogs.contains(id));
        return out;
    }

    Object catalogList(JsonObject req) {
        int inst = instance(req);
        User u = optUser(req);
        boolean favourites = bool(req, "filter_favorite");
        if (favourites && u == null) {
            throw new ApiError(TOKEN_INVALID);
        }
        Integer category = integer(req, "category_id");
        Integer retailer = integer(req, "retailer_id");
        String search = fold(text(req, "search"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogs.values()) {
            if (inInstance(c, inst) && bool(c, "active")
                    && (category == null || num(c, "category_id") == category)
                    && (retailer == null || num(c, "retailer_id") == retailer)
                    && (!bool(req, "filter_recommended") || bool(c, "recommended"))
                    && (!favourites || u.favCatalogs.contains(num(c, "id")))
                    && fold(str(c, "name")).contains(search)) {
                out.add(catalogView(c, u));
            }
        }
        Double lat = dbl(req, "latitude");
        Double lng = dbl(req, "longitude");
        if ("near_me".equals(str(req, "order")) && lat != null && lng != null) {
            out.sort(Comparator.comparingDouble(c -> distance(lat, lng, dbl(c, "latitude"), dbl(c, "longitude"))));
        }
        return out;
    }

    Object catalog(JsonObject req) {
        JsonObject c = catalogs.get(num(req, "catalog_id"));
        if (c == null) {
            throw new ApiError("catalog.not_found");
        }
        return catalogView(c, optUser(req));
    }

    Object catalogCategories(JsonObject req) {
        return seeded("catalog_categories", instance(req));
    }

    Object catalogRetailers(JsonObject req) {
        return seeded("catalog_retailers", instance(req));
    }

    Object favouriteCatalogs(JsonObject req, boolean add) {
        User u = auth(req);
        List<Integer> ids = ints(req, "catalog_ids");
        if (ids.isEmpty() || !catalogs.keySet().containsAll(ids)) {
            throw new ApiError("catalog.not_found");
        }
        if (add) {
            u.favCatalogs.addAll(ids);
        } else {
            u.favCatalogs.removeAll(ids);
        }
        return u.favCatalogs.stream().map(id -> catalogView(catalogs.get(id), u)).toList();
    }

    // ------------------------------------------------------------------ shopping lists

    private ShopList newList(User owner, String name) {
        ShopList l = new ShopList();
        l.id = next("list");
        l.ownerId = owner.id;
        l.instanceId = num(owner.p, "instance_id");
        l.name = name;
        l.order = 1 + lists.values().stream().filter(x -> x.ownerId == owner.id).mapToInt(x -> x.order).max().orElse(0);
        lists.put(l.id, l);
        return l;
    }

    private JsonObject collabOf(ShopList l, User u) {
        return l.collabs.stream().filter(c -> text(c, "email").equalsIgnoreCase(u.email())).findFirst().orElse(null);
    }

    private boolean sees(User u, ShopList l) {
        JsonObject c = collabOf(l, u);
        return l.ownerId == u.id || c != null && !"rejected".equals(str(c, "invitation_status"));
    }

    private boolean edits(User u, ShopList l) {
        JsonObject c = collabOf(l, u);
        return l.ownerId == u.id || c != null && "accepted".equals(str(c, "invitation_status"));
    }

    private ShopList visibleList(User u, int id) {
        ShopList l = lists.get(id);
        if (l == null || !sees(u, l)) {
            throw new ApiError("shopping_list.not_found");
        }
        return l;
    }

    private ShopList ownList(User u, int id) {
        ShopList l = visibleList(u, id);
        if (l.ownerId != u.id) {
            throw new ApiError("shopping_list.not_owner");
        }
        return l;
    }

    private ShopList editableList(User u, int id) {
        ShopList l = visibleList(u, id);
        if (!edits(u, l)) {
            throw new ApiError("shopping_list.not_owner");
        }
        return l;
    }

    private JsonObject person(User u, String email) {
        if (u == null) {
            return obj("id", 0, "first_name", null, "last_name", null, "email", email, "picture_url", null);
        }
        return obj("id", u.id, "first_name", u.p.get("first_name"), "last_name", u.p.get("last_name"), "email", u.email(), "picture_url", u.p.get("picture_url"));
    }

    private JsonObject listView(ShopList l, User viewer) {
        boolean own = l.ownerId == viewer.id;
        JsonArray collabs = new JsonArray();
        for (JsonObject c : l.collabs) {
            User member = userByEmail(str(c, "email"));
            collabs.add(obj("id", c.get("id"), "user_id", member == null ? 0 : member.id, "invitation_status", c.get("invitation_status"),
                    "user_details", person(member, str(c, "email"))));
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : l.items) {
            JsonObject view = item.deepCopy();
            int articleId = num(item, "article_id");
            view.addProperty("is_favorite", articleId > 0 ? viewer.favArticles.contains(articleId) : viewer.favCashbacks.contains(num(item, "cashback_id")));
            items.add(view);
        }
        JsonObject mine = collabOf(l, viewer);
        return obj("id", l.id, "name", l.name, "owner", person(users.get(l.ownerId), null), "user_id", l.ownerId, "order", l.order,
                "deleted", l.deleted, "instance_id", l.instanceId, "can_delete", own, "can_edit", own, "can_share", own,
                "shopping_list_collaborative", collabs, "shopping_list_articles", items,
                "need_confirmation", !own && mine != null && "created".equals(str(mine, "invitation_status")));
    }

    private List<JsonObject> views(Set<ShopList> ls, User u) {
        return ls.stream().map(l -> listView(l, u)).toList();
    }

    Object lists(JsonObject req) {
        User u = auth(req);
        Boolean deleted = bool(req, "deleted", null);
        List<Integer> ids = ints(req, "shopping_list_ids");
        Set<ShopList> out = new LinkedHashSet<>();
        lists.values().stream().sorted(Comparator.comparingInt((ShopList l) -> l.order).thenComparingInt(l -> l.id)).forEach(l -> {
            if (sees(u, l) && (deleted == null || l.deleted == deleted) && (ids.isEmpty() || ids.contains(l.id))) {
                out.add(l);
            }
        });
        return views(out, u);
    }

    Object addList(JsonObject req) {
        User u = auth(req);
        if (text(req, "name").isEmpty()) {
            throw new ApiError("shopping_list.name_required");
        }
        return listView(newList(u, text(req, "name")), u);
    }

    Object updateList(JsonObject req) {
        User u = auth(req);
        ShopList l = ownList(u, num(req, "shopping_list_id"));
        if (str(req, "name") != null && text(req, "name").isEmpty()) {
            throw new ApiError("shopping_list.name_required");
        }
        if (str(req, "name") != null) {
            l.name = text(req, "name");
        }
        l.deleted = bool(req, "deleted", l.deleted);
        return listView(l, u);
    }

    Object deleteList(JsonObject req) {
        User u = auth(req);
        ShopList l = ownList(u, num(req, "shopping_list_id"));
        if (!l.deleted) {
            throw new ApiError("shopping_list.not_in_trash");
        }
        lists.remove(l.id);
        return obj();
    }

    Object share(JsonObject req) {
        User u = auth(req);
        ShopList l = ownList(u, num(req, "shopping_list_id"));
        String email = text(req, "email");
        if (!isEmail(email)) {
            throw new ApiError("shopping_list.share.bad_email");
        }
        if (email.equalsIgnoreCase(u.email())) {
            throw new ApiError("shopping_list.share.self");
        }
        JsonObject existing = l.collabs.stream().filter(c -> text(c, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
        if (existing != null && !"rejected".equals(str(existing, "invitation_status"))) {
            throw new ApiError("shopping_list.share.already_shared");
        }
        if (existing != null) {
            existing.addProperty("invitation_status", "created");
        } else {
            l.collabs.add(obj("id", next("collab"), "email", email, "invitation_status", "created"));
        }
        mail("list_share", email, "from", u.email(), "shopping_list_id", l.id, "name", l.name);
        return listView(l, u);
    }

    Object unshare(JsonObject req) {
        User u = auth(req);
        List<Integer> ids = ints(req, "shopping_list_collaborative_ids");
        List<Runnable> removals = new ArrayList<>();
        for (int id : ids) {
            ShopList found = null;
            JsonObject collab = null;
            for (ShopList l : lists.values()) {
                for (JsonObject c : l.collabs) {
                    if (num(c, "id") == id) {
                        found = l;
                        collab = c;
                    }
                }
            }
            if (found == null) {
                throw new ApiError("shopping_list.share.not_found");
            }
            if (found.ownerId != u.id && !text(collab, "email").equalsIgnoreCase(u.email())) {
                throw new ApiError("shopping_list.not_owner");
            }
            ShopList l = found;
            JsonObject c = collab;
            removals.add(() -> l.collabs.remove(c));
        }
        if (ids.isEmpty()) {
            throw new ApiError("shopping_list.share.not_found");
        }
        removals.forEach(Runnable::run);
        return obj();
    }

    Object shareStatus(JsonObject req) {
        User u = auth(req);
        String status = text(req, "invitation_status");
        if (!status.equals("accepted") && !status.equals("rejected")) {
            throw new ApiError("shopping_list.share.bad_status");
        }
        List<JsonObject> invitations = new ArrayList<>();
        for (int id : ints(req, "shopping_list_ids")) {
            ShopList l = lists.get(id);
            JsonObject c = l == null ? null : collabOf(l, u);
            if (c == null) {
                throw new ApiError("shopping_list.share.not_found");
            }
            invitations.add(c);
        }
        if (invitations.isEmpty()) {
            throw new ApiError("shopping_list.share.not_found");
        }
        invitations.forEach(c -> c.addProperty("invitation_status", status));
        return obj();
    }

    private JsonObject newItem(ShopList l, String name, String image) {
        return obj("id", next("item"), "shopping_list_id", l.id, "article_id", 0, "article_name", name, "quantity", 1,
                "price", 0.0, "measure_unit_id", 0, "measure_unit_name", null, "completed", false, "note", "",
                "article_media_url", image, "article", obj("id", 0, "name", name, "media", obj("url", image), "measure_unit_name", null));
    }

    private void setCategory(JsonObject item, Integer categoryId) {
        JsonObject c = categoryId == null ? null : categories.get(categoryId);
        item.add("shopping_list_category_id", tree(c == null ? null : c.get("id")));
        item.add("category_name", tree(c == null ? null : c.get("name")));
        item.add("category_media_url", tree(c == null ? null : c.get("category_media")));
    }

    private void addArticleItem(ShopList l, JsonObject article) {
        int id = num(article, "id");
        for (JsonObject item : l.items) {
            if (num(item, "article_id") == id) {
                item.addProperty("quantity", num(item, "quantity") + 1);
                item.addProperty("completed", false);
                return;
            }
        }
        JsonObject item = newItem(l, str(article, "name"), str(article, "media"));
        item.addProperty("article_id", id);
        item.getAsJsonObject("article").addProperty("id", id);
        setCategory(item, integer(article, "category_id"));
        l.items.add(item);
    }

    private JsonObject article(User u, int id) {
        JsonObject a = articles.get(id);
        if (a == null || a.has("owner_id") && (u == null || num(a, "owner_id") != u.id)) {
            throw new ApiError("shopping_list.article.not_found");
        }
        return a;
    }

    private JsonObject cashbackById(int id) {
        JsonObject cb = cashbacks.get(id);
        if (cb == null) {
            throw new ApiError("cashback.not_found");
        }
        return cb;
    }

    Object addItems(JsonObject req) {
        User u = auth(req);
        List<Integer> ids = ints(req, "shopping_list_ids");
        if (ids.isEmpty()) {
            throw new ApiError("shopping_list.not_found");
        }
        Set<ShopList> targets = new LinkedHashSet<>();
        ids.forEach(id -> targets.add(editableList(u, id)));
        List<JsonObject> toAdd = ints(req, "article_ids").stream().map(id -> article(u, id)).toList();
        List<JsonObject> offers = ints(req, "cashback_ids").stream().map(this::cashbackById).toList();
        List<JsonObject> customs = new ArrayList<>();
        JsonElement custom = req.get("custom_articles");
        if (custom != null && custom.isJsonArray()) {
            for (JsonElement e : custom.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "name").isEmpty()) {
                    throw new ApiError("empty_custom_product.name");
                }
                for (ShopList l : targets) {
                    if (l.items.stream().anyMatch(i -> num(i, "article_id") == 0 && !i.has("cashback_id") && text(i, "article_name").equalsIgnoreCase(text(c, "name")))) {
                        throw new ApiError("custom_product.exists");
                    }
                }
                customs.add(c);
            }
        }
        if (toAdd.isEmpty() && offers.isEmpty() && customs.isEmpty()) {
            throw new ApiError("shopping_list.article.not_found");
        }
        for (ShopList l : targets) {
            toAdd.forEach(a -> addArticleItem(l, a));
            for (JsonObject cb : offers) {
                if (l.items.stream().noneMatch(i -> num(i, "cashback_id") == num(cb, "id"))) {
                    JsonObject item = newItem(l, str(cb, "title"), listingImage(cb));
                    item.addProperty("cashback_id", num(cb, "id"));
                    l.items.add(item);
                }
            }
            for (JsonObject c : customs) {
                String image = text(c, "file_base64").isEmpty() ? null : upload(u, text(c, "file_base64"), "product", text(c, "name")).url();
                JsonObject item = newItem(l, text(c, "name"), image);
                setCategory(item, integer(c, "category_id"));
                applyItemFields(item, c);
                l.items.add(item);
            }
        }
        return views(targets, u);
    }

    private void applyItemFields(JsonObject item, JsonObject req) {
        if (integer(req, "quantity") != null) {
            item.addProperty("quantity", Math.max(0, num(req, "quantity")));
        }
        if (dbl(req, "price") != null) {
            item.addProperty("price", Math.max(0, dbl(req, "price")));
        }
        if (str(req, "note") != null) {
            item.addProperty("note", str(req, "note"));
        }
        int unit = num(req, "measure_unit_id");
        if (units.containsKey(unit)) {
            item.addProperty("measure_unit_id", unit);
            item.addProperty("measure_unit_name", units.get(unit));
            item.getAsJsonObject("article").addProperty("measure_unit_name", units.get(unit));
        }
    }

    private Map.Entry<ShopList, JsonObject> findItem(User u, int itemId) {
        for (ShopList l : lists.values()) {
            for (JsonObject item : l.items) {
                if (num(item, "id") == itemId && edits(u, l)) {
                    return Map.entry(l, item);
                }
            }
        }
        throw new ApiError("shopping_list.item.not_found");
    }

    Object updateItem(JsonObject req) {
        User u = auth(req);
        Map.Entry<ShopList, JsonObject> found = findItem(u, num(req, "shopping_list_article_id"));
        JsonObject item = found.getValue();
        if (str(req, "name") != null && text(req, "name").isEmpty()) {
            throw new ApiError("empty_custom_product.name");
        }
        String image = text(req, "file_base64").isEmpty() ? null : upload(u, text(req, "file_base64"), "product", text(item, "article_name")).url();
        if (str(req, "name") != null) {
            item.addProperty("article_name", text(req, "name"));
            item.getAsJsonObject("article").addProperty("name", text(req, "name"));
        }
        applyItemFields(item, req);
        item.addProperty("completed", bool(req, "completed", bool(item, "completed")));
        if (integer(req, "category_id") != null) {
            setCategory(item, integer(req, "category_id"));
        }
        if (bool(req, "delete_picture") || image != null) {
            JsonObject a = articles.get(num(item, "article_id"));
            String url = image != null ? image : a != null ? str(a, "media") : null;
            item.addProperty("article_media_url", url);
            item.getAsJsonObject("article").add("media", obj("url", url));
        }
        return views(Set.of(found.getKey()), u);
    }

    Object deleteItems(JsonObject req) {
        User u = auth(req);
        List<Integer> ids = ints(req, "shopping_list_article_ids");
        if (ids.isEmpty()) {
            throw new ApiError("shopping_list.item.not_found");
        }
        List<Map.Entry<ShopList, JsonObject>> found = ids.stream().map(id -> findItem(u, id)).toList();
        Set<ShopList> touched = new LinkedHashSet<>();
        found.forEach(e -> {
            e.getKey().items.remove(e.getValue());
            touched.add(e.getKey());
        });
        return views(touched, u);
    }

    // ------------------------------------------------------------------ products

    private JsonObject articleView(JsonObject a, User u, ShopList in) {
        int id = num(a, "id");
        JsonObject out = obj("id", id, "name", a.get("name"), "is_favorite", u != null && u.favArticles.contains(id),
                "media", obj("url", a.get("media")), "article_media_url", a.get("media"), "category_id", a.get("category_id"));
        if (in != null) {
            out.addProperty("in_shopping_list", in.items.stream().anyMatch(i -> num(i, "article_id") == id));
        }
        return out;
    }

    private ShopList partOf(JsonObject req, User u) {
        Integer id = integer(req, "return_part_of_shopping_list_id");
        return id == null || u == null ? null : visibleList(u, id);
    }

    Object articles(JsonObject req) {
        User u = optUser(req);
        ShopList in = partOf(req, u);
        String search = fold(text(req, "search_name"));
        List<Integer> categoryIds = ints(req, "category_ids");
        List<Integer> ids = ints(req, "article_ids");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            boolean visible = !a.has("owner_id") || u != null && num(a, "owner_id") == u.id;
            if (visible && fold(str(a, "name")).contains(search)
                    && (categoryIds.isEmpty() || categoryIds.contains(integer(a, "category_id")))
                    && (ids.isEmpty() || ids.contains(num(a, "id")))) {
                out.add(articleView(a, u, in));
            }
        }
        return out;
    }

    Object categories(JsonObject req) {
        return categories.values().stream().map(c -> obj("id", c.get("id"), "name", c.get("name"), "category_media", c.get("category_media"), "articles", new JsonArray())).toList();
    }

    Object categoriesWithArticles(JsonObject req) {
        User u = optUser(req);
        ShopList in = partOf(req, u);
        List<Integer> ids = ints(req, "article_ids");
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        categories.values().forEach(c -> out.put(num(c, "id"), obj("id", c.get("id"), "name", c.get("name"), "category_media", c.get("category_media"), "articles", new JsonArray())));
        for (JsonObject a : articles.values()) {
            boolean visible = !a.has("owner_id") || u != null && num(a, "owner_id") == u.id;
            if (visible && (ids.isEmpty() || ids.contains(num(a, "id")))) {
                int category = num(a, "category_id");
                out.computeIfAbsent(category, k -> obj("id", 0, "name", translation("shopping_list.custom_category.others"),
                        "category_media", translation("shopping_list.custom_category.others.image"), "articles", new JsonArray()))
                        .getAsJsonArray("articles").add(articleView(a, u, in));
            }
        }
        out.values().removeIf(c -> c.getAsJsonArray("articles").isEmpty());
        return out.values();
    }

    Object measureUnits(JsonObject req) {
        List<JsonObject> out = new ArrayList<>();
        units.forEach((id, name) -> out.add(obj("id", id, "name", name)));
        return out;
    }

    Object createArticle(JsonObject req) {
        User u = auth(req);
        String name = text(req, "name");
        if (name.isEmpty()) {
            throw new ApiError("shopping_list.article.name_required");
        }
        for (JsonObject a : articles.values()) {
            if (name.equalsIgnoreCase(str(a, "name")) && (!a.has("owner_id") || num(a, "owner_id") == u.id)) {
                return List.of(articleView(a, u, null));
            }
        }
        JsonObject a = obj("id", next("article"), "name", name, "owner_id", u.id, "category_id", null, "media", null);
        articles.put(num(a, "id"), a);
        return List.of(articleView(a, u, null));
    }

    Object favourites(JsonObject req) {
        User u = auth(req);
        ShopList in = partOf(req, u);
        return u.favArticles.stream().filter(articles::containsKey).map(id -> articleView(articles.get(id), u, in)).toList();
    }

    Object favourite(JsonObject req, boolean add) {
        User u = auth(req);
        List<Integer> articleIds = ints(req, "article_ids");
        List<Integer> cashbackIds = ints(req, "cashback_ids");
        articleIds.forEach(id -> article(u, id));
        cashbackIds.forEach(this::cashbackById);
        if (articleIds.isEmpty() && cashbackIds.isEmpty()) {
            throw new ApiError("shopping_list.article.not_found");
        }
        if (add) {
            u.favArticles.addAll(articleIds);
            u.favCashbacks.addAll(cashbackIds);
        } else {
            u.favArticles.removeAll(articleIds);
            u.favCashbacks.removeAll(cashbackIds);
        }
        return favourites(obj("token", req.get("token")));
    }

    // ------------------------------------------------------------------ cashback

    private static String listingImage(JsonObject cb) {
        for (JsonElement m : cb.getAsJsonArray("cashback_media")) {
            if ("listing".equals(str(m.getAsJsonObject(), "name"))) {
                return str(m.getAsJsonObject(), "path");
            }
        }
        return null;
    }

    private static boolean counts(JsonObject p) {
        return num(p, "status_id") < 6;
    }

    private JsonObject cashbackView(JsonObject cb, User u) {
        int id = num(cb, "id");
        JsonObject out = cb.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        // Between the end date and the grace date receipts are still taken, as participate() does.
        boolean expired = now > epoch(str(cb, cb.has("grace_date") ? "grace_date" : "end_date"));
        boolean grace = !expired && now > epoch(str(cb, "end_date"));
        String today = now().substring(0, 10);
        int limit = num(cb, "limit_participation_user");
        long mine = u == null ? 0 : participations.values().stream().filter(p -> num(p, "cashback_id") == id && num(p, "user_id") == u.id && counts(p)).count();
        int left = limit > 0 ? (int) Math.max(0, limit - mine) : 99;
        int remaining = -1;
        if ("participations".equals(str(cb, "capping_type"))) {
            long used = participations.values().stream().filter(p -> num(p, "cashback_id") == id && counts(p) && str(p, "created_time").startsWith(today)).count();
            remaining = (int) Math.max(0, num(cb, "participations_per_day") - used);
        }
        String reason = expired ? "cashback.participate.expired" : left == 0 ? "cashback.participate.limit_reached"
                : remaining == 0 ? "cashback.participate.sold_out" : now < epoch(str(cb, "start_date")) ? "cashback.participate.not_started" : null;
        out.addProperty("expired", expired ? "expired" : grace ? "grace" : "active");
        out.addProperty("user_can_participate", reason == null);
        out.addProperty("user_can_not_participate_reason", reason);
        out.addProperty("remaining_participations_daily_total", remaining);
        out.addProperty("max_participations_left", left);
        if (cb.has("club_id") && !cb.get("club_id").isJsonNull()) {
            out.add("club_name", tree(str(named("clubs", num(cb, "club_id")), "name")));
        }
        return out;
    }

    private static boolean eligible(JsonObject cb, String ean, Integer crossSellId) {
        if (crossSellId == null && strings(cb, "eans").contains(ean)) {
            return true;
        }
        for (JsonElement group : cb.getAsJsonArray("cross_sell")) {
            JsonObject g = group.getAsJsonObject();
            if ((crossSellId == null || num(g, "id") == crossSellId) && strings(g, "eans").contains(ean)) {
                return true;
            }
        }
        return false;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) {
            return a == null || a.isJsonNull() ? (b == null || b.isJsonNull() ? 0 : 1) : -1;
        }
        try {
            return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
        } catch (NumberFormatException e) {
            return a.getAsString().compareTo(b.getAsString());
        }
    }

    private static double nearestShop(JsonObject cb, double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (JsonElement s : cb.getAsJsonArray("retailers_and_shops")) {
            best = Math.min(best, distance(lat, lng, dbl(s.getAsJsonObject(), "latitude"), dbl(s.getAsJsonObject(), "longitude")));
        }
        return best;
    }

    Object cashbackList(JsonObject req) {
        int inst = instance(req);
        User u = optUser(req);
        Integer id = integer(req, "cashback_id");
        Integer category = integer(req, "category_id");
        Integer club = integer(req, "club_id");
        String ean = text(req, "ean");
        boolean featured = bool(req, "featured_position");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cb : cashbacks.values()) {
            if (inInstance(cb, inst) && (id == null || num(cb, "id") == id) && (!featured || bool(cb, "featured"))
                    && (category == null || num(cb, "category_id") == category)
                    && (club == null || id != null || club.equals(integer(cb, "club_id")))
                    && (ean.isEmpty() || eligible(cb, ean, null))) {
                out.add(cashbackView(cb, u));
            }
        }
        if (id != null && out.isEmpty()) {
            throw new ApiError("cashback.not_found");
        }
        String order = text(req, "order");
        Double lat = dbl(req, "latitude");
        Double lng = dbl(req, "longitude");
        Comparator<JsonObject> sort = null;
        if (order.equals("near_me") && lat != null && lng != null) {
            sort = Comparator.comparingDouble(cb -> nearestShop(cb, lat, lng));
        } else if (!order.isEmpty() && !order.equals("near_me")) {
            sort = (a, b) -> compareValues(a.get(order), b.get(order));
        }
        if (sort != null) {
            out.sort("desc".equalsIgnoreCase(str(req, "order_type")) ? sort.reversed() : sort);
        }
        return out;
    }

    Object cashbackCategories(JsonObject req) {
        return seeded("cashback_categories", instance(req));
    }

    Object sortMethods() {
        return seed.getAsJsonArray("sort_methods");
    }

    Object validateEan(JsonObject req) {
        int inst = instance(req);
        JsonObject cb = cashbackById(num(req, "cashback_id"));
        if (!inInstance(cb, inst)) {
            throw new ApiError("cashback.not_found");
        }
        String ean = text(req, "ean");
        if (ean.isEmpty()) {
            throw new ApiError("cashback.ean.missing");
        }
        if (!eligible(cb, ean, integer(req, "cross_sell_id"))) {
            throw new ApiError("cashback.ean.not_eligible");
        }
        return List.of(cashbackView(cb, optUser(req)));
    }

    private double savings(java.util.function.Predicate<JsonObject> which) {
        return participations.values().stream().filter(p -> num(p, "status_id") == 3 && which.test(p))
                .mapToDouble(p -> dbl(p, "cashback_value")).sum();
    }

    Object totalSavings(JsonObject req) {
        int inst = instance(req);
        double total = savings(p -> cashbacks.containsKey(num(p, "cashback_id")) && inInstance(cashbacks.get(num(p, "cashback_id")), inst));
        return obj("total", Math.round(total * 100) / 100.0);
    }

    Media upload(User owner, String base64, String prefix, String label) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError("request.invalid");
        }
        if (bytes.length == 0) {
            throw new ApiError("request.invalid");
        }
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
        int id = next("media");
        Media m = new Media(id, owner.id, prefix + "-" + id + "." + ext, label, bytes);
        media.put(m.name(), m);
        return m;
    }

    Media media(String name) {
        return media.get(name);
    }

    Object participate(JsonObject req) {
        User u = auth(req);
        JsonObject cb = cashbackById(num(req, "cashback_id"));
        String type = str(cb, "type");
        if (!bool(u.p, "active")) {
            throw new ApiError("cashback.request.user_not_active");
        }
        if (bool(u.p, "blocked")) {
            throw new ApiError("cashback.request.user_is_blocked");
        }
        if (bool(u.p, "suspicious")) {
            throw new ApiError("cashback.request.user_is_suspicious");
        }
        long now = System.currentTimeMillis() / 1000;
        if (now < epoch(str(cb, "start_date"))) {
            throw new ApiError("cashback.participate.not_started");
        }
        if (now > epoch(str(cb, cb.has("grace_date") ? "grace_date" : "end_date"))) {
            throw new ApiError("cashback.participate.expired");
        }
        JsonObject view = cashbackView(cb, u);
        if (num(view, "max_participations_left") == 0) {
            throw new ApiError("cashback.participate.limit_reached");
        }
        if (num(view, "remaining_participations_daily_total") == 0) {
            throw new ApiError("cashback.participate.sold_out");
        }
        List<String> images = strings(req, "file_base64");
        List<Media> reused = new ArrayList<>();
        for (int id : ints(req, "media")) {
            Media m = media.values().stream().filter(x -> x.id() == id && x.ownerId() == u.id && x.name().startsWith("receipt")).findFirst().orElse(null);
            if (m == null) {
                throw new ApiError("cashback.participate.bad_receipt");
            }
            reused.add(m);
        }
        if (!NO_RECEIPT.contains(type) && images.isEmpty() && reused.isEmpty()) {
            throw new ApiError("cashback.participate.receipt_required");
        }
        JsonArray eans = new JsonArray();
        int quantity = 0;
        JsonElement sent = req.get("eans");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                String ean = text(e.getAsJsonObject(), "id");
                int q = Math.max(1, num(e.getAsJsonObject(), "quantity"));
                if (!eligible(cb, ean, null)) {
                    throw new ApiError("cashback.ean.not_eligible");
                }
                quantity += q;
                eans.add(obj("ean", ean, "quantity", q));
            }
        }
        if (!NO_EANS.contains(type)) {
            if (eans.isEmpty()) {
                throw new ApiError("cashback.participate.eans_required");
            }
            if (quantity < num(cb, "minimum_quantity")) {
                throw new ApiError("cashback.participate.quantity_too_low");
            }
            if (num(cb, "maximum_quantity") > 0 && quantity > num(cb, "maximum_quantity") * num(view, "max_participations_left")) {
                throw new ApiError("cashback.participate.quantity_too_high");
            }
        }
        if (type.equals("full_refund") && ints(req, "refund_questions").isEmpty()) {
            throw new ApiError("cashback.participate.questions_required");
        }
        double value = dbl(cb, "cashback_amount") == null ? 0 : dbl(cb, "cashback_amount");
        if (type.equals("progressive")) {
            value = 0;
            for (JsonElement rule : cb.getAsJsonArray("progressive_rules")) {
                if (quantity >= num(rule.getAsJsonObject(), "source_number")) {
                    value = dbl(rule.getAsJsonObject(), "value");
                }
            }
        }
        String created = now();
        JsonArray urls = new JsonArray();
        JsonArray mediaIds = new JsonArray();
        for (String image : images) {
            reused.add(upload(u, image, "receipt", "Ticket du " + created.substring(8, 10) + "/" + created.substring(5, 7) + "/" + created.substring(0, 4)));
        }
        reused.forEach(m -> {
            urls.add(m.url());
            mediaIds.add(m.id());
        });
        int id = next("participation");
        String barcode = type.equals("barcode") ? BASE + "storage/media/barcode-" + id + ".png" : null;
        participations.put(id, obj("id", id, "participation_id", String.format("QY-%06d", id), "user_id", u.id, "cashback_id", num(cb, "id"),
                "cashback_value", value, "status_id", 1, "created_time", created, "status_time", created, "reject_reason", null,
                "barcode_url", barcode, "barcode_used_in_store", false, "cashback_request_images", urls, "media_ids", mediaIds,
                "cashback_request_eans", eans, "refund_questions", tree(ints(req, "refund_questions")), "refund_question_note", req.get("refund_question_note")));
        return barcode == null ? obj() : obj("barcode_url", barcode);
    }

    private JsonObject participationView(JsonObject p, User u) {
        JsonObject out = p.deepCopy();
        int status = num(p, "status_id");
        out.add("cashback_status", obj("id", status, "description_key", "cashback_status." + (status < STATUS.length && STATUS[status] != null ? STATUS[status] : "unknown"),
                "created_time", p.get("status_time")));
        out.add("cashback", cashbackView(cashbacks.get(num(p, "cashback_id")), u));
        return out;
    }

    Object participations(JsonObject req) {
        User u = auth(req);
        List<JsonObject> out = new ArrayList<>();
        participations.values().stream().filter(p -> num(p, "user_id") == u.id && cashbacks.containsKey(num(p, "cashback_id")))
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "created_time")).reversed())
                .forEach(p -> out.add(participationView(p, u)));
        return out;
    }

    Object previousReceipts(JsonObject req) {
        User u = auth(req);
        return media.values().stream().filter(m -> m.ownerId() == u.id && m.name().startsWith("receipt"))
                .sorted(Comparator.comparingInt(Media::id).reversed())
                .map(m -> obj("id", m.id(), "name", m.label(), "link", m.url())).toList();
    }

    // ------------------------------------------------------------------ test and demo hooks

    /** Moves a participation along (pending, processing, refunded, rejected...), as a back office would. */
    Object setParticipationStatus(JsonObject req) {
        JsonObject p = participations.get(num(req, "id"));
        if (p == null) {
            p = participations.values().stream().filter(x -> text(req, "participation_id").equals(str(x, "participation_id"))).findFirst().orElse(null);
        }
        if (p == null) {
            throw new ApiError("participation.not_found");
        }
        int status = num(req, "status_id");
        if (status <= 0 || status >= STATUS.length || STATUS[status] == null) {
            throw new ApiError("participation.bad_status");
        }
        p.addProperty("status_id", status);
        p.addProperty("status_time", now());
        p.add("reject_reason", status >= 6 ? tree(text(req, "reject_reason").isEmpty() ? "other" : text(req, "reject_reason")) : JsonNull.INSTANCE);
        if (req.has("barcode_used_in_store")) {
            p.addProperty("barcode_used_in_store", bool(req, "barcode_used_in_store"));
        }
        return participationView(p, users.get(num(p, "user_id")));
    }

    Object outbox() {
        return outbox;
    }
}
