package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;
import static standin.ApiServer.page;

/**
 * Stands in for the circle's paths of the API server (api/sns/..., api/user/{id}/sns): publishing
 * a post with its pictures, the details with comments and replies, stars of posts and comments,
 * collections, follows, deletes and reports, kept in memory beside the server's posts. Stars,
 * collections and follows toggle; only its author may delete a post or a comment.
 */
public class CirclePaths {
    private final ApiServer server;
    public final Map<Integer, Set<Integer>> postStars = new HashMap<>();
    /** user id -> ids of the posts the user collected, oldest first */
    public final Map<Integer, List<Integer>> collections = new HashMap<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    public final Map<Integer, Set<Integer>> commentStars = new HashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private int lastComment;

    public CirclePaths(ApiServer server) {
        this.server = server;
        server.route("api/sns/post", p -> server.withUser(p, u -> publish(p, u)));
        server.route("api/sns/get", p -> withPost(p.get("id"), post -> details(p, post)));
        server.route("api/sns/star", p -> server.withUser(p, u -> withPost(p.get("id"), post -> {
            boolean stared = flip(postStars.computeIfAbsent(id(post), k -> new HashSet<>()), id(u));
            post.put("stars", (Integer) post.get("stars") + (stared ? 1 : -1));
            return ok(map("post_id", p.get("id"), "stared", stared));
        })));
        server.route("api/sns/collect", p -> server.withUser(p, u -> withPost(p.get("id"), post ->
                ok(map("collected", flip(collections.computeIfAbsent(id(u), k -> new ArrayList<>()), id(post)))))));
        server.route("api/sns/collected", p -> server.withUser(p, u -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Integer id : collections.getOrDefault(id(u), new ArrayList<>())) {
                if (post(id) != null) list.add(0, post(id));
            }
            return ok(page(p, server.postsFor(p, list)));
        }));
        server.route("api/sns/focus", p -> server.withUser(p, u -> {
            int other = number(p.get("user_id"));
            if (other < 1 || other > server.users.size()) return fail(404, "用户不存在");
            if (other == id(u)) return fail(422, "不能关注自己");
            return ok(map("user_id", String.valueOf(other), "focused", flip(server.followed(u), other)));
        }));
        server.route("api/sns/delete", p -> server.withUser(p, u -> withPost(p.get("id"), post -> {
            if (id(u) != (Integer) post.get("user_id")) return fail(403, "只能删除自己的圈文");
            server.posts.remove(post);
            comments.removeIf(c -> c.get("post_id").equals(post.get("id")));
            return ok(null);
        })));
        server.route("api/sns/comment", p -> server.withUser(p, u -> withPost(p.get("id"), post -> {
            String content = p.get("content") == null ? "" : p.get("content").trim();
            if (content.isEmpty()) return fail(422, "请输入评论内容");
            Map<String, Object> to = comment(p.get("comment_id"));
            Map<String, Object> c = map("id", ++lastComment, "post_id", post.get("id"), "user_id", u.get("id"),
                    "content", content, "created_at", now(), "stars", 0, "comment_to", to == null ? null : to.get("id"));
            comments.add(c);
            post.put("comments", (Integer) post.get("comments") + 1);
            return ok(shown(c, true));
        })));
        server.route("api/sns/star_comment", p -> server.withUser(p, u -> withComment(p, c -> {
            boolean stared = flip(commentStars.computeIfAbsent(id(c), k -> new HashSet<>()), id(u));
            c.put("stars", (Integer) c.get("stars") + (stared ? 1 : -1));
            return ok(map("comment_id", String.valueOf(id(c)), "stared", stared));
        })));
        server.route("api/sns/deleteComment", p -> server.withUser(p, u -> withComment(p, c -> {
            if (id(u) != (Integer) c.get("user_id")) return fail(403, "只能删除自己的评论");
            comments.remove(c);
            Map<String, Object> post = post((Integer) c.get("post_id"));
            post.put("comments", (Integer) post.get("comments") - 1);
            return ok(null);
        })));
        server.route("api/sns/report", p -> server.withUser(p, u -> {
            if (p.get("content") == null || p.get("content").isEmpty()) return fail(422, "请选择类型");
            reports.add(map("by", u.get("id"), "user_id", p.get("user_id"), "sns_id", p.get("sns_id"),
                    "comment_id", p.get("comment_id"), "content", p.get("content")));
            return ok(null);
        }));
        server.route("api/user/{id}/sns", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : server.posts) {
                if (String.valueOf(post.get("user_id")).equals(p.get("{id}"))) list.add(post);
            }
            return ok(page(p, server.postsFor(p, list)));
        });
    }

    private Object publish(Map<String, String> p, Map<String, Object> u) {
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (content.isEmpty() && !p.containsKey("images[0]")) return fail(422, "请输入内容或添加图片");
        int id = 1;
        for (Map<String, Object> post : server.posts) id = Math.max(id, id(post) + 1);
        // Each picture (parts images[0], images[1], ...) is kept and served at files/<post>-<n>.jpg.
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (int i = 0; p.containsKey("images[" + i + "]"); i++) {
            byte[] bytes = Multipart.bytes(p.get("images[" + i + "]"));
            String address = server.base() + "files/" + id + "-" + i + ".jpg";
            server.route(address.substring(server.base().length()), q -> bytes);
            pictures.add(map("src", address, "src_origin", address));
        }
        Map<String, Object> post = server.addPost(u, content);
        post.put("id", id);
        post.put("created_at", now());
        post.put("attaches", map("data", pictures));
        return ok(server.postsFor(p, Collections.singletonList(post)).get(0));
    }

    private Object details(Map<String, String> p, Map<String, Object> post) {
        Map<String, Object> shown = server.postsFor(p, Collections.singletonList(post)).get(0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (c.get("post_id").equals(post.get("id"))) list.add(shown(c, true));
        }
        shown.put("comments_data", map("data", list));
        return ok(shown);
    }

    /** A comment with its author, and with the comment it answers when asked and still there. */
    private Map<String, Object> shown(Map<String, Object> c, boolean withTarget) {
        Map<String, Object> copy = new LinkedHashMap<>(c);
        copy.put("user", map("data", server.users.get((Integer) c.get("user_id") - 1)));
        Map<String, Object> to = c.get("comment_to") == null ? null : comment(String.valueOf(c.get("comment_to")));
        if (withTarget && to != null) copy.put("commentTo", map("data", shown(to, false)));
        return copy;
    }

    private Object withPost(String id, Function<Map<String, Object>, Object> then) {
        Map<String, Object> post = post(number(id));
        return post == null ? fail(404, "圈文不存在") : then.apply(post);
    }

    private Object withComment(Map<String, String> p, Function<Map<String, Object>, Object> then) {
        Map<String, Object> c = comment(p.get("comment_id"));
        return c == null ? fail(404, "评论不存在") : then.apply(c);
    }

    private Map<String, Object> post(int id) {
        for (Map<String, Object> post : server.posts) if (id(post) == id) return post;
        return null;
    }

    private Map<String, Object> comment(String id) {
        for (Map<String, Object> c : comments) if (String.valueOf(c.get("id")).equals(id)) return c;
        return null;
    }

    /** Adds what is missing or takes out what is there; true when it is in now. */
    private static boolean flip(Collection<Integer> set, Integer id) {
        if (set.remove(id)) return false;
        return set.add(id);
    }

    private static int id(Map<String, Object> item) {
        return (Integer) item.get("id");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
