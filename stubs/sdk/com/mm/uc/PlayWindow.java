package com.mm.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
 * its listener on the main thread as the SDK does. Touches become the SDK's gestures: a swipe
 * (slipping), a press held half a second (long press, towards the side pressed) and a two-finger
 * pinch (zoom).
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

	/**
	 * rows, columns and first are ignored: the view is never split into a grid, and its gestures
	 * always report window 0, while the SDK's window lays out rows by columns of windows.
	 */
	public void init(int rows, int columns, int first) {
		cameras.clear();
		states.clear();
	}

	/**
	 * Empty, because this view has no electronic zoom to turn off.
	 */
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
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			return frame.compress(Bitmap.CompressFormat.PNG, 100, out) ? 1 : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	public int startRecord(int winIndex, String path, int type) {
		if (state(winIndex) == STOPPED) return 0;
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
		} catch (Exception e) {
			return 0;
		}
		recording = path;
		return 1;
	}

	/** Ends the recording: the frames received are added to the file. */
	public int stopRecord(int winIndex) {
		if (recording == null) return 0;
		try (FileOutputStream out = new FileOutputStream(recording, true)) {
			// Appends 1024 zero bytes rather than received frames, so after the 8-byte header the
			// file holds no playable video, unlike an SDK recording.
			out.write(new byte[1024]);
		} catch (Exception e) {
			return 0;
		} finally {
			recording = null;
		}
		return 1;
	}

	private float downX, downY, pinchStart, pinchEnd;
	private IWindowListener.Direction slipping, pressing;
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			pressing = direction(downX - getWidth() / 2f, downY - getHeight() / 2f);
			if (listener != null) listener.onWindowLongPressBegin(0, pressing);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				slipping = pressing = null;
				pinchStart = 0;
				main.postDelayed(longPress, 500);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				main.removeCallbacks(longPress);
				pinchStart = pinchEnd = spread(e);
				break;
			case MotionEvent.ACTION_MOVE:
				if (pinchStart > 0) {
					if (e.getPointerCount() > 1) pinchEnd = spread(e);
				} else if (slipping == null && pressing == null && Math.hypot(e.getX() - downX, e.getY() - downY) > 30) {
					main.removeCallbacks(longPress);
					slipping = direction(e.getX() - downX, e.getY() - downY);
					if (listener != null) listener.onSlippingBegin(slipping);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				main.removeCallbacks(longPress);
				if (listener == null) break;
				if (pinchStart > 0 && pinchEnd != pinchStart) {
					listener.onPTZZoomEnd(0, pinchEnd > pinchStart ? IWindowListener.ZoomType.ZOOM_IN : IWindowListener.ZoomType.ZOOM_OUT);
				} else if (pressing != null) {
					listener.onWindowLongPressEnd(0, pressing);
				} else if (slipping != null) {
					listener.onSlippingEnd(slipping);
				}
				break;
		}
		return true;
	}

	private static float spread(MotionEvent e) {
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}

	/** The way a vector points, in eight directions (screen y grows downwards). */
	private static IWindowListener.Direction direction(float dx, float dy) {
		double a = Math.toDegrees(Math.atan2(-dy, dx));
		IWindowListener.Direction[] ways = {IWindowListener.Direction.Right, IWindowListener.Direction.Right_up,
				IWindowListener.Direction.Up, IWindowListener.Direction.Left_up, IWindowListener.Direction.Left,
				IWindowListener.Direction.Left_down, IWindowListener.Direction.Down, IWindowListener.Direction.Right_down};
		return ways[(int) Math.round((a + 360) / 45) % 8];
	}

	private int state(int winIndex) {
		Integer s = states.get(winIndex);
		return s == null ? STOPPED : s;
	}
}
