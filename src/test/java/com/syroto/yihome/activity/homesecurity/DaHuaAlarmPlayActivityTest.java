/*
 * Tests the clip player. Type 1 plays an alarm clip by recordId through a CloudCamera; type 2
 * plays a recording between StartTime and EndTime seconds through an RTSPCamera. The play button
 * toggles the PlayWindow state between PLAYING and PAUSED, and the sound button mutes the music
 * stream and then restores its earlier volume. Cloud errors appear as a toast carrying the error
 * code.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.cn.solvatra.activity.R;
import com.mm.Api.Camera;
import com.mm.Api.CloudCamera;
import com.mm.Api.RTSPCamera;
import com.mm.uc.PlayWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class DaHuaAlarmPlayActivityTest extends CameraTestCase {

    private static DaHuaAlarmPlayActivity open(String type, String serial, String start, String end, long recordId) {
        // Every extra the screen reads is set even when a type does not use it, as with the zero
        // times passed for an alarm clip.
        return Robolectric.buildActivity(DaHuaAlarmPlayActivity.class, new Intent().putExtra("thumbUrl", "t")
                .putExtra("DeviceSerial", serial).putExtra("StartTime", start).putExtra("EndTime", end)
                .putExtra("type", type).putExtra("recordId", recordId)).setup().get();
    }

    private static Camera camera(DaHuaAlarmPlayActivity act) {
        // PlayWindow keeps its cameras and states in private maps keyed by window index; window 0
        // is the one these screens play in.
        Map<Integer, Camera> cameras = ReflectionHelpers.getField(act.findViewById(R.id.realplay_sv), "cameras");
        return cameras.get(0);
    }

    private static int state(DaHuaAlarmPlayActivity act) {
        Map<Integer, Integer> states = ReflectionHelpers.getField(act.findViewById(R.id.realplay_sv), "states");
        return states.get(0);
    }

    @Test
    public void alarmClipPlaysPausesAndMutes() {
        DaHuaAlarmPlayActivity act = open("1", "DH1002", "0", "0", 502L);
        until(() -> camera(act) != null);
        assertTrue(camera(act) instanceof CloudCamera);
        // The clip URL ends in the recordId, 502.
        assertEquals("rtsp://camera-cloud.example:554/record/502", camera(act).getUrl());
        assertEquals(PlayWindow.PLAYING, state(act));
        act.findViewById(R.id.realplay_play_btn).performClick();
        assertEquals(PlayWindow.PAUSED, state(act));
        act.findViewById(R.id.realplay_play_btn).performClick();
        assertEquals(PlayWindow.PLAYING, state(act));

        AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set first so unmuting can be seen to restore that exact level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        act.findViewById(R.id.realplay_sound_btn).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        act.findViewById(R.id.realplay_sound_btn).performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void recordingPlaysItsSpanAndCloudErrorsShowTheirCode() {
        DaHuaAlarmPlayActivity act = open("2", "DH1002", "1716213600", "1716214200", 0);
        until(() -> camera(act) != null);
        assertTrue(camera(act) instanceof RTSPCamera);
        assertEquals("rtsp://camera-cloud.example:554/playback/DH1002?begin=1716213600&end=1716214200", camera(act).getUrl());
        assertEquals(PlayWindow.PLAYING, state(act));

        // A span with no recording gives error 3002; an unknown serial gives 3001.
        open("2", "DH1002", "1716100000", "1716100600", 0);
        until(() -> "出错了，错误码：3002".equals(ShadowToast.getTextOfLatestToast()));
        open("2", "XX9999", "1716213600", "1716214200", 0);
        until(() -> "出错了，错误码：3001".equals(ShadowToast.getTextOfLatestToast()));
    }
}
