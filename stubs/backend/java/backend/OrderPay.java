/*
 * Serves order and wallet calls from the backend's tables. accounting sums price times count for
 * each productsDetail entry with BigDecimal, then subtracts the minus of every shop_actives row
 * whose full the total reaches, never letting the paid amount drop below zero; for example, a
 * total of 120 with one activity of full 100 and minus 20 pays 100. The order add call runs
 * accounting again, so the stored amounts come from the tables and not from the client. Wallet pay
 * compares the sent pay password with the stored one and checks that the order is the caller's and
 * unpaid. It then lowers the balance, marks the order paid and writes a wallet_bills row.
 */
package backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's order and pay service and the pickers of the shop-opening form:
 * shop types by parent, the garden list, an order's accounting (product prices from
 * yh_products, the shop's activities from shop_actives), the default delivery address (from
 * user_addresses), adding an order, the wallet's pay password and wallet pay.
 */
class OrderPay {

    static void register(Backend b) {
        b.on("/app/order/accounting_order.htm", call -> {
            Map<String, Object> data = accounting(b, call);
            return data.containsKey("msg") ? Backend.fail("400", (String) data.get("msg")) : Backend.ok("data", data);
        });
        b.on("/app/user/addr/query_default_addr.htm", call -> {
            String uid = call.user("userId");
            if (uid.isEmpty()) return Backend.fail("403", "请先登录");
            for (Map<String, Object> a : b.where("user_addresses", "userId", uid))
                if ("1".equals(a.get("isDefault"))) return Backend.ok("data", a);
            return Backend.ok();
        });
        // Adds an unpaid order of the signed-in user; the amounts are counted here again.
        b.on("/app/order/add.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录");
            Map<String, Object> addr = b.find("user_addresses", "addrId", call.param("addrId"));
            if (addr == null || !call.userId.equals(addr.get("userId"))) return Backend.fail("400", "请添加收货地址");
            Map<String, Object> sum = accounting(b, call);
            if (sum.containsKey("msg")) return Backend.fail("400", (String) sum.get("msg"));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", b.nextId("shop_orders", "orderId"));
            order.put("userId", call.userId);
            order.put("shopId", call.param("shopId"));
            order.put("productsDetail", call.param("productsDetail"));
            order.put("addrId", call.param("addrId"));
            order.put("payWay", call.param("payWay"));
            order.put("totalAmt", sum.get("totalAmount"));
            order.put("realAmt", sum.get("realPayAmount"));
            order.put("payStatus", "0");
            b.table("shop_orders").add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.get("orderId"));
            data.put("totalAmt", order.get("totalAmt"));
            return Backend.ok("data", data);
        });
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
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("userId", call.userId);
            bill.put("tradeDesc", "订单" + order.get("orderId") + "支付");
            bill.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            bill.put("amount", "-" + amount.toPlainString());
            bill.put("tradeNo", "P" + order.get("orderId"));
            bill.put("status", "1");
            b.table("wallet_bills").add(bill);
            return Backend.ok();
        });
    }

    /**
     * Counts productsDetail ("productId_count,...") at the shop's prices and applies each of its
     * activities whose threshold the total reaches; a "msg" key tells why it cannot be counted.
     */
    private static Map<String, Object> accounting(Backend b, Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String line : call.param("productsDetail").split(",")) {
            String[] part = line.split("_");
            Map<String, Object> product = part.length == 2 ? b.find("yh_products", "productId", part[0]) : null;
            if (product == null || Integer.parseInt(part[1]) < 1) {
                data.put("msg", "商品不存在");
                return data;
            }
            total = total.add(new BigDecimal(String.valueOf(product.get("price"))).multiply(new BigDecimal(part[1])));
        }
        BigDecimal off = BigDecimal.ZERO;
        List<Map<String, Object>> actives = new ArrayList<>();
        for (Map<String, Object> a : b.where("shop_actives", "shopId", call.param("shopId"))) {
            if (total.compareTo(new BigDecimal(String.valueOf(a.get("full")))) < 0) continue;
            BigDecimal minus = new BigDecimal(String.valueOf(a.get("minus")));
            off = off.add(minus);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("result", "-￥" + minus.toPlainString());
            row.put("categoId", a.get("categoId"));
            row.put("activeName", a.get("activeName"));
            actives.add(row);
        }
        data.put("totalAmount", total.toPlainString());
        data.put("preferentialAmount", off.toPlainString());
        data.put("realPayAmount", total.subtract(off).max(BigDecimal.ZERO).toPlainString());
        data.put("orderActives", actives);
        return data;
    }
}
