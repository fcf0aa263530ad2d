package com.syroto.yihome.activity.neighbour;

import com.syroto.yihome.base.BaseActivity;

/** Picture viewer (extras image_urls, image_index): a plain target that opens with its title. */
public class ImagePagerActivity extends BaseActivity {

	@Override
	protected void setLayoutAndInit() {
		setContentView(getTitleBar());
		getTitleBar().setTitleText("图片");
		setToBack();
	}

	@Override
	protected void initView() {
	}
}
