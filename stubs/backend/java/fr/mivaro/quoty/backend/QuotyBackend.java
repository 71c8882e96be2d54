// Stand-in for the Quoty app's real backend server: a replacement written from the app's calls
// (QuotyClient and its request and model classes), not from the real server.
package fr.mivaro.quoty.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * A local replacement for the app's backend: the JSON API the app's QuotyClient calls, at
 * http://127.0.0.1:&lt;port&gt;/, plus placeholder images under /storage/media/, the FAQ page
 * (/faq), an e-mail activation page (/activate?token=) and two hooks for tests and demos
 * (POST admin/participation/status, GET admin/outbox).
 *
 * <p>Replies use the envelope {"success": true, "error": null, "data": ...}; application errors
 * are HTTP 200 with {"success": false, "error": "&lt;message&gt;"}, the error's text in the
 * language of the request's country (the seed's translations), as the app shows it; only
 * Authentication.token.invalid goes as its code, which the app maps itself.
 */
public final class QuotyBackend {

    private static QuotyBackend shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> placeholders = new ConcurrentHashMap<>();
    private final boolean log = Boolean.getBoolean("quoty.log");
    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean running;

    private QuotyBackend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "quoty-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        addRoutes();
    }

    /** Starts a server bound to 127.0.0.1 on the port (0 picks a free one). */
    public static QuotyBackend start(int port) {
        try {
            QuotyBackend backend = new QuotyBackend(port);
            backend.server.start();
            backend.running = true;
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the Quoty backend on port " + port, e);
        }
    }

    /** The one server of this JVM, on the port of system property quoty.port (default 8765). */
    public static synchronized QuotyBackend shared() {
        if (shared == null || !shared.running) {
            shared = start(Integer.getInteger("quoty.port", 8765));
        }
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        running = false;
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        if (System.getProperty("quoty.log") == null) {
            System.setProperty("quoty.log", "true");
        }
        QuotyBackend backend = shared();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Quoty backend listening on " + backend.baseUrl());
    }

    private void addRoutes() {
        Store s = store;
        routes.put("initProjectNew", s::initProject);
        routes.put("getHomepageItems", s::homeItems);
        routes.put("getDashboardSlider", s::homeSlider);
        routes.put("homepageSearch", s::search);
        routes.put("user/login", s::login);
        routes.put("user/register", s::register);
        routes.put("user/login/social/token", s::socialLogin);
        routes.put("user/login/social/code", s::socialLogin);
        routes.put("user/register/social/token", s::socialRegister);
        routes.put("user/register/social/code", s::socialRegister);
        routes.put("user/social/link/token", s::socialLink);
        routes.put("user/social/link/code", s::socialLink);
        routes.put("user/social/unlink", s::socialUnlink);
        routes.put("user/profile", s::profile);
        routes.put("user/profile/update", s::updateProfile);
        routes.put("user/profile/agreements/update", s::updateAgreements);
        routes.put("user/activate", s::activate);
        routes.put("user/activate/resend", s::resendActivation);
        routes.put("user/profile/password/reset", s::resetPassword);
        routes.put("user/profile/password/forgot", s::forgotPassword);
        routes.put("user/profile/delete", s::deleteAccount);
        routes.put("user/invite/byEmail", s::invite);
        routes.put("user/profile/cashbackMethod", s::refundMethod);
        routes.put("getFaqLink", s::faq);
        routes.put("loyaltyCard/list", s::defaultCards);
        routes.put("loyaltyCard/user/list", s::userCards);
        routes.put("loyaltyCard/user/update", s::updateCard);
        routes.put("loyaltyCard/user/delete", s::deleteCard);
        routes.put("loyaltyCard/user/add", s::addCard);
        routes.put("catalog/list", s::catalogList);
        routes.put("catalog/get", s::catalog);
        routes.put("catalog/categories/list", s::catalogCategories);
        routes.put("catalog/retailers/list", s::catalogRetailers);
        routes.put("catalog/user/favorite/add", r -> s.favouriteCatalogs(r, true));
        routes.put("catalog/user/favorite/delete", r -> s.favouriteCatalogs(r, false));
        routes.put("shoppingList/lists/list", s::lists);
        routes.put("shoppingList/lists/add", s::addList);
        routes.put("shoppingList/lists/delete", s::deleteList);
        routes.put("shoppingList/lists/update", s::updateList);
        routes.put("shoppingList/articles/list", s::articles);
        routes.put("shoppingList/categories/list", s::categories);
        routes.put("shoppingList/categories/listWithArticles", s::categoriesWithArticles);
        routes.put("shoppingList/measureUnits", s::measureUnits);
        routes.put("shoppingList/articles/favorites/add", r -> s.favourite(r, true));
        routes.put("shoppingList/articles/favorites/delete", r -> s.favourite(r, false));
        routes.put("shoppingList/articles/favorites/list", s::favourites);
        routes.put("shoppingList/articles/add", s::createArticle);
        routes.put("shoppingList/lists/articles/delete", s::deleteItems);
        routes.put("shoppingList/lists/share", s::share);
        routes.put("shoppingList/lists/share/delete", s::unshare);
        routes.put("shoppingList/lists/share/changeStatus", s::shareStatus);
        routes.put("shoppingList/lists/articles/add", s::addItems);
        routes.put("shoppingList/lists/articles/update", s::updateItem);
        routes.put("cashback/categories/list", s::cashbackCategories);
        routes.put("cashback/sortMethods", r -> s.sortMethods());
        routes.put("cashback/ean/validate", s::validateEan);
        routes.put("cashback/list", s::cashbackList);
        routes.put("cashback/totalSavings", s::totalSavings);
        routes.put("cashback/participate", s::participate);
        routes.put("cashback/participate/previousReceipts", s::previousReceipts);
        routes.put("cashback/participate/list", s::participations);
        routes.put("admin/participation/status", s::setParticipationStatus);
        routes.put("admin/outbox", r -> s.outbox());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try (ex) {
            if (path.startsWith("storage/media/")) {
                serveImage(ex, path.substring("storage/media/".length()));
            } else if (path.equals("faq")) {
                send(ex, 200, "text/html; charset=utf-8", withBase(Store.str(store.seed, "faq_html")));
            } else if (path.equals("activate")) {
                String token = "";
                String query = ex.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("token=")) {
                        token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                    }
                }
                String text;
                synchronized (store) {
                    try {
                        store.activate(store.obj("hash", token));
                        text = store.translation("User.activateAction.OK");
                    } catch (Store.ApiError e) {
                        text = store.translation(e.getMessage());
                    }
                }
                send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>" + text + "</p></body></html>");
            } else {
                api(ex, path);
            }
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            Function<JsonObject, Object> route = routes.get(path);
            Object data;
            if (path.startsWith("countries/")) {
                data = store.countries(Integer.parseInt(path.substring("countries/".length())));
            } else if (route == null) {
                status = 404;
                throw new Store.ApiError("request.unknown_path");
            } else {
                JsonObject body = readBody(ex);
                synchronized (store) {
                    data = route.apply(body);
                }
            }
            reply.addProperty("success", true);
            reply.add("error", JsonNull.INSTANCE);
            reply.add("data", store.tree(data));
        } catch (Store.ApiError e) {
            reply.addProperty("success", false);
            reply.addProperty("error", message(e.getMessage()));
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            reply.addProperty("success", false);
            reply.addProperty("error", message("request.invalid"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply.addProperty("success", false);
            reply.addProperty("error", message("server.error"));
        }
        if (log) {
            System.out.println("[quoty-backend] " + ex.getRequestMethod() + " /" + path + " -> "
                    + (reply.get("success").getAsBoolean() ? "ok" : reply.get("error").getAsString()));
        }
        send(ex, status, "application/json; charset=utf-8", withBase(gson.toJson(reply)));
    }

    /** What an error code reads as in a reply; the invalid token stays a code. */
    private String message(String code) {
        return code.equals(Store.TOKEN_INVALID) ? code : store.translation(code);
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // reported below
        }
        throw new Store.ApiError("request.invalid");
    }

    private String withBase(String text) {
        return text.replace(Store.BASE, baseUrl());
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        Store.Media uploaded;
        synchronized (store) {
            uploaded = store.media(name);
        }
        if (uploaded != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded.bytes());
        } else {
            send(ex, 200, "image/png", placeholders.computeIfAbsent(name, QuotyBackend::placeholder));
        }
    }

    /** A plain image whose colour follows its name; barcodes get stripes, pages a portrait shape. */
    private static byte[] placeholder(String name) {
        boolean barcode = name.startsWith("barcode");
        int width = 600;
        int height = barcode ? 220 : name.contains("page") ? 850 : name.startsWith("card") ? 380 : 330;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(barcode ? Color.WHITE : Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.92f));
        g.fillRect(0, 0, width, height);
        if (barcode) {
            g.setColor(Color.BLACK);
            for (int x = 40, k = name.hashCode(); x < width - 40; x += 6, k = k * 31 + 7) {
                g.fillRect(x, 30, 1 + (k >>> 29) % 4, height - 60);
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
