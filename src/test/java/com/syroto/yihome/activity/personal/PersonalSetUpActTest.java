/*
 * Covers the settings screen. Signing out must clear the login everywhere it is held: the global
 * flag, AppCom, the saved preferences, the push alias and the server session. A broadcast goes
 * out, and the screen finishes. The other rows open the password and feedback screens or show a
 * toast. The feedback screen refuses to send until content and contact are filled, then saves the
 * chosen options with the signed-in user's id.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.cn.solvatra.activity.R;
import com.igexin.sdk.PushManager;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class PersonalSetUpActTest extends AppTestCase {

    @Test
    public void signOutClearsTheUserEverywhere() {
        signIn();
        PersonalSetUpAct act = Robolectric.buildActivity(PersonalSetUpAct.class).setup().get();
        // Sign-out sends a request, so the settle below is needed before its effects are checked.
        act.findViewById(R.id.personal_setup_cancellation).performClick();
        settle();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(act.isFinishing());
        assertEquals("已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(YHConstant.isLogin);
        assertFalse(AppCom.isLogin(app));
        // The saved credentials are overwritten with empty strings, not removed; removed keys
        // would return the null default passed here.
        assertEquals("", app.getSharedPreferences("logindata", 0).getString("username", null));
        assertEquals("", app.getSharedPreferences("logindata", 0).getString("password", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent carries the LOGONSUCCESS action, the one that is sent on sign-in
        // as well.
        assertEquals(YHConstant.LOGONSUCCESS, sent.get(sent.size() - 1).getAction());
        // The push client's last unbound alias must be the signed-out account's number.
        assertEquals("13800000001", PushManager.getInstance().unbound.get(PushManager.getInstance().unbound.size() - 1));
        // the server's session is gone too
        PersonalMSGAct msg = Robolectric.buildActivity(PersonalMSGAct.class).setup().get();
        settle();
        // A screen that needs a session now ends at LoginAct, proving the sign-out reached the
        // server.
        assertEquals(LoginAct.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherRowsOpenPasswordFeedbackAndTheAboutToast() {
        // No signIn here, because these rows only start screens or toast.
        PersonalSetUpAct act = Robolectric.buildActivity(PersonalSetUpAct.class).setup().get();
        act.findViewById(R.id.personal_setup_modify).performClick();
        assertEquals(PersonalPasswordAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.personal_setup_opinion).performClick();
        assertEquals(PersonalFeedbackAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.personal_setup_about).performClick();
        assertEquals("暂未开通，敬请期待！", ShadowToast.getTextOfLatestToast());
        // Only checks that the password screen builds without throwing.
        Robolectric.buildActivity(PersonalPasswordAct.class).setup();
    }

    @Test
    public void feedbackNeedsContentAndContactThenSendsTheChoices() {
        signIn();
        PersonalFeedbackAct act = Robolectric.buildActivity(PersonalFeedbackAct.class).setup().get();
        // Records the log size so the check below can prove failed validation sent no request.
        int before = backend.log().size();
        act.findViewById(R.id.personal_fb_btn).performClick();
        assertEquals("请填写建议内容。", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.personal_fb_nr)).setText("希望增加快递柜");
        act.findViewById(R.id.personal_fb_btn).performClick();
        assertEquals("请填写联系方式。", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.log().size());
        ((EditText) act.findViewById(R.id.personal_fb_phone)).setText("13800000001");
        act.findViewById(R.id.personal_fb_hx).performClick();
        // These two clicks set the choices saved below as like 1 and share 2.
        act.findViewById(R.id.personal_fb_byy).performClick();
        act.findViewById(R.id.personal_fb_btn).performClick();
        settle();
        assertTrue(act.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = backend.table("feedback").get(0);
        assertEquals("1", row.get("like"));
        assertEquals("2", row.get("share"));
        assertEquals("希望增加快递柜", row.get("content"));
        assertEquals("1001", row.get("userId"));
    }
}
