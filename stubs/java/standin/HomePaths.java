package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

/**
 * The stand-in server's paths for the home page, the car list and details, news and auctions, on
 * ApiServer's users, cars and auctions. Car details add what the viewer sees: "identified" from the
 * user and "collect" from the user's record "collects" (ids of the collected cars, as MyPaths lists
 * them); a signed-in viewer's record "visits" gets the car's id first (once, newest first), for
 * MyPaths' browse records. An auction keeps its bids, highest first, in "auction_bids"; a user who paid the auction
 * bond has "auction_bond" true on the record. The bond is paid to the payment service, which tells
 * this server nothing, so api/auctions/bond only hands out the bond order. The pictures of news,
 * car and auction details are one picture served at files/home.png.
 */
public class HomePaths {
    public static final int BOND = 100;
    /** The picture of news and details (one pixel; the screens scale it). */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOImfsVAANHAe8XycdgAAAAAElFTkSuQmCC");
    private static final String[] DETAILS = {"城市通勤，省油好停", "商务出行，宽敞舒适", "全家出游，空间充足"};
    private final ApiServer server;
    private final List<Map<String, Object>> news = new ArrayList<>();

    public HomePaths(ApiServer server) {
        this.server = server;
        for (Map<String, Object> auction : server.auctions) {
            auction.putIfAbsent("title", "豪华轿车");
            auction.putIfAbsent("des", "一天使用权，含基本保险");
            auction.putIfAbsent("current_price", "500");
            auction.putIfAbsent("origin_price", "800");
            auction.putIfAbsent("reserve_price", "500");
            auction.putIfAbsent("add_price", "100");
            auction.putIfAbsent("auction_bids", new ArrayList<>());
        }
        String[] titles = {"春季自驾路线推荐", "新能源车租用指南", "周末短途好去处", "取还车须知", "租车保险怎么选"};
        for (int i = 0; i < titles.length; i++) news.add(map("id", i + 1, "title", titles[i]));
        server.route("files/home.png", p -> PICTURE);
        final ApiServer.Route[] carList = new ApiServer.Route[1];
        carList[0] = server.route("api/car", p -> carDetails(carList[0].answer(p), p));
        server.route("api/user/collect", p -> server.withUser(p, u -> collect(u, p.get("car_id"))));
        server.route("api/brands", p -> {
            TreeSet<String> names = new TreeSet<>();
            for (Map<String, Object> car : server.cars) names.add((String) car.get("brand"));
            List<Map<String, Object>> brands = new ArrayList<>();
            for (String name : names) brands.add(map("name", name));
            return ok(brands);
        });
        server.route("api/welcome/car", p -> ok(map("message", "欢迎来租车，新用户首单立减50元")));
        server.route("api/getnews", p -> {
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> item : news) {
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("image", server.picture());
                shown.add(copy);
            }
            return ok(shown);
        });
        server.route("api/auctions/detail", p -> withAuction(p.get("id"), a -> {
            Map<String, Object> user = server.user(p);
            Map<String, Object> shown = new LinkedHashMap<>(a);
            shown.putIfAbsent("images", pictures());
            shown.put("is_bond", user != null && Boolean.TRUE.equals(user.get("auction_bond")) ? 1 : 0);
            return ok(shown);
        }));
        server.route("api/auctions/bond", p -> server.withUser(p, u -> {
            if (Boolean.TRUE.equals(u.get("auction_bond"))) return fail(422, "已缴纳保证金");
            String order = String.format("B%06d", (Integer) u.get("id"));
            u.put("auction_bond_order", order);
            return ok(map("order_id", order, "money", BOND));
        }));
        server.route("api/auctions/join", p -> server.withUser(p, u -> withAuction(p.get("id"), a -> join(u, a, p.get("money")))));
    }

    /**
     * Car details as the viewer sees them: whether they are identified and have collected the car.
     * The car goes first in a signed-in viewer's visits.
     */
    @SuppressWarnings("unchecked")
    public Object carDetails(Object reply, Map<String, String> p) {
        Map<String, Object> user = server.user(p);
        if (p.get("id") != null && Boolean.TRUE.equals(((Map<String, Object>) reply).get("status"))) {
            Map<String, Object> reply2 = (Map<String, Object>) reply;
            Map<String, Object> car = new LinkedHashMap<>((Map<String, Object>) reply2.get("data"));
            int id = (Integer) car.get("id");
            car.putIfAbsent("des", DETAILS[(id - 1) % DETAILS.length]);
            car.putIfAbsent("sits", id % 3 == 0 ? 7 : 5);
            car.putIfAbsent("gear", "自动");
            car.putIfAbsent("color", "白色");
            car.putIfAbsent("displacement", "1." + (4 + id % 5));
            car.putIfAbsent("images", map("data", pictures()));
            car.put("identified", user != null && Boolean.TRUE.equals(user.get("identified")));
            car.put("collect", user != null && collects(user).contains(car.get("id")));
            if (user != null) {
                List<Integer> visits = MyPaths.record(user, "visits", new ArrayList<Integer>());
                visits.remove(car.get("id"));
                visits.add(0, id);
            }
            reply2.put("data", car);
        }
        return reply;
    }

    /** Two pictures, as the banners of the details screens show them. */
    private List<Map<String, Object>> pictures() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) list.add(map("src", server.picture()));
        return list;
    }

    private Object collect(Map<String, Object> user, String carId) {
        for (Map<String, Object> car : server.cars) {
            if (!String.valueOf(car.get("id")).equals(carId)) continue;
            List<Integer> collects = collects(user);
            boolean collect = !collects.remove(car.get("id"));
            if (collect) collects.add(0, (Integer) car.get("id"));
            Map<String, Object> reply = ok(map("isCollect", collect));
            reply.put("message", collect ? "收藏成功" : "取消收藏");
            return reply;
        }
        return fail(404, "车辆不存在");
    }

    private static List<Integer> collects(Map<String, Object> user) {
        return MyPaths.record(user, "collects", new ArrayList<Integer>());
    }

    /** A bid above the current price leads; a lower one is refused with the price to beat. */
    @SuppressWarnings("unchecked")
    private Object join(Map<String, Object> user, Map<String, Object> auction, String money) {
        if (!Boolean.TRUE.equals(user.get("auction_bond"))) return fail(422, "请先缴纳保证金");
        if ((Integer) auction.get("end_time") * 1000L < System.currentTimeMillis()) return fail(422, "拍卖已结束");
        double amount = Double.parseDouble(money);
        String current = (String) auction.get("current_price");
        if (amount <= Double.parseDouble(current)) return ok(map("success", false, "current_amount", current));
        String phone = (String) user.get("mobile");
        String shown = String.valueOf((int) amount);
        ((List<Map<String, Object>>) auction.get("auction_bids")).add(0, map("nickname", user.get("nickname"),
                "phone", phone.substring(0, 3) + "****" + phone.substring(7), "amount", shown));
        auction.put("current_price", shown);
        return ok(map("success", true, "current_amount", shown));
    }

    private Object withAuction(String id, java.util.function.Function<Map<String, Object>, Object> then) {
        for (Map<String, Object> a : server.auctions) if (String.valueOf(a.get("id")).equals(id)) return then.apply(a);
        return fail(404, "拍卖不存在");
    }
}
