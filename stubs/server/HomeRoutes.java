// Stand-in backend (see Backend): endpoints of the home tab, real-name check, grid information and user pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.Backend.api;
import static server.Backend.easy;
import static server.Store.str;

/**
 * Registers the home-tab handlers with Backend.api and Backend.easy, so register must run before
 * any of these routes can answer. Each handler finds the caller through UserRoutes.user where it
 * needs one, reads or changes Store tables, and signals failure by throwing Backend.Refused.
 * user_follow toggles a follows row between viewer and target, and person builds the profile view
 * with fan count and follow flag from that same table. The real-name check requires a name, both
 * photo URLs and an ID number whose GB 11643 check character matches, and it rejects a number
 * already held by another user. Grid lists filter rows by boiId; save either adds a row under an
 * existing grid or updates a row by id. Paged results come back as {datalist, page: {tp}} through
 * apiList or {records, total} through easyList.
 */
class HomeRoutes {
    static void register() {
        api("banner_get_list", req -> {
            UserRoutes.user(req);
            return apiList(Store.table("banners"), 1, 20);
        });
        api("order_get_list", req -> {
            List<JsonObject> rows = OrderRoutes.orders(UserRoutes.user(req), req.get("status")).stream()
                    .map(OrderRoutes::apiOrder).filter(row -> str(row, "order_no").contains(req.get("order_no")))
                    .collect(Collectors.toList());
            return apiList(rows, req.page(), size(req, "page_size"));
        });
        api("user_get_data_by_id", req -> {
            JsonObject viewer = UserRoutes.user(req);
            JsonObject user = anyUser(req.get("user_id"));
            JsonObject data = person(user, viewer);
            data.addProperty("follow_num", "" + Store.find("follows", row -> str(row, "user_id").equals(str(user, "userSystemId"))).size());
            return data;
        });
        api("user_follow", req -> {
            JsonObject viewer = UserRoutes.user(req);
            JsonObject user = anyUser(req.get("to_user_id"));
            if (user == viewer) {
                throw new Backend.Refused(1, "不能关注自己");
            }
            JsonObject follow = follow(viewer, user);
            if (follow != null) {
                Store.remove("follows", follow);
            } else {
                follow = new JsonObject();
                follow.addProperty("user_id", str(viewer, "userSystemId"));
                follow.addProperty("to_user_id", str(user, "userSystemId"));
                follow.addProperty("follow_time", java.time.LocalDateTime.now().withSecond(0).withNano(0).toString().replace('T', ' '));
                follow.addProperty("read", false);
                Store.insert("follows", follow);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_follow", follow(viewer, user) == null ? "0" : "1");
            return data;
        });
        api("user_get_follow_list", req -> {
            JsonObject viewer = UserRoutes.user(req);
            String of = str(req.get("is_my").equals("1") ? viewer : anyUser(req.get("to_user_id")), "userSystemId");
            boolean fans = req.get("type").equals("1");
            List<JsonObject> rows = Store.find("follows", row -> str(row, fans ? "to_user_id" : "user_id").equals(of)).stream()
                    .map(row -> {
                        JsonObject person = person(anyUser(str(row, fans ? "user_id" : "to_user_id")), viewer);
                        person.addProperty("follow_time", str(row, "follow_time"));
                        return person;
                    })
                    .collect(Collectors.toList());
            return apiList(rows, req.page(), size(req, "page_size"));
        });
        easy("sys/realNameAuth/idcodeAuth", req -> {
            JsonObject user = UserRoutes.user(req);
            String idCard = req.get("idCard").toUpperCase();
            if (req.get("name").isEmpty() || !validIdCard(idCard)) {
                throw new Backend.Refused(500, "姓名或身份证号码有误");
            }
            if (req.get("idCardHeadUrl").isEmpty() || req.get("idCardBackUrl").isEmpty()) {
                throw new Backend.Refused(500, "请上传身份证照片");
            }
            if (!Store.find("users", row -> row != user && str(row, "idCode").equals(idCard)).isEmpty()) {
                throw new Backend.Refused(500, "该身份证已认证其他账号");
            }
            user.addProperty("realName", req.get("name"));
            user.addProperty("idCode", idCard);
            user.addProperty("idCardHeadUrl", req.get("idCardHeadUrl"));
            user.addProperty("idCardBackUrl", req.get("idCardBackUrl"));
            user.addProperty("sfIdFlag", "1");
            return null;
        });
        easy("ft/GridInfo/getInfo", req -> grid(req.get("aoiId")));
        easy("ft/GridInfo/getCount", req -> {
            String aoiId = str(grid(req.get("aoiId")), "boiId");
            JsonObject data = new JsonObject();
            data.addProperty("salesCount", Store.find("gridStaff", row -> str(row, "aoiId").equals(aoiId)).size());
            data.addProperty("blacklistCount", inGrid("blacklist", aoiId).size());
            data.addProperty("agentCount", inGrid("stations", aoiId).size());
            data.addProperty("communityBuild", inGrid("buildings", aoiId).size());
            return data;
        });
        easy("dispatcher/user/getUserList", req ->
                easyList(Store.find("gridStaff", row -> str(row, "aoiId").equals(req.get("aoiId"))), req.page(), size(req, "page_size")));
        easy("agentPoint/customer/listPage", req -> easyList(inGrid("blacklist", req.get("boiId")), req.page(), size(req, "page_size")));
        easy("agentPoint/listPage", req -> easyList(Store.find("stations", row -> str(row, "boiId").equals(req.get("boiId"))
                && str(row, "channel").equals(req.get("channel"))), req.page(), size(req, "page_size")));
        easy("ft/communityBuild/listPage", req -> easyList(inGrid("buildings", req.get("boiId")), req.page(), size(req, "page_size")));
        easy("agentPoint/customer/update", req -> {
            save("blacklist", req, "name", "phone", "address", "comment");
            return null;
        });
        easy("agentPoint/update", req -> {
            save("stations", req, "pointName", "contractName", "contractPhone", "address", "addressNo").addProperty("channel", "xyapp");
            return null;
        });
        easy("ft/GridInfo/getGridRank", req -> {
            List<JsonObject> rows = Store.table("gridRank");
            rows.sort(Comparator.comparingDouble((JsonObject row) -> Double.parseDouble(str(row, "gridValue"))).reversed());
            int page = Math.max(1, Integer.parseInt(req.get("pageNum")));
            return easyList(rows, page, size(req, "pageSize"));
        });
    }

    /** A user named by userSystemId or accountId. */
    static JsonObject anyUser(String id) {
        JsonObject user = Store.find("users", row -> str(row, "userSystemId").equals(id) || str(row, "accountId").equals(id))
                .stream().findFirst().orElse(null);
        if (user == null) {
            throw new Backend.Refused(1, "用户不存在");
        }
        return user;
    }

    private static JsonObject follow(JsonObject viewer, JsonObject user) {
        return Store.find("follows", row -> str(row, "user_id").equals(str(viewer, "userSystemId"))
                && str(row, "to_user_id").equals(str(user, "userSystemId"))).stream().findFirst().orElse(null);
    }

    /** A user as the user pages show them to the viewer. */
    private static JsonObject person(JsonObject user, JsonObject viewer) {
        JsonObject data = new JsonObject();
        data.addProperty("id", str(user, "accountId"));
        data.addProperty("nickname", str(user, "nickName"));
        data.addProperty("picture", str(user, "avatarUrl"));
        data.addProperty("fans_num", "" + Store.find("follows", row -> str(row, "to_user_id").equals(str(user, "userSystemId"))).size());
        data.addProperty("is_follow", follow(viewer, user) == null ? "0" : "1");
        return data;
    }

    private static JsonObject grid(String aoiId) {
        JsonObject grid = Store.first("gridInfo", "aoiId", aoiId);
        if (grid == null) {
            throw new Backend.Refused(500, "网格不存在");
        }
        return grid;
    }

    private static List<JsonObject> inGrid(String table, String boiId) {
        return Store.find(table, row -> str(row, "boiId").equals(boiId));
    }

    /** Adds a row to a grid's table (no id) or changes the row with that id; empty optional fields stay as they were. */
    private static JsonObject save(String table, Backend.Req req, String... fields) {
        JsonObject row;
        if (req.get("id").isEmpty()) {
            grid(req.get("boiId"));
            row = new JsonObject();
            row.addProperty("id", "" + Store.nextId(table, "id"));
            row.addProperty("boiId", req.get("boiId"));
            Store.insert(table, row);
        } else {
            row = Store.first(table, "id", req.get("id"));
            if (row == null) {
                throw new Backend.Refused(500, "记录不存在");
            }
        }
        for (String field : fields) {
            if (!req.get(field).isEmpty()) {
                row.addProperty(field, req.get(field));
            }
        }
        return row;
    }

    /** GB 11643: 17 digits and the check character computed from them. */
    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    private static int size(Backend.Req req, String key) {
        return req.get(key).isEmpty() ? 20 : Integer.parseInt(req.get(key));
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        return rows.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
    }

    private static JsonObject apiList(List<JsonObject> rows, int page, int size) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        page(rows, page, size).forEach(list::add);
        data.add("datalist", list);
        JsonObject pages = new JsonObject();
        pages.addProperty("tp", (rows.size() + size - 1) / size);
        data.add("page", pages);
        return data;
    }

    private static JsonObject easyList(List<JsonObject> rows, int page, int size) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        page(rows, page, size).forEach(list::add);
        data.add("records", list);
        data.addProperty("total", rows.size());
        return data;
    }
}
