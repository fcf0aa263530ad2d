/*
 * Backs a grid with one ImageView per URL, reusing a recycled ImageView when one is offered and
 * handing the picture load to YHImageLoadUtil. The list is held by reference, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.syroto.yihome.activity.neighbour;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.syroto.yihome.adapter.CommonAdapter;
import com.syroto.yihome.imageload.YHImageLoadUtil;

import java.util.ArrayList;

/** A grid of small pictures, one per URL. */
public class ImageAdapter extends CommonAdapter {

	private ArrayList<String> urls;

	public ImageAdapter(Context context, ArrayList<String> urls) {
		super(context);
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView that is not an ImageView is ignored, and a new ImageView is made instead.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Every cell is full width with a fixed height of 160 pixels, and its grey background
		// shows while the picture loads.
		image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setBackgroundColor(0xffeeeeee);
		YHImageLoadUtil.loadImage(urls.get(position), image);
		return image;
	}
}
