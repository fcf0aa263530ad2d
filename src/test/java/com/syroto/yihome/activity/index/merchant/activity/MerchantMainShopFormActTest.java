/*
 * Tests the order form, filled from YHAppConfig the way checkout leaves it. The open helper builds
 * one cart line for product 501 in shop 31 and stores it both in shopDishMap and under hashMap
 * keys before the activity is built. The form computes the total and the discount, and shows
 * either the default address or a chosen one. On submit it creates a shop_orders row and starts
 * the pay screen. Which user signs in decides whether any address exists.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishes;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.activity.personal.ShipAddressMainAct;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The order form, opened as the cart's checkout opens it. */
public class MerchantMainShopFormActTest extends AppTestCase {

    /**
     * count becomes carNum, so the total is price times count; for example 59.90 × 2 = 119.80.
     */
    private MerchantMainShopFormAct open(int count) {
        ShopoOrderDishesList line = new ShopoOrderDishesList();
        line.productId = "501";
        line.productName = "有机大米5kg";
        line.price = "59.90";
        line.carNum = count;
        ShopoOrderDishes dishes = new ShopoOrderDishes();
        dishes.dishesLists.add(line);
        // The entry for shop 31 goes into shopDishMap so the test can see the form clear it after
        // submitting.
        YHAppConfig.shopDishMap.put("31", dishes);
        YHAppConfig.hashMap.put("shopoOrderDishes", dishes);
        YHAppConfig.hashMap.put("shopOrderShopId", "31");
        YHAppConfig.hashMap.put("shopOrderShopName", "悦居商城");
        MerchantMainShopFormAct act = Robolectric.buildActivity(MerchantMainShopFormAct.class).setup().get();
        settle();
        return act;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void accountsWithTheDefaultAddressAndSubmitOpensPay() {
        signIn();
        MerchantMainShopFormAct act = open(2);
        assertEquals("总计￥119.80", text(act, R.id.totalAmount));
        // One active discount of 10 applies, giving 119.80 − 10 = 109.80, shown without the
        // currency sign.
        assertEquals("优惠￥10", text(act, R.id.preferentialAmount));
        assertEquals("109.80", text(act, R.id.realPayAmountBot));
        ListView actives = act.findViewById(R.id.shopformCouponlist);
        assertEquals(1, actives.getAdapter().getCount());
        assertEquals("张三:13800000001", text(act, R.id.userInfo));
        assertEquals("广东省广州市天河区阳光花园1栋101", text(act, R.id.userAddr));

        act.findViewById(R.id.suretopay).performClick();
        settle();
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(MerchantMainShopFormPayAct.class.getName(), pay.getComponent().getClassName());
        assertEquals("109.80", pay.getStringExtra("realPayAmountStr"));
        assertEquals("119.80", pay.getStringExtra("totalAmt"));
        // The order is found by the id the form passed to the pay screen. It uses default address
        // 301 and is still unpaid, with payStatus 0.
        Map<String, Object> order = backend.find("shop_orders", "orderId", pay.getStringExtra("orderId"));
        assertEquals("301", order.get("addrId"));
        assertEquals("0", order.get("payStatus"));
        // Submitting removes shop 31's cart entry.
        assertNull(YHAppConfig.shopDishMap.get("31"));
    }

    @Test
    public void anAddressChosenInTheListIsUsed() {
        signIn();
        MerchantMainShopFormAct act = open(1);
        // With count 1 the pay amount equals the price of 59.90, so no discount applies here.
        assertEquals("59.90", text(act, R.id.realPayAmountBot));
        act.findViewById(R.id.choice_address).performClick();
        // The click sets choice_address in hashMap and starts the address list for a result.
        assertEquals("true", YHAppConfig.hashMap.get("choice_address"));
        Intent choose = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ShipAddressMainAct.class.getName(), choose.getComponent().getClassName());
        // The address list is built from that same intent and row 1 is picked. The result then
        // arrives as RESULT_CANCELED with no data, so the picked address must reach the form by
        // some other route than the result intent.
        ShipAddressMainAct list = Robolectric.buildActivity(ShipAddressMainAct.class, choose).setup().get();
        settle();
        ((ListView) list.findViewById(R.id.addrlist)).performItemClick(null, 1, 1);
        shadowOf(act).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertEquals("张妈:13900000009", text(act, R.id.userInfo));
        act.findViewById(R.id.suretopay).performClick();
        settle();
        // The order submitted after the pick is expected under id 9003 with address 302.
        assertEquals("302", backend.find("shop_orders", "orderId", "9003").get("addrId"));
    }

    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        // This user has no address, so the form shows a prompt in place of the contact line.
        signIn("13800000002", "654321");
        MerchantMainShopFormAct act = open(1);
        assertEquals("请添加收货地址", text(act, R.id.userInfo));
        act.findViewById(R.id.suretopay).performClick();
        settle();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // The table size stays at two and the form stays open, so submit did nothing beyond the
        // toast.
        assertEquals(2, backend.table("shop_orders").size());
        assertFalse(act.isFinishing());
    }
}
