/*
 * Feeds a ListView with ShipAddressMainInfo delivery addresses and hands each row's button taps to
 * the screen's UpdateAddrList. getView fills the contact line, the joined address and the default
 * label, then binds three listeners to that row's own item. The adapter never changes the list
 * itself. The screen must update the list, or the item through setIsDefault, and call
 * notifyDataSetChanged before a change shows.
 */
package com.syroto.yihome.activity.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.ShipAddressMainInfo;
import com.syroto.yihome.adapter.CommonAdapter;

import java.util.List;

/** The delivery addresses; a row's default mark, edit and delete go to the screen's UpdateAddrList. */
public class ShipAddressMainAdt extends CommonAdapter {

	/** What the rows' buttons ask of the screen. */
	public interface UpdateAddrList {
		void addrDelete(ShipAddressMainInfo addressMainInfo);

		void addrEdit(ShipAddressMainInfo addressMainInfo);

		/**
		 * Gets the tapped address in whatever state it is in. The adapter does not check whether
		 * it is already the default.
		 */
		void setIsDefault(ShipAddressMainInfo addressMainInfo);
	}

	/**
	 * Kept by reference, so changes the screen makes to this list show after notifyDataSetChanged.
	 */
	private final List<ShipAddressMainInfo> list;
	private final UpdateAddrList updateAddrList;

	public ShipAddressMainAdt(List<ShipAddressMainInfo> list, Context context, UpdateAddrList updateAddrList) {
		super(context);
		this.list = list;
		this.updateAddrList = updateAddrList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShipAddressMainInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(context, R.layout.activity_person_shipp_address_item, null);
		}
		// final so the listeners below capture this row's item. The listeners are set anew on
		// every call, so a recycled row never acts on the address it showed before.
		final ShipAddressMainInfo item = list.get(position);
		((TextView) view.findViewById(R.id.namePhone)).setText(item.getContactName() + "  " + item.getContactPhone());
		((TextView) view.findViewById(R.id.userAddr)).setText(item.getProvinceName() + item.getCityName()
				+ item.getCountyName() + item.getGardenName() + item.getAddr());
		TextView isDefault = (TextView) view.findViewById(R.id.isDefault);
		// Only "1" counts as the default, and null counts as not. The label text and the view's
		// selected state both follow this one flag, so they always agree.
		boolean on = "1".equals(item.getIsDefault());
		isDefault.setText(on ? "默认地址" : "设为默认");
		isDefault.setSelected(on);
		isDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAddrList.setIsDefault(item);
			}
		});
		view.findViewById(R.id.addrEdit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAddrList.addrEdit(item);
			}
		});
		view.findViewById(R.id.addrDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateAddrList.addrDelete(item);
			}
		});
		return view;
	}
}
