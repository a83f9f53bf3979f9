// Stand-in backend (see Backend): sign-in and account endpoints (auth/jwt/*).
package server;

import com.google.gson.JsonObject;

import static server.Backend.easy;
import static server.Store.str;

class UserRoutes {
    static void register() {
        easy("auth/jwt/sendSmsCode/", req -> {
            String[] parts = req.rest.split("/");
            Store.sendSms(parts[1], parts[0]);
            return null;
        });
        easy("auth/jwt/register", req -> {
            String phone = req.get("username");
            JsonObject user = Store.first("users", "userLoginAccount", phone);
            if (!req.get("smscode").isEmpty()) {
                if (!Store.checkSms(phone, req.get("msgCode"), req.get("smscode"))) {
                    throw new Backend.Refused(500, "验证码错误");
                }
                if (user == null) {
                    user = newUser(phone);
                }
            } else if (user == null || !req.get("password").equals(str(user, "password"))) {
                throw new Backend.Refused(500, "账号或密码错误");
            }
            return session(user);
        });
        easy("auth/jwt/infoByOpenId", req -> {
            if (req.get("openId").isEmpty()) {
                throw new Backend.Refused(500, "未获取到微信用户");
            }
            JsonObject user = Store.first("users", "openId", req.get("openId"));
            if (user == null) {
                throw new Backend.Refused(201, "请先绑定手机号");
            }
            return session(user);
        });
        easy("auth/jwt/validateCode", req -> {
            if (!Store.checkSms(req.get("phone"), req.get("msgCode"), req.get("msg"))) {
                throw new Backend.Refused(500, "验证码错误");
            }
            return null;
        });
        easy("auth/jwt/updateUserPassword", req -> {
            JsonObject user = Store.first("users", "userLoginAccount", req.get("username"));
            if (user == null) {
                throw new Backend.Refused(500, "用户不存在");
            }
            user.addProperty("password", req.get("password"));
            return null;
        });
        easy("auth/jwt/bindPhone", req -> {
            String phone = req.get("phone");
            if (!Store.checkSms(phone, req.get("msgCode"), req.get("smscode"))) {
                throw new Backend.Refused(500, "验证码错误");
            }
            JsonObject user = Store.first("users", "userLoginAccount", phone);
            if (user == null) {
                user = newUser(phone);
            }
            user.addProperty("openId", req.get("openId"));
            return session(user);
        });
    }

    /** The signed-in user's answer: ids, phone, a fresh token and the points won so far. */
    static JsonObject session(JsonObject user) {
        user.addProperty("token", "token-" + str(user, "userSystemId") + "-" + System.nanoTime());
        JsonObject data = new JsonObject();
        for (String key : new String[]{"userSystemId", "userLoginAccount", "accountId", "token", "score"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    static JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        int id = Store.nextId("users", "accountId");
        user.addProperty("accountId", id);
        user.addProperty("userSystemId", "u" + id);
        user.addProperty("userLoginAccount", phone);
        user.addProperty("mobile", phone);
        user.addProperty("password", "");
        user.addProperty("score", "0");
        user.addProperty("sfIdFlag", "0");
        user.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return Store.insert("users", user);
    }

    /** The user a request speaks for: by app_user_id / userSystemId, or by its Authorization token. */
    static JsonObject user(Backend.Req req) {
        String id = req.params.containsKey("app_user_id") ? req.get("app_user_id") : req.get("userSystemId");
        JsonObject user = id.isEmpty() ? Store.first("users", "token", req.header == null ? "" : req.header)
                : Store.first("users", "userSystemId", id);
        if (user == null) {
            throw new Backend.Refused(0, "未找到用户信息!");
        }
        return user;
    }
}
