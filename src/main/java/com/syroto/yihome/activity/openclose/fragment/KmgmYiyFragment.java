/*
 * Runs the shake-to-open door screen: it loads the user's lock list from the server, or from a
 * cached copy when offline, and pages it three locks per page for tap-to-open. Each lock row
 * becomes a MiaodouKeyAgent virtual key, and a shake hands that key list to the agent, which
 * scans, reports a matching key through findAvaliableKey and then reports onComplete or onError.
 * Every open attempt is logged: uploaded at once when the network was up, otherwise written to a
 * local SQLite table and uploaded on the next online start. A shake or tap can also fetch a random
 * discount or ad dialog that closes itself after five seconds. Shared flags gate the flow: isGB
 * allows shakes only between onResume and onStop, processFlag spaces shakes, and isYIYZ marks an
 * open in progress.
 */
package com.syroto.yihome.activity.openclose.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.model.BigSurprise;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.syroto.yihome.activity.localinfo.MyWebViewActivity;
import com.syroto.yihome.activity.openclose.activity.KmgmMainAct;
import com.syroto.yihome.activity.openclose.activity.KmgmSetUpAct;
import com.syroto.yihome.activity.openclose.activity.KmgmYiyRecordAct;
import com.syroto.yihome.activity.openclose.activity.KmgmYiyVisitorAct;
import com.syroto.yihome.activity.openclose.adapter.SlidePagerAdapter;
import com.syroto.yihome.activity.openclose.bean.KmgmJLkmBean;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyGGBean;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean.RowsEntity;
import com.syroto.yihome.activity.openclose.tool.DBOpenHandler;
import com.syroto.yihome.activity.openclose.tool.ShakeListener;
import com.syroto.yihome.activity.openclose.tool.ShakeListener.OnShakeListener;
import com.syroto.yihome.activity.personal.PersonalCouponAct;
import com.syroto.yihome.base.BaseFragment;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.syroto.yihome.view.IsWifi;
import com.solbelor.util.LoadDeal;
import com.solbelor.util.SharedPreferencesUtil;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalBitmap;

