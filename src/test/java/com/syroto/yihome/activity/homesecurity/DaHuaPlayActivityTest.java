/*
 * Tests the main camera player for both kinds of camera, and holds helpers that
 * DaHuaPlay1ActivityTest imports. For DH serials the screen warns on mobile data before streaming,
 * then plays a live RTSP stream from the camera cloud. It steers the camera through PTZ requests
 * recorded in cloud_ptz, switches stream quality, mutes, talks, and saves snapshots and recordings
 * in a per-user SD-card folder. For TK serials the password comes from the phone database; the
 * mini player plays, steering moves IOTCDevice.position, and a refused password is replaced
 * through a dialog. Both kinds close after three idle minutes, and a camera the cloud rejects gets
 * an error toast and no stream.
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
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.google.gson.Gson;
import com.mm.Api.Camera;
import com.mm.uc.PlayWindow;
import com.syroto.yihome.activity.homesecurity.model.DaHuaInfo;
import com.syroto.yihome.activity.homesecurity.model.Monitor;
import com.syroto.yihome.activity.homesecurity.widget.DbHelp;
import com.tutk.IOTC.IOTCDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DaHuaPlayActivityTest extends CameraTestCase {

    /**
     * Builds the DaHuaInfo a list screen would pass: TK2002 gets monitorId 2 and every other
     * serial 1, and the TK prefix alone decides monitorType.
     */
    static DaHuaInfo info(String cuid) {
        Map<String, Object> row = new java.util.HashMap<>();
        row.put("monitorId", cuid.equals("TK2002") ? "2" : "1");
        row.put("monitorCuid", cuid);
        row.put("monitorName", "客厅");
        row.put("monitorType", cuid.startsWith("TK") ? "TUTK" : "DAHUA");
        return new Gson().fromJson(new Gson().toJson(row), DaHuaInfo.class);
    }

    /** The phone on WiFi or mobile data, with an SD card holding free MB. */
    static void phone(int network, long freeMb) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the type of the active network matters to these screens; it is marked connected in
        // either case.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StatFs counts blocks. At the shadow's 4096-byte blocks, 256 blocks make one MB, so
        // freeMb 100 gives 25600 free blocks out of 100000.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, (int) (freeMb * 256), (int) (freeMb * 256));
    }

    /** A TUTK camera saved on the phone, as adding it does. */
    static void savedTutk(String cuid, String password) {
        // The uid equals the cuid, as it does for a scanned serial, and the row goes into the
        // app's DbHelp database, which the player reads.
        Monitor m = new Monitor();
        m.setName("门口");
        m.setCuid(cuid);
        m.setUid(cuid);
        m.setPassword(password);
        m.saveDBMonitor(DbHelp.getInstance(RuntimeEnvironment.getApplication()));
    }

    private static DaHuaPlayActivity open(String cuid) {
        return Robolectric.buildActivity(DaHuaPlayActivity.class, new Intent().putExtra("info", info(cuid))).setup().get();
    }

    /**
     * Reads the same private PlayWindow maps as DaHuaAlarmPlayActivityTest; a null at index 0
     * means no stream has been started.
     */
    static Camera camera(Activity act) {
        Map<Integer, Camera> cameras = ReflectionHelpers.getField(act.findViewById(R.id.realplay_sv), "cameras");
        return cameras.get(0);
    }

    static int state(Activity act) {
        Map<Integer, Integer> states = ReflectionHelpers.getField(act.findViewById(R.id.realplay_sv), "states");
        return states.get(0);
    }

    static String[] files(String kind, String cuid) {
        // Captures are stored under the signed-in user's name, then image or video, then the
        // serial; a missing folder counts as no files.
        File dir = new File(Environment.getExternalStorageDirectory(), "智慧社区/13800000001/" + kind + "/" + cuid);
        String[] names = dir.list();
        return names == null ? new String[0] : names;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Callers pass the same view for down, move and up, each stamped with the current uptime,
        // so the window sees one drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Three minutes pass for the idle timer, which reads System.currentTimeMillis (Robolectric's clock leaves it). */
    static void threeMinutesPass(Activity act) {
        // Moving closeTime back by 180000 ms, three minutes, makes the next idle check find that
        // much inactivity without waiting.
        long armed = ReflectionHelpers.getField(act, "closeTime");
        ReflectionHelpers.setField(act, "closeTime", armed - 3 * 60 * 1000);
    }

    /**
     * cloud_ptz holds one row per PTZ request, in the order the requests arrived.
     */
    static List<Map<String, Object>> ptz(backend.Backend b) {
        return b.table("cloud_ptz");
    }

    @Test
    public void dahuaPlaysAfterMobileDataWarningAndIsSteered() {
        signIn();
        phone(ConnectivityManager.TYPE_MOBILE, 100);
        DaHuaPlayActivity act = open("DH1002");
        AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前处于手机网络，继续观看监控视频将消耗流量", shadowOf(warn).getMessage().toString());
        // Nothing streams until the warning is accepted.
        assertNull(camera(act));
        warn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> camera(act) != null);
        assertEquals("rtsp://camera-cloud.example:554/live/DH1002/0?stream=main", camera(act).getUrl());
        assertEquals("努力加载中！", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.realplay_play_btn).performClick();
        assertEquals(PlayWindow.PAUSED, state(act));
        act.findViewById(R.id.realplay_play_btn).performClick();
        assertEquals(PlayWindow.PLAYING, state(act));

        // One click per arrow, in the order up, right, down, left.
        for (int id : new int[]{R.id.realplay_top_btn, R.id.realplay_right_btn, R.id.realplay_bottom_btn, R.id.realplay_left_btn})
            act.findViewById(id).performClick();
        until(() -> ptz(backend).size() == 4);
        // Four clicks give four rows, with directions in click order.
        assertEquals("Up Right Down Left", String.join(" ", ptz(backend).stream().map(r -> (String) r.get("direction")).toArray(String[]::new)));
        View window = act.findViewById(R.id.realplay_sv);
        touch(window, MotionEvent.ACTION_DOWN, 100, 100);
        // A 90-pixel upward drag inside the window sends Move Up during the move and Stop on
        // release, which become rows 4 and 5.
        touch(window, MotionEvent.ACTION_MOVE, 100, 10);
        touch(window, MotionEvent.ACTION_UP, 100, 10);
        until(() -> ptz(backend).size() == 6);
        assertEquals("Move", ptz(backend).get(4).get("operation"));
        assertEquals("Up", ptz(backend).get(4).get("direction"));
        assertEquals("Stop", ptz(backend).get(5).get("operation"));

        TextView hd = act.findViewById(R.id.realplay_hd_btn);
        hd.performClick();
        until(() -> camera(act).getUrl().endsWith("stream=assist"));
        // After the switch to the assist stream, the button's label changes to the text asserted
        // here.
        assertEquals("标清", hd.getText().toString());

        AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        // Volume 6 is set so the unmute can be seen to restore it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        act.findViewById(R.id.realplay_sound_btn).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        act.findViewById(R.id.realplay_sound_btn).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        act.findViewById(R.id.realplay_talk_btn).performClick();
        until(() -> "开启语音".equals(ShadowToast.getTextOfLatestToast()));
        // Turning talk on first fetches a talk stream from the cloud, as the request log shows.
        assertTrue(backend.log().stream().anyMatch(l -> l.startsWith("/civil/device/GetTalkStream")));
        act.findViewById(R.id.realplay_talk_btn).performClick();
        // Turning talk off shows its toast immediately, with no request to wait for.
        assertEquals("关闭语音", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dahuaSnapshotAndRecordingLandInUsersFolder() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        DaHuaPlayActivity act = open("DH1002");
        // Snapshots and recordings need a stream in the PLAYING state.
        until(() -> camera(act) != null && state(act) == PlayWindow.PLAYING);
        act.findViewById(R.id.realplay_previously_btn).performClick();
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, files("image", "DH1002").length);
        act.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals("开始录像成功", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals("结束录像成功", ShadowToast.getTextOfLatestToast());
        String[] videos = files("video", "DH1002");
        assertEquals(1, videos.length);
        // The recording file must have content, not merely exist.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "智慧社区/13800000001/video/DH1002/" + videos[0]).length() > 0);

        // With 5 MB free the snapshot is refused with an SD-card toast, and no second image is
        // written.
        phone(ConnectivityManager.TYPE_WIFI, 5);
        act.findViewById(R.id.realplay_previously_btn).performClick();
        assertEquals("SD卡容量不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, files("image", "DH1002").length);

        // For a DH camera the alarm button opens DaHuaAlarmListActivity; for a TK camera it opens
        // TUTKAlarmListActivity, as checked further down.
        act.findViewById(R.id.realplay_bj_btn).performClick();
        assertEquals(DaHuaAlarmListActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.realplay_hf_btn).performClick();
        assertEquals(DaHuaVideosActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // On this screen the quality button opens the snapshot album and passes along the same
        // info.
        act.findViewById(R.id.realplay_quality_btn).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(DaHuaSnapActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("DH1002", ((DaHuaInfo) album.getSerializableExtra("info")).getMonitorCuid());
    }

    @Test
    public void unknownCameraGetsNoStreamAndDecliningWarningCloses() {
        // DH1001 is answered with error 3001, and no camera is created.
        phone(ConnectivityManager.TYPE_WIFI, 100);
        DaHuaPlayActivity act = open("DH1001");
        until(() -> "出错了，错误码：3001".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(camera(act));

        phone(ConnectivityManager.TYPE_MOBILE, 100);
        DaHuaPlayActivity other = open("DH1002");
        // Declining the mobile-data warning closes the screen once pending work settles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void tutkPlaysOnOpenAndIsSteeredRecordedAndSnapped() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        savedTutk("TK2001", "admin");
        DaHuaPlayActivity act = open("TK2001");
        cellcom.video.VideoMiniPlayer player = act.findViewById(R.id.mini_player);
        until(() -> player.getVisibility() == View.VISIBLE && player.isPlaying());
        // The connect toast follows the start of playback.
        until(() -> "设备连接成功！".equals(ShadowToast.getTextOfLatestToast()));

        // position returns two counters for the device: the right arrow raises index 0 by one and
        // the up arrow raises index 1 by one.
        int[] before = IOTCDevice.position("TK2001");
        act.findViewById(R.id.realplay_right_btn).performClick();
        // The up click is sent only after hasStop shows that the right move has ended.
        until(() -> act.hasStop);
        act.findViewById(R.id.realplay_top_btn).performClick();
        until(() -> IOTCDevice.position("TK2001")[0] == before[0] + 1 && IOTCDevice.position("TK2001")[1] == before[1] + 1);

        act.findViewById(R.id.realplay_previously_btn).performClick();
        // A TK snapshot is shown in a dialog as well as saved to the image folder.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_snap));
        assertEquals(1, files("image", "TK2001").length);
        act.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.realplay_video_btn).performClick();
        assertEquals("停止录像", ShadowToast.getTextOfLatestToast());
        // One start and stop leaves two files in this camera's video folder.
        assertEquals(2, files("video", "TK2001").length);

        act.findViewById(R.id.realplay_talk_btn).performClick();
        until(() -> "开启语音".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.realplay_talk_btn).performClick();
        until(() -> "关闭语音".equals(ShadowToast.getTextOfLatestToast()));

        TextView hd = act.findViewById(R.id.realplay_hd_btn);
        String label = hd.getText().toString();
        hd.performClick();
        // Changing quality restarts the camera: wait for the quality toast and then a fresh
        // connect toast.
        until(() -> ShadowToast.showedToast("设备视频质量设置成功，摄像机重启中，请耐心等待10秒左右")
                && "设备连接成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The label changes, whatever it read before.
        assertFalse(label.equals(hd.getText().toString()));

        act.findViewById(R.id.realplay_play_btn).performClick();
        // Pausing stops the mini player at once; resuming waits for it to play again.
        assertFalse(player.isPlaying());
        act.findViewById(R.id.realplay_play_btn).performClick();
        until(player::isPlaying);

        act.findViewById(R.id.realplay_bj_btn).performClick();
        assertEquals(TUTKAlarmListActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutkWrongPasswordAsksForNewOneAndSavesIt() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        savedTutk("TK2002", "admin");
        DaHuaPlayActivity act = open("TK2002");
        // Checking for the content field picks the password prompt rather than an earlier dialog.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请输入密码", ((TextView) ask.findViewById(R.id.iv_popup_title)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_content)).setText("888888");
        ask.findViewById(R.id.tv_ok).performClick();
        until(() -> "888888".equals(backend.find("monitors", "monitorId", "2").get("monitorPassword")));
        cellcom.video.VideoMiniPlayer player = act.findViewById(R.id.mini_player);
        until(player::isPlaying);
    }

    @Test
    public void tutkLeftIdleThreeMinutesCloses() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        savedTutk("TK2001", "admin");
        DaHuaPlayActivity act = open("TK2001");
        until(((cellcom.video.VideoMiniPlayer) act.findViewById(R.id.mini_player))::isPlaying);
        threeMinutesPass(act);
        until(act::isFinishing);
        // The same three-minute rule as in DaHuaPlay1ActivityTest, checked against this screen's
        // own toast text.
        assertTrue(ShadowToast.showedToast("亲，您已经3分钟没有操作了，为了保护您的流量，自动退出观看界面咯！"));
    }

    @Test
    public void tutkCameraSavedAfterOpeningClosesWithoutCrash() throws InterruptedException {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions that go uncaught on any thread are collected here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            signIn();
            phone(ConnectivityManager.TYPE_WIFI, 100);
            ActivityController<DaHuaPlayActivity> screen = Robolectric.buildActivity(DaHuaPlayActivity.class, new Intent().putExtra("info", info("TK2001"))).setup();
            // Opened before the camera is saved, the screen finds no stream and shows this toast.
            assertEquals("未获取到数据流！", ShadowToast.getTextOfLatestToast());
            // Saving the camera while the screen is open and then tearing the screen down must not
            // crash any thread.
            savedTutk("TK2001", "admin");
            screen.pause().stop().destroy();
            // Gives threads the screen started a second to fail after destroy.
            Thread.sleep(1000);
            // Comparing the printed list puts any crash into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            // Restored so that later tests keep the default handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
