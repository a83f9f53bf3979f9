// Stand-in backend (see Backend): endpoints of the order lobby, order lists, order search and toolbox.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Backend.api;
import static server.Backend.easy;
import static server.Store.str;

class OrderRoutes {
    /** Order counts by status "1".."6": open, to confirm, to pick up, out for delivery, to settle, done. */
    private static final String[] COUNTS = {"djd", "dqr", "dqj", "psz", "djs", "ywc"};

    static void register() {
        easy("dispatcher/address/getList", req -> {
            String userId = str(UserRoutes.user(req), "userSystemId");
            JsonObject data = new JsonObject();
            JsonArray grids = new JsonArray();
            Store.find("grids", g -> userId.equals(str(g, "userSystemId"))).forEach(grids::add);
            data.add("data", grids);
            return data;
        });
        easy("sys/realNameAuth/getSignedResult", req -> {
            JsonObject user = UserRoutes.user(req);
            JsonObject data = new JsonObject();
            data.addProperty("idcode", str(user, "idCode"));
            data.addProperty("realName", str(user, "realName"));
            return data;
        });
        easy("dispatcher/order/getCount", req -> {
            JsonObject user = UserRoutes.user(req);
            if (!"1".equals(str(user, "sfIdFlag"))) {
                throw new Backend.Refused(4003, "请先完成实名认证");
            }
            JsonObject data = new JsonObject();
            for (int i = 0; i < COUNTS.length; i++) {
                data.addProperty(COUNTS[i], orders(user, String.valueOf(i + 1)).size());
            }
            return data;
        });
        easy("dispatcher/order/searchPage", req -> {
            String aoiId = req.get("aoiId");
            List<JsonObject> rows = orders(UserRoutes.user(req), req.get("status")).stream()
                    .filter(o -> aoiId.isEmpty() || aoiId.equals("0") || aoiId.equals(str(o, "aoiId")))
                    .sorted(sortBy(req.get("timeOrder"), "1", o -> str(o, "latestTakeTime"))
                            .thenComparing(sortBy(req.get("priceOrder"), "0", o -> Double.parseDouble(str(o, "orderPrice")))))
                    .collect(Collectors.toList());
            int size = Integer.parseInt(req.get("pageSize"));
            int from = (Integer.parseInt(req.get("pageNum")) - 1) * size;
            JsonObject data = new JsonObject();
            JsonArray records = new JsonArray();
            rows.stream().skip(from).limit(size).forEach(records::add);
            data.add("records", records);
            data.addProperty("total", (rows.size() + size - 1) / size);
            return data;
        });
        easy("dispatcher/order/searchDispatchNo/", req -> orders(UserRoutes.user(req), null).stream()
                .filter(o -> req.rest.equals(str(o, "dispatchNo"))).findFirst()
                .orElseThrow(() -> new Backend.Refused(500, "未找到该订单")));
        easy("dispatcher/order/getInfo/", req -> {
            JsonObject data = order(UserRoutes.user(req), req.rest).deepCopy();
            JsonArray scans = new JsonArray();
            Store.find("scans", s -> req.rest.equals(str(s, "orderId"))).forEach(scans::add);
            data.add("dispatcherScanInfoList", scans);
            return data;
        });
        easy("dispatcher/scan/save", req -> {
            JsonObject order = order(UserRoutes.user(req), req.get("orderId"));
            String waybillNo = req.get("waybillNo");
            if (!str(order, "status").equals("3") || str(order, "takeConfirmed").equals("1")) {
                throw new Backend.Refused(500, "订单不在待取件状态");
            }
            if (waybillNo.isEmpty() || Store.first("scans", "waybillNo", waybillNo) != null) {
                throw new Backend.Refused(500, "运单号为空或已存在");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", String.valueOf(Store.nextId("scans", "id")));
            for (String key : new String[]{"orderId", "dispatchNo", "waybillNo", "status", "remarks", "expressName", "phone"}) {
                scan.addProperty(key, req.get(key));
            }
            Store.insert("scans", scan);
            return null;
        });
        easy("dispatcher/scan/update", req -> {
            JsonObject scan = scan(req, s -> req.get("id").equals(str(s, "id")));
            for (String key : new String[]{"waybillNo", "status", "remarks"}) {
                scan.addProperty(key, req.get(key));
            }
            return null;
        });
        easy("dispatcher/scan/del/", req -> {
            Store.remove("scans", scan(req, s -> req.rest.equals(str(s, "id"))));
            return null;
        });
        easy("dispatcher/scan/updateByWaybillNo", req -> {
            JsonObject scan = scan(req, s -> req.get("waybillNo").equals(str(s, "waybillNo")));
            scan.addProperty("status", req.get("status"));
            scan.addProperty("remarks", req.get("remarks"));
            return null;
        });
        easy("dispatcher/order/updateById", req -> {
            JsonObject order = order(UserRoutes.user(req), req.get("id"));
            List<JsonObject> scans = Store.find("scans", s -> req.get("id").equals(str(s, "orderId")));
            if (req.get("takeConfirmed").equals("1") && str(order, "status").equals("3")) {
                if (scans.isEmpty()) {
                    throw new Backend.Refused(500, "请先扫描运单");
                }
                order.addProperty("takeConfirmed", "1");
                order.addProperty("status", 4);
            } else if (req.get("sendConfirmed").equals("1") && str(order, "status").equals("4")) {
                if (scans.stream().anyMatch(s -> str(s, "status").equals("1"))) {
                    throw new Backend.Refused(500, "还有运单未签收");
                }
                order.addProperty("status", 5);
            } else {
                throw new Backend.Refused(500, "订单状态已变更");
            }
            return null;
        });
        api("order_get_data", req -> apiOrder(order(UserRoutes.user(req), req.get("id"))));
        api("order_receive_data", req -> {
            JsonObject user = UserRoutes.user(req);
            JsonObject order = Store.first("orders", "id", req.get("order_id"));
            if (order == null || !str(order, "status").equals("1")) {
                throw new Backend.Refused(0, "该订单已被接");
            }
            if (!str(user, "sfIdFlag").equals("1")) {
                throw new Backend.Refused(0, "请先完成实名认证");
            }
            order.addProperty("status", 2);
            order.addProperty("takerId", str(user, "userSystemId"));
            order.addProperty("waitConfirmedOrder", "1");
            return null;
        });
    }

    /** An order under the field names of the Retrofit answers (order_get_data), same id. */
    static JsonObject apiOrder(JsonObject order) {
        JsonObject data = new JsonObject();
        String[][] names = {{"id", "id"}, {"order_no", "dispatchNo"}, {"status", "status"}, {"target_area", "dispatchAddress"},
                {"receive_area", "takeAddress"}, {"get_goods_time", "createTime"}, {"last_get_time", "latestTakeTime"},
                {"link_phone", "phone"}, {"logistic_company", "expressName"}, {"unit_price", "unitPrice"},
                {"goods_num", "confirmTotal"}, {"reward_price", "addPrice"}, {"total_price", "orderPrice"},
                {"bond_price", "bondPrice"}};
        for (String[] name : names) {
            data.addProperty(name[0], str(order, name[1]));
        }
        return data;
    }

    /** The orders the user sees: open ones (status 1) and those the user took; of one status unless null/"". */
    static List<JsonObject> orders(JsonObject user, String status) {
        return Store.find("orders", o -> (str(o, "status").equals("1") || str(o, "takerId").equals(str(user, "userSystemId")))
                && (status == null || status.isEmpty() || status.equals(str(o, "status"))));
    }

    private static JsonObject order(JsonObject user, String id) {
        return orders(user, null).stream().filter(o -> id.equals(str(o, "id"))).findFirst()
                .orElseThrow(() -> new Backend.Refused(0, "未找到该订单"));
    }

    /** A waybill scanned into one of the user's orders. */
    private static JsonObject scan(Backend.Req req, Predicate<JsonObject> filter) {
        String userId = str(UserRoutes.user(req), "userSystemId");
        return Store.find("scans", filter).stream()
                .filter(s -> str(Store.first("orders", "id", str(s, "orderId")), "takerId").equals(userId))
                .findFirst().orElseThrow(() -> new Backend.Refused(500, "未找到该运单"));
    }

    /** Sorting by a key when the choice is set: ascending for the given value, descending otherwise. */
    private static <K extends Comparable<K>> Comparator<JsonObject> sortBy(String choice, String ascending, Function<JsonObject, K> key) {
        if (choice.isEmpty()) {
            return (a, b) -> 0;
        }
        Comparator<JsonObject> comparator = Comparator.comparing(key);
        return choice.equals(ascending) ? comparator : comparator.reversed();
    }
}
