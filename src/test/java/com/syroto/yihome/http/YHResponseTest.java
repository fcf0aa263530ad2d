/*
 * Checks how YHResponse.getResult reacts to error codes in a JSON answer, and how a post through
 * YHHttpFrameExtend.okHttpPostAsyn reports failure through its callback, loading dialog and
 * toasts, with a ShareActivity hosting every call.
 */
package com.syroto.yihome.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.share.ShareActivity;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.model.BaseInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ConcurrentHashMap;

public class YHResponseTest extends AppTestCase {

    @Test
    public void code403AsksToSignInAndClosesTheNewestScreen() throws Exception {
        ShareActivity act = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Code 403 must leave success false, toast the sign-in prompt, start LoginAct and finish
        // the calling activity.
        BaseInfo info = YHResponse.getResult(act, "{\"success\":false,\"code\":\"403\"}", BaseInfo.class);
        assertFalse(info.isSuccess());
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void code500ShowsTheServerMessageOrBusy() throws Exception {
        ShareActivity act = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Code 500 toasts the msg field when present and a fixed busy text when absent, without
        // finishing the activity.
        YHResponse.getResult(act, "{\"code\":\"500\",\"msg\":\"维护中\"}", BaseInfo.class);
        assertEquals("维护中", ShadowToast.getTextOfLatestToast());
        YHResponse.getResult(act, "{\"code\":\"500\"}", BaseInfo.class);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void failedRequestShowsLoadingThenErrorToastByNetworkState() {
        ShareActivity act = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must record what it got.
        final String[] got = {null};
        YHResultCallback<String> callback = new YHResultCallback<String>(act) {
            @Override
            public void onResponse(String response) {
                got[0] = response;
            }

            @Override
            public void onError(Request request, Exception e) {
                // super.onError is kept so the base callback's own error handling still runs
                // alongside the recording.
                super.onError(request, e);
                got[0] = "error";
            }
        };
        // Port 1 on the loopback address normally refuses connections, so the post fails; the
        // loading dialog must show at once and be gone after settle().
        YHHttpFrameExtend.okHttpPostAsyn(act, "http://127.0.0.1:1/none.htm", new ConcurrentHashMap<String, String>(), callback);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("error", got[0]);
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same call, here through the overload without a parameter map,
        // must give the network error toast instead of the busy one.
        shadowOf(cm).setActiveNetworkInfo(null);
        YHHttpFrameExtend.okHttpPostAsyn(act, "http://127.0.0.1:1/none.htm", callback);
        settle();
        assertEquals("网络异常，请检查您的网络!", ShadowToast.getTextOfLatestToast());
    }
}
