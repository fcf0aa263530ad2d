/*
 * Drives the home tab: it loads the advert carousel, menu grid, headline, product and shop tiles,
 * and the door-key list, then opens doors over Bluetooth through MiaodouKeyAgent after a shake or
 * a scanned code. onResume is the hub: when logged in it reloads user ids, runs setOtherOper for
 * the network requests and the replay of queued door logs, and fetches shops and keys. Door
 * results come back through the MDActionListener callbacks, which call setMDJL. setMDJL posts a
 * log at once when online, or queues it in the local t_users table for later replay. Every request
 * is built in the inherited mapParam map, which is cleared before each use.
 */
package com.syroto.yihome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.model.BigSurprise;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.syroto.yihome.activity.homesecurity.DaHuaActivity;
import com.syroto.yihome.activity.homesecurity.widget.AlertDialogPopupWindow;
import com.syroto.yihome.activity.index.YhStoreAct;
import com.syroto.yihome.activity.index.YhStoreDesAct;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainAct;
import com.syroto.yihome.activity.index.merchant.activity.MerchantMainShopAct;
import com.syroto.yihome.activity.index.merchant.http.moble.MerchantMainInfo;
import com.syroto.yihome.activity.index.merchant.http.moble.ShopoOrderDishesRightInfo;
import com.syroto.yihome.activity.index.share.ShareUrlActivity;
import com.syroto.yihome.activity.index.witpark.WitParkAct;
import com.syroto.yihome.activity.index.witpark.WitParkManagerCarLocationAct;
import com.syroto.yihome.activity.localinfo.MyWebViewActivity;
import com.syroto.yihome.activity.main.LoginAct;
import com.syroto.yihome.activity.myservice.MyServiceMainAct;
import com.syroto.yihome.activity.openclose.activity.KmgmMainAct;
import com.syroto.yihome.activity.openclose.activity.SMewm;
import com.syroto.yihome.activity.openclose.bean.KmgmJLkmBean;
import com.syroto.yihome.activity.openclose.bean.KmgmYiyLockBean;
import com.syroto.yihome.activity.openclose.tool.DBOpenHandler;
import com.syroto.yihome.activity.openclose.tool.ShakeListener;
import com.syroto.yihome.activity.paymentlife.LifeMainAct;
import com.syroto.yihome.activity.personal.adapter.PlotMainAdapter;
import com.syroto.yihome.activity.personal.moble.PlotMyInfo;
import com.syroto.yihome.adapter.SlidePagerAdapter;
import com.syroto.yihome.base.BaseFragment;
import com.syroto.yihome.bean.IndexFragmentBean;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.fragment.model.AdInfo;
import com.syroto.yihome.fragment.model.AdInfoResult;
import com.syroto.yihome.fragment.model.IndexFragmentBean2;
import com.syroto.yihome.fragment.model.MyGridAdapter;
import com.syroto.yihome.fragment.model.MyGridView;
import com.syroto.yihome.fragment.model.NewsInfo;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.global.YHAppConfig;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHCommonUrl;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.imageload.YHImageLoadUtil;
import com.syroto.yihome.listener.OnSlidePageChangeListener;
import com.syroto.yihome.util.ContextUtil;
import com.syroto.yihome.util.YHToastUtil;
import com.syroto.yihome.view.IsWifi;
import com.solbelor.encrypt.MD5Util;
import com.solbelor.util.LoadDeal;
import com.solbelor.util.ObjectSaveUtil;
import com.solbelor.util.SharedPreferencesUtil;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalBitmap;

/**
 * Listens to both the door SDK and the shake sensor, so one instance owns the key list, the shake
 * gating flags and the record of door results.
 */
