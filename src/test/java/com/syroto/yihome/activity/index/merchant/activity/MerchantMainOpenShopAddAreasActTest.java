/*
 * Exercises the area picker used when opening a shop. The activity lists gardens from the backend
 * in area_plot and keeps the chosen ones in a grid. On save it hands the selection back through
 * the static YHConstant.list plus a MERCHANTSELECTAREAS broadcast. YHConstant.list is set before
 * the activity is built because the screen reads it as the starting selection and writes the
 * result into it. The garden in use always sits in the grid and cannot be removed.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.merchant.http.moble.Areas;
import com.syroto.yihome.global.YHConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MerchantMainOpenShopAddAreasActTest extends AppTestCase {

    /**
     * Joins the grid item names with spaces in grid order, so a whole selection is compared as one
     * string.
     */
    private static String names(GridView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) s.append(((Areas) grid.getItemAtPosition(i)).getName()).append(' ');
        return s.toString().trim();
    }

    /**
     * Gets a row view from the adapter rather than from the grid's laid-out children, then clicks
     * its tx_x remove mark.
     */
    private static void remove(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.tx_x).performClick();
    }

    @Test
    public void picksSignedGardensKeepsTheOneInUseAndSendsTheList() {
        signIn();
        YHConstant.list = new ArrayList<Areas>();
        MerchantMainOpenShopAddAreasAct act = Robolectric.buildActivity(MerchantMainOpenShopAddAreasAct.class).setup().get();
        settle();
        // The last backend request must carry signed=1, so only signed gardens are listed.
        assertTrue(backend.log().get(backend.log().size() - 1).contains("signed=1"));
        ListView plots = (ListView) act.findViewById(R.id.area_plot);
        assertEquals(3, plots.getCount());
        GridView grid = (GridView) act.findViewById(R.id.mersonal_select_xq_grid);
        assertEquals("阳光花园", names(grid));
        View current = grid.getAdapter().getView(0, null, grid);
        // Row 0 is the garden in use; its remove mark is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, current.findViewById(R.id.tx_x).getVisibility());

        // Plots 1 and 2 are appended after the garden in use. Picking plot 1 again only shows a
        // toast and adds nothing.
        plots.performItemClick(null, 1, 1);
        plots.performItemClick(null, 2, 2);
        assertEquals("阳光花园 翠竹苑 桂花园", names(grid));
        plots.performItemClick(null, 1, 1);
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        // Removing row 0 is refused with a toast, while removing row 1 drops the second garden.
        remove(grid, 0);
        assertEquals("当前小区不能取消！", ShadowToast.getTextOfLatestToast());
        remove(grid, 1);
        assertEquals("阳光花园 桂花园", names(grid));

        act.findViewById(R.id.personal_data_BC).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(YHConstant.MERCHANTSELECTAREAS, sent.get(sent.size() - 1).getAction());
        // After saving, the list holds the two gardens that remain, the second with id 3, and the
        // activity finishes.
        assertEquals(2, YHConstant.list.size());
        assertEquals("3", YHConstant.list.get(1).getId());
        assertTrue(act.isFinishing());
    }

    @Test
    public void anEarlierSelectionIsKeptAndTheGardenInUseAddedOnce() {
        signIn();
        ArrayList<Areas> earlier = new ArrayList<Areas>();
        Areas a = new Areas();
        a.setId("2");
        a.setName("翠竹苑");
        earlier.add(a);
        YHConstant.list = earlier;
        MerchantMainOpenShopAddAreasAct act = Robolectric.buildActivity(MerchantMainOpenShopAddAreasAct.class).setup().get();
        settle();
        // The earlier choice stays first and the garden in use is appended once after it. The same
        // list object is kept rather than replaced.
        assertEquals("翠竹苑 阳光花园", names((GridView) act.findViewById(R.id.mersonal_select_xq_grid)));
        assertSame(earlier, YHConstant.list);
    }
}
