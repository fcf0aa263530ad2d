package backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's order and pay service and the pickers of the shop-opening form:
 * shop types by parent, the garden list, the wallet's pay password and wallet pay.
 */
class OrderPay {

    static void register(Backend b) {
        b.on("/app/shop/type/query_simple_list.htm", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : b.where("shop_types", "parentTypeId", call.param("parentTypeId"))) {
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.remove("parentTypeId");
                rows.add(row);
            }
            return Backend.ok("rows", rows);
        });
        // Gardens, only those with the given "signed" state when it is asked for.
        b.on("/solvatra/garden/query_list.htm", call -> {
            String signed = call.param("signed");
            return Backend.ok("rows", signed.isEmpty() ? b.table("gardens") : b.where("gardens", "signed", signed));
        });
        b.on("/app/user/is_has_pay_password.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录");
            Map<String, Object> wallet = b.find("wallets", "userId", call.userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasPayPassword", wallet != null && wallet.get("payPassword") != null);
            return Backend.ok("data", data);
        });
        // Pays an order of the signed-in user from the wallet: the password's MD5 must match
        // and the balance must cover the order's amount.
        b.on("/app/wallet/pay/execute_pay.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录");
            Map<String, Object> wallet = b.find("wallets", "userId", call.userId);
            if (wallet == null || wallet.get("payPassword") == null) return Backend.fail("400", "请先设置支付密码");
            if (!call.param("payPassword").equals(wallet.get("payPassword"))) return Backend.fail("400", "支付密码错误");
            Map<?, ?> attach = new Gson().fromJson(call.param("attach"), Map.class);
            Map<String, Object> order = attach == null ? null : b.find("shop_orders", "orderId", attach.get("orderId"));
            if (order == null || !call.userId.equals(order.get("userId"))) return Backend.fail("400", "订单不存在");
            if ("1".equals(order.get("payStatus"))) return Backend.fail("400", "订单已支付");
            BigDecimal amount = new BigDecimal(String.valueOf(order.get("realAmt")));
            BigDecimal balance = new BigDecimal(String.valueOf(wallet.get("balance")));
            if (balance.compareTo(amount) < 0) return Backend.fail("400", "余额不足");
            wallet.put("balance", balance.subtract(amount).toPlainString());
            order.put("payStatus", "1");
            order.put("payWay", "wallet");
            return Backend.ok();
        });
    }
}
