/*
 * Builds a title bar over a list in code, posts the user's house query with the base class's
 * parameterless map and, on success, shows the houses through PlotMainAdapter. A tap sends the
 * tapped row's garden name and id in a PRESSSELECTADDRESS broadcast and closes the screen, so the
 * choice reaches the form by broadcast rather than as an activity result.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.syroto.yihome.activity.personal.adapter.PlotMainAdapter;
import com.syroto.yihome.activity.personal.moble.PlotMyInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;

/**
 * Picks the garden of a delivery address from the user's houses; the address form's receiver
 * gets the garden through YHConstant.PRESSSELECTADDRESS ("address", "gardenId").
 */
public class ShipAddressMainAddAddressAct extends BaseActivity {

	private ListView listView;
	/**
	 * Null until the query answers. The list gets an adapter only once this is set, so no tap can
	 * reach the click handler before then.
	 */
	private PlotMyInfo plotMyInfo;

	@Override
	protected void setLayoutAndInit() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(getTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listView = new ListView(this);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		getTitleBar().setTitleText("选择小区");
		setToBack();
	}

	@Override
	protected void initView() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes getRows directly, which requires PlotMainAdapter to show one
				// item per row in the same order.
				PlotMyInfo.Row row = plotMyInfo.getRows().get(position);
				sendBroadcast(new Intent(YHConstant.PRESSSELECTADDRESS)
						.putExtra("address", row.getGardenName()).putExtra("gardenId", row.getGardenId()));
				closeAct();
			}
		});
	}

	@Override
	protected void setOtherOper() {
		YHHttpFrameExtend.okHttpPostAsyn(context, "http://portal.example:8080/estate/user/house/query_list.htm", mapParamNo,
				new YHResultCallback<String>(context) {
					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							// A parse error is caught and printed, and the list stays without an
							// adapter.
							plotMyInfo = YHResponse.getResult(context, response, PlotMyInfo.class);
							if (plotMyInfo.isSuccess()) {
								listView.setAdapter(new PlotMainAdapter(context, plotMyInfo));
							} else {
								plotMyInfo.toastShow(context, "操作失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}
				});
	}
}
