package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the app's API server (the one behind https://api.rentcar.example/): a small JDK
 * HttpServer on 127.0.0.1 with its state in memory. Each path of common/Api.java it knows has a
 * Route in a map; the path classes add theirs with route(). Replies use the envelope
 * {"code","message","status","data"} that ResultDO reads; a refused request (wrong code, bad
 * token, missing item) is answered with status false and a message. SMS codes are printed to
 * stdout, since nothing else can deliver them. The port is taken when the server is made, so the
 * seeded pictures can name the picture that HomePaths serves (files/home.png).
 */
public class ApiServer {
    /** Answers one path from the request's query and form values; the result is sent as JSON. */
    public interface Route {
        Object answer(Map<String, String> params);
    }

    private static final int PAGE_SIZE = 10;
    private final Map<String, Route> routes = new HashMap<>();
    /** The circle's paths and their state (comments, stars, collections, reports). */
    public final CirclePaths circle = new CirclePaths(this);
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer http;

    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, Object>> users = new ArrayList<>();
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    public final List<Map<String, Object>> cars = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> posts = new ArrayList<>();
    public final List<Map<String, Object>> auctions = new ArrayList<>();
    /** The update offered on api/android/apk (version, des, url); null offers none and answers 404. */
    public Map<String, Object> offeredApk;
    public final RentPaths rent;

