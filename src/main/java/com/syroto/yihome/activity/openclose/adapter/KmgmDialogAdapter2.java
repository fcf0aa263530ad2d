/*
 * Lists the rows of a KmgmLockList in a dialog, showing each row's f_qrcode_name and hiding the xt
 * image on the last row. It uses the same row layout and holder shape as KmgmDialogAdapter, but
 * has a single data source.
 */
package com.syroto.yihome.activity.openclose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.openclose.bean.KmgmLockList;
import com.syroto.yihome.adapter.CommonAdapter;

/**
 * Dialog弹框adapter2
 */
public class KmgmDialogAdapter2 extends CommonAdapter {
    private KmgmLockList list;

    public KmgmDialogAdapter2(Context context, KmgmLockList list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.getRows().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row entity; callers index into the list's rows themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder_jszx_list_dialog holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.openclose_dialog_kmgm_dadapter, null);
            holder = new Holder_jszx_list_dialog();
            holder.zffs = (TextView) convertView.findViewById(R.id.jszx_dialog_zffs);
            holder.xt = (ImageView) convertView.findViewById(R.id.jszx_dialog_xt);
            convertView.setTag(holder);
        } else {
            holder = (Holder_jszx_list_dialog) convertView.getTag();
        }
        holder.zffs.setText(list.getRows().get(position).getF_qrcode_name());
        // With 4 rows, only position 3 matches the size, so xt is gone on that row. It is reset to
        // visible on the other rows, which matters when views are recycled.
        if (list.getRows().size() == position + 1) {
            holder.xt.setVisibility(View.GONE);
        } else {
            holder.xt.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class Holder_jszx_list_dialog {
        TextView zffs;
        ImageView xt;
    }
}
