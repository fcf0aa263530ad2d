/*
 * Covers the coupon list and the coupon detail screen. The list is checked per tab, and returning
 * from the detail with RESULT_OK must reload the tab in view. A failed reload must not leave rows
 * and tap handling out of step. The detail tests redeem with the shop's code and give a coupon
 * away, going through the confirm dialog and then checking the backend rows each action changes.
 * Each screen is built signed in and settled before any assert.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.personal.moble.PersonalCouponBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalCouponActTest extends AppTestCase {

    @Test
    public void tabsListTheUsersCouponsAndATapOpensTheDetailThenReloads() {
        PersonalCouponAct act = open();
        ListView list = act.findViewById(R.id.personal_coupon_list);
        // The first tab lists both coupons, the second only one, and the third none, which hides
        // the list and shows person_coupon_no.
        assertEquals(2, list.getAdapter().getCount());
        tab(act, R.id.personal_coupon_tabrb1);
        assertEquals(1, list.getAdapter().getCount());
        tab(act, R.id.personal_coupon_tabrb2);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.person_coupon_no).getVisibility());

        tab(act, R.id.personal_coupon_tabrb0);
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalCouponInfoAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("discountId"));
        // Marks coupon 502 used in the backend before the result comes back, so the count can only
        // fall from 2 to 1 if the RESULT_OK really triggered a fresh request.
        backend.find("user_discounts", "discountId", "502").put("state", "2");
        shadowOf(act).receiveResult(detail, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Signs in before setup because the list request goes out as the activity is created.
     */
    private static PersonalCouponAct open() {
        signIn();
        PersonalCouponAct act = Robolectric.buildActivity(PersonalCouponAct.class).setup().get();
        settle();
        return act;
    }

    /**
     * Checks the tab's radio button and settles so the request for that tab has answered before
     * the caller reads the list.
     */
    private static void tab(Activity act, int id) {
        ((RadioButton) act.findViewById(id)).setChecked(true);
        settle();
    }

    @Test
    public void returningFromADetailReloadsTheTabInView() {
        PersonalCouponAct act = open();
        tab(act, R.id.personal_coupon_tabrb1);
        ListView list = act.findViewById(R.id.personal_coupon_list);
        list.performItemClick(null, 0, 0);
        // The reload after the result must ask again for the second tab, the one in view, so its
        // single row is 503 rather than a row from the first tab.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, null);
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("503", ((PersonalCouponBean) list.getAdapter().getItem(0)).getDiscountId());
    }

    @Test
    public void aFailedTabSwitchLeavesTheShownCouponsTappable() {
        PersonalCouponAct act = open();
        backend.table("user_discounts").add(null);// a row the server cannot read: the list answers 500
        // The switch fails with a 500, and the list must keep both rows of the first tab with
        // their items, so position 1 still opens 502 below.
        tab(act, R.id.personal_coupon_tabrb1);
        ((ListView) act.findViewById(R.id.personal_coupon_list)).performItemClick(null, 1, 1);
        assertEquals("502", shadowOf(act).getNextStartedActivity().getStringExtra("discountId"));
    }

    /**
     * Passes the discountId extra the detail screen loads its coupon by.
     */
    private PersonalCouponInfoAct detail(String discountId) {
        signIn();
        PersonalCouponInfoAct act = Robolectric.buildActivity(PersonalCouponInfoAct.class,
                new Intent().putExtra("discountId", discountId)).setup().get();
        settle();
        return act;
    }

    /**
     * Clicks the confirm button inside the most recent alert dialog and settles so the request it
     * sends is answered; this throws if no dialog was shown.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.mall_dialog_qd).performClick();
        settle();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsStateAndPayAndRedeemsWithTheShopsCode() {
        PersonalCouponInfoAct act = detail("501");
        assertEquals("满50减10", text(act, R.id.tx_name));
        assertEquals("未使用", text(act, R.id.tx_stat));
        assertEquals("已支付", text(act, R.id.tx_pay));
        assertEquals("￥2.5", text(act, R.id.tx_amt));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_duihuan).getVisibility());
        assertEquals(R.drawable.zhxq_yhq_weishiyong,
                shadowOf(act.findViewById(R.id.iv_stat).getBackground()).getCreatedFromResId());

        // An empty code is rejected by a toast before any dialog. A wrong code passes the dialog
        // but the server refuses it. The right code sets the shown state and the backend state to
        // 2 and hides the give row.
        act.findViewById(R.id.tx_duihuan).performClick();
        assertEquals("请填写商家确认码。", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.ed_duihuan)).setText("0000");
        act.findViewById(R.id.tx_duihuan).performClick();
        confirm();
        assertEquals("商家确认码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.ed_duihuan)).setText("6688");
        act.findViewById(R.id.tx_duihuan).performClick();
        confirm();
        assertEquals("已使用", text(act, R.id.tx_stat));
        assertEquals(View.GONE, act.findViewById(R.id.ll_songren).getVisibility());
        assertEquals("2", backend.find("user_discounts", "discountId", "501").get("state"));
    }

    @Test
    public void giveGoesToAnElevenDigitNumberAndLeavesTheGiver() {
        PersonalCouponInfoAct act = detail("502");
        assertEquals(View.GONE, act.findViewById(R.id.ll_pay).getVisibility());
        EditText phone = act.findViewById(R.id.ed_songren);
        // An empty number and a seven-digit number are both refused by toasts. The eleven-digit
        // number goes through the dialog, the screen finishes, and the coupon's userId becomes the
        // recipient's.
        act.findViewById(R.id.tx_songren).performClick();
        assertEquals("请填写对方手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        act.findViewById(R.id.tx_songren).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000002");
        act.findViewById(R.id.tx_songren).performClick();
        confirm();
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        assertEquals("1002", backend.find("user_discounts", "discountId", "502").get("userId"));
    }
}
