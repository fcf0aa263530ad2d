package com.tutk.IOTC;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TUTK P2P camera SDK (IOTC sessions and AV channels; not served, the real one
 * reaches the camera over the network natively). The cameras in reach are kept here: TK2001 with
 * the viewer account admin / admin, TK2002 with admin / 888888. A session to a uid not in reach answers -19; an AV login with
 * another password answers -20009. Each camera keeps its video quality (1 best .. 5 least), mode,
 * position and whether it sends video.
 */
public final class IOTCDevice {
	public static final int ER_CAN_NOT_FIND_DEVICE = -19;
	public static final int ER_WRONG_VIEWACC_PWD = -20009;
	public static final int ER_INVALID_ARG = -20000;
	public static final int ER_INVALID_SID = -20010;

	private static final class Device {
		final String uid, password, vendor;
		int quality = 1, mode, x, y, audioFormat = 138;
		boolean video;

		Device(String uid, String password, String vendor) {
			this.uid = uid;
			this.password = password;
			this.vendor = vendor;
		}
	}

	private static final Map<String, Device> devices = new HashMap<String, Device>();
	/** Open sessions and AV channels, by their number. */
	private static final Map<Integer, Device> sessions = new HashMap<Integer, Device>();
	private static final Map<Integer, Device> channels = new HashMap<Integer, Device>();
	private static int next;

	static {
		devices.put("TK2001", new Device("TK2001", "admin", "smarteye"));
		devices.put("TK2002", new Device("TK2002", "888888", "smarteye"));
	}

	private IOTCDevice() {
	}

	/** Opens a session to the camera: its number, or -19 when it is not in reach. */
	public static synchronized int connect(String uid) {
		Device d = devices.get(uid);
		if (d == null) return ER_CAN_NOT_FIND_DEVICE;
		sessions.put(++next, d);
		return next;
	}

	/** The camera maker's name, known once the session is open. */
	public static synchronized String vendor(int sid) {
		Device d = sessions.get(sid);
		return d == null ? null : d.vendor;
	}

	/** Logs in on the session's AV channel: the channel's number, or -20009 for a wrong password. */
	public static synchronized int clientStart(int sid, String account, String password) {
		Device d = sessions.get(sid);
		if (d == null) return ER_INVALID_SID;
		if (!"admin".equals(account) || !d.password.equals(password)) return ER_WRONG_VIEWACC_PWD;
		channels.put(++next, d);
		return next;
	}

	/** Closes the session and its channels. */
	public static synchronized void close(int sid) {
		Device d = sessions.remove(sid);
		if (d != null) channels.values().remove(d);
	}

	public static synchronized int startVideo(int avIndex) {
		Device d = channels.get(avIndex);
		if (d == null) return ER_INVALID_SID;
		d.video = true;
		return 0;
	}

	public static synchronized int stopVideo(int avIndex) {
		Device d = channels.get(avIndex);
		if (d == null) return ER_INVALID_SID;
		d.video = false;
		return 0;
	}

	public static synchronized int getQuality(int avIndex) {
		Device d = channels.get(avIndex);
		return d == null ? ER_INVALID_SID : d.quality;
	}

	/** 0 when the camera takes the quality (1 to 5). */
	public static synchronized int setQuality(int avIndex, int quality) {
		Device d = channels.get(avIndex);
		if (d == null) return ER_INVALID_SID;
		if (quality < 1 || quality > 5) return ER_INVALID_ARG;
		d.quality = quality;
		return 0;
	}

	public static synchronized int getMode(int avIndex) {
		Device d = channels.get(avIndex);
		return d == null ? ER_INVALID_SID : d.mode;
	}

	public static synchronized int setMode(int avIndex, int mode) {
		Device d = channels.get(avIndex);
		if (d == null) return ER_INVALID_SID;
		d.mode = mode;
		return 0;
	}

	/** Turns the camera one step: 1 up, 2 down, 3 left, 6 right; 0 when done. */
	public static synchronized int move(int avIndex, int direction) {
		Device d = channels.get(avIndex);
		if (d == null) return ER_INVALID_SID;
		switch (direction) {
			case 1: d.y++; break;
			case 2: d.y--; break;
			case 3: d.x--; break;
			case 6: d.x++; break;
			default: return ER_INVALID_ARG;
		}
		return 0;
	}

	/** The camera's position after its moves, as {x, y}. */
	public static synchronized int[] position(String uid) {
		Device d = devices.get(uid);
		return new int[]{d.x, d.y};
	}

	public static synchronized int audioFormat(int avIndex) {
		Device d = channels.get(avIndex);
		return d == null ? ER_INVALID_SID : d.audioFormat;
	}
}
