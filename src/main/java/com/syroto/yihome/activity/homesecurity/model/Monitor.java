/*
 * Holds one saved TUTK camera and drives its live connection through IOTCDevice. saveDBMonitor
 * writes the saved fields, matching rows by cuid. The transient fields hold the session id, the AV
 * channel and the state of the current connection. startMonitorConnect opens the session on its
 * own thread and reports on the main thread. The video, quality, mode, move and audio calls all
 * use the AV channel that connection set, so they need a finished connection first, and
 * stopMonitorVideo closes the session and resets that state.
 */
package com.syroto.yihome.activity.homesecurity.model;

import android.os.Handler;
import android.os.Looper;

import com.tutk.IOTC.IOTCDevice;

import net.tsz.afinal.FinalDb;

import java.util.List;

/**
 * A TUTK camera, saved on the phone as a row of the FinalDb (DbHelp). The fields below are its
 * columns; what only lives while connected must be transient.
 */
public class Monitor {
	private int id;
	private String name;
	private String password;
	private String cuid;
	private String uid;
	private int quality;
	private String logo;

	/** What a connection (a P2P session and its AV channel) sets; not saved. */
	private transient int sid = -1;
	/**
	 * -1 until clientStart succeeds, and -1 again after close.
	 */
	private transient int avIndex = -1;
	/** 1 while connecting, 0 connected, else the error of the last connection. */
	private transient int connectState = 1;
	private transient String monitorVertor;
	/**
	 * Set by startReciveThread2 and cleanBuf, cleared by close. It is true only if an AV channel
	 * was open when it was set.
	 */
	private transient boolean receiving;

	/** What startMonitorConnect tells, on the main thread. */
	public interface MonitorResultCallBack {
		void onStart();

		void onSuccess(int result);

		/** -20009: wrong password. */
		void onFailure(int errorCode);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCuid() {
		return cuid;
	}

	public void setCuid(String cuid) {
		this.cuid = cuid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/** Saves the camera: over the saved row with its cuid, else as a new row. */
	public void saveDBMonitor(FinalDb db) {
		// A fresh object has id 0, so it is first matched to a saved row by cuid. If several rows
		// match, the last one wins.
		if (id == 0) {
			List<Monitor> saved = db.findAll(Monitor.class);
			for (Monitor m : saved) {
				if (m.cuid != null && m.cuid.equals(cuid)) {
					id = m.id;
				}
			}
		}
		// Still 0 means no saved row had this cuid, so a new row is inserted. Otherwise the
		// matched row is overwritten with this object's fields.
		if (id == 0) {
			db.save(this);
		} else {
			db.update(this);
		}
	}

	public int getSid() {
		return sid;
	}

	public int getAvIndex() {
		return avIndex;
	}

	public int getConnectState() {
		return connectState;
	}

	/** The camera maker, known once the session is open. */
	public String getMonitorVertor() {
		return monitorVertor;
	}

	/** Connects on a worker thread; getConnectState tells the outcome. */
	public void startMonitorConnect() {
		startMonitorConnect(null);
	}

	/** Connects on a worker thread and tells the callback (if any) on the main thread. */
	public void startMonitorConnect(final MonitorResultCallBack callBack) {
		// Created here so that both callbacks run on the main thread, whichever thread called this
		// method.
		final Handler main = new Handler(Looper.getMainLooper());
		if (callBack != null) {
			// onStart is queued before the thread starts, so it reaches the main thread ahead of
			// the result, which is queued later on the same handler.
			main.post(new Runnable() {
				public void run() {
					callBack.onStart();
				}
			});
		}
		new Thread() {
			@Override
			public void run() {
				final int result = connect();
				// Without a callback the outcome is left only in connectState.
				if (callBack == null) return;
				main.post(new Runnable() {
					public void run() {
						// A channel of 0 or above counts as success and is passed on. Any negative
						// value is an error code, for example a failed connect's negative session
						// value.
						if (result >= 0) {
							callBack.onSuccess(result);
						} else {
							callBack.onFailure(result);
						}
					}
				});
			}
		}.start();
	}

	/** Opens a new session and logs in with the saved password: the AV channel, or the error. */
	private synchronized int connect() {
		// Any previous session is closed first, so repeated calls never leave two sessions open
		// for one camera. Being synchronized, a connect and stopMonitorVideo never run at the same
		// time.
		close();
		// connectState goes back to 1 (connecting) for the whole attempt.
		connectState = 1;
		int session = IOTCDevice.connect(uid);
		if (session < 0) {
			// The negative session value becomes the state, and sid stays at the -1 that close
			// left.
			connectState = session;
			return session;
		}
		sid = session;
		// The vendor is read as soon as the session opens, so it is known even if the login below
		// fails.
		monitorVertor = IOTCDevice.vendor(session);
		// Logs in as the fixed user admin with the saved password. A refused login returns a
		// negative channel.
		int channel = IOTCDevice.clientStart(session, "admin", password);
		// The state is 0 only when the login worked; otherwise the negative channel is the state.
		// On failure sid stays set but avIndex stays -1.
		connectState = channel < 0 ? channel : 0;
		if (channel >= 0) avIndex = channel;
		return channel;
	}

	private void close() {
		// Only a real session is closed; -1 means none is open.
		if (sid >= 0) IOTCDevice.close(sid);
		sid = -1;
		avIndex = -1;
		receiving = false;
	}

	/** Starts taking the camera's answers on the open session. */
	public void startReciveThread2() {
		// Marks receiving only when an AV channel exists; with none it stays false.
		receiving = avIndex >= 0;
	}

	/** Drops what was received before the video starts. */
	public void cleanBuf() {
		receiving = avIndex >= 0;
	}

	/** Asks the camera for its video: 0 when it sends. */
	public int startMonitorVideo() {
		return IOTCDevice.startVideo(avIndex);
	}

	/** Asks the camera to stop its video and closes the session. */
	public synchronized void stopMonitorVideo() {
		// The stop request needs the channel, so it is sent before close clears avIndex.
		if (avIndex >= 0) IOTCDevice.stopVideo(avIndex);
		close();
		// Back to 1, the state a camera that never connected starts with.
		connectState = 1;
	}

	/** The camera's video quality (1 best .. 5 least), or an error below 0. */
	public int getMonitorQuality() {
		return IOTCDevice.getQuality(avIndex);
	}

	/** Sets the camera's video quality: {sent (0, or -1 without a connection), the camera's answer}. */
	public int[] setMonitorQuality(int quality) {
		// Without a channel nothing is sent, and the second value carries connectState instead.
		// That gives {-1, -20009} after a wrong password, or {-1, 1} before any connect.
		if (avIndex < 0) return new int[]{-1, connectState};
		return new int[]{0, IOTCDevice.setQuality(avIndex, quality)};
	}

	public int getDeviceMode() {
		return IOTCDevice.getMode(avIndex);
	}

	/** 0 when the camera takes the mode. */
	public int setDeviceMode(int mode) {
		return IOTCDevice.setMode(avIndex, mode);
	}

	/** Turns the camera (1 up, 2 down, 3 left, 6 right) on a worker; the handler gets the answer as what. */
	public void setMonitorMove(final int direction, int speed, final Handler done) {
		new Thread() {
			@Override
			public void run() {
				// Each call runs on its own new thread, so moves sent quickly one after another
				// may reach the camera in any order.
				done.sendEmptyMessage(IOTCDevice.move(avIndex, direction));
			}
		}.start();
	}

	/** The camera's sound codec (138, 140, 143 ...). */
	public int getAudioFormat() {
		return IOTCDevice.audioFormat(avIndex);
	}
}
