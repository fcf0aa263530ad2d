package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the personal centre's shop side: the user's coupons (list, detail, redeem with the
 * shop's check code, give to another user by phone number), delivery addresses, collected shops
 * and products, and wallet bills. Every list is the signed-in user's own.
 */
class PersonalShop {

    static void register(Backend b) {
        b.on("/zhxq2/sp_UserDiscountList.flow", call -> {
            String uid = call.user("uid");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : b.where("user_discounts", "userId", uid))
                if (call.param("catego").equals(c.get("state"))) rows.add(shown(c));
            return Backend.ok("rows", rows);
        });
        b.on("/zhxq2/sp_GetDiscountInfo.flow", call -> {
            Map<String, Object> c = b.find("user_discounts", "discountId", call.param("discountId"));
            if (c == null) return Backend.fail("400", "优惠券不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(shown(c));
            return Backend.ok("rows", rows);
        });
        b.on("/zhxq2/sp_DiscountCheckCode.flow", call -> {
            Map<String, Object> c = owned(b, call);
            if (c == null || !"1".equals(c.get("state"))) return Backend.fail("400", "该优惠券不可兑换");
            if (!call.param("checkCode").equals(c.get("checkCode"))) return Backend.fail("400", "商家确认码错误");
            c.put("state", "2");
            c.put("statename", "已使用");
            c.put("FlagShow", "N");
            return Backend.ok("msg", "兑换成功");
        });
        b.on("/zhxq2/sp_ShareUserDiscount.flow", call -> {
            Map<String, Object> c = owned(b, call);
            if (c == null || !"1".equals(c.get("state"))) return Backend.fail("400", "该优惠券不可赠送");
            Map<String, Object> to = b.find("users", "username", call.param("phoneNum"));
            if (to == null) return Backend.fail("400", "该手机号未注册");
            if (String.valueOf(to.get("id")).equals(c.get("userId"))) return Backend.fail("400", "不能赠送给自己");
            Map<String, Object> from = b.find("users", "id", c.get("userId"));
            c.put("userId", String.valueOf(to.get("id")));
            c.put("SendPhone", from == null ? "" : from.get("username"));
            return Backend.ok("msg", "赠送成功");
        });

        b.on("/shop/user/addr/query_list.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            return Backend.ok("rows", b.where("user_addresses", "userId", uid));
        });
        b.on("/shop/user/addr/add.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("addrId", b.nextId("user_addresses", "addrId"));
            a.put("userId", uid);
            a.put("isDefault", b.where("user_addresses", "userId", uid).isEmpty() ? "1" : "0");
            fill(b, a, call);
            b.table("user_addresses").add(a);
            return Backend.ok();
        });
        b.on("/shop/user/addr/update.htm", call -> {
            Map<String, Object> a = ownAddress(b, call);
            if (a == null) return Backend.fail("400", "地址不存在");
            fill(b, a, call);
            return Backend.ok();
        });
        b.on("/shop/user/addr/delete.htm", call -> {
            Map<String, Object> a = ownAddress(b, call);
            if (a == null) return Backend.fail("400", "地址不存在");
            b.table("user_addresses").remove(a);
            return Backend.ok();
        });
        b.on("/shop/user/addr/set_default_addr.htm", call -> {
            Map<String, Object> a = ownAddress(b, call);
            if (a == null) return Backend.fail("400", "地址不存在");
            for (Map<String, Object> other : b.where("user_addresses", "userId", a.get("userId")))
                other.put("isDefault", other == a ? "1" : "0");
            return Backend.ok();
        });

        // Collected shops (the home page's shops) and products (its product detail's collect rows).
        b.on("/solvatra/shop/collect/query_list.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : b.where("shop_collects", "userId", uid)) {
                Map<String, Object> shop = b.find("home_shops", "shopId", c.get("shopId"));
                if (shop != null) rows.add(shop);
            }
            return Backend.ok("rows", rows);
        });
        b.on("/solvatra/shop/product/collect/query_list.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : b.where("product_collects", "userId", uid)) {
                Map<String, Object> p = b.find("yh_products", "productId", c.get("productId"));
                if (p == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("productId", c.get("productId"));
                row.put("shopId", c.get("shopId"));
                row.put("productName", p.get("productName"));
                row.put("productPrice", p.get("price"));
                row.put("productPic", p.get("picUrl"));
                rows.add(row);
            }
            return Backend.ok("rows", rows);
        });

        b.on("/shop/wallet/detail/query_list.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            return Backend.ok("rows", b.where("wallet_bills", "userId", uid));
        });
    }

    /** A coupon as the app sees it: without its owner's check code. */
    private static Map<String, Object> shown(Map<String, Object> c) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        row.remove("checkCode");
        return row;
    }

    /** The coupon named by discountId when it belongs to the calling user. */
    private static Map<String, Object> owned(Backend b, Backend.Call call) {
        Map<String, Object> c = b.find("user_discounts", "discountId", call.param("discountId"));
        return c != null && call.user("userId").equals(c.get("userId")) ? c : null;
    }

    private static Map<String, Object> ownAddress(Backend b, Backend.Call call) {
        Map<String, Object> a = b.find("user_addresses", "addrId", call.param("addrId"));
        return a != null && call.user("userId").equals(a.get("userId")) ? a : null;
    }

    /** Sets the address's fields from the call, its place names from the garden's. */
    private static void fill(Backend b, Map<String, Object> a, Backend.Call call) {
        for (String k : new String[] {"gardenId", "addr", "contactName", "contactPhone"})
            a.put(k, call.param(k));
        Map<String, Object> g = b.find("addr_gardens", "gardenId", call.param("gardenId"));
        for (String k : new String[] {"gardenName", "provinceName", "cityName", "countyName"})
            a.put(k, g == null ? "" : g.get(k));
    }
}
