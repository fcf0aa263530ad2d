/*
 * Adapts the rows of an IndexFragmentBean2 into grid cells, each showing an image loaded from the
 * bean's file URL prefix joined to the row's picture path, with the row's menu name as text. Cells
 * reuse recycled views through a view holder stored in the view's tag.
 */
package com.syroto.yihome.fragment.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.adapter.CommonAdapter;

import net.tsz.afinal.FinalBitmap;

public class MyGridAdapter extends CommonAdapter {

	private IndexFragmentBean2 list;
	private String url;
	private FinalBitmap finalBitmap;
	public MyGridAdapter(Context context, IndexFragmentBean2 list) {
		super(context);
		this.list = list;
		// The prefix is read once here, so a later change to the bean's prefix is not picked up by
		// this adapter.
		url=list.getFileURLPrefix();
		finalBitmap = FinalBitmap.create(context);
	}
	private IndexFragmentBean2.RowsEntity bean;
	
	@Override
	public int getCount() {
		// A null or an empty row list both yield zero, so the grid asks for no items when there
		// are no rows.
		return list.getRows() != null && list.getRows().size() > 0 ? list.getRows().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.getRows().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder_item_index holder;
		bean = (IndexFragmentBean2.RowsEntity) getItem(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_index_fragment, null);
			holder = new Holder_item_index();
			holder.item_index_img = (ImageView) convertView.findViewById(R.id.item_index_img);
			holder.item_index_text = (TextView) convertView.findViewById(R.id.item_index_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder_item_index) convertView.getTag();
		}
		finalBitmap.display(holder.item_index_img,url+bean.getPic());
		holder.item_index_text.setText(bean.getMenuName());

		return convertView;
	}

	static class Holder_item_index {
		ImageView item_index_img;
		TextView item_index_text;
	}

}
