/*
 * Keeps orders, red packets, top-ups and transactions in lists that all route handlers share, and
 * seeds them in the constructor for the first user: one order in use, one returned order, a
 * down-payment transaction for each, and three red packets. addOrder prices an order as (daily
 * rent + insurance) × whole calendar days − red packet. Before that, create checks the car, the
 * cities, the dates and an unused red packet, and marks the packet used. renew pushes back the end
 * of an in-use order and adds to its amount. Order, deposit, red packet and bill lookups match the
 * requesting user's id.
 */
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

/**
 * The stand-in server's paths for renting, orders, deposits, red packets and the wallet, on
 * ApiServer's users and cars. Orders, red packets, top-ups and transactions live here in memory.
 * Order status: 0 unpaid, -1 cancelled, 1 paid and waiting for pick-up, 5 in use (renewable),
 * 6 to 9 returned with the violation bond still held, 10 bond returned. Payments go to the payment
 * service, which tells this server nothing, so an order moves only by cancel and renewal here.
 */
public class RentPaths {
    /** The deposit paid to book a car; RentCarActivity's confirmation shows the same 1000. */
    public static final int DOWN_PAYMENT = 1000;
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ApiServer server;
    public final List<Map<String, Object>> insurances = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> reds = new ArrayList<>();
    public final List<Map<String, Object>> recharges = new ArrayList<>();
    /** Money moved on an order (type, amount, created_at, gateway, order_id, user_id), newest last. */
    public final List<Map<String, Object>> transactions = new ArrayList<>();
    private int orderSeq;

    public RentPaths(ApiServer server) {
        this.server = server;
        insurances.add(map("id", 1, "name", "基本保险", "des", "车损和第三者责任", "price", 30));
        insurances.add(map("id", 2, "name", "不计免赔", "des", "出险时免去自付部分", "price", 20));
        Map<String, Object> ann = server.users.get(0);
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        Map<String, Object> inUse = addOrder(ann, server.cars.get(1), now.minusDays(1), now.plusDays(2), 30, 0);
        inUse.put("status", 5);
        pay(inUse, "定金", DOWN_PAYMENT, "WX");
        Map<String, Object> returned = addOrder(ann, server.cars.get(0), now.minusDays(40), now.minusDays(37), 30, 0);
        returned.put("status", 6);
        returned.put("bond_return_days", 20);
        pay(returned, "定金", DOWN_PAYMENT, "ALI");
        addRed(ann, 50, "新用户红包", 1);
        addRed(ann, 20, "周末红包", 1);
        addRed(ann, 10, "节日红包", 0);
        final ApiServer.Route[] carList = new ApiServer.Route[1];
        carList[0] = server.route("api/car", p -> carDetails(carList[0].answer(p), p));
        server.route("api/order/create", p -> server.withUser(p, u -> create(u, p)));
        server.route("api/order/list", p -> server.withUser(p, u -> ok(list(u, p.get("state")))));
        server.route("api/order", p -> server.withUser(p, u -> detail(order(u, p.get("id")))));
        server.route("api/order/delete", p -> server.withUser(p, u -> cancel(order(u, p.get("id")))));
        server.route("api/order/increase", p -> server.withUser(p, u -> renewal(order(u, p.get("order_id")))));
        server.route("api/order/confirm_increase", p -> server.withUser(p, u -> renew(u, p)));
        server.route("api/order/deposit", p -> server.withUser(p, u -> ok(held(u, 1, 5, "deposit"))));
        server.route("api/order/bond", p -> server.withUser(p, u -> ok(held(u, 6, 9, "bond"))));
        // The my tab's 红包 is the sum of the user's unused red packets, when asked.
        final ApiServer.Route[] me = new ApiServer.Route[1];
        me[0] = server.route("api/me", p -> {
            Map<String, Object> user = server.user(p);
            if (user != null) {
                double sum = 0;
                for (Map<String, Object> red : reds(user, "3")) sum += number(red, "amount", 0);
                user.put("red", String.format(Locale.ROOT, "%.2f", sum));
            }
            return me[0].answer(p);
        });
        server.route("api/red", p -> server.withUser(p, u -> ok(ApiServer.page(p, reds(u, p.get("type"))))));
        server.route("api/recharge/balance", p -> server.withUser(p, u -> recharge(u, p.get("money"))));
        server.route("api/balance", p -> server.withUser(p, u -> transaction(u, p.get("id"))));
    }

