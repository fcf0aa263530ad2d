/*
 * Plays live video from one camera passed in the "info" extra, and the type string from
 * getMonitorType() picks one of two paths at every control. The PlayWindow type fetches an RTSP
 * address through Business and plays it on window 0, with PTZ, talk, snapshot and recording on
 * that window. The mini-player type drives a VideoMiniPlayer from the MonitorManager entry at
 * index position for the monitor's cuid: setOtherOper starts a 3-second timer, onResume calls
 * startPlay, then getMonitorState connects and loadMonitor plays on a worker whose result reaches
 * startHandler. Player events and timer ticks flow through playerHandler, and talk results flow
 * through tutkHandler. Worker threads and the UI thread share result, position, isListen, isRecord
 * and the flow counters, and onDestroy stops streams, talk and threads and restores a muted
 * volume.
 */
package com.syroto.yihome.activity.homesecurity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cellcom.video.IPlayerEventHandler;
import cellcom.video.VideoMiniPlayer;

import com.cn.solvatra.activity.R;
import com.example.dhcommonlib.enums.DHFilesType;
import com.mm.Api.RTSPCamera;
import com.mm.uc.BaseWindowListener;
import com.mm.uc.IWindowListener;
import com.mm.uc.PlayWindow;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.activity.homesecurity.business.ChannelPTZInfo;
import com.syroto.yihome.activity.homesecurity.model.DaHuaInfo;
import com.syroto.yihome.activity.homesecurity.model.DaHuaResult;
import com.syroto.yihome.activity.homesecurity.model.Monitor;
import com.syroto.yihome.activity.homesecurity.widget.DbHelp;
import com.syroto.yihome.activity.homesecurity.widget.LoadingDailog;
import com.syroto.yihome.activity.homesecurity.widget.MonitorManager;
import com.syroto.yihome.adapter.SlidePagerAdapter;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.bean.IndexFragmentBean;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.listener.OnSlidePageChangeListener;
import com.syroto.yihome.util.ContextUtil;
import com.syroto.yihome.util.LogMgr;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import lc.sdk.audiotalk.ITalkerListerner;
import lc.sdk.audiotalk.LCAudioTalker;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class DaHuaPlay1Activity extends BaseActivity {

	/**
	 * fb shows the saved snapshot in the preview dialog, and db is where monitor entries are saved
	 * after a quality change or when a logo is stored on close.
	 */
	private FinalBitmap fb;
	private FinalDb db;
	private ImageButton realplay_top_btn;
	private ImageButton realplay_left_btn;
	private ImageButton realplay_bottom_btn;
	private ImageButton realplay_right_btn;
	private ImageButton realplay_ptz_btn;
	private ImageButton realplay_play_btn;
	private ImageButton realplay_bj_btn;
	private ImageButton realplay_hf_btn;
	private ImageButton realplay_hd_btn;
	private ImageButton realplay_previously_btn;
	private ImageButton realplay_sound_btn;
	private ImageButton realplay_talk_btn;
	private RelativeLayout realplay_play_rl;
	private LinearLayout ll_back;
	private TextView tv_title;
	private PlayWindow realplay_sv;
	/**
	 * Three writers share this: loadMonitor (play result), getVideoImg and closeMonitor (snapshot
	 * result). closeThread saves preview as the camera logo only when the last value written is 1.
	 */
	private int result;
	private VideoMiniPlayer player;
	private ImageButton realplay_video_btn;
	private ImageButton realplay_quality_btn;
	private FrameLayout player_layout;
	private String videoPath;
	private ImageView playerIV;
	private LinearLayout realplay_operate_bar;
	private RelativeLayout rl_topbar;
	private Dialog dialog;
	private String preview;
	private LCAudioTalker mAudioTalker;
	private ImageView playerBgIV;
	/**
	 * Written by setMonitorQuality's worker and read by qualityHandler. Index 0 is the call status
	 * and index 1 the device code. It is preset to {-1, -100}, so a worker that throws before the
	 * call is reported as a failed request.
	 */
	private int[] qualityResult;
	private String cuid;
	/**
	 * Index into MonitorManager's list for this cuid. setOtherOper sets it to 0 for the
	 * mini-player type and to -1 when the list has no entry there; with -1, onResume closes the
	 * screen and stopMonitor skips the stop.
	 */
	private int position;

	public static final int FLING_MIN_DISTANCE_Y = 100;
	public static final int FLING_MIN_DISTANCE_X = 200;
	public static final int FLING_MIN_VELOCITY = 200;

	private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
	private DaHuaInfo info;
	/**
	 * Starts true, so the first startRealPlay calls stopRealPlay on a window with nothing playing;
	 * stopRealPlay swallows any exception from that.
	 */
	protected boolean isPlaying = true;
	/**
	 * False means this screen has muted the music stream and savedVolume holds the level to put
	 * back.
	 */
	protected boolean isPlayAudio = true;
	protected boolean isTalk = false;
	protected boolean isvideo = false;
	/**
	 * For the PlayWindow type this holds a MediaMode value passed to AsynGetRealPlayAddress. For
	 * the mini-player type it holds the device quality read in startHandler, where 3 is stored as
	 * 5, so the HD button only ever toggles between 1 and 5.
	 */
	protected int bateMode = 0;
	private int savedVolume = 0;
	private int encrypt = 0;
	private Rect mRealPlayRect = null;
	private boolean unusedFlag = false;
	private boolean videoPress = false;
	private boolean stopThread = true;
	/**
	 * Start of the idle countdown. The timer task posts the exit message once three minutes have
	 * passed since this time, and its closeTime > 0 test keeps the check off until setOtherOper
	 * sets it.
	 */
	private long closeTime = 0L;
	/**
	 * Gate for mini-player moves. moveDevice clears it before sending and moveHandler sets it
	 * again on any reply, so only one move is in flight at a time.
	 */
	boolean hasStop = true;

	protected class MediaMode {
		protected final static int Main = 0; // 主码流
		protected final static int Assist = 1; // 辅码流
	}

	private static int DURATION = 3000;
	/**
	 * 对讲状态标音频记
	 *
	 */
	private enum AudioTalkStatus {
		talk_close, talk_opening, talk_open
	}

	/**
	 * startTalk sets opening, the talker's state 4 sets open, and stopTalk returns it to close
	 * only when a talker object existed.
	 */
	private AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;

	/**
	 * Receives the single message 0 that setMonitorQuality's worker posts in its finally block.
	 * Status ≥0 with code 0 is success and restarts the stream through resume(). Status ≥0 with
	 * any other code is a device refusal. A negative status with code -20009 is shown as a wrong
	 * device password, the same code getMonitorState and startHandler react to; the preset {-1,
	 * -100} ends in the generic request-failed toast.
	 */
	@SuppressLint("HandlerLeak")
	Handler qualityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (qualityResult[0] >= 0) {
					if (qualityResult[1] == 0) {
						LogMgr.showLog("设备画质设置成功,result---->"+result);
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设备视频质量设置成功，摄像机重启中，请耐心等待10秒左右");
						resume();
					} else {
						LogMgr.showLog("设置设备画质失败！");
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设置设备画质失败！");
					}
				} else {// 请求发送失败或者密码错误
					if (qualityResult[1] == -20009) {
						LogMgr.showLog("设备密码错误！");
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设备密码错误！");
					} else {
						LogMgr.showLog("请求发送失败！");
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "请求发送失败！");
					}
				}
				break;
			default:
				YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设置失败");
				break;
			}
		}
	};

	@Override
	protected void setLayoutAndInit() {
		setContentView(R.layout.homesecurity_dahua_realplay_page1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void initView() {
		// Binds the views and installs MyBaseWindowListener on window 0, which turns touch
		// gestures on the video into PTZ commands through sendCloudOrder.
		fb = FinalBitmap.create(this);
		db = DbHelp.getInstance(this);
		rl_topbar = (RelativeLayout) findViewById(R.id.rl_topbar);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("视频监控");

		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				closeAct();
			}
		});

		realplay_sv = (PlayWindow) findViewById(R.id.realplay_sv);
		realplay_sv.setWindowListener(new MyBaseWindowListener());
		realplay_sv.disableEZoom(0);// 屏蔽自动放大功能

		player = (VideoMiniPlayer) findViewById(R.id.mini_player);
		playerIV = (ImageView) findViewById(R.id.iv_player);
		playerBgIV = (ImageView) findViewById(R.id.iv_player_bg);
		realplay_operate_bar = (LinearLayout) findViewById(R.id.realplay_operate_bar);
		
		realplay_play_rl = (RelativeLayout) findViewById(R.id.realplay_play_rl);
		player_layout = (FrameLayout) findViewById(R.id.player_layout);
		// 停止播放
		realplay_play_btn = (ImageButton) findViewById(R.id.realplay_play_btn);
		// 声音调节
		realplay_sound_btn = (ImageButton) findViewById(R.id.realplay_sound_btn);
		// 云台对讲
		realplay_talk_btn = (ImageButton) findViewById(R.id.realplay_talk_btn);
		//视频质量
		realplay_quality_btn = (ImageButton) findViewById(R.id.realplay_quality_btn);
		// 上
		realplay_top_btn = (ImageButton) findViewById(R.id.realplay_top_btn);
		// 左
		realplay_left_btn = (ImageButton) findViewById(R.id.realplay_left_btn);
		// 云台切换
		realplay_ptz_btn = (ImageButton) findViewById(R.id.realplay_ptz_btn);
		// 右
		realplay_right_btn = (ImageButton) findViewById(R.id.realplay_right_btn);
		// 下
		realplay_bottom_btn = (ImageButton) findViewById(R.id.realplay_bottom_btn);
		// 拍照
		realplay_previously_btn = (ImageButton) findViewById(R.id.realplay_previously_btn);
		// 录像
		realplay_video_btn = (ImageButton) findViewById(R.id.realplay_video_btn);
		// 报警
		realplay_bj_btn = (ImageButton) findViewById(R.id.realplay_bj_btn);
		// 回放
		realplay_hf_btn = (ImageButton) findViewById(R.id.realplay_hf_btn);
		// 高清
		realplay_hd_btn = (ImageButton) findViewById(R.id.realplay_hd_btn);

		try {
			/* 摄像头显示尺寸 */
			player.init(240, 180, 1);
		} catch (OutOfMemoryError e) {
			LogMgr.showLog("player_init_error------->"
					+ e.toString());
			// setOtherOper later sets position to 0 for the mini-player type, so this -1 does not
			// survive into that path.
			position = -1;
		}

		slidePager = (ViewPager) findViewById(R.id.viewPager1);
		indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);

		// isAD stays false until queryAD's response builds the slider. pageChangeListener is null
		// before then, and every lifecycle call to it is gated on isAD.
		isAD = false;
		mapParam.clear();
		// 页面广告
		mapParam.put("type", "6");
		queryAD(mapParam);

	}

	@Override
	protected void setViewOper() {

		// Each arrow maps to a code for its path. ptzMove takes 1 up, 2 right, 3 down, 4 left.
		// moveDevice gets 1 up, 2 down, 3 left, 6 right, passed unchanged to setMonitorMove.
		realplay_top_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					ptzMove(1);
				} else if ("TUTK".equals(info.getMonitorType())) {
					moveDevice(1);
				}
			}
		});
		realplay_left_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					ptzMove(4);
				} else if ("TUTK".equals(info.getMonitorType())) {
					moveDevice(3);
				}
			}
		});
		realplay_bottom_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					ptzMove(3);
				} else if ("TUTK".equals(info.getMonitorType())) {
					moveDevice(2);
				}
			}
		});
		realplay_right_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					ptzMove(2);
				} else if ("TUTK".equals(info.getMonitorType())) {
					moveDevice(6);
				}
			}
		});

		// 云台切换按钮
		realplay_ptz_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
				} else if ("TUTK".equals(info.getMonitorType())) {

				}
			}
		});

		// 继续播音和停止播放按钮的事件
		realplay_play_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both paths flip isPlaying. pauseTUTKPlay stops at once but only reconnects when
				// starting, so its isPlaying turns true again only when startHandler gets a
				// success.
				if ("DAHUA".equals(info.getMonitorType())) {

					pausePlay();
				} else if ("TUTK".equals(info.getMonitorType())) {

					pauseTUTKPlay();
				}
			}
		});

		realplay_bj_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					Intent intent = new Intent(DaHuaPlay1Activity.this, DaHuaAlarmListActivity.class);
					intent.putExtra("info", info);
					startActivityForResult(intent, 3);
				} else if ("TUTK".equals(info.getMonitorType())) {
					Intent intent = new Intent(DaHuaPlay1Activity.this, TUTKAlarmListActivity.class);
					intent.putExtra("info", info);
					startActivityForResult(intent, 3);
				}
			}
		});

		realplay_hf_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For the mini-player type the live player is stopped first. Both types then open
				// the recordings screen with info, under the request code 3 that every screen
				// started here shares.
				if ("DAHUA".equals(info.getMonitorType())) {

				} else if ("TUTK".equals(info.getMonitorType())) {
					
					stopPlay();
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this,"TUTK设备还在测试");
				}

				Intent intent = new Intent(DaHuaPlay1Activity.this, DaHuaVideosActivity.class);
				intent.putExtra("info", info);
				startActivityForResult(intent, 3);
			}
		});

		realplay_hd_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					// The stream address depends on bateMode, so switching between main and assist
					// streams reruns startRealPlay, which stops the current stream before fetching
					// the new address.
					if (bateMode == MediaMode.Main) {
						bateMode = MediaMode.Assist;
						startRealPlay();
						realplay_hd_btn
								.setBackgroundResource(R.drawable.homesecurity_dh_bq_on_blue);
					} else if (bateMode == MediaMode.Assist) {
						bateMode = MediaMode.Main;
						startRealPlay();
						realplay_hd_btn
								.setBackgroundResource(R.drawable.homesecurity_dh_hd_on_blue);
					}
				} else if ("TUTK".equals(info.getMonitorType())) {
					// Only 1 and 5 are toggled. Before startHandler has read the device quality,
					// bateMode is still 0 and the tap does nothing.
					if (bateMode == 1) {
						bateMode = 5;
						setMonitorQuality(bateMode);
						realplay_hd_btn
								.setBackgroundResource(R.drawable.homesecurity_dh_bq_on_blue);
					} else if (bateMode == 5) {
						bateMode = 1;
						setMonitorQuality(bateMode);
						realplay_hd_btn
								.setBackgroundResource(R.drawable.homesecurity_dh_hd_on_blue);
					}
				}
			}
		});

		realplay_previously_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					// Requires mounted external storage and at least 10 MB free, as getSDFreeSize
					// counts it, before writing to the JPEG path from getCaptureAndVideoPath.
					// snapShot reports 1 for success.
					if (!Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						toast("未安装SD卡！");
						return;
					}
					if (getSDFreeSize() < 10) {
						toast("SD卡容量不足！");
						return;
					}
					UserInfo userInfo = AppCom
							.getUserData(DaHuaPlay1Activity.this.context);
					String path = getCaptureAndVideoPath(
							getResources().getString(com.beltabex.sdk.R.string.app_name) + "/"
									+ userInfo.getUsername(),
							DHFilesType.DHImage, "local");
					// 返回，0：失败，1：成功
					int iRet = realplay_sv.snapShot(0, path);
					if (iRet == 1) {
						toast("抓拍成功");
					} else {
						toast("抓拍失败");
					}
				} else if ("TUTK".equals(info.getMonitorType())) {
					// getPhoto reads the current frame, so the snapshot needs a playing stream.
					if (player.isPlaying()) {
						getVideoImg();
					} else {
						toast("视频加载中，请稍好再拍照！");
					}
				}
			}
		});

		realplay_video_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					// isvideo tracks a running recording on window 0. It and the button image
					// change only when the SDK call returns 1; any other value leaves the state as
					// it was.
					if (!isvideo) {
						if (!Environment.MEDIA_MOUNTED.equals(Environment
								.getExternalStorageState())) {
							toast("未安装SD卡！");
							return;
						}
						if (getSDFreeSize() < 10) {
							toast("SD卡容量不足！");
							return;
						}

						String sn = "";
						if (info != null) {
							sn = info.getMonitorCuid();
						}

						UserInfo userInfo = AppCom
								.getUserData(DaHuaPlay1Activity.this.context);
						// sn only reaches getCaptureAndVideoPath as cameraName, which that method
						// does not put in the path. The file name comes from info's cuid and is
						// then stored back into sn.
						sn = sn.replace("-", "");
						sn = getCaptureAndVideoPath(
								getResources().getString(com.beltabex.sdk.R.string.app_name)
										+ "/" + userInfo.getUsername(),
								DHFilesType.DHVideo, sn);

						int iRet = realplay_sv.startRecord(0, sn, 1);

						if (iRet == 1) {
							isvideo = true;
							realplay_video_btn
									.setBackgroundResource(R.drawable.homesecurity_play_video_start);
							toast("开始录像成功");
						} else {
							toast("开始录像失败");
						}
					} else {
						int iRet = realplay_sv.stopRecord(0);

						if (iRet == 1) {
							isvideo = false;
							realplay_video_btn
									.setBackgroundResource(R.drawable.homesecurity_play_video_selector);
							toast("结束录像成功");
						} else {
							toast("结束录像失败");
						}
					}
				} else if ("TUTK".equals(info.getMonitorType())) {
					if (player.isPlaying()) {
						// isRecord is also cleared by playerHandler message 4 and by closeAllVoid,
						// which stop the recording themselves.
						if (isRecord) {
							LogMgr.showLog("停止录像了");
							isRecord = false;
							try {
								player.stopRecordVideo();
							} catch (Exception e) {
								LogMgr.showLog("error----->"
										+ e.toString());
							}
							toast("停止录像");
							realplay_video_btn
									.setBackgroundResource(R.drawable.homesecurity_play_video_selector);
							showRadioNotice();
						} else {
							if (ContextUtil.IsCanUseSdCard()) {
								LogMgr.showLog("开始录像了");
								isRecord = true;
								View cv = DaHuaPlay1Activity.this.getWindow()
										.getDecorView();
								// Codec 2 records to .mjpeg and any other codec to .h264. A
								// 320x240 cover PNG with the same cuid_timestamp stem is written
								// first, through getPhotoFormImg type 2.
								int videocode = player.getVideoCodec();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyyMMddHHmmss");
								String str = sdf.format(new Date());
								String photoName = info.getMonitorCuid() + "_"
										+ str + ".png";
								String videoname = "";
								if (videocode == 2) {
									videoname = info.getMonitorCuid() + "_"
											+ str + ".mjpeg";
								} else {
									videoname = info.getMonitorCuid() + "_"
											+ str + ".h264";
								}
								ContextUtil.getPhotoFormImg(
										DaHuaPlay1Activity.this, player
												.getSnapShot(), 320, 240, cv,
										photoName, 2, info.getMonitorCuid());
								player.startRecordVideo(
										ContextUtil.initSDCardDir(
												DaHuaPlay1Activity.this,
												1,
												info.getMonitorCuid()),
										videoname);
								// Built from the same initSDCardDir type 1 directory passed to
								// startRecordVideo, plus the video name.
								videoPath = ContextUtil.initSDCardDir(
										DaHuaPlay1Activity.this,
										1,
										info.getMonitorCuid())
										+ videoname;
								toast("开始录像");
								realplay_video_btn
										.setBackgroundResource(R.drawable.homesecurity_play_video_start);
							} else {
								toast("SD卡空间不足,无法录像！");
							}
						}
					} else {
						toast("视频加载中，请稍好再录像！");
					}
				}
			}
		});
		realplay_sound_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Muting sets the device-wide music stream to 0 and keeps the old level in
				// savedVolume. onDestroy puts it back if the screen closes while muted.
				AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if (!isPlayAudio) {
					isPlayAudio = true;
					audio.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
							AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					realplay_sound_btn.setBackgroundResource(R.drawable.homesecurity_remote_list_soundon_btn_selector);
				} else {
					isPlayAudio = false;
					savedVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
					audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
							AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					realplay_sound_btn.setBackgroundResource(R.drawable.homesecurity_remote_list_soundoff_btn_selector);
				}
			}
		});
		
		//云台对讲
		realplay_talk_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("DAHUA".equals(info.getMonitorType())) {
					// the talk button opens and closes the talk (startTalk/stopTalk also switch the sound)
					if (!isTalk) {
						startTalk();
					} else {
						stopTalk();
					}
				} else if ("TUTK".equals(info.getMonitorType())) {
					// isListen picks the direction, and both workers report through tutkHandler.
					// Closing sends 5 and 7 together on success, or 6 and 8 together on failure.
					if (isListen) {
						new Thread() {
							public void run() {
								int cancel = player.cancelAudio();
								int stop = player.stopRecord();
								if (cancel >= 0 && stop >= 0) {
									tutkHandler.sendEmptyMessage(5);// 关闭收音
									tutkHandler.sendEmptyMessage(7); // 关闭语音
								} else {
									tutkHandler.sendEmptyMessage(6); // 关闭收音失败
									tutkHandler.sendEmptyMessage(8); // 关闭语音失败
								}
							}
						}.start();
					} else {
						new Thread() {
							public void run() {
								// cancelAudio runs before requestAudio and only requestAudio's
								// return is kept. The audio format comes from the list entry and
								// is remapped by checkAudioFormat before startRecord. When exactly
								// one of the two calls fails, the other is undone; when both fail,
								// no message is sent and the button keeps its state.
								int request = 0;
								int start = 0;
								request = player.cancelAudio();
								request = player.requestAudio();
								audioFormat = MonitorManager
										.getInstance().getVideoList(
												info.getMonitorCuid()).get(
												position).getAudioFormat();
								checkAudioFormat();
								start = player.startRecord(audioFormat);

								if (request >= 0 && start >= 0) {
									tutkHandler.sendEmptyMessage(3);// 开启语音
								} else if ((request >= 0 && start < 0) || (request < 0 && start >= 0)) {
									if (start < 0 && request >= 0) {
										player.cancelAudio();
										tutkHandler.sendEmptyMessage(4); // 开启语音失败
									}
									if (request < 0 && start >= 0) {
										player.stopRecord();
										tutkHandler.sendEmptyMessage(2); // 开启收音失败
									}
								}
							}
						}.start();
					}
				}
			}
		});
		
		realplay_quality_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both types open the same screen with info.
				if ("DAHUA".equals(info.getMonitorType())) {
					Intent intent=new Intent(DaHuaPlay1Activity.this, DaHuaSnapActivity.class);
					intent.putExtra("info", info);
					startActivityForResult(intent, 3);
				}else if ("TUTK".equals(info.getMonitorType())) {
					Intent intent=new Intent(DaHuaPlay1Activity.this, DaHuaSnapActivity.class);
					intent.putExtra("info", info);
					startActivityForResult(intent, 3);
				}
			}
		});

		// Each player event becomes a playerHandler code: 4 stopped, 3 playing, 2 network error,
		// and 1 followed by 7 once the first frame size is known.
		player.registerPlayerEventHandler(new IPlayerEventHandler() {

			@Override
			public void playerStopped() {
				playerHandler.sendEmptyMessage(4);
			}

			@Override
			public void playerPlaying() {
				playerHandler.sendEmptyMessage(3);
			}

			@Override
			public void playerNetworkError() {
				LogMgr.showLog("player_NetWork_error");
				playerHandler.sendEmptyMessage(2);
			}

			@Override
			public void playerFixedSize(int width, int height) {
				LogMgr.showLog("videocode--------------->"
						+ player.getVideoCodec());
				// Only the first size report after each stop is taken. playerHandler message 4
				// clears getVideoPixels, so the next stream reports its size again.
				if (!getVideoPixels) {
					widthPixels = width;
					heightPixels = height;
					LogMgr.showLog("widthPixels:" + widthPixels + " heightPixels:"
							+ heightPixels);
					getVideoPixels = true;
					playerHandler.sendEmptyMessage(1);
					playerHandler.sendEmptyMessage(7);
				}
			}

			@Override
			public void playerError(int errorcode) {
			}
		});
	}

	@Override
	protected void setOtherOper() {
		// Every click handler and lifecycle method reads info, so the monitor must arrive in the
		// "info" extra.
		if (getIntent().getSerializableExtra("info") != null) {
			info = (DaHuaInfo) getIntent().getSerializableExtra("info");

			tv_title.setText(info.getMonitorName());

			if ("DAHUA".equals(info.getMonitorType())) {
				realplay_play_rl.setVisibility(View.VISIBLE);
				player_layout.setVisibility(View.GONE);
				encrypt = 0;
				if (bateMode == MediaMode.Main) {
					realplay_hd_btn
							.setBackgroundResource(R.drawable.homesecurity_dh_hd_on_blue);
				} else if (bateMode == MediaMode.Assist) {
					realplay_hd_btn
							.setBackgroundResource(R.drawable.homesecurity_dh_bq_on_blue);
				}
				// Window index 0 is the only one used by the rest of this screen. startRealPlay
				// then fetches the address asynchronously.
				realplay_sv.init(1, 1, 0);
				startRealPlay();

			} else if ("TUTK".equals(info.getMonitorType())) {

				position = 0;
				realplay_play_rl.setVisibility(View.GONE);
				player_layout.setVisibility(View.VISIBLE);

				cuid = info.getMonitorCuid();

				// The timer starts only when the list has an entry at position. The task runs
				// every 3000 ms from now, both sampling the flow and enforcing the three-minute
				// idle exit.
				if ((MonitorManager.getInstance().getVideoList(info
						.getMonitorCuid()) != null)
						&& (MonitorManager.getInstance().getVideoList(
								info.getMonitorCuid()).size() > position)) {
					closeTime = System.currentTimeMillis();// the idle exit counts from here
					timer.schedule(task, 0, 3000);
				} else {
					position = -1;
					YHToastUtil.YIHOMEToast(context, "未获取到数据流！");
				}

			}
		}
	}

	/**
	 * Shows a loading dialog and reconnects the entry. The worker then polls once a second until
	 * the entry reports a non-empty version string and a connect state of 0 or below, and only
	 * then sends the quality. For a "smarteye" version the new quality is also stored on the entry
	 * and saved to the database. The finally block always hides the dialog and posts message 0, so
	 * qualityHandler reports even when the worker throws.
	 */
	private void setMonitorQuality(final int quality) {
		LoadingDailog.showLoading(DaHuaPlay1Activity.this, "重置中...");
		qualityResult = new int[]{-1, -100};
		MonitorManager.getInstance()
				.getVideoList(info.getMonitorCuid()).get(position)
				.startMonitorConnect();
		new Thread() {
			public void run() {
				try {
					sleep(1000);
					while (true) {
						if ((!TextUtils.isEmpty(MonitorManager
								.getInstance().getVideoList(
										info.getMonitorCuid()).get(position)
								.getMonitorVertor()))
								&& (MonitorManager.getInstance()
										.getVideoList(info.getMonitorCuid())
										.get(position).getConnectState() <= 0)) {
							qualityResult = MonitorManager
									.getInstance()
									.getVideoList(info.getMonitorCuid())
									.get(position).setMonitorQuality(quality);
							
							if (!TextUtils.isEmpty(MonitorManager
									.getInstance()
									.getVideoList(info.getMonitorCuid())
									.get(position).getMonitorVertor())) {
								if (MonitorManager.getInstance()
										.getVideoList(info.getMonitorCuid())
										.get(position).getMonitorVertor()
										.equalsIgnoreCase("smarteye")) {
									MonitorManager.getInstance()
											.getVideoList(info.getMonitorCuid())
											.get(position).setQuality(quality);
									MonitorManager.getInstance()
											.getVideoList(info.getMonitorCuid())
											.get(position).saveDBMonitor(db);
								}
							}
							break;
						}
						sleep(1000);
					}
				} catch (Exception e) {
				} finally {
					LoadingDailog.hideLoading();
					qualityHandler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	/**
	 * Moves only once the first frame size is known and the player is playing. While a move is
	 * pending the tap is refused with a toast, rate-limited by ContextUtil.checkTime on lastTime.
	 */
	private void moveDevice(int direction) {
		if (getVideoPixels && player.isPlaying()) {
			LogMgr.showLog("hasStop------------->" + hasStop);
			if (!hasStop) {
				if (ContextUtil.checkTime(lastTime)) {
					lastTime = System.currentTimeMillis();
					Toast.makeText(DaHuaPlay1Activity.this,
							"亲，不要着急，正在发送转动指令，请稍后再试噢！", Toast.LENGTH_SHORT).show();
				}
			} else {
				hasStop = false;// until moveHandler hears the move is done
				MonitorManager.getInstance()
						.getVideoList(info.getMonitorCuid()).get(position)
						.setMonitorMove(direction, 0, moveHandler);
			}
		} else {
			Toast.makeText(DaHuaPlay1Activity.this, "设备正在连接中，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Any reply reopens the gate, whatever the message holds.
	 */
	Handler moveHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			LogMgr.showLog("停止了吗");
			hasStop = true;
		};
	};

	/**
	 * Arrow codes other than 1 to 4 leave direction null and still send a Move with Short
	 * duration. The reply handler only logs the Boolean on what 0.
	 */
	private void ptzMove(int arrow) {
		ChannelPTZInfo.Operation operation = ChannelPTZInfo.Operation.Move;
		ChannelPTZInfo.Direction direction = null;
		switch (arrow) {
		case 1:
			direction = ChannelPTZInfo.Direction.Up;
			break;

		case 2:
			direction = ChannelPTZInfo.Direction.Right;
			break;

		case 3:
			direction = ChannelPTZInfo.Direction.Down;
			break;

		case 4:
			direction = ChannelPTZInfo.Direction.Left;
			break;

		default:
			break;
		}

		ChannelPTZInfo ptzInfo = new ChannelPTZInfo(operation, direction);
		ptzInfo.setDuration(ChannelPTZInfo.Duration.Short);
		Business.getInstance().AsynControlPtz(info, ptzInfo, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					boolean result = (Boolean) msg.obj;
					System.out.println("-----control result:" + result);
				}
			}
		});
	}

	/**
	 *
	 * 开始播放
	 *
	 */
	public void startRealPlay() {
		// Stopping first, together with removeCamera below, keeps window 0 to a single camera when
		// the stream is restarted for a quality switch.
		if (isPlaying) {
			stopRealPlay();
		}

		// Message what 0 carries the address in obj, and any other what is an error whose code is
		// in arg1. An empty address is dropped with no toast.
		Business.getInstance().AsynGetRealPlayAddress(info, bateMode, 0, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					dismissLoading();
					String rtsp_address = msg.obj.toString();
					if (!TextUtils.isEmpty(rtsp_address)) {
						RTSPCamera camera = new RTSPCamera();
						camera.setRtspURL(rtsp_address);
						camera.setEncrypt(false);
						System.out.println("***********online fragment rstp address:" + rtsp_address + " is encrypt:" + encrypt);
						camera.setPlayBack(false);
						// The cuid is the camera PSK, the same value startTalk passes to
						// LCAudioTalker.
						camera.setPsk(info.getMonitorCuid());
						realplay_sv.removeCamera(0);
						realplay_sv.addCamera(0, camera);
						realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);
						realplay_sv.playAsync(0);
					}
				} else {
					toast("出错了，错误码：" + msg.arg1);
					dismissLoading();
				}
			}
		});
	}

	protected void dismissLoading() {

	}

	/**
	 *
	 * 停止或者播放
	 *
	 */
	public void pausePlay() {
		// Flips isPlaying and asks window 0 to pause or resume. The button image shows the action
		// the next tap performs.
		if (isPlaying) {
			isPlaying = false;
			realplay_sv.pauseAsync(0);
			realplay_play_btn
					.setBackgroundResource(R.drawable.homesecurity_play_play_selector);
		} else {
			isPlaying = true;
			realplay_sv.resumeAsync(0);

			realplay_play_btn
					.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);

		}

	}

	/**
	 * 停止播放
	 */
	public void stopRealPlay() {
		// Leaves isPlaying unchanged; callers decide that.
		try {
			if (realplay_sv != null) {
				realplay_sv.stopAsync(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 停止或者播放
	 *
	 */
	public void pauseTUTKPlay() {
		if (isPlaying) {
			stopPlay();
		} else {
			startPlay();
		}

	}

	/**
	 * Used after a quality change: stop, then reconnect so the device's new setting takes effect.
	 */
	public void resume() {
		stopPlay();
		startPlay();
	}

	public void stopPlay() {
		// Talk audio closes on a worker that reports through tutkHandler. The player itself is
		// only paused, not released, so startPlay can reconnect it later.
		if (isListen) {
			new Thread() {
				public void run() {
					int cancel = player.cancelAudio();
					int stop = player.stopRecord();
					if (cancel >= 0 && stop >= 0) {
						tutkHandler.sendEmptyMessage(5);// 关闭收音
						tutkHandler.sendEmptyMessage(7); // 关闭语音
					} else {
						tutkHandler.sendEmptyMessage(6); // 关闭收音失败
						tutkHandler.sendEmptyMessage(8); // 关闭语音失败
					}
				}
			}.start();
		}
		isPlaying = false;
		if (player != null && (player.isPlaying() == true)) {
			player.pause();
		}
		realplay_play_btn
				.setBackgroundResource(R.drawable.homesecurity_play_play_selector);
	}

	public void startPlay() {
		// Lays out for the current orientation first. It reconnects only when the player is idle,
		// and zeroes flow2 and flow3 so the first speed sample after a reconnect starts from zero;
		// the total flow1 is kept.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscape();
			isLandscape = true;
		} else {
			portrait();
			isLandscape = false;
		}
		LogMgr.showLog("isPlaying4---->" + player.isPlaying());
		if (player != null && !player.isPlaying()) {
			LogMgr.showLog("再次启动了吗？");
			flow2 = 0;
			flow3 = 0;
			getMonitorState();
		}
	}

	public void sendCloudOrder(Cloud cloud, boolean longclick) {

		// Sends only while isPlaying. Each Cloud maps to a PTZ direction with Move, except stop,
		// which switches the operation to Stop with a null direction. Values without a case, such
		// as the diagonals from direction2Cloud, go to default and send Move with a null
		// direction. A long press raises the duration from Short to Long.
		if (isPlaying) {

			System.out.println("-----is longclick:" + longclick);

			ChannelPTZInfo.Operation operation = ChannelPTZInfo.Operation.Move;
			ChannelPTZInfo.Direction direction = null;
			switch (cloud) {
			case up:
				direction = ChannelPTZInfo.Direction.Up;
				System.out.println("-----Up");
				break;
			case down:
				direction = ChannelPTZInfo.Direction.Down;
				System.out.println("-----Down");
				break;
			case left:
				direction = ChannelPTZInfo.Direction.Left;
				System.out.println("-----case left");
				break;
			case right:
				direction = ChannelPTZInfo.Direction.Right;
				System.out.println("-----case right");
				break;
			case zoomin:
				direction = ChannelPTZInfo.Direction.ZoomIn;
				System.out.println("-----ZoomIn");
				break;
			case zoomout:
				direction = ChannelPTZInfo.Direction.ZoomOut;
				System.out.println("-----ZoomOut");
				break;
			case stop:
				System.out.println("-----stop");
				operation = ChannelPTZInfo.Operation.Stop;
				break;
			default:
				break;
			}

			ChannelPTZInfo ptzInfo = new ChannelPTZInfo(operation, direction);
			ptzInfo.setDuration(ChannelPTZInfo.Duration.Short);
			if (longclick)
				ptzInfo.setDuration(ChannelPTZInfo.Duration.Long);

			Business.getInstance().AsynControlPtz(info, ptzInfo, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						boolean result = (Boolean) msg.obj;
						System.out.println("-----control result:" + result);
					}
				}
			});

		}
	}

	/**
	 * Debug Toast
	 *
	 * @param res
	 */
	public void toast(int res) {
		// Shows the number itself as text, not a string resource, and shows nothing once the
		// activity is finishing.
		if (!this.isFinishing()) {
			YHToastUtil.YIHOMEToast(this, res+"");
		}
	}

	/**
	 * Debug Toast
	 *
	 * @param content
	 */
	protected void toast(String content) {
		if (!this.isFinishing()) {
			YHToastUtil.YIHOMEToast(this, content+"");
		}
	}

	public String getDateHMS(long time) {
		// Formats epoch milliseconds as 24-hour time in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		Date curDate =new Date(time);
		return formatter.format(curDate);
	}

	// 创建文件目录
	public static boolean createFilePath(File path, String filePath) {
		// 判断目录存不存在
		boolean flag = false;
		// Creates one directory per '/'-terminated segment and recurses with the rest of the path
		// under the directory just made. The text after the last '/' is treated as a file name and
		// never created. One leading '/' is dropped first. For "a/b/c.jpg" it makes a, then a/b,
		// and stops at c.jpg. The returned flag reflects only the first segment; deeper results
		// are discarded.
		int offset = filePath.indexOf("/");
		if (offset != -1) {
			if (offset == 0) {
				filePath = filePath.substring(offset + 1,
						filePath.length());
				offset = filePath.indexOf("/");
			}
			String dirName = filePath.substring(0, offset);
			File newPath = null;
			if (path == null){
				newPath = new File(dirName);
			}
			else{
				newPath = new File(path.getPath() + "/" + dirName);
			}
			if (newPath.exists() || newPath.mkdir()) {
				flag = true;
				if (offset < filePath.length() - 1) {
					String removeFilePathDir = filePath.substring(
							offset + 1, filePath.length());
					createFilePath(newPath, removeFilePathDir);
				}
			}
		}
		return flag;
	}

	// 保存录像和抓拍
	public String getCaptureAndVideoPath(String appname, DHFilesType type,
			String cameraName) {
		// Builds <external storage>/<appname>/image|video/<cuid>/<cuid>_<yyyyMMddHHmmss>.jpg|.mp4
		// and creates its folders. The cameraName argument is not part of the path, and two
		// captures in the same second get the same name.
		String sdcard_path = "dahua";
		String path = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStr = formatter.format(new Date());

		new SimpleDateFormat("yyyyMMddHHmmss");

		// 获取SD卡的根目录
		File sdRoot = Environment.getExternalStorageDirectory();
		String myPicDir = sdRoot.getPath();
		if (type == DHFilesType.DHImage) {
			sdcard_path = "image";
			path = myPicDir + "/" + appname + "/" + sdcard_path + "/" + info.getMonitorCuid() + "/"
					+ info.getMonitorCuid() + "_" + timeStr + ".jpg";
		} else {
			sdcard_path = "video";
			path = myPicDir + "/" + appname + "/" + sdcard_path + "/" + info.getMonitorCuid() + "/"
					+ info.getMonitorCuid() + "_" + timeStr + ".mp4";
		}
		createFilePath(null, path);
		return path;
	}

	public void getVideoImg() {
		// Preset to -2, so a value outside the cases shows nothing. The -100 that getPhoto returns
		// for an unreadable frame also lands in default silently, and only 1 opens the preview
		// dialog.
		result = -2;
		try {
			if (ContextUtil.IsCanUseSdCard()) {
				result = getPhoto(0);
			} else {
				result = 0;
			}
			switch (result) {
			case -1:// 拍照失败
				LogMgr.showLog("拍照失败！");
				YHToastUtil.YIHOMEToast(this, "抓拍失败！");
				break;
			case 0:
				LogMgr.showLog("SD卡不可用！");
				YHToastUtil.YIHOMEToast(this, "SD卡不可用！");
				break;
			case 1:// 拍照成功
				if (result == 1) {
					showSnapImage();
				}
				break;
			default:
				break;
			}
		} finally {
			stopThread = true;
		}
	}

	/**
	 * Names the file <entry name>_<yyyyMMddHHmmss>.png inside the initSDCardDir directory for
	 * type, and keeps the full path in preview for showSnapImage, the delete button and
	 * closeThread. Type 3 writes a 100x75 image (the closing thumbnail) and any other type
	 * 320x240. A null or out-of-memory snapshot returns -100 before anything is written; otherwise
	 * getPhotoFormImg's value is returned, which getVideoImg reads as 1 success and -1 failure.
	 */
	public int getPhoto(int type) {
		View cv = DaHuaPlay1Activity.this.getWindow().getDecorView();// 拍照
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStr = formatter.format(new Date());

		String photoName = MonitorManager.getInstance()
				.getVideoList(info.getMonitorCuid()).get(position).getName()
				+ "_" + timeStr + ".png";
		preview = ContextUtil.initSDCardDir(DaHuaPlay1Activity.this, type,
				info.getMonitorCuid())
				+ photoName;
		Bitmap bitmap;
		try {

			bitmap = player.getSnapShot();

		} catch (NullPointerException e) {
			LogMgr.showLog("getPhotoError------>NullPointerException");
			return -100;
		} catch (OutOfMemoryError e) {
			LogMgr.showLog("getPhotoError----->OutOfMemoryError");
			return -100;
		}
		int photoResult;
		if (type == 3) {
			photoResult = ContextUtil.getPhotoFormImg(
					DaHuaPlay1Activity.this, bitmap, 100, 75, cv, photoName,
					type, info.getMonitorCuid());
		} else {
			photoResult = ContextUtil.getPhotoFormImg(
					DaHuaPlay1Activity.this, bitmap, 320, 240, cv, photoName,
					type, info.getMonitorCuid());
		}
		return photoResult;
	}

	DisplayMetrics dm = new DisplayMetrics();
	@SuppressLint("InflateParams")
	private void showSnapImage() {
		dialog = new Dialog(DaHuaPlay1Activity.this, R.style.loadingdialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.homesecurity_snap_dialog, null);
		// A huge minimum width makes the dialog layout as wide as the window allows;
		// showRadioNotice and showPasswordDialog do the same.
		layout.setMinimumWidth(10000);

		TextView tv_popup_title = (TextView) layout.findViewById(R.id.tv_popup_title);
		ImageView iv_snap = (ImageView) layout.findViewById(R.id.iv_snap);
		TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
		TextView tv_del = (TextView) layout.findViewById(R.id.tv_del);
		tv_del.setVisibility(View.VISIBLE);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		lp.gravity = Gravity.CENTER;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		dialog.show();

		ContextUtil.initSDCardDir(DaHuaPlay1Activity.this, 0,
				info.getMonitorCuid());

		String name = preview.replaceAll(".png", "").substring(preview.lastIndexOf("/"));// the file name only (the folders may hold "_")
		// The name is expected as /<stem>_yyyyMMddHHmmss. str keeps the stem through the first
		// '_', and each later pair of offsets from that '_' picks year (+1 to +5), month (+5 to
		// +7), day, hour, minute and second. A stem that itself holds '_' shifts every field.
		String str = name.substring(name.lastIndexOf("/") + 1,
				name.indexOf("_") + 1);
		String str_year = name.substring(name.indexOf("_") + 1,
				name.indexOf("_") + 5);
		String str_month = name.substring(name.indexOf("_") + 5,
				name.indexOf("_") + 7);
		String str_day = name.substring(name.indexOf("_") + 7,
				name.indexOf("_") + 9);

		String str_hour = name.substring(name.indexOf("_") + 9,
				name.indexOf("_") + 11);
		String str_minute = name.substring(name.indexOf("_") + 11,
				name.indexOf("_") + 13);
		String str_second = name.substring(name.indexOf("_") + 13,
				name.indexOf("_") + 15);

		name = str + str_year + "年" + str_month + "月" + str_day + "日\n"
				+ str_hour + "时" + str_minute + "分" + str_second + "秒";
		tv_popup_title.setText("保存位置：" + preview.replace("/mnt/sdcard", ""));
		LogMgr.showLog("preview--------------------->"+preview);
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w_screen = dm.widthPixels;
		w_screen = w_screen / 2;
		// The preview is half the screen wide and keeps the video's aspect: a 1080-pixel screen
		// and a 640x360 stream give 540x303. This needs playerFixedSize to have set a nonzero
		// widthPixels.
		int h_screen = w_screen * heightPixels / widthPixels;
		fb.display(iv_snap, preview, w_screen, h_screen);

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast depends only on whether the file existed; the return of delete() is
				// not checked.
				if (ContextUtil.isExist(preview)) {
					File file = new File(preview);
					file.delete();
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "图片删除成功！");
				} else {
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "图片删除失败！");
				}
				dialog.dismiss();
			}
		});
	}

	@SuppressLint("InflateParams")
	private void showRadioNotice() {
		dialog = new Dialog(DaHuaPlay1Activity.this, R.style.loadingdialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.homesecurity_snap_dialog, null);
		layout.setMinimumWidth(10000);

		TextView tv_popup_title = (TextView) layout.findViewById(R.id.tv_popup_title);
		ImageView view = (ImageView) layout.findViewById(R.id.iv_snap);
		TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		lp.gravity = Gravity.CENTER;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout);
		dialog.show();
		// Shows the same initSDCardDir type 1 directory the recorder wrote to, with "/mnt" removed
		// for display.
		String message = "录像已保存至SD卡"
				+ ContextUtil.initSDCardDir(DaHuaPlay1Activity.this,
						1, info.getMonitorCuid())
						.replace("/mnt", "") + "中，您可以在SD卡"
				+ ContextUtil.initSDCardDir(DaHuaPlay1Activity.this,
						1, info.getMonitorCuid())
						.replace("/mnt", "") + "或是本客户端的记录查询中查看，谢谢！";
		tv_popup_title.setText(message);

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

	}

	/**
	 * 关闭监控线程
	 */
	private void closeMonitor() {
		// On a worker: if the player is still showing a playing stream, getPhoto(3) captures a
		// 100x75 thumbnail that closeThread can save as the camera logo. The finally block always
		// stops talk, listen or recording and the video through closeAllVoid(true), then posts
		// message 9, which finishes the screen.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (null != player) {
						if (player.isPlaying()
								&& player.getVisibility() != View.GONE) {
							result = getPhoto(3);
						}
					}
				} catch (Exception e) {
					result = -100;
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "End exception :"
							+ e.toString());
				} finally {
					closeAllVoid(true);
					playerHandler.sendEmptyMessage(9);
				}
			}
		}).start();
	}

	/**
	 * Read by getMonitorMode; set to -100 when polling starts and stays negative until a read
	 * succeeds.
	 */
	private int mode = 0;// 设备模式

	/**
	 * Result codes compared in onPlayerResult; only 0, 1 and 3 trigger any action.
	 */
	protected class PlayerResultCode {
		static final int STATE_PACKET_FRAME_ERROR = 0;
		static final int STATE_RTSP_TEARDOWN_ERROR = 1;
		static final int STATE_RTSP_DESCRIBE_READY = 2;
		static final int STATE_RTSP_AUTHORIZATION_FAIL = 3;
		static final int STATE_RTSP_PLAY_READY = 4;
		static final int STATE_RTSP_FILE_PLAY_OVER = 5;
	}

	/**
	 * Turns window 0's playback results and touch gestures into stream stops and PTZ commands.
	 */
	class MyBaseWindowListener extends BaseWindowListener{

		@Override
		public void onPlayReady(int nWinIndex) {

		}

		@Override
		public void onPlayerResult(int winIndex, int result, int state) {
			// Frame, teardown and authorization errors stop the stream. Every other result, the
			// ready states included, is ignored.
			switch (result) {
			case PlayerResultCode.STATE_PACKET_FRAME_ERROR:
			case PlayerResultCode.STATE_RTSP_TEARDOWN_ERROR:
			case PlayerResultCode.STATE_RTSP_AUTHORIZATION_FAIL:
				 stopRealPlay();
			default:
				break;
			}
		}

		@Override
		public void onPTZZoomEnd(int nWinIndex, IWindowListener.ZoomType type) {
			System.out.println("onPTZZoomEnd");

			// A zoom that ends as ZOOM_IN sends zoomin and any other type sends zoomout, always
			// with Short duration.
			Cloud cloud = Cloud.zoomin;
			if (type == IWindowListener.ZoomType.ZOOM_IN)
				cloud = Cloud.zoomin;
			else
				cloud = Cloud.zoomout;

			sendCloudOrder(cloud, false);
		}

		/**
		 * A slide sends a Short move at its start and Cloud.stop at its end.
		 */
		public void onSlippingBegin(Direction em) {
			System.out.println("onSlippingBegin");

			sendCloudOrder(direction2Cloud(em), false);
		}

		public void onSlippingEnd(Direction em) {
			System.out.println("onSlippingEnd");

			sendCloudOrder(Cloud.stop, false);
		}

		/**
		 * A long press sends its move with Long duration and returns false; the end of the press
		 * sends stop.
		 */
		public boolean onWindowLongPressBegin(int winIndex, Direction dir) {
			System.out.println("onWindowLongPressBegin");

			sendCloudOrder(direction2Cloud(dir), true);
			return false;
		}

		/**
		 * 窗口触屏长按手势结束
		 * @param winIndex 触屏手势所在窗口
		 * @param dir
		 */
		public boolean onWindowLongPressEnd(int winIndex, Direction dir)
		{
			System.out.println("onWindowLongPressEnd");

			sendCloudOrder(Cloud.stop, false);
			return false;
		}


		/**
		 * Diagonals map to their own Cloud values, and any other direction leaves null.
		 */
		private Cloud direction2Cloud(Direction dir) {
			Cloud cloud = null;
			switch (dir) {
			case Up:
				cloud = Cloud.up;
				break;
			case Down:
				cloud = Cloud.down;
				break;
			case Left:
				cloud = Cloud.left;
				break;
			case Right:
				cloud = Cloud.right;
				break;
			case Left_up:
				cloud = Cloud.leftUp;
				break;
			case Left_down:
				cloud = Cloud.leftDown;
				break;
			case Right_up:
				cloud = Cloud.rightUp;
				break;
			case Right_down:
				cloud = Cloud.RightDown;
				break;
			default:
				break;
			}
			return cloud;
		}

		@Override
		public void onReceiveData(int nWinIndex, int recvSize)
		{
		}

		@Override
		public void onStreamStartRequest(int nWinIndex) {
			YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "努力加载中！");

		}

		@Override
		public void onStreamPlayed(int nWinIndex) {
		}

	}

	/**
	 * Fed by the timer: flow2 is the latest player.queryFlow reading, flow3 the reading used by
	 * the previous sample, and flow1 the running total of their differences.
	 */
	double flow1 = 0;
	double flow2 = 0;
	double flow3 = 0;
	/**
	 * Set just before closing; loadMonitor then skips posting its result to startHandler.
	 */
	public boolean isFinish = false;

	/**
	 * True once the current stream's first frame size is known. It gates moves, flow sampling and
	 * sizing of the player view.
	 */
	private boolean getVideoPixels = false;

	/**
	 * Receives loadMonitor's result as msg.what. -19 and -20009 close the screen through
	 * closeMonitor, and any other negative value shows a toast and reconnects through
	 * getMonitorState. A non-negative value marks playing, reads the device quality into bateMode
	 * with 3 stored as 5, updates the HD button and starts the mode poll.
	 */
	@SuppressLint("HandlerLeak")
	Handler startHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			LogMgr.showLog("msg.what——————————>" + msg.what);
			if (msg.what < 0) {
				if (msg.what == -19 || msg.what == -20009) {
					closeMonitor();
				} else {
					if (isLandscape) {
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设备连接中"
								);
					} else {
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设备连接中"
								);
					}

					getMonitorState();
				}
			} else {
				YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "设备连接成功！");
				isPlaying = true;
				realplay_play_btn
						.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);

				bateMode = MonitorManager.getInstance()
						.getVideoList(info.getMonitorCuid()).get(position)
						.getMonitorQuality();

				if (bateMode == 1) {
					realplay_hd_btn
							.setBackgroundResource(R.drawable.homesecurity_dh_hd_on_blue);
				} else if (bateMode == 3) {
					bateMode = 5;
					realplay_hd_btn
							.setBackgroundResource(R.drawable.homesecurity_dh_bq_on_blue);
				} else if (bateMode == 5) {
					realplay_hd_btn
							.setBackgroundResource(R.drawable.homesecurity_dh_bq_on_blue);
				}

				getMonitorMode();
			}
		}
	};

	/**
	 * Codes come from the talk workers: 1 and 3 report an opened channel and 5 and 7 a closed one.
	 * The even codes report failures, which put isListen and the button back to their state before
	 * the attempt.
	 */
	Handler tutkHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				toast("开启收音");
				isListen = true;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk);
				break;
			case 2:
				toast("开启收音失败");
				isListen = false;

				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
				break;
			case 3:
				toast("开启语音");
				isListen = true;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk);
				break;
			case 4:
				toast("开启语音失败");
				isListen = false;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
				break;
			case 5:
				toast("关闭收音");
				isListen = false;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
				break;
			case 6:
				isListen = true;
				toast("关闭收音失败");
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk);
				break;
			case 7:
				toast("关闭语音");
				isListen = false;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
				break;
			case 8:
				toast("关闭语音失败");
				isListen = true;
				realplay_talk_btn
						.setBackgroundResource(R.drawable.homesecurity_play_talk);
				break;
			}
		}
	};

	/**
	 * Two decimals for the KB/s figure.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Runs player events and timer ticks on the UI thread: 1 flow sample, 2 network error, 3
	 * playing, 4 stopped, 5 connect failure, 7 size known, 8 idle timeout, 9 close.
	 */
	Handler playerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				LogMgr.showLog("flow1--->" + flow1 + "flow2--->" + flow2
						+ "flow3--->" + flow3);

				double flow = 0;

				/* 计算速度 */
				flow = flow2 - flow3;
				// Samples are 3 seconds apart, so the difference of two readings is divided by 3
				// and by 1024 for KB/s: a reading of 307200 after 0 gives 100.00.
				flow = flow / 3 / 1024;
				/* 计算目前为止的总实时流量 */
				flow1 = flow1 + flow2 - flow3;
				/* 为下次计算速度服务 */
				flow3 = flow2;

				LogMgr.showLog("flow1---------------->"+flow1);

				String videoQuality = "速度：" + df.format(flow) + "KB/s";
				if (getVideoPixels) {
					videoQuality = videoQuality + "  分辨率：" + widthPixels + "x"
							+ heightPixels;
				}
				break;
			case 2:
				// Swaps the video for the placeholder image and reconnects straight away.
				player.setVisibility(View.GONE);
				playerIV.setVisibility(View.VISIBLE);
				playerBgIV.setVisibility(View.GONE);

				getMonitorState();
				break;
			case 3:
				// The playing event sizes the player only once its frame size is known; otherwise
				// the placeholder stays.
				if (getVideoPixels) {
					setMonitorPlayer();
				} else {
					player.setVisibility(View.GONE);
					playerIV.setVisibility(View.VISIBLE);
					playerBgIV.setVisibility(View.GONE);
				}
				break;
			case 4:
				// A stop clears getVideoPixels so the next stream's size is taken again, and ends
				// an open recording with its notice.
				player.setVisibility(View.GONE);
				playerIV.setVisibility(View.VISIBLE);
				playerBgIV.setVisibility(View.GONE);
				getVideoPixels = false;
				if (isRecord) {
					isRecord = false;
					player.stopRecordVideo();
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "停止录像！"
							);
					showRadioNotice();
				}
				break;
			case 5:
				closeMonitor();
				YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this,
						"设备连接失败，正在退出视频页面！");
				break;
			case 7:
				setMonitorPlayer();
				break;
			case 8:
				// Moving closeTime to now keeps the next tick from posting another exit while
				// closing runs.
				closeTime = System.currentTimeMillis();
				closeMonitor();
				YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this,
						 "亲，您已经3分钟没有操作了，为了保护您的流量，自动退出观看界面哦！");
				break;
			case 9:
				isFinish = true;
				closeAct();
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Raw format from the list entry, rewritten in place by checkAudioFormat. It starts at -1,
	 * which maps to 1.
	 */
	private int audioFormat = -1;
	/**
	 * Time of the last "please wait" toast in moveDevice.
	 */
	private long lastTime = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// For the PlayWindow type only talk is restored here; its video is not touched by onPause.
		// For the mini-player type, position -1 closes the screen and any other value reconnects
		// through startPlay.
		if ("DAHUA".equals(info.getMonitorType())) {
			if (isTalk) {
				startTalk();
			}
		} else if ("TUTK".equals(info.getMonitorType())) {
			if (position < 0) {
				closeAct();
			} else {
				startPlay();
			}
			LogMgr.showLog("isPlaying----------5-------------->"+player.isPlaying());
		}

		if (isAD) {
			pageChangeListener.onActivityStart();
		}

	}

	@Override
	protected void onPause() {
		if (isAD) {
			pageChangeListener.onActivityStop();
		}

		// Only PlayWindow talk is closed here; mini-player playback goes on until onDestroy or the
		// idle exit.
		if ("DAHUA".equals(info.getMonitorType())) {
			if (isTalk) {
				stopTalk();
				isTalk = true;// onResume opens the talk again
			}
		}
		super.onPause();
	}

	/**
	 * Scheduled only for the mini-player type, in setOtherOper.
	 */
	Timer timer = new Timer();

	/**
	 * Runs on the timer's thread every 3 seconds and hands work to playerHandler. Once 180000 ms
	 * have passed since closeTime it posts 8. Otherwise, while the stream plays with a known frame
	 * size, it reads player.queryFlow into flow2 and posts 1 to compute the speed.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			long differTime = System.currentTimeMillis() - closeTime;
			LogMgr.showLog("differTime---------------------------->"+differTime);
			if (differTime >= 3 * 60 * 1000 && closeTime > 0) {
				LogMgr.showLog("-------------------------closeMonitor-------------------------");
				playerHandler.sendEmptyMessage(8);
			} else {
				if (player.isPlaying() && getVideoPixels) {
					flow2 = player.queryFlow();

					Message msg = new Message();
					msg.what = 1;
					playerHandler.sendMessage(msg);
				}
			}
		}
	};

	/**
	 * Set by startPlay from the current orientation and read by setMonitorPlayer to size the
	 * video.
	 */
	private boolean isLandscape = false;

	/**
	 * Leaves full screen and resizes the player if its frame size is known; otherwise it shows the
	 * placeholder image.
	 */
	private void portrait() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getVideoPixels && player.isPlaying()) {
			setMonitorPlayer();
		} else {
			player.setVisibility(View.GONE);
			playerIV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Frame size of the current stream from playerFixedSize; zero until the first report.
	 */
	private int widthPixels = 0;
	private int heightPixels = 0;

	/**
	 * Enters full screen. Without a frame size the player is hidden, but unlike portrait the
	 * placeholder is not shown.
	 */
	private void landscape() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getVideoPixels && player.isPlaying()) {
			setMonitorPlayer();
		} else {
			player.setVisibility(View.GONE);
		}
	}

	/**
	 * Connects the list entry at position. On success it starts the entry's receive thread, then
	 * loadMonitor plays on a worker. -20009 asks the user for a new password, and any other
	 * failure is only logged.
	 */
	private void getMonitorState() {
		MonitorManager.getInstance()
				.getVideoList(info.getMonitorCuid()).get(position)
				.startMonitorConnect(new Monitor.MonitorResultCallBack() {

					@Override
					public void onSuccess(int result) {
						try {
							LogMgr.showLog("进来了吗");
							MonitorManager.getInstance()
									.getVideoList(info.getMonitorCuid()).get(position)
									.startReciveThread2();
							loadMonitor();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onStart() {
						LogMgr.showLog("开始进去");
					}

					@Override
					public void onFailure(int errorCode) {
						switch (errorCode) {
						case -20009:
							LogMgr.showLog("密码错误");
							showPasswordDialog();
							break;

						default:
							LogMgr.showLog("其他错误"+errorCode);
							break;
						}
					}

				});
	}

	/**
	 * OK stores the typed password on the list entry, reconnects at once and sends it to the
	 * server through updatePassword; the reconnect does not wait for the server's reply. Cancel
	 * closes the screen, while a tap outside dismisses only the dialog.
	 */
	public void showPasswordDialog() {
		final Dialog dlg = new Dialog(DaHuaPlay1Activity.this, R.style.loadingdialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.homesecurity_app_alertdialog_popup5, null);
		layout.setMinimumWidth(10000);

		final EditText et_content = (EditText) layout.findViewById(R.id.et_content);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
		tv_ok.setText("确定");

		TextView tv_popup_title = (TextView) layout
				.findViewById(R.id.iv_popup_title);
		tv_popup_title.setText("请输入密码");

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				closeAct();
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MonitorManager.getInstance()
						.getVideoList(info.getMonitorCuid()).get(position)
						.setPassword(et_content.getText().toString());

				getMonitorState();
				updatePassword(et_content.getText().toString());
				dlg.dismiss();
			}
		});
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();

		lp.gravity = Gravity.CENTER;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout);
		dlg.show();
	}

	/**
	 * Posts the monitor id, update type and new password. Only a successful DaHuaResult updates
	 * info's password; the list entry already holds it from the dialog.
	 */
	private void updatePassword(final String newPwd) {
		mapParam.clear();
		mapParam.put("monitorId", info.getMonitorId());
		mapParam.put("updateType", "2");
		mapParam.put("newPwd", newPwd);

		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://server.example:8080/app/monitor/update.htm",
				mapParam, new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						if (response != null) {

							try {

								DaHuaResult result = YHResponse
										.getResult(context, response,
												DaHuaResult.class);

								if (result.isSuccess()) {
									info.setMonitorPassword(newPwd);
									YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "修改成功"
											);

								} else {
									result.toastShow(context, "操作失败");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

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

	private void loadMonitor() {
		new Thread() {
			public void run() {
				try {
					int quality = MonitorManager.getInstance()
							.getVideoList(info.getMonitorCuid()).get(position)
							.getQuality();
					LogMgr.showLog("quality——————————》"+quality);
					// Quality sync runs only for a non-negative stored quality. It polls every 100
					// ms until the entry reports its version string, and for "smarteye" devices
					// pushes the stored quality when the device reports a different one.
					if (quality >= 0) {
						while (true) {
							if (!TextUtils.isEmpty(MonitorManager
									.getInstance().getVideoList(
											info.getMonitorCuid()).get(position)
									.getMonitorVertor())) {
								break;
							}
							sleep(100);
						}
						if (MonitorManager.getInstance()
								.getVideoList(info.getMonitorCuid())
								.get(position).getMonitorVertor()
								.equalsIgnoreCase("smarteye")) {
							int qualitis = MonitorManager
									.getInstance()
									.getVideoList(info.getMonitorCuid())
									.get(position).getMonitorQuality();
							LogMgr.showLog("qualitis——————————》"+qualitis);
							if (quality >= 0 && quality!=qualitis) {
								MonitorManager.getInstance()
										.getVideoList(info.getMonitorCuid())
										.get(position).setMonitorQuality(quality);
							}
						}
					}

					// The player URL carries the entry's password and uid after a fixed user name.
					String url = "avapi://admin:"
							+ MonitorManager.getInstance()
									.getVideoList(info.getMonitorCuid())
									.get(position).getPassword() 
									+ "@"
							+ MonitorManager.getInstance()
									.getVideoList(info.getMonitorCuid())
									.get(position).getUid();

					// The entry's buffer is cleared before its video starts. The player starts
					// only when startMonitorVideo returns a non-negative value, using the entry's
					// getAvIndex() and getSid() values.
					MonitorManager.getInstance()
							.getVideoList(info.getMonitorCuid()).get(position)
							.cleanBuf();
					result = MonitorManager.getInstance()
							.getVideoList(info.getMonitorCuid()).get(position)
							.startMonitorVideo();
					LogMgr.showLog("result0——————————》"+result);
					if (result >= 0) {
						LogMgr.showLog("result1——————————》"+result);
						result = player.play(url,
								MonitorManager.getInstance()
										.getVideoList(info.getMonitorCuid())
										.get(position).getAvIndex(),
								MonitorManager.getInstance()
										.getVideoList(info.getMonitorCuid())
										.get(position).getSid());
					}
					LogMgr.showLog("result2——————————》"+result);
				} catch (Exception e) {
					// Any exception becomes -1, which startHandler treats as a failure to
					// reconnect from.
					result = -1;
					LogMgr.showLog( "error==>"+e.getMessage());
				} finally {
					if (startHandler != null && !isFinish) {
						startHandler.sendEmptyMessage(result);
					}
				}
			}
		}.start();
	}

	/**
	 * Expects the system toast view to be a LinearLayout and puts the image before the text, at
	 * index 0.
	 */
	public void toastWithImg(String content, int imgId) {
		if (!this.isFinishing()) {

			Toast toast = Toast.makeText(DaHuaPlay1Activity.this, content, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			LinearLayout toastView = (LinearLayout) toast.getView();
			ImageView image = new ImageView(DaHuaPlay1Activity.this);
			image.setImageResource(imgId);
			toastView.addView(image, 0);

			toast.show();
		}

	}

	// 获取空闲容量
	public long getSDFreeSize() {
		// 取得SD卡文件路径
		File path = Environment.getExternalStorageDirectory();
		// Free space in whole megabytes, rounded down: 2560 available blocks of 4096 bytes give
		// 10, exactly the minimum the capture and record buttons accept. The block values are held
		// as long before multiplying, so large cards stay within range.
		StatFs sf = new StatFs(path.getPath());
		// 获取单个数据块的大小(Byte)
		long blockSize = sf.getBlockSize();
		// 空闲的数据块的数量
		long freeBlocks = sf.getAvailableBlocks();
		// 返回SD卡空闲大小
		return (freeBlocks * blockSize) / 1024 / 1024; // 单位MB
	}

	/**
	 * 关闭所有线程
	 *
	 * @param isDestroy
	 */
	public void closeAllVoid(boolean isDestroy) {

		// Does nothing unless the player is playing. At most one of speaking, listening or
		// recording is stopped, checked in that order, before the video itself is stopped; each
		// SDK failure is only logged. Passing true silences the per-step toasts.
		if (player.isPlaying()) {
			if (isSpeak) {
				try {
					player.stopRecord();
				} catch (Exception e) {
					LogMgr.showLog("Error_talk----->"
							+ e.toString());
				}
				isSpeak = false;
				if (!isDestroy) {
					YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "停止语音！"
							);
				}
			} else {
				if (isListen) {
					try {
						player.cancelAudio();
					} catch (Exception e) {
						LogMgr.showLog("Error_radio----->"
								+ e.toString());
					}
					isListen = false;
					if (!isDestroy) {
						YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "停止收音！"
								);
					}
				} else {
					if (isRecord) {
						LogMgr.showLog("停止录像了");
						try {
							player.stopRecordVideo();
						} catch (Exception e) {
							LogMgr.showLog("Error_video----->"
									+ e.toString());
						}
						isRecord = false;
						if (!isDestroy) {
							YHToastUtil.YIHOMEToast(DaHuaPlay1Activity.this, "停止录像！"
									);
						}
					}

				}
			}

			try {
				player.stopVideo();
			} catch (Exception e) {
				LogMgr.showLog("Error_play----->"
						+ e.toString());
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();// ends the timer's thread too

		if (isAD) {
			pageChangeListener.onActivityStop();
		}
		
		// Stops the stream and talk, and puts back a volume this screen muted.
		if ("DAHUA".equals(info.getMonitorType())) {
			if (isPlaying) {
				stopRealPlay();
			}
			if (isTalk) {
				stopTalk();
			}

			if (!isPlayAudio) {
				AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			}
		} else if ("TUTK".equals(info.getMonitorType())) {
			// Mini-player teardown: audio closes on its own thread, closeAllVoid(false) stops
			// talk, listen or recording with toasts, closeThread stops the device stream and may
			// save the logo, and the player is released last.
			if (isListen) {
				new Thread() {
					public void run() {
						player.cancelAudio();
						player.stopRecord();
					}
				}.start();
			}
			closeAllVoid(false);
			closeThread();
			try {
				if (player != null) {
					LogMgr.showLog("has_release");
					player.release();
				}
			} catch (Exception e) {
			}
			if (task != null) {
				task.cancel();
			}
		}

	}

	/**
	 * stopMonitor runs on yet another thread. When result is 1, preview, the last file getPhoto
	 * named, becomes the entry's logo and the entry is saved to the database; whichever code last
	 * set result decides this.
	 */
	private void closeThread() {
		new Thread() {
			public void run() {
				stopMonitor();
				if (result == 1) {
					MonitorManager.getInstance()
							.getVideoList(info.getMonitorCuid()).get(position)
							.setLogo(preview);
					MonitorManager.getInstance()
							.getVideoList(info.getMonitorCuid()).get(position)
							.saveDBMonitor(db);
				}
			}
		}.start();
	}

	private void stopMonitor() {
		new Thread() {
			public void run() {
				List<Monitor> list = MonitorManager.getInstance()
						.getVideoList(info.getMonitorCuid());
				if (list != null && position >= 0 && list.size() > position) {// none to stop without a saved camera (position -1)
					list.get(position).stopMonitorVideo();
				}
			}
		}.start();
	}

	/**
	 * True around the device mode calls in getMonitorMode and setMonitorMode.
	 */
	private boolean isMode = false;// 是否是获取和设置模式

	/**
	 * Polls once a second until a non-negative mode is read or the activity is destroyed, skipping
	 * the query while speaking or listening.
	 */
	public void getMonitorMode() {
		new Thread() {
			public void run() {
				mode = -100;
				while (mode < 0 && !isDestroyed()) {// ends with the screen
					isMode = true;
					if (!isSpeak && !isListen) {
						mode = MonitorManager.getInstance()
								.getVideoList(info.getMonitorCuid()).get(position)
								.getDeviceMode();
						LogMgr.showLog("mode---------->"+mode);
					}
					isMode = false;
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				isMode = false;
			}
		}.start();
	}

	/**
	 * Mode 0 switches to 3 and any other current mode to 0; mode is updated only when the device
	 * returns 0.
	 */
	public void setMonitorMode() {
		new Thread() {
			public void run() {
				int modes = 0;
				if (mode == 0) {
					modes = 3;
				}
				LogMgr.showLog("modes------------------>"+modes);
				isMode = true;
				int ret = MonitorManager.getInstance()
						.getVideoList(info.getMonitorCuid()).get(position)
						.setDeviceMode(modes);
				isMode = false;
				LogMgr.showLog("set mode_ret------->"+ret);
				if (ret == 0) {
					mode = modes;
				}
				isMode = false;
			}
		}.start();
	}

	/**
	 * Landscape fills the screen. Portrait keeps the video's aspect at full screen width, so a
	 * 1080-wide screen with a 640x360 stream gives 1080x607, and centers a background image half
	 * the screen tall behind it.
	 */
	private void setMonitorPlayer() {
		playerIV.setVisibility(View.GONE);
		player.setVisibility(View.VISIBLE);

		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (isLandscape) {
			player.setVideoSize(dm.widthPixels, dm.heightPixels);
			playerBgIV.setVisibility(View.GONE);
		}else{
			player.setVideoSize(dm.widthPixels, dm.widthPixels * heightPixels / widthPixels);
			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, dm.heightPixels / 2);
			params.gravity = Gravity.CENTER;
			playerBgIV.setLayoutParams(params);
			playerBgIV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mini-player talk flags: tutkHandler sets isListen and the record button sets isRecord, while
	 * closeAllVoid and getMonitorMode read isSpeak.
	 */
	private boolean isSpeak = false;
	private boolean isListen = false;
	private boolean isRecord = false;

	/**
	 * Every orientation ends the same way. When a talker exists it is stopped, its sampling
	 * stopped and destroyed, and window 0's audio is stopped; with no talker, window audio, the
	 * flag, the button and the toast still change.
	 */
	public void stopTalk() {

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (mAudioTalker != null) {
				mAudioTalker.stopTalk();
				mAudioTalker.stopSampleAudio();
				mAudioTalker.destroy();
				mAudioTalker = null;

				mOpenTalk = AudioTalkStatus.talk_close;
			}

			if (realplay_sv != null) {
				realplay_sv.stopAudio(0);
			}

			isTalk = false;
			realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
			toast("关闭语音");
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (mAudioTalker != null) {
				mAudioTalker.stopTalk();
				mAudioTalker.stopSampleAudio();
				mAudioTalker.destroy();
				mAudioTalker = null;

				mOpenTalk = AudioTalkStatus.talk_close;
			}

			if (realplay_sv != null) {
				realplay_sv.stopAudio(0);
			}

			isTalk = false;
			realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
			toast("关闭语音");
		} else {

			isTalk = false;
			realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
			toast("关闭语音");
		}
	}

	/**
	 * Rewrites audioFormat in place for startRecord: 143 becomes 2, 140 becomes 0, 138 becomes 3,
	 * and every other value, negative ones included, becomes 1. Run it once per read, since a
	 * second call would turn an already mapped 2 into 1.
	 */
	private void checkAudioFormat() {
		if (audioFormat >= 0) {
			if (audioFormat == 143) {
				audioFormat = 2;
			} else if (audioFormat == 140) {
				audioFormat = 0;
			} else if (audioFormat == 138) {
				audioFormat = 3;
			} else {
				audioFormat = 1;
			}
		} else {
			audioFormat = 1;
		}
	}

	/*
	 ***********************************
	 * Start............................广告轮播**********************************
	 * **
	 */

	LinearLayout indicatorContainer;
	ViewPager slidePager;
	OnSlidePageChangeListener pageChangeListener;
	private boolean isAD;

	/**
	 * Posts the parameters set by the caller. When the parsed result has rows, the slider gets an
	 * adapter and a page listener sized to the row count, auto-slide starts and isAD is set. A
	 * parse failure leaves isAD false.
	 */
	public void queryAD(ConcurrentHashMap<String, String> mapParam) {
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"http://server.example:8080/app/advertisement/query_list.htm",
				mapParam, new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
					}

					@Override
					public void onResponse(String response) {
						Log.d("adQuery", response);
						try {
							IndexFragmentBean adList = YHResponse
									.getResult(context, response,
											IndexFragmentBean.class);

							if (adList.getRows() != null) {

								pageChangeListener = new OnSlidePageChangeListener(
										slidePager, indicatorContainer,
										adList.getRows().size());
								slidePager.setOnPageChangeListener(pageChangeListener);
								slidePager.setAdapter(new SlidePagerAdapter(
										DaHuaPlay1Activity.this, adList));

								isAD = true;
								pageChangeListener.onActivityStart();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						e.printStackTrace();
					}
				});
	}

	/*
	 * **********************************
	 * End............................广告轮播**********************************
	 * **
	 */

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			}
		}
	}

	/**
	 * Turns on window 0 audio, then fetches the talk address asynchronously. Success needs both
	 * startTalk and startSampleAudio to return 1, and then isTalk is set; mOpenTalk becomes open
	 * only when the talker reports state 4. A failed start or an address error goes through
	 * stopTalk, which also turns window audio off again.
	 */
	public void startTalk() {
		mOpenTalk = AudioTalkStatus.talk_opening;
		// 打开mic
		if (realplay_sv != null) {
			realplay_sv.playAudio(0);
		}

		Business.getInstance().AsynGetTalkPlayAddress(info, 0, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					String rtsp_address = msg.obj.toString();
					boolean isEncrypt = false;

					// The cuid is the PSK here too, with encryption off, matching the RTSPCamera
					// in startRealPlay.
					String psk = info.getMonitorCuid();
					mAudioTalker = new LCAudioTalker(rtsp_address, isEncrypt,
							psk);
					mAudioTalker.setListener(new ITalkerListerner() {

						@Override
						public void onTalkPlayReady() {
						}

						@Override
						public void onTalkState(int state) {
							// States 0, 1 and 3 end the talk through stopTalk.
							switch (state) {
							case 0:
							case 1:
							case 3:
								stopTalk();
								break;
							case 4:// talk thread already open
								mOpenTalk = AudioTalkStatus.talk_open;
								break;
							default:
								break;
							}
						}
					});
					// 打开对讲通道
					int talkResult = mAudioTalker.startTalk();
					int audioResult = mAudioTalker.startSampleAudio();
					if (talkResult == 1 && audioResult == 1) {
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							mOpenTalk = AudioTalkStatus.talk_opening;
							isTalk = true;

							realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk);
							toast("开启语音");

						} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
							mOpenTalk = AudioTalkStatus.talk_opening;
							isTalk = true;
							realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk);
							toast("开启语音");
						} else {

							isTalk = false;
							toast("开启语音失败");
						}
					} else {
						toast("开启语音失败");
						stopTalk();
					}
				} else {
					stopTalk();
					toast("开启语音失败");
				}
			}
		});
	}
}
