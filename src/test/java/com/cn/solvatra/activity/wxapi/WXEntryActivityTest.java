/*
 * Starts the entry activity with each answer code as an intent extra, and checks that it finishes
 * itself and stores the matching value in ShareActivity.result.
 */
package com.cn.solvatra.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syroto.yihome.activity.index.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private int resultFor(int errCode) {
        Intent intent = new Intent().putExtra("_wxapi_baseresp_errcode", errCode);
        WXEntryActivity act = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(act.isFinishing());
        // result is static, so each call reads what the most recently started activity stored.
        return ShareActivity.result;
    }

    @Test
    public void eachAnswerSetsItsShareResult() {
        assertEquals(10000, resultFor(0));
        assertEquals(10001, resultFor(-2));
        assertEquals(10002, resultFor(-4));
        assertEquals(-1, resultFor(-1));
    }
}