    /**
     * Car details as the rent screen reads them: a copy of the car with the offered insurances, its
     * deposit and bond, and the count of the user's unused red packets.
     */
    @SuppressWarnings("unchecked")
    private Object carDetails(Object reply, Map<String, String> p) {
        Map<String, Object> user = server.user(p);
        Object data = reply instanceof Map ? ((Map<?, ?>) reply).get("data") : null;
        if (data instanceof Map && ((Map<?, ?>) data).containsKey("title")) {
            Map<String, Object> car = new LinkedHashMap<>((Map<String, Object>) data);
            car.put("insurances", map("data", insurances));
            car.putIfAbsent("images", map("data", new ArrayList<>()));
            car.putIfAbsent("deposit", 3000);
            car.putIfAbsent("bond", 2000);
            car.put("reds_num", user == null ? 0 : reds(user, "3").size());
            ((Map<String, Object>) reply).put("data", car);
        }
        return reply;
    }

    public Map<String, Object> addRed(Map<String, Object> user, int amount, String title, int status) {
        Map<String, Object> red = map("id", reds.size() + 1, "user_id", user.get("id"), "amount", String.valueOf(amount),
                "title", title, "subtitle", "租车立减" + amount + "元", "status", status);
        reds.add(red);
        return red;
    }

    /** A new unpaid order of user for car from get to back, with per-day insurance and red packet off. */
    public Map<String, Object> addOrder(Map<String, Object> user, Map<String, Object> car, LocalDateTime get,
                                        LocalDateTime back, double insurance, double off) {
        long days = ChronoUnit.DAYS.between(get.toLocalDate(), back.toLocalDate());
        double rent = rent(car);
        Map<String, Object> order = map("id", ++orderSeq, "order_on", String.format("Z%08d", orderSeq), "status", 0,
                "title", car.get("title"), "image", "".equals(car.get("image")) ? null : car.get("image"), "start_time", get.format(SHOWN),
                "end_time", back.format(SHOWN), "rent", rent, "insurance", insurance,
                "amount", (rent + insurance) * days - off, "down_payment", DOWN_PAYMENT,
                "deposit", number(car, "deposit", 3000), "bond", number(car, "bond", 2000), "bond_return_days", 0,
                "user_id", user.get("id"), "created_at", LocalDateTime.now().format(SHOWN));
        orders.add(0, order);
        return order;
    }

    /** Records money paid on an order, with what the bill shows of the order at that time. */
    private void pay(Map<String, Object> order, String type, double amount, String gateway) {
        transactions.add(map("transaction_id", transactions.size() + 1, "type", type, "amount", amount,
                "gateway", gateway, "created_at", LocalDateTime.now().format(SHOWN), "order_id", order.get("id"),
                "user_id", order.get("user_id"), "name", order.get("title"), "image", order.get("image"),
                "price", order.get("amount"), "bond", order.get("bond"), "deposit", order.get("deposit"),
                "use_time", order.get("start_time") + " 至 " + order.get("end_time")));
    }

    private static double rent(Map<String, Object> car) {
        double adjusted = number(car, "rent_adjusted", 0);
        return adjusted > 0 ? adjusted : number(car, "rent", 0);
    }

    private static double number(Map<String, Object> map, String key, double otherwise) {
        Object value = map.get(key);
        return value == null ? otherwise : Double.parseDouble(String.valueOf(value));
    }

