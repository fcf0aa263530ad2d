/*
 * Covers the message list. Tapping a push opens the activity its customParam names and marks the
 * message read. An alarm push passes its data on, so the alarm list opens at that moment. Other
 * pushes open without json, and plain messages start nothing and only send the read-status update.
 * A signed-out user is sent straight to LoginAct.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.homesecurity.CameraTestCase;
import com.syroto.yihome.activity.homesecurity.DaHuaAlarmListActivity;
import com.syroto.yihome.activity.main.LoginAct;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalMSGActTest extends AppTestCase {

    private PersonalMSGAct open() {
        PersonalMSGAct act = Robolectric.buildActivity(PersonalMSGAct.class).setup().get();
        settle();
        return act;
    }

    /**
     * Taps the row, settles so the read-status request is answered, and returns the started
     * intent, or null when the tap started nothing.
     */
    private Intent tap(PersonalMSGAct act, int position) {
        ListView list = act.findViewById(R.id.witmark_msglist);
        list.performItemClick(null, position, position);
        settle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void alarmPushOpensTheAlarmListAtItsMoment() {
        signIn("13800000002", "654321");
        PersonalMSGAct act = open();
        assertEquals(2, ((ListView) act.findViewById(R.id.witmark_msglist)).getAdapter().getCount());
        Intent started = tap(act, 0);
        assertEquals(DaHuaAlarmListActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the row alone sets message 1's status to read in the backend.
        assertEquals("1", backend.find("user_messages", "id", "1").get("status"));
        DaHuaAlarmListActivity alarms = Robolectric.buildActivity(DaHuaAlarmListActivity.class, started).setup().get();
        ListView list = alarms.findViewById(R.id.list_tcjl);
        // Waits for the adapter because the alarm list is filled only after setup, so a count read
        // straight away would fail.
        CameraTestCase.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        TextView camera = list.getAdapter().getView(0, null, list).findViewById(R.id.camera_name_tv);
        assertEquals("DH1002", camera.getText().toString());
    }

    @Test
    public void otherPushesOpenWithoutJsonAndPlainMessagesOnlyMarkRead() {
        signIn();
        PersonalMSGAct act = open();
        Intent started = tap(act, 0);
        assertEquals(PersonalRepairAct.class.getName(), started.getComponent().getClassName());
        // Pushes other than the alarm carry no json extra into the activity they open.
        assertNull(started.getStringExtra("json"));
        assertNull(tap(act, 1));
        assertEquals("1", backend.find("user_messages", "id", "2").get("status"));
        // The second row starts nothing, yet the last request logged is still the status update
        // for message 3, so plain messages are marked read too.
        assertTrue(backend.log().get(backend.log().size() - 1).startsWith("/app/user/message/log/update_status.htm {id=3,"));
    }

    @Test
    public void pushesWithoutAClassOrTypeKeyDoNotCrash() {
        // Rewrites the two messages so one has only androidClass and the other only typeKey; each
        // must be handled without the missing key.
        backend.find("user_messages", "id", "2").put("customParam",
                "{\"androidClass\": \"com.syroto.yihome.activity.personal.PersonalRepairAct\"}");
        backend.find("user_messages", "id", "3").put("customParam", "{\"typeKey\": \"SERVICE002\"}");
        signIn();
        PersonalMSGAct act = open();
        assertEquals(PersonalRepairAct.class.getName(), tap(act, 0).getComponent().getClassName());
        assertNull(tap(act, 1));
        assertEquals("1", backend.find("user_messages", "id", "3").get("status"));
    }

    @Test
    public void signedOutIsSentToSignIn() {
        // No signIn here, so the list request must end with a start of LoginAct.
        PersonalMSGAct act = open();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
