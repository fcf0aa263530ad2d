/*
 * Lists gardens to pick from. initView binds PlotAdapter to the list, and setOtherOper posts the
 * garden query, adding the signed filter when it is not empty. On success it swaps in the returned
 * rows and shows the no-garden view when they are empty. plots starts empty, so the list shows
 * nothing until the answer arrives. A tap returns the garden's id and name as gardenId and
 * gardenName with RESULT_OK and closes the screen.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PlotInfo;
import com.syroto.yihome.adapter.CommonAdapter;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区: lists the gardens (only those with the state in signed, when set); a tap hands the
 * garden back as the result.
 */
public class PlotSelectAct extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Empty means no filter; being protected, it can be set by a subclass to limit the query.
	 */
	protected String signed = "";
	private List<PlotInfo> plots = new ArrayList<PlotInfo>();
	private PlotAdapter adapter;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.zhxq_select_xq_new);
		getTitleBar().setTitleText("选择小区");
		setToBack();
	}

	@Override
	protected void initView() {
		ListView plotList = (ListView) findViewById(R.id.area_plot);
		adapter = new PlotAdapter();
		plotList.setAdapter(adapter);
		plotList.setOnItemClickListener(this);
	}

	@Override
	protected void setOtherOper() {
		// mapParam is reused, so clearing it keeps an earlier signed value from leaking into an
		// unfiltered query.
		mapParam.clear();
		if (signed != null && !"".equals(signed)) {
			mapParam.put("signed", signed);
		}
		YHHttpFrameExtend.okHttpPostAsyn(context, YHCommonUrl.GARDENQUERY, mapParam, new YHResultCallback<String>(context) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				try {
					PlotInfo info = YHResponse.getResult(context, response, PlotInfo.class);
					if (info.isSuccess() && info.getRows() != null) {
						// The field is replaced rather than filled, and the adapter reads plots on
						// every call, so notifying it is enough to show the new rows.
						plots = info.getRows();
						adapter.notifyDataSetChanged();
						findViewById(R.id.ares_nosl).setVisibility(plots.isEmpty() ? View.VISIBLE : View.GONE);
					} else {
						info.toastShow(context, "操作失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PlotInfo plot = plots.get(position);
		setResult(RESULT_OK, new Intent().putExtra("gardenId", plot.getId()).putExtra("gardenName", plot.getName()));
		closeAct();
	}

	class PlotAdapter extends CommonAdapter {
		PlotAdapter() {
			super(PlotSelectAct.this);
		}

		@Override
		public int getCount() {
			return plots.size();
		}

		@Override
		public PlotInfo getItem(int position) {
			return plots.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.zhxq_select_xq_new_item, null);
			}
			((TextView) convertView.findViewById(R.id.area_name)).setText(getItem(position).getName());
			return convertView;
		}
	}
}