    private Object create(Map<String, Object> user, Map<String, String> p) {
        Map<String, Object> car = null;
        for (Map<String, Object> c : server.cars) if (String.valueOf(c.get("id")).equals(p.get("car_id"))) car = c;
        if (car == null) return fail(404, "车辆不存在");
        if (empty(p.get("get_city")) || empty(p.get("back_city"))) return fail(422, "请选择取还车城市");
        LocalDateTime get = LocalDateTime.parse(p.get("get_time"), SENT);
        LocalDateTime back = LocalDateTime.parse(p.get("back_time"), SENT);
        if (!back.toLocalDate().isAfter(get.toLocalDate())) return fail(422, "还车时间须晚于取车时间");
        double insurance = 0;
        for (String id : (p.get("insurances") == null ? "" : p.get("insurances")).split(",")) {
            for (Map<String, Object> i : insurances) if (String.valueOf(i.get("id")).equals(id)) insurance += number(i, "price", 0);
        }
        Map<String, Object> red = null;
        if (!empty(p.get("red_id"))) {
            for (Map<String, Object> r : reds(user, "3")) if (String.valueOf(r.get("id")).equals(p.get("red_id"))) red = r;
            if (red == null) return fail(422, "红包不可用");
            red.put("status", 0);
        }
        Map<String, Object> order = addOrder(user, car, get, back, insurance, red == null ? 0 : number(red, "amount", 0));
        order.put("get_city", p.get("get_city"));
        order.put("back_city", p.get("back_city"));
        return ok(map("order_no", order.get("order_on"), "total", DOWN_PAYMENT));
    }

