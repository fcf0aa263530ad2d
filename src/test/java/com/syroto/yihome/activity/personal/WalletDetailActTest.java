/*
 * Runs the wallet detail screen under two accounts: the default sign-in must show a list of three
 * bills whose third is a failed property-fee payment, and a second account must hide the list and
 * show the empty picture instead.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletDetailActTest extends AppTestCase {

    @Test
    public void billsListTheUsersOwnAndNoneShowsTheEmptyPicture() {
        signIn();
        WalletDetailAct act = Robolectric.buildActivity(WalletDetailAct.class).setup().get();
        settle();
        ListView list = act.findViewById(R.id.witmark_msglist);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // Index 2 is the third row; a null recycled view makes the adapter build a fresh row whose
        // texts can be read.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("物业费缴纳", ((TextView) row.findViewById(R.id.tv_wallet_detail_des)).getText().toString());
        assertEquals("失败", ((TextView) row.findViewById(R.id.tv_wallet_detail_issuccess)).getText().toString());

        signIn("13800000002", "654321");
        // A new activity is built so the second account's bills are loaded from scratch instead of
        // read from the first screen.
        act = Robolectric.buildActivity(WalletDetailAct.class).setup().get();
        settle();
        assertEquals(View.GONE, act.findViewById(R.id.witmark_msglist).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_wu).getVisibility());
    }
}
