/*
 * Drives the product detail screen with Robolectric against the fixture backend. The open helper
 * puts only the product id in YHAppConfig.hashMap, builds the activity and settles. The tests then
 * check the header fields, the comment rows with their picture grids, and the intents that clicks
 * start. Backend rows edited before open decide what the screen shows, so product 501 yields
 * different comment layouts across tests. Collecting needs a signed-in user and is checked both in
 * the backend table and in the icon drawable.
 */
package com.syroto.yihome.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopDesCommentAct;
import com.syroto.yihome.activity.index.share.ShareActivity;
import com.syroto.yihome.activity.neighbour.ImagePagerActivity;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The product detail, opened as the home page opens it: hashMap productId only. */
public class YhStoreDesActTest extends AppTestCase {

    /**
     * Clears the shared map first so that keys left by another test cannot reach the activity.
     * Callers assert right after open returns, so the settle call sits here before any check.
     */
    YhStoreDesAct open(String productId) {
        YHAppConfig.hashMap.clear();
        YHAppConfig.hashMap.put("productId", productId);
        YhStoreDesAct act = Robolectric.buildActivity(YhStoreDesAct.class).setup().get();
        settle();
        return act;
    }

    static String text(YhStoreDesAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndItsNewestComments() {
        YhStoreDesAct act = open("501");
        assertEquals("有机大米5kg", text(act, R.id.shopName));
        assertEquals("月销120", text(act, R.id.monthSalesCount));
        assertEquals("￥59.90", text(act, R.id.price));
        // The pager adapter count is the number of product images the screen shows.
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager1)).getAdapter().getCount());
        // The header counts all comments and three rows are added to order_comment. Row 0 is the
        // first comment the backend returns.
        assertEquals("商品评价(3)", text(act, R.id.tv_commentnumber));
        LinearLayout comments = act.findViewById(R.id.order_comment);
        assertEquals(3, comments.getChildCount());
        assertEquals("赵六", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Row 1's grid has two pictures. Clicking position 1 must open the image viewer at index 1
        // with that comment's whole url list, so the second url is the one clicked.
        GridView pictures = comments.getChildAt(1).findViewById(R.id.noScrollgridview);
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(act).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_index", -1));
        ArrayList<String> urls = viewer.getStringArrayListExtra("image_urls");
        assertEquals("http://portal.example:8080/pic.htm?name=c2.png", urls.get(1));

        // The see-all button passes the same product id on to the full comment list.
        act.findViewById(R.id.btn_look_comment).performClick();
        Intent all = shadowOf(act).getNextStartedActivity();
        assertEquals(MerchantMainShopDesCommentAct.class.getName(), all.getComponent().getClassName());
        assertEquals("501", all.getStringExtra("productId"));
    }

    @Test
    public void commentsWithoutPicturesShowNoGridAndKeepTheOnesAfter() {
        // One comment gets an empty attachment and another has the key removed entirely. Both must
        // hide their grid without dropping the rows after them, and the third comment keeps its
        // single picture.
        backend.find("product_comments", "nickname", "赵六").put("attachment", "");
        backend.find("product_comments", "nickname", "王五").remove("attachment");
        LinearLayout comments = open("501").findViewById(R.id.order_comment);
        assertEquals(3, comments.getChildCount());
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.noScrollgridview).getVisibility());
        assertEquals(View.GONE, comments.getChildAt(1).findViewById(R.id.noScrollgridview).getVisibility());
        GridView pictures = comments.getChildAt(2).findViewById(R.id.noScrollgridview);
        assertEquals(1, pictures.getAdapter().getCount());
    }

    @Test
    public void collectTogglesAndShareNamesTheShop() {
        signIn();
        YhStoreDesAct act = open("501");
        ImageView collect = act.findViewById(R.id.merchant_collect_yistore);
        // The drawable's resource id shows the collect state: the plain icon before, the collected
        // icon after one click, and the plain icon again after a second click.
        assertEquals(R.drawable.merchant_collect_bg, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        settle();
        // The first click writes a product_collects row linking product 501 to shop 31. The second
        // click deletes it, so find returns null.
        assertEquals("31", backend.find("product_collects", "productId", "501").get("shopId"));
        assertEquals(R.drawable.merchant_collected_bg, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        settle();
        assertEquals(null, backend.find("product_collects", "productId", "501"));
        assertEquals(R.drawable.merchant_collect_bg, shadowOf(collect.getDrawable()).getCreatedFromResId());

        act.findViewById(R.id.merchant_share).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share text must name the shop, and the link must end with the shop and product ids
        // in that order.
        assertTrue(share.getStringExtra("text").contains("悦居商城"));
        assertTrue(share.getStringExtra("url").endsWith("shopId=31&productId=501"));
    }
}
