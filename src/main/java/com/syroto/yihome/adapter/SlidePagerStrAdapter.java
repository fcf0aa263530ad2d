/*
 * Builds one full-size ImageView per URL for a ViewPager. Each picture starts loading through
 * YHImageLoadUtil when the pager asks for that page, and the view is removed when the pager lets
 * the page go.
 */
package com.syroto.yihome.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syroto.yihome.imageload.YHImageLoadUtil;

import java.util.ArrayList;

/** Pages of pictures, one per URL. */
public class SlidePagerStrAdapter extends PagerAdapter {

	private Activity context;
	private ArrayList<String> urls;

	public SlidePagerStrAdapter(Activity context, ArrayList<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough
		// here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches the picture to fill the page and ignores its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		YHImageLoadUtil.loadImage(urls.get(position), image);
		// Added to the container before it is returned, since the pager expects the page view to
		// be in place already.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
