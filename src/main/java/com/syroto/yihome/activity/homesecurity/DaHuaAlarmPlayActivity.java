/*
 * Plays one recorded video clip for one device in a PlayWindow, fetching either a playback stream
 * address or a cloud record URL depending on the "type" intent extra. setOtherOper reads the
 * extras and starts playback in the window that initView found. Playback, the pause button and the
 * sound button share the fields isPlaying, isPlayAudio and savedVolume, and onDestroy reads them
 * to stop the stream and restore the music volume. Small helpers cover toasts, time formatting,
 * nested directory creation and free external storage.
 */
package com.syroto.yihome.activity.homesecurity;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solvatra.activity.R;
import com.mm.Api.CloudCamera;
import com.mm.Api.RTSPCamera;
import com.mm.uc.PlayWindow;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.util.YHToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DaHuaAlarmPlayActivity extends BaseActivity {
    private PlayWindow realplay_sv;
    private LinearLayout realplay_operate_bar;
    private ImageButton realplay_play_btn;
    private ImageButton realplay_sound_btn;
    /**
     * Stream selector values; bateMode starts at Main.
     */
    protected class MediaMode {
        protected static final int Main = 0;
        protected static final int Assist = 1;
    }
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private Rect mRealPlayRect = null;
    private String thumbUrl="";
    private String DeviceSerial="";
    private TextView tv_title;
    private LinearLayout ll_back;
    private RelativeLayout rl_topbar;

    /**
     * Starts true, so the first startRealPlay calls stopRealPlay before any camera is added; only
     * pausePlay changes it afterwards.
     */
    protected boolean isPlaying = true;
    protected boolean isPlayAudio = true;
    protected boolean isTalk = false;
    protected boolean isvideo = false;
    protected int bateMode = MediaMode.Main;
    /**
     * Music-stream volume captured when sound is muted; it stays 0 until the first mute.
     */
    private int savedVolume = 0;
    private int encrypt = 0;
    private boolean unusedFlag = false;
    private String StartTime="";
    private String EndTime="";
    private String type="";
    private long recordId = 0;


    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.homesecurity_dahua_realplay_alarm);
        // Keeps the display on while the clip plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        rl_topbar = (RelativeLayout)findViewById(R.id.rl_topbar);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("视频监控");

        realplay_sv = (PlayWindow) findViewById(R.id.realplay_sv);
        // Window index 0 is the only slot this class uses for cameras.
        realplay_sv.disableEZoom(0);
        realplay_operate_bar = (LinearLayout) findViewById(R.id.realplay_operate_bar);
        realplay_play_btn = (ImageButton) findViewById(R.id.realplay_play_btn);
        realplay_sound_btn = (ImageButton) findViewById(R.id.realplay_sound_btn);
    }

    @Override
    protected void setViewOper() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAct();
            }
        });
        realplay_play_btn.setOnClickListener(v -> pausePlay());
        // Muting saves the current volume and sets the stream to 0, and unmuting restores the
        // saved level. For example, at volume 7 the first tap saves 7 and sets 0, and the next tap
        // sets 7 again.
        realplay_sound_btn.setOnClickListener(v -> {
            AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (isPlayAudio) savedVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            isPlayAudio = !isPlayAudio;
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, isPlayAudio ? savedVolume : 0, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            realplay_sound_btn.setBackgroundResource(isPlayAudio ? R.drawable.homesecurity_remote_list_soundon_btn_selector : R.drawable.homesecurity_remote_list_soundoff_btn_selector);
        });
    }

    @Override
    protected void setOtherOper() {
        // Only thumbUrl and DeviceSerial are checked, so StartTime, EndTime and type may still be
        // null, and recordId falls back to 0.
        if(getIntent().getStringExtra("thumbUrl") != null && getIntent().getStringExtra("DeviceSerial") != null){
           thumbUrl = getIntent().getStringExtra("thumbUrl");
           DeviceSerial = getIntent().getStringExtra("DeviceSerial");
           StartTime = getIntent().getStringExtra("StartTime");
           EndTime = getIntent().getStringExtra("EndTime");
           type = getIntent().getStringExtra("type");
           recordId = getIntent().getLongExtra("recordId",0);
            // The window must be initialised here, before startRealPlay adds a camera at index 0.
            realplay_sv.init(1,1,0);

            startRealPlay();
        }else{
            YHToastUtil.YIHOMEToast(this, "数据异常");
        }
    }


    protected void dismissLoading() {
    }

    /**
     * Stops the current stream if isPlaying is set, then asks Business for a source. Both branches
     * answer through a Handler, where what 0 means success with the address in obj, and any other
     * value shows arg1 as an error code.
     */
    public void startRealPlay() {
        if(isPlaying) {
            stopRealPlay();
        }
        // Written as "1".equals(type) so a missing type extra takes the stream-address branch
        // instead of throwing.
        if(!"1".equals(type)) {
            Business.getInstance().AsynGetRecordPlayAddress(DeviceSerial, StartTime, EndTime,new Handler(){
                @Override
                public void handleMessage(Message msg){
                    if (msg.what == 0) {
                        dismissLoading();
                        String rtspAddress = msg.obj.toString();

                        // An empty address ends the callback silently, with no toast and no change
                        // to the button.
                        if (!TextUtils.isEmpty(rtspAddress)) {
                            RTSPCamera camera = new RTSPCamera();
                            camera.setRtspURL(rtspAddress);
                            camera.setEncrypt(false);
                            System.out.println("***********online fragment rstp address:"+rtspAddress + " is encrypt:" +"false");
                            camera.setPlayBack(false);
                            // The device serial doubles as the stream key, and encryption and
                            // playback mode are both switched off.
                            camera.setPsk(DeviceSerial);
                            // Removing first means slot 0 holds only the new camera, so repeated
                            // calls replace the source.
                            realplay_sv.removeCamera(0);
                            realplay_sv.addCamera(0, camera);

                            // The button shows the stop icon while the clip is meant to be
                            // running.
                            realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);


                            realplay_sv.playAsync(0);
                        }
                    }else{
                        toast("出错了，错误码：" + msg.arg1);
                        dismissLoading();
                    }
                }
            });
        }else{
            Business.getInstance().queryGenerateRecordUrlById(recordId,new Handler(){
                @Override
                public void handleMessage(Message msg){
                    // As in the RTSP branch, a nonzero result shows its code.
                    if(msg.what == 0) {
                        dismissLoading();
                        String rtspAddress = msg.obj.toString();

                        String host = "www.lechange.cn";

                        // The cloud camera takes the record URL, a fixed host and the serial;
                        // unlike the other branch, this one does not check for an empty address.
                        CloudCamera camera = new CloudCamera(rtspAddress, host, DeviceSerial, true);
                        realplay_sv.removeCamera(0);
                        realplay_sv.addCamera(0, camera);

                        realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);
                        realplay_sv.playAsync(0);
                    }else{
                        toast("出错了，错误码：" + msg.arg1);
                        dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Toggles between pause and resume on window 0 and swaps the button icon to match the new
     * isPlaying value.
     */
    public void pausePlay() {
        if(isPlaying) {
            isPlaying = false;
            realplay_sv.pauseAsync(0);
            realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_play_selector);
        }else {
            isPlaying = true;
            realplay_sv.resumeAsync(0);
            realplay_play_btn.setBackgroundResource(R.drawable.homesecurity_play_stop_selector);
        }



    }

    /**
     * Stops window 0 only and leaves isPlaying unchanged.
     */
    public void stopRealPlay() {
        if(realplay_sv != null)
        {
            realplay_sv.stopAsync(0);
        }

    }
    public void toast(int res) {
        // A toast is skipped once the activity is finishing.
        if(!isFinishing()) {
            Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(String content) {
        if (!isFinishing()) {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        }
    }
    public String getDateHMS(long time)
    {
        // Formats in 24-hour time in the default time zone; for example, time 0 gives 00:00:00
        // under UTC.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time) ;
        return format.format(date);
    }

    // Creates each directory of fileName in turn below parent, stopping at the first that cannot be made
    public static boolean createFilePath(File parent,String fileName)
    {
        boolean flag = false;
        // Trace for "/a/b/c.txt": the leading slash is dropped, giving "a/b/c.txt" with tIndex 1,
        // so "a" is made. The call then recurses on "b/c.txt" under "a" to make "b", and "c.txt"
        // has no slash, so the result is true. A name with no slash at all returns false and
        // creates nothing.
        int tIndex= fileName.indexOf("/");
        if (tIndex == -1)
            return flag;
        if (tIndex == 0)
        {
            fileName =fileName.substring(tIndex+1,fileName.length());
            tIndex = fileName.indexOf("/");
            if (tIndex == -1)
                return flag;
        }
        String path = fileName.substring(0,tIndex);
        File dir;

        if (parent == null)
        {
            dir = new File(path);
        }
        else
        {
            dir = new File(parent.getPath()+"/"+path);
        }

        if (dir.exists())
        {
            flag = true;
        }else
        {
            if (dir.mkdir()){
                flag = true;
            }
            else
                flag = false;
        }
        // Only recurses when text follows the slash, so "a/" makes "a" and returns true.
        if (flag && tIndex < fileName.length() - 1)
        {
            String temp = fileName.substring(tIndex+1,fileName.length());
            // A deeper directory that cannot be made fails the path; a last part without a slash is a file name.
            if (temp.indexOf("/") != -1)
                flag = createFilePath(dir,temp);
        }
        return flag;
    }
    public void toastWithImg(String content,int imgId) {
        if(!isFinishing()) {
            Toast toast;
            toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The toast's default view is cast to a LinearLayout, and the image is inserted at
            // index 0 so it sits before the text.
            LinearLayout toastView = (LinearLayout) toast.getView();
            ImageView image = new ImageView(this);
            image.setImageResource(imgId);
            toastView.addView(image, 0);
            toast.show();
        }
    }
    public long getSDFreeSize(){
        //取得sdcard文件路径
        File path = Environment.getExternalStorageDirectory();
        // Free space is blocks times block size, truncated to whole megabytes. For example, 1000
        // free blocks of 4096 bytes is 4,096,000 bytes, which gives 3.
        StatFs sf = new StatFs(path.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        //空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        //返回SD卡空闲大小
        return (freeBlocks * blockSize)/1024 /1024; //单位MB
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A paused clip has isPlaying false here, so stopRealPlay is reached only if the clip was
        // left playing.
        if(isPlaying) {
            stopRealPlay();
        }

        if(isTalk){
            realplay_sv.stopAudio(0);
        }

        // When sound was turned off, the music stream is set back to the level held in savedVolume.
        if(!isPlayAudio){
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            //恢复声音的大小
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
                    AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

    }
}
