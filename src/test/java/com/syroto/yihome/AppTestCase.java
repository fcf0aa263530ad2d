/*
 * Base for screen tests. Before each test it starts a fresh Backend and clears the app's static
 * login flag and config map, so no session carries over between tests. Subclasses drive screens
 * through signIn, which fills in and clicks the real sign-in form. settle then pumps the main
 * looper until the shared OkHttp dispatcher has no running or queued calls.
 */
package com.syroto.yihome;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cn.solvatra.activity.R;
import com.squareup.okhttp.Dispatcher;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.IMOkHttpClientManager;

import backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tests run against the backend stand-in, seeded afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Replaced by startBackend before every test; subclasses query its tables to check the rows
     * the app wrote.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Both values are static, so without this reset a sign-in from an earlier test would still
        // count.
        YHConstant.isLogin = false;
        YHAppConfig.hashMap.clear();
    }

    /** Runs the main looper until no request is under way and nothing is queued. */
    public static void settle() {
        Dispatcher dispatcher = IMOkHttpClientManager.getInstance().getOkHttpClient().getDispatcher();
        // Twenty-second wall-clock deadline; passing it fails the test instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idle first, then check: a callback run by idle() may start a new request, so all
            // three conditions must hold on the same pass.
            if (dispatcher.getRunningCallCount() == 0 && dispatcher.getQueuedCallCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("requests did not finish");
    }

    /** Signs in through the sign-in screen, as a user does. */
    public static LoginAct signIn(String username, String password) {
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
        LoginAct act = login.get();
        ((EditText) act.findViewById(R.id.login_username)).setText(username);
        ((EditText) act.findViewById(R.id.login_password)).setText(password);
        // Login goes over HTTP, so settle before returning; otherwise the caller would see the
        // screen before the answer arrived.
        act.findViewById(R.id.login_sure).performClick();
        settle();
        return act;
    }

    /** Signs in the first seeded user. */
    public static LoginAct signIn() {
        return signIn("13800000001", "123456");
    }
}
