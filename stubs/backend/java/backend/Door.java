/*
 * Draws hand out door_prizes in table order, removing each from the pool and logging it in
 * door_draws; a points action stores the rule's points as a new integral_details row.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the door screen's services: the lucky draw after an opening (each draw hands the
 * next prize left in the pool to the user, a coupon joining the user's coupons; an empty pool
 * draws nothing and answers no data) and the points account (an action adds the points its rule
 * gives to the signed-in user).
 */
class Door {

    static void register(Backend b) {
        b.on("/zhxq2/sp_DoorRandDiscount.flow", call -> {
            String uid = call.user("uid");
            if (uid.isEmpty()) return Backend.fail("400", "请先登录");
            List<Map<String, Object>> pool = b.table("door_prizes");
            if (pool.isEmpty()) return Backend.ok(); // nothing drawn: no data
            Map<String, Object> prize = pool.remove(0);
            Map<String, Object> won = new LinkedHashMap<>(prize);
            won.put("uid", uid);
            b.table("door_draws").add(won);
            if ("1".equals(prize.get("State"))) { // a coupon joins the user's coupons, unused
                Map<String, Object> coupon = new LinkedHashMap<>(prize);
                coupon.put("discountId", prize.get("DiscountId"));
                coupon.put("userId", uid);
                coupon.put("state", "1");
                coupon.put("statename", "未使用");
                b.table("user_discounts").add(coupon);
            }
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(prize);
            return Backend.ok("data", data);
        });
        b.on("/solvatra/user/integral/detail/add.htm", call -> {
            String uid = call.user("uid");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录系统");
            Map<String, Object> rule = b.find("integral_rules", "actionKey", call.param("actionKey"));
            if (rule == null) return Backend.fail("400", "没有这个积分项");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", b.nextId("integral_details", "id"));
            row.put("uid", uid);
            row.put("actionKey", call.param("actionKey"));
            row.put("description", call.param("description"));
            row.put("points", rule.get("points"));
            b.table("integral_details").add(row);
            return Backend.ok();
        });
    }
}
