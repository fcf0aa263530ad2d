/*
 * Checks the sign-in screen through signIn(user, password). A right password finishes the screen,
 * sets the login flag, stores the user's id, group id and name, and broadcasts LOGONSUCCESS. A
 * wrong password keeps the screen open with an error toast. An empty field is refused before any
 * request is made.
 */
package com.syroto.yihome.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginActTest extends AppTestCase {

    @Test
    public void rightPasswordSignsInAndTellsTheOtherScreens() {
        LoginAct act = signIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(act.isFinishing());
        assertTrue(YHConstant.isLogin);
        // AppCom reads back the id and group id saved for this account.
        assertEquals("1001", AppCom.getId(app));
        assertEquals("1", AppCom.getGid(app));
        // The name is kept in the "logindata" preferences under "username".
        assertEquals("13800000001", app.getSharedPreferences("logindata", 0).getString("username", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(YHConstant.LOGONSUCCESS, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginAct act = signIn("13800000001", "wrong");
        assertFalse(act.isFinishing());
        assertFalse(AppCom.isLogin(act));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldAsksForBothAndSendsNothing() {
        LoginAct act = signIn("13800000001", "");
        assertFalse(act.isFinishing());
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        // The empty log shows the check happens before anything is sent.
        assertTrue(backend.log().isEmpty());
    }
}
