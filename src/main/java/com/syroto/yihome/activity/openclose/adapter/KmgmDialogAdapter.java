/*
 * Feeds a dialog list from one of two sources: a KmgmYiyLockBean whose rows supply f_miaodou_name,
 * or a plain array of names. Either way, each row uses the same layout, gets its zffs text and
 * shows the xt image on every row except the last. getItem returns the position, so callers look
 * the row up themselves.
 */
package com.syroto.yihome.activity.openclose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.adapter.CommonAdapter;

/**
 * dialog弹框adapter
 */
public class KmgmDialogAdapter extends CommonAdapter {
    private KmgmYiyLockBean list;
    /**
     * Each constructor sets only one of list and names. When list is non-null it takes precedence
     * over names.
     */
    private String[] names;

    public KmgmDialogAdapter(Context context, KmgmYiyLockBean list) {
        super(context);
        this.list = list;
    }

    public KmgmDialogAdapter(Context context, String[] names) {
        super(context);
        this.names = names;
    }

    @Override
    public int getCount() {
        // With a bean of 3 rows the count is 3, and names is never read.
        return list != null ? list.getRows().size() : names.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder_jszx_list_dialog holder;
        // Recycled rows carry their holder in the tag, so the two findViewById lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.openclose_dialog_kmgm_dadapter, null);
            holder = new Holder_jszx_list_dialog();
            holder.zffs = (TextView) convertView.findViewById(R.id.jszx_dialog_zffs);
            holder.xt = (ImageView) convertView.findViewById(R.id.jszx_dialog_xt);
            convertView.setTag(holder);
        } else {
            holder = (Holder_jszx_list_dialog) convertView.getTag();
        }
        if (list != null) {
            holder.zffs.setText(list.getRows().get(position).getF_miaodou_name());
            // position + 1 equals the size only on the last row. With 3 rows, position 2 hides xt
            // while positions 0 and 1 show it. VISIBLE is set again because a recycled row may
            // have been hidden.
            if (list.getRows().size() == position + 1) {
                holder.xt.setVisibility(View.GONE);
            } else {
                holder.xt.setVisibility(View.VISIBLE);
            }
        }else {
            holder.zffs.setText(names[position]);
            if (names.length == position + 1) {
                holder.xt.setVisibility(View.GONE);
            } else {
                holder.xt.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    static class Holder_jszx_list_dialog {
        TextView zffs;
        ImageView xt;
    }
}
