package cellcom.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the P2P video player view (not served; the real one decodes the camera's stream
 * natively). A plain view: play takes an avapi://account:password@uid address with the session's
 * AV index and reports the video size and playing to its handler; the picture is a plain frame of
 * that size; recording writes a non-empty file; the traffic count grows while it plays.
 */
public class VideoMiniPlayer extends View {
	public static final int WIDTH = 640, HEIGHT = 480;

	private IPlayerEventHandler handler;
	private volatile boolean playing;
	private long playingSince;
	private long flow;
	private boolean audio, microphone;
	private String recordPath;
	private long recordStart;

	public VideoMiniPlayer(Context context) {
		this(context, null);
	}

	public VideoMiniPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public void init(int width, int height, int type) {
		playing = false;
	}

	public void registerPlayerEventHandler(IPlayerEventHandler handler) {
		this.handler = handler;
	}

	/** 0 when the stream starts, -1 for an address or session it cannot play. */
	public int play(String url, int avIndex, int sid) {
		if (url == null || !url.startsWith("avapi://") || avIndex < 0 || sid < 0) {
			if (handler != null) handler.playerError(-1);
			return -1;
		}
		playing = true;
		playingSince = System.currentTimeMillis();
		if (handler != null) {
			handler.playerFixedSize(WIDTH, HEIGHT);
			handler.playerPlaying();
		}
		return 0;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void pause() {
		stop();
	}

	public void stopVideo() {
		stop();
	}

	public void release() {
		stop();
		handler = null;
	}

	private void stop() {
		if (!playing) return;
		flow = (long) queryFlow();
		playing = false;
		audio = false;
		microphone = false;
		if (handler != null) handler.playerStopped();
	}

	/** The bytes received so far (about 64 KB a second while playing). */
	public double queryFlow() {
		return flow + (playing ? (System.currentTimeMillis() - playingSince) * 64L : 0);
	}

	public void setVideoSize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) return;
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	/** 1: H.264. */
	public int getVideoCodec() {
		return 1;
	}

	/** The frame shown, or null when nothing plays. */
	public Bitmap getSnapShot() {
		if (!playing) return null;
		Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.DKGRAY);
		return frame;
	}

	public void startRecordVideo(String dir, String file) {
		if (!playing) return;
		recordPath = dir + file;
		recordStart = System.currentTimeMillis();
		write(recordPath, false);
	}

	public void stopRecordVideo() {
		if (recordPath == null) return;
		write(recordPath, true);
		recordPath = null;
	}

	/** Writes a stream header, then at the end the frames recorded. */
	private void write(String path, boolean append) {
		try (FileOutputStream out = new FileOutputStream(path, append)) {
			out.write(append ? new byte[(int) Math.max(1, Math.min(System.currentTimeMillis() - recordStart, 4096))]
					: new byte[]{0, 0, 0, 1, 0x67});
		} catch (IOException e) {
			recordPath = null;
		}
	}

	/** Asks the camera for its sound; 0 when it comes. */
	public int requestAudio() {
		audio = playing;
		return audio ? 0 : -1;
	}

	public int cancelAudio() {
		audio = false;
		return 0;
	}

	/** Sends the microphone to the camera in the given format (0 to 3); 0 when it starts. */
	public int startRecord(int format) {
		microphone = playing && format >= 0 && format <= 3;
		return microphone ? 0 : -1;
	}

	public int stopRecord() {
		microphone = false;
		return 0;
	}
}
