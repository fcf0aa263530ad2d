package com.mm.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mm.Api.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the camera player SDK's video window (not served; the real one decodes the stream
 * natively). A plain dark view: it keeps each window's camera and play state, answers 1 (done) to
 * the calls, writes placeholder files for snapshots and recordings, and reports a started stream to
 * its listener on the main thread as the SDK does.
 */
public class PlayWindow extends FrameLayout {
	public static final int STOPPED = 0, PLAYING = 1, PAUSED = 2;

	private final Map<Integer, Camera> cameras = new HashMap<Integer, Camera>();
	private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();
	private final Map<Integer, Boolean> audio = new HashMap<Integer, Boolean>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private IWindowListener listener;
	private String recording;

	public PlayWindow(Context context) {
		this(context, null);
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
	}

	public void init(int rows, int columns, int first) {
		cameras.clear();
		states.clear();
	}

	public void disableEZoom(int winIndex) {
	}

	public void setWindowListener(IWindowListener listener) {
		this.listener = listener;
	}

	public void addCamera(int winIndex, Camera camera) {
		cameras.put(winIndex, camera);
	}

	public void removeCamera(int winIndex) {
		stopAsync(winIndex);
		cameras.remove(winIndex);
	}

	public void playAsync(final int winIndex) {
		if (cameras.get(winIndex) == null) return;
		states.put(winIndex, PLAYING);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null || state(winIndex) != PLAYING) return;
				listener.onStreamStartRequest(winIndex);
				listener.onPlayerResult(winIndex, 4, 0);
				listener.onPlayReady(winIndex);
				listener.onStreamPlayed(winIndex);
			}
		});
	}

	public void pauseAsync(int winIndex) {
		if (state(winIndex) == PLAYING) states.put(winIndex, PAUSED);
	}

	public void resumeAsync(int winIndex) {
		if (state(winIndex) == PAUSED) states.put(winIndex, PLAYING);
	}

	public void stopAsync(int winIndex) {
		states.put(winIndex, STOPPED);
		audio.remove(winIndex);
	}

	public int playAudio(int winIndex) {
		if (state(winIndex) == STOPPED) return 0;
		audio.put(winIndex, true);
		return 1;
	}

	public int stopAudio(int winIndex) {
		return audio.remove(winIndex) != null ? 1 : 0;
	}

	/** Writes the frame shown (a plain picture here) as a PNG. */
	public int snapShot(int winIndex, String path) {
		if (state(winIndex) == STOPPED) return 0;
		Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.DKGRAY);
		try (FileOutputStream out = new FileOutputStream(path)) {
			return frame.compress(Bitmap.CompressFormat.PNG, 100, out) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	public int startRecord(int winIndex, String path, int type) {
		if (state(winIndex) == STOPPED) return 0;
		try {
			new File(path).createNewFile();
		} catch (Exception e) {
			return 0;
		}
		recording = path;
		return 1;
	}

	public int stopRecord(int winIndex) {
		if (recording == null) return 0;
		recording = null;
		return 1;
	}

	private int state(int winIndex) {
		Integer s = states.get(winIndex);
		return s == null ? STOPPED : s;
	}
}