public class IndexFragment extends BaseFragment implements MDActionListener,
		ShakeListener.OnShakeListener {

	/**
	 * Loads the two advert images straight into layouts in guanggao.
	 */
	private FinalBitmap finalBitmap;
	/**
	 * Opens the kmgm.db database; it is created fresh in every setOtherOper call, and findAll,
	 * setMDJL and delete all need it to exist first.
	 */
	private DBOpenHandler dbOpenHandler;

	// ViewPager
	ViewPager slidePager;
	LinearLayout indicatorContainer;
	/**
	 * Created only once queryAD has rows, so onResume and onPause touch it only when isAD is true.
	 */
	OnSlidePageChangeListener pageChangeListener;

	private LinearLayout homepage_yihome_slae_title_no;

	private LinearLayout homepage_yihome_slae_no;

	private LinearLayout homepage_shop_title;

	private LinearLayout homepage_shop_out;

	private ImageView homepage_shop_img_1;

	private ImageView homepage_shop_img_2;

	private ImageView homepage_shop_img_3;

	private ImageView homepage_shop_img_4;

	private TextView homepage_shop_tv_1;

	private TextView homepage_shop_tv_2;

	private TextView homepage_shop_tv_3;

	private TextView homepage_shop_tv_4;

	private MyGridAdapter adapter;
	private MyGridView gridView;

	private TextView titleName;

	// 头条
	private LinearLayout ll_news;

	private TextView tv_news;

	/**
	 * Cleared after a shake that has keys, after a successful open and after an error, and set
	 * true again in each logged-in onResume; here it is only logged.
	 */
	private static boolean isYIYZ = true;
	private Handler closeAdHandler;
	private Dialog dialog;
	/**
	 * Becomes true after the first carousel loads, so the lifecycle methods only start and stop
	 * paging once a listener exists.
	 */
	private boolean isAD = false;

	/**
	 * Read once per setOtherOper and again on each shake; setMDJL uses it to choose between
	 * posting a log and queueing it in the database.
	 */
	private boolean isWifi;
	private String uid;
	private String gid;
	private String Hid;
	private String phone;

	/**
	 * Latest parsed door-key list, from the network or from the copy in preferences; setYIY turns
	 * it into virtual keys and onComplete looks up door ids in it.
	 */
	private KmgmYiyLockBean list;

	/**
	 * Preferences file that holds the raw key-list response under the current Hid and the raw
	 * house-list response under the key "PloAct".
	 */
	private String fileName = "SAVELXDATE";

	private MerchantMainInfo shopInfo1;
	private MerchantMainInfo shopInfo2;
	private MerchantMainInfo shopInfo3;
	private MerchantMainInfo shopInfo4;
	private List<MerchantMainInfo> shopInfos;

	private List<ShopoOrderDishesRightInfo> rightInfos;

	/**
	 * 离线开门使用
	 */
	private List<KmgmJLkmBean> lists;
	/**
	 * Shake debounce flag: onShake clears it, and TimeThread sets it again 1200 ms later, so
	 * shakes in between are ignored.
	 */
	private boolean processFlag = true;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Row being replayed in the loop in setOtherOper; the id of each row is passed to newMDR so
	 * that a successful upload deletes that row.
	 */
	private KmgmJLkmBean record;
	/**
	 * Virtual keys built by setYIY and handed to the SDK on a shake.
	 */
	private List<MDVirtualKey> keyList;
	private AlertDialog confirmDialog;
	public Vibrator vibrator;
	/**
	 * Last raw response read from preferences; setArea's offline branch parses this same string
	 * again.
	 */
	private String MyResponse;
	private String isUid;
	private String isHid;
	private PlotMyInfo plotMyInfo;
	private BaseInfo baseInfo;
	private IndexFragmentBean2 menuBean;
	/**
	 * Marks the scanner activity started from the main_SYS button, so onActivityResult can pick
	 * out its result.
	 */
	private static final int SCANNING_REQUEST_CODE = 1;
	/**
	 * Public and static; no code in this class reads or writes it.
	 */
	public static boolean isTC = false;
	/**
	 * Shake gate: it is true only between a logged-in onResume and onStop, so shakes while the tab
	 * is stopped do nothing.
	 */
	private static boolean isGB = true;
	/**
	 * When true, the next onResume re-runs MiaodouKeyAgent.init and the next shake re-registers
	 * Bluetooth with the current keyList; setYIY sets it after every key rebuild.
	 */
	private static boolean isDYC = true;
	/**
	 * Lets a shake with Bluetooth off register with the SDK only the first time, since it is
	 * static and never set back to true.
	 */
	private static boolean YIYbool = true;
	private ShakeListener shakeListener;

	/**
	 * Kept as a field because postCut's callback runs later and needs to know which house row was
	 * chosen.
	 */
	private int chosenPosition;
	/**
	 * Saved on long press so the confirm click and deleteList's callback remove the same row.
	 */
	private int deletePosition;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view comes only from the inflate below; the base call runs first for any setup it
		// does.
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_tab_index, null);
	}

	@Override
	public void onResume() {
		// Runs the SDK init once; it runs again only after setYIY sets isDYC back to true.
		if (isDYC) {
			isDYC = false;
			MiaodouKeyAgent.init(context);
			MiaodouKeyAgent.setMDActionListener(this);
		}
		if (shakeListener != null) {
			shakeListener.start();
		}
		// Restarts auto paging that onPause stopped, but only once queryAD has created the
		// listener.
		if (isAD) {
			pageChangeListener.onActivityStart();
		}
		// Ids are read again on every resume because a house switch in postCut or setArea saves
		// new user data and then calls onResume directly.
		if (YHConstant.isLogin) {
			uid = AppCom.getId(context);
			gid = AppCom.getGid(context);
			Hid = AppCom.getHid(context);
			phone = AppCom.getName(context);
			setOtherOper();
			setTitle();

			homepage_shop_out.setVisibility(View.VISIBLE);
			homepage_shop_title.setVisibility(View.VISIBLE);
			// Asks for at most 10 shops; postShop shows only the first four.
			mapParam.clear();
			mapParam.put("limit", "10");
			postShop(mapParam);
			// Closes any loading indicator the shop request may have opened before the key-list
			// request starts.
			LoadDeal.loadCancel();
			mapParam.clear();
			mapParam.put("uid", uid);
			mapParam.put("gid", gid);
			postList(mapParam);
			// Turns the shake gate back on and resets the door flag that onStop and the door
			// callbacks clear.
			isGB = true;
			isYIYZ = true;
			Log.d("gzf", "重新进入");
		} else {
			homepage_shop_out.setVisibility(View.GONE);
			homepage_shop_title.setVisibility(View.GONE);
		}

		// Loads the cached key list right away, so shake-to-open can work before, or without, the
		// network reply from postList.
		if (YHConstant.isYZH) {
			setNoWIfiList();
		}

		super.onResume();
	}

	/**
	 * Sets the title from the stored user and, only when the garden id differs from the one in
	 * YHConstant.adGardenId, fetches that garden's popup advert, so the advert shows once per
	 * garden change and not on every resume.
	 */
	private void setTitle() {
		if (AppCom.isLogin(context)) {
			UserInfo info = AppCom.getUserData(context);
			if (info != null && !TextUtils.isEmpty(info.getUsingGardenName())) {
				titleName.setText("悦居>" + info.getUsingGardenName());
				if (!YHConstant.adGardenId.equals(info.getUsingGardenId())) {
					YHConstant.adGardenId = info.getUsingGardenId();
					getGardenAd(YHConstant.adGardenId);
				}
			} else {
				titleName.setText("悦居>未绑定");
			}
		} else {
			titleName.setText("悦居>未登录");
		}
	}

	@Override
	protected void initView(View view) {
		// Reads the same ids again in onResume; this copy covers requests that run before the
		// first resume.
		uid = AppCom.getId(context);
		gid = AppCom.getGid(context);
		Hid = AppCom.getHid(context);
		phone = AppCom.getName(context);
		// Shake detection starts here; onStop stops it and onResume starts it again.
		shakeListener = new ShakeListener(context);
		shakeListener.setOnShakeListener(this);
		shakeListener.start();
		// The default Bluetooth adapter is checked on every shake to choose between scanning and
		// asking the user to turn Bluetooth on.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		finalBitmap = FinalBitmap.create(getActivity());
		slidePager = (ViewPager) view.findViewById(R.id.viewPager1);
		indicatorContainer = (LinearLayout) view
				.findViewById(R.id.indicatorContainer);

		titleName = (TextView) view.findViewById(R.id.titleName);
		((ImageView) view.findViewById(R.id.share)).setOnClickListener(this);
		((ImageView) view.findViewById(R.id.main_SYS)).setOnClickListener(this);
		homepage_yihome_slae_no = (LinearLayout) view
				.findViewById(R.id.homepage_yihome_slae_no);
		homepage_yihome_slae_title_no = (LinearLayout) view
				.findViewById(R.id.homepage_yihome_slae_title_no);
		homepage_shop_out = (LinearLayout) view
				.findViewById(R.id.homepage_shop_out);
		homepage_shop_title = (LinearLayout) view
				.findViewById(R.id.homepage_shop_title);

		gridView = (MyGridView) view.findViewById(R.id.index_fragment_grid);
		((ImageView) view.findViewById(R.id.homepage_open_door))
				.setOnClickListener(this);
		((ImageView) view.findViewById(R.id.homepage_get_location))
				.setOnClickListener(this);
		((ImageView) view.findViewById(R.id.homepage_monitoring))
				.setOnClickListener(this);

		homepage_shop_img_1 = (ImageView) view
				.findViewById(R.id.homepage_shop_img_1);
		homepage_shop_img_2 = (ImageView) view
				.findViewById(R.id.homepage_shop_img_2);
		homepage_shop_img_3 = (ImageView) view
				.findViewById(R.id.homepage_shop_img_3);
		homepage_shop_img_4 = (ImageView) view
				.findViewById(R.id.homepage_shop_img_4);

		homepage_shop_tv_1 = (TextView) view
				.findViewById(R.id.homepage_shop_tv_1);
		homepage_shop_tv_2 = (TextView) view
				.findViewById(R.id.homepage_shop_tv_2);
		homepage_shop_tv_3 = (TextView) view
				.findViewById(R.id.homepage_shop_tv_3);
		homepage_shop_tv_4 = (TextView) view
				.findViewById(R.id.homepage_shop_tv_4);

		view.findViewById(R.id.homepage_yihome_sale_more)
				.setOnClickListener(this);
		((ImageView) view.findViewById(R.id.share)).setOnClickListener(this);
		view.findViewById(R.id.homepage_shop_more).setOnClickListener(this);
		tv_news = (TextView) view.findViewById(R.id.tv_news);
		ll_news = (LinearLayout) view.findViewById(R.id.ll_news);
		titleName.setOnClickListener(this);

	}

	@Override
	protected void setViewOper() {
		mapParam.clear();
		mapParam.put("type", "1");
		queryAD(mapParam);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Uses menuBean, which getData fills only after its request succeeds.
				String actionKey = menuBean.getRows().get(position).getActionKey();
				if (actionKey.equals("HomeMenu001")) {
					startAct(WitParkAct.class);
				} else if (actionKey.equals("HomeMenu002")) {
					isUid = AppCom.getId(context);
					// An empty stored user id counts as logged out and sends the user to the login
					// screen instead.
					if (isUid.equals("")) {
						YHToastUtil.YIHOMEToast(context, "请先登录系统");
						context.startActivity(new Intent(context,
								LoginAct.class));
					} else {
						startAct(KmgmMainAct.class);
					}

				} else if (actionKey.equals("HomeMenu003")) {
					startAct(DaHuaActivity.class);
				} else if (actionKey.equals("HomeMenu004")) {
					YHToastUtil.YIHOMEToast(context, "暂未开通，敬请期待！");
				} else if (actionKey.equals("HomeMenu005")) {
					startAct(MerchantMainAct.class);
				} else if (actionKey.equals("HomeMenu006")) {
					startAct(YhStoreAct.class);
				} else if (actionKey.equals("HomeMenu007")) {
					isUid = AppCom.getId(context);
					isHid = AppCom.getGid(context);
					Log.d("gzf", isUid + "   " + isHid);
					// Both checks must pass: without a user id it goes to login, and without a
					// garden id it only shows a toast.
					if (isUid.equals("")) {
						YHToastUtil.YIHOMEToast(context, "请先登录系统");
						context.startActivity(new Intent(context,
								LoginAct.class));
					} else if (isHid.equals("")) {
						YHToastUtil.YIHOMEToast(context, "请先选择小区");
					} else {
						startAct(LifeMainAct.class);
					}
				} else if (actionKey.equals("HomeMenu008")) {
					startAct(MyServiceMainAct.class);
				}
			}
		});
	}

	@Override
	protected void setOtherOper() {

		// The handler is built here and not in initView, so this method must run before any
		// database access.
		dbOpenHandler = new DBOpenHandler(context, "kmgm.db", null, 1);

		isWifi = IsWifi.isNetworkAvailable(getActivity());
		if (isWifi) {
			getData();
			postRight();
			queryNews();
			LoadDeal.loadCancel();
			lists = findAll();
			Log.d("gzf", lists.size() + "");
			// Each queued row is re-posted with its own id; newMDR deletes the row only on a
			// successful reply, so a failed upload stays queued for the next resume.
			if (lists.size() > 0) {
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
		// Closes the loading indicator whether or not the online branch ran.
		LoadDeal.loadCancel();
	}

	/**
	 * Rebuilds the key list from the response saved for the current Hid; a null read skips it, and
	 * any parse failure is caught and only printed.
	 */
	public void setNoWIfiList() {
		MyResponse = SharedPreferencesUtil.readSharedPreferences(context, fileName, Hid);
		if (MyResponse != null) {
			try {
				list = YHResponse.getResult(context,
						MyResponse, KmgmYiyLockBean.class);
				// Keys are rebuilt only when the cached reply was a success and has rows; a cached
				// failure shows its message.
				if (list.isSuccess()) {
					if (list.getRows() != null && list.getRows().size() != 0) {
						setYIY();
					}
				} else {
					YHToastUtil.YIHOMEToast(context, list.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the scanner result is handled; other request codes and cancelled scans fall
		// through.
		switch (requestCode) {
			case SCANNING_REQUEST_CODE:
				if (resultCode == Activity.RESULT_OK) {
					Bundle bundle = data.getExtras();
					String scanResult = bundle.getString("result");

					// A scan with a web address is sent on by its query prefix: SN keys a door,
					// yiHomeShopId opens a product, tel offers a call, and any other address opens
					// in the web view.
					if (scanResult.indexOf("http") != -1
							|| scanResult.indexOf("https") != -1) {
						if (scanResult
								.indexOf("http://portal.example:8080/app/index.html?") != -1) {
							if (scanResult
									.indexOf("http://portal.example:8080/app/index.html?SN=") != -1) {
								// What is left after the prefix is compared with the MD5 of each
								// key name in the two-argument postList.
								String keyName = scanResult
										.replace(
												"http://portal.example:8080/app/index.html?SN=",
												"");
								// 注册
								MiaodouKeyAgent.setMDActionListener(this);
								// Bluetooth is registered before the key list is fetched, so
								// openDoor can run inside that request's callback.
								MiaodouKeyAgent.registerBluetooth(getActivity());

								mapParam.clear();
								mapParam.put("uid", uid);
								mapParam.put("gid", gid);
								postList(mapParam, keyName);

							} else if (scanResult
									.indexOf("http://portal.example:8080/app/index.html?yiHomeShopId=") != -1) {
								String keyName = scanResult
										.replace(
												"http://portal.example:8080/app/index.html?yiHomeShopId=",
												"");

								Intent intent_batch = new Intent(context,YhStoreDesAct.class);
								// Clears the shared map first so no keys from an earlier screen
								// reach the product page.
								YHAppConfig.hashMap.clear();
								YHAppConfig.hashMap.put("productId", keyName);
								context.startActivity(intent_batch);

							} else if (scanResult
									.indexOf("http://portal.example:8080/app/index.html?tel=") != -1) {
								final String keyName = scanResult
										.replace(
												"http://portal.example:8080/app/index.html?tel=",
												"");
								// The dialog must be shown before getWindow().setContentView, or
								// the custom layout would not replace the default dialog content.
								confirmDialog = new AlertDialog.Builder(context)
										.create();
								confirmDialog.show();
								Window window = confirmDialog.getWindow();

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
								mall_dialog_nr.setText(keyName);
								mall_dialog_qd.setText("呼叫");
								mall_dialog_qx.setText("取消");
								mall_dialog_qd
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// ACTION_CALL dials at once without showing the
												// dialer.
												Intent intent = new Intent(
														Intent.ACTION_CALL,
														Uri.parse("tel:"
																+ keyName));
												context.startActivity(intent);
												confirmDialog.dismiss();
											}
										});
								mall_dialog_qx
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												confirmDialog.dismiss();
											}
										});
							}
						} else {
							Intent intent = new Intent(context,
									MyWebViewActivity.class);
							intent.putExtra("url", scanResult);
							intent.putExtra("title", "悦居园");
							context.startActivity(intent);
						}

					} else {
						// Text without a web address is shown as is in a sheet.
						AlertDialogPopupWindow.showSheet(context, scanResult) ;
					}
				}
				break;
		}
	}

	/**
	 * Runs init, Bluetooth registration and listener setup together; no code in this class calls
	 * it.
	 */
	public void setMiaoDou() {
		MiaodouKeyAgent.init(context);
		MiaodouKeyAgent.registerBluetooth(getActivity());
		MiaodouKeyAgent.setMDActionListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.titleName:
				// Online, the house list is fetched again; offline, the last saved list under
				// "PloAct" is shown, so a switch can still be picked without a network.
				if (IsWifi.isNetworkAvailable(getActivity())) {
					mapParam.clear();
					mapParam.put("mapParam", "mapParam");
					postMyAllArea(mapParam);
				} else {
					MyResponse = SharedPreferencesUtil.readSharedPreferences(context,
							fileName, "PloAct");
					if (MyResponse != null && !"".equals(MyResponse)) {
						try {
							plotMyInfo = YHResponse.getResult(
									context, MyResponse, PlotMyInfo.class);
							if (plotMyInfo.isSuccess()) {
								if (plotMyInfo.getRows() != null
										&& plotMyInfo.getRows().size() != 0) {
									setArea(plotMyInfo);
								}
							} else {
								plotMyInfo.toastShow(context, "操作失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				break;
			case R.id.main_SYS:
				Intent intent = new Intent(context, SMewm.class);
				// The scanner is opened for a result, so its text returns through onActivityResult
				// with SCANNING_REQUEST_CODE.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("sbm", "main");
				startActivityForResult(intent, SCANNING_REQUEST_CODE);
				break;
			case R.id.share:
				// The share screen reads its action key and description from the shared static
				// map.
				YHAppConfig.hashMap.put("actionKey", "APPROACH002");
				YHAppConfig.hashMap.put("description", "分享悦居APP下载地址");
				startAct(ShareUrlActivity.class);
				break;
			case R.id.homepage_open_door:
				startAct(KmgmMainAct.class);
				break;
			case R.id.homepage_get_location:
				startAct(WitParkManagerCarLocationAct.class);
				break;
			case R.id.homepage_monitoring:
				startAct(DaHuaActivity.class);
				break;
			case R.id.homepage_yihome_sale_more:
				startAct(YhStoreAct.class);
				break;
			case R.id.homepage_shop_more:
				startAct(MerchantMainAct.class);
				break;
		}
	}

	/**
	 * Reads every queued door-log row from t_users into beans, looking up each column by name, and
	 * closes both the cursor and the database before it returns; an empty table gives an empty
	 * list.
	 */
	public List<KmgmJLkmBean> findAll() {
		List<KmgmJLkmBean> lists = new ArrayList<KmgmJLkmBean>();

		SQLiteDatabase db = dbOpenHandler.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from t_users ", null);

		while (cursor.moveToNext()) {
			KmgmJLkmBean tusers = new KmgmJLkmBean();
			tusers.setId(cursor.getInt(cursor.getColumnIndex("id")));
			tusers.setUid(cursor.getString(cursor.getColumnIndex("uid")));
			tusers.setMiaodouid(cursor.getString(cursor
					.getColumnIndex("miaodouid")));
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

	/**
	 * Fills up to four shop tiles from the reply; each later tile is set only if the list is long
	 * enough, so with two shops the third and fourth tiles keep their old content.
	 */
	public void postShop(final ConcurrentHashMap<String, String> mapParam) {

		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/estate/shop/query_list.htm", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {

					}

					@Override
					public void onResponse(String response) {
						try {

							MerchantMainInfo merchantMainInfo = YHResponse
									.getResult(context, response,
											MerchantMainInfo.class);
							if (merchantMainInfo.isSuccess()) {
								shopInfos = merchantMainInfo.getRows();

								// No shops at all hides the whole shop block and its title.
								if (shopInfos != null && shopInfos.size() > 0) {
									shopInfo1 = shopInfos.get(0);
									homepage_shop_tv_1.setText(shopInfo1
											.getShopName());
									YHImageLoadUtil.loadImage(
											shopInfo1.getHomePic(),
											homepage_shop_img_1);

									homepage_shop_img_1
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// The shop screen gets the chosen shop id from the
													// shared static map before it starts.
													YHAppConfig.hashMap.put(
															"shopId",
															shopInfo1
																	.getShopId());
													Intent intent = new Intent(
															context,
															MerchantMainShopAct.class);
													startActivity(intent);
												}
											});
								} else {
									homepage_shop_out
											.setVisibility(View.GONE);
									homepage_shop_title
											.setVisibility(View.GONE);
								}

								if (shopInfos != null && shopInfos.size() > 1) {
									shopInfo2 = shopInfos.get(1);
									homepage_shop_tv_2.setText(shopInfo2
											.getShopName());
									YHImageLoadUtil.loadImage(
											shopInfo2.getHomePic(),
											homepage_shop_img_2);

									homepage_shop_img_2
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													YHAppConfig.hashMap.put(
															"shopId",
															shopInfo2
																	.getShopId());
													startAct(MerchantMainShopAct.class);
												}
											});
								}

								if (shopInfos != null && shopInfos.size() > 2) {
									shopInfo3 = shopInfos.get(2);
									homepage_shop_tv_3.setText(shopInfo3
											.getShopName());
									YHImageLoadUtil.loadImage(
											shopInfo3.getHomePic(),
											homepage_shop_img_3);

									homepage_shop_img_3
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													YHAppConfig.hashMap.put(
															"shopId",
															shopInfo3
																	.getShopId());
													startAct(MerchantMainShopAct.class);
												}
											});
								}

								if (shopInfos != null && shopInfos.size() > 3) {
									shopInfo4 = shopInfos.get(3);
									homepage_shop_tv_4.setText(shopInfo4
											.getShopName());
									YHImageLoadUtil.loadImage(
											shopInfo4.getHomePic(),
											homepage_shop_img_4);

									homepage_shop_img_4
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													YHAppConfig.hashMap.put(
															"shopId",
															shopInfo4
																	.getShopId());
													startAct(MerchantMainShopAct.class);
												}
											});
								}
							} else {
								merchantMainInfo
										.toastShow(context, "操作失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onAfter() {

					}
				});

	}

	/**
	 * Fetches the product list and builds tiles of two images each; it also stores the shop id
	 * from the reply in YHCommonUrl.SHOPID for other screens.
	 */
	public void postRight() {
		YHHttpFrameExtend.okHttpPostAsyn(
				context,
				"http://portal.example:8080/estate/shop/product/query_yihome_product_list.htm",
				mapParamNo,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {

					}

					@SuppressLint("InflateParams")
					@Override
					public void onResponse(String response) {
						super.onResponse(response);

						try {
							ShopoOrderDishesRightInfo rightInfo = YHResponse
									.getResult(context, response,
											ShopoOrderDishesRightInfo.class);
							if (rightInfo.isSuccess()) {

								YHCommonUrl.SHOPID = rightInfo.getShopId();

								rightInfos = rightInfo.getRows();
								// Old rows are removed first, so repeated resumes do not stack up
								// copies of the tiles.
								homepage_yihome_slae_no.removeAllViews();
								if (rightInfos != null && rightInfos.size() > 0) {
									homepage_yihome_slae_no
											.setVisibility(View.VISIBLE);
									homepage_yihome_slae_title_no
											.setVisibility(View.VISIBLE);
									getActivity().getLayoutInflater();
									LayoutInflater inflater = LayoutInflater
											.from(getActivity());
									// The outer counter and the inner i++ both move i, so with
									// sise 2 the loop runs once: i 0 fills the first image, i
									// becomes 1 for the second, then the loop step makes it 2 and
									// the loop ends, giving one row with at most two products.
									int sise = 2;

									for (int i = 0; i < sise; i++) {

										View rowView = inflater
												.inflate(
														R.layout.fragment_tab_index_item,
														null);

										ImageView homepage_yihome_sale_1 = (ImageView) rowView
												.findViewById(R.id.homepage_yihome_sale_1);
										ImageView homepage_yihome_sale_2 = (ImageView) rowView
												.findViewById(R.id.homepage_yihome_sale_2);

										// Each image is half the width left after the 40px margin
										// and has a 16:9 shape; on a 1080 px screen, with the
										// margin at 40 px, this gives 520 by 292 px.
										int width = (int) ((ContextUtil
												.getWidth(getActivity()) - getResources()
												.getDimension(
														R.dimen.DIMEN_40PX_DP)) / 2f);
										LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
												width, width * 9 / 16);
										lp.leftMargin = (int) getResources()
												.getDimension(
														R.dimen.DIMEN_10PX_DP);
										lp.rightMargin = (int) getResources()
												.getDimension(
														R.dimen.DIMEN_10PX_DP);
										lp.topMargin = (int) getResources()
												.getDimension(
														R.dimen.DIMEN_10PX_DP);
										lp.bottomMargin = (int) getResources()
												.getDimension(
														R.dimen.DIMEN_10PX_DP);
										homepage_yihome_sale_1
												.setLayoutParams(lp);
										homepage_yihome_sale_2
												.setLayoutParams(lp);

										final ShopoOrderDishesRightInfo info1 = rightInfos
												.get(i);
										YHImageLoadUtil.loadImage(
												info1.getPicUrl(),
												homepage_yihome_sale_1);
										homepage_yihome_sale_1
												.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(
															View v) {
														Intent intent = new Intent(
																context,
																YhStoreDesAct.class);
														YHAppConfig.hashMap
																.clear();
														YHAppConfig.hashMap
																.put("productId",
																		info1.getProductId());
														startActivity(intent);
													}
												});

										i++;
										// With a single product, the second image gets its size
										// but no picture and no click.
										if (i < rightInfos.size()) {
											final ShopoOrderDishesRightInfo info2 = rightInfos
													.get(i);
											YHImageLoadUtil.loadImage(
													info2.getPicUrl(),
													homepage_yihome_sale_2);
											homepage_yihome_sale_2
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															Intent intent = new Intent(
																	context,
																	YhStoreDesAct.class);
															YHAppConfig.hashMap
																	.clear();
															YHAppConfig.hashMap
																	.put("productId",
																			info2.getProductId());
															startActivity(intent);
														}
													});
										}

										homepage_yihome_slae_no.addView(rowView);
									}
								} else {
									homepage_yihome_slae_no
											.setVisibility(View.GONE);
									homepage_yihome_slae_title_no
											.setVisibility(View.GONE);
								}
							} else {
								rightInfo.toastShow(context, "操作失败");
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

					}
				});

	}

	/**
	 * Fetches the door keys and opens the one whose MD5 key name matches keyName from the scanned
	 * code; it is a different method from the one-argument postList, which only caches and
	 * rebuilds keys.
	 */
	public void postList(final ConcurrentHashMap<String, String> mapParam,
						 final String keyName) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/zhxq2/sp_door_miaodou_list.flow", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							list = YHResponse.getResult(
									context, response, KmgmYiyLockBean.class);
							if (list.getRows() != null) {
								if (list.getRows().size() != 0) {
									if (list.getRows().get(0).getF_keyname() != null) {
										// 999 marks "not found"; this works only while the list
										// has fewer than 999 rows.
										int position = 999;
										for (int i = 0; i < list.getRows()
												.size(); i++) {
											String keyNameMd5 = MD5Util
													.getMd5Value(list.getRows()
															.get(i)
															.getF_keyname());
											if (keyName.equals(keyNameMd5)) {
												position = i;
												break;
											}
										}
										// Bluetooth is checked after the match and before the
										// open, so a match with Bluetooth off shows a toast and
										// does not try to open.
										if (BluetoothAdapter.getDefaultAdapter()
												.isEnabled()) {
											if (position != 999) {
												MiaodouKeyAgent
														.openDoor(
																getActivity(),
																list.getRows()
																		.get(position)
																		.getF_user_id(),
																list.getRows()
																		.get(position)
																		.getF_keyname(),
																list.getRows()
																		.get(position)
																		.getF_community(),
																list.getRows()
																		.get(position)
																		.getF_keyno());
												YHToastUtil.YIHOMEToast(context,
														"正在开门中，请稍后···");
											} else {
												YHToastUtil.YIHOMEToast(context,
														"未找到匹配钥匙。");
											}
										} else {
											YHToastUtil
													.YIHOMEToast(context,
															"蓝牙未开启。");
										}
									} else {
										YHToastUtil.YIHOMEToast(context,
												"没有获取到摇一摇门锁钥匙。");
									}
								} else {
									YHToastUtil.YIHOMEToast(context,
											"没有获取到摇一摇门锁钥匙.");
								}
							} else {
								YHToastUtil.YIHOMEToast(context,
										"服务器返回错误，未获取到钥匙数据。");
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

	@Override
	public void findAvaliableKey(MDVirtualKey key) {
		Log.d("gzf", "进来了---" + key.getID2());
		MiaodouKeyAgent.openDoor(key);
	}

	@Override
	public void onComplete(int result, MDVirtualKey key) {
		YHToastUtil.YIHOMEToast(context, "开门成功···");
		MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.door);
		mMediaPlayer.setLooping(false);
		// Frees the player when the sound ends, since this is a new player on every open.
		mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
		mMediaPlayer.start();
		isYIYZ = false;
		String miaodouId = "";
		if (list != null) {
			for (int i = 0; i < list.getRows().size(); i++) {
				String keyname = list.getRows().get(i).getF_keyname();
				if (key.name.equals(keyname)) {
					miaodouId = list.getRows().get(i).getF_miaodou_id();
					break;
				}
			}
		}
		setMDJL(miaodouId, "1", "开门成功");
	}

	@Override
	public void onDisconnect() {
	}

	@Override
	public void onOpendoorGetSurpirsed(List<BigSurprise> surprises) {

	}

	@Override
	public void onError(int type, int errorCode, MDVirtualKey key) {
	}

	@Override
	public void onError(int type, int errorCode) {
		Log.d("gzf", errorCode + "        " + type);
		isYIYZ = false;
		String msg;
		switch (errorCode) {
			case -1000:
				YHToastUtil.YIHOMEToast(context, "APP_ID 缺失");
				msg = "APP_ID 缺失";
				break;
			case -2001:
				YHToastUtil.YIHOMEToast(context, "设备 mac 地址为空");
				msg = "设备 mac 地址为空";
				break;
			case -2002:
				YHToastUtil.YIHOMEToast(context, "蓝牙未开启");
				msg = "蓝牙未开启";
				break;
			case -2003:
				YHToastUtil.YIHOMEToast(context, "设备无效");
				msg = "设备无效";
				break;
			case -2004:
				YHToastUtil.YIHOMEToast(context, "与设备建立连接失败");
				msg = "与设备建立连接失败";
				break;
			case -2005:
				YHToastUtil.YIHOMEToast(context, "开门失败");
				msg = "开门失败";
				break;
			case -2006:
				YHToastUtil.YIHOMEToast(context, "与设备断开连接");
				msg = "与设备断开连接";
				break;
			case -2007:
				YHToastUtil.YIHOMEToast(context, "解析数据失败");
				msg = "解析数据失败";
				break;
			case -2009:
				YHToastUtil.YIHOMEToast(context, "没有可用的设备");
				msg = "没有可用的设备";
				break;
			case 0:
				YHToastUtil.YIHOMEToast(context, "未知原因导致开门失败");
				msg = "未知原因导致开门失败";
				break;
			default: {
				msg = "开门失败,未找到该设备";
				YHToastUtil.YIHOMEToast(context, "开门失败,未找到该设备");
			}
			break;
		}
		setMDJL("", "2", msg);
	}

	@Override
	public void scaningDevices() {

		YHToastUtil.YIHOMEToast(context, "正在开门中，请稍后···");
	}

	/**
	 * Stamps the event with the current local time; when online it posts at once with id 99999, so
	 * no database row is deleted, and otherwise it inserts the row for setOtherOper to replay
	 * later.
	 */
	public void setMDJL(String miaodouid, String categoid, String msg) {
		String TimeStr = dateFormat.format(new Date(System.currentTimeMillis()));
		if (isWifi) {
			mapParam.clear();
			mapParam.put("uid", uid);
			mapParam.put("miaodouid", miaodouid);
			mapParam.put("categoid", categoid);
			mapParam.put("msg", msg);
			mapParam.put("account", phone);
			mapParam.put("createtime", TimeStr);
			newMDR(mapParam, 99999);
		} else {
			SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
			db.execSQL(
					"insert into t_users (uid,miaodouid,categoid,msg,phone,TimeStr) values(?,?,?,?,?,?)",
					new Object[]{uid, miaodouid, categoid, msg, phone,
							TimeStr});
			db.close();
		}
		LoadDeal.loadCancel();
	}

	/**
	 * Posts a log without any follow-up work; only the two-argument newMDR removes the replayed
	 * row.
	 */
	public void newMDR(final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/zhxq2/sp_door_miaodou_log_insert.flow", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.d("gzf", response);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);

					}
				});
	}

	/**
	 * 广告位
	 */

	public void queryAD(final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend
				.okHttpPostAsyn(
						context,
						"http://portal.example:8080/estate/advertisement/query_list.htm",
						mapParam,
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
									IndexFragmentBean adList = YHResponse
											.getResult(context, response,
													IndexFragmentBean.class);

									// A carousel is built only for a successful, non-empty reply;
									// the indicator count equals the number of adverts.
									if (adList.isSuccess()) {
										if (adList.getRows() != null
												&& adList.getRows().size() > 0) {

											pageChangeListener = new OnSlidePageChangeListener(
													slidePager,
													indicatorContainer,
													adList.getRows().size());
											slidePager
													.setOnPageChangeListener(pageChangeListener);
											slidePager
													.setAdapter(new SlidePagerAdapter(
															getActivity(),
															adList));
											// Set before paging starts so that onPause and
											// onResume control paging from now on.
											isAD = true;
											pageChangeListener
													.onActivityStart();

										}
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

	// 头条
	public void queryNews() {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/estate/news/query_list.htm", mapParamNo,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {

					}

					@Override
					public void onResponse(String response) {
						try {
							final NewsInfo newsInfo = YHResponse
									.getResult(context, response,
											NewsInfo.class);
							// Shows only the first headline; tapping it opens the web view only
							// when that headline has an address.
							if (newsInfo.isSuccess()) {
								if (newsInfo.getRows().size() > 0) {
									ll_news.setVisibility(View.VISIBLE);
									tv_news.setText(newsInfo.getRows().get(0)
											.getTitle());
									tv_news.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (newsInfo.getRows().get(0)
													.getUrl() != null
													&& !"".equals(newsInfo
													.getRows().get(0)
													.getUrl())) {
												Intent intent = new Intent(
														getActivity(),
														MyWebViewActivity.class);
												intent.putExtra("title",
														"悦居头条");
												intent.putExtra("url",
														newsInfo.getRows()
																.get(0).getUrl());
												startActivity(intent);
											}
										}
									});
								} else {
									ll_news.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();

						}


					}

					@Override
					public void onError(Request request, Exception e) {

					}
				});
	}

	// 广告位信息
	public void getGardenAd(final String gardenId) {
		mapParam.clear();
		mapParam.put("gardenId", gardenId);
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/zhxq2/sp_GetGardenAd.flow", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
					}

					@Override
					public void onResponse(String response) {
						try {
							AdInfoResult adinforesult = YHResponse
									.getResult(context, response,
											AdInfoResult.class);
							if (adinforesult.getRows() != null) {
								List<AdInfo> list = adinforesult.getRows();
								if (list.size() > 0) {
									AdInfo hdgg = list.get(0);
									guanggao(hdgg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
					}

					@Override
					public void onAfter() {

					}
				});
	}

	// 广告
	@SuppressLint({"NewApi", "HandlerLeak", "InflateParams"})
	public void guanggao(final AdInfo hdgg) {
		// YHConstant.isAdShowing keeps a second popup from opening while one is on screen; the
		// dismiss listener clears it.
		if (hdgg != null && !YHConstant.isAdShowing) {
			dialog = new Dialog(getActivity(), R.style.loadingdialog);
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.zhxq_main_gg_dialog, null);
			layout.setMinimumWidth(10000);

			ImageView img_cancl = (ImageView) layout
					.findViewById(R.id.img_cancl);
			LinearLayout ll_no1 = (LinearLayout) layout
					.findViewById(R.id.ll_no1);
			LinearLayout ll_no2 = (LinearLayout) layout
					.findViewById(R.id.ll_no2);

			// Images are three quarters of the screen width, and the height keeps the given ratio:
			// on a 1080 px screen the width is 810, and a 600 by 400 image becomes 810 by 540.
			int width = ContextUtil.getWidth(getActivity()) * 3 / 4;

			if (!"".equals(hdgg.getPicUrl1())) {
				if (!"".equals(hdgg.getWidth1())
						&& !"".equals(hdgg.getHigh1())) {
					ll_no1.setLayoutParams(new LinearLayout.LayoutParams(width,
							(Integer.parseInt(hdgg.getHigh1()) * width)
									/ Integer.parseInt(hdgg.getWidth1())));
				}
				finalBitmap.display(ll_no1, hdgg.getPicUrl1());

				ll_no1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The first image always logs with category 0; the second logs 1 only when
						// it has a link to follow.
						getlog(hdgg.getAdId(), "0");
						if (!"".equals(hdgg.getUrl1())) {
							togo(hdgg.getCatego1(), hdgg.getUrl1(),
									hdgg.getAdName());
						}
					}
				});
			}
			if (!"".equals(hdgg.getPicUrl2())) {
				if (!"".equals(hdgg.getWidth2())
						&& !"".equals(hdgg.getHigh2())) {

					ll_no2.setLayoutParams(new LinearLayout.LayoutParams(width,
							(Integer.parseInt(hdgg.getHigh2()) * width)
									/ Integer.parseInt(hdgg.getWidth2())));
				}
				finalBitmap.display(ll_no2, hdgg.getPicUrl2());

				ll_no2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (!"".equals(hdgg.getUrl2())) {
							getlog(hdgg.getAdId(), "1");
							togo(hdgg.getCatego2(), hdgg.getUrl2(),
									hdgg.getAdName());
						} else {
							getlog(hdgg.getAdId(), "0");
						}
					}
				});
			}
			img_cancl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getlog(hdgg.getAdId(), "0");
					dialog.dismiss();
				}
			});

			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Fixed 1000 by 1000 px window, centred, and tapping outside dismisses it.
			lp.width = 1000;
			lp.height = 1000;
			lp.gravity = Gravity.CENTER;
			dialog.onWindowAttributesChanged(lp);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(layout);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					YHConstant.isAdShowing = false;
				}
			});
			dialog.show();
			YHConstant.isAdShowing = true;

			// Started after show, so ThreadShow captures the dialog now on screen; closeAdHandler
			// is assigned just below, before the thread's first 3-second sleep ends.
			new Thread(new ThreadShow()).start(); // 启动新线程

			/**
			 * 收到消息时关闭广告
			 */
			closeAdHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Message 1 closes the advert, so it closes on its own about 3 seconds after
					// it opens.
					if (msg.what == 1) {
						getlog(hdgg.getAdId(), "0");
						dialog.dismiss();
					}
				}
			};
		}
	}

	/**
	 * Type 1 opens the address in the web view, type 2 dials the value as a phone number when it
	 * is not empty, and type 3 does nothing.
	 */
	public void togo(String type, String url, String name) {
		if (type.equals("1")) {
			Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
			intent.putExtra("title", name);
			intent.putExtra("url", url);
			startActivity(intent);
		} else if (type.equals("2")) {
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ url));
				startActivity(intent);
			}
		} else if (type.equals("3")) {

		}
	}

	/**
	 * Digits only: "123" matches and "12a" does not, because matches() needs the whole string to
	 * fit.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	private void getlog(String ADId, String Catego) {
	}

	/**
	 * Closes the advert it captured after a 3-second wait by sending message 1 to closeAdHandler;
	 * the next loop sees the dialog is gone and ends, and it also stops if the fragment has lost
	 * its activity.
	 */
	class ThreadShow implements Runnable {
		// The advert dialog this thread closes.
		private final Dialog shown = dialog;

		@Override
		public void run() {

			while (true) {
				try {
					Thread.sleep(3000);// 线程暂停3秒，单位毫秒
					System.out.println("send...");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("thread error...");
				}
				// Ends once its advert is closed or the fragment is gone.
				if (!shown.isShowing() || getActivity() == null) break;
				Message msg = new Message();// 创建消息
				msg.what = 1;
				closeAdHandler.sendMessage(msg);// 发送消息
			}

		}
	}

	/**
	 * Fetches the user's houses and, on success, saves the raw reply under "PloAct" so the offline
	 * branch of onClick can show the list again.
	 */
	public void postMyAllArea(
			final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/estate/user/house/query_list.htm", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						Log.d("gzf", response);
						super.onResponse(response);
						try {
							plotMyInfo = YHResponse.getResult(
									context, response, PlotMyInfo.class);
							if (plotMyInfo.isSuccess()) {
								SharedPreferencesUtil
										.saveSharedPreferences(context,
												fileName, "PloAct", response);

								if (plotMyInfo.getRows() != null
										&& plotMyInfo.getRows().size() != 0) {
									setArea(plotMyInfo);
								}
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

					@Override
					public void onAfter() {
						super.onAfter();
					}
				});
	}

	/**
	 * Shows the houses in the inherited popList anchored at the title: a tap switches the current
	 * house, and a long press asks before deleting one.
	 */
	private void setArea(final PlotMyInfo plotMyInfo) {
		PlotMainAdapter adapter = new PlotMainAdapter(context, plotMyInfo);
		popList(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {

				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				chosenPosition = position;
				mapParam.clear();
				mapParam.put("gardenId", plotMyInfo.getRows().get(position)
						.getGardenId() + "");

				// Offline, the switch is applied on the device only, by parsing MyResponse, the
				// house list read from preferences, as the success flag.
				if (IsWifi.isNetworkAvailable(getActivity())) {
					postCut(mapParam);
				} else {
					try {
						BaseInfo baseInfo = YHResponse.getResult(context,
								MyResponse, BaseInfo.class);
						if (baseInfo.isSuccess()) {

							UserInfo info = AppCom.getUserData(context);
							info.setUsingGardenName(plotMyInfo.getRows()
									.get(chosenPosition).getGardenName());
							info.setUsingHouseId(plotMyInfo.getRows().get(chosenPosition)
									.getHouseId()
									+ "");
							info.setUsingGardenId(plotMyInfo.getRows().get(chosenPosition)
									.getGardenId()
									+ "");
							ObjectSaveUtil.saveObject(context, info);
							YHToastUtil.YIHOMEToast(context, "切换小区成功");
							// Calling onResume directly reloads the ids, title and keys for the
							// new house.
							onResume();
						} else {
							baseInfo.toastShow(context, "操作失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}, new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   final int position, long id) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				confirmDialog = new AlertDialog.Builder(getActivity()).create();
				confirmDialog.show();
				deletePosition = position;
				Window window = confirmDialog.getWindow();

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
				mall_dialog_nr.setText("确定删除该绑定小区吗？");
				mall_dialog_qd.setText("确认");
				mall_dialog_qx.setText("取消");
				mall_dialog_qd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (IsWifi.isNetworkAvailable(getActivity())) {
							String hid = plotMyInfo.getRows().get(deletePosition)
									.getHouseId() + "";
							String bid = plotMyInfo.getRows().get(deletePosition)
									.getBuildId() + "";
							String gid = plotMyInfo.getRows().get(deletePosition)
									.getGardenId() + "";
							String Hid = AppCom.getHid(context);
							Log.d("gzf", Hid);
							// An empty house id counts as "0" so it can be compared with the row's
							// ids, which are numbers turned into strings.
							if (Hid.equals("")) {
								Hid = "0";
							}
							// The house now in use cannot be deleted; only a row whose garden and
							// house both differ is sent.
							if (AppCom.getGid(context).equals(gid)
									&& Hid.equals(hid)) {
								YHToastUtil.YIHOMEToast(context, "不能删除当前选中小区。");
							} else {
								mapParam.clear();
								mapParam.put("houseId", hid);
								mapParam.put("buildId", bid);
								mapParam.put("gardenId", gid);
								deleteList(mapParam);
							}
							Log.d("gzf", hid + "   " + bid + "   " + gid
									+ "      HID:" + Hid);

							confirmDialog.dismiss();
						} else {
							YHToastUtil.YIHOMEToast(context, "网络异常");
						}

					}
				});

				mall_dialog_qx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}

				});

				return true;
			}

		}, adapter, titleName);
	}

	/**
	 * Asks the server to make the chosen garden current and, on success, saves the chosen row's
	 * garden name and house and garden ids into the stored user, then reloads through onResume.
	 */
	public void postCut(final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/estate/user/house/change_using_status.htm", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						Log.d("gzf", response);
						super.onResponse(response);
						try {
							BaseInfo baseInfo = YHResponse.getResult(context,
									response, BaseInfo.class);
							if (baseInfo.isSuccess()) {

								UserInfo info = AppCom.getUserData(context);
								info.setUsingGardenName(plotMyInfo.getRows()
										.get(chosenPosition).getGardenName());
								info.setUsingHouseId(plotMyInfo.getRows()
										.get(chosenPosition).getHouseId()
										+ "");
								info.setUsingGardenId(plotMyInfo.getRows()
										.get(chosenPosition).getGardenId()
										+ "");
								ObjectSaveUtil.saveObject(context, info);
								YHToastUtil.YIHOMEToast(context, "切换小区成功");
								onResume();
							} else {
								baseInfo.toastShow(context, "操作失败");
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

	/**
	 * On success it removes the row at deletePosition from the list in memory and reloads through
	 * onResume.
	 */
	public void deleteList(final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/estate/user/house/delete.htm", mapParam,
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
							BaseInfo baseInfo = YHResponse.getResult(context,
									response, BaseInfo.class);
							if (baseInfo.isSuccess()) {
								plotMyInfo.getRows().remove(deletePosition);
								YHToastUtil.YIHOMEToast(context, "成功删除。");
								onResume();
							} else {
								YHToastUtil.YIHOMEToast(context,
										baseInfo.getMsg());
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

	@Override
	public void onShake() {
		if (isGB && processFlag) {
			setProcessFlag();
			if (mBluetoothAdapter.isEnabled()) {
				// After setYIY has rebuilt the keys, the SDK gets the new list and Bluetooth is
				// registered before scanning.
				if (isDYC) {
					MiaodouKeyAgent.keyList = keyList;
					MiaodouKeyAgent.registerBluetooth(getActivity());
				}
				// The scan reports back through findAvaliableKey and then onComplete or onError.
				MiaodouKeyAgent.scanDevices();
				MediaPlayer mMediaPlayer = MediaPlayer
						.create(context, R.raw.shake);
				mMediaPlayer.setLooping(false);
				mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
				mMediaPlayer.start();
				// Network state is read again so the result log from this shake goes the right way
				// in setMDJL.
				isWifi = IsWifi.isNetworkAvailable(getActivity());
				Log.d("gzf", "gzf进来了     " + isYIYZ);
				YHToastUtil.YIHOMEToast(context, "正在开门中，请稍后···");
				vibrator.vibrate(200);
				if (keyList != null && keyList.size() > 0) {
					isYIYZ = false;
				} else {
					Log.d("gzf", "进来了。");
				}

				LoadDeal.loadCancel();
			} else {
				if (YIYbool) {
					YIYbool = false;
					MiaodouKeyAgent.registerBluetooth(getActivity());
				}
				YHToastUtil.YIHOMEToast(context, "蓝牙设备未打开,请打开设备。");
			}
			TimeThread timeThread = new TimeThread();
			timeThread.start();
		}
	}

	/**
	 * Synchronized setter for the debounce flag; TimeThread writes the field directly.
	 */
	private synchronized void setProcessFlag() {
		processFlag = false;
	}

	/**
	 * Reopens shake handling 1200 ms after each accepted shake.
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

	/**
	 * Builds one SDK virtual key per row of list and flags isDYC, so the next shake or resume
	 * hands the new keys to the SDK.
	 */
	private void setYIY() {
		keyList = new ArrayList<MDVirtualKey>();
		if (list != null) {
			for (int i = 0; i < list.getRows().size(); i++) {
				MDVirtualKey key = new MDVirtualKey();
				key = MiaodouKeyAgent.makeVirtualKey(context, list.getRows()
								.get(i).getF_user_id(),
						list.getRows().get(i).getF_keyname(), list.getRows()
								.get(i).getF_community(),
						list.getRows().get(i).getF_keyno());
				keyList.add(key);
			}
		}
		isDYC = true;
	}

	/**
	 * Fetches the key list for the current user and garden, caches the raw reply under Hid only on
	 * success, and falls back to the cached copy on failure or when parsing fails.
	 */
	public void postList(final ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/zhxq2/sp_door_miaodou_list.flow", mapParam,
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							list = YHResponse.getResult(
									context, response, KmgmYiyLockBean.class);
							// Only a good list replaces the one kept for offline use.
							if (list.isSuccess()) {
								SharedPreferencesUtil.saveSharedPreferences(
										context, fileName, Hid, response);
							}
							if (list.isSuccess()) {
								if (list.getRows() != null
										&& list.getRows().size() != 0) {
									setYIY();
								}
							} else {
								// Tells the failure, then takes the kept list again.
								YHToastUtil.YIHOMEToast(context, list.getMsg());
								setNoWIfiList();
							}
						} catch (Exception e) {
							setNoWIfiList();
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
	 * Posts one door log; a success with an id other than the 99999 marker deletes the matching
	 * queued row, so a replay never uploads the same row twice.
	 */
	public void newMDR(final ConcurrentHashMap<String, String> mapParam,
					   final int id) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://portal.example:8080/zhxq2/sp_door_miaodou_log_insert.flow", mapParam,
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

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}

				});
	}

	/**
	 * Deletes one queued log row by its id.
	 */
	public void delete(Integer id) {
		SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
		db.execSQL("delete from t_users where id=?",
				new Object[]{id.toString()});
		db.close();
	}

	// 摇一摇　结束
	@Override
	public void onStop() {
		super.onStop();
		// Closes the shake gate and stops the sensor while the tab is not visible; onResume opens
		// the gate again.
		isGB = false;
		if (shakeListener != null) {
			shakeListener.stop();
		}
	}

	@Override
	public void onPause() {
		Log.d("gzf", "关闭-摇一摇首页界面");
		// Stops carousel paging and unregisters the door SDK whenever the tab pauses.
		if (isAD) {
			pageChangeListener.onActivityStop();
		}
		MiaodouKeyAgent.unregisterMiaodouAgent();
		super.onPause();
	}

	/**
	 * Fetches the menu grid items and sets a new adapter on success; the grid's click handler
	 * reads menuBean, so taps before this reply have no data.
	 */
	public void getData() {
		YHHttpFrameExtend.okHttpPostAsyn(
				context,
				"http://portal.example:8080/estate/home/menu/query_list.htm",
				new YHResultCallback<String>(context) {
					@Override
					public void onBefore(Request request) {
					}

					@Override
					public void onResponse(String response) {
						Log.d("gzf", response);
						try {
							menuBean = YHResponse.getResult(
									context, response,
									IndexFragmentBean2.class);
							if (menuBean.isSuccess()) {
								adapter = new MyGridAdapter(context, menuBean);
								gridView.setAdapter(adapter);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
					}
				});
	}
}