    public ApiServer() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        Map<String, Object> ann = addUser("13800000001", "Ann");
        Map<String, Object> bob = addUser("13800000002", "Bob");
        addCar("Compact", 120, "Brand A");
        addCar("Sedan", 260, "Brand B");
        addCar("SUV", 380, "Brand B");
        banners.add(map("title", "Spring offer", "path", "https://m.rentcar.example/offer.html", "image", picture()));
        addPost(ann, "First trip of the year");
        addPost(bob, "Weekend by the lake");
        auctions.add(map("id", 1, "end_time", (int) (System.currentTimeMillis() / 1000) + 2 * 86400,
                "banner", picture()));
        routes.put("laravel-sms/verify-code", this::sendCode);
        routes.put("api/login", this::login);
        // The old token stays valid too, so requests sent with it while the refresh runs still pass.
        routes.put("api/refresh", p -> withUser(p, u -> ok(map("token", newToken(u)))));
        routes.put("api/me", p -> withUser(p, u -> {
            if (p.get("cid") != null) u.put("cid", p.get("cid"));
            return ok(u);
        }));
        routes.put("api/bindAppCid", p -> withUser(p, u -> {
            u.put("cid", p.get("cid"));
            return ok(null);
        }));
        routes.put("api/unbindAppCid", p -> withUser(p, u -> {
            u.remove("cid");
            return ok(null);
        }));
        routes.put("api/android/apk", p -> offeredApk);
        routes.put("api/appHome", p -> ok(map("pages", map("data", banners), "cars", map("data", cars),
                "posts", map("data", postsFor(p, posts)), "auctions", map("data", auctions))));
        routes.put("api/car", this::carList);
        routes.put("api/sns/all", p -> ok(page(p, postsFor(p, posts))));
        routes.put("api/sns/focused", p -> withUser(p, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                if (followed(u).contains(post.get("user_id"))) list.add(post);
            }
            return ok(page(p, postsFor(p, list)));
        }));
        new MyPaths(this);
        new HomePaths(this);
        rent = new RentPaths(this);
    }

    /** Starts on its free port of 127.0.0.1 and returns the base URL, ending with a slash. */
    public String start() throws IOException {
        http.start();
        return base();
    }

    /** Runs the server on its own and prints its base URL, for a run of the app to point at. */
    public static void main(String[] args) throws IOException {
        System.out.println("ApiServer at " + new ApiServer().start());
    }

    /** The base URL, as start() returns it. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The address of the picture that HomePaths serves. */
    public String picture() {
        return base() + "files/home.png";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces the answer of a path (no leading slash); returns the answer it replaced. */
    public synchronized Route route(String path, Route route) {
        return routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        Object reply = null;
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(exchange.getRequestBody());
            if (!Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), raw, params)) {
                parse(new String(raw, StandardCharsets.UTF_8), params);
            }
            String path = exchange.getRequestURI().getPath().substring(1);
            synchronized (this) {
                // A number as a step of the path (api/user/12/sns) also matches the route written
                // with {id} there, which finds the number under "{id}".
                Route route = routes.getOrDefault(path, routes.get(path.replaceFirst("/\\d+/", "/{id}/")));
                params.put("{id}", path.replaceFirst("^.*?/(\\d+)/.*$", "$1"));
                reply = route == null ? null : route.answer(params);
            }
            if (reply == null) status = 404;
            body = gson.toJson(reply);
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(fail(500, String.valueOf(e)));
        }
        // A route may answer with the bytes of a file (as one stored from an upload): sent as they are.
        boolean file = reply instanceof byte[];
        byte[] bytes = file ? (byte[]) reply : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- replies and state helpers, for this class and the path classes ----

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "status", true, "data", data);
    }

    public static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message, "status", false, "data", null);
    }

    /** The user that the request's token belongs to, or null. */
    public Map<String, Object> user(Map<String, String> params) {
        return tokens.get(params.get("token"));
    }

    /** Answers with the token's user, or refuses a missing or unknown token. */
    public Object withUser(Map<String, String> params, java.util.function.Function<Map<String, Object>, Object> then) {
        Map<String, Object> user = user(params);
        return user == null ? fail(401, "登录已失效，请重新登录") : then.apply(user);
    }

    public Set<Integer> followed(Map<String, Object> user) {
        return follows.computeIfAbsent((Integer) user.get("id"), k -> new HashSet<>());
    }

    /** One page (1-based "page", 10 a page) of a list; no page gives the first. */
    public static <T> List<T> page(Map<String, String> params, List<T> list) {
        int page = params.get("page") == null ? 1 : Integer.parseInt(params.get("page"));
        int from = Math.min(list.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    public Map<String, Object> addUser(String phone, String nickname) {
        Map<String, Object> user = map("id", users.size() + 1, "mobile", phone, "nickname", nickname, "avatar", null,
                "sex", "男", "bio", "", "balance", "0.00", "point", "0", "red", "0.00", "identified", false,
                "is_office", false, "group_level", 1, "spread_url", "https://m.rentcar.example/invite.html");
        users.add(user);
        return user;
    }

    public Map<String, Object> addCar(String title, int rent, String brand) {
        Map<String, Object> car = map("id", cars.size() + 1, "title", title, "rent", rent, "rent_adjusted", 0,
                "brand", brand, "image", picture(), "tags", map("data", new ArrayList<>()));
        cars.add(car);
        return car;
    }

    public Map<String, Object> addPost(Map<String, Object> author, String content) {
        Map<String, Object> post = map("id", posts.size() + 1, "user_id", author.get("id"), "content", content,
                "created_at", "2024-05-01 10:00:00", "stars", 0, "comments", 0, "top", false,
                "attaches", map("data", new ArrayList<>()));
        posts.add(0, post);
        return post;
    }

    /** Posts as the viewer sees them: each with its author, and whether the viewer follows them. */
    public List<Map<String, Object>> postsFor(Map<String, String> params, List<Map<String, Object>> list) {
        Map<String, Object> viewer = user(params);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> post : list) {
            Map<String, Object> author = new LinkedHashMap<>(users.get((Integer) post.get("user_id") - 1));
            author.put("focused", viewer != null && followed(viewer).contains(author.get("id")));
            Map<String, Object> copy = new LinkedHashMap<>(post);
            copy.put("user", map("data", author));
            shown.add(copy);
        }
        return shown;
    }

    private String newToken(Map<String, Object> user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    private Object sendCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(422, "请输入合法的手机号码");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[ApiServer] SMS code for " + phone + ": " + code);
        Map<String, Object> reply = ok(map("time", System.currentTimeMillis() / 1000));
        reply.put("code", 20101);
        return reply;
    }

    public Map<String, Object> login(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || p.get("code") == null || !p.get("code").equals(smsCodes.get(phone))) {
            return fail(422, "验证码错误");
        }
        smsCodes.remove(phone);
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) if (phone.equals(u.get("mobile"))) user = u;
        if (user == null) user = addUser(phone, "用户" + phone.substring(7));
        return ok(map("token", newToken(user)));
    }

    private Object carList(Map<String, String> p) {
        if (p.get("id") != null) {
            for (Map<String, Object> car : cars) if (p.get("id").equals(String.valueOf(car.get("id")))) return ok(car);
            return fail(404, "车辆不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        String brand = p.get("brand"), key = p.get("key");
        int low = p.get("price_low") == null ? 0 : Integer.parseInt(p.get("price_low"));
        int high = p.get("price_high") == null ? 0 : Integer.parseInt(p.get("price_high"));
        for (Map<String, Object> car : cars) {
            int rent = (Integer) car.get("rent");
            if ((brand == null || brand.isEmpty() || brand.equals(car.get("brand")))
                    && (key == null || ((String) car.get("title")).contains(key))
                    && rent >= low && (high == 0 || rent <= high)) list.add(car);
        }
        return ok(page(p, list));
    }
}
