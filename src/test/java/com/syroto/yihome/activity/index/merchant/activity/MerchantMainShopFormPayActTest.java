/*
 * Tests the pay screen for the wallet and for the outside providers. The open helper passes the
 * extras the order form sends; walletPay clicks the wallet row, types the password into the latest
 * AlertDialog and confirms. Billing.answerPaid switches whether the providers report the payment
 * as done, and the @After method turns it off after every test. A successful payment marks the
 * order paid, sets isPay in hashMap, finishes the pay screen and the screens opened before it, and
 * starts MerchantOrderFormAct.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishes;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesList;
import com.syroto.yihome.activity.personal.PersonalPaymentMMAct;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;

/** The pay screen, opened as the order form opens it after submitting. */
public class MerchantMainShopFormPayActTest extends AppTestCase {

    @After
    public void unpaid() {
        Billing.answerPaid(false);
    }

    private MerchantMainShopFormPayAct open(String orderId, String amount) {
        // The same amount goes in as both realPayAmountStr and totalAmt, so no discount is in play
        // on this screen.
        Intent intent = new Intent().putExtra("logoPic", "").putExtra("shopName", "悦居商城")
                .putExtra("realPayAmountStr", amount).putExtra("orderId", orderId).putExtra("totalAmt", amount);
        return Robolectric.buildActivity(MerchantMainShopFormPayAct.class, intent).setup().get();
    }

    /** Wallet pay: enters the password in the dialog PayPasswordUtil shows. */
    private void walletPay(Activity pay, String password) {
        pay.findViewById(R.id.ll_burse).performClick();
        settle();
        // The view from the dialog's shadow is used as the password field, and the positive button
        // submits it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String started(Activity act) {
        Intent next = shadowOf(act).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void walletPayWithTheRightPasswordClosesTheFormAndTheDetail() {
        signIn();
        YHAppConfig.hashMap.put("productId", "501");
        // The detail screen and the form are built first so the test can check that a wallet
        // payment also finishes them.
        YhStoreDesAct detail = Robolectric.buildActivity(YhStoreDesAct.class).setup().get();
        ShopoOrderDishesList line = new ShopoOrderDishesList();
        line.productId = "501";
        line.price = "59.90";
        line.carNum = 1;
        ShopoOrderDishes dishes = new ShopoOrderDishes();
        dishes.dishesLists.add(line);
        YHAppConfig.hashMap.put("shopoOrderDishes", dishes);
        MerchantMainShopFormAct form = Robolectric.buildActivity(MerchantMainShopFormAct.class).setup().get();
        settle();
        MerchantMainShopFormPayAct pay = open("9001", "59.90");
        walletPay(pay, "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.find("shop_orders", "orderId", "9001").get("payStatus"));
        // The wallet drops from 100.00 to 40.10 after paying 59.90.
        assertEquals("40.10", backend.find("wallets", "userId", "1001").get("balance"));
        assertEquals("true", YHAppConfig.hashMap.get("isPay"));
        assertTrue(form.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals(MerchantOrderFormAct.class.getName(), started(pay));
    }

    @Test
    public void walletRefusesAWrongPasswordAShortBalanceAndAWalletWithoutPassword() {
        signIn();
        MerchantMainShopFormPayAct pay = open("9001", "59.90");
        walletPay(pay, "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // Order 9002 costs 168.00, more than the 100.00 balance. It fails with the low-balance
        // toast, stays unpaid and leaves the balance unchanged.
        pay = open("9002", "168.00");
        walletPay(pay, "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("0", backend.find("shop_orders", "orderId", "9002").get("payStatus"));
        assertEquals("100.00", backend.find("wallets", "userId", "1001").get("balance"));

        // The second user has no pay password, so the wallet row shows no dialog and starts
        // PersonalPaymentMMAct to set one.
        signIn("13800000002", "654321");
        pay = open("9001", "59.90");
        pay.findViewById(R.id.ll_burse).performClick();
        settle();
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalPaymentMMAct.class.getName(), started(pay));
    }

    @Test
    public void providersAnswerUnpaidUnlessTheTestMakesThemAnswerPaid() {
        signIn();
        MerchantMainShopFormPayAct pay = open("9001", "59.90");
        // With answerPaid still false, each provider reports unpaid: the screen stays open and
        // starts nothing.
        for (int id : new int[] { R.id.ll_wx, R.id.ll_zhi, R.id.ll_yinlian }) {
            pay.findViewById(id).performClick();
            settle();
        }
        assertFalse(pay.isFinishing());
        assertNull(started(pay));
        // Once answerPaid is true, the same click on ll_zhi completes like a wallet payment,
        // closing the screen and opening the order list.
        Billing.answerPaid(true);
        pay.findViewById(R.id.ll_zhi).performClick();
        settle();
        assertTrue(pay.isFinishing());
        assertEquals(MerchantOrderFormAct.class.getName(), started(pay));
    }
}
