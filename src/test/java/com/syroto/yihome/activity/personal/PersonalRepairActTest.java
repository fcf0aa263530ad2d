/*
 * Covers the user's repair orders. The list is checked per status tab, including the empty one,
 * and a tap opens the detail with userRepairId. The detail shows the description, address and a
 * log whose entries carry pictures, and a picture tap opens the image pager at that picture's
 * index among those shown. An id the server does not know shows the server's message as a toast.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PersonalRepairActTest extends AppTestCase {

    /**
     * Picture URLs are this prefix plus each file name, as the pager intent must carry them.
     */
    private static final String PIC = "http://repair.example:8080/upload/repair/picture.htm?name=";

    @Test
    public void tabsListTheUsersRepairsAndATapOpensItsDetail() {
        signIn();
        PersonalRepairAct act = Robolectric.buildActivity(PersonalRepairAct.class).setup().get();
        settle();
        ListView list = act.findViewById(R.id.personal_repair_list);
        // Row counts per tab: the first tab lists 2, the third lists 1, and the fourth lists none
        // and shows img_wu.
        assertEquals(2, list.getAdapter().getCount());
        ((RadioButton) act.findViewById(R.id.tabrb2)).setChecked(true);
        settle();
        assertEquals(1, list.getAdapter().getCount());
        ((RadioButton) act.findViewById(R.id.tabrb3)).setChecked(true);
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_wu).getVisibility());
        ((RadioButton) act.findViewById(R.id.tabrb0)).setChecked(true);
        settle();
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalRepairDetailsAct.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("userRepairId"));
    }

    @Test
    public void detailShowsTheRepairAndItsLogWithPictures() {
        signIn();
        PersonalRepairDetailsAct act = Robolectric.buildActivity(PersonalRepairDetailsAct.class,
                new Intent().putExtra("userRepairId", "r1")).setup().get();
        settle();
        assertEquals("厨房水管漏水", ((TextView) act.findViewById(R.id.personal_detail_detail)).getText().toString());
        assertEquals("阳光花园1栋101", ((TextView) act.findViewById(R.id.personal_detail_dz)).getText().toString());
        ViewGroup log = act.findViewById(R.id.order_comment);
        // Each log entry becomes one child of order_comment, so three entries give three children.
        assertEquals(3, log.getChildCount());
        View first = log.getChildAt(0);
        assertEquals("2024-05-01 11:02:31", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // The second entry has no pictures, so its whole picture row is hidden.
        assertEquals(View.GONE, log.getChildAt(1).findViewById(R.id.ll_img).getVisibility());
        // the first picture slot is empty: the third slot is the second picture shown
        first.findViewById(R.id.personal_detail_img03).performClick();
        Intent pager = shadowOf(act).getNextStartedActivity();
        assertEquals(Arrays.asList(PIC + "r1a.png", PIC + "r1b.png"), pager.getStringArrayListExtra("image_urls"));
        // Index 1 rather than 2, because the empty first slot is left out of the list the pager
        // gets.
        assertEquals(1, pager.getIntExtra("image_index", -1));
    }

    @Test
    public void unknownRepairShowsTheServersMessage() {
        signIn();
        // r9 does not exist, so the only result is the toast with the server's message.
        Robolectric.buildActivity(PersonalRepairDetailsAct.class, new Intent().putExtra("userRepairId", "r9")).setup();
        settle();
        assertEquals("没有该维修单", ShadowToast.getTextOfLatestToast());
    }
}
