/*
 * Answers the home page calls from the backend's tables, and every picture prefix points at the
 * handler that returns the same PNG. Lists are cut with subList after clamping to the table size.
 * Comments come newest first because createTime is compared as a string. The house and collect
 * calls need a signed-in user. Changing the used house copies that house's garden and house fields
 * onto the user's row. Collect rows are matched by user, shop and product, so adding an existing
 * one does nothing.
 */
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the home page's services: ads, menu, news, promoted products and shops, garden
 * ads, the user's houses, door keys and open records, and a product's detail, comments and
 * collect state. Pictures are one placeholder PNG.
 */
class Home {

    static final String PIC = "http://portal.example:8080/pic.htm?name=";
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static void register(Backend b) {
        b.on("/pic.htm", call -> {
            call.raw(PNG, "image/png");
            return null;
        });
        b.on("/estate/advertisement/query_list.htm", call ->
                Backend.ok("fileURLPrefix", PIC, "rows", b.where("home_ads", "type", call.param("type"))));
        b.on("/estate/home/menu/query_list.htm", call ->
                Backend.ok("fileURLPrefix", PIC, "rows", b.table("home_menu")));
        b.on("/estate/news/query_list.htm", call -> Backend.ok("rows", b.table("home_news")));
        b.on("/estate/shop/product/query_yihome_product_list.htm", call ->
                Backend.ok("shopId", "31", "rows", b.where("yh_products", "promoted", "true")));
        b.on("/estate/shop/query_list.htm", call -> {
            List<Map<String, Object>> shops = b.table("home_shops");
            int limit = call.param("limit").isEmpty() ? shops.size() : Integer.parseInt(call.param("limit"));
            return Backend.ok("rows", new ArrayList<>(shops.subList(0, Math.min(limit, shops.size()))));
        });
        b.on("/solvatra/shop/query_detail.htm", call -> {
            Map<String, Object> shop = b.find("home_shops", "shopId", call.param("shopId"));
            return shop == null ? Backend.fail("400", "没有该商铺") : Backend.ok("data", shop);
        });
        b.on("/zhxq2/sp_GetGardenAd.flow", call -> Backend.ok("rows", b.where("garden_ads", "gardenId", call.param("gardenId"))));

        // The signed-in user's houses.
        b.on("/estate/user/house/query_list.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            return Backend.ok("rows", b.where("houses", "userId", call.userId));
        });
        b.on("/estate/user/house/change_using_status.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            for (Map<String, Object> h : b.where("houses", "userId", call.userId)) {
                if (String.valueOf(h.get("gardenId")).equals(call.param("gardenId"))) {
                    Map<String, Object> user = b.find("users", "id", call.userId);
                    user.put("usingGardenId", h.get("gardenId"));
                    user.put("usingGardenName", h.get("gardenName"));
                    user.put("usingHouseId", h.get("houseId"));
                    user.put("usingHouseName", h.get("houseName"));
                    return Backend.ok();
                }
            }
            return Backend.fail("400", "没有绑定该小区");
        });
        b.on("/estate/user/house/delete.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            Map<String, Object> user = b.find("users", "id", call.userId);
            if (call.param("houseId").equals(String.valueOf(user.get("usingHouseId"))))
                return Backend.fail("400", "不能删除当前选中小区");
            for (Map<String, Object> h : b.where("houses", "userId", call.userId)) {
                if (String.valueOf(h.get("houseId")).equals(call.param("houseId"))) {
                    b.table("houses").remove(h);
                    return Backend.ok();
                }
            }
            return Backend.fail("400", "没有该房屋");
        });

        // Door keys and open records.
        b.on("/zhxq2/sp_door_miaodou_list.flow", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> k : b.where("door_keys", "f_user_id", call.user("uid")))
                if (String.valueOf(k.get("f_garden_id")).equals(call.param("gid"))) rows.add(k);
            return Backend.ok("rows", rows);
        });
        b.on("/zhxq2/sp_door_miaodou_log_insert.flow", call -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", b.nextId("door_logs", "id"));
            for (String k : new String[] {"uid", "miaodouid", "categoid", "msg", "account", "createtime"})
                row.put(k, call.param(k));
            b.table("door_logs").add(row);
            return Backend.ok();
        });

        // A product: detail, newest comments, the user's collect state.
        b.on("/app/shop/product/query_detail.htm", call -> {
            Map<String, Object> p = b.find("yh_products", "productId", call.param("productId"));
            return p == null ? Backend.fail("400", "没有该商品") : Backend.ok("data", p);
        });
        b.on("/app/shop/product/like/query_list.htm", call -> {
            List<Map<String, Object>> rows = b.where("product_comments", "productId", call.param("productId"));
            rows.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
            int offset = call.param("offset").isEmpty() ? 0 : Integer.parseInt(call.param("offset"));
            int limit = call.param("limit").isEmpty() ? rows.size() : Integer.parseInt(call.param("limit"));
            int from = Math.min(offset, rows.size());
            return Backend.ok("userIconURLPrefix", PIC, "rows",
                    new ArrayList<>(rows.subList(from, Math.min(from + limit, rows.size()))));
        });
        b.on("/app/shop/product/collect/check_is_collected.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isCollected", String.valueOf(collect(b, call) != null));
            return Backend.ok("data", data);
        });
        b.on("/app/shop/product/collect/add.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            if (collect(b, call) == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", call.userId);
                row.put("shopId", call.param("shopId"));
                row.put("productId", call.param("productId"));
                b.table("product_collects").add(row);
            }
            return Backend.ok();
        });
        b.on("/app/shop/product/collect/delete.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            b.table("product_collects").remove(collect(b, call));
            return Backend.ok();
        });
    }

    /** The signed-in user's collect row for the call's shop and product, or null. */
    private static Map<String, Object> collect(Backend b, Backend.Call call) {
        for (Map<String, Object> row : b.where("product_collects", "userId", call.userId))
            if (String.valueOf(row.get("productId")).equals(call.param("productId"))
                    && String.valueOf(row.get("shopId")).equals(call.param("shopId"))) return row;
        return null;
    }
}
