/*
 * Lets a merchant pick several residential areas (小区) for a shop, reusing the plot list of
 * PlotSelectAct and showing the chosen areas in a grid. setOtherOper copies any earlier selection
 * from YHConstant.list, makes sure the user's current garden is in it, and binds MyGridAdapter to
 * that working list. Tapping a plot appends it as an Areas unless its id is already present, and
 * each grid cell's remove button drops an entry except the current garden. Pressing save publishes
 * the working list through YHConstant.list, announces it with the MERCHANTSELECTAREAS broadcast
 * and closes the screen.
 */
package com.syroto.yihome.activity.index.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.index.merchant.http.moble.Areas;
import com.syroto.yihome.activity.personal.PlotSelectAct;
import com.syroto.yihome.activity.personal.moble.PlotInfo;
import com.syroto.yihome.adapter.CommonAdapter;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.util.YHToastUtil;

import java.util.ArrayList;

/**
 * 多小区
 */
public class MerchantMainOpenShopAddAreasAct extends PlotSelectAct {

	private TextView personal_data_BC;
	private GridView gridView;
	/**
	 * Working selection shared by onItemClick, the adapter and the save handler; it is replaced in
	 * setOtherOper, so it holds data only after that runs.
	 */
	private ArrayList<Areas> list = new ArrayList<Areas>();
	private MyGridAdapter listadapter;
	
	@Override
	protected void setLayoutAndInit() {
		super.setLayoutAndInit();
	}
	
	@Override
	protected void initView() {
		super.initView();
	}
	
	@Override
	protected void setViewOper() {
		super.setViewOper();
	}
	
	@Override
	protected void setOtherOper() {
		signed = "1";
		
		gridView = (GridView) findViewById(R.id.mersonal_select_xq_grid);
		gridView.setVisibility(View.VISIBLE);
		
		personal_data_BC = (TextView) findViewById(R.id.personal_data_BC);
		personal_data_BC.setVisibility(View.VISIBLE);
		personal_data_BC.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Both this list and YHConstant.list now refer to the same object, which the
					// broadcast receiver is expected to read.
					YHConstant.list = list;
					sendBroadcast(new Intent(YHConstant.MERCHANTSELECTAREAS));
					closeAct();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// This copies the earlier selection, so adds and removals here reach YHConstant.list
		// only when save is pressed.
		if (YHConstant.list != null) {
			list = new ArrayList<Areas>(YHConstant.list);
		}else {
			list = new ArrayList<Areas>();
		}
		Areas area = new Areas();
		area.setId(AppCom.getUserData(context).getUsingGardenId());
		area.setName(AppCom.getUserData(context).getUsingGardenName());
		// The current garden is added only once, so reopening with a saved selection that already
		// holds it creates no duplicate.
		if (isNewArea(area)) {
			list.add(area);
		}
		// The adapter must exist before super.setOtherOper and before any onItemClick, because
		// onItemClick calls notifyDataSetChanged on it.
		listadapter = new MyGridAdapter(this);
		gridView.setAdapter(listadapter);
		listadapter.notifyDataSetChanged();
		
		super.setOtherOper();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items of the clicked list are PlotInfo objects; only their id and name are carried into
		// an Areas entry.
		PlotInfo plot = (PlotInfo) parent.getAdapter().getItem(position);
		Areas area = new Areas();
		area.setId(plot.getId());
		area.setName(plot.getName());
		if (isNewArea(area)) {
			list.add(area);
			listadapter.notifyDataSetChanged();
		}else {
			YHToastUtil.YIHOMEToast(context, "已添加");
		}
	}
	
	/**
	 * Linear scan that matches on id only, so names are ignored; for example with ids [5, 8] in
	 * the list, an area with id 8 returns false, while an empty list returns true.
	 */
	public boolean isNewArea(Areas area) {
		boolean isNew = true;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(area.getId())) {
				isNew = false;
				break;
			}
		}
		return isNew;
	}
	
	/**
	 * True only for the garden the user is currently using, which the grid treats as fixed and not
	 * removable.
	 */
	public boolean isDefaultArea(String areaId) {
		if (AppCom.getUserData(context).getUsingGardenId().equals(areaId)) {
			return true;
		}else {
			return false;
		}
	}
	
	class MyGridAdapter extends CommonAdapter {
		protected MyGridAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			final Areas area = (Areas) getItem(position);
			
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.activity_merchant_grid_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
				viewHolder.tx_x = (TextView) convertView.findViewById(R.id.tx_x);
				convertView.setTag(viewHolder);
			}else
				viewHolder = (ViewHolder) convertView.getTag();
			
			viewHolder.tx_name.setText(area.getName());
			
			// INVISIBLE keeps the cell layout the same size while hiding the remove button for the
			// current garden.
			if (isDefaultArea(area.getId())) {
				viewHolder.tx_x.setVisibility(View.INVISIBLE);
			}else {
				viewHolder.tx_x.setVisibility(View.VISIBLE);
			}
			
			viewHolder.tx_x.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 当前小区不可移除
					if (!isDefaultArea(area.getId())) {
						// position is the index captured when this cell was bound;
						// notifyDataSetChanged rebinds every cell, so with [A, B, C] removing B at
						// 1 moves C to index 1 for its next click.
						list.remove(position);
						listadapter.notifyDataSetChanged();
					}else {
						YHToastUtil.YIHOMEToast(context, "当前小区不能取消！");
					}
				}
			});
			
			return convertView;
		}
	}
	
	static class ViewHolder {
		TextView tx_name;
		TextView tx_x;
	}

}
