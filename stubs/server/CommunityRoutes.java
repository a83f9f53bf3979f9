// Stand-in backend (see Backend): endpoints of the community screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static server.Backend.api;
import static server.Store.str;

class CommunityRoutes {
    static void register() {
        api("community_get_list", req -> {
            String me = me(req);
            String keywords = req.get("keywords");
            String topic = req.get("topic_id");
            String toUser = req.get("to_user_id");
            boolean collected = req.get("is_collect").equals("1");
            List<JsonObject> posts = Store.find("posts", post -> matches(post, keywords)
                    && (!req.get("is_recommend").equals("1") || str(post, "is_recommend").equals("1"))
                    && (topic.isEmpty() || topic.equals(str(post, "topic_id")))
                    && (toUser.isEmpty() || (collected ? count("collects", "collect_id", str(post, "id"), toUser) > 0
                    : toUser.equals(str(post, "user_id")))));
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject post) -> str(post, "update_time"))
                    .thenComparing(post -> Integer.parseInt(str(post, "id")));
            posts.sort(req.get("sort").equals("2")
                    ? Comparator.comparing((JsonObject post) -> count("likes", "event_id", "1/" + str(post, "id"), null)).thenComparing(newest).reversed()
                    : newest.reversed());
            return page(req, posts, post -> post(post, me));
        });
        api("community_get_data", req -> {
            JsonObject post = post(req.get("id"));
            post.addProperty("view_num", Integer.parseInt(str(post, "view_num")) + 1);
            JsonObject data = post(post, me(req));
            data.addProperty("is_collect", count("collects", "collect_id", str(post, "id"), me(req)) > 0 ? "1" : "0");
            data.addProperty("collect_num", String.valueOf(count("collects", "collect_id", str(post, "id"), null)));
            return data;
        });
        api("community_create_data", req -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", String.valueOf(Store.nextId("posts", "id")));
            post.addProperty("user_id", me(req));
            post.addProperty("is_recommend", "0");
            post.addProperty("view_num", "0");
            return Store.insert("posts", write(post, req));
        });
        api("community_update_data", req -> write(own(req), req));
        api("community_delete_data", req -> {
            String id = str(own(req), "id");
            Store.remove("posts", own(req));
            // Its comments, likes and collections go with it (ids are given out again).
            Store.find("comments", c -> str(c, "community_id").equals(id)).forEach(c -> Store.remove("comments", c));
            Store.find("likes", l -> str(l, "event_id").equals("1/" + id)).forEach(l -> Store.remove("likes", l));
            Store.find("collects", c -> str(c, "collect_id").equals(id)).forEach(c -> Store.remove("collects", c));
            return null;
        });
        api("files_upload", req -> {
            if (req.get("base64").isEmpty()) {
                throw new Backend.Refused(1, "请选择图片");
            }
            JsonObject file = new JsonObject();
            file.addProperty("id", String.valueOf(Store.nextId("files", "id")));
            file.addProperty("base64", req.get("base64"));
            Store.insert("files", file);
            JsonObject data = new JsonObject();
            data.addProperty("pic_url", Backend.base + "files/" + str(file, "id") + ".jpg");
            return data;
        });
        api("like_do_like", req -> {
            String event = req.get("types") + "/" + req.get("event_id");
            if (Store.first(req.get("types").equals("1") ? "posts" : "comments", "id", req.get("event_id")) == null) {
                throw new Backend.Refused(1, "内容不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_like", toggle("likes", "event_id", event, me(req)));
            data.addProperty("nums", String.valueOf(count("likes", "event_id", event, null)));
            return data;
        });
        api("like_do_collect", req -> {
            String id = post(req.get("collect_id")).get("id").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", toggle("collects", "collect_id", id, me(req)));
            data.addProperty("nums", String.valueOf(count("collects", "collect_id", id, null)));
            return data;
        });
        api("comments_get_list", req -> {
            String me = me(req);
            String parent = req.get("comments_id").isEmpty() ? "0" : req.get("comments_id");
            List<JsonObject> rows = Store.find("comments", c -> str(c, "community_id").equals(req.get("community_id"))
                    && str(c, "comments_id").equals(parent));
            rows.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(str(c, "id"))));
            Map<String, Object> data;
            if (parent.equals("0")) {
                data = page(req, rows, c -> {
                    JsonObject row = comment(c, me);
                    List<JsonObject> replies = replies(str(c, "id"));
                    row.addProperty("receive_num", String.valueOf(replies.size()));
                    JsonArray list = new JsonArray();
                    replies.stream().limit(2).forEach(r -> list.add(comment(r, me)));
                    row.add("receive_list", list);
                    return row;
                });
            } else {
                JsonObject head = Store.first("comments", "id", parent);
                if (head == null) {
                    throw new Backend.Refused(1, "评论不存在");
                }
                data = page(req, rows, c -> comment(c, me));
                data.put("comments", comment(head, me));
            }
            return data;
        });
        api("comments_create_data", req -> {
            if (req.get("contents").trim().isEmpty()) {
                throw new Backend.Refused(1, "内容不能为空");
            }
            post(req.get("community_id"));
            String parent = req.get("comments_id").isEmpty() ? "0" : req.get("comments_id");
            if (!parent.equals("0")) {
                // A reply to a reply is kept under the top comment it belongs to.
                JsonObject target = Store.first("comments", "id", parent);
                if (target == null) {
                    throw new Backend.Refused(1, "评论不存在");
                }
                parent = str(target, "comments_id").equals("0") ? parent : str(target, "comments_id");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(Store.nextId("comments", "id")));
            c.addProperty("community_id", req.get("community_id"));
            c.addProperty("comments_id", parent);
            c.addProperty("user_id", str(UserRoutes.user(req), "userSystemId"));
            c.addProperty("receive_user_id", req.get("receive_user_id"));
            c.addProperty("contents", req.get("contents").trim());
            c.addProperty("add_time", now());
            return Store.insert("comments", c);
        });
        api("topic_get_list", req -> {
            List<JsonObject> topics = Store.table("topics");
            topics.sort(Comparator.comparing((JsonObject t) -> joined(str(t, "id"))).reversed());
            return page(req, topics, t -> topic(t, "id", "title", "contents"));
        });
        api("topic_get_data", req -> {
            JsonObject t = Store.first("topics", "id", req.get("id"));
            if (t == null) {
                throw new Backend.Refused(1, "话题不存在");
            }
            return topic(t, "cover", "title", "contents");
        });
        api("college_get_list", req -> {
            List<JsonObject> courses = Store.table("courses");
            courses.sort(Comparator.comparing((JsonObject c) -> str(c, "update_time")).reversed());
            return page(req, courses, c -> c);
        });
        api("activity_get_list", req -> {
            JsonObject me = UserRoutes.user(req);
            String status = req.get("status");
            List<JsonObject> rows = Store.find("activities", a -> (status.isEmpty() || status.equals("0") || status.equals(str(a, "status")))
                    && (!req.get("is_my").equals("1") || joined(a, me)));
            rows.sort(Comparator.comparing((JsonObject a) -> str(a, "start_time")).reversed());
            return page(req, rows, a -> activity(a, me));
        });
        api("activity_get_data", req -> activity(activity(req.get("id")), UserRoutes.user(req)));
        api("activity_do_join", req -> {
            JsonObject a = activity(req.get("activity_id"));
            JsonObject me = UserRoutes.user(req);
            if (joined(a, me)) {
                throw new Backend.Refused(1, "请勿重复报名");
            }
            if (str(a, "status").equals("3")) {
                throw new Backend.Refused(1, "活动已结束");
            }
            JsonObject join = new JsonObject();
            join.addProperty("activity_id", str(a, "id"));
            join.addProperty("app_user_id", str(me, "userSystemId"));
            join.addProperty("add_time", now());
            join.addProperty("realname", str(me, "realName"));
            join.addProperty("phone", str(me, "mobile"));
            Store.insert("activityJoins", join);
            return null;
        });
        api("community_get_hot_search", req -> {
            List<JsonObject> rows = Store.table("searches");
            rows.sort(Comparator.comparing((JsonObject s) -> Integer.parseInt(str(s, "num"))).reversed());
            JsonArray list = new JsonArray();
            rows.stream().limit(10).forEach(s -> {
                JsonObject row = new JsonObject();
                row.addProperty("title", str(s, "title"));
                list.add(row);
            });
            JsonObject data = new JsonObject();
            data.add("datalist", list);
            return data;
        });
        api("user_get_list", req -> {
            String me = me(req);
            String keywords = req.get("keywords");
            if (req.page() == 1 && !keywords.isEmpty()) {
                JsonObject search = Store.first("searches", "title", keywords);
                if (search == null) {
                    search = new JsonObject();
                    search.addProperty("title", keywords);
                    search.addProperty("num", "0");
                    Store.insert("searches", search);
                }
                search.addProperty("num", String.valueOf(Integer.parseInt(str(search, "num")) + 1));
            }
            List<JsonObject> users = Store.find("users", u -> str(u, "nickName").contains(keywords));
            Map<String, Object> data = page(req, users, u -> {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(u, "accountId"));
                row.addProperty("picture", str(u, "avatarUrl"));
                row.addProperty("nickname", str(u, "nickName"));
                row.addProperty("fans_num", String.valueOf(Store.find("follows", f -> str(f, "to_user_id").equals(str(u, "userSystemId"))).size()));
                row.addProperty("is_follow", follows(me, str(u, "accountId")));
                return row;
            });
            data.put("community_num", String.valueOf(Store.find("posts", post -> matches(post, keywords)).size()));
            data.put("user_num", String.valueOf(users.size()));
            return data;
        });
    }

    /** The signed-in user's accountId (the id posts, comments and likes are kept under). */
    private static String me(Backend.Req req) {
        return str(UserRoutes.user(req), "accountId");
    }

    /** One page of rows for Api lists: {datalist, page: {tp}}, page_size rows a page. */
    static Map<String, Object> page(Backend.Req req, List<JsonObject> rows, Function<JsonObject, JsonObject> row) {
        int size = req.get("page_size").isEmpty() ? 20 : Integer.parseInt(req.get("page_size"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("datalist", rows.stream().skip((long) (req.page() - 1) * size).limit(size).map(row).collect(Collectors.toList()));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("tp", (rows.size() + size - 1) / size);
        data.put("page", page);
        return data;
    }

    private static boolean matches(JsonObject post, String keywords) {
        return str(post, "title").contains(keywords) || str(post, "contents").contains(keywords);
    }

    /** Rows of a table of (user_id, key) pairs: those with the value, and of the user if given. */
    private static int count(String table, String key, String value, String user) {
        return Store.find(table, r -> str(r, key).equals(value) && (user == null || str(r, "user_id").equals(user))).size();
    }

    /** Adds the user's (key, value) row or takes it away: "1" when it is there afterwards. */
    private static String toggle(String table, String key, String value, String user) {
        List<JsonObject> rows = Store.find(table, r -> str(r, key).equals(value) && str(r, "user_id").equals(user));
        if (!rows.isEmpty()) {
            Store.remove(table, rows.get(0));
            return "0";
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", user);
        row.addProperty(key, value);
        Store.insert(table, row);
        return "1";
    }

    /** The userSystemId of the user with that accountId (follows are kept by userSystemId). */
    private static String sid(String accountId) {
        JsonObject user = Store.first("users", "accountId", accountId);
        return user == null ? "" : str(user, "userSystemId");
    }

    /** Whether one user (accountId) follows the other ("follows" rows of user_follow: user_id follows to_user_id). */
    private static String follows(String user, String other) {
        return Store.find("follows", f -> str(f, "user_id").equals(sid(user)) && str(f, "to_user_id").equals(sid(other))).isEmpty() ? "0" : "1";
    }

    /** The row's user_id and that user's nickname and picture (posts: accountId; comments: userSystemId). */
    private static JsonObject author(JsonObject row, String key, JsonObject into) {
        JsonObject user = Store.first("users", key, str(row, "user_id"));
        into.addProperty("user_id", str(row, "user_id"));
        into.addProperty("nickname", user == null ? "" : str(user, "nickName"));
        into.addProperty("picture", user == null ? "" : str(user, "avatarUrl"));
        return into;
    }

    private static JsonObject post(String id) {
        JsonObject post = Store.first("posts", "id", id);
        if (post == null) {
            throw new Backend.Refused(1, "帖子不存在");
        }
        return post;
    }

    /** A post as the lists and the details screen show it, seen by user me. */
    private static JsonObject post(JsonObject post, String me) {
        JsonObject row = author(post, "accountId", new JsonObject());
        for (String key : new String[]{"id", "topic_id", "title", "contents", "pic_url", "update_time", "view_num"}) {
            row.addProperty(key, str(post, key));
        }
        String id = str(post, "id");
        row.addProperty("comments_num", String.valueOf(count("comments", "community_id", id, null)));
        row.addProperty("like_num", String.valueOf(count("likes", "event_id", "1/" + id, null)));
        row.addProperty("is_like", count("likes", "event_id", "1/" + id, me) > 0 ? "1" : "0");
        row.addProperty("is_follow", follows(me, str(post, "user_id")));
        return row;
    }

    /** The user's own post named by "id"; fields written from the request. */
    private static JsonObject own(Backend.Req req) {
        JsonObject post = post(req.get("id"));
        if (!str(post, "user_id").equals(me(req))) {
            throw new Backend.Refused(1, "只能修改自己的帖子");
        }
        return post;
    }

    private static JsonObject write(JsonObject post, Backend.Req req) {
        if (req.get("title").trim().isEmpty() || req.get("contents").trim().isEmpty()) {
            throw new Backend.Refused(1, "请输入帖子标题和内容");
        }
        post.addProperty("topic_id", req.get("topic_id").equals("0") ? "" : req.get("topic_id"));
        for (String key : new String[]{"title", "contents", "pic_url"}) {
            post.addProperty(key, req.get(key).trim());
        }
        post.addProperty("update_time", now());
        return post;
    }

    private static List<JsonObject> replies(String comment) {
        return Store.find("comments", c -> str(c, "comments_id").equals(comment));
    }

    /** A comment or reply as seen by user me. */
    private static JsonObject comment(JsonObject c, String me) {
        JsonObject row = author(c, "userSystemId", new JsonObject());
        String id = str(c, "id");
        for (String key : new String[]{"id", "contents", "receive_user_id", "add_time"}) {
            row.addProperty(key, str(c, key));
        }
        row.addProperty("update_time", str(c, "add_time"));
        row.addProperty("like_num", String.valueOf(count("likes", "event_id", "2/" + id, null)));
        row.addProperty("is_like", count("likes", "event_id", "2/" + id, me) > 0 ? "1" : "0");
        return row;
    }

    /** People taking part in a topic: the authors of its posts. */
    private static int joined(String topic) {
        return (int) Store.find("posts", p -> str(p, "topic_id").equals(topic)).stream().map(p -> str(p, "user_id")).distinct().count();
    }

    private static JsonObject topic(JsonObject t, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, str(t, key));
        }
        row.addProperty("join_num", String.valueOf(joined(str(t, "id"))));
        return row;
    }

    private static JsonObject activity(String id) {
        JsonObject a = Store.first("activities", "id", id);
        if (a == null) {
            throw new Backend.Refused(1, "活动不存在");
        }
        return a;
    }

    /** Whether the user signed up for the activity ("activityJoins" rows, shared with the mine tab). */
    private static boolean joined(JsonObject a, JsonObject user) {
        return !Store.find("activityJoins", j -> str(j, "activity_id").equals(str(a, "id"))
                && str(j, "app_user_id").equals(str(user, "userSystemId"))).isEmpty();
    }

    private static JsonObject activity(JsonObject a, JsonObject me) {
        JsonObject row = a.deepCopy();
        row.addProperty("is_join", joined(a, me) ? "1" : "0");
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
