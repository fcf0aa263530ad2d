/*
 * Walks the three-level shop type picker, where each level is an activity listing types in
 * merchant_openshop_style_list. pick() checks the names a level shows, taps one and expects three
 * things: a MERCHANTSELECTTYPE broadcast carrying that type id, the level finishing, and an intent
 * for the next level. The test feeds each intent into the next activity, so the levels must be
 * opened in order. The last level starts nothing, and a level with no types to show closes itself.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainOpenShopAddStyleInfo;
import com.syroto.yihome.global.YHConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ShopTypePickerTest extends AppTestCase {

    /** Opens a level, checks the names it lists, picks one and checks the broadcast. */
    private Intent pick(Activity act, String names, int position, String typeId) {
        settle();
        ListView list = (ListView) act.findViewById(R.id.merchant_openshop_style_list);
        // Names are joined with single spaces and the trailing one is trimmed, so the expected
        // string is written as "a b".
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++)
            shown.append(((MerchantMainOpenShopAddStyleInfo) list.getItemAtPosition(i)).getTypeName()).append(' ');
        assertEquals(names, shown.toString().trim());
        // The row id passed is the position itself; the view argument is null.
        list.performItemClick(null, position, position);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, since broadcasts from earlier picks in the same
        // test stay in the application's list.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(YHConstant.MERCHANTSELECTTYPE, last.getAction());
        assertEquals(typeId, last.getStringExtra("typeId"));
        assertTrue(act.isFinishing());
        // Null when the level starts no further activity, as on the third level.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void threeLevelsEachBroadcastThePickAndOpenTheNext() {
        Activity first = Robolectric.buildActivity(MerchantMainOpenShopAddStyleFirstAct.class).setup().get();
        Intent next = pick(first, "餐饮美食 超市便利", 0, "1");
        // The chosen id is forwarded as the next level's typeId extra.
        assertEquals("1", next.getStringExtra("typeId"));
        Activity second = Robolectric.buildActivity(MerchantMainOpenShopAddStyleSecondAct.class, next).setup().get();
        next = pick(second, "中餐 西餐", 0, "11");
        assertEquals(MerchantMainOpenShopAddStyleThreeAct.class.getName(), next.getComponent().getClassName());
        Activity three = Robolectric.buildActivity(MerchantMainOpenShopAddStyleThreeAct.class, next).setup().get();
        assertNull(pick(three, "川菜 粤菜", 1, "112"));
        // The third level loaded its rows with the second pick, 11, as the parent type.
        assertTrue(backend.log().get(backend.log().size() - 1).contains("parentTypeId=11"));
    }

    @Test
    public void aLevelWithoutTypesCloses() {
        // Type 12 is a second-level id for which no third-level types are returned.
        Intent intent = new Intent().putExtra("typeId", "12");
        Activity three = Robolectric.buildActivity(MerchantMainOpenShopAddStyleThreeAct.class, intent).setup().get();
        settle();
        assertTrue(three.isFinishing());
    }
}
