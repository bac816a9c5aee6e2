/*
 * Stands in for the credit SDK's gateway (https://api.gateway.example/api/gateway and its
 * /api/agreement page). JDK HttpServer on 127.0.0.1 on a free port; start() returns the gateway
 * URL, which is stored as the SDK's environment URL ("env" in default_settings).
 * It takes form POSTs with a "method" field:
 *   mobile.area      no                     -> province and carrier from its table of number segments
 *   operator.search  username, password, otherInfo, city, ...  -> keeps a task, answers with its token:
 *                    code "0001" when it sends an SMS code (China Mobile and China Telecom numbers),
 *                    "0000" when done, other codes on failure (unknown segment, a service password
 *                    that is not 6 digits, Beijing Mobile without customer password, Shanxi or
 *                    Guangxi Telecom without an 18-character ID card number)
 *   operator.input   token, input           -> "0000" when the code matches the one it sent, else failure
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GatewayServer {
    /** Number segments (first seven digits): segment, province, carrier. */
    private static final String[][] SEGMENTS = {
            {"1390100", "北京", "移动"}, {"1352900", "陕西", "移动"}, {"1370871", "云南", "移动"},
            {"1350200", "广东", "移动"}, {"1300100", "北京", "联通"}, {"1320200", "广东", "联通"},
            {"1330351", "山西", "电信"}, {"1330771", "广西", "电信"}, {"1330531", "山东", "电信"},
            {"1330431", "吉林", "电信"}, {"1330551", "安徽", "电信"}, {"1330571", "浙江", "电信"},
    };
    private final Map<String, Map<String, String>> tasks = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile Map<String, String> last;
    private HttpServer server;

    /** Starts the server and returns the gateway URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/gateway", this::gateway);
        server.createContext("/api/agreement", this::agreement);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/gateway";
    }

    public void stop() {
        server.stop(0);
    }

    /** The latest search as the gateway holds it: its fields, "token", "state" and the "code" sent. */
    public Map<String, String> lastTask() {
        return last;
    }

    private void gateway(HttpExchange ex) throws IOException {
        Map<String, String> p = form(ex.getRequestBody());
        String method = p.remove("method");
        Map<String, Object> out;
        if ("mobile.area".equals(method)) {
            out = area(p.get("no"));
        } else if ("operator.search".equals(method)) {
            out = search(p);
        } else if ("operator.input".equals(method)) {
            out = input(p.get("token"), p.get("input"));
        } else {
            out = answer("1000", "未知的方法");
        }
        send(ex, "application/json", JSON.toJSONString(out));
    }

    private void agreement(HttpExchange ex) throws IOException {
        send(ex, "text/html", "<h3>授权协议</h3><p>本人授权查询本人的运营商数据(" + ex.getRequestURI().getQuery() + ")。</p>");
    }

    private Map<String, Object> area(String no) {
        if (no == null || !no.matches("1\\d{10}")) {
            return answer("1001", "手机号格式不正确");
        }
        String[] seg = segment(no);
        if (seg == null) {
            return answer("1002", "未找到号段");
        }
        Map<String, Object> out = answer("0000", "成功");
        Map<String, String> data = new HashMap<>();
        data.put("province", seg[1]);
        data.put("type", seg[2]);
        out.put("data", data);
        return out;
    }

    private Map<String, Object> search(Map<String, String> p) {
        Map<String, String> task = new ConcurrentHashMap<>(p);
        task.put("token", UUID.randomUUID().toString());
        tasks.put(task.get("token"), task);
        last = task;
        String[] seg = segment(p.get("username"));
        String otherInfo = p.containsKey("otherInfo") ? p.get("otherInfo") : "";
        if (seg == null) {
            return finish(task, "1002", "未找到号段");
        }
        String where = seg[1] + seg[2];
        if (!p.containsKey("password") || !p.get("password").matches("\\d{6}")) {
            return finish(task, "1003", "服务密码错误");
        }
        if (where.equals("北京移动") && otherInfo.isEmpty()) {
            return finish(task, "1004", "请输入客服密码");
        }
        if ((where.equals("山西电信") || where.equals("广西电信")) && !otherInfo.matches("\\d{17}[\\dXx]")) {
            return finish(task, "1005", "身份证号码错误");
        }
        if (seg[2].equals("联通")) {
            return finish(task, "0000", "查询成功");
        }
        task.put("code", String.format("%06d", random.nextInt(1000000)));
        return finish(task, "0001", "短信验证码已发送");
    }

    private Map<String, Object> input(String token, String code) {
        Map<String, String> task = token == null ? null : tasks.get(token);
        if (task == null) {
            return answer("1006", "查询任务不存在");
        }
        if (!"0001".equals(task.get("state"))) {
            return answer("1008", "查询任务已结束");
        }
        return task.get("code").equals(code) ? finish(task, "0000", "查询成功") : finish(task, "1007", "验证码错误");
    }

    private Map<String, Object> finish(Map<String, String> task, String code, String msg) {
        task.put("state", code);
        Map<String, Object> out = answer(code, msg);
        out.put("token", task.get("token"));
        return out;
    }

    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> out = new HashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        return out;
    }

    private static String[] segment(String no) {
        for (String[] seg : SEGMENTS) {
            if (no != null && no.length() == 11 && no.startsWith(seg[0])) {
                return seg;
            }
        }
        return null;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
