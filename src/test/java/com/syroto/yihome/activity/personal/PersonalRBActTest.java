/*
 * Covers the room picker. Given a buildId, the screen lists that building's rooms, and a tap puts
 * the room name on the tab and the room id in getRoomId(). A refresh that fails with a 500 must
 * keep the shown rows usable. Without a building, a toast asks for one and no request is made.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.personal.fragment.PersonalRoomNoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalRBActTest extends AppTestCase {

    @Test
    public void roomListShowsTheChosenBuildingsRoomsAndTakesTheTappedOne() {
        // The buildId extra selects building 3, whose three rooms the backend returns.
        PersonalRBAct act = Robolectric.buildActivity(PersonalRBAct.class, new Intent().putExtra("buildId", "3")).setup().get();
        settle();
        ListView list = act.findViewById(R.id.personal_room_list);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is room 102; the tab shows that name, while getRoomId returns its id 302.
        list.performItemClick(null, 1, 1);
        assertEquals("102", ((TextView) act.findViewById(R.id.tabrb1)).getText().toString());
        assertEquals("302", act.getRoomId());
    }

    @Test
    public void aFailedRefreshLeavesTheShownRoomsTappable() {
        PersonalRBAct act = Robolectric.buildActivity(PersonalRBAct.class, new Intent().putExtra("buildId", "3")).setup().get();
        settle();
        backend.table("rooms").add(null);// a row the server cannot read: the list answers 500
        PersonalRoomNoFragment rooms = (PersonalRoomNoFragment) act.getFragmentManager().findFragmentById(R.id.personal_rb_framelin);
        // Calls postList on the fragment directly to force a second request, which the unreadable
        // row makes fail.
        rooms.postList(new ConcurrentHashMap<>(Collections.singletonMap("buildId", "3")));
        settle();
        ((ListView) act.findViewById(R.id.personal_room_list)).performItemClick(null, 2, 2);
        assertEquals("303", act.getRoomId());
    }

    @Test
    public void roomListBeforeABuildingIsChosenAsksForOne() {
        Robolectric.buildActivity(PersonalRBAct.class).setup();
        settle();
        assertEquals("请先选择楼栋号。", ShadowToast.getTextOfLatestToast());
        // An empty log proves the missing building stops the list before any request is sent.
        assertEquals(0, backend.log().size());
    }
}
