/*
 * Exercises door opening from the home tab against the backend's door_logs table and the phone's
 * kmgm.db. Every test starts from freshDoor: an accelerometer added to the sensor shadow,
 * Bluetooth on, the starting network info saved so network() can drop and restore it, and no local
 * database. start() signs in and builds MainActivity; shake() and IndexFragmentTest.scan() then
 * trigger openings, and logs() reads what the server recorded. Openings made offline are checked
 * in the t_users table of kmgm.db, which must empty once the network is back and the home tab
 * resumes.
 */
package com.syroto.yihome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.solbelor.encrypt.MD5Util;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.main.MainActivity;
import com.syroto.yihome.activity.openclose.activity.KmgmMainActTest;
import com.syroto.yihome.global.YHConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Opening doors from the home tab: by shake and by the door's QR code, online and offline. */
public class IndexFragmentDoorTest extends AppTestCase {

    Context app = RuntimeEnvironment.getApplication();
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Filled in freshDoor with the network info Robolectric starts with, so network(true) can put
     * the same object back after network(false) cleared it.
     */
    NetworkInfo online;

    @Before
    public void freshDoor() {
        // Keeps the garden ad dialog from opening over the home tab; IndexFragmentTest sets this
        // false when it wants the ad shown.
        YHConstant.isAdShowing = true;
        // Robolectric's media player shadow refuses a data source it has no MediaInfo for;
        // answering every source with an empty one lets whatever the app plays be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // a fresh process: the home tab hands itself to the door agent on its first resume
        ReflectionHelpers.setStaticField(IndexFragment.class, "isDYC", true);
        // Robolectric's SensorManager has no accelerometer by default; adding one lets
        // getDefaultSensor in shake() return it and lets the app register a listener on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BluetoothAdapter.getDefaultAdapter().enable();
        online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Removes the local database a previous test may have left, so every test starts with no
        // rows kept on the phone.
        app.deleteDatabase("kmgm.db");
    }

    void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app sees as offline; true restores the info saved in
        // freshDoor.
        shadowOf(cm).setActiveNetworkInfo(on ? online : null);
    }

    void shake() {
        // A reading at rest and then one with 25 on the x axis, gravity kept on z, give the jump
        // between readings that these tests count as one shake.
        for (float x : new float[] {0f, 25f}) {
            Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accel, new float[] {x, 0f, 9.8f}).build(), accel);
        }
        settle();
        settle();
    }

    /**
     * Signs in before building MainActivity, so the home tab loads the default user's keys on
     * setup; the sign-in-while-running test builds the activity itself first.
     */
    ActivityController<MainActivity> start() {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    List<Map<String, Object>> logs() {
        return backend.table("door_logs");
    }

    @Test
    public void shakeOpensTheDoorAndRecordsIt() {
        start();
        shake();
        // One shake must give exactly one log row carrying the default account's user, door,
        // category and phone number, plus the success toast.
        assertEquals(1, logs().size());
        Map<String, Object> log = logs().get(0);
        assertEquals("1001", log.get("uid"));
        assertEquals("md01", log.get("miaodouid"));
        assertEquals("1", log.get("categoid"));
        assertEquals("13800000001", log.get("account"));
        assertEquals("开门成功···", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The latest key-list request in the backend's request log, where each entry is the path
     * followed by its parameters; get() throws if no such request was made.
     */
    String lastKeyList() {
        return backend.log().stream().filter(c -> c.startsWith("/zhxq2/sp_door_miaodou_list.flow")).reduce((a, b) -> b).get();
    }

    @Test
    public void signInWhileTheHomeTabRunsOpensThatUsersDoorsAndFollowsTheGardenSwitch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        signIn();
        // The activity was set up signed out; after sign-in, a pause and resume must make the home
        // tab fetch keys for user 1001 in garden 1.
        main.pause().resume();
        settle();
        String keys = lastKeyList();
        assertTrue(keys, keys.contains("uid=1001") && keys.contains("gid=1"));
        shake();
        assertEquals("1001", logs().get(0).get("uid"));
        assertEquals("13800000001", logs().get(0).get("account"));

        main.get().findViewById(R.id.titleName).performClick();
        settle();
        ListView gardens = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is the second garden in the title popup; choosing it must lead to a new key
        // list for garden 3.
        gardens.performItemClick(null, 1, 1);
        settle();
        keys = lastKeyList();
        assertTrue(keys, keys.contains("gid=3"));
    }

    @Test
    public void aFailedKeyListSaysSoOnceAndTheKeptKeysStillOpen() {
        start(); // keeps the keys
        KmgmMainActTest.whileKeyListFails(backend, "系统繁忙", () -> {
            // Reset so shownToastCount counts only the toasts of the second start.
            ShadowToast.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            // The failing key list must be reported exactly once, and the keys kept from the first
            // start must still open md01.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
            shake();
            assertEquals("md01", logs().get(0).get("miaodouid"));
        });
    }

    @Test
    public void offlineShakeIsKeptOnThePhoneThenUploaded() {
        ActivityController<MainActivity> main = start();
        network(false);
        shake();
        // Offline, the shake must leave door_logs empty and keep one row in t_users instead.
        assertEquals(0, logs().size());
        // Flags 0 opens the database read-write.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("kmgm.db").getPath(), null, 0);
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "t_users"));

        network(true);
        // Resuming with the network back must upload the kept row, giving one log for md01 and an
        // empty t_users.
        main.pause().resume();
        settle();
        assertEquals(1, logs().size());
        assertEquals("md01", logs().get(0).get("miaodouid"));
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "t_users"));
        db.close();
    }

    @Test
    public void doorCodeOpensItsDoorButAnExpiredKeyDoesNot() {
        MainActivity act = start().get();
        // The door code carries the MD5 of YG-EAST-01 as its SN parameter; it opens md01 with
        // category 1.
        IndexFragmentTest.scan(act, "http://portal.example:8080/app/index.html?SN=" + MD5Util.getMd5Value("YG-EAST-01"));
        settle();
        assertEquals("md01", logs().get(0).get("miaodouid"));
        assertEquals("1", logs().get(0).get("categoid"));

        IndexFragmentTest.scan(act, "http://portal.example:8080/app/index.html?SN=" + MD5Util.getMd5Value("YG-NORTH-02"));
        settle();
        // The second door's code gives the failure toast yet still adds a log row, with category
        // 2.
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, logs().size());
        assertEquals("2", logs().get(1).get("categoid"));

        IndexFragmentTest.scan(act, "http://portal.example:8080/app/index.html?SN=unknown");
        // An SN that matches no key gives the not-found toast and writes no log.
        assertEquals("未找到匹配钥匙。", ShadowToast.getTextOfLatestToast());
        assertEquals(2, logs().size());
    }

    @Test
    public void nothingOpensWithBluetoothOff() {
        MainActivity act = start().get();
        // Bluetooth is turned off only after start, so both shake and scan must refuse, each with
        // its own toast, and write no log.
        BluetoothAdapter.getDefaultAdapter().disable();
        shake();
        assertEquals("蓝牙设备未打开,请打开设备。", ShadowToast.getTextOfLatestToast());
        IndexFragmentTest.scan(act, "http://portal.example:8080/app/index.html?SN=" + MD5Util.getMd5Value("YG-EAST-01"));
        assertEquals("蓝牙未开启。", ShadowToast.getTextOfLatestToast());
        assertTrue(logs().isEmpty());
    }
}
