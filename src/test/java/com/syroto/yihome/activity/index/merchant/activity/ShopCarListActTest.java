/*
 * Drives the store product screen under Robolectric to check the cart bar, the cart dialog's rows
 * and checkout. Every test starts through open(), which empties the shared cart map and sets
 * product 501 before the activity is built. Both live in static YHAppConfig maps that outlive a
 * single test. bar() and line() read the bar's count and total and the dialog's rows. Checkout is
 * judged by the intent it starts and the order it leaves in YHAppConfig.hashMap.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishes;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart bar of the product detail, opened as the home page opens it. */
public class ShopCarListActTest extends AppTestCase {

    private YhStoreDesAct open() {
        // Cleared first so lines added by an earlier test in the same process don't show up in the
        // count or total.
        YHAppConfig.shopDishMap.clear();
        YHAppConfig.hashMap.put("productId", "501");
        YhStoreDesAct act = Robolectric.buildActivity(YhStoreDesAct.class).setup().get();
        settle();
        return act;
    }

    private static String bar(YhStoreDesAct act) {
        return ((TextView) act.findViewById(R.id.shoppingcarred)).getText() + " "
                + ((TextView) act.findViewById(R.id.totalmoney)).getText();
    }

    private static View line(int position) {
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.shopcarlist);
        // Passing null as the recycled view makes the adapter build a fresh row on each call, so
        // after a click the row must be fetched again to see its new state.
        return lines.getAdapter().getView(position, null, lines);
    }

    @Test
    public void addChangeTheCountAndCheckOut() {
        signIn();
        YhStoreDesAct act = open();
        assertEquals(View.VISIBLE, act.findViewById(R.id.nodata).getVisibility());
        act.findViewById(R.id.shopadd).performClick();
        act.findViewById(R.id.shopadd).performClick();
        // Two taps at one price give 119.80, so one unit costs 59.90; one more unit in the dialog
        // gives 3 × 59.90 = 179.70 below.
        assertEquals("2 ￥119.80", bar(act));
        act.findViewById(R.id.shoppingcar).performClick();
        line(0).findViewById(R.id.carshopadd).performClick();
        assertEquals("3 ￥179.70", bar(act));
        line(0).findViewById(R.id.carshopsubtract).performClick();
        // Only the row is read here, after the count falls back from 3 to 2.
        assertEquals("2", ((TextView) line(0).findViewById(R.id.carshopnum)).getText().toString());

        act.findViewById(R.id.suretopay).performClick();
        Intent form = shadowOf(act).getNextStartedActivity();
        assertEquals(MerchantMainShopFormAct.class.getName(), form.getComponent().getClassName());
        ShopoOrderDishes dishes = (ShopoOrderDishes) YHAppConfig.hashMap.get("shopoOrderDishes");
        assertEquals("501", dishes.dishesLists.get(0).productId);
        assertEquals(2, dishes.dishesLists.get(0).carNum);
        // The order handed to the form is the same object kept in the cart map under shop id "31".
        assertEquals(dishes, YHAppConfig.shopDishMap.get("31"));
        assertEquals("31", YHAppConfig.hashMap.get("shopOrderShopId"));
        assertEquals("悦居商城", YHAppConfig.hashMap.get("shopOrderShopName"));
    }

    @Test
    public void checkoutNeedsALineAndASignIn() {
        // No signIn() here, so checkout gets past the empty-cart check only to stop at the sign-in
        // check.
        YhStoreDesAct act = open();
        act.findViewById(R.id.suretopay).performClick();
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.shopadd).performClick();
        act.findViewById(R.id.suretopay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.findViewById(R.id.shoppingcar).performClick();
        Dialog car = ShadowDialog.getLatestDialog();
        // Taking the only line down from 1 closes the dialog and shows the empty view again, while
        // the shop's entry stays in the map with an empty list rather than being removed.
        line(0).findViewById(R.id.carshopsubtract).performClick();
        assertFalse(car.isShowing());
        assertEquals(View.VISIBLE, act.findViewById(R.id.nodata).getVisibility());
        assertEquals(0, ((ShopoOrderDishes) YHAppConfig.shopDishMap.get("31")).dishesLists.size());
    }
}
