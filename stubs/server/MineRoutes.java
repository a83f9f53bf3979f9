// Stand-in backend (see Backend): endpoints of the mine tab part 1: settings, security, messages, bank cards.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.Backend.api;
import static server.Backend.easy;
import static server.Store.str;

/**
 * Registers the mine-tab handlers with Backend.api and Backend.easy, which read and change Store
 * tables and throw Backend.Refused on failure. Phone changes and bank-card saves pass only after
 * Store.checkSms accepts the code; send_sms stores a code under "send_sms" plus the request type.
 * message_get_list works on deep copies of the message types and fills in each one's latest text
 * and unread count. For type "3" it uses follows aimed at the user, and for other types it uses
 * that user's notices. message_get_detail_list sorts notices newest first, marks the page's rows
 * read, and returns copies enriched with post title, first picture, nickname and avatar. list
 * pages rows as {datalist, page: {tp}}, 20 rows a page by default.
 */
class MineRoutes {
    static void register() {
        easy("dispatcher/feedback/save", req -> {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"content", "mobile", "userName", "userSystemId"}) {
                row.addProperty(key, req.get(key));
            }
            Store.insert("feedback", row);
            return null;
        });
        easy("sys/user/updatePhone", req -> {
            JsonObject user = Store.first("users", "mobile", req.get("oldPhone"));
            if (user == null) {
                throw new Backend.Refused(500, "未找到用户信息!");
            }
            if (!Store.checkSms(req.get("phone"), "SMS_2020062033", req.get("smsCode"))) {
                throw new Backend.Refused(500, "验证码错误");
            }
            if (Store.first("users", "userLoginAccount", req.get("phone")) != null) {
                throw new Backend.Refused(500, "该手机号已注册");
            }
            user.addProperty("mobile", req.get("phone"));
            user.addProperty("userLoginAccount", req.get("phone"));
            return null;
        });
        easy("account/user/bankCard/getList", req -> {
            String owner = str(UserRoutes.user(req), "userSystemId");
            return Store.find("bankCards", card -> owner.equals(str(card, "userSystemId")));
        });
        easy("account/user/bankCard/unbind/", req -> {
            JsonObject card = Store.first("bankCards", "id", req.rest);
            if (card == null) {
                throw new Backend.Refused(500, "银行卡不存在");
            }
            Store.remove("bankCards", card);
            return null;
        });
        easy("account/user/bankCard/getData", req -> {
            String cardNo = req.get("cardNo");
            JsonObject bin = Store.find("bankBins", row -> cardNo.startsWith(str(row, "prefix"))).stream().findFirst()
                    .orElseThrow(() -> new Backend.Refused(500, "未查询到该银行卡信息"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"code", "bankName", "cardType"}) {
                data.add(key, bin.get(key));
            }
            return data;
        });
        easy("account/user/bankCard/save", req -> {
            JsonObject card = new JsonObject();
            card.addProperty("id", Store.nextId("bankCards", "id"));
            card.addProperty("userSystemId", str(UserRoutes.user(req), "userSystemId"));
            if (!Store.checkSms(req.get("phone"), "send_sms1", req.get("smsCode"))) {
                throw new Backend.Refused(500, "验证码错误");
            }
            for (String key : new String[]{"bankCard", "bankName", "openBankName", "phone"}) {
                card.addProperty(key, req.get(key));
            }
            Store.insert("bankCards", card);
            return null;
        });

        api("user_get_data", req -> {
            JsonObject user = UserRoutes.user(req);
            JsonObject data = new JsonObject();
            data.addProperty("realname", str(user, "realName"));
            data.addProperty("id_card_no", str(user, "idCode"));
            data.addProperty("phone", str(user, "mobile"));
            data.addProperty("status", str(user, "sfIdFlag"));
            data.addProperty("openid", str(user, "openId"));
            return data;
        });
        api("send_sms", req -> {
            if (req.get("phone").isEmpty()) {
                throw new Backend.Refused(1, "请输入手机号");
            }
            Store.sendSms(req.get("phone"), "send_sms" + req.get("type"));
            return null;
        });
        api("user_confrim_code", req -> {
            if (!Store.checkSms(str(UserRoutes.user(req), "mobile"), "send_sms1", req.get("code"))) {
                throw new Backend.Refused(1, "验证码错误");
            }
            return null;
        });
        api("user_update_trade_password", req -> {
            JsonObject user = UserRoutes.user(req);
            if (!req.get("password").matches("\\d{6}")) {
                throw new Backend.Refused(1, "请输入6位数字密码");
            }
            user.addProperty("tradePassword", req.get("password"));
            return null;
        });
        api("message_get_list", req -> {
            String me = str(UserRoutes.user(req), "userSystemId");
            List<JsonObject> rows = Store.table("messageTypes").stream().map(JsonObject::deepCopy).collect(Collectors.toList());
            for (JsonObject type : rows) {
                List<JsonObject> items = type.get("id").getAsString().equals("3")
                        ? Store.find("follows", row -> me.equals(str(row, "to_user_id")))
                        : notices(me, str(type, "id"));
                items.sort(Comparator.comparing(row -> str(row, row.has("add_time") ? "add_time" : "follow_time")));
                JsonObject last = items.isEmpty() ? null : items.get(items.size() - 1);
                type.addProperty("contents", last == null ? "" : last.has("contents") ? str(last, "contents")
                        : nickname(str(last, "user_id")) + " 关注了您");
                type.addProperty("nums", items.stream().filter(row -> !str(row, "read").equals("true")).count());
            }
            return list(req, rows);
        });
        api("message_get_detail_list", req -> {
            List<JsonObject> rows = notices(str(UserRoutes.user(req), "userSystemId"), req.get("types"));
            rows.sort(Comparator.comparing((JsonObject row) -> str(row, "add_time")).reversed());
            JsonObject data = list(req, rows);
            JsonArray notices = new JsonArray();
            for (JsonElement row : data.getAsJsonArray("datalist")) {
                row.getAsJsonObject().addProperty("read", true);
                JsonObject notice = row.getAsJsonObject().deepCopy();
                JsonObject post = Store.first("posts", "id", str(notice, "community_id"));
                if (post != null) {
                    notice.addProperty("community_title", str(post, "title"));
                    notice.addProperty("community_pic_url", str(post, "pic_url").split(",")[0]);
                }
                notice.addProperty("nickname", nickname(str(notice, "to_user_id")));
                notice.addProperty("picture", avatar(str(notice, "to_user_id")));
                notices.add(notice);
            }
            data.add("datalist", notices);
            return data;
        });
    }

    private static List<JsonObject> notices(String user, String types) {
        return Store.find("notices", row -> user.equals(str(row, "user_id")) && types.equals(str(row, "types")));
    }

    private static String nickname(String userSystemId) {
        JsonObject user = Store.first("users", "userSystemId", userSystemId);
        return user == null ? "" : str(user, "nickName");
    }

    private static String avatar(String userSystemId) {
        JsonObject user = Store.first("users", "userSystemId", userSystemId);
        return user == null ? "" : str(user, "avatarUrl");
    }

    /** Page page_no of the rows, page_size a page: {datalist, page: {tp}}. */
    static JsonObject list(Backend.Req req, List<JsonObject> rows) {
        int size = req.get("page_size").isEmpty() ? 20 : Integer.parseInt(req.get("page_size"));
        JsonArray page = new JsonArray();
        rows.stream().skip((long) (req.page() - 1) * size).limit(size).collect(Collectors.toList()).forEach(page::add);
        JsonObject tp = new JsonObject();
        tp.addProperty("tp", (rows.size() + size - 1) / size);
        JsonObject data = new JsonObject();
        data.add("datalist", page);
        data.add("page", tp);
        return data;
    }
}
