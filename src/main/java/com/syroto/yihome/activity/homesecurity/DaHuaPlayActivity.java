/*
 * Plays a monitor's live video on one screen for two kinds of device, chosen by the monitor type
 * in the DaHuaInfo passed in the Intent. "DAHUA" monitors stream RTSP into the PlayWindow through
 * Business calls. "TUTK" monitors connect through the shared MonitorManager list and play in
 * VideoMiniPlayer. setOtherOper and onResume check the network, may ask the user through an action
 * sheet, and then start play() or resumeplay(). Background threads and player callbacks post
 * numbered messages to the handlers declared at the top, which update buttons, toasts and state,
 * and they share flags such as result, position, isListen and hasStop.
 */
package com.syroto.yihome.activity.homesecurity;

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
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.syroto.yihome.activity.homesecurity.widget.AlertDialogPopupWindow;
import com.syroto.yihome.activity.homesecurity.widget.AlertDialogPopupWindow.OnActionSheetSelected;
import com.syroto.yihome.activity.homesecurity.widget.DbHelp;
import com.syroto.yihome.activity.homesecurity.widget.LoadingDailog;
import com.syroto.yihome.activity.homesecurity.widget.MonitorManager;
import com.syroto.yihome.activity.localinfo.widget.NetUtil;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.UserInfo;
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

import lc.sdk.audiotalk.ITalkerListerner;
import lc.sdk.audiotalk.LCAudioTalker;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

/**
 * 视频监控播放页面
 */
