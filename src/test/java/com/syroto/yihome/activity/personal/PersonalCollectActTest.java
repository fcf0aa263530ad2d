/*
 * Drives the collection screen under Robolectric against the test backend. A signed-in user sees
 * collected shops on the first tab and collected products on the second. A user with nothing
 * collected sees the empty picture on both tabs. Each test opens the screen through open(), reads
 * rows straight from the adapter, and then checks which activity a tap starts and what the tap
 * left in the shared YHAppConfig.hashMap.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopAct;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainInfo;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalCollectActTest extends AppTestCase {

    /**
     * Settles once after setup so the asserts see the list the first request filled, not the
     * layout as it stood before the response.
     */
    private PersonalCollectAct open() {
        PersonalCollectAct act = Robolectric.buildActivity(PersonalCollectAct.class).setup().get();
        settle();
        return act;
    }

    /**
     * Builds the row from the adapter with a null convertView, so the text can be read whether or
     * not the ListView has laid that row out; a ClassCastException means id is not a TextView in
     * the row.
     */
    private static String rowText(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void shopsTabListsCollectedShopsAndOpensOne() {
        signIn();
        PersonalCollectAct act = open();
        ListView shops = act.findViewById(R.id.personal_collect_list);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals(2, shops.getAdapter().getCount());
        assertEquals("洁净洗衣", rowText(shops, 1, R.id.shopName));
        // Position and id 1 pick the second shop; the shop id reaches the next screen through
        // hashMap, not through the intent, so that is where it is checked.
        shops.performItemClick(null, 1, 1);
        assertEquals(MerchantMainShopAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("9", YHAppConfig.hashMap.get("shopId"));
    }

    @Test
    public void productsTabLoadsTheShopAndOpensTheProduct() {
        signIn();
        PersonalCollectAct act = open();
        ((RadioButton) act.findViewById(R.id.personal_collect_tabrb1)).setChecked(true);
        // Checking the second radio button switches tabs, and settling lets the product list
        // request finish before its visibility and count are read.
        settle();
        ListView products = act.findViewById(R.id.personal_collect_product_list);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.personal_collect_list).getVisibility());
        assertEquals(1, products.getAdapter().getCount());
        assertEquals("矿泉水一箱", rowText(products, 0, R.id.productName));
        products.performItemClick(null, 0, 0);
        // Settles after the tap because opening a product first loads its shop; productId, shopId,
        // OpenStatus and mainInfo must all be in hashMap before YhStoreDesAct starts.
        settle();
        Intent start = shadowOf(act).getNextStartedActivity();
        assertEquals(YhStoreDesAct.class.getName(), start.getComponent().getClassName());
        assertEquals("503", YHAppConfig.hashMap.get("productId"));
        assertEquals("31", YHAppConfig.hashMap.get("shopId"));
        assertEquals("1", YHAppConfig.hashMap.get("OpenStatus"));
        assertEquals("悦居商城", ((MerchantMainInfo) YHAppConfig.hashMap.get("mainInfo")).getShopName());
        // Builds the detail screen from the captured intent, so it runs on the state the collect
        // screen left behind, the way the real start would.
        YhStoreDesAct des = Robolectric.buildActivity(YhStoreDesAct.class, start).setup().get();
        settle();
        assertEquals("矿泉水一箱", ((TextView) des.findViewById(R.id.shopName)).getText().toString());
    }

    @Test
    public void noCollectsShowTheEmptyPictureOnBothTabs() {
        // This second account has no collections, so both tabs must hide their list and show
        // img_wu instead.
        signIn("13800000002", "654321");
        PersonalCollectAct act = open();
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_wu).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.personal_collect_list).getVisibility());
        ((RadioButton) act.findViewById(R.id.personal_collect_tabrb1)).setChecked(true);
        settle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_wu).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.personal_collect_product_list).getVisibility());
    }
}
