/*
 * Tests the alarm-plan list and edit screens for channel 0 of DH1002 against the backend's
 * cloud_alarm_plans rows. The list shows each rule's time span and days, toggles enable with a row
 * button, deletes on a confirmed long press, and opens the editor on a tap or from the add button.
 * The editor builds times from four hour and minute spinners and days from checkboxes, then saves
 * and finishes with RESULT_OK. answered relies on cloud calls being handled in order to wait for
 * all earlier calls. Several tests change backend tables directly, under the backend's lock, to
 * force a refusal or add extra rows.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.homesecurity.business.Business;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DaHuaAlarmPlanTest extends CameraTestCase {

    /**
     * Keeps DH1002 rows whose channelId equals channel, so for channel 0 the indexes line up with
     * the rows the screen lists.
     */
    private List<Map<String, Object>> rules(String channel) {
        List<Map<String, Object>> rows = backend.where("cloud_alarm_plans", "deviceId", "DH1002");
        rows.removeIf(r -> !channel.equals(r.get("channelId")));
        return rows;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Presses a view for a second and lets go, as a finger does. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the camera cloud has answered every call made so far: they run one after another. */
    private static void answered() {
        // Work posted earlier runs first, so any call it starts is queued ahead of this probe.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array so the anonymous handler can set the flag; until reads it on the
        // test thread after pumping the looper.
        boolean[] done = {false};
        // A harmless read of channel 0; its reply can only come after every call queued before it,
        // so done marks them all as answered.
        Business.getInstance().getAlarmPlanConfig("DH1002", "0", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Every screen here is opened for serial DH1002 and index 0, on top of the caller's own
        // extras.
        T act = Robolectric.buildActivity(cls, intent.putExtra("sn", "DH1002").putExtra("index", 0)).setup().get();
        // mAlarmPlans stays null until the screen's first fetch is answered; waiting on it ensures
        // the rules are loaded before any click.
        until(() -> ReflectionHelpers.getField(act, "mAlarmPlans") != null);
        return act;
    }

    @Test
    public void planListTogglesDeletesAndOpensEditing() {
        DaHuaAlarmPlanConfig act = open(DaHuaAlarmPlanConfig.class, new Intent());
        ListView list = act.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Begin and end times are joined with a tilde. The period workday is shown as stored,
        // while a list of named days is shown with the screen's own day labels, comma-joined, as
        // row 1 shows.
        assertEquals("08:00:00~18:00:00", text(row(list, 0), R.id.textView1));
        assertEquals("workday", text(row(list, 0), R.id.textView2));
        assertEquals("星期一,星期五", text(row(list, 1), R.id.textView2));

        row(list, 1).findViewById(R.id.button1).performClick();
        until(() -> "计划更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1's button flips its enable flag, and after the update succeeds the backend holds
        // true.
        assertEquals(true, rules("0").get(1).get("enable"));

        // populateItems lays out child views, so getChildAt returns a real row for the long click.
        shadowOf(list).populateItems();
        list.getChildAt(0).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除此条计划?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rule 0 is gone, so the former second rule, starting at 22:30:00, is now first; channel
        // 1's rule is untouched.
        until(() -> rules("0").size() == 1 && list.getAdapter().getCount() == 1);
        assertEquals("22:30:00", rules("0").get(0).get("beginTime"));
        assertEquals(1, rules("1").size());

        row(list, 0).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(DaHuaAlarmPlanEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        // Tapping a row opens the editor in edit mode at that row's position.
        assertEquals(0, edit.getIntExtra("position", -1));
        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        Intent add = shadowOf(act).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("type"));
        assertEquals("DH1002", add.getStringExtra("sn"));
    }

    @Test
    public void editScreenAddsARuleAndEditsOne() {
        // Add mode labels the button for adding. By index, spinners 1 and 2 set the begin hour and
        // minute and spinners 3 and 4 the end hour and minute: 9 and 15 give 09:15:00, and 17 and
        // 45 give 17:45:00.
        DaHuaAlarmPlanEdit add = open(DaHuaAlarmPlanEdit.class, new Intent().putExtra("type", "add"));
        assertEquals("确定添加", ((TextView) add.findViewById(R.id.button1)).getText().toString());
        ((Spinner) add.findViewById(R.id.spinner1)).setSelection(9);
        ((Spinner) add.findViewById(R.id.spinner2)).setSelection(15);
        ((Spinner) add.findViewById(R.id.spinner3)).setSelection(17);
        ((Spinner) add.findViewById(R.id.spinner4)).setSelection(45);
        // The time labels are updated by spinner listeners that run through the looper, so wait
        // for the text.
        until(() -> ((TextView) add.findViewById(R.id.textView2)).getText().toString().equals("结束时间-17:45:00"));
        ((CheckBox) add.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.checkBox3)).setChecked(true);
        // checkBox1 and checkBox3 stand for Monday and Wednesday, which are saved as
        // Monday,Wednesday.
        add.findViewById(R.id.button1).performClick();
        until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new rule is appended after the two seeded ones, so it is at index 2; added rules are
        // enabled.
        Map<String, Object> added = rules("0").get(2);
        assertEquals("09:15:00", added.get("beginTime"));
        assertEquals("17:45:00", added.get("endTime"));
        assertEquals("Monday,Wednesday", added.get("period"));
        assertEquals(true, added.get("enable"));

        // Position 1 is the 22:30:00 rule, whose days load as checkBox1 and checkBox5 checked.
        DaHuaAlarmPlanEdit edit = open(DaHuaAlarmPlanEdit.class, new Intent().putExtra("type", "edit").putExtra("position", 1));
        until(() -> ((TextView) edit.findViewById(R.id.textView1)).getText().toString().equals("开始时间-22:30:00"));
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBox1)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBox5)).isChecked());
        ((CheckBox) edit.findViewById(R.id.checkBox1)).setChecked(false);
        ((Spinner) edit.findViewById(R.id.spinner3)).setSelection(23);
        // Spinner 3 at index 23 sets the end hour, and the end minute keeps its loaded 59, giving
        // 23:59:00.
        until(() -> ((TextView) edit.findViewById(R.id.textView2)).getText().toString().equals("结束时间-23:59:00"));
        edit.findViewById(R.id.button1).performClick();
        until(edit::isFinishing);
        // Unchecking Monday leaves Friday. The begin time and enabled flag keep their loaded
        // values, and no rule is added.
        Map<String, Object> edited = rules("0").get(1);
        assertEquals("Friday", edited.get("period"));
        assertEquals(true, edited.get("enable"));
        assertEquals("22:30:00", edited.get("beginTime"));
        assertEquals(3, rules("0").size());
    }

    @Test
    public void longPressAsksToDeleteAndOpensNoEditor() {
        DaHuaAlarmPlanConfig act = open(DaHuaAlarmPlanConfig.class, new Intent());
        ListView list = act.findViewById(R.id.listView1);
        shadowOf(list).populateItems();
        longPress(list.getChildAt(0));
        assertEquals("确定删除此条计划?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void refusedDeleteKeepsTheRuleForTheNextToggle() {
        DaHuaAlarmPlanConfig act = open(DaHuaAlarmPlanConfig.class, new Intent());
        ListView list = act.findViewById(R.id.listView1);
        Map<String, Object> device = backend.find("cloud_devices", "deviceId", "DH1002");
        // Holds the backend's lock while changing a table that requests being served may also be
        // reading.
        synchronized (backend) {
            // Without the device row, the cloud refuses the delete.
            backend.table("cloud_devices").remove(device);
        }
        shadowOf(list).populateItems();
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        synchronized (backend) {
            // The device is put back only after the refusal has been answered, so the next toggle
            // succeeds.
            backend.table("cloud_devices").add(device);
        }
        row(list, 1).findViewById(R.id.button1).performClick();
        until(() -> "计划更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both rules remain. The refused delete did not drop rule 0 from the screen's list, so row
        // 1 still points at the second rule.
        assertEquals(2, rules("0").size());
        assertEquals(true, rules("0").get(1).get("enable"));
    }

    @Test
    public void confirmWithoutLoadedRulesSendsNothing() {
        // DH1001 is not registered with the cloud at the start, so its rules never load.
        DaHuaAlarmPlanEdit edit = Robolectric.buildActivity(DaHuaAlarmPlanEdit.class,
                new Intent().putExtra("type", "add").putExtra("sn", "DH1001")).setup().get();
        answered();
        edit.findViewById(R.id.button1).performClick();
        answered();
        assertFalse(edit.isFinishing());
        // backend.log records request paths; none of them is the plan-saving path.
        assertTrue(backend.log().stream().noneMatch(l -> l.startsWith("/civil/device/SetAlarmPlanConfig")));
    }

    @Test
    public void oneTimeRuleSavedWithNoDayStaysOneTime() {
        // A copy of rule 0 with period once is appended as the third rule, so the editor opens it
        // at position 2.
        Map<String, Object> once = new LinkedHashMap<>(rules("0").get(0));
        once.put("period", "once");
        synchronized (backend) {
            backend.table("cloud_alarm_plans").add(once);
        }
        DaHuaAlarmPlanEdit edit = open(DaHuaAlarmPlanEdit.class, new Intent().putExtra("type", "edit").putExtra("position", 2));
        until(() -> ((TextView) edit.findViewById(R.id.textView1)).getText().toString().equals("开始时间-08:00:00"));
        edit.findViewById(R.id.button1).performClick();
        until(edit::isFinishing);
        // No day box is checked for a once rule, yet saving keeps period once instead of storing
        // an empty day list.
        assertEquals("once", rules("0").get(2).get("period"));
    }
}
