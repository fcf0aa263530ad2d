/*
 * Drives the add-camera screen after signing in. A typed DH serial that no one owns is registered
 * in cloud_devices and in monitors under the signed-in user's id. A scanned TK serial is saved
 * both in monitors and on the phone with password admin, and is kept out of the cloud. A serial
 * already in monitors is refused with a toast and leaves the table unchanged.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.homesecurity.model.Monitor;
import com.syroto.yihome.activity.homesecurity.widget.MonitorManager;
import com.syroto.yihome.activity.openclose.activity.SMewm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class CheckActivityTest extends CameraTestCase {

    /**
     * The signed-in user is the one recorded as owner, which is the userId 1001 asserted below.
     */
    private CheckActivity open() {
        signIn();
        return Robolectric.buildActivity(CheckActivity.class).setup().get();
    }

    @Test
    public void typedFreeDahuaSerialIsAddedToCloudAndList() {
        CheckActivity act = open();
        ((EditText) act.findViewById(R.id.editText1)).setText("DH1001");
        act.findViewById(R.id.tv_right).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否为设备配置wifi", shadowOf(ask).getMessage().toString());
        // Declining this question is the path that leads on to registration; the waits below
        // depend on it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> backend.find("monitors", "monitorCuid", "DH1001") != null);
        assertNotNull(backend.find("cloud_devices", "deviceId", "DH1001"));
        assertEquals("1001", backend.find("monitors", "monitorCuid", "DH1001").get("userId"));
        // The success message comes in a new dialog, so wait until the latest dialog is no longer
        // the question.
        until(() -> ShadowAlertDialog.getLatestDialog() != ask);
        TextView done = ShadowAlertDialog.getLatestDialog().findViewById(R.id.dia_tx1);
        assertEquals("添加成功", done.getText().toString());
        assertFalse(act.isFinishing());
        // The screen finishes only when the success dialog is confirmed, and it hands RESULT_OK
        // back to its caller.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.dia_sure).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void scannedTutkSerialIsSavedOnPhoneAndTakenSerialRefused() {
        CheckActivity act = open();
        act.findViewById(R.id.ll_sao).performClick();
        Intent scan = shadowOf(act).getNextStartedActivity();
        assertEquals(SMewm.class.getName(), scan.getComponent().getClassName());
        // The scanner is started with extra sbm set to yao; the test feeds the scanner's result
        // back directly instead of running it.
        assertEquals("yao", scan.getStringExtra("sbm"));
        // The scan result is a brace-wrapped SN/SC pair; only the SN value becomes the serial
        // checked below.
        shadowOf(act).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "{SN:TK2001,SC:abc}"));
        until(() -> backend.find("monitors", "monitorCuid", "TK2001") != null);
        // The phone copy is written separately from the backend row, so wait for it as well.
        until(() -> MonitorManager.getInstance().getVideoList("TK2001") != null);
        List<Monitor> saved = MonitorManager.getInstance().getVideoList("TK2001");
        assertEquals(1, saved.size());
        assertEquals("admin", saved.get(0).getPassword());
        assertEquals("TK2001", saved.get(0).getUid());

        // A second screen in the same session; DH1002 is already a seeded row in monitors.
        CheckActivity again = Robolectric.buildActivity(CheckActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.editText1)).setText("DH1002");
        again.findViewById(R.id.tv_right).performClick();
        until(() -> "该设备已被添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // Still exactly one row, so the refusal added no duplicate.
        List<Map<String, Object>> rows = backend.where("monitors", "monitorCuid", "DH1002");
        assertEquals(1, rows.size());
        // The TK camera never reached cloud_devices.
        assertNull(backend.find("cloud_devices", "deviceId", "TK2001"));
    }
}
