/*
 * Drives the home tab inside MainActivity and checks where each control leads: carousel pages, the
 * menu grid, the headline, product and shop tiles, the share button, the garden title popup, the
 * garden ad dialog and the code scanner. Screens opened are read back with next(), and the ids
 * handed to them are read from YHAppConfig.hashMap. freshHome resets the static YHConstant flags
 * before every test, since static values otherwise carry from one test to the next. The helpers
 * are static so IndexFragmentDoorTest can reuse start's pattern and scan.
 */
package com.syroto.yihome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.YhStoreAct;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopAct;
import com.syroto.yihome.activity.index.share.ShareUrlActivity;
import com.syroto.yihome.activity.localinfo.MyWebViewActivity;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.activity.main.MainActivity;
import com.syroto.yihome.activity.openclose.activity.KmgmMainAct;
import com.syroto.yihome.activity.openclose.activity.SMewm;
import com.syroto.yihome.activity.paymentlife.LifeMainAct;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.global.YHConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/** The home tab, as MainActivity hosts it. */
public class IndexFragmentTest extends AppTestCase {

    @Before
    public void freshHome() {
        // The ad test sets this back to 0 between two starts to get the ad shown a second time.
        YHConstant.adGardenId = "0";
        YHConstant.isAdShowing = true; // the garden ad stays out of the way unless a test wants it
    }

    static MainActivity start() {
        // Callers read the tab only after settle(), so counts and texts reflect the answers to its
        // startup requests.
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return act;
    }

    static String next(Activity act) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next screen started, and null lets a test assert that a tap opened nothing.
        Intent i = shadowOf(act).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * instantiateItem asks the pager's adapter for page i's view, which is clicked whether or not
     * the pager currently shows that page.
     */
    static void tapPage(ViewPager pager, int i) {
        ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
    }