    /** state 1 all, 2 unpaid, 3 under way, 4 closed (cancelled or returned). */
    private List<Map<String, Object>> list(Map<String, Object> user, String state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            int status = (Integer) order.get("status");
            boolean in = "2".equals(state) ? status == 0 : "3".equals(state) ? status >= 1 && status <= 5
                    : !"4".equals(state) || status < 0 || status >= 6;
            if (in && user.get("id").equals(order.get("user_id"))) list.add(withText(order));
        }
        return list;
    }

    private static Map<String, Object> withText(Map<String, Object> order) {
        int status = (Integer) order.get("status");
        order.put("status_text", status < 0 ? "已取消" : status == 0 ? "待付款" : status < 5 ? "待取车"
                : status == 5 ? "用车中" : status < 10 ? "已还车" : "已完成");
        return order;
    }

    private Map<String, Object> order(Map<String, Object> user, String id) {
        for (Map<String, Object> order : orders) {
            if (String.valueOf(order.get("id")).equals(id) && user.get("id").equals(order.get("user_id"))) return order;
        }
        return null;
    }

    private List<Map<String, Object>> paid(Object orderId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : transactions) if (t.get("order_id").equals(orderId)) list.add(t);
        return list;
    }

    private Object detail(Map<String, Object> order) {
        if (order == null) return fail(404, "订单不存在");
        List<Map<String, Object>> paid = paid(order.get("id"));
        double sum = 0;
        for (Map<String, Object> t : paid) sum += number(t, "amount", 0);
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse((String) order.get("start_time"), SHOWN).toLocalDate(),
                LocalDateTime.parse((String) order.get("end_time"), SHOWN).toLocalDate());
        return ok(map("order_no", order.get("order_on"), "title", order.get("title"), "image", order.get("image"),
                "rent_day", order.get("rent"), "rent_total", number(order, "rent", 0) * days,
                "deposit", order.get("deposit"), "bond", order.get("bond"), "transport", 0, "total", order.get("amount"),
                "total_final", sum, "start_time", order.get("start_time"), "end_time", order.get("end_time"),
                "created_at", order.get("created_at"), "transactions", map("data", paid)));
    }

    /** An unpaid order is cancelled; a cancelled or finished one is deleted; others are refused. */
    private Object cancel(Map<String, Object> order) {
        if (order == null) return fail(404, "订单不存在");
        int status = (Integer) order.get("status");
        if (status == 0) {
            order.put("status", -1);
            return map("code", 200, "message", "订单已取消", "status", true, "data", null);
        }
        if (status < 0 || status == 10) {
            orders.remove(order);
            return map("code", 200, "message", "订单已删除", "status", true, "data", null);
        }
        return fail(422, "订单未完成，不能取消");
    }

    private Object renewal(Map<String, Object> order) {
        if (order == null) return fail(404, "订单不存在");
        if (!Integer.valueOf(5).equals(order.get("status"))) return fail(422, "只有用车中的订单可以续租");
        return ok(map("order_no", order.get("order_on"), "title", order.get("title"), "image", order.get("image"),
                "rent", order.get("rent"), "insurance", order.get("insurance"),
                "plan_start_time", order.get("start_time"), "plan_end_time", order.get("end_time")));
    }

    /** Moves the order's end to end_time and adds the extra days' rent and insurance to it. */
    private Object renew(Map<String, Object> user, Map<String, String> p) {
        Map<String, Object> order = null;
        for (Map<String, Object> o : orders) if (o.get("order_on").equals(p.get("order_no"))) order = o;
        if (order == null || !user.get("id").equals(order.get("user_id"))) return fail(404, "订单不存在");
        if (!Integer.valueOf(5).equals(order.get("status"))) return fail(422, "只有用车中的订单可以续租");
        LocalDateTime end = LocalDateTime.parse(p.get("end_time"), SHOWN);
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse((String) order.get("end_time"), SHOWN).toLocalDate(),
                end.toLocalDate());
        if (days <= 0) return fail(422, "续租时间须晚于当前还车时间");
        double amount = days * (number(order, "rent", 0) + number(order, "insurance", 0));
        order.put("end_time", end.format(SHOWN));
        order.put("amount", number(order, "amount", 0) + amount);
        return ok(map("order_no", order.get("order_on"), "amount", amount, "plan_end_time", end.format(SHOWN)));
    }

    /** The car deposit (or violation bond) of each of the user's orders whose status is in [from, to]. */
    private List<Map<String, Object>> held(Map<String, Object> user, int from, int to, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            int status = (Integer) order.get("status");
            if (status >= from && status <= to && user.get("id").equals(order.get("user_id"))) {
                list.add(map("image", order.get("image"), "name", order.get("title"), "amount", order.get(key),
                        "use_time", ((String) order.get("start_time")).substring(0, 10) + " 至 "
                                + ((String) order.get("end_time")).substring(0, 10)));
            }
        }
        return list;
    }

    /** type 1 all, 2 used, 3 unused. */
    private List<Map<String, Object>> reds(Map<String, Object> user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> red : reds) {
            int status = (Integer) red.get("status");
            if (user.get("id").equals(red.get("user_id"))
                    && ("2".equals(type) ? status == 0 : !"3".equals(type) || status != 0)) list.add(red);
        }
        return list;
    }

    /** A top-up waiting for payment; the payment service would credit the balance. */
    private Object recharge(Map<String, Object> user, String money) {
        if (money == null || !money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            return fail(422, "请输入正确的金额");
        }
        Map<String, Object> recharge = map("order_no", String.format("C%08d", recharges.size() + 1), "total",
                Double.parseDouble(money), "user_id", user.get("id"), "paid", false);
        recharges.add(recharge);
        return ok(recharge);
    }

    /** One transaction of the user by id; id 0 (or none) is the latest one. */
    private Object transaction(Map<String, Object> user, String id) {
        Map<String, Object> found = null;
        for (Map<String, Object> t : transactions) {
            if (user.get("id").equals(t.get("user_id")) && (empty(id) || "0".equals(id)
                    || id.equals(String.valueOf(t.get("transaction_id"))))) found = t;
        }
        if (found == null) return fail(404, "暂无账单");
        Map<String, Object> bill = new LinkedHashMap<>(found);
        for (String key : new String[]{"amount", "price", "bond", "deposit"}) bill.put(key, "¥" + found.get(key));
        bill.put("transaction_id", String.valueOf(found.get("transaction_id")));
        return ok(bill);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
