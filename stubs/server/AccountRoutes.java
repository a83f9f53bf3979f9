// Stand-in backend (see Backend): endpoints of the mine tab part 2: mine screen, profile, account and withdrawal, activities.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static server.Backend.api;
import static server.Backend.easy;
import static server.Store.str;

class AccountRoutes {
    static void register() {
        easy("sys/user/getUserInfo", req -> pick(UserRoutes.user(req), "userSystemId", "userLoginAccount", "accountId", "mobile",
                "realName", "nickName", "age", "avatarUrl", "idCode", "documentId", "sfIdFlag", "openId", "sex", "createTime", "mailbox", "token"));
        easy("sys/user/update", req -> {
            JsonObject user = UserRoutes.user(req);
            for (String key : new String[]{"avatarUrl", "mailbox", "nickName", "sex"}) {
                if (req.params.containsKey(key)) {
                    user.addProperty(key, req.params.get(key));
                }
            }
            return null;
        });
        easy("storage/oss/qiniu/getToken", req -> {
            if (req.get("bucket").isEmpty() || req.get("key").isEmpty()) {
                throw new Backend.Refused(500, "缺少bucket或key");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", "upload-" + req.get("bucket") + ":" + req.get("key"));
            return data;
        });
        easy("account/user/getUserMoney", req -> {
            req.params.put("userSystemId", req.get("sysusernum"));
            JsonObject user = UserRoutes.user(req);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"balance", "income", "totalOrder"}) {
                data.addProperty(key, "" + cents(user, key));
            }
            return data;
        });
        easy("sys/user/getUserTag", req -> rows("userTags", UserRoutes.user(req)));
        easy("sys/user/getUserScore", req -> str(UserRoutes.user(req), "score"));
        easy("sys/user/getScoreLogPage", req -> page(rows("scoreLogs", UserRoutes.user(req)), req));
        easy("sys/realNameAuth/viewContract", req -> {
            if (Store.first("users", "documentId", req.get("documentId")) == null) {
                throw new Backend.Refused(500, "合同不存在");
            }
            return Backend.base + "h5/contract/view.html?id=" + req.get("documentId");
        });
        easy("sys/realNameAuth/signAgreement", req -> {
            JsonObject user = UserRoutes.user(req);
            String documentId = "doc-" + str(user, "userSystemId");
            if (Store.first("pages", "id", documentId) == null) {
                JsonObject page = new JsonObject();
                page.addProperty("id", documentId);
                page.addProperty("title", "服务合同");
                page.addProperty("text", "甲方：" + req.get("name") + "，身份证号：" + req.get("idCard"));
                Store.insert("pages", page);
            }
            user.addProperty("documentId", documentId);
            return Backend.base + "h5/contract/view.html?id=" + documentId;
        });
        easy("account/log/wdBill", req -> page(rows("bills", UserRoutes.user(req)).stream()
                .filter(row -> str(row, "bussType").equals(req.get("bussType"))).collect(Collectors.toList()), req));
        easy("account/user/withdrawal/listPage", req -> {
            List<JsonObject> rows = rows("withdrawals", UserRoutes.user(req));
            Collections.reverse(rows);
            return page(rows, req);
        });
        easy("account/user/withdrawal", req -> {
            JsonObject user = UserRoutes.user(req);
            long amount = (long) Double.parseDouble(req.get("amount"));
            if (amount <= 0 || amount > cents(user, "balance")) {
                throw new Backend.Refused(500, "余额不足");
            }
            if (rows("bankCards", user).stream().noneMatch(card -> str(card, "bankCard").equals(req.get("bankCard")))) {
                throw new Backend.Refused(500, "银行卡不存在");
            }
            user.addProperty("balance", "" + (cents(user, "balance") - amount));
            JsonObject record = new JsonObject();
            record.addProperty("userSystemId", str(user, "userSystemId"));
            record.addProperty("amount", "" + amount);
            record.addProperty("bankName", req.get("bankName"));
            record.addProperty("bankCard", req.get("bankCard"));
            record.addProperty("createTime", now());
            record.addProperty("bussId", "TX" + System.currentTimeMillis());
            record.addProperty("bussName", "提现");
            record.addProperty("updateTime", str(record, "createTime"));
            return Store.insert("withdrawals", record);
        });
        easy("dispatcher/address/take/save/open", req -> {
            JsonObject user = UserRoutes.user(req);
            JsonObject grid = new JsonObject();
            grid.addProperty("userSystemId", str(user, "userSystemId"));
            for (String key : new String[]{"aoiId", "aoiName", "province", "city", "district", "address"}) {
                grid.addProperty(key, req.get(key));
            }
            Store.insert("grids", grid);
            return null;
        });
        Backend.page("h5/grid/index.html", req -> {
            // The grid map page: one button for each grid the user has not added, handing it to the app.
            List<JsonObject> mine = rows("grids", UserRoutes.user(req));
            StringBuilder buttons = new StringBuilder();
            for (JsonObject grid : Store.table("gridMap")) {
                if (mine.stream().noneMatch(row -> str(row, "aoiId").equals(str(grid, "aoiId")))) {
                    buttons.append("<button onclick=\"android.selectArea('").append(Backend.GSON.toJson(grid).replace("\"", "&quot;"))
                            .append("')\">").append(str(grid, "aoiName")).append("</button> ");
                }
            }
            return Store.html("选择网格", buttons.toString());
        });
        easy("dispatcher/address/delete/", req -> {
            JsonObject user = UserRoutes.user(req);
            rows("grids", user).stream().filter(grid -> str(grid, "aoiId").equals(req.rest)).forEach(grid -> Store.remove("grids", grid));
            return null;
        });
        api("activity_get_my_data", req -> {
            JsonObject activity = Store.first("activities", "id", req.get("id"));
            if (activity == null) {
                throw new Backend.Refused(1, "活动不存在");
            }
            String user = str(UserRoutes.user(req), "userSystemId");
            JsonObject data = activity.deepCopy();
            Store.find("activityJoins", join -> str(join, "activity_id").equals(req.get("id")) && str(join, "app_user_id").equals(user))
                    .forEach(join -> data.add("activityJoin", join));
            return data;
        });
        api("user_get_footprint_list", req -> {
            String user = str(UserRoutes.user(req), "userSystemId");
            return list(Store.find("footprints", row -> str(row, "app_user_id").equals(user) && post(row) != null).stream().map(footprint -> {
                JsonObject post = post(footprint);
                JsonObject row = pick(post, "id", "contents");
                row.addProperty("nickname", str(Store.first("users", "accountId", str(post, "user_id")), "nickName"));
                row.addProperty("comments_num", Store.find("comments", c -> str(c, "community_id").equals(str(post, "id"))).size());
                return row;
            }).collect(Collectors.toList()), req);
        });
        api("user_delete_footprint_data", req -> {
            String user = str(UserRoutes.user(req), "userSystemId");
            Store.find("footprints", row -> str(row, "app_user_id").equals(user)).forEach(row -> Store.remove("footprints", row));
            return null;
        });
        api("comments_get_my_list", req -> {
            JsonObject user = UserRoutes.user(req);
            return list(Store.find("comments", row -> str(row, "user_id").equals(str(user, "userSystemId")) && post(row) != null).stream().map(comment -> {
                JsonObject row = pick(comment, "community_id", "contents", "add_time");
                JsonObject post = post(comment);
                row.addProperty("picture", str(user, "avatarUrl"));
                row.addProperty("nickname", str(user, "nickName"));
                row.addProperty("title", str(post, "title"));
                row.addProperty("pic_url", str(post, "pic_url"));
                return row;
            }).collect(Collectors.toList()), req);
        });
    }

    /** The community post (CommunityRoutes' posts) that a footprint or comment is about. */
    private static JsonObject post(JsonObject row) {
        return Store.first("posts", "id", str(row, "community_id"));
    }

    /** The named fields of a row. */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject data = new JsonObject();
        for (String key : keys) {
            data.add(key, row.get(key));
        }
        return data;
    }

    /** A table's rows that belong to the user. */
    private static List<JsonObject> rows(String table, JsonObject user) {
        return Store.find(table, row -> str(row, "userSystemId").equals(str(user, "userSystemId")));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** EasyHttp's page: {records, total} by pageNum and pageSize. */
    private static JsonObject page(List<JsonObject> rows, Backend.Req req) {
        int size = Integer.parseInt(req.get("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(req.get("pageNum")) - 1) * size);
        JsonObject data = new JsonObject();
        data.add("records", array(rows.subList(from, Math.min(rows.size(), from + size))));
        data.addProperty("total", rows.size());
        return data;
    }

    /** Api's page: {datalist, page:{tp}} by page_no and page_size. */
    private static JsonObject list(List<JsonObject> rows, Backend.Req req) {
        int size = Integer.parseInt(req.get("page_size"));
        int from = Math.min(rows.size(), (req.page() - 1) * size);
        JsonObject data = new JsonObject();
        data.add("datalist", array(rows.subList(from, Math.min(rows.size(), from + size))));
        JsonObject page = new JsonObject();
        page.addProperty("tp", (rows.size() + size - 1) / size);
        data.add("page", page);
        return data;
    }

    /** A whole-number field of a row (amounts in cents), 0 when unset. */
    private static long cents(JsonObject row, String key) {
        return str(row, key).isEmpty() ? 0 : Long.parseLong(str(row, key));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