public class DaHuaPlayActivity extends BaseActivity implements
        OnClickListener, OnActionSheetSelected {

    public static final int FLING_MIN_DISTANCE_X = 200;
    public static final int FLING_MIN_DISTANCE_Y = 100;
    public static final int FLING_MIN_VELOCITY = 200;
    private static int DURATION = 3000;

    /**
     * Stream choice passed as bateMode to AsynGetRealPlayAddress for "DAHUA" monitors, with Main
     * labelled 高清 and Assist 标清. "TUTK" monitors reuse bateMode with the values 1 and 5 instead.
     */
    protected class MediaMode {
        protected static final int Main = 0x00;
        protected static final int Assist = 0x01;
    }

    /**
     * Stage of the "DAHUA" talk session, kept in mOpenTalk. startTalk sets talk_opening, the
     * talker listener moves it to talk_open on state 4, and stopTalk returns it to talk_close when
     * it releases the talker.
     */
    private enum AudioTalkStatus {
        talk_close,   //关闭对讲
        talk_opening, //开启对讲中
        talk_open;    //已经开启对讲
    }
    //------------------------------------------------------视频播放参数------------------------------------------------
    private LinearLayout ll_back;
    private RelativeLayout rl_topbar;
    /**
     * Plays "TUTK" streams; its state changes come back through the IPlayerEventHandler registered
     * in setViewOper.
     */
    private VideoMiniPlayer player;
    /**
     * play() shows this layout for "TUTK" monitors and realplay_play_rl for "DAHUA" ones, hiding
     * the other, so only one player surface is on screen.
     */
    private FrameLayout player_layout;
    private ImageView playerIV,playerBgIV;

    private RelativeLayout realplay_play_rl;
    private ImageButton realplay_play_btn;
    private ImageButton realplay_sound_btn;
    private ImageButton realplay_talk_btn;
    private TextView realplay_quality_btn;
    /**
     * Every call on this window uses index 0, the single camera slot that startRealPlay fills.
     */
    private PlayWindow realplay_sv;

    private LinearLayout realplay_operate_bar;

    private ImageButton realplay_top_btn;
    private ImageButton realplay_left_btn;
    private ImageButton realplay_ptz_btn;
    private ImageButton realplay_right_btn;
    private ImageButton realplay_bottom_btn;
    /**
     * Starts true, so the first startRealPlay call stops the window before adding a camera, and
     * the first play-button press on a "TUTK" monitor takes the stop branch of pauseTUTKPlay.
     * startHandler sets it true again once a "TUTK" connection succeeds.
     */
    protected boolean isPlaying = true;

    private ImageButton realplay_previously_btn;
    private ImageButton realplay_video_btn;

    private TextView realplay_bj_btn;
    private TextView realplay_hf_btn;
    private TextView realplay_hd_btn;

    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;// 手机横竖屏的状态
    private Rect mRealPlayRect = null;


    private Dialog dialog;
    private FinalDb db;
    private FinalBitmap fb;
    /**
     * preview holds the path of the latest snapshot written by getPhoto; showSnapImage parses and
     * displays it, and closeThread stores it as the monitor logo. videoPath is the last "TUTK"
     * recording file.
     */
    private String preview,videoPath;
    DisplayMetrics dm = new DisplayMetrics();

    private String cuid;
    /**
     * Index into MonitorManager's video list for this monitor's cuid. play() sets 0 for "TUTK"
     * monitors and -1 when that list is absent or too short; resumeplay closes the screen and
     * stopMonitor does nothing while it is negative.
     */
    private int position ;
    private DaHuaInfo info;
    /**
     * Shared status code written by loadMonitor (the connect and play result posted to
     * startHandler) and by getVideoImg and closeMonitor (snapshot results). closeThread saves the
     * logo only when the last writer left 1.
     */
    private int result;
    /**
     * Two-slot result of setMonitorQuality. If slot 0 is below zero the request failed and slot 1
     * tells why; otherwise slot 1 equal to 0 means the device accepted the quality. It is reset to
     * {-1, -100} before each attempt.
     */
    private int[] qualityResult;
    /**
     * Traffic counters for the rate line: flow2 is the latest player.queryFlow() reading, flow3
     * the reading from the previous tick, and flow1 the running sum of the differences. startPlay
     * zeroes flow2 and flow3 before it reconnects.
     */
    double flow1 = 0.0,flow2 = 0.0,flow3 = 0.0;
    protected boolean isPlayAudio = true;
    protected boolean isTalk = false;
    protected boolean isvideo = false;
    /**
     * Stream quality in use. For "DAHUA" it is MediaMode.Main or Assist; for "TUTK" it is 1 (高清)
     * or 5 (标清), and startHandler turns a device value of 3 into 5 so the hd button can toggle it.
     */
    protected int bateMode = 0;
    /**
     * Music-stream volume captured when the sound button mutes; it is written back on unmute, and
     * in onDestroy if the screen is left muted.
     */
    private int savedVolume = 0;
    private int encrypt = 0;
    private boolean isEnabled = false;
    private AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;
    /**
     * isplay records that the user accepted playback over mobile data, so the warning sheet is not
     * shown again. isdialog stays false until the first onResume, which only sets it, so the
     * network check in onResume covers later resumes only.
     */
    private boolean isplay = false,isdialog = false;
    /**
     * Voice states for "TUTK" monitors. tutkHandler messages from the talk button set isListen,
     * and the record button sets isRecord; getMonitorMode and closeAllVoid read isSpeak.
     * getMonitorMode skips querying the device while isSpeak or isListen is set.
     */
    private boolean isListen = false,isSpeak = false,isRecord = false;
    private boolean isLandscape = false;
    private boolean videoPress = false;
    private boolean stopThread = true;

    private boolean isMode = false;
    /**
     * Start of the idle period for the 3-minute auto exit, and 0 keeps the timer from exiting.
     * play() sets it when "TUTK" playback starts, and message 8 resets it when the exit fires.
     */
    private long closeTime = 0;
    /**
     * Raw audio code read from the monitor, which checkAudioFormat turns into the format number
     * passed to player.startRecord. -1 means not read yet and maps to 1.
     */
    private int audioFormat = -1;
    /**
     * Time of the last "please wait" toast in moveDevice, passed to ContextUtil.checkTime to limit
     * how often that toast shows.
     */
    private long lastTime = 0;
    /**
     * Device mode read by getMonitorMode; it holds -100 while unknown, and setMonitorMode toggles
     * it between 0 and 3. isMode is true only while a mode call to the device is in flight.
     */
    private int mode = 0;

    /**
     * Set by message 9 just before closeAct, so a loadMonitor thread that finishes later does not
     * post its result to startHandler.
     */
    public boolean isFinish = false;
    /**
     * True once playerFixedSize has stored the video size in widthPixels and heightPixels. The
     * size is taken once per stream, and message 4 clears the flag so the next stream reports it
     * again. Moves, resizing and the rate text all wait for this flag.
     */
    private boolean getVideoPixels = false;
    /**
     * Gate for "TUTK" pan and tilt. moveDevice clears it when it sends a move and refuses new
     * moves until moveHandler receives any message and sets it back.
     */
    boolean hasStop = true;
    private int widthPixels = 0,heightPixels = 0;

    private LCAudioTalker mAudioTalker;

    /**
     * Runs task every 3 s once play() starts "TUTK" playback; onDestroy cancels it.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Milliseconds since closeTime. 60*3*1000 is 180000, so with closeTime set at 10000,
            // the first tick at or after 190000 posts message 8.
            long differTime = System.currentTimeMillis()-closeTime;
            LogMgr.showLog("differTime---------------------------->"+differTime);
            if(differTime >= 60*3*1000 && closeTime > 0){
                LogMgr.showLog("-------------------------closeMonitor-------------------------");
                playerHandler.sendEmptyMessage(8);
            }else{
                // Runs only while the stream plays with a known size: it samples the flow counter
                // and lets playerHandler message 1 turn it into a rate on the main thread.
                if(player.isPlaying() && getVideoPixels){
                    flow2 = player.queryFlow();
                    Message message = new Message();
                    message.what = 1;
                    playerHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Handler：跟UI线程交互用
     */
    Handler qualityHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Runs after setMonitorQuality's thread finishes, which only sends message 0. Example:
            // if that thread throws before a reply, qualityResult is still {-1, -100}; slot 0 is
            // negative and slot 1 is not -20009, so the send-failed toast shows.
            switch (msg.what)
            {
                case 0:
                    if(qualityResult[0] < 0){
                        // -20009 in slot 1 is treated as a wrong device password, as
                        // getMonitorState does for the same code.
                        if(qualityResult[1] == -20009){
                            LogMgr.showLog("设备密码错误！");
                            YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"设备密码错误！");
                        }else{
                            LogMgr.showLog("请求发送失败！");
                            YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"请求发送失败！");
                        }
                    }else{
                        // On success the camera restarts, so resume() stops the player and
                        // reconnects through startPlay.
                        if(qualityResult[1] == 0){
                            LogMgr.showLog("设备画质设置成功,result---->"+result);
                            YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"设备视频质量设置成功，摄像机重启中，请耐心等待10秒左右");
                            resume();
                        }else{
                            LogMgr.showLog("设置设备画质失败！");
                            YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"设置设备画质失败！");
                        }
                    }
                    break;

                default:
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"设置失败");
                    break;
            }

        }

    };

    /**
     * Passed to setMonitorMove as the reply target. Any message reopens the move gate, whatever
     * its what value.
     */
    Handler moveHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            LogMgr.showLog("停止了吗");
            hasStop = true;
        }

    };

    /**
     * Receives loadMonitor's result as msg.what, so the code itself picks the branch: negative
     * means the connect or play failed, zero or more means the stream started.
     */
    Handler startHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            LogMgr.showLog("msg.what———————>" + msg.what);
            if (msg.what < 0)// 连接失败
            {
                // -19 and -20009 end the screen through closeMonitor; any other negative code
                // shows a toast and retries the whole connection through getMonitorState.
                if (msg.what == -19 || msg.what == -20009)// 连接失败
                {
                    closeMonitor();
                } else {
                    if (isLandscape) {
                        YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "设备连接中");
                    } else {
                        YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "设备连接中");
                    }
                    getMonitorState();
                }
            } else {
                YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "设备连接成功！");
                isPlaying = true;
                realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);
                // Reads the quality the device reports for this monitor and shows it on the hd
                // button. Values other than 1, 3 and 5 leave both the label and bateMode
                // unchanged, and the hd button's toggle then matches neither of its branches.
                bateMode = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorQuality();
                if(bateMode == 1){
                    realplay_hd_btn.setText("高清");// 1 is the best quality, as the hd button has it
                }else if(bateMode == 3){
                    // 3 is folded into 5 so the hd toggle, which only knows 1 and 5, can switch
                    // it.
                    bateMode = 5;
                    realplay_hd_btn.setText("标清");
                }else if(bateMode == 5){
                    realplay_hd_btn.setText("标清");
                }
                // Starts polling the device mode once the connection is up.
                getMonitorMode();
            }
        }
    };

    /**
     * Maps the "TUTK" voice thread results to the UI. Codes 1, 3, 5 and 7 report success, and 2,
     * 4, 6 and 8 the matching failure. Each sets isListen to whether sound is now on and swaps the
     * talk button image to match.
     */
    Handler tutkHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what){
                case 1:
                    toast("开启收音");
                    isListen = true;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                    break;

                case 2:
                    toast("开启收音失败");
                    isListen = false;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
                    break;

                case 3:
                    toast("开启语音");
                    isListen = true;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                    break;

                case 4:
                    toast("开启语音失败");
                    isListen = false;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
                    break;

                case 5:
                    toast("关闭收音");
                    isListen = false;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
                    break;

                case 6:
                    isListen = true;
                    toast("关闭收音失败");
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                    break;

                case 7:
                    toast("关闭语音");
                    isListen = false;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
                    break;

                case 8:
                    toast("关闭语音失败");
                    isListen = true;
                    realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                    break;

                default:

                    break;
            }
        }
    };

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(Intent.ACTION_SCREEN_OFF.equals(action)){

            }
        }
    }

    /**
     * Two-decimal format for the rate, so 10 shows as 10.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Created during construction on the main thread, so player callbacks and background threads
     * use it to run view changes there. Codes: 1 rate, 2 network error, 3 playing, 4 stopped, 5
     * connect failure, 7 size known, 8 idle exit, 9 finish.
     */
    Handler playerHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    LogMgr.showLog("flow1--->"+flow1+"flow2--->"+flow2+"flow3--->"+flow3);
                    // 3072 is 1024 times the 3 s timer period, so a rise of 30720 between ticks
                    // shows as 10.00 KB/s. flow3 then takes flow2, so the next tick measures only
                    // new traffic.
                    double speed = ((flow2-flow3)/3072);
                    // flow1 keeps the sum of all deltas. Because startPlay resets flow3 to 0, the
                    // first tick after a reconnect adds the whole first reading.
                    flow1 = flow1+flow2-flow3;
                    flow3 = flow2;
                    LogMgr.showLog("flow1---------------->"+flow1);
                    String rate = "速度："+df.format(speed)+"KB/s";
                    if(getVideoPixels){
                        rate += "  分辨率："+""+widthPixels + "x" + heightPixels;
                    }
                    break;
                // Network error: the video is swapped for the placeholder image and the connection
                // starts again from scratch.
                case 2:
                    player.setVisibility(View.GONE);
                    playerIV.setVisibility(View.VISIBLE);
                    playerBgIV.setVisibility(View.GONE);
                    getMonitorState();
                    break;
                // Playing: the video is shown only once its size is known; otherwise the
                // placeholder stays until playerFixedSize posts message 7.
                case 3:
                    if(getVideoPixels){
                        setMonitorPlayer();
                    }else{
                        player.setVisibility(View.GONE);
                        playerIV.setVisibility(View.VISIBLE);
                        playerBgIV.setVisibility(View.GONE);
                    }
                    break;
                // Stopped: a recording cannot go on, so it is ended here and the saved-location
                // notice shown. Clearing getVideoPixels makes the next stream report its size
                // again.
                case 4:
                    player.setVisibility(View.GONE);
                    playerIV.setVisibility(View.VISIBLE);
                    playerBgIV.setVisibility(View.GONE);
                    getVideoPixels = false;
                    if(isRecord){
                        isRecord = false;
                        player.stopRecordVideo();
                        YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "停止录像！");
                        showRadioNotice();
                    }
                    break;
                // Connect failure: the screen closes and is left.
                case 5:
                    closeMonitor();
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"设备连接失败，正在退出视频页面！");
                    break;
                case 7:
                    setMonitorPlayer();
                    break;
                // Idle exit: closeTime moves to now, so later ticks in the next 3 minutes do not
                // post another 8 while closeMonitor runs.
                case 8:
                    closeTime = System.currentTimeMillis();
                    closeMonitor();
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"亲，您已经3分钟没有操作了，为了保护您的流量，自动退出观看界面咯！");
                    break;
                // Sent by closeMonitor after it has stopped audio and video.
                case 9:
                    isFinish = true;
                    closeAct();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.homesecurity_dahua_realplay_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setOrientation(false);
    }

    @Override
    protected void initView() {
        // 初始化对象
        fb = FinalBitmap.create(this);
        // saveDBMonitor later uses the FinalDb from DbHelp to store quality and logo changes; fb
        // loads the snapshot that showSnapImage shows.
        db = DbHelp.getInstance(this);

        // 初始化控件
        rl_topbar = (RelativeLayout)findViewById(R.id.rl_topbar);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        ll_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAct();
            }
        });

        // ------------------------------------------------视频播放页面的控件--------------------------------------
        realplay_sv = (PlayWindow) findViewById(R.id.realplay_sv);
        // Gestures on the window arrive in MyBaseWindowListener, which turns slides, long presses
        // and zoom ends into PTZ commands.
        realplay_sv.setWindowListener(new MyBaseWindowListener());
        realplay_sv.disableEZoom(0);

        player = (VideoMiniPlayer) findViewById(R.id.mini_player);
        playerIV = (ImageView) findViewById(R.id.iv_player);
        playerBgIV = (ImageView) findViewById(R.id.iv_player_bg);

        realplay_operate_bar = (LinearLayout) findViewById(R.id.realplay_operate_bar);

        realplay_play_rl = (RelativeLayout) findViewById(R.id.realplay_play_rl);
        player_layout = (FrameLayout) findViewById(R.id.player_layout);
        realplay_play_btn = (ImageButton) findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        realplay_talk_btn = (ImageButton) findViewById(R.id.realplay_talk_btn);
        realplay_quality_btn = (TextView) findViewById(R.id.realplay_quality_btn);
        //视频控制按钮
        realplay_top_btn = (ImageButton) findViewById(R.id.realplay_top_btn);
        realplay_left_btn = (ImageButton) findViewById(R.id.realplay_left_btn);
        realplay_ptz_btn = (ImageButton) findViewById(R.id.realplay_ptz_btn);
        realplay_right_btn = (ImageButton) findViewById(R.id.realplay_right_btn);
        realplay_bottom_btn = (ImageButton) findViewById(R.id.realplay_bottom_btn);

        realplay_previously_btn = (ImageButton) findViewById(R.id.realplay_previously_btn);
        realplay_video_btn = (ImageButton) findViewById(R.id.realplay_video_btn);

        realplay_bj_btn = (TextView) findViewById(R.id.realplay_bj_btn);
        realplay_hf_btn = (TextView) findViewById(R.id.realplay_hf_btn);
        realplay_hd_btn = (TextView) findViewById(R.id.realplay_hd_btn);

        // If the decoder init runs out of memory, position is set to -1, the marker used elsewhere
        // for no usable stream.
        try {
            player.init(240, 180, 1);
        } catch (OutOfMemoryError e) {
            LogMgr.showLog("player_init_error------->" + e.toString());
            position = -1;
        }
    }

    @Override
    protected void setViewOper() {
        // Each button checks the monitor type and calls the "DAHUA" or "TUTK" variant. The two use
        // different direction codes: right is ptzMove(2) but moveDevice(6), and left is ptzMove(4)
        // but moveDevice(3).
        realplay_top_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    ptzMove(1);
                }else if("TUTK".equals(info.getMonitorType())){
                    moveDevice(1);
                }
            }
        });
        realplay_left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    ptzMove(4);
                }else if("TUTK".equals(info.getMonitorType())){
                    moveDevice(3);
                }
            }
        });
        realplay_ptz_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                }else if("TUTK".equals(info.getMonitorType())){
                }
            }
        });
        realplay_bottom_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    ptzMove(3);
                }else if("TUTK".equals(info.getMonitorType())){
                    moveDevice(2);
                }
            }
        });
        realplay_right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    ptzMove(2);
                }else if("TUTK".equals(info.getMonitorType())){
                    moveDevice(6);
                }

            }
        });

        // For "DAHUA" the play button toggles pause and resume on the window; for "TUTK" it stops
        // the player or reconnects.
        realplay_play_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    pausePlay();
                }else if("TUTK".equals(info.getMonitorType())){
                    pauseTUTKPlay();
                }
            }
        });

        // The alarm list screen differs by type. All sub screens here start with request code 3
        // and carry the monitor info as the "info" extra.
        realplay_bj_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    Intent intent = new Intent(DaHuaPlayActivity.this, DaHuaAlarmListActivity.class);
                    intent.putExtra("info", info);
                    startActivityForResult(intent, 3);
                }else if("TUTK".equals(info.getMonitorType())){
                    Intent intent = new Intent(DaHuaPlayActivity.this, TUTKAlarmListActivity.class);
                    intent.putExtra("info", info);
                    startActivityForResult(intent, 3);
                }
            }
        });
        realplay_hf_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "TUTK" the live player is stopped before the recordings list opens; the
                // "DAHUA" stream keeps running.
                if("DAHUA".equals(info.getMonitorType())){
                }else if("TUTK".equals(info.getMonitorType())){
                    stopPlay();
                }
                Intent intent = new Intent(DaHuaPlayActivity.this, DaHuaVideosActivity.class);
                intent.putExtra("info", info);
                startActivityForResult(intent, 3);
            }
        });
        realplay_hd_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    // Switching stream needs a new RTSP address, so startRealPlay stops the
                    // current stream and requests the other one.
                    if (bateMode == MediaMode.Main) {
                        bateMode = MediaMode.Assist;
                        startRealPlay();
                        realplay_hd_btn.setText("标清");
                    } else if (bateMode == MediaMode.Assist) {// 1：标清
                        bateMode = MediaMode.Main;
                        startRealPlay();
                        realplay_hd_btn.setText("高清");
                    }
                }else if("TUTK".equals(info.getMonitorType())){
                    // setMonitorQuality sends the new quality to the device, which restarts the
                    // camera. Values other than 1 and 5 do nothing here.
                    if(bateMode == 1){
                        bateMode = 5;
                        setMonitorQuality(bateMode);
                        realplay_hd_btn.setText("标清");
                    }else if(bateMode == 5){
                        bateMode = 1;
                        setMonitorQuality(bateMode);
                        realplay_hd_btn.setText("高清");
                    }
                }
            }
        });
        realplay_previously_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    // A snapshot needs mounted external storage and at least 10 MB free;
                    // getSDFreeSize returns whole MB, rounded down.
                    if (!Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        toast("未安装SD卡！");
                    } else if (getSDFreeSize() < 10) {
                        toast("SD卡容量不足！");
                    } else {
                        UserInfo userInfo = AppCom.getUserData(context);
                        String path = getCaptureAndVideoPath(new StringBuilder(
                                        getResources().getString(com.beltabex.sdk.R.string.app_name))
                                        .append("/").append(userInfo.getUsername()).toString(),
                                DHFilesType.DHImage, "local");
                        // snapShot reports success with 1. getCaptureAndVideoPath builds the path
                        // and makes its folders.
                        int result = realplay_sv.snapShot(0, path);
                        if (result == 1) {
                            toast("抓拍成功");
                        } else {
                            toast("抓拍失败");
                        }
                    }
                }else if("TUTK".equals(info.getMonitorType())){
                    // The "TUTK" snapshot needs a frame, so it only runs while the player is
                    // playing.
                    if (player.isPlaying()){
                        getVideoImg();
                    }else{
                        toast("视频加载中，请稍好再拍照！");
                    }
                }
            }
        });

        realplay_video_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    // isvideo toggles between start and stop and changes only when the window
                    // returns 1, so a failed stop leaves recording marked on.
                    if (!isvideo) {
                        if (!Environment.MEDIA_MOUNTED.equals(Environment
                                .getExternalStorageState())) {
                            toast("未安装SD卡！");
                        } else if (getSDFreeSize() < 10) {
                            toast("SD卡容量不足！");
                        } else {
                            String cameraName = (info != null ? info.getMonitorCuid() : "");
                            UserInfo userInfo = AppCom.getUserData(context);
                            cameraName = cameraName.replace("-", "");
                            String path = getCaptureAndVideoPath(new StringBuilder(
                                            getResources().getString(com.beltabex.sdk.R.string.app_name))
                                            .append("/").append(userInfo.getUsername()).toString(),
                                    DHFilesType.DHVideo, cameraName);
                            int result = realplay_sv.startRecord(0,
                                    path, 1);
                            if (result == 1) {
                                isvideo = true;
                                realplay_video_btn
                                        .setBackgroundResource(R.drawable.homesecurity_play_video_start);
                                toast("开始录像成功");
                            } else {
                                toast("开始录像失败");
                            }
                        }
                    } else {
                        int result = realplay_sv.stopRecord(0);
                        if (result == 1) {
                            isvideo = false;
                            realplay_video_btn
                                    .setBackgroundResource(R.drawable.homesecurity_play_video_selector);
                            toast("结束录像成功");
                        } else {
                            toast("结束录像失败");
                        }
                    }

                }else if("TUTK".equals(info.getMonitorType())){
                    if (player.isPlaying()){
                        // isRecord picks the action. The stop call sits in a try, so a player
                        // error still clears the flag and shows the notice.
                        if(isRecord){
                            LogMgr.showLog("停止录像了");
                            isRecord = false;
                            try {
                                player.stopRecordVideo();
                            } catch (Exception e) {
                                LogMgr.showLog("error----->"+e.toString());
                            }
                            toast("停止录像");
                            realplay_video_btn.setBackgroundResource(R.drawable.homesecurity_play_video_selector);
                            showRadioNotice();
                        }else{
                            if(ContextUtil.IsCanUseSdCard()){
                                LogMgr.showLog("开始录像了");
                                isRecord = true;
                                View cv = getWindow().getDecorView();
                                // Codec 2 is saved with a .mjpeg extension and every other codec
                                // as .h264, both named by the yyyyMMddHHmmss start time.
                                int videoCode = player.getVideoCodec();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                String str = sdf.format(new Date());
                                String name = str+".png";
                                String video;
                                if(videoCode == 2){
                                    video = str+".mjpeg";
                                }else{
                                    video = str+".h264";
                                }
                                // A 320x240 frame is saved as <same timestamp>.png with type 2
                                // before recording starts into the type 1 folder; videoPath joins
                                // that folder and the video name.
                                ContextUtil.getPhotoFormImg(DaHuaPlayActivity.this, player.getSnapShot(), 320, 240, cv, name, 2,info.getMonitorCuid());
                                player.startRecordVideo(ContextUtil.initSDCardDir(DaHuaPlayActivity.this, 1,info.getMonitorCuid()), video);
                                videoPath = ContextUtil.initSDCardDir(DaHuaPlayActivity.this, 1,info.getMonitorCuid())+video;
                                toast("开始录像");
                                realplay_video_btn.setBackgroundResource(R.drawable.homesecurity_play_video_start);
                            }else{
                                toast("SD卡空间不足,无法录像！");
                            }
                        }
                    }else {
                        toast("视频加载中，请稍好再录像！");
                    }

                }

            }
        });
        realplay_sound_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Muting saves the system music stream level and sets it to 0, so all music-stream
                // audio goes silent; unmute writes savedVolume back.
                if (!isPlayAudio) {
                    isPlayAudio = true;
                    audio.setStreamVolume (AudioManager.STREAM_MUSIC, savedVolume,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    realplay_sound_btn
                            .setBackgroundResource(R.drawable.homesecurity_remote_list_soundon_btn_selector);
                } else {
                    isPlayAudio = false;
                    savedVolume = audio .getStreamVolume (AudioManager.STREAM_MUSIC);
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    realplay_sound_btn
                            .setBackgroundResource(R.drawable.homesecurity_remote_list_soundoff_btn_selector);
                }
            }
        });
        realplay_talk_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    // the talk button opens and closes the talk (startTalk/stopTalk also switch the sound)
                    if (!isTalk) {
                        startTalk();
                    } else {
                        stopTalk();
                    }

                }else if("TUTK".equals(info.getMonitorType())){
                    // The device calls run on a new thread and report back through tutkHandler,
                    // which owns the view updates.
                    if (isListen) {
                        new Thread(){
                            public void run() {
                                int cancel = player.cancelAudio();
                                int stop = player.stopRecord();
                                // Both calls must succeed for the sound to count as closed; codes
                                // 5 and 7 then each show a toast. On failure 6 and 8 keep isListen
                                // true.
                                if (cancel >=0 && stop >=0)
                                {
                                    tutkHandler.sendEmptyMessage(5);
                                    tutkHandler.sendEmptyMessage(7);
                                }else{
                                    tutkHandler.sendEmptyMessage(6);
                                    tutkHandler.sendEmptyMessage(8);
                                }
                            };
                        }.start();
                    }else{
                        new Thread(){
                            public void run() {
                                // Cancelling first leaves no earlier audio session open when
                                // requestAudio runs.
                                player.cancelAudio();
                                int request = player.requestAudio();
                                // The audio code is read from the monitor on every open and mapped
                                // by checkAudioFormat; for example 140 becomes 0.
                                audioFormat = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getAudioFormat();
                                checkAudioFormat();
                                int start = player.startRecord(audioFormat);
                                if (request >=0 && start >=0)
                                {
                                    tutkHandler.sendEmptyMessage(3);
                                }else{
                                    // A partial success is undone: if only recording started it is
                                    // stopped, and if only audio was granted it is cancelled. If
                                    // both fail, no message is sent and isListen stays false.
                                    if (request < 0 && start >= 0)
                                    {
                                        player.stopRecord();
                                        tutkHandler.sendEmptyMessage(2);
                                    }
                                    if (request >= 0 && start < 0) {
                                        player.cancelAudio();
                                        tutkHandler.sendEmptyMessage(4);
                                    }

                                }

                            };
                        }.start();

                    }
                }

            }
        });
        // Both types open the same snapshot screen.
        realplay_quality_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("DAHUA".equals(info.getMonitorType())){
                    Intent intent = new Intent(DaHuaPlayActivity.this, DaHuaSnapActivity.class);
                    intent.putExtra("info", info);
                    startActivityForResult(intent, 3);
                }else if("TUTK".equals(info.getMonitorType())){
                    Intent intent = new Intent(DaHuaPlayActivity.this, DaHuaSnapActivity.class);
                    intent.putExtra("info", info);
                    startActivityForResult(intent, 3);
                }

            }
        });
        // Player events are posted as playerHandler codes so the view work runs on the main
        // thread; playerError is ignored.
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
            public void playerError(int err) {

            }

            @Override
            public void playerFixedSize(int width, int height) {
                LogMgr.showLog("videocode--------------->"+player.getVideoCodec());
                // Only the first size report per stream is kept. Messages 1 and 7 then show the
                // rate and size the video.
                if(!getVideoPixels){
                    widthPixels = width;
                    heightPixels = height;
                    LogMgr.showLog("widthPixels:"+widthPixels+" heightPixels:"+heightPixels);
                    getVideoPixels = true;
                    playerHandler.sendEmptyMessage(1);
                    playerHandler.sendEmptyMessage(7);
                }
            }

        });

    }

    @Override
    protected void setOtherOper() {
        // Nothing starts without the info extra. NetUtil returning 1 means WiFi; any other network
        // asks before using mobile data unless the user has already agreed (isplay).
        if (getIntent().getSerializableExtra("info") != null) {
            info = (DaHuaInfo) getIntent().getSerializableExtra("info");

            // 1 表示 WiFi 网络
            if (NetUtil.getNetworkState(this) != 1) {


                if (isplay)
                {
                    play();
                } else {
                    // The sheet answers through onClick(int): 2 plays and -100 closes the screen.
                    AlertDialogPopupWindow.showSheet2G(this, this, "当前处于手机网络，继续观看监控视频将消耗流量", 2, -100, true);
                }
            } else {
                play();
            }
        }
    }

    /**
     * Starts the live view for the monitor's type. For "DAHUA" it shows the window, sets the hd
     * label from bateMode and requests an RTSP stream. For "TUTK" it uses the first entry of the
     * monitor's video list, starts the 3 s timer and connects; without that entry it sets position
     * to -1 and shows a toast.
     */
    public void play()
    {
        if ("DAHUA".equals(info.getMonitorType())) {
            realplay_play_rl.setVisibility(View.VISIBLE);
            player_layout.setVisibility(View.GONE);
            encrypt = 0;
            if (bateMode == MediaMode.Main) {
                realplay_hd_btn.setText("高清");
            } else if (bateMode == MediaMode.Assist) {
                realplay_hd_btn.setText("标清");
            }
            // The window is set up before startRealPlay adds a camera to slot 0.
            realplay_sv.init(1, 1, 0);
            startRealPlay();
        } else if ("TUTK".equals(info.getMonitorType())) {
            position = 0;
            realplay_play_rl.setVisibility(View.GONE);
            player_layout.setVisibility(View.VISIBLE);
            cuid = info.getMonitorCuid();

            // The list comes from the MonitorManager singleton keyed by cuid, and it must hold an
            // entry at position 0.
            if (MonitorManager.getInstance().getVideoList(info.getMonitorCuid())== null || MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).size() <= position) {
                position = -1;
                YHToastUtil.YIHOMEToast(context,"未获取到数据流！");
            } else {
                closeTime = System.currentTimeMillis();// the idle exit counts from here
                // The task runs at once and then every 3000 ms. Timer rejects a task scheduled
                // twice, so this branch can run only once per screen.
                timer.schedule(task, 0, 3000);
                startPlay();// the first open connects too (onResume only reconnects on later resumes)
            }

        }
    }

    /**
     * Changes a "TUTK" camera's quality. It shows a loading dialog and starts a connect, then on a
     * worker thread polls each second until the monitor reports a non-empty vertor and a connect
     * state of 0 or less. It sends the quality, keeps it for "smarteye" devices, then hides the
     * dialog and posts message 0 so qualityHandler reports qualityResult.
     */
    private void setMonitorQuality(final int quality) {
        LoadingDailog.showLoading(this, "重置中...");
        // Default that qualityHandler reads if the thread ends without a reply: slot 0 negative
        // and slot 1 -100 give the send-failed toast.
        qualityResult = new int[]{-1, -100};
        MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).startMonitorConnect();
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                    while(true){
                        if(!TextUtils.isEmpty(MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorVertor()) && MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getConnectState() <= 0)
                        {
                            qualityResult = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setMonitorQuality(quality);
                            if(!TextUtils.isEmpty(MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorVertor())){
                                // Only "smarteye" devices keep the chosen quality in the monitor
                                // record and database, which loadMonitor later compares with the
                                // device.
                                if(MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorVertor().equalsIgnoreCase("smarteye")){
                                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setQuality(quality);
                                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).saveDBMonitor(db);
                                }
                            }
                            break;
                        }else{
                            sleep(1000);
                        }
                    }

                } catch (Exception e) {
                    // 结果在 finally 中统一通知
                }finally{
                    // Sits in finally so the dialog always closes and the handler always reports,
                    // even after an exception.
                    LoadingDailog.hideLoading();
                    qualityHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Sends one pan or tilt step to a "TUTK" camera. It needs a playing stream with a known size;
     * while an earlier move is unfinished it only shows a rate-limited toast and returns.
     */
    private void moveDevice(int direction) {
        if(getVideoPixels && player.isPlaying()){
            LogMgr.showLog("hasStop------------->"+hasStop);
            if (!hasStop) {
                if(ContextUtil.checkTime(lastTime)){
                    lastTime = System.currentTimeMillis();
                    Toast.makeText(DaHuaPlayActivity.this, "亲，不要着急，正在发送转动指令，请稍后再试噢！", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            hasStop = false;// until moveHandler hears the move is done
            // moveHandler gets the reply that reopens the gate.
            MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setMonitorMove(direction, 0, moveHandler);
        }else{
            Toast.makeText(DaHuaPlayActivity.this, "设备正在连接中，请稍后再试！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Short PTZ move for a "DAHUA" camera: 1 up, 2 right, 3 down, 4 left, and any other code
     * leaves the direction null. The result from Business is only printed.
     */
    private void ptzMove(int arrow){
        ChannelPTZInfo.Operation em_Operation = ChannelPTZInfo.Operation.Move;
        ChannelPTZInfo.Direction em_Direction = null;
        switch (arrow) {
            case 1:
                em_Direction = ChannelPTZInfo.Direction.Up;
                break;
            case 2:
                em_Direction = ChannelPTZInfo.Direction.Right;
                break;
            case 3:
                em_Direction = ChannelPTZInfo.Direction.Down;
                break;
            case 4:
                em_Direction = ChannelPTZInfo.Direction.Left;
                break;
            default:
                break;
        }
        ChannelPTZInfo ptzInfo = new ChannelPTZInfo(em_Operation,
                em_Direction);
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
     * Asks Business for an RTSP address for the current bateMode. On the reply, handled on the
     * main thread, it replaces camera 0 in the window with a new RTSPCamera and starts it. A
     * stream already marked playing is stopped first, and a failure reply shows msg.arg1 as the
     * error code.
     */
    public void startRealPlay() {
        if (isPlaying) {
            stopRealPlay();
        }

        Business.getInstance().AsynGetRealPlayAddress(info, bateMode, 0,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            dismissLoading();
                            String rtspAddress = msg.obj.toString();
                            // An empty address does nothing, so the window is left without a new
                            // camera.
                            if (!TextUtils.isEmpty(rtspAddress)) {
                                RTSPCamera camera = new RTSPCamera();
                                camera.setRtspURL(rtspAddress);
                                // Encryption is off, and the monitor cuid is set as psk, the same
                                // value startTalk gives the talker.
                                camera.setEncrypt(false);
                                System.out.println("***********online fragment rstp address:"
                                        + rtspAddress + " is encrypt:" + encrypt);
                                camera.setPlayBack(false);
                                camera.setPsk(info.getMonitorCuid());
                                // Removing first lets a quality switch replace the camera already
                                // in slot 0.
                                realplay_sv.removeCamera(0);
                                realplay_sv.addCamera(0, camera);
                                realplay_play_btn
                                        .setBackgroundResource(R.drawable.homesecurity_play_stop_selector);
                                realplay_sv.playAsync(0);
                            }
                        } else {
                            // Failures show the code from arg1 rather than the message's what
                            // value.
                            toast("出错了，错误码：" + msg.arg1);
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Toggles the "DAHUA" window between paused and playing and flips the button image; isPlaying
     * tracks the current state.
     */
    public void pausePlay() {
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
     * Stops slot 0. Errors are printed, not thrown, so onDestroy and the window listener can call
     * it in any state.
     */
    public void stopRealPlay() {
        try {
            if (realplay_sv != null) {
                realplay_sv.stopAsync(0);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggle for "TUTK": stop if marked playing, otherwise reconnect. isPlaying becomes true only
     * when startHandler sees success.
     */
    public void pauseTUTKPlay() {
        if(isPlaying){
            stopPlay();
        }else{
            startPlay();
        }
    }

    /**
     * Restarts after a quality change: stopPlay pauses the player, and startPlay then reconnects
     * if player.isPlaying() is false.
     */
    public void resume() {
        stopPlay();
        startPlay();
    }

    public void stopPlay() {
        // Open sound is closed on a worker thread, with the same result codes the talk button
        // uses.
        if(isListen){
            new Thread(){
                public void run() {
                    int cancel = player.cancelAudio();
                    int stop = player.stopRecord();
                    if (cancel >=0 && stop >=0)
                    {
                        tutkHandler.sendEmptyMessage(5);
                        tutkHandler.sendEmptyMessage(7);
                    }else{
                        tutkHandler.sendEmptyMessage(6);
                        tutkHandler.sendEmptyMessage(8);
                    }
                };
            }.start();
        }
        isPlaying = false;
        // The player is paused, not released; onDestroy releases it.
        if(player != null && player.isPlaying()){
            player.pause();
        }
        realplay_play_btn
                .setBackgroundResource(R.drawable.homesecurity_play_play_selector);
    }

    /**
     * Lays out the screen for the current orientation. When the player is not playing it also
     * clears the rate counters and reconnects through getMonitorState, which leads to loadMonitor
     * and then startHandler.
     */
    public void startPlay() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape();
            isLandscape = true;
        }else{
            portrait();
            isLandscape = false;
        }
        LogMgr.showLog("isPlaying4---->"+player.isPlaying());
        // Reconnects only when the player is not playing, so a call during playback only redoes
        // the layout.
        if(player != null && !player.isPlaying()){
            LogMgr.showLog("再次启动了吗？");
            flow2 = 0.0;
            flow3 = 0.0;
            getMonitorState();
        }
    }

    /**
     * 发送云台命令
     *
     * @param cloud
     */
    public void sendCloudOrder(final Cloud cloud,boolean longclick) {
        // Turns a window gesture into a Business PTZ command, and only while isPlaying. stop sends
        // a Stop operation with no direction, and the other values move or zoom.
        if (isPlaying) {
            System.out.println("-----is longclick:" + longclick);
            ChannelPTZInfo.Operation em_Operation = ChannelPTZInfo.Operation.Move;
            ChannelPTZInfo.Direction em_Direction = null;
            // Diagonal values from direction2Cloud reach the default branch, keeping the Move
            // operation with a null direction.
            switch (cloud) {
                case up:
                    em_Direction = ChannelPTZInfo.Direction.Up;
                    System.out.println("-----Up");
                    break;
                case down:
                    em_Direction = ChannelPTZInfo.Direction.Down;
                    System.out.println("-----Down");
                    break;
                case left:
                    em_Direction = ChannelPTZInfo.Direction.Left;
                    System.out.println("-----case left");
                    break;
                case right:
                    em_Direction = ChannelPTZInfo.Direction.Right;
                    System.out.println("-----case right");
                    break;
                case zoomin:
                    em_Direction = ChannelPTZInfo.Direction.ZoomIn;
                    System.out.println("-----ZoomIn");
                    break;
                case zoomout:
                    em_Direction = ChannelPTZInfo.Direction.ZoomOut;
                    System.out.println("-----ZoomOut");
                    break;
                case stop:
                    System.out.println("-----stop");
                    em_Operation = ChannelPTZInfo.Operation.Stop;
                    break;

                default:
                    break;
            }

            ChannelPTZInfo ptzInfo = new ChannelPTZInfo(em_Operation,
                    em_Direction);
            ptzInfo.setDuration(ChannelPTZInfo.Duration.Short);
            // A long press asks for a long move; every other gesture keeps the short duration set
            // above.
            if (longclick) {
                ptzInfo.setDuration(ChannelPTZInfo.Duration.Long);
            }

            Business.getInstance().AsynControlPtz(info, ptzInfo,
                    new Handler() {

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


    /** 提示信息 */
    public void toast(int res) {
        // Toasts are skipped once the activity is finishing. An int argument is shown as its
        // digits and is not looked up as a resource.
        if(!isFinishing())
            YHToastUtil.YIHOMEToast(this,res+"");
    }

    /** 提示信息 */
    protected void toast(String content) {
        if(!isFinishing())
            YHToastUtil.YIHOMEToast(this,content+"");
    }

    /**
     * @Description 把时间戳转化为 HH:mm:ss 格式的时间
     * @param stamp
     * @return String
     */
    public String getDateHMS(long stamp) {
        // Formats epoch milliseconds as HH:mm:ss in the default time zone; for example, 3600000
        // gives 01:00:00 when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(stamp);
        return sdf.format(date);
    }
    /**
     *
     * @Description 创建视频，照片文件夹
     * @param sDir
     *            Sd卡路径
     * @param picPath
     *            创建的路径
     * @return boolean
     */
    public static boolean createFilePath(File sDir, String picPath) {
        // Makes each folder in picPath, one segment per call, then recurses with the new folder as
        // sDir. The text after the last slash is treated as a file name and never created; for
        // "a/b/c.jpg" it makes a, then a/b, and stops at c.jpg. The returned flag covers this
        // call's segment only, because the recursive result is not combined into it.
        boolean isCreate = false;
        int index = picPath.indexOf("/");
        if (index != -1) {
            if (index == 0) {
                picPath = picPath.substring(index + 1, picPath.length());
                index = picPath.indexOf("/");
            }
            String path = picPath.substring(0, index);
            File nowPath;
            if (sDir == null) {
                nowPath = new File(path);
            } else {
                nowPath = new File(sDir.getPath() + "/" + path);
            }
            if (nowPath.exists()) {
                isCreate = true;
            } else {
                if (nowPath.mkdir())
                    isCreate = true;
                else
                    isCreate = false;
            }
            if (isCreate) {
                // Recursion happens only when text follows the slash, so a trailing slash ends the
                // walk.
                if (index < picPath.length() - 1) {
                    String leavePic = picPath.substring(index + 1,
                            picPath.length());
                    createFilePath(nowPath, leavePic);
                }
            }
        }
        return isCreate;
    }

    /*
     * 得到视频和抓拍文件的路径
     *
     * projectName:项目名称
     *
     * type:文件类型（如：图片或视频）
     *
     * 路径中的目录使用当前监控的cuid
     */
    public String getCaptureAndVideoPath(String projectName, DHFilesType type, String cameraName) {
        // Builds <external storage>/<projectName>/image or video/<cuid>/<yyyyMMddHHmmss>.jpg or
        // .mp4 and makes its folders; any type other than DHImage counts as video. Two calls in
        // the same second give the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
        String SD_PATH = Environment.getExternalStorageDirectory().getPath();
        String captureAndVideoPath = "";
        if (type == DHFilesType.DHImage) {
            String image = "image";
            captureAndVideoPath = SD_PATH + "/" + projectName + "/" + image + "/" + info.getMonitorCuid() + "/"
                    + date + ".jpg";
        } else {
            String video = "video";
            captureAndVideoPath = SD_PATH + "/" + projectName + "/" + video + "/" + info.getMonitorCuid() + "/"
                    + date + ".mp4";
        }
        DaHuaPlayActivity.createFilePath(null, captureAndVideoPath);
        return captureAndVideoPath;
    }

    /**
     * Shows a long, centred toast with the image placed before the text. It depends on the toast's
     * default view being a LinearLayout.
     */
    public void toastWithImg(String toast, int resId) {
        if(!isFinishing()){
            Toast toasting = Toast.makeText(this, toast, Toast.LENGTH_LONG);
            toasting.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastView = (LinearLayout) toasting.getView();
            ImageView image = new ImageView(this);
            image.setImageResource(resId);
            toastView.addView(image, 0);
            toasting.show();
        }
    }

    /**
     * @Description 获取SD卡还有多少空间
     *
     * @return long 单位：M
     */
    public long getSDFreeSize() {
        // Free space in whole megabytes, rounded down. For example, 2559 free blocks of 4096 bytes
        // is 10,481,664 bytes, which gives 9 and fails the 10 MB check.
        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        return (freeBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * The first resume only sets isdialog. Later resumes repeat the network check and resume
     * playback, asking again on mobile data (sheet button 3) unless the user already agreed.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if(isdialog){
            if (NetUtil.getNetworkState(this) != 1) {
                if (isplay)
                {
                    resumeplay();
                } else {
                    AlertDialogPopupWindow.showSheet2G(this, this, "当前处于手机网络，继续观看监控视频将消耗流量", 3, -100, true);
                }
            } else {
                resumeplay();
            }
        }else{
            isdialog = true;
        }

    }

    /**
     * For "DAHUA" it reopens talk that onPause closed. For "TUTK" it closes the screen if no
     * stream was found, otherwise it calls startPlay, which reconnects if the player is not
     * playing.
     */
    private void resumeplay()
    {
        if ("DAHUA".equals(info.getMonitorType())) {
            if (isTalk) {
                startTalk();
            }
        }else if("TUTK".equals(info.getMonitorType())){
            if(position < 0){
                closeAct();
            }else{
                startPlay();
            }
            LogMgr.showLog("isPlaying----------5-------------->"+player.isPlaying());
        }
    }

    /**
     * Talk is stopped while in the background; nothing is done for "TUTK" monitors here.
     */
    @Override
    protected void onPause()
    {
        if (info != null && info.getMonitorType() != null) {
            if ("DAHUA".equals(info.getMonitorType())) {
                if(isTalk){
                    stopTalk();
                    isTalk = true;// resumeplay opens the talk again
                }

            }else if("TUTK".equals(info.getMonitorType())){

            }
        }
        super.onPause();
    }

    /**
     * 竖屏
     */
    private void portrait() {
        // Leaves full screen. If the video is ready it is resized to the screen width; otherwise
        // the placeholder shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getVideoPixels && player.isPlaying()){
            setMonitorPlayer();
        }else{
            player.setVisibility(View.GONE);
            playerIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 横屏
     */
    private void landscape() {
        // Goes full screen and sizes the video to the whole display when it is ready; otherwise
        // the video is hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(getVideoPixels && player.isPlaying()){
            setMonitorPlayer();
        }else{
            player.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the monitor entry to connect. On success it starts the receive thread and loadMonitor;
     * on failure -20009 opens the password dialog and other codes are only logged.
     */
    private void getMonitorState(){
        MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).startMonitorConnect(new Monitor.MonitorResultCallBack() {
            @Override
            public void onSuccess(int result) {
                try {
                    LogMgr.showLog("进来了吗");
                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).startReciveThread2();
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
                // 连接失败
                switch (errorCode) {
                    // This path reconnects only after the user enters a new password.
                    case -20009:// 密码错误
                        LogMgr.showLog("密码错误");
                        showPasswordDialog();
                        break;
                    default:
                        LogMgr.showLog("其他错误" + errorCode);
                        break;
                }
            }
        });

    }
    /**
     * Asks for the device password. OK stores it in the monitor entry, reconnects at once and
     * sends it to the server; cancel leaves the screen; touching outside dismisses the dialog with
     * neither.
     */
    public void showPasswordDialog() {
        final Dialog dlg = new Dialog(this,R.style.loadingdialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.homesecurity_app_alertdialog_popup5, null);
        // 10000 px is wider than any screen, so the layout takes the full width the dialog allows.
        layout.setMinimumWidth(10000);
        final EditText et_content = (EditText) layout.findViewById(R.id.et_content);

        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
        tv_ok.setText("确定");
        TextView tv_popup_title = (TextView) layout.findViewById(R.id.iv_popup_title);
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
                // The entry gets the password before getMonitorState, so the new connect attempt
                // uses it.
                MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setPassword(et_content.getText().toString());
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
     * Posts the new password with updateType 2 for this monitorId. Errors fall to the callback's
     * default handling.
     */
    private void updatePassword(final String newPwd) {
        // Cleared first so keys from earlier requests are not sent again.
        mapParam.clear();
        mapParam.put("monitorId", info.getMonitorId());
        mapParam.put("updateType","2");
        mapParam.put("newPwd", newPwd);
        YHHttpFrameExtend.okHttpPostAsyn(context,
                "http://server.example:8080/app/monitor/update.htm", mapParam,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        if (response != null) {
                            try {
                                DaHuaResult bean = YHResponse.getResult(context,
                                        response,DaHuaResult.class);
                                // info keeps the new password only when the server reports
                                // success; the monitor entry already has it either way.
                                if (bean .isSuccess()) {
                                    info.setMonitorPassword(newPwd);
                                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "修改成功");
                                } else {
                                    bean.toastShow(context, "操作失败");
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
    /**
     * @Title: loadMonitor
     * @Description: 设备连接成功后，开始加载vplayer
     * @return void
     */
    private void loadMonitor() {
        // Runs after a successful connect, on a worker thread. It waits for the monitor's vertor,
        // polling every 100 ms, then sends the saved quality again to "smarteye" devices when it
        // differs from the device's. It then starts the monitor video and the player with an avapi
        // URL, and posts the final code, or -1 on any exception, to startHandler as msg.what.
        new Thread() {
            @Override
            public void run() {
                try {
                    int quality = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getQuality();
                    LogMgr.showLog("quality————————》"+quality);
                    // A negative saved quality skips both the wait and the quality sync.
                    if(quality >= 0){
                        while(true){
                            if(!TextUtils.isEmpty(MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorVertor())){
                                break;
                            }else{
                                sleep(100);
                            }
                        }
                        if(MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorVertor().equalsIgnoreCase("smarteye")){
                            int qualitis = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getMonitorQuality();
                            LogMgr.showLog("qualitis————————》"+qualitis);
                            if(quality >= 0){
                                if(quality != qualitis){
                                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setMonitorQuality(quality);
                                }
                            }
                        }
                    }
                    String url = "avapi://admin"+":"+MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getPassword()+"@"+MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getUid();
                    /* 向tutk高层请求音视频数据 */
                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).cleanBuf();
                    // The monitor video must start (code 0 or more) before the player starts;
                    // otherwise its negative code is reported unchanged.
                    result = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).startMonitorVideo();
                    LogMgr.showLog("result0————————》" + result);
                    if(result >= 0){
                        LogMgr.showLog("result1————————》" + result);
                        result = player.play(url, MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getAvIndex(), MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getSid());
                    }
                    LogMgr.showLog("result2————————》"+result);	}
                catch (Exception e)
                {
                    result = -1;
                    LogMgr.showLog("error==>"+e.getMessage());
                }finally{
                    // isFinish stops a late result from reconnecting or showing a toast after
                    // closeMonitor has begun leaving.
                    if (startHandler != null && !isFinish){
                        startHandler.sendEmptyMessage(result);
                    }
                }

            }
        }.start();

    }
    /**
     * Takes a "TUTK" snapshot and keeps the code in result: 1 shows the image, -1 and 0 show a
     * toast, and other codes such as getPhoto's -100 show nothing. The start value -2 means no
     * attempt was made yet.
     */
    public void getVideoImg()
    {
        result = -2;
        try {
            // When IsCanUseSdCard returns false, this is reported as 0, the SD-unavailable case.
            if(ContextUtil.IsCanUseSdCard()){
                result = getPhoto(0);
            }else{
                result = 0;
            }
            // A 1 left in result also makes closeThread save this preview as the monitor logo.
            switch (result) {
                case -1:
                    LogMgr.showLog("拍照失败！");
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "抓拍失败！");
                    break;

                case 0:
                    LogMgr.showLog("SD卡不可用！");
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "SD卡不可用！");
                    break;
                case 1:
                    if(result == 1){
                        showSnapImage();
                    }
                    break;
            }
        }finally{
            stopThread = true;
        }

    }
    /*
     * 返回 ContextUtil.getPhotoFormImg 的结果，抓图异常时返回 -100
     */
    public int getPhoto(int type)
    {
        // Saves the current frame as <monitor name>_<yyyyMMddHHmmss>.png in the folder for the
        // given type, records the path in preview and returns ContextUtil.getPhotoFormImg's
        // result. Type 3 saves 100x75 (used by closeMonitor for the logo), other types 320x240.
        // preview is set before the grab, so it names the file even when -100 comes back.
        View cv = getWindow().getDecorView();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = sdf.format(new Date());
        String name = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getName()+"_"+str + ".png";
        preview = ContextUtil.initSDCardDir(this, type,info.getMonitorCuid())+name;
        Bitmap bitmap;
        try {
            bitmap = player.getSnapShot();
        } catch (NullPointerException e) {

            LogMgr.showLog("getPhotoError------>" + "NullPointerException");
            return -100;
        }catch (OutOfMemoryError e) {
            LogMgr.showLog("getPhotoError----->" + "OutOfMemoryError");
            return -100;
        }

        if (type == 3) {
            return ContextUtil.getPhotoFormImg(DaHuaPlayActivity.this, bitmap, 100,
                    75, cv, name, type, info.getMonitorCuid());
        } else {
            return ContextUtil.getPhotoFormImg(DaHuaPlayActivity.this, bitmap, 320,
                    240, cv, name, type, info.getMonitorCuid());
        }
    }
    /**
     * Shows the saved snapshot with its location and lets the user keep or delete it. It parses
     * preview in getPhoto's naming: for .../Door_yyyyMMddHHmmss.png the name part is "Door_", and
     * the next 14 characters split into a 4-digit year and 2-digit month, day, hour, minute and
     * second.
     */
    private void showSnapImage(){
        dialog = new Dialog(DaHuaPlayActivity.this, R.style.loadingdialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.homesecurity_snap_dialog, null);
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

        ContextUtil.initSDCardDir(this, 0,info.getMonitorCuid());

        String strReplace = preview.replaceAll(".png", "");
        int firstIndex = strReplace.lastIndexOf("/") + 1;
        int lastIndex = strReplace.indexOf("_", firstIndex) + 1;// the "_" after the folder (the path may hold others)
        String name = strReplace.substring(firstIndex, lastIndex);
        String year = strReplace.substring(lastIndex, lastIndex + 4);
        String month = strReplace.substring(lastIndex + 4, lastIndex + 6);
        String day = strReplace.substring(lastIndex + 6, lastIndex + 8);
        String hour = strReplace.substring(lastIndex + 8, lastIndex + 10);
        String minute = strReplace.substring(lastIndex + 10, lastIndex + 12);
        String second = strReplace.substring(lastIndex + 12, lastIndex + 14);
        String time = name + year + "年" + month + "月" + day + "日\n" + hour
                + "时" + minute + "分" + second + "秒";
        tv_popup_title.setText("保存位置：" + preview.replace("/mnt/sdcard", ""));

        LogMgr.showLog("preview--------------------->"+preview);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The image is shown at half the screen width with the video's aspect; for example, a
        // 640x480 video on a 1080 px wide screen gives 540x405.
        int width = dm.widthPixels / 2;
        fb.display(iv_snap, preview, width, heightPixels*width/widthPixels);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete reports success whenever the file existed, whatever file.delete()
                // returns.
                if (ContextUtil.isExist(preview)) {

                    File file = new File(preview);
                    file.delete();
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "图片删除成功！");
                } else {
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "图片删除失败！");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Tells where "TUTK" recordings are saved, using the type 1 folder path with /mnt removed, and
     * reuses the snapshot dialog layout.
     */
    private void showRadioNotice()
    {
        dialog = new Dialog(this, R.style.loadingdialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Both places in the message show the same folder, once as the SD path and once as where
        // the in-app records point.
        String message = "录像已保存至SD卡"+ContextUtil.initSDCardDir(this, 1,info.getMonitorCuid()).replace("/mnt", "")+"中，您可以在SD卡"+ContextUtil.initSDCardDir(this, 1,info.getMonitorCuid()).replace("/mnt", "")+"或是本客户端的记录查询中查看，谢谢！";
        tv_popup_title.setText(message);

        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    /**
     * Leaves the screen. On a worker thread it saves a 100x75 frame if video is showing, so result
     * becomes the logo flag for closeThread. It then stops voice, recording and video and posts
     * message 9 to finish.
     */
    private void closeMonitor(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(player != null && player.isPlaying() && player.getVisibility() != View.GONE){
                        result = getPhoto(3);
                    }
                }catch (Exception e) {
                    result = -100;
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "End exception :" + e.toString());
                }finally{
                    // closeAllVoid(true) hides the per-feature toasts because the screen is
                    // leaving.
                    closeAllVoid(true);
                    playerHandler.sendEmptyMessage(9);
                }
            }
        }).start();
    }
    /**
     * Polls the device mode once a second until it is 0 or more or the activity is destroyed; mode
     * starts at -100 so the loop runs at least once.
     */
    public void getMonitorMode(){
        new Thread(){
            public void run() {
                mode = -100;
                while(mode < 0 && !isDestroyed()){// ends with the screen
                    isMode = true;
                    // The device is not asked while sound or voice is open, and the loop just
                    // sleeps and tries again.
                    if(!isSpeak && !isListen){
                        mode = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).getDeviceMode();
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
            };
        }.start();


    }
    /**
     * Toggles the device mode on a worker thread: 0 becomes 3 and anything else becomes 0. mode
     * changes only when the device returns 0.
     */
    public void setMonitorMode(){
        new Thread(){
            public void run() {
                int modes = 0;
                if(mode == 0){
                    modes = 3;
                }
                LogMgr.showLog("modes------------------>"+modes);
                isMode = true;
                int ret = MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setDeviceMode(modes);
                isMode = false;
                LogMgr.showLog("set mode_ret------->"+ret);
                if(ret == 0){
                    mode = modes;
                }
                isMode = false;
            };
        }.start();

    }
    /**
     * Shows the video in place of the placeholder. Landscape fills the display. Portrait keeps the
     * screen width and scales the height by the video aspect, so a 640x360 video on a 1080 px
     * screen gives 1080x607, over a background image half the screen high.
     */
    private void setMonitorPlayer(){
        playerIV.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if(isLandscape){
            player.setVideoSize(dm.widthPixels, dm.heightPixels);
            playerBgIV.setVisibility(View.GONE);
        }else{
            player.setVideoSize(dm.widthPixels, dm.widthPixels*heightPixels/widthPixels);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,dm.heightPixels/2);
            params.gravity = Gravity.CENTER;
            playerBgIV.setLayoutParams(params);
            playerBgIV.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Acts only while the player plays. It ends at most one of speak, listen or record, in that
     * order, then stops the video. Each step catches its own error so the next one still runs, and
     * isDestroy true hides the toasts.
     */
    public void closeAllVoid(boolean isDestroy){
        if(player.isPlaying()){
            if(isSpeak == true){
                try {
                    player.stopRecord();
                } catch (Exception e) {
                    LogMgr.showLog("Error_talk----->"+e.toString());
                }
                isSpeak = false;
                if(!isDestroy){
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "停止语音！");
                }
            }else if(isListen){
                try {
                    player.cancelAudio();
                } catch (Exception e) {
                    LogMgr.showLog("Error_radio----->"+e.toString());
                }
                isListen = false;
                if(!isDestroy){
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "停止收音！");
                }
            }else if(isRecord){
                LogMgr.showLog("停止录像了");
                try {
                    player.stopRecordVideo();
                } catch (Exception e) {
                    LogMgr.showLog("Error_video----->"+e.toString());
                }
                isRecord = false;
                if(!isDestroy){
                    YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this, "停止录像！");
                }
            }
            // Video stops last, after any voice or recording that needs the live stream.
            try {
                player.stopVideo();
            } catch (Exception e) {
                LogMgr.showLog("Error_play----->"+e.toString());
            }
        }
    }
    // 将设备返回的音频编码转换为播放器使用的音频格式
    private void checkAudioFormat(){
        // Mapping: 143 to 2, 140 to 0, 138 to 3, and any other code, including negatives, to 1.
        if(audioFormat >= 0){
            if(audioFormat == 143){
                audioFormat = 2;
            }else if(audioFormat == 140){
                audioFormat = 0;
            }else if(audioFormat == 138){
                audioFormat = 3;
            }else{
                audioFormat = 1;
            }
        }else{
            audioFormat = 1;
        }
    }
    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Cleans up by type. For "DAHUA" it stops the stream and talk and restores the music volume if
     * the screen was left muted. For "TUTK" it closes audio, stops voice, recording and video,
     * stops the monitor video, releases the player and cancels the task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();// ends the timer's thread too
        if (info != null && info.getMonitorType() != null) {
            if("DAHUA".equals(info.getMonitorType())){
                if(isPlaying){
                    stopRealPlay();
                }
                if (isTalk) {
                    stopTalk();
                }
                // isPlayAudio false means the sound button left the system music volume at 0.
                if (!isPlayAudio) {
                    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    audio.setStreamVolume (AudioManager.STREAM_MUSIC, savedVolume,AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }

            }else if("TUTK".equals(info.getMonitorType())){
                // Open sound is closed on its own thread, alongside closeAllVoid, which may also
                // cancel it.
                if (isListen) {
                    new Thread(){
                        public void run() {
                            player.cancelAudio();
                            player.stopRecord();
                        };
                    }.start();
                }
                closeAllVoid(false);
                // closeThread also saves the logo when result is 1.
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

    }

    /**
     * Stops the monitor video and, if the last snapshot succeeded, stores preview as the monitor
     * logo in the database.
     */
    private void closeThread(){
        new Thread(){
            public void run() {
                stopMonitor();
                if(result == 1){
                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).setLogo(preview);
                    MonitorManager.getInstance().getVideoList(info.getMonitorCuid()).get(position).saveDBMonitor(db);
                }
            };
        }.start();

    }
    /**
     * Stops the monitor's video stream on its own thread.
     */
    private void stopMonitor()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                List<Monitor> list = MonitorManager.getInstance().getVideoList(info.getMonitorCuid());
                if (list != null && position >= 0 && list.size() > position)// none to stop without a saved camera (position -1)
                {
                    list.get(position).stopMonitorVideo();
                }
            }
        }.start();
    }

    /**
     * Does nothing here; startRealPlay calls it on both outcomes of the address request.
     */
    protected void dismissLoading(){}

    /**
     * Opens two-way audio for a "DAHUA" monitor. It turns on the window's sound, asks Business for
     * a talk address and, on the reply, starts an LCAudioTalker with the cuid as psk. startTalk
     * and startSampleAudio must both return 1; otherwise, or if the address request fails,
     * stopTalk undoes everything. Talker states 0, 1 and 3 also end the session.
     */
    public void startTalk() {
        mOpenTalk = AudioTalkStatus.talk_opening;
        if(realplay_sv != null){
            realplay_sv.playAudio(0);
        }
        Business.getInstance().AsynGetTalkPlayAddress(info,0, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    String rtspAddress = msg.obj.toString();
                    boolean isEncrypt = false;
                    String psk = info.getMonitorCuid();
                    mAudioTalker = new LCAudioTalker(rtspAddress, isEncrypt, psk);
                    mAudioTalker.setListener(new ITalkerListerner() {
                        @Override
                        public void onTalkState(int talkState) {
                            switch (talkState) {
                                case 0:
                                case 1:
                                case 3:
                                    stopTalk();
                                    break;
                                case 4:
                                    mOpenTalk = AudioTalkStatus.talk_open;
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onTalkPlayReady() {
                        }
                    });
                    //音视频分别请求推流
                    int talkPlay = mAudioTalker.startTalk();
                    int sampleAudio = mAudioTalker.startSampleAudio();

                    if (talkPlay == 1&& sampleAudio == 1) {
                        // Landscape and portrait take the same steps; an undefined orientation
                        // only clears isTalk.
                        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                            mOpenTalk = AudioTalkStatus.talk_opening;
                            isTalk = true;
                            realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                            toast("开启语音");
                        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                            mOpenTalk = AudioTalkStatus.talk_opening;
                            isTalk = true;
                            realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel);
                            toast("开启语音");
                        }else{
                            isTalk = false;
                            toast("开启语音失败");
                        }
                    } else {
                        toast("开启语音失败");
                        // 语音失败的情况下也需要停止推流
                        stopTalk();
                    }
                } else {
                    stopTalk();
                    toast("开启语音失败");
                }

            }
        });
    }

    /**
     * Releases the talker once and then sets it to null, stops the window's sound, and resets
     * isTalk and the button. Later calls only repeat the UI reset and the toast.
     */
    public void stopTalk() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(mAudioTalker != null){
                mAudioTalker.stopTalk();
                mAudioTalker.stopSampleAudio();
                mAudioTalker.destroy();
                mAudioTalker = null;
                mOpenTalk = AudioTalkStatus.talk_close;
            }
            if(realplay_sv != null){
                realplay_sv.stopAudio(0);
            }
            isTalk = false;
            realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
            toast("关闭语音");
        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if(mAudioTalker != null){
                mAudioTalker.stopTalk();
                mAudioTalker.stopSampleAudio();
                mAudioTalker.destroy();
                mAudioTalker = null;
                mOpenTalk = AudioTalkStatus.talk_close;
            }
            if(realplay_sv != null){
                realplay_sv.stopAudio(0);
            }
            isTalk = false;
            realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
            toast("关闭语音");
        }else{
            isTalk = false;
            realplay_talk_btn.setBackgroundResource(R.drawable.homesecurity_play_talk_disabel1);
            toast("关闭语音");
        }
    }

    /**
     * Answers from the mobile-data sheet. 2 came from setOtherOper and starts play, and 3 came
     * from onResume and resumes playback; both record consent in isplay. -100 declines and closes
     * the screen.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case 2:
                isplay = true;

                play();
                break;
            case 3:
                isplay = true;
                resumeplay();
                break;
            case -100:
                isplay = false;
                closeAct();
                break;

        }
    }
    /**
     * Turns gestures on the PlayWindow into PTZ commands and stops the stream on RTSP teardown,
     * frame or authorization errors.
     */
    class MyBaseWindowListener extends BaseWindowListener
    {

        @Override
        public void onStreamStartRequest(int nWinIndex)
        {
            YHToastUtil.YIHOMEToast(DaHuaPlayActivity.this,"努力加载中！");
        }

        @Override
        public void onStreamPlayed(int nWinIndex)
        {
        }

        @Override
        public void onPlayerResult(int nWinIndex, int resultCode, int nCmdOption)
        {

            // Result codes come from PlayerResultCode; 0, 1 and 3 stop the stream, and the others
            // are ignored.
            switch (resultCode)
            {
                case PlayerResultCode.STATE_RTSP_TEARDOWN_ERROR:
                case PlayerResultCode.STATE_PACKET_FRAME_ERROR:
                case PlayerResultCode.STATE_RTSP_AUTHORIZATION_FAIL:
                    stopRealPlay();
                    break;
                case PlayerResultCode.STATE_RTSP_DESCRIBE_READY:
                    break;
            }
        }

        @Override
        public void onPlayReady(int nWinIndex)
        {

        }

        @Override
        public void onReceiveData(int nWinIndex, int recvSize)
        {

        }


        /**
         * When a zoom gesture ends, one short zoom step is sent in the chosen direction.
         */
        @Override
        public void onPTZZoomEnd(int nWinIndex, IWindowListener.ZoomType type)
        {
            System.out.println("onPTZZoomEnd");
            sendCloudOrder((type == IWindowListener.ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout),false);
        }

        @Override
        public void onSlippingBegin(IWindowListener.Direction em)
        {
            System.out.println("onSlippingBegin");
            sendCloudOrder(direction2Cloud(em),false);
        }

        /**
         * The end of a slide sends stop, so the camera halts when the finger lifts.
         */
        @Override
        public void onSlippingEnd(IWindowListener.Direction em)
        {
            System.out.println("onSlippingEnd");
            sendCloudOrder(Cloud.stop,false);
        }

        /**
         * A long press starts a long move, which onWindowLongPressEnd stops.
         */
        @Override
        public boolean onWindowLongPressBegin(int nWinIndex, IWindowListener.Direction dir)
        {
            System.out.println("onWindowLongPressBegin");
            sendCloudOrder(direction2Cloud(dir),true);
            return false;
        }

        @Override
        public boolean onWindowLongPressEnd(int nWinIndex, IWindowListener.Direction dir)
        {
            System.out.println("onWindowLongPressEnd");
            sendCloudOrder(Cloud.stop,false);
            return false;
        }

        /**
         * Maps window directions to Cloud values, including the diagonals; any other direction
         * gives null.
         */
        private Cloud direction2Cloud(IWindowListener.Direction dir)
        {
            Cloud cloud = null;
            switch (dir)
            {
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
            }
            return cloud;
        }

    }

    // player out event
    protected class PlayerResultCode
    {
        /**
         * Codes compared in onPlayerResult. 0, 1 and 3 stop the stream, 2 is matched but ignored,
         * and 4 and 5 are not matched.
         */
        static final int STATE_PACKET_FRAME_ERROR = 0x00;
        static final int STATE_RTSP_TEARDOWN_ERROR = 0x01;
        static final int STATE_RTSP_DESCRIBE_READY = 0x02;
        static final int STATE_RTSP_AUTHORIZATION_FAIL = 0x03;
        static final int STATE_RTSP_PLAY_READY = 0x04;
        static final int STATE_RTSP_FILE_PLAY_OVER = 0x05;
    }

}