    static void tapMenu(MainActivity act, int i) {
        GridView grid = act.findViewById(R.id.index_fragment_grid);
        // getView supplies cell i so performItemClick passes a real cell view, with position and
        // id both i.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void carouselPageTapOpensByCategory() {
        MainActivity act = start();
        ViewPager pager = act.findViewById(R.id.viewPager1);
        // Five seeded pages, one per category: 0 a web page, 1 a call dialog, 2 product 501, 3 the
        // store, 4 shop 7.
        assertEquals(5, pager.getAdapter().getCount());
        tapPage(pager, 0);
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example:8080/news/garden.htm", web.getStringExtra("url"));
        tapPage(pager, 1);
        // Page 1 starts no screen but shows a dialog holding the phone number.
        TextView nr = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mall_dialog_nr);
        assertEquals("4008001234", nr.getText().toString());
        tapPage(pager, 2);
        assertEquals(YhStoreDesAct.class.getName(), next(act));
        assertEquals("501", YHAppConfig.hashMap.get("productId"));
        tapPage(pager, 3);
        assertEquals(YhStoreAct.class.getName(), next(act));
        tapPage(pager, 4);
        assertEquals(MerchantMainShopAct.class.getName(), next(act));
        assertEquals("7", YHAppConfig.hashMap.get("shopId"));
    }

    @Test
    public void webLinkAdOpensWithoutAParameterAndAMissingOneOpensNothingElse() {
        // The seeded home_ads rows are changed before start() so the tab loads them as changed: an
        // empty customParam still opens the web page, a missing one opens nothing.
        backend.find("home_ads", "pic", "ad1.png").put("customParam", "");
        backend.find("home_ads", "pic", "ad2.png").remove("customParam");
        MainActivity act = start();
        ViewPager pager = act.findViewById(R.id.viewPager1);
        tapPage(pager, 0);
        assertEquals(MyWebViewActivity.class.getName(), next(act));
        tapPage(pager, 1);
        assertNull(next(act));
    }

    @Test
    public void menuTapsOpenTheirScreensAndAskSignInWhereNeeded() {
        MainActivity act = start();
        // Eight menu cells; signed out, cells 1 and 6 must prompt for sign-in and open LoginAct,
        // while cell 3 only toasts that it is not yet available.
        assertEquals(8, ((GridView) act.findViewById(R.id.index_fragment_grid)).getAdapter().getCount());
        tapMenu(act, 1);
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class.getName(), next(act));
        tapMenu(act, 6);
        assertEquals(LoginAct.class.getName(), next(act));
        tapMenu(act, 3);
        assertEquals("暂未开通，敬请期待！", ShadowToast.getTextOfLatestToast());

        signIn();
        // A new activity after sign-in, since the first was built signed out; cells 1 and 6 now
        // open KmgmMainAct and LifeMainAct.
        act = start();
        tapMenu(act, 1);
        assertEquals(KmgmMainAct.class.getName(), next(act));
        tapMenu(act, 6);
        assertEquals(LifeMainAct.class.getName(), next(act));
    }

    @Test
    public void headlineProductsShopsAndShareOpenTheirScreens() {
        signIn();
        MainActivity act = start();
        TextView news = act.findViewById(R.id.tv_news);
        // The headline text and link come from the backend; tapping opens a web view with the
        // fixed title and that link.
        assertEquals("小区本周六停水通知", news.getText().toString());
        news.performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("悦居头条", web.getStringExtra("title"));
        assertEquals("http://portal.example:8080/news/water.htm", web.getStringExtra("url"));

        LinearLayout products = act.findViewById(R.id.homepage_yihome_slae_no);
        // The second tile of the first product row opens product 502.
        products.getChildAt(0).findViewById(R.id.homepage_yihome_sale_2).performClick();
        assertEquals(YhStoreDesAct.class.getName(), next(act));
        assertEquals("502", YHAppConfig.hashMap.get("productId"));

        assertEquals("老王水果", ((TextView) act.findViewById(R.id.homepage_shop_tv_1)).getText().toString());
        // The first shop's name shows as text; the second shop's image opens shop 8.
        act.findViewById(R.id.homepage_shop_img_2).performClick();
        assertEquals(MerchantMainShopAct.class.getName(), next(act));
        assertEquals("8", YHAppConfig.hashMap.get("shopId"));

        act.findViewById(R.id.share).performClick();
        assertEquals(ShareUrlActivity.class.getName(), next(act));
        // Share opens ShareUrlActivity with actionKey APPROACH002 left in YHAppConfig.hashMap.
        assertEquals("APPROACH002", YHAppConfig.hashMap.get("actionKey"));
    }

    @Test
    public void gardenPopupSwitchesAndDeletesButNotTheGardenInUse() {
        signIn();
        MainActivity act = start();
        TextView title = act.findViewById(R.id.titleName);
        // The title reads brand, ">", then the garden in use; the popup lists the user's two
        // gardens.
        assertEquals("悦居>阳光花园", title.getText().toString());
        title.performClick();
        settle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Choosing position 1 must switch to garden 3 in AppCom, in the title and in the user's
        // usingGardenId on the backend.
        list.performItemClick(null, 1, 1);
        settle();
        assertEquals("切换小区成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", AppCom.getGid(act));
        assertEquals("悦居>碧水湾", title.getText().toString());
        assertEquals("3", backend.find("users", "id", "1001").get("usingGardenId"));

        title.performClick();
        settle();
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The long-click listener is called directly with no row view; confirming deletion of
        // position 1, now the garden in use, must be refused and keep both houses.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mall_dialog_qd).performClick();
        settle();
        assertEquals("不能删除当前选中小区。", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.where("houses", "userId", "1001").size());
        // Deleting position 0, no longer in use, succeeds and leaves house 12 first among the
        // user's houses.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mall_dialog_qd).performClick();
        settle();
        assertEquals("成功删除。", ShadowToast.getTextOfLatestToast());
        assertEquals("12", backend.where("houses", "userId", "1001").get(0).get("houseId"));
    }

    @Test
    public void gardenAdOpensItsPageAndClosesByItself() throws Exception {
        // False lets the garden ad come up when the signed-in home tab starts.
        YHConstant.isAdShowing = false;
        signIn();
        MainActivity act = start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Tapping ll_no1 must both close the ad and open its page.
        ad.findViewById(R.id.ll_no1).performClick();
        assertFalse(ad.isShowing());
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("阳光花园夏日活动", web.getStringExtra("title"));
        assertEquals("http://portal.example:8080/news/summer.htm", web.getStringExtra("url"));

        YHConstant.adGardenId = "0";
        start();
        ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // A real sleep of 3.3 s, because the ad is closed by a background thread (see
        // adClosersSince), not by the main looper's clock; settle() then lets the closing reach
        // the dialog.
        Thread.sleep(3300);
        settle();
        assertFalse(ad.isShowing());
    }

    /** The threads started since the given ones that close a garden ad, after a moment to start. */
    static Set<Thread> adClosersSince(Set<Thread> earlier) throws InterruptedException {
        // The pause lets a closer thread started just before become visible in getAllStackTraces.
        Thread.sleep(100);
        Set<Thread> found = new HashSet<>();
        // A thread counts when any frame on its stack belongs to IndexFragment$ThreadShow; the set
        // keeps it once however many frames match, and threads in earlier are skipped so closers
        // from previous starts are not counted again.
        Thread.getAllStackTraces().forEach((t, frames) -> {
            for (StackTraceElement f : frames)
                if (f.getClassName().endsWith("IndexFragment$ThreadShow") && !earlier.contains(t)) found.add(t);
        });
        return found;
    }

    /** The one thread given ends within the next four seconds. */
    static void assertEnds(Set<Thread> threads) throws InterruptedException {
        // Exactly one new closer is expected; join waits at most four seconds, and a thread still
        // alive then fails the test.
        assertEquals(1, threads.size());
        Thread t = threads.iterator().next();
        t.join(4000);
        assertFalse(t.isAlive());
    }

    @Test
    public void gardenAdCloserEndsOnceTheAdIsClosedOrTheHomeTabIsGone() throws Exception {
        YHConstant.isAdShowing = false;
        signIn();
        // Collects closers already running before this start, so only the one it creates is
        // checked.
        Set<Thread> earlier = adClosersSince(new HashSet<>());
        start();
        // Closing the ad with img_cancl must end its closer.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_cancl).performClick();
        Set<Thread> closers = adClosersSince(earlier);
        assertEnds(closers);

        YHConstant.adGardenId = "0";
        // The first closer joins the excluded set before the second start.
        earlier.addAll(closers);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This time the ad is left open and the activity destroyed; its closer must end anyway.
        home.pause().stop().destroy();
        assertEnds(adClosersSince(earlier));
    }

    /** Scans the code through the scanner screen and hands its answer back to the home tab. */
    static void scan(MainActivity act, String code) {
        act.findViewById(R.id.main_SYS).performClick();
        Intent asked = shadowOf(act).getNextStartedActivity();
        // main_SYS must start SMewm with sbm set to main; the scanner is then built from that very
        // intent.
        assertEquals(SMewm.class.getName(), asked.getComponent().getClassName());
        assertEquals("main", asked.getStringExtra("sbm"));
        SMewm scanner = Robolectric.buildActivity(SMewm.class, asked).setup().get();
        ((EditText) ReflectionHelpers.getField(scanner, "code")).setText(code);
        ((View) ReflectionHelpers.getField(scanner, "ok")).performClick();
        // Robolectric does not pass results between activities by itself; receiveResult hands the
        // scanner's result code and intent to MainActivity as if SMewm had finished.
        shadowOf(act).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    @Test
    public void scannedCodesOpenProductCallWebOrText() {
        MainActivity act = start();
        // A yiHomeShopId parameter opens that product.
        scan(act, "http://portal.example:8080/app/index.html?yiHomeShopId=503");
        assertEquals(YhStoreDesAct.class.getName(), next(act));
        assertEquals("503", YHAppConfig.hashMap.get("productId"));

        // A tel parameter shows a call dialog, and confirming it starts ACTION_CALL on that
        // number.
        scan(act, "http://portal.example:8080/app/index.html?tel=4008005678");
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4008005678", ((TextView) call.findViewById(R.id.mall_dialog_nr)).getText().toString());
        call.findViewById(R.id.mall_dialog_qd).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008005678", dial.getDataString());

        // Any other URL opens a web view on it; plain text appears in a message dialog and opens
        // no screen.
        scan(act, "https://example.org/notice");
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals("https://example.org/notice", web.getStringExtra("url"));

        scan(act, "门牌 3-101");
        assertEquals("门牌 3-101", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(next(act));
    }
}
