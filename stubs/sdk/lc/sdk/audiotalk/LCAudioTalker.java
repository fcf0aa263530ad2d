package lc.sdk.audiotalk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the camera talk SDK's talker (not served; the real one sends the microphone to the
 * camera's talk stream natively). It keeps the talk state: startTalk opens the talk address it was
 * given (an rtsp:// address) and reports, on the main thread as the SDK does, the talk ready and
 * open (state 4); an address it cannot open reports state 1.
 */
public class LCAudioTalker {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String url;
	private ITalkerListerner listener;
	private boolean talking, sampling;

	public LCAudioTalker(String url, boolean encrypt, String psk) {
		this.url = url;
	}

	public void setListener(ITalkerListerner listener) {
		this.listener = listener;
	}

	/** 1 when the talk stream opens. */
	public int startTalk() {
		talking = url != null && url.startsWith("rtsp://");
		final int state = talking ? 4 : 1;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) return;
				if (state == 4) listener.onTalkPlayReady();
				listener.onTalkState(state);
			}
		});
		return talking ? 1 : 0;
	}

	/** 1 when the microphone is taken. */
	public int startSampleAudio() {
		sampling = talking;
		return sampling ? 1 : 0;
	}

	public void stopTalk() {
		talking = false;
	}

	public void stopSampleAudio() {
		sampling = false;
	}

	public void destroy() {
		talking = false;
		sampling = false;
		listener = null;
	}
}
