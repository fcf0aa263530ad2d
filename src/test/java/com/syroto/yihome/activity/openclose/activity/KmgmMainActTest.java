/*
 * Runs the door screen against the test backend while signed in as the second account, whose user
 * id 1002 keys the door_logs and integral_details rows read back. Keys are shown in pages of three
 * in a ViewPager. A tap on a key or a shake of the accelerometer opens a door, which plays sounds,
 * vibrates, writes a log and records points. A prize draw then shows a coupon, an ad or a toast.
 * The @Before step installs the sensor, Bluetooth and media player shadows the screen uses, and
 * helpers find key rows and the latest dialog holding a given view.
 */
package com.syroto.yihome.activity.openclose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.localinfo.MyWebViewActivity;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.activity.personal.PersonalCouponAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** The door screen as the home page starts it: KmgmMainAct hosting KmgmYiyFragment. */
public class KmgmMainActTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager holds the fake accelerometer and the listeners registered on it.
     */
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    private int sounds;

    @Before
    public void signedInWithBluetooth() {
        // Gives every data source empty media info, so players the screen creates can be set up
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds++);
        // Adds an accelerometer so the screen finds a sensor to register its shake listener on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        signIn("13800000002", "654321");
    }

    private static ActivityController<KmgmMainAct> open() {
        // setup() takes the activity from create through resume before anything is read.
        ActivityController<KmgmMainAct> c = Robolectric.buildActivity(KmgmMainAct.class).setup();
        settle();
        return c;
    }

    /** The key row of the page, position 1..3 on it. */
    private static View key(Activity act, int page, int pos) {
        ViewPager pager = act.findViewById(R.id.viewPager1);
        // Index 0 holds a filler 0 so that pos maps straight to ll_1..ll_3; pos 0 would look up id
        // 0 and find nothing.
        return pager.getChildAt(page).findViewById(new int[]{0, R.id.ll_1, R.id.ll_2, R.id.ll_3}[pos]);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The last dialog shown that holds the view (the loading dialog is an AlertDialog too). */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    private List<Map<String, Object>> logs() {
        // Door logs for user 1002, the signed-in account.
        return backend.where("door_logs", "uid", "1002");
    }

    private void shake() {
        // Two readings, with x jumping from 0 to 20 and gravity on z, give the listener a large
        // change between consecutive events.
        for (float x : new float[]{0, 20}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{x, 0, 9.8f}).build());
        }
        settle();
    }

    /** Runs the steps while the door key list answers a failure with the message. */
    public static void whileKeyListFails(Backend backend, String msg, Runnable steps) {
        String path = "/zhxq2/sp_door_miaodou_list.flow";
        // The backend's handler map is private, so it is read by reflection to keep the current
        // key-list handler.
        Map<String, Backend.Endpoint> endpoints = ReflectionHelpers.getField(backend, "endpoints");
        Backend.Endpoint keys = endpoints.get(path);
        backend.on(path, call -> Backend.fail("400", msg));
        try {
            steps.run();
        } finally {
            // Placed in finally so the real handler is back even when an assertion inside steps
            // fails.
            backend.on(path, keys);
        }
    }

    @Test
    public void aFailedKeyListSaysSoOnceAndTheKeptKeysStay() {
        // This first open succeeds and leaves the keys stored.
        open(); // keeps the keys
        whileKeyListFails(backend, "系统繁忙", () -> {
            ShadowToast.reset();
            open();
            // One open gives exactly one toast, so the failure message is not repeated.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
            Activity act = open().get();
            // Still two pages, built from the keys kept by the first open.
            assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager1)).getAdapter().getCount());
        });
    }

    @Test
    public void keysShowAsPagesOfThreeWithSharedKeysMarked() {
        Activity act = open().get();
        // Four keys at three per page give two pages, with one key on the second page, so its
        // second row is hidden.
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager1)).getAdapter().getCount());
        assertEquals("南门", text(key(act, 0, 1), R.id.tx_1));
        assertEquals("2栋单元门", text(key(act, 0, 2), R.id.tx_2));
        assertEquals("3", text(key(act, 0, 3), R.id.tx_num_3));
        View shared = key(act, 1, 1);
        assertEquals("亲友3栋", text(shared, R.id.tx_1));
        assertEquals(View.GONE, key(act, 1, 2).getVisibility());
        // Shared keys get openclose_kmgm_yao_ls and own keys openclose_kmgm_yao_bg, compared by
        // the resource each background drawable came from.
        assertEquals(R.drawable.openclose_kmgm_yao_ls,
                shadowOf(shared.findViewById(R.id.ll_num_1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.openclose_kmgm_yao_bg,
                shadowOf(key(act, 0, 1).findViewById(R.id.ll_num_1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void keyTapOpensThatDoorWithRecordAndPoints() {
        Activity act = open().get();
        key(act, 0, 2).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("开门成功···"));
        // This one opening created two media players.
        assertEquals(2, sounds);
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Map<String, Object> log = logs().get(0);
        // The second key on the first page is door md22, logged with category 1 and the signed-in
        // account name.
        assertEquals("md22", log.get("miaodouid"));
        assertEquals("1", log.get("categoid"));
        assertEquals("13800000002", log.get("account"));
        Map<String, Object> points = backend.where("integral_details", "uid", "1002").get(0);
        // Each opening also records 5 points under action key APPROACH006 for the user.
        assertEquals("APPROACH006", points.get("actionKey"));
        assertEquals("5", points.get("points"));
    }

    @Test
    public void shakeOpensTheNearestDoor() {
        open();
        shake();
        // A shake shows the in-progress toast and opens md21, the same door as the first key.
        assertTrue(ShadowToast.showedToast("正在开门中，请稍后···"));
        assertEquals("md21", logs().get(0).get("miaodouid"));
    }

    @Test
    public void offlineOpenIsKeptAndUploadedWhenOnline() {
        // Going through destroy stores the keys, so the next open has them without a network.
        open().pause().stop().destroy(); // caches the keys
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device read as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity act = open().get();
        key(act, 0, 1).performClick();
        settle();
        // Nothing reaches the backend while offline; the opening is kept on the device.
        assertTrue(logs().isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);
        open();
        // The next open with a network uploads the kept opening.
        assertEquals("md21", logs().get(0).get("miaodouid"));
        open();
        // A further open adds nothing, so an uploaded record is not sent twice.
        assertEquals(1, logs().size());
    }

    @Test
    public void couponDrawOpensTheCoupons() {
        Activity act = open().get();
        key(act, 0, 1).performClick();
        settle();
        // The first door_prizes row draws a coupon, shown in the dialog holding fkmgm_gg_msg.
        Dialog d = dialogWith(R.id.fkmgm_gg_msg);
        assertEquals("恭喜您获得了物业费抵用券", text(d.getWindow().getDecorView(), R.id.fkmgm_gg_msg));
        assertEquals("10元", text(d.getWindow().getDecorView(), R.id.tx_money));
        // The yes button closes the dialog and starts the coupons screen for a result.
        d.findViewById(R.id.fkmgm_gg_yes).performClick();
        assertFalse(d.isShowing());
        Intent next = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PersonalCouponAct.class.getName(), next.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(PersonalCouponAct.class, next).setup().get();
        settle();
        ListView list = coupons.findViewById(R.id.personal_coupon_list);
        // The coupons screen lists the one coupon just won.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void adDrawOpensItsPageOrTheCallDialogAndClosesByItself() throws Exception {
        synchronized (backend) {
            // Removing the coupon row, while holding the backend's monitor, makes the draw land on
            // the ad.
            backend.table("door_prizes").remove(0);
        }
        Activity act = open().get();
        key(act, 0, 1).performClick();
        settle();
        Dialog d = dialogWith(R.id.fkmgm_yiy_imgIcB);
        // Tapping the ad image closes its dialog and opens the ad page in the web view with its
        // title and url.
        d.findViewById(R.id.fkmgm_yiy_imgIcB).performClick();
        assertFalse(d.isShowing());
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("社区超市开业", web.getStringExtra("title"));
        assertEquals("http://portal.example:8080/app/shop.html", web.getStringExtra("url"));

        key(act, 0, 1).performClick();
        settle();
        // The next draw on the same screen shows the ad again, and this time its image opens the
        // call dialog, whose confirm button starts ACTION_CALL with a tel: URI.
        dialogWith(R.id.fkmgm_yiy_imgIcB).findViewById(R.id.fkmgm_yiy_imgIcB).performClick();
        Dialog call = dialogWith(R.id.mall_dialog_nr);
        assertEquals("4008001234", text(call.getWindow().getDecorView(), R.id.mall_dialog_nr));
        call.findViewById(R.id.mall_dialog_qd).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void nothingDrawnSaysSoAndADialogClosesAfterFiveSeconds() throws Exception {
        Activity act = open().get();
        key(act, 0, 1).performClick();
        settle();
        Dialog d = dialogWith(R.id.fkmgm_gg_msg);
        assertTrue(d.isShowing());
        // Real time must pass because the dialog closes on a five-second timer; 5200 ms leaves 200
        // ms spare before settling.
        Thread.sleep(5200);
        settle();
        assertFalse(d.isShowing());

        synchronized (backend) {
            // With no prize rows the draw has nothing to give, and the screen shows the no-prize
            // toast.
            backend.table("door_prizes").clear();
        }
        key(act, 0, 1).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("很遗憾，您没有摇到红包，请再接再厉！"));
    }

    @Test
    public void radioButtonsOpenVisitorRecordAndSettingsWhichRebuildsTheShakeListener() {
        ActivityController<KmgmMainAct> c = open();
        Activity act = c.get();
        act.findViewById(R.id.fkmgm_yiy_visitor).performClick();
        Intent visitor = shadowOf(act).getNextStartedActivity();
        assertEquals(KmgmYiyVisitorAct.class.getName(), visitor.getComponent().getClassName());
        // The visitor screen gets the whole key list, all four keys, as a serialized extra.
        assertEquals(4, ((KmgmYiyLockBean) visitor.getSerializableExtra("list")).getRows().size());
        act.findViewById(R.id.fkmgm_yiy_record).performClick();
        assertEquals(KmgmYiyRecordAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The listener registered now is compared below with the one registered after settings.
        SensorEventListener before = shadowOf(sensors).getListeners().get(0);
        act.findViewById(R.id.fkmgm_yiy_setLMD).performClick();
        Intent setUp = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(KmgmSetUpAct.class.getName(), setUp.getComponent().getClassName());
        // Stopping the activity unregisters the shake listener.
        c.pause().stop();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // RESULT_OK from settings is delivered before the restart, so the resumed screen registers
        // a new listener instead of the old one.
        shadowOf(act).receiveResult(setUp, Activity.RESULT_OK, null);
        c.restart().start().resume();
        assertNotSame(before, shadowOf(sensors).getListeners().get(0));
        shake();
        // The rebuilt listener still opens md21 on a shake.
        assertEquals("md21", logs().get(0).get("miaodouid"));
    }
}
