package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.activity.neighbour.ImagePagerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class PersonalMSGActTest extends AppTestCase {

    private PersonalMSGAct open() {
        PersonalMSGAct act = Robolectric.buildActivity(PersonalMSGAct.class).setup().get();
        settle();
        return act;
    }

    private Intent tap(PersonalMSGAct act, int position) {
        ListView list = act.findViewById(R.id.witmark_msglist);
        list.performItemClick(null, position, position);
        settle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void alarmPushOpensTheNamedScreenWithDeviceAndTime() throws Exception {
        // HOME004 names homesecurity.DaHuaAlarmListActivity, not in this build: a class that is stands in.
        Map<String, Object> msg = backend.find("user_messages", "id", "1");
        msg.put("customParam", ((String) msg.get("customParam")).replace(
                "com.syroto.yihome.activity.homesecurity.DaHuaAlarmListActivity", ImagePagerActivity.class.getName()));
        signIn();
        PersonalMSGAct act = open();
        assertEquals(3, ((ListView) act.findViewById(R.id.witmark_msglist)).getAdapter().getCount());
        Intent started = tap(act, 0);
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        JSONObject json = new JSONObject(started.getStringExtra("json"));
        assertEquals("4E0A1B2C", json.getString("did"));
        assertEquals("2024-05-02 21:14:07", json.getString("time"));
        assertEquals("1", msg.get("status"));
    }

    @Test
    public void otherPushesOpenWithoutJsonAndPlainMessagesOnlyMarkRead() {
        signIn();
        PersonalMSGAct act = open();
        Intent started = tap(act, 1);
        assertEquals(PersonalRepairAct.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra("json"));
        assertNull(tap(act, 2));
        assertEquals("1", backend.find("user_messages", "id", "2").get("status"));
        assertTrue(backend.log().get(backend.log().size() - 1).startsWith("/app/user/message/log/update_status.htm {id=3,"));
    }

    @Test
    public void signedOutIsSentToSignIn() {
        PersonalMSGAct act = open();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
