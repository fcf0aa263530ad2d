/*
 * Checks that a long tap on the household list asks for confirmation before deleting. Cancelling
 * leaves the backend row in place. Confirming deletes it and reloads the list to the remaining
 * row.
 */
package com.syroto.yihome.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.personal.moble.PersonalHomeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PersonalHomeActTest extends AppTestCase {

    /**
     * Calls the long-click listener directly with a null view and equal position and id, then
     * returns whatever dialog was shown last, which is the one this tap opened.
     */
    private Dialog longTap(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedLongTapDeletesTheAccountCancelKeepsIt() {
        signIn();
        PersonalHomeAct act = Robolectric.buildActivity(PersonalHomeAct.class).setup().get();
        settle();
        ListView list = act.findViewById(R.id.personal_home_list);
        assertEquals(2, list.getAdapter().getCount());
        Dialog dialog = longTap(list, 1);
        assertEquals("确定删除该用户？", ((TextView) dialog.findViewById(R.id.mall_dialog_nr)).getText().toString());
        // Cancel must not send the delete, so house 503 is still in the backend afterwards.
        dialog.findViewById(R.id.mall_dialog_qx).performClick();
        settle();
        assertNotNull(backend.find("house_holders", "userHouseId", "503"));
        // A fresh long tap is needed because the cancelled dialog is gone; confirming removes 503,
        // and the reloaded list holds only 502.
        longTap(list, 1).findViewById(R.id.mall_dialog_qd).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("502", ((PersonalHomeBean.RowsEntity) list.getAdapter().getItem(0)).getUserHouseId());
        assertNull(backend.find("house_holders", "userHouseId", "503"));
    }
}
