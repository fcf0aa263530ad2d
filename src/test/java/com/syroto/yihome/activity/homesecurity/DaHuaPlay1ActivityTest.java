/*
 * Tests DaHuaPlay1Activity using helpers imported from DaHuaPlayActivityTest. A DH camera starts
 * streaming even on mobile data, shows the monitor name and an ads pager loaded with type 6, and
 * switches to the assist stream with the HD button. A TK camera saved on the phone plays in the
 * mini player; when its saved password is refused, the screen asks for a new one and stores it in
 * the backend. The screen closes after three idle minutes.
 */
package com.syroto.yihome.activity.homesecurity;

import static com.syroto.yihome.activity.homesecurity.DaHuaPlayActivityTest.camera;
import static com.syroto.yihome.activity.homesecurity.DaHuaPlayActivityTest.info;
import static com.syroto.yihome.activity.homesecurity.DaHuaPlayActivityTest.phone;
import static com.syroto.yihome.activity.homesecurity.DaHuaPlayActivityTest.savedTutk;
import static com.syroto.yihome.activity.homesecurity.DaHuaPlayActivityTest.threeMinutesPass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.solvatra.activity.R;

import cellcom.video.VideoMiniPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DaHuaPlay1ActivityTest extends CameraTestCase {

    private static DaHuaPlay1Activity open(String cuid) {
        return Robolectric.buildActivity(DaHuaPlay1Activity.class, new Intent().putExtra("info", info(cuid))).setup().get();
    }

    @Test
    public void dahuaShowsTitleAdsAndPlaysWithoutWarning() {
        signIn();
        // Mobile data is set on purpose, since this screen must play without asking first.
        phone(ConnectivityManager.TYPE_MOBILE, 100);
        DaHuaPlay1Activity act = open("DH1002");
        assertEquals("客厅", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        until(() -> camera(act) != null && ((ViewPager) act.findViewById(R.id.viewPager1)).getAdapter() != null);
        assertEquals("rtsp://camera-cloud.example:554/live/DH1002/0?stream=main", camera(act).getUrl());
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager1)).getAdapter().getCount());
        // The ads pager is filled by a query_list request that carries type=6.
        assertTrue(backend.log().stream().anyMatch(l -> l.startsWith("/app/advertisement/query_list.htm") && l.contains("type=6")));

        ImageButton hd = act.findViewById(R.id.realplay_hd_btn);
        hd.performClick();
        until(() -> camera(act).getUrl().endsWith("stream=assist"));
        // After the switch to the assist stream, the HD button shows its on-state drawable.
        assertEquals(R.drawable.homesecurity_dh_bq_on_blue, shadowOf(hd.getBackground()).getCreatedFromResId());
        act.findViewById(R.id.realplay_talk_btn).performClick();
        until(() -> "开启语音".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.realplay_hf_btn).performClick();
        assertEquals(DaHuaVideosActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutkPlaysOnResumeAndWrongPasswordIsReplaced() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        // The camera must be saved on the phone before the screen opens, because its password is
        // read from there.
        savedTutk("TK2001", "admin");
        DaHuaPlay1Activity act = open("TK2001");
        VideoMiniPlayer player = act.findViewById(R.id.mini_player);
        until(player::isPlaying);

        savedTutk("TK2002", "admin");
        // info maps TK2002 to monitorId 2; its saved admin password is refused, so the screen asks
        // for a new one.
        DaHuaPlay1Activity locked = open("TK2002");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_content)).setText("888888");
        ask.findViewById(R.id.tv_ok).performClick();
        // The new password lands on the backend row for monitorId 2 before playback resumes.
        until(() -> "888888".equals(backend.find("monitors", "monitorId", "2").get("monitorPassword")));
        until(((VideoMiniPlayer) locked.findViewById(R.id.mini_player))::isPlaying);
    }

    @Test
    public void tutkLeftIdleThreeMinutesCloses() {
        signIn();
        phone(ConnectivityManager.TYPE_WIFI, 100);
        savedTutk("TK2001", "admin");
        DaHuaPlay1Activity act = open("TK2001");
        until(((VideoMiniPlayer) act.findViewById(R.id.mini_player))::isPlaying);
        // Moves the screen's closeTime back rather than waiting, because the idle check reads wall
        // time.
        threeMinutesPass(act);
        until(act::isFinishing);
        // This toast differs from DaHuaPlayActivity's in its last character, so each screen's own
        // string is checked.
        assertTrue(ShadowToast.showedToast("亲，您已经3分钟没有操作了，为了保护您的流量，自动退出观看界面哦！"));
    }
}
