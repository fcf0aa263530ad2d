/*
 * Tests the alarm and recording lists of one camera. The screen is opened with a DaHuaInfo built
 * from the seeded DH1002 monitor row and lists that day's alarms once a day is picked. The
 * recordings button swaps to a second list. Tapping a row's icon starts DaHuaAlarmPlayActivity:
 * alarms pass type 1 and a recordId, recordings pass type 2 and start and end seconds. Opened from
 * a push payload, the screen lists the single alarm at that moment; opened with no extra, it shows
 * a toast and no list.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.google.gson.Gson;
import com.syroto.yihome.activity.homesecurity.model.DaHuaInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DaHuaAlarmListActivityTest extends CameraTestCase {

    /**
     * getView with a null convertView inflates a fresh row, so this reads adapter data even for
     * rows that are not laid out.
     */
    private static String text(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    private static Intent play(DaHuaAlarmListActivity act, ListView list, int i) {
        list.getAdapter().getView(i, null, list).findViewById(R.id.item_icon_area).performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    /** The camera DH1002's list, its first query answered. */
    private DaHuaAlarmListActivity open() {
        // Round-tripping the backend row through Gson turns it into the DaHuaInfo the screen reads
        // from its info extra.
        DaHuaInfo info = new Gson().fromJson(new Gson().toJson(backend.find("monitors", "monitorCuid", "DH1002")), DaHuaInfo.class);
        DaHuaAlarmListActivity act = Robolectric.buildActivity(DaHuaAlarmListActivity.class,
                new Intent().putExtra("info", info)).setup().get();
        // The adapter is set only when the first query is answered, so a null adapter means the
        // screen is still loading.
        until(() -> ((ListView) act.findViewById(R.id.list_tcjl)).getAdapter() != null);
        return act;
    }

    /** Picks 20 May 2024, the day of the seeded clips. */
    private static void pickClipDay(DaHuaAlarmListActivity act) {
        act.findViewById(R.id.map_right).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, which is why the label asserted below reads 05-20.
        picker.updateDate(2024, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void alarmsAndRecordingsOfAPickedDayOpenThePlayer() {
        DaHuaAlarmListActivity act = open();
        ListView alarms = act.findViewById(R.id.list_tcjl);
        ListView records = act.findViewById(R.id.list_tcjl2);
        // The opening query lists no alarms; rows appear only after the clip day is picked.
        assertEquals(0, alarms.getAdapter().getCount());

        pickClipDay(act);
        until(() -> alarms.getAdapter().getCount() == 2);
        assertEquals("05-20", ((TextView) act.findViewById(R.id.map_right)).getText().toString());
        assertEquals("DH1002", text(alarms, 0, R.id.camera_name_tv));
        // Alarm rows show local HH:mm:ss, so the expected text is formatted in the JVM's time zone
        // rather than hard-coded.
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(1716210000000L)), text(alarms, 1, R.id.camera_name_tv1));
        Intent clip = play(act, alarms, 1);
        assertEquals(DaHuaAlarmPlayActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals("1", clip.getStringExtra("type"));
        // The intent carries seconds, not milliseconds: 1716210000000 ms becomes StartTime
        // 1716210000, and the clip ends 30 seconds later at 1716210030.
        assertEquals(502L, clip.getLongExtra("recordId", 0));
        assertEquals("DH1002", clip.getStringExtra("DeviceSerial"));
        assertEquals("1716210000", clip.getStringExtra("StartTime"));
        assertEquals("1716210030", clip.getStringExtra("EndTime"));

        act.findViewById(R.id.btn_ysy).performClick();
        until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        assertEquals(View.GONE, alarms.getVisibility());
        // Recording rows show the full date and time; 1716213600000 ms is the start of row 2,
        // whose intent carries 1716213600 and ends 600 seconds later at 1716214200.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1716213600000L)), text(records, 2, R.id.camera_name_tv1));
        Intent recording = play(act, records, 2);
        assertEquals("2", recording.getStringExtra("type"));
        assertEquals("1716213600", recording.getStringExtra("StartTime"));
        assertEquals("1716214200", recording.getStringExtra("EndTime"));
    }

    @Test
    public void askingAgainLeavesTheShownRowsToTheAnswer() {
        DaHuaAlarmListActivity act = open();
        ListView alarms = act.findViewById(R.id.list_tcjl);
        ListView records = act.findViewById(R.id.list_tcjl2);
        pickClipDay(act);
        until(() -> alarms.getAdapter().getCount() == 2);
        act.findViewById(R.id.btn_ksy).performClick();
        // Asking again must not change the adapter's data before the list is told.
        // ListView.getCount keeps the count from the last notification, so a mismatch here would
        // mean the rows changed unannounced.
        assertEquals(alarms.getCount(), alarms.getAdapter().getCount());
        act.findViewById(R.id.btn_ysy).performClick();
        until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 3);
        act.findViewById(R.id.btn_ysy).performClick();
        assertEquals(records.getCount(), records.getAdapter().getCount());
    }

    @Test
    public void pushedAlarmShowsItsMomentAndNoExtraIsRefused() {
        DaHuaAlarmListActivity act = Robolectric.buildActivity(DaHuaAlarmListActivity.class,
                new Intent().putExtra("json", "{\"did\":\"DH1002\",\"time\":1716210003}")).setup().get();
        ListView alarms = act.findViewById(R.id.list_tcjl);
        until(() -> alarms.getAdapter() != null);
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals(502L, play(act, alarms, 0).getLongExtra("recordId", 0));

        DaHuaAlarmListActivity none = Robolectric.buildActivity(DaHuaAlarmListActivity.class).setup().get();
        // With neither info nor json, the screen shows this toast and never sets an adapter.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) none.findViewById(R.id.list_tcjl)).getAdapter());
    }
}
