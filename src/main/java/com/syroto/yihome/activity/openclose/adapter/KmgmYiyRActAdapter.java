/*
 * Drives an expandable list of open records. Each group is an entry of getInfo(), titled by its
 * type, and each child is an entry of that group's getData(), showing f_miaodou_name and logtime.
 * Group and child views use separate layouts and are recycled through their own holders. The group
 * icon follows the expanded state that the list passes in, and children cannot be selected.
 */
package com.syroto.yihome.activity.openclose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyOpenRecordBean;

import java.util.HashMap;
import java.util.Map;

public class KmgmYiyRActAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private KmgmYiyOpenRecordBean list;
	/**
	 * Static, so one map is shared by every instance, and each new adapter replaces it in init().
	 * It maps each group index to false.
	 */
	private static Map<Integer, Boolean> isChecked;
	//构造函数
	public KmgmYiyRActAdapter(Context context,KmgmYiyOpenRecordBean list) {
		this.mContext = context;
		this.list=list;
		init();
	}

	/**
	 * Runs from the constructor, so list and getInfo() must be non-null before construction. With
	 * 3 groups it stores keys 0, 1 and 2, all mapped to false.
	 */
	public void init() {
		isChecked = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.getInfo().size(); i++) {
			isChecked.put(i, false);
		}
	}
	@Override
	public int getGroupCount() {
		return list.getInfo().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.getInfo().get(groupPosition).getData().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.getInfo().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.getInfo().get(groupPosition).getData().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		Holder_YR_Glist holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.openclose_item_tab_kmgm_record, null);
			holder = new Holder_YR_Glist();
			holder.kmgm_YR_item_bt = (TextView) convertView.findViewById(R.id.kmgm_YR_item_bt);
			holder.kmgm_YR_item_img=(ImageView) convertView.findViewById(R.id.kmgm_YR_item_img);
			convertView.setTag(holder);
		} else {
			holder = (Holder_YR_Glist) convertView.getTag();
		}
		holder.kmgm_YR_item_bt.setText(list.getInfo().get(groupPosition).getType());
		// isExpanded is supplied on each bind, so the icon is set in both branches; otherwise a
		// recycled group view would keep the previous group's icon.
		if (isExpanded){
			holder.kmgm_YR_item_img.setImageResource(R.drawable.openclose_kmgm_ok);
		}else {
			holder.kmgm_YR_item_img.setImageResource(R.drawable.openclose_kmgm_no);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		Holder_YR_Clist holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.openclose_item_tab_kmgm_record2, null);
			holder = new Holder_YR_Clist();
			holder.kmgm_YR_item2_bt = (TextView) convertView.findViewById(R.id.kmgm_YR_item2_bt);
			holder.kmgm_YR_item2_nr = (TextView) convertView.findViewById(R.id.kmgm_YR_item2_nr);
			convertView.setTag(holder);
		} else {
			holder = (Holder_YR_Clist) convertView.getTag();
		}
		holder.kmgm_YR_item2_bt.setText(list.getInfo().get(groupPosition).getData().get(childPosition).getF_miaodou_name());
		holder.kmgm_YR_item2_nr.setText(list.getInfo().get(groupPosition).getData().get(childPosition).getLogtime());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false stops child rows from being selected or reported through the list's
		// child-click handling.
		return false;
	}

	static class Holder_YR_Glist {
		LinearLayout kmgm_YR_item_lin;
		TextView kmgm_YR_item_bt;
		ImageView kmgm_YR_item_img;
	}
	static class Holder_YR_Clist {
		TextView kmgm_YR_item2_bt;
		TextView kmgm_YR_item2_nr;
	}

}
