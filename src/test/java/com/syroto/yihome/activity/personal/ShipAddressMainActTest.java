/*
 * Covers the shipping address screens. The list sets a single default, deletes, and in choice mode
 * hands the tapped address to the order form through YHAppConfig.hashMap. The add screen is
 * prefilled, refuses to save incomplete data, and takes the garden picked on the garden screen;
 * editing updates the row in place. A destroyed add screen must stop receiving picks.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.personal.moble.ShipAddressMainInfo;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.global.YHConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ShipAddressMainActTest extends AppTestCase {

    /**
     * Builds and settles the list so the address request has answered before rows are read.
     */
    private ShipAddressMainAct list() {
        ShipAddressMainAct act = Robolectric.buildActivity(ShipAddressMainAct.class).setup().get();
        settle();
        return act;
    }

    /**
     * Inflates a fresh row from the adapter; clicks on its buttons reach the screen because the
     * adapter wires them inside getView.
     */
    private static View row(Activity act, int i) {
        ListView list = act.findViewById(R.id.addrlist);
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listSetsOneDefaultDeletesAndChoosesForTheOrderForm() {
        signIn();
        ShipAddressMainAct act = list();
        assertEquals("张三  13800000001", text(row(act, 0), R.id.namePhone));
        assertEquals("广东省广州市天河区阳光花园1栋101", text(row(act, 0), R.id.userAddr));
        // Setting the second address as default clears the first, so exactly one row is marked
        // default, both on screen and in the backend.
        row(act, 1).findViewById(R.id.isDefault).performClick();
        settle();
        assertEquals("设为默认", text(row(act, 0), R.id.isDefault));
        assertEquals("默认地址", text(row(act, 1), R.id.isDefault));
        assertEquals("0", backend.find("user_addresses", "addrId", "301").get("isDefault"));
        assertEquals("1", backend.find("user_addresses", "addrId", "302").get("isDefault"));
        // Deleting address 301 reloads the list to one row and removes it from the backend.
        row(act, 0).findViewById(R.id.addrDelete).performClick();
        settle();
        assertEquals(1, ((ListView) act.findViewById(R.id.addrlist)).getAdapter().getCount());
        assertNull(backend.find("user_addresses", "addrId", "301"));

        // Set before the list is rebuilt, so a tap now picks the address for the order form and
        // finishes instead of editing.
        YHAppConfig.hashMap.put("choice_address", "true");
        act = list();
        ((ListView) act.findViewById(R.id.addrlist)).performItemClick(null, 0, 0);
        assertEquals("302", ((ShipAddressMainInfo) YHAppConfig.hashMap.get("ShipAddressMainInfo")).getAddrId());
        assertTrue(act.isFinishing());
    }

    @Test
    public void addPrefillsNeedsEveryFieldAndTakesTheGardenPicked() {
        signIn();
        ShipAddressMainAct main = list();
        main.findViewById(R.id.addNewAddress).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        // isAdd "1" marks a new address; edit passes "0".
        assertEquals("1", start.getStringExtra("isAdd"));
        ShipAddressMainAddAct add = Robolectric.buildActivity(ShipAddressMainAddAct.class, start).setup().get();
        assertEquals("张三", ((EditText) add.findViewById(R.id.contactName)).getText().toString());
        assertEquals("阳光花园", text(add.getWindow().getDecorView(), R.id.regionId));
        ((EditText) add.findViewById(R.id.contactName)).setText("");
        add.findViewById(R.id.addressSave).performClick();
        assertEquals("信息填写不完整", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.contactName)).setText("王五");

        add.findViewById(R.id.toAddress).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        ShipAddressMainAddAddressAct gardens = Robolectric.buildActivity(ShipAddressMainAddAddressAct.class, pick).setup().get();
        settle();
        // Finds the list by walking the view tree, since the garden screen's list id is not used
        // here.
        ListView houses = findList(gardens.getWindow().getDecorView());
        assertEquals(2, houses.getAdapter().getCount());
        houses.performItemClick(null, 1, 1);
        settle();
        assertTrue(gardens.isFinishing());
        // The pick reaches the still-open add screen, which shows the new garden; the saved row
        // then carries its gardenId and city.
        assertEquals("碧水湾", text(add.getWindow().getDecorView(), R.id.regionId));
        add.findViewById(R.id.addressSave).performClick();
        settle();
        assertTrue(add.isFinishing());
        Map<String, Object> saved = backend.find("user_addresses", "contactName", "王五");
        assertEquals("3", saved.get("gardenId"));
        assertEquals("佛山市", saved.get("cityName"));
        // Delivers the add screen's result to the list by hand, which must trigger a reload to
        // three rows.
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, null);
        settle();
        assertEquals(3, ((ListView) main.findViewById(R.id.addrlist)).getAdapter().getCount());
    }

    @Test
    public void editPrefillsTheAddressAndUpdatesIt() {
        signIn();
        ShipAddressMainAct main = list();
        row(main, 1).findViewById(R.id.addrEdit).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals("0", start.getStringExtra("isAdd"));
        ShipAddressMainAddAct edit = Robolectric.buildActivity(ShipAddressMainAddAct.class, start).setup().get();
        assertEquals("张妈", ((EditText) edit.findViewById(R.id.contactName)).getText().toString());
        // The edit screen shows the stored full region rather than a garden name.
        assertEquals("广东省广州市海珠区翠竹苑", text(edit.getWindow().getDecorView(), R.id.regionId));
        ((EditText) edit.findViewById(R.id.addr)).setText("6栋601");
        edit.findViewById(R.id.addressSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("6栋601", backend.find("user_addresses", "addrId", "302").get("addr"));
    }

    @Test
    public void aClosedAddScreenNoLongerTakesPicks() {
        signIn();
        // After destroy, no receiver for PRESSSELECTADDRESS may remain registered.
        Robolectric.buildActivity(ShipAddressMainAddAct.class, new Intent().putExtra("isAdd", "1")).setup().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(YHConstant.PRESSSELECTADDRESS)).size());
    }

    /**
     * Depth-first search that returns the first ListView under v, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
