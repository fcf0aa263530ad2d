/*
 * Builds each openclose list adapter from a bean parsed by YHResponse.getResult, the same call
 * used for backend answers. Each adapter renders its rows into a LinearLayout parent so text,
 * visibility, colours and drawables can be read back. bean() wraps a JSON fragment in a success
 * envelope, so each test supplies only its rows or info array. In some places a recycled view is
 * passed to show that state set for one row is reset for the next.
 */
package com.syroto.yihome.activity.openclose.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.AppTestCase;
import com.syroto.yihome.activity.openclose.bean.KmgmInvitationRecord;
import com.syroto.yihome.activity.openclose.bean.KmgmLockList;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyOpenRecordBean;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.model.BaseInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Each openclose adapter shows its rows from its bean, parsed as the app parses answers. */
public class OpencloseAdaptersTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain parent for inflating rows; it is never attached to a window.
     */
    private final LinearLayout parent = new LinearLayout(app);

    private <T extends BaseInfo> T bean(String json, Class<T> c) throws Exception {
        // "success":true is prefixed so the answer reads as successful; the fragment must supply
        // the rest of the object, starting with its key.
        return YHResponse.getResult(app, "{\"success\":true," + json + "}", c);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void invitationRecordsShowNameDateAndValidity() throws Exception {
        KmgmCRActAdapter adapter = new KmgmCRActAdapter(app, bean("\"rows\":["
                + "{\"f_miaodou_name\":\"东门\",\"f_valid_date\":\"2026-12-20\",\"flagExpiry\":\"1\"},"
                + "{\"f_miaodou_name\":\"北门\",\"f_valid_date\":\"2026-01-02\",\"flagExpiry\":\"0\"}]",
                KmgmInvitationRecord.class));
        assertEquals(2, adapter.getCount());
        View valid = adapter.getView(0, null, parent);
        View expired = adapter.getView(1, null, parent);
        assertEquals("东门", text(valid, R.id.kmgm_yq_bt));
        assertEquals("2026-12-20", text(valid, R.id.kmgm_yq_time));
        // flagExpiry "1" shows as valid text, and "0" as invalid text in red.
        assertEquals("有效", text(valid, R.id.kmgm_yq_is));
        assertEquals("北门", text(expired, R.id.kmgm_yq_bt));
        assertEquals("无效", text(expired, R.id.kmgm_yq_is));
        assertEquals(app.getResources().getColor(R.color.hong),
                ((TextView) expired.findViewById(R.id.kmgm_yq_is)).getCurrentTextColor());
        // The red expired row is reused for row 0, and its text and black colour show that the
        // adapter sets both on every bind, not only for expired rows.
        View recycled = adapter.getView(0, expired, parent);
        assertEquals("有效", text(recycled, R.id.kmgm_yq_is));
        assertEquals(app.getResources().getColor(R.color.black),
                ((TextView) recycled.findViewById(R.id.kmgm_yq_is)).getCurrentTextColor());
    }

    @Test
    public void dialogListShowsLockNamesOrStringsWithoutTheLastDivider() throws Exception {
        KmgmDialogAdapter locks = new KmgmDialogAdapter(app, bean(
                "\"rows\":[{\"f_miaodou_name\":\"1号楼\"},{\"f_miaodou_name\":\"2号楼\"}]", KmgmYiyLockBean.class));
        assertEquals(2, locks.getCount());
        // getItem returns the position, not the row.
        assertEquals(1, locks.getItem(1));
        View first = locks.getView(0, null, parent);
        assertEquals("1号楼", text(first, R.id.jszx_dialog_zffs));
        assertEquals(View.VISIBLE, first.findViewById(R.id.jszx_dialog_xt).getVisibility());
        // Reusing the first row's view for the last shows the divider is set per position, not
        // left over from the previous bind.
        View last = locks.getView(1, first, parent);
        assertEquals("2号楼", text(last, R.id.jszx_dialog_zffs));
        assertEquals(View.GONE, last.findViewById(R.id.jszx_dialog_xt).getVisibility());

        // The same adapter also takes a plain string array, and its last row, index 2 of 3, hides
        // the divider too.
        KmgmDialogAdapter strings = new KmgmDialogAdapter(app, new String[]{"拍照", "相册", "取消"});
        assertEquals(3, strings.getCount());
        assertEquals("相册", text(strings.getView(1, null, parent), R.id.jszx_dialog_zffs));
        assertEquals(View.GONE, strings.getView(2, null, parent).findViewById(R.id.jszx_dialog_xt).getVisibility());
    }

    @Test
    public void qrLockListShowsQrNames() throws Exception {
        KmgmDialogAdapter2 adapter = new KmgmDialogAdapter2(app, bean(
                "\"rows\":[{\"f_qrcode_name\":\"单元门\"},{\"f_qrcode_name\":\"车库\"}]", KmgmLockList.class));
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        assertEquals("单元门", text(first, R.id.jszx_dialog_zffs));
        assertEquals(View.VISIBLE, first.findViewById(R.id.jszx_dialog_xt).getVisibility());
        View last = adapter.getView(1, null, parent);
        assertEquals("车库", text(last, R.id.jszx_dialog_zffs));
        // Only the last row drops its divider here as well.
        assertEquals(View.GONE, last.findViewById(R.id.jszx_dialog_xt).getVisibility());
    }

    @Test
    public void openRecordsGroupByTypeWithNameAndTime() throws Exception {
        KmgmYiyRActAdapter adapter = new KmgmYiyRActAdapter(app, bean("\"info\":["
                + "{\"type\":\"今天\",\"data\":[{\"f_miaodou_name\":\"东门\",\"logtime\":\"08:01\"},"
                + "{\"f_miaodou_name\":\"北门\",\"logtime\":\"18:30\"}]},"
                + "{\"type\":\"昨天\",\"data\":[{\"f_miaodou_name\":\"东门\",\"logtime\":\"07:55\"}]}]",
                KmgmYiyOpenRecordBean.class));
        // Each info entry becomes a group titled by its type, with its data list as children: two
        // in the first group and one in the second.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));
        View open = adapter.getGroupView(0, true, null, parent);
        assertEquals("今天", text(open, R.id.kmgm_YR_item_bt));
        // Expanded groups show openclose_kmgm_ok, and collapsed ones openclose_kmgm_no.
        assertEquals(R.drawable.openclose_kmgm_ok,
                shadowOf(((ImageView) open.findViewById(R.id.kmgm_YR_item_img)).getDrawable()).getCreatedFromResId());
        View shut = adapter.getGroupView(1, false, null, parent);
        assertEquals("昨天", text(shut, R.id.kmgm_YR_item_bt));
        assertEquals(R.drawable.openclose_kmgm_no,
                shadowOf(((ImageView) shut.findViewById(R.id.kmgm_YR_item_img)).getDrawable()).getCreatedFromResId());
        // Child 1 of group 0 is the second entry of the first data list.
        View child = adapter.getChildView(0, 1, true, null, parent);
        assertEquals("北门", text(child, R.id.kmgm_YR_item2_bt));
        assertEquals("18:30", text(child, R.id.kmgm_YR_item2_nr));
        // Child rows are for display only and cannot be selected.
        assertFalse(adapter.isChildSelectable(0, 0));
    }
}
