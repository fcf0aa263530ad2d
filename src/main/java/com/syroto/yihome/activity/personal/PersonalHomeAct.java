/*
 * Loads a list of rows from the server and lets the user delete one by long-pressing it and
 * confirming in a dialog. setOtherOper starts the load through postlist, which fills homeBean and
 * builds the adapter on success. The long-press listener stores the pressed index in
 * longClickPosition, and the dialog's confirm button reads that index to build the userHouseIds
 * parameter; deleteInfo also reads it to pick the row object to remove. homeBean and adapter are
 * shared between loading and deleting, so a delete can only work after a successful load has set
 * them. The img_wu image stands in for the list whenever there is nothing to show.
 */
package com.syroto.yihome.activity.personal;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.adapter.PersonalHomeAdapter;
import com.syroto.yihome.activity.personal.moble.PersonalHomeBean;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.concurrent.ConcurrentHashMap;

public class PersonalHomeAct extends BaseActivity {

	private ListView personal_home_list;
	private AlertDialog deleteDialog;
	private PersonalHomeAdapter adapter;
	private PersonalHomeBean homeBean;
	private ImageView img_wu;
	/**
	 * Index of the last long-pressed row. It is set before the dialog opens and read when confirm
	 * is tapped, so it names the row the dialog was opened for.
	 */
	private int longClickPosition;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_personal_home);
		getTitleBar().setTitleText("房下账号");
		setToBack();
	}

	@Override
	protected void initView() {
		personal_home_list = (ListView) findViewById(R.id.personal_home_list);
		img_wu = (ImageView) findViewById(R.id.img_wu);
		// Start with the placeholder showing and the list hidden until a load finds rows.
		img_wu.setVisibility(View.VISIBLE);
		personal_home_list.setVisibility(View.GONE);
	}

	@Override
	protected void setViewOper() {
		personal_home_list
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						longClickPosition = position;
						// A new dialog is built for every long press and kept in deleteDialog so
						// both buttons can dismiss it. Its content view is set after show(), and
						// the four text views are then looked up in that window.
						deleteDialog = new AlertDialog.Builder(context).create();
						deleteDialog.show();
						Window dialogWindow = deleteDialog.getWindow();
						dialogWindow
								.setContentView(R.layout.openclose_dialog_kmgm_code_r_list);
						TextView mall_dialog_qd = (TextView) dialogWindow
								.findViewById(R.id.mall_dialog_qd);
						TextView mall_dialog_qx = (TextView) dialogWindow
								.findViewById(R.id.mall_dialog_qx);
						TextView mall_dialog_bt = (TextView) dialogWindow
								.findViewById(R.id.mall_dialog_bt);
						TextView mall_dialog_nr = (TextView) dialogWindow
								.findViewById(R.id.mall_dialog_nr);
						mall_dialog_bt.setText("提示");
						mall_dialog_nr.setText("确定删除该用户？");
						mall_dialog_qd.setText("确定");
						mall_dialog_qx.setText("取消");
						mall_dialog_qd.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A fresh local map is used rather than the inherited one. The
								// row's userHouseId is appended to "" to turn it into a String.
								ConcurrentHashMap<String, String> mapParam = new ConcurrentHashMap<String, String>();
								mapParam.clear();
								mapParam.put("userHouseIds", homeBean.getRows()
										.get(longClickPosition).getUserHouseId() + "");
								deleteInfo(mapParam);
								deleteDialog.dismiss();
							}
						});
						mall_dialog_qx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								deleteDialog.dismiss();
							}
						});
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});

	}

	@Override
	protected void setOtherOper() {
		// The list is loaded once, when the screen is set up; nothing in this class reloads it
		// afterwards.
		postlist();
	}

	public void postlist() {
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://server.example:8080/app/house/holder/get_holder_check_list.htm",
						new YHResultCallback<String>(context) {
							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								Log.d("gzf", response);
								try {
									homeBean = YHResponse
											.getResult(context, response,
													PersonalHomeBean.class);
									// The placeholder is reset before the checks, so a failed,
									// empty or null-rows reply leaves it showing. Only a
									// successful reply with at least one row swaps in the list and
									// binds a new adapter built from homeBean.
									img_wu.setVisibility(View.VISIBLE);
									personal_home_list.setVisibility(View.GONE);
									if (homeBean.isSuccess()) {
										if (homeBean.getRows() != null) {
											if (homeBean.getRows().size() > 0) {
												img_wu.setVisibility(View.GONE);
												personal_home_list.setVisibility(View.VISIBLE);
												adapter = new PersonalHomeAdapter(
														context, homeBean);
												personal_home_list
														.setAdapter(adapter);
											}
										}
									} else {
										// A non-success reply shows the server's msg and keeps the
										// placeholder.
										YHToastUtil.YIHOMEToast(context,
												homeBean.getMsg());
									}
								} catch (Exception e) {
									// Parse failures are only printed, and the views stay in
									// whatever state they were in before.
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Request request, Exception e) {
								super.onError(request, e);
							}
						});
	}

	/**
	 * Sends the delete request for the row at longClickPosition. On success it removes that row
	 * from homeBean and calls notifyDataSetChanged on the adapter.
	 */
	public void deleteInfo(ConcurrentHashMap<String, String> mapParam) {
		final PersonalHomeBean.RowsEntity row = homeBean.getRows().get(longClickPosition);// the row this request deletes
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://server.example:8080/app/house/holder/delete_check_info.htm",
						mapParam, new YHResultCallback<String>(context) {
							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								Log.d("gzf", response);
								try {
									BaseInfo result = YHResponse.getResult(
											context, response,
											BaseInfo.class);
									if (result.isSuccess()) {
										// Removes the captured row object rather than the row at
										// the current longClickPosition. This way the entry
										// dropped is the one the request named, even if another
										// long press changed the index while the request was in
										// flight.
										homeBean.getRows().remove(row);
										// Deleting the last row swaps back to the placeholder:
										// with 1 row, a successful delete leaves size 0 and takes
										// the else branch.
										if (homeBean.getRows().size() > 0) {
											img_wu.setVisibility(View.GONE);
											personal_home_list
													.setVisibility(View.VISIBLE);
										} else {
											img_wu.setVisibility(View.VISIBLE);
											personal_home_list
													.setVisibility(View.GONE);
										}
										adapter.notifyDataSetChanged();
									} else {
										YHToastUtil.YIHOMEToast(context,
												result.getMsg());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Request request, Exception e) {
								super.onError(request, e);
								Log.d("gzf", request.toString()+"         "+e.toString());
							}
						});
	}
}
