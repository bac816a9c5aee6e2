package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;
import static standin.ApiServer.page;

/**
 * Stands in for the paths of the "my" pages on the API server: the WeChat ids that a login binds,
 * profile edit and avatar, the identity check that hands over to Alipay, credit photos and the
 * credit history they add to, the collected and the viewed cars, and another user's profile with
 * the lists of whom they follow and who follows them. What a user adds is kept on the user's record:
 * "verify" (the identity check handed to Alipay), "credit_photos" (credit type -> addresses of the photos, served under files/),
 * "credits" (the credit history, newest first), "collects" (ids of the collected cars) and
 * "visits" (ids of the viewed cars, newest first, which HomePaths adds to).
 * <p>
 * Alipay's certification is an outside service; its plain stand-in is the path "certify", whose
 * address api/user/verify hands out. Fetching it is what Alipay does once the person passes: the
 * user becomes identified, and the answer is the link back to VerifyActivity
 * (rentcar://verify?status=success&amp;from=...), which Alipay delivers to the app.
 */
public class MyPaths {
    private static final Map<String, String> CREDIT_TYPES = new HashMap<>();
    private static final String[] GROUPS = {"", "铜卡会员", "银卡会员", "金卡会员", "钻石会员"};

    static {
        CREDIT_TYPES.put("credit_house", "房产认证");
        CREDIT_TYPES.put("credit_car", "车辆认证");
        CREDIT_TYPES.put("credit_company", "公司认证");
    }

    private final ApiServer server;

    public MyPaths(ApiServer server) {
        this.server = server;
        server.route("api/login", p -> {
            Map<String, Object> reply = server.login(p);
            if ((Boolean) reply.get("status") && p.get("open_id") != null) {
                Map<String, Object> user = server.tokens.get(((Map<?, ?>) reply.get("data")).get("token"));
                user.put("open_id", p.get("open_id"));
                user.put("unionid", p.get("unionid"));
            }
            return reply;
        });
        server.route("api/me/update", p -> server.withUser(p, u -> {
            String name = p.get("nickname") == null ? "" : p.get("nickname").trim();
            if (name.isEmpty()) return fail(422, "昵称不能为空");
            u.put("nickname", name);
            u.put("sex", p.get("sex"));
            u.put("bio", p.get("bio"));
            return ok(u);
        }));
        server.route("api/me/avatar", p -> server.withUser(p, u -> {
            if (p.get("avatar") == null) return fail(422, "请选择图片");
            u.put("avatar", serve("avatar-" + u.get("id") + "-" + System.nanoTime(), p.get("avatar")));
            return ok(map("avatar", u.get("avatar")));
        }));
        server.route("api/user/verify", p -> server.withUser(p, u -> {
            u.put("verify", map("name", p.get("name"), "id_number", p.get("id_number"), "from", p.get("from")));
            return ok(map("data", server.base() + "certify?user=" + u.get("id") + "&from=" + p.get("from")));
        }));
        server.route("certify", p -> {
            Map<String, Object> u = user(p.get("user"));
            if (u == null || u.get("verify") == null) return null;
            u.put("identified", true);
            return ("rentcar://verify?status=success&from=" + p.get("from")).getBytes(StandardCharsets.UTF_8);
        });
        server.route("api/credit/bind/image", p -> server.withUser(p, u -> {
            String type = p.get("type");
            if (!CREDIT_TYPES.containsKey(type)) return fail(422, "认证类型错误");
            if (p.get("image") == null || "credit_car".equals(type) && p.get("image_2") == null) {
                return fail(422, "请上传照片");
            }
            Map<String, Object> photos = record(u, "credit_photos", new HashMap<String, Object>());
            if (!photos.containsKey(type)) {
                record(u, "credits", new ArrayList<Map<String, Object>>()).add(0, map("title", CREDIT_TYPES.get(type),
                        "value", 20, "status", 1, "time", System.currentTimeMillis() / 1000));
            }
            String name = "credit-" + u.get("id") + "-" + type;
            photos.put(type, p.get("image_2") == null ? Arrays.asList(serve(name, p.get("image")))
                    : Arrays.asList(serve(name, p.get("image")), serve(name + "-2", p.get("image_2"))));
            return ok(null);
        }));
        server.route("api/credit/list", p -> server.withUser(p, u -> ok(page(p, record(u, "credits", new ArrayList<>())))));
        server.route("api/collects", p -> server.withUser(p, u -> ok(cars(record(u, "collects", new ArrayList<Integer>())))));
        server.route("api/visit", p -> server.withUser(p, u -> ok(cars(record(u, "visits", new ArrayList<Integer>())))));
        server.route("api/user", p -> {
            Map<String, Object> other = user(p.get("id"));
            return other == null ? fail(404, "用户不存在") : ok(profile(other, server.user(p)));
        });
        server.route("api/sns/focused_users", p -> people(p, true));
        server.route("api/sns/fans_users", p -> people(p, false));
    }

    /** Serves an uploaded file's bytes at files/NAME.jpg and returns that address. */
    private String serve(String name, String upload) {
        byte[] bytes = Multipart.bytes(upload);
        server.route("files/" + name + ".jpg", q -> bytes);
        return server.base() + "files/" + name + ".jpg";
    }

    /** The cars of a list of ids, as RecordResult reads them. */
    private List<Map<String, Object>> cars(List<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer carId : ids) {
            Map<String, Object> car = server.cars.get(carId - 1);
            list.add(map("car_id", carId, "name", car.get("title"), "image", car.get("image"),
                    "price", String.valueOf(car.get("rent"))));
        }
        return list;
    }

    /** The user's record under key, made from empty when missing; HomePaths keeps its records with it too. */
    @SuppressWarnings("unchecked")
    static <T> T record(Map<String, Object> user, String key, T empty) {
        return (T) user.computeIfAbsent(key, k -> empty);
    }

    private static int id(Map<String, Object> user) {
        return (Integer) user.get("id");
    }

    private Map<String, Object> user(String id) {
        for (Map<String, Object> u : server.users) if (String.valueOf(u.get("id")).equals(id)) return u;
        return null;
    }

    /** Ids of the users that follow this one. */
    private List<Integer> fans(Map<String, Object> user) {
        List<Integer> fans = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : server.follows.entrySet()) {
            if (e.getValue().contains(id(user))) fans.add(e.getKey());
        }
        return fans;
    }

    /** The public part of a profile, with counts and whether the viewer (may be null) follows it. */
    private Map<String, Object> profile(Map<String, Object> user, Map<String, Object> viewer) {
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickname", "avatar", "is_office", "sex", "bio", "group_level"}) {
            shown.put(key, user.get(key));
        }
        int stars = 0;
        for (Map<String, Object> post : server.posts) if (post.get("user_id").equals(user.get("id"))) stars += (Integer) post.get("stars");
        shown.put("group_name", GROUPS[(Integer) user.get("group_level")]);
        shown.put("stars", stars);
        shown.put("focus", String.valueOf(server.followed(user).size()));
        shown.put("fans", String.valueOf(fans(user).size()));
        shown.put("focused", viewer != null && server.followed(viewer).contains(user.get("id")));
        return shown;
    }

    /** One page of whom a user follows (follows true) or of their fans, as the viewer sees them. */
    private Object people(Map<String, String> p, boolean follows) {
        Map<String, Object> user = user(p.get("user_id"));
        if (user == null) return fail(404, "用户不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : follows ? new ArrayList<>(server.followed(user)) : fans(user)) {
            list.add(profile(server.users.get(id - 1), server.user(p)));
        }
        return ok(page(p, list));
    }
}