public class KmgmYiyFragment extends BaseFragment implements OnCheckedChangeListener, MDActionListener, OnShakeListener {
	/**
	 * Raw JSON of the last good lock list, read back from shared preferences under the key Hid so
	 * the pager can be filled without a network.
	 */
	private String MyResponse;// 本地数据
	/******* 摇一摇的键 ********/
	private List<MDVirtualKey> keyList;
	/**
	 * Latest parsed lock list; its rows feed the virtual keys, the pager, the visitor screen and
	 * the matching of a finished open to its lock id.
	 */
	private KmgmYiyLockBean list;
	private KmgmJLkmBean record;
	/**
	 * True while a door open is in progress: set by a shake or tap, and cleared only by onComplete
	 * or onError, so a second tap meanwhile only shows the waiting toast.
	 */
	private boolean isYIYZ = false;
	/**
	 * Makes sure registerBluetooth is called only once for the Bluetooth-off path, however many
	 * shakes or taps happen while it stays off.
	 */
	private boolean YIYbool = true;
	ViewPager slidePager;
	private RadioButton fkmgm_yiy_visitor, fkmgm_yiy_record, fkmgm_yiy_setLMD;
	private BluetoothAdapter mBluetoothAdapter;
	/************ 本地存储 *****************/
	private DBOpenHandler dbOpenHandler;
	/**
	 * Offline open records read from the local table at startup, each uploaded with its own row id
	 * so a successful upload can delete it.
	 */
	private List<KmgmJLkmBean> lists;
	/**
	 * Network state as last checked; setMDJL uses it to choose between uploading a record and
	 * storing it locally, so a stale value sends records down the other path.
	 */
	private boolean isWifi;
	/************ 摇一摇震动监听 *****************/
	private ShakeListener shakeListener;
	public Vibrator vibrator;
	private FinalBitmap finalBitmap;
	private AlertDialog alertDialog;
	private KmgmYiyGGBean ImgBean;
	private BaseInfo baseInfo;
	/**
	 * Shared preferences file that holds the cached lock list.
	 */
	private String fileName = "SAVELXDATE";
	static int num = -1;
	/**
	 * isDYC is true while keyList is new and not yet handed to the agent; setYIY sets it and the
	 * first shake or tap afterwards clears it. isDYCYIY only limits a log line to the first shake.
	 */
	private boolean isDYCYIY = true, isDYC = true;
	/**
	 * Shake debounce: onShake clears it and TimeThread sets it back after 1200 ms, so shakes
	 * closer together than that are dropped.
	 */
	private boolean processFlag = true;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private String uid, phone, gid, Hid;
	/**
	 * True only between onResume and onStop; onShake does nothing while it is false.
	 */
	private boolean isGB = true;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null root drops the layout params of the layout's root view, which is
		// why InflateParams is suppressed.
		return inflater.inflate(R.layout.openclose_fragment_tab_kmgm_yiy, null);
	}

	@Override
	protected void initView(View view) {
		// The user, group, phone and Hid values are read once here and then reused for every
		// request and for every local record.
		uid = AppCom.getId(context);
		gid = AppCom.getGid(context);
		Log.d("gzf", uid + "     " + gid);
		phone = AppCom.getName(context);
		Hid = AppCom.getHid(context);
		finalBitmap = FinalBitmap.create(context);
		slidePager = (ViewPager) view.findViewById(R.id.viewPager1);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		((RadioGroup) view.findViewById(R.id.fkmgm_yiy_rg))
				.setOnCheckedChangeListener(this);
		fkmgm_yiy_visitor = (RadioButton) view
				.findViewById(R.id.fkmgm_yiy_visitor);
		fkmgm_yiy_record = (RadioButton) view
				.findViewById(R.id.fkmgm_yiy_record);
		fkmgm_yiy_setLMD = (RadioButton) view
				.findViewById(R.id.fkmgm_yiy_setLMD);
		vibrator = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		// The listener is only built here; onResume starts it, and onStop and onDetach stop it.
		shakeListener = new ShakeListener(context);
		shakeListener.setOnShakeListener(this);
	}

	/**
	 * Does the same init and listener setup that onResume does each time the fragment resumes.
	 */
	public void setMiaoDou() {
		MiaodouKeyAgent.init(context);
		MiaodouKeyAgent.setMDActionListener(this);

	}

	@Override
	protected void setViewOper() {
	}

	// 取末两位字符，左侧补0至指定长度
	public static String bytePadLeft(String str, int len) {
		if (str.length() > 2)
			str = str.substring(str.length() - 2);
		String pad = "0000000000000000";
		if ((len <= str.length()) || (len > 16) || (len < 0))
			return str;
		else
			return pad.substring(0, len - str.length()) + str;
	}

	// 将18位16进制字符串转为字节数组
	public static byte[] stringToBytes(String outStr) {
		byte[] mac = null;
		if (outStr.length() == 18) {
			int len = outStr.length() / 2;
			mac = new byte[len];
			for (int i = 0; i < len; i++) {
				String s = outStr.substring(i * 2, i * 2 + 2);
				// Byte.valueOf rejects values above 127, so such pairs are shifted into the signed
				// range by subtracting 256: "FF" is 255 - 255 - 1 = -1, while "7F" stays 127.
				if (Integer.valueOf(s, 16) > 0x7f) {
					// 处理负数
					mac[i] = (byte) (Integer.valueOf(s, 16) - 0xff - 1);
				} else {
					mac[i] = Byte.valueOf(s, 16).byteValue();
				}
			}
		}
		return mac;
	}

	@Override
	protected void setOtherOper() {
		// The database must exist before findAll and before any offline setMDJL, which is why it
		// is opened ahead of the network check.
		dbOpenHandler = new DBOpenHandler(context, "kmgm.db", null, 1);
		isWifi = IsWifi.isNetworkAvailable(getActivity());
		// The cached list fills the pager first, so the screen has content even if the request
		// below fails or is slow.
		setNoWIfiList();
		if (isWifi) {
			mapParam.clear();
			mapParam.put("uid", uid);
			mapParam.put("gid", gid);
			postList(mapParam);
			lists = findAll();
			Log.d("gzf", lists.size() + "");
			// Uploads every offline record. newMDR runs asynchronously, so rows are deleted one by
			// one as their uploads succeed, and a failed upload keeps its row for the next start.
			if (lists.size() != 0) {
				for (int i = 0; i < lists.size(); i++) {
					LoadDeal.loadCancel();
					record = lists.get(i);
					Log.d("gzf", record.getId() + "");
					mapParam.clear();
					mapParam.put("uid", record.getUid());
					mapParam.put("miaodouid", record.getMiaodouid());
					mapParam.put("categoid", record.getCategoid());
					mapParam.put("msg", record.getMsg());
					mapParam.put("account", record.getPhone());
					mapParam.put("createtime", record.getTimeStr());
					newMDR(mapParam, record.getId());
				}
			}
		}
	}

	public void setNoWIfiList() {
		// A missing cache entry returns null and leaves the pager and keys as they are; a parse
		// failure is printed and ignored.
		MyResponse = SharedPreferencesUtil.readSharedPreferences(context, fileName, Hid);
		if (MyResponse == null) {
			return;
		}
		try {
			list = YHResponse.getResult(context, MyResponse,
					KmgmYiyLockBean.class);
			if (list.isSuccess()) {
				if (list.getRows() != null && list.getRows().size() != 0) {
					// Keys are rebuilt before the pages so that a shake after a refresh uses the
					// current rows.
					setYIY();
					getsrc(list.getRows());
				}
			} else {
				YHToastUtil.YIHOMEToast(context, list.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onShake() {
		if (isGB) {
			if (processFlag) {
				// The flag is cleared before any work so a second shake event arriving during this
				// call is dropped.
				setProcessFlag();

				if (mBluetoothAdapter.isEnabled()) {
					// Hands the key list to the agent and registers only once per key list; setYIY
					// sets isDYC back to true when the rows change.
					if (isDYC) {
						isDYC = false;
						MiaodouKeyAgent.keyList = keyList;
						MiaodouKeyAgent.registerBluetooth(getActivity());
					}
					// The scan result arrives in findAvaliableKey, which opens the door, and the
					// outcome comes back in onComplete or onError.
					MiaodouKeyAgent.scanDevices();
					MediaPlayer mMediaPlayer = MediaPlayer.create(context,
							R.raw.shake);
					mMediaPlayer.setLooping(false);// 设置是否循环
					// Each shake creates a new MediaPlayer, and this listener releases it when the
					// sound ends.
					mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mMediaPlayer.start();
					LoadDeal.loadCancel();

					// Refreshed here so that the discount request below and the later record in
					// setMDJL use the current network state.
					isWifi = IsWifi
							.isNetworkAvailable(getActivity());
					if (isDYCYIY) {
						isDYCYIY = false;
						Log.d("gzf", "gzf进来了     " + isYIYZ);
					}

					vibrator.vibrate(200);
					if (isWifi) {
						mapParam.clear();
						mapParam.put("uid", uid);
						getImg(mapParam);
					}
					isYIYZ = true;
					LoadDeal.loadCancel();
					YHToastUtil.YIHOMEToast(context, "正在开门中，请稍后···");
					// Shaking is paused for two seconds while the agent scans, then the listener
					// is started again from the posted runnable.
					shakeListener.stop();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							shakeListener.start();
						}
					}, 2000);
				} else {
					if (YIYbool) {
						YIYbool = false;
						MiaodouKeyAgent.registerBluetooth(getActivity());
					}
					YHToastUtil.YIHOMEToast(context, "蓝牙设备未打开,请打开设备。");
				}
				// Runs on both the Bluetooth-on and Bluetooth-off paths, so processFlag always
				// reopens 1200 ms after a handled shake.
				new TimeThread().start();
			}
		}
	}

	private synchronized void setProcessFlag() {
		processFlag = false;
	}

	// 接口请求数据 post 异步请求
	public void postList(ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://api.example:8080/zhxq2/sp_door_miaodou_list.flow",
						mapParam,
						new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {
								super.onBefore(request);
							}

							@Override
							public void onError(Request request, Exception e) {
								// A failed request falls back to the cached list, so the pager
								// still shows the last known locks.
								setNoWIfiList();
								super.onError(request, e);
							}

							@Override
							public void onResponse(String response) {
								super.onResponse(response);
								Log.d("gzf", response);
								try {
									list = YHResponse
											.getResult(context, response,
													KmgmYiyLockBean.class);
									// Only a good list replaces the one kept for offline use.
									if (list.isSuccess()) {
										SharedPreferencesUtil
												.saveSharedPreferences(context,
														fileName, Hid, response);
									}
									// The main activity is given the parsed list even when it
									// reports failure.
									KmgmMainAct.setBean(list);
									if (list.isSuccess()) {
										if (list.getRows() != null
												&& list.getRows().size() != 0) {
											setYIY();
											getsrc(list.getRows());
										}
									} else {
										// Tells the failure, then shows the kept list again.
										YHToastUtil.YIHOMEToast(context,
												list.getMsg());
										setNoWIfiList();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
	}

	@SuppressLint("InflateParams")
	public void getsrc(final List<RowsEntity> mdlist) {
		// Each page shows up to three rows. The loop index is advanced twice inside the body, so
		// one pass uses rows i, i+1 and i+2; with 7 rows the pages hold rows 1-3, 4-6 and 7, and
		// the labels show i + 1.
		getActivity().getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		ArrayList<View> viewList = new ArrayList<View>();
		for (int i = 0; i < mdlist.size(); i++) {
			// Each slot copies its index into a final local because the click listener runs later,
			// after the loop index has moved on.
			final int firstIndex = i;
			View page = inflater.inflate(R.layout.openclose_activity_kmgm_yao_item,
					null);
			TextView tx_1 = (TextView) page.findViewById(R.id.tx_1);
			LinearLayout ll_1 = (LinearLayout) page.findViewById(R.id.ll_1);
			ll_1.setVisibility(View.VISIBLE);
			LinearLayout ll_num_1 = (LinearLayout) page
					.findViewById(R.id.ll_num_1);
			// A row flagged "Y" gets the other background drawable; every other value, including
			// null, gets the default one.
			if ("Y".equals(mdlist.get(i).getF_flagshared())) {
				ll_num_1
						.setBackgroundResource(R.drawable.openclose_kmgm_yao_ls);
			} else {
				ll_num_1
						.setBackgroundResource(R.drawable.openclose_kmgm_yao_bg);
			}

			TextView tx_num_1 = (TextView) page.findViewById(R.id.tx_num_1);
			tx_num_1.setText((i + 1) + "");
			tx_1.setText(mdlist.get(i).getF_miaodou_name());
			ll_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getInfo(mdlist.get(firstIndex));
				}
			});

			final int secondIndex;
			// Only this branch makes the second slot visible, so a last page with one row leaves
			// slots two and three as the layout defines them.
			if (++i < mdlist.size()) {
				secondIndex = i;
				TextView tx_2 = (TextView) page.findViewById(R.id.tx_2);
				LinearLayout ll_2 = (LinearLayout) page.findViewById(R.id.ll_2);
				ll_2.setVisibility(View.VISIBLE);
				LinearLayout ll_num_2 = (LinearLayout) page
						.findViewById(R.id.ll_num_2);
				if ("Y".equals(mdlist.get(i).getF_flagshared())) {
					ll_num_2
							.setBackgroundResource(R.drawable.openclose_kmgm_yao_ls);
				} else {
					ll_num_2
							.setBackgroundResource(R.drawable.openclose_kmgm_yao_bg);
				}
				TextView tx_num_2 = (TextView) page
						.findViewById(R.id.tx_num_2);
				tx_num_2.setText((i + 1) + "");
				tx_2.setText(mdlist.get(i).getF_miaodou_name());
				ll_2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getInfo(mdlist.get(secondIndex));
					}
				});
			}

			final int thirdIndex;
			if (++i < mdlist.size()) {
				thirdIndex = i;
				TextView tx_3 = (TextView) page.findViewById(R.id.tx_3);
				LinearLayout ll_3 = (LinearLayout) page.findViewById(R.id.ll_3);
				ll_3.setVisibility(View.VISIBLE);
				LinearLayout ll_num_3 = (LinearLayout) page
						.findViewById(R.id.ll_num_3);
				if ("Y".equals(mdlist.get(i).getF_flagshared())) {
					ll_num_3
							.setBackgroundResource(R.drawable.openclose_kmgm_yao_ls);
				} else {
					ll_num_3
							.setBackgroundResource(R.drawable.openclose_kmgm_yao_bg);
				}
				TextView tx_num_3 = (TextView) page
						.findViewById(R.id.tx_num_3);
				tx_num_3.setText((i + 1) + "");
				tx_3.setText(mdlist.get(i).getF_miaodou_name());
				ll_3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getInfo(mdlist.get(thirdIndex));
					}
				});
			}
			viewList.add(page);

		}
		// An empty row list builds no pages and sets no adapter, so the pager keeps whatever it
		// showed before.
		if (viewList.size() > 0) {
			SlidePagerAdapter adapter = new SlidePagerAdapter(viewList,
					slidePager);
			slidePager.setAdapter(adapter);
			slidePager.setCurrentItem(0);
		}
	}

	/**
	 * The tap path opens a single chosen lock straight from its row fields instead of scanning as
	 * a shake does; the result still comes back through onComplete or onError.
	 */
	public void getInfo(RowsEntity rowsEntity) {
		if (mBluetoothAdapter.isEnabled()) {
			if (!isYIYZ) {
				isYIYZ = true;
				// The key list is still handed to the agent and registered on first use, so a
				// later shake can scan without doing it again.
				if (isDYC) {
					isDYC = false;
					MiaodouKeyAgent.keyList = keyList;
					MiaodouKeyAgent.registerBluetooth(getActivity());
				}
				vibrator.vibrate(200);
				MediaPlayer mMediaPlayer = MediaPlayer.create(context,
						R.raw.shake);
				mMediaPlayer.setLooping(false);// 设置是否循环
				mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
				mMediaPlayer.start();
				// Uses the network state from the last check rather than checking again.
				if (isWifi) {
					mapParam.clear();
					mapParam.put("uid", uid);
					getImg(mapParam);
				}
				MiaodouKeyAgent.openDoor(getActivity(),
						rowsEntity.getF_user_id(), rowsEntity.getF_keyname(),
						rowsEntity.getF_community(), rowsEntity.getF_keyno());
				LoadDeal.loadCancel();
				YHToastUtil.YIHOMEToast(context, "正在开门中，请稍后···");
			} else {
				YHToastUtil.YIHOMEToast(getActivity(), "正在开门中，请稍后···");
			}
		} else {
			if (YIYbool) {
				YIYbool = false;
				MiaodouKeyAgent.registerBluetooth(getActivity());
			}
			YHToastUtil.YIHOMEToast(context, "蓝牙设备未打开,请打开设备。");
		}

	}

	/**
	 * The timer is cancelled only when a dialog is actually showing; with no dialog this does
	 * nothing.
	 */
	private void dismiss() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	// 接口请求图片 post 异步请求
	public void getImg(ConcurrentHashMap<String, String> mapParam) {
		// Only the first data entry is used. A state of "1" shows the coupon dialog with its name,
		// amount, rule and expiry; any other state shows the two-image ad dialog. Request errors
		// are silently ignored.
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://api.example:8080/zhxq2/sp_DoorRandDiscount.flow",
						mapParam,
						new YHResultCallback<String>(context) {

							@Override
							public void onBefore(Request request) {
							}

							@Override
							public void onError(Request request, Exception e) {
							}

							@Override
							public void onResponse(String response) {
								Log.d("gzf", "图片·····" + response);
								try {
									ImgBean = YHResponse
											.getResult(context, response,
													KmgmYiyGGBean.class);
									if (ImgBean.isSuccess()) {

										if (ImgBean != null
												&& ImgBean.getData() != null
												&& ImgBean.getData().size() > 0) {

											if (ImgBean.getData().size() > 0
													&& ImgBean.getData().get(0)
															.getPicUrl() != null) {
												// A dialog from an earlier shake is closed first so
												// that only one is showing and the alertDialog field
												// points at the new one.
												if (alertDialog != null
														&& alertDialog.isShowing()) {
													dismiss();
												}

												alertDialog = new AlertDialog.Builder(
														context).create();
												alertDialog.show();
												// Starts the five-second auto-close for the dialog
												// just shown.
												startCount();
												Window window = alertDialog
														.getWindow();
												if (!ImgBean.getData().get(0)
														.getState().equals("1")) {
													window.setContentView(R.layout.dialog_kmgm_yiy_gg);
													ImageView fkmgm_yiy_imgNo = (ImageView) window
															.findViewById(R.id.fkmgm_yiy_imgNo);
													ImageView fkmgm_yiy_imgIcB = (ImageView) window
															.findViewById(R.id.fkmgm_yiy_imgIcB);

													LinearLayout fkmgm_yiy_imgIc = (LinearLayout) window
															.findViewById(R.id.fkmgm_yiy_imgIc);
													finalBitmap
															.display(
																	fkmgm_yiy_imgIc,
																	ImgBean.getData()
																			.get(0)
																			.getPicUrl());
													finalBitmap
															.display(
																	fkmgm_yiy_imgIcB,
																	ImgBean.getData()
																			.get(0)
																			.getPicUrl2());
													fkmgm_yiy_imgNo
															.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																	dismiss();
																}
															});
													fkmgm_yiy_imgIcB
															.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																	dismiss();
																	// The second image's tap closes the dialog and then
																	// acts on catego2 and url2 through togo.
																	togo(ImgBean
																			.getData()
																			.get(0)
																			.getCatego2(),
																			ImgBean.getData()
																					.get(0)
																					.getUrl2(),
																			ImgBean.getData()
																					.get(0)
																					.getDiscountName());
																}
															});
												} else {
													window.setContentView(R.layout.zhxq_kmgm_yao_red_dialog);
													TextView fkmgm_gg_msg = (TextView) window
															.findViewById(R.id.fkmgm_gg_msg);
													TextView fkmgm_gg_out = (TextView) window
															.findViewById(R.id.fkmgm_gg_out);
													TextView fkmgm_gg_yes = (TextView) window
															.findViewById(R.id.fkmgm_gg_yes);
													TextView tx_money = (TextView) window
															.findViewById(R.id.tx_money);
													TextView tx_tx1 = (TextView) window
															.findViewById(R.id.tx_tx1);
													TextView tx_tx2 = (TextView) window
															.findViewById(R.id.tx_tx2);
													ImageView ima_logo3 = (ImageView) window
															.findViewById(R.id.ima_logo3);

													fkmgm_gg_msg
															.setText("恭喜您获得了"
																	+ ImgBean
																			.getData()
																			.get(0)
																			.getDiscountName());
													tx_money.setText(ImgBean
															.getData().get(0)
															.getAmt() + "元");
													tx_tx1.setText(ImgBean
															.getData().get(0)
															.getUseRule());
													tx_tx2.setText("有效期:"
															+ ImgBean.getData()
																	.get(0)
																	.getExpiry());
													finalBitmap
															.display(
																	ima_logo3,
																	ImgBean.getData()
																			.get(0)
																			.getPicUrl());
													fkmgm_gg_out
															.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																	dismiss();
																}
															});
													fkmgm_gg_yes
															.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(
																		View v) {
																	dismiss();
																	// Closes the dialog and opens the coupon screen with
																	// request code 10008.
																	startAct(
																			PersonalCouponAct.class,
																			10008);
																}
															});
												}
											}
										} else {
											YHToastUtil
													.YIHOMEToast(context,
															"很遗憾，您没有摇到红包，请再接再厉！");
										}
									} else {
										YHToastUtil.YIHOMEToast(context,
												ImgBean.getMsg());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
	}

	/**
	 * Type "1" opens the URL in the web view with the given title, and type "2" asks to call the
	 * number held in url. "0", "3" and any other value do nothing.
	 */
	public void togo(String type, String url, String title) {
		if ("0".equals(type)) {
		} else if ("1".equals(type)) {
			Intent intent = new Intent(context, MyWebViewActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
		} else if ("2".equals(type)) {
			// 拨打电话
			if (!TextUtils.isEmpty(url)) {
				final String value = url;
				// The call dialog reuses the alertDialog field, so the same dismiss closes it.
				alertDialog = new AlertDialog.Builder(this.context).create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.openclose_dialog_kmgm_code_r_list);
				TextView mall_dialog_qd = (TextView) window
						.findViewById(R.id.mall_dialog_qd);
				TextView mall_dialog_qx = (TextView) window
						.findViewById(R.id.mall_dialog_qx);
				TextView mall_dialog_bt = (TextView) window
						.findViewById(R.id.mall_dialog_bt);
				TextView mall_dialog_nr = (TextView) window
						.findViewById(R.id.mall_dialog_nr);
				mall_dialog_bt.setText("提示");
				mall_dialog_nr.setText(value);
				mall_dialog_qd.setText("呼叫");
				mall_dialog_qx.setText("取消");
				mall_dialog_qd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Places the call immediately with ACTION_CALL and a tel: URI built from
						// the shown number.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + value));
						context.startActivity(intent);
						dismiss();
					}
				});
				mall_dialog_qx.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		} else if ("3".equals(type)) {
			// 无需跳转
		}
	}

	/**
	 * 新的摇一摇记录
	 * 
	 * @param id 本地记录id，99999 表示无需删除本地记录
	 */
	public void newMDR(ConcurrentHashMap<String, String> mapParam, final int id) {
		// Failure or a non-success reply leaves a local row in place, so setOtherOper uploads it
		// again on the next online start.
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://api.example:8080/zhxq2/sp_door_miaodou_log_insert.flow",
				mapParam, new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.d("gzf", response);
						try {
							baseInfo = YHResponse.getResult(context,
									response, BaseInfo.class);
							if (baseInfo.isSuccess()) {
								if (id != 99999) {
									delete(id);
								}
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				});
	}

	private void setYIY() {
		// One virtual key is built per row from its user id, key name, community and key number; a
		// null list leaves keyList empty.
		keyList = new ArrayList<MDVirtualKey>();
		if (list != null) {
			for (int i = 0; i < list.getRows().size(); i++) {
				MDVirtualKey virtualKey = new MDVirtualKey();
				virtualKey = MiaodouKeyAgent.makeVirtualKey(context, list
						.getRows().get(i).getF_user_id(), list.getRows().get(i)
						.getF_keyname(), list.getRows().get(i)
						.getF_community(), list.getRows().get(i).getF_keyno());
				keyList.add(virtualKey);
			}
		}
		// Marks the new list as not yet handed to the agent, so the next shake or tap passes it on
		// and registers again.
		isDYC = true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.fkmgm_yiy_visitor:
			// Each button is unchecked right away so the group acts as three buttons and the same
			// choice can be picked again.
			fkmgm_yiy_visitor.setChecked(false);
			Intent intent = new Intent(getActivity(), KmgmYiyVisitorAct.class);
			// Passes the whole lock list to the visitor screen.
			intent.putExtra("list", list);
			startActivity(intent);
			break;
		case R.id.fkmgm_yiy_record:
			fkmgm_yiy_record.setChecked(false);
			startAct(KmgmYiyRecordAct.class);
			break;
		case R.id.fkmgm_yiy_setLMD:
			fkmgm_yiy_setLMD.setChecked(false);
			// Request code 666 is matched in onActivityResult.
			startActivityForResult(new Intent(context, KmgmSetUpAct.class), 666);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 666:
			// A new shake listener is made after the setup screen returns. It is not started here;
			// onResume, which runs after this result is delivered, starts it.
			shakeListener = new ShakeListener(context);
			shakeListener.setOnShakeListener(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void findAvaliableKey(MDVirtualKey key) {
		// Agent callback during a scan started in onShake: the first usable key found is opened at
		// once.
		Log.d("gzf", "进来了---" + key.getID2());
		MiaodouKeyAgent.openDoor(key);
	}

	@Override
	public void onComplete(int result, MDVirtualKey key) {
		YHToastUtil.YIHOMEToast(getActivity(), "开门成功···");
		MediaPlayer mMediaPlayer = MediaPlayer
				.create(context, R.raw.door);
		mMediaPlayer.setLooping(false);// 设置是否循环
		mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
		mMediaPlayer.start();
		// The shared parameter map is cleared and refilled for the points request.
		mapParam.clear();
		mapParam.put("actionKey", "APPROACH006");
		mapParam.put("description", "摇一摇开门获取积分");
		postAddIntegral(mapParam);
		// Clearing the flag lets the next tap start another open.
		isYIYZ = false;
		String miaodou_id = "", miaodouName = "";
		// Finds the lock id by matching the key's name against each row's key name; with no match
		// or no list, the record is logged with an empty id.
		if (list != null) {
			for (int i = 0; i < list.getRows().size(); i++) {
				miaodouName = list.getRows().get(i).getF_keyname();
				if (key.name.equals(miaodouName)) {
					miaodou_id = list.getRows().get(i).getF_miaodou_id();
					break;
				}
			}
		}
		// Type "1" marks a successful open in the log.
		setMDJL(miaodou_id, "1", "开门成功");
	}

	public void setMDJL(String miaodou_id, String type, String msg) {
		// The timestamp uses the yyyy-MM-dd HH:mm:ss pattern and is recorded at the moment of
		// logging in both branches.
		String TimeStr = format.format(new Date(System.currentTimeMillis()));
		if (isWifi) {
			mapParam.clear();
			mapParam.put("uid", uid);
			mapParam.put("miaodouid", miaodou_id);
			mapParam.put("categoid", type);
			mapParam.put("msg", msg);
			mapParam.put("account", phone);
			mapParam.put("createtime", TimeStr);
			// 99999 tells newMDR that no local row exists, so nothing is deleted after upload.
			newMDR(mapParam, 99999);
		} else {

			// Offline records go into t_users and wait for setOtherOper to upload and delete them.
			SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
			db.execSQL(
					"insert into t_users (uid,miaodouid,categoid,msg,phone,TimeStr) values(?,?,?,?,?,?)",
					new Object[] { uid, miaodou_id, type, msg, phone, TimeStr });
			db.close();
		}
		LoadDeal.loadCancel();
	}

	public List<KmgmJLkmBean> findAll() {
		// Reads every row of t_users into beans, taking each column by name; an empty table gives
		// an empty list.
		List<KmgmJLkmBean> lists = new ArrayList<KmgmJLkmBean>();
		SQLiteDatabase db = dbOpenHandler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from t_users ", null);
		while (cursor.moveToNext()) {
			KmgmJLkmBean tusers = new KmgmJLkmBean();
			tusers.setId(cursor.getInt(cursor.getColumnIndex("id")));
			tusers.setUid(cursor.getString(cursor.getColumnIndex("uid")));
			tusers.setMiaodouid(cursor
					.getString(cursor.getColumnIndex("miaodouid")));
			tusers.setCategoid(cursor.getString(cursor
					.getColumnIndex("categoid")));
			tusers.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
			tusers.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			tusers.setTimeStr(cursor.getString(cursor.getColumnIndex("TimeStr")));
			lists.add(tusers);
		}
		cursor.close();
		db.close();
		return lists;
	}

	public void delete(Integer id) {
		SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
		// The id is bound as a string parameter and deletes at most the row with that id.
		db.execSQL("delete from t_users where id=?", new Object[] { id
				.toString() });
		db.close();
	}

	@Override
	public void onDisconnect() {
	}

	@Override
	public void onError(int type, int errorCode, MDVirtualKey key) {
	}

	@Override
	public void onError(int type, int errorCode) {
		Log.d("gzf", errorCode + "        " + type);
		// Clearing the flag lets the user try again right away after a failure.
		isYIYZ = false;
		String msg = "开门失败,未找到该设备";
		// Each known code sets a toast and the same message for the log; any unlisted code gets
		// the generic not-found message.
		switch (errorCode) {
		case -2007:
			YHToastUtil.YIHOMEToast(context, "解析数据失败");
			msg = "解析数据失败";
			break;
		case -2006:
			YHToastUtil.YIHOMEToast(context, "与设备断开连接");
			msg = "与设备断开连接";
			break;
		case -2005:
			YHToastUtil.YIHOMEToast(context, "开门失败");
			msg = "开门失败";
			break;
		case -2004:
			YHToastUtil.YIHOMEToast(context, "与设备建立连接失败");
			msg = "与设备建立连接失败";
			break;
		case -2003:
			YHToastUtil.YIHOMEToast(context, "设备无效");
			msg = "设备无效";
			break;
		case -2002:
			YHToastUtil.YIHOMEToast(context, "蓝牙未开启");
			msg = "蓝牙未开启";
			break;
		case -2001:
			YHToastUtil.YIHOMEToast(context, "设备 mac 地址为空");
			msg = "设备 mac 地址为空";
			break;
		case -2009:
			YHToastUtil.YIHOMEToast(context, "没有可用的设备");
			msg = "没有可用的设备";
			break;
		case -1000:
			YHToastUtil.YIHOMEToast(context, "APP_ID 缺失");
			msg = "APP_ID 缺失";
			Log.d("gzf", "APP_ID 缺失");
			break;
		case 0:
			YHToastUtil.YIHOMEToast(context, "未知原因导致开门失败");
			msg = "未知原因导致开门失败";
			break;
		default:
			YHToastUtil.YIHOMEToast(context, "开门失败,未找到该设备");
			msg = "开门失败,未找到该设备";
			break;
		}
		// Failures are logged with type "2" and an empty lock id, since no key is passed to this
		// callback.
		setMDJL("", "2", msg);
	}

	@Override
	public void onOpendoorGetSurpirsed(List<BigSurprise> surprises) {
		Log.d("gzf", "onOpendoorGetSurpirsed");
	}

	@Override
	public void scaningDevices() {
	}

	// 定时器
	Timer timer;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	public void startCount() {
		// Every call makes a new Timer and replaces the field, so dismiss only cancels the most
		// recent one.
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			public void run() {
				Message message = handler.obtainMessage();
				message.what = 0;
				handler.sendMessage(message);
				// The task runs once and then cancels its timer, which ends that timer's thread.
				timer.cancel();
			}
		};
		timer.schedule(timerTask, 5000);// 5秒后关闭弹窗
	}

	// 获取积分接口
	public void postAddIntegral(ConcurrentHashMap<String, String> mapParam) {
		// Awards points for a successful open; the reply is parsed but its result does not change
		// anything.
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://api.example:8080/solvatra/user/integral/detail/add.htm", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
					}

					@Override
					public void onAfter() {
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						BaseInfo info;
						try {
							info = YHResponse.getResult(context,
									response, BaseInfo.class);
							info.isSuccess();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops any running vibration and shake detection when the fragment leaves its activity.
		vibrator.cancel();
		shakeListener.stop();
		Log.d("gzf", "暂时关闭");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("gzf", "关闭-摇一摇首页界面");
		// Shakes are ignored from here until onResume sets the flag again.
		isGB = false;
		if (shakeListener != null) {
			shakeListener.stop();
		}
	}

	@Override
	public void onPause() {
		// The agent is only registered while the fragment is resumed; onResume calls init and sets
		// the listener again.
		MiaodouKeyAgent.unregisterMiaodouAgent();
		super.onPause();
	}

	@Override
	public void onResume() {
		isGB = true;
		MiaodouKeyAgent.init(context);
		MiaodouKeyAgent.setMDActionListener(KmgmYiyFragment.this);
		// Restarts shake detection, which covers both the listener built in initView and the one
		// replaced after the setup screen.
		shakeListener.start();
		super.onResume();
	}

	/**
	 * Reopens processFlag on its own thread 1200 ms after a handled shake, so the next shake can
	 * be handled.
	 */
	private class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(1200);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
