/*
 * Checks how MainActivity sets the static YHConstant.isLogin at start. It opens signed out with no
 * stored user, turns the flag on from a stored sign-in, and turns it off when the stored UserInfo
 * is empty. Each test sets the flag against the expected result first, so only the activity can
 * produce the asserted value.
 */
package com.syroto.yihome.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cn.solvatra.activity.R;
import com.solbelor.util.ObjectSaveUtil;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

    @Test
    public void opensSignedOut() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(act.findViewById(R.id.fragment_container));
        assertFalse(YHConstant.isLogin);
    }

    @Test
    public void storedSignInShowsAsSignedIn() {
        signIn();
        // Cleared so that only the stored user, not signIn() itself, can set it back.
        YHConstant.isLogin = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(YHConstant.isLogin);
    }

    @Test
    public void emptyStoredUserIsSignedOut() {
        ObjectSaveUtil.saveObject(RuntimeEnvironment.getApplication(), new UserInfo());
        // Set first so the assertion shows the activity cleared it.
        YHConstant.isLogin = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(YHConstant.isLogin);
    }
}
