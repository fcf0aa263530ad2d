/*
 * Shows the user's message log in a pull-to-refresh list and, when a message is tapped, opens the
 * screen it points to. The list is reloaded on every onResume through postQueryPersonalMSG, which
 * replaces the adapter with one built on the newly parsed bean. A tap first marks the message read
 * with a separate request. It then parses the message's custom parameter as JSON into a Push and,
 * when that names an Android class, starts the class with startActivityForResult. The fields
 * typeKey, text, title, isNotification, androidClass and pushInfo hold the values of the last
 * tapped message.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.solvatra.activity.Push;
import com.cn.solvatra.activity.PushInfo;
import com.cn.solvatra.activity.R;
import com.google.gson.Gson;
import com.syroto.yihome.activity.personal.adapter.PersonalMSGAdt;
import com.syroto.yihome.activity.personal.moble.PersonalMSGBean;
import com.syroto.yihome.base.BaseXListAct;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.XListViewUtil;
import com.solbelor.pullref.xlistview.XListView;
import com.squareup.okhttp.Request;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMSGAct extends BaseXListAct {
	private XListView xListView;
	private ImageView img_wu;
	private PersonalMSGAdt adapter;
	/**
	 * Starts as an empty bean, so the field is not null before the first reply arrives.
	 */
	private PersonalMSGBean personalMSGBean = new PersonalMSGBean();
	private String typeKey = "", text = "", title = "", isNotification = "",
			androidClass = "";
	private PushInfo pushInfo = new PushInfo();

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_witpark_manager_message);
		getTitleBar().setTitleText("消息中心");
		setToBack();
	}

	@Override
	protected void initView() {
		xListView = (XListView) findViewById(R.id.witmark_msglist);
		// adapter is still null at this point; the list gets a real adapter only once a query
		// reply succeeds.
		XListViewUtil.initXListViewNone(context, xListView, adapter, this);
		xListView.setOnItemClickListener(this);
		img_wu = (ImageView) findViewById(R.id.img_wu);
		img_wu.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
	}

	@Override
	protected void setViewOper() {

	}

	@Override
	protected void setOtherOper() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying in onResume rather than in setOtherOper refreshes the list every time the
		// screen returns to the front, including after a screen opened by a tap below. mapParamNo
		// is an inherited map passed as the request parameters.
		postQueryPersonalMSG(mapParamNo);
	}

	// 查询消息
	public void postQueryPersonalMSG(ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://server.example:8080/app/user/message/log/query_list.htm",
						mapParam, new YHResultCallback<String>(context) {
							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								try {
									personalMSGBean = YHResponse
											.getResult(context, response,
													PersonalMSGBean.class);
									// The placeholder is shown first, and the list replaces it
									// only for a successful reply with at least one row. The
									// adapter is rebuilt even for zero rows, so older entries are
									// cleared.
									img_wu.setVisibility(View.VISIBLE);
									xListView.setVisibility(View.GONE);
									if (personalMSGBean.isSuccess()) {
										// A null rows list throws here and is caught below, which
										// leaves the placeholder visible.
										if (personalMSGBean.getRows().size() > 0) {
											img_wu.setVisibility(View.GONE);
											xListView.setVisibility(View.VISIBLE);
										}
										adapter = new PersonalMSGAdt(context,
												personalMSGBean);
										xListView.setAdapter(adapter);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Request request, Exception e) {
								super.onError(request, e);
							}

							@Override
							public void onAfter() {
								super.onAfter();
							}
						});
	}

	// 标记消息已读
	public void postReadPersonalMSG(ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://server.example:8080/app/user/message/log/update_status.htm",
						mapParam, new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								try {
									PersonalMSGBean result = YHResponse
											.getResult(context, response,
													PersonalMSGBean.class);
									// The list is not updated here; the read state shows after the
									// next query in onResume.
									result.isSuccess();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Request request, Exception e) {
								super.onError(request, e);
							}

							@Override
							public void onAfter() {
							}
						});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row is taken from the adapter rather than from personalMSGBean, so it
		// matches what the list currently shows.
		PersonalMSGBean.RowsEntity info = (PersonalMSGBean.RowsEntity) parent
				.getAdapter().getItem(position);
		// The inherited mapParam is cleared so only the id is sent. The read request goes out
		// before any navigation, so a message is marked read even when it opens nothing.
		mapParam.clear();
		mapParam.put("id", info.getId());
		postReadPersonalMSG(mapParam);

		if (!TextUtils.isEmpty(info.getCustomParam())) {
			// customParam must be JSON matching Push. A malformed value makes Gson throw, and that
			// exception is not caught in this method.
			Push push = new Gson().fromJson(info.getCustomParam(),
					Push.class);
			typeKey = push.getTypeKey();
			text = push.getContent();
			title = push.getTitle();
			isNotification = push.getIsNotification();
			androidClass = push.getAndroidClass();
			pushInfo = push.getData();
			if (androidClass == null) return;// a push naming no screen is only marked read
			Class targetClass;
			try {
				// 按推送中的类名打开对应页面
				targetClass = classForName(androidClass);
				Intent intent = new Intent(this, targetClass);
				// Only HOME004 messages carry an extra: a JSON string with the device serial under
				// did and the warning time under time, passed as the json extra.
				if ("HOME004".equals(typeKey)) {
					JSONObject js = new JSONObject();
					try {
						js.put("did", pushInfo.getDeviceSerial());
						js.put("time", pushInfo.getWaringTime());
						intent.putExtra("json", js.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Starts the screen with request code 10001; when it returns, onResume reloads the
				// list.
				startActivityForResult(intent, 10001);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wraps Class.forName, which loads and initializes the named class and throws
	 * ClassNotFoundException for an unknown name.
	 */
	public Class classForName(String className)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		return Class.forName(className);
	}

}
