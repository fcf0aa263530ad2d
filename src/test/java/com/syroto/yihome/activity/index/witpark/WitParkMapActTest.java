/*
 * Exercises the park map screen. It starts with parks handed over in YHAppConfig.hashMap, waits
 * for the first location fix, draws one marker per park and centres the map on either the first
 * park or the fix. The two radio buttons each query the backend for parks and redraw the markers.
 * Tapping a marker opens a detail dialog whose button hands a two-point route, from the fix to the
 * park, to the navigation manager. Helpers reach the map through the MapView so overlays, their
 * extra info and the map status can be compared with the expected parks.
 */
package com.syroto.yihome.activity.index.witpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cn.solvatra.activity.R;
import com.google.gson.Gson;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.index.witpark.baidu.util.Info;
import com.syroto.yihome.activity.index.witpark.http.moble.WitParkInfo;
import com.syroto.yihome.global.AppComVar;
import com.syroto.yihome.global.YHAppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WitParkMapActTest extends AppTestCase {

    /**
     * The third comma-separated field of the location client's default fix, which the screen shows
     * as the current address.
     */
    private static final String FIX_ADDRESS = LocationClient.DEFAULT_FIX.split(",")[2];

    /** Starts the map as the host does, with two parks handed over, and lets the first fix arrive. */
    private WitParkMapAct open(boolean isZh, boolean isSearchLocation) {
        // Parsed from a rows JSON with Gson into the list the screen reads, so names, coordinates,
        // distance, price and free count reach the markers and the dialog.
        List<WitParkInfo> parks = new Gson().fromJson("{rows:["
                + "{name:'甲车场',latitude:'31.2400',longitude:'121.4800',distanceStr:'1.2km',priceIntroduction:'5元/小时',freeNum:'9'},"
                + "{name:'乙车场',latitude:'31.2250',longitude:'121.4700',distanceStr:'600m',priceIntroduction:'6元/小时',freeNum:'3'}]}",
                WitParkInfo.class).getRows();
        YHAppConfig.hashMap.put("witParkInfos", parks);
        // isZh picks which radio button starts checked, and isSearchLocation picks whether the map
        // centres on the first park or on the fix.
        Intent intent = new Intent().putExtra("isZh", isZh).putExtra("isSearchLocation", isSearchLocation);
        WitParkMapAct act = Robolectric.buildActivity(WitParkMapAct.class, intent).setup().get();
        settle();
        return act;
    }

    private static BaiduMap map(WitParkMapAct act) {
        return ((MapView) act.findViewById(R.id.bmapView)).getMap();
    }

    private static Marker marker(WitParkMapAct act, int i) {
        return (Marker) map(act).getOverlays().get(i);
    }

    /** Names and icons of the markers shown, the first red, the others green. */
    private static void assertMarkers(WitParkMapAct act, String... names) {
        List<Overlay> shown = map(act).getOverlays();
        // Counting first fails at once when a query drew more or fewer markers than expected.
        assertEquals(names.length, shown.size());
        for (int i = 0; i < names.length; i++) {
            Marker m = (Marker) shown.get(i);
            assertEquals(names[i], ((Info) m.getExtraInfo().get("info")).getName());
            // Icons are compared by resource id, and only index 0 is red, so the overlay order
            // must match the order of the parks.
            assertEquals(i == 0 ? R.drawable.stop_red : R.drawable.stop_green, m.getIcon().getResourceId());
        }
    }

    @Test
    public void firstFixShowsAddressCentresAndDrawsTheParks() {
        WitParkMapAct act = open(true, true);
        assertEquals(FIX_ADDRESS, ((TextView) act.findViewById(R.id.tx_dangqianadd)).getText().toString());
        // The fix is also kept in AppComVar.globaLocation.
        assertEquals(31.230416, AppComVar.globaLocation.getLatitude(), 1e-9);
        assertTrue(((RadioButton) act.findViewById(R.id.witmaprt0)).isChecked());
        assertMarkers(act, "甲车场", "乙车场");
        // opened from a search: centred on the first park after the fix
        assertEquals(31.24, map(act).getMapStatus().target.latitude, 1e-9);
        assertEquals(15f, map(act).getMapStatus().zoom, 0f);

        WitParkMapAct plain = open(false, false);
        assertTrue(((RadioButton) plain.findViewById(R.id.witmaprt1)).isChecked());
        // Without isSearchLocation the centre stays on the fix, whose longitude 121.473701 is also
        // the start of the route checked later.
        assertEquals(121.473701, map(plain).getMapStatus().target.longitude, 1e-9);
        // Opening draws the handed-over parks without asking the backend.
        assertTrue(backend.log().isEmpty());
    }

    @Test
    public void radioButtonsQueryOwnAndNearestParksAndRedraw() {
        signIn();
        WitParkMapAct act = open(true, true);
        act.findViewById(R.id.witmaprt1).performClick();
        settle();
        // The second button asks for up to 40 nearby parks, and the five markers drawn come from
        // the backend answer, not from the handed-over list.
        assertTrue(last(backend.log()).contains("limit=40"));
        assertMarkers(act, "大世界停车库", "人民广场地下停车场", "南京东路停车场", "新天地停车场", "外滩停车场");
        // After that query the map recentres on the fix.
        assertEquals(121.473701, map(act).getMapStatus().target.longitude, 1e-9);

        act.findViewById(R.id.witmaprt0).performClick();
        settle();
        // The first button queries with isOwner=1 and redraws only the two parks returned.
        assertTrue(last(backend.log()).contains("isOwner=1"));
        assertMarkers(act, "人民广场地下停车场", "新天地停车场");
    }

    @Test
    public void beforeAFixTheQueriesOnlyToast() {
        YHAppConfig.hashMap.put("witParkInfos", new ArrayList<WitParkInfo>());
        // Only create() runs, so the activity never reaches start or resume and both buttons must
        // refuse to query.
        WitParkMapAct act = Robolectric.buildActivity(WitParkMapAct.class).create().get();
        act.findViewById(R.id.witmaprt0).performClick();
        assertEquals("您网络太差，请重新定位", ShadowToast.getTextOfLatestToast());
        // Reset so the second assertion sees the toast from the second button, not the first one
        // again.
        ShadowToast.reset();
        act.findViewById(R.id.witmaprt1).performClick();
        assertEquals("您网络太差，请重新定位", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refused tap may have reached the backend.
        assertTrue(backend.log().isEmpty());
    }

    @Test
    public void markerOpensParkDialogWhoseButtonNavigatesFromFixToPark() {
        WitParkMapAct act = open(true, true);
        // clickMarker reports whether the tap was handled; marker 1 is the second park.
        assertTrue(map(act).clickMarker(marker(act, 1)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("乙车场", ((TextView) dialog.findViewById(R.id.tx_name)).getText().toString());
        assertEquals("600m", ((TextView) dialog.findViewById(R.id.tx_addr)).getText().toString());
        assertEquals("6元/小时", ((TextView) dialog.findViewById(R.id.tx_price)).getText().toString());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tx_emptynum)).getText().toString());
        // a second tap while it shows opens no other dialog
        map(act).clickMarker(marker(act, 0));
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.findViewById(R.id.navigationto).performClick();
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getGuidedRoute();
        assertEquals(2, route.size());
        assertEquals(FIX_ADDRESS, route.get(0).getName());
        // Coordinates are compared only to 0.01, which is wide enough to absorb the shift checked
        // at the end.
        assertEquals(31.2304, route.get(0).getLatitude(), 0.01);
        assertEquals(121.4737, route.get(0).getLongitude(), 0.01);
        assertEquals("乙车场", route.get(1).getName());
        assertEquals(31.2250, route.get(1).getLatitude(), 0.01);
        assertEquals(121.4700, route.get(1).getLongitude(), 0.01);
        // handed in GCJ-02, shifted from the Baidu coordinates
        assertEquals(BNRoutePlanNode.CoordinateType.GCJ02, route.get(1).getCoordinateType());
        // An exact match with the map longitude would mean no conversion took place.
        assertFalse(121.4700 == route.get(1).getLongitude());
    }

    @Test
    public void listRightAndBackClose() {
        WitParkMapAct act = open(true, true);
        act.findViewById(R.id.list_right).performClick();
        // Both the right-hand list button and the back button just finish the map screen.
        assertTrue(act.isFinishing());
        WitParkMapAct other = open(true, true);
        other.findViewById(R.id.toback).performClick();
        assertTrue(other.isFinishing());
    }

    private static String last(java.util.List<String> log) {
        // Throws on an empty log, so callers use it only after a query has been sent.
        return log.get(log.size() - 1);
    }
}
