/*
 * Lists the user's coupons in three categories chosen by a tab group, sending the user's id and a
 * catego value of 1, 2 or 3. Every request reuses the inherited mapParam, which each tab change
 * rewrites, so it always holds the parameters of the tab last chosen. Responses switch between the
 * list and a no-coupon view. Tapping a coupon opens a detail screen for result, and on return the
 * current tab is fetched again.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.adapter.PersonalCouponAdt;
import com.syroto.yihome.activity.personal.moble.PersonalCouponBean;
import com.syroto.yihome.base.BaseXListAct;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalCouponAct extends BaseXListAct implements
		RadioGroup.OnCheckedChangeListener {

	private ListView personal_coupon_list;

	/**
	 * Read once in initView; the tab handlers reuse its id, so initView must have run before any
	 * tab change.
	 */
	private UserInfo userInfo;
	private List<PersonalCouponBean> couponBeans;
	private PersonalCouponAdt adapter;
	/**
	 * The response whose rows back the adapter; the click listener reads discount ids from it by
	 * position.
	 */
	private PersonalCouponBean shownResult;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_personal_coupon);

		getTitleBar().setTitleText("我的优惠券");
		setToBack();

	}

	@Override
	protected void initView() {

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.personal_coupon_main);
		radioGroup.setOnCheckedChangeListener(this);
		personal_coupon_list = (ListView) findViewById(R.id.personal_coupon_list);
		userInfo = AppCom.getUserData(context);
		mapParam.clear();
		mapParam.put("uid", userInfo.getId());
		// Starts on category 1, the same value the tabrb0 case sends.
		mapParam.put("catego", "1");
		postGetCouponList(mapParam);
		personal_coupon_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(context,
								PersonalCouponInfoAct.class);
						// position indexes shownResult's rows, which are the same list the adapter
						// was built from.
						intent.putExtra("discountId", shownResult.getRows()
								.get(position).getDiscountId());
						// The request code 1001 and the result code are not checked on return; any
						// result triggers a reload.
						PersonalCouponAct.this.startActivityForResult(intent,
								1001);

					}

				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		postGetCouponList(mapParam);// reload the tab in view (initView went back to catego 1)
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case clears mapParam first so that only uid and catego are sent; tabrb0, tabrb1 and
		// tabrb2 send catego 1, 2 and 3.
		switch (checkedId) {
		case R.id.personal_coupon_tabrb0:

			mapParam.clear();
			mapParam.put("uid", userInfo.getId());
			mapParam.put("catego", "1");
			postGetCouponList(mapParam);
			break;

		case R.id.personal_coupon_tabrb1:

			mapParam.clear();
			mapParam.put("uid", userInfo.getId());
			mapParam.put("catego", "2");
			postGetCouponList(mapParam);
			break;

		case R.id.personal_coupon_tabrb2:
			mapParam.clear();
			mapParam.put("uid", userInfo.getId());
			mapParam.put("catego", "3");
			postGetCouponList(mapParam);

			break;

		}

	}
	public void postGetCouponList(
			ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://api.example:8080/zhxq2/sp_UserDiscountList.flow", mapParam,
				new YHResultCallback<String>(context) {

					public void onBefore(Request request) {
						super.onBefore(request);
					}

					public void onResponse(String response) {
						super.onResponse(response);
						 Log.d("gzf", response);
						try {

							PersonalCouponBean result = YHResponse.getResult(
									context, response, PersonalCouponBean.class);
							if (result.isSuccess()) {
								couponBeans = new ArrayList<PersonalCouponBean>();
								couponBeans = result
										.getRows();
								// A null rows list throws here and ends in the catch toast. An
								// empty list hides the list view and shows person_coupon_no,
								// leaving the old adapter and shownResult in place behind the
								// hidden list.
								if (couponBeans.size() < 1) {
									findViewById(R.id.personal_coupon_list)
											.setVisibility(View.GONE);
									findViewById(R.id.person_coupon_no)
											.setVisibility(View.VISIBLE);

								} else {
									findViewById(R.id.personal_coupon_list)
											.setVisibility(View.VISIBLE);
									findViewById(R.id.person_coupon_no)
											.setVisibility(View.GONE);
									adapter = new PersonalCouponAdt(context,
											couponBeans);
									personal_coupon_list.setAdapter(adapter);
									shownResult = result;// taps read the rows of the list shown
								}

							} else {
								result.toastShow(
										context, "操作失败");
							}

						} catch (Exception e) {
							e.printStackTrace();
							YHToastUtil.YIHOMEToast(context, "操作失败");
						}
					}

					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}

					public void onAfter() {
						super.onAfter();
					}

				});
	}
}
