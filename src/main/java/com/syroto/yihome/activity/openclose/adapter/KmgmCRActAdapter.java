/*
 * Shows the invitation records in a KmgmInvitationRecord as a list. Each row shows the record's
 * name and valid date, plus a validity label taken from its flagExpiry value. Row views are
 * recycled through a holder kept in the view tag.
 */
package com.syroto.yihome.activity.openclose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.openclose.bean.KmgmInvitationRecord;
import com.syroto.yihome.adapter.CommonAdapter;

/**
 * 邀请记录列表adapter
 */
public class KmgmCRActAdapter extends CommonAdapter {
    /**
     * Not copied: every call reads getRows() again, so the adapter always reflects the rows the
     * record holds at that moment.
     */
    private KmgmInvitationRecord list;

    public KmgmCRActAdapter(Context context, KmgmInvitationRecord list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.getRows().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getRows().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder_CR_list holder;
        // Only a freshly inflated row looks up its three TextViews; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.openclose_item_tab_kmgm_yq_record, null);
            holder = new Holder_CR_list();
            holder.kmgm_yq_bt = (TextView) convertView.findViewById(R.id.kmgm_yq_bt);//标题
            holder.kmgm_yq_time = (TextView) convertView.findViewById(R.id.kmgm_yq_time);//时间
            holder.kmgm_yq_is = (TextView) convertView.findViewById(R.id.kmgm_yq_is);//有效或无效
            convertView.setTag(holder);
        } else {
            holder = (Holder_CR_list) convertView.getTag();
        }
        holder.kmgm_yq_bt.setText(list.getRows().get(position).getF_miaodou_name());
        holder
                .kmgm_yq_time.setText(list.getRows().get(position).getF_valid_date());
        // Only the exact string "1" shows 有效 in black, and any other value, such as "0", shows 无效
        // in red. Both branches set text and colour because a recycled row may still carry the
        // other state.
        if (list.getRows().get(position).getFlagExpiry().equals("1")){
            holder.kmgm_yq_is.setText("有效");
            holder.kmgm_yq_is.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            holder.kmgm_yq_is.setText("无效");
            holder.kmgm_yq_is.setTextColor(context.getResources().getColor(R.color.hong));
        }
        return convertView;
    }

    static class Holder_CR_list {
        TextView kmgm_yq_bt;
        TextView kmgm_yq_time;
        TextView kmgm_yq_is;
    }
}
