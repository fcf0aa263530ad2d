/*
 * Reads the screen width, checks the SD card's free space, and builds and creates per-user camera
 * folders on it; getPhotoFormImg writes a scaled PNG into such a folder. checkTime and isExist are
 * small helpers for timing and file checks.
 */
package com.syroto.yihome.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import com.beltabex.sdk.R;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

/** Facts about the screen, and the camera screens' files on the SD card. */
public class ContextUtil {
	/** Below this many MB free the SD card is not used. */
	static final long MIN_FREE_MB = 10;
	/** The folders of initSDCardDir's types: 0 snapshots, 1 videos, 2 video thumbnails, 3 camera logos. */
	static final String[] DIRS = {"image", "video", "video", "logo"};

	/** The screen's width in pixels. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The SD card is there and has room. */
	public static boolean IsCanUseSdCard() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division rounds down: 2560 blocks of 4096 bytes make 10 MB and pass, while 2559
		// blocks make 9 and fail.
		return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024 >= MIN_FREE_MB;
	}

	/**
	 * The folder (ending in "/", made if missing) for a camera's files of a type:
	 * SD card/app name/user name/kind/cuid/.
	 */
	public static String initSDCardDir(Context context, int type, String cuid) {
		UserInfo user = AppCom.getUserData(context);
		String dir = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name)
				+ "/" + (user == null ? "" : user.getUsername()) + "/" + DIRS[type] + "/" + cuid + "/";
		new File(dir).mkdirs();
		return dir;
	}

	/** Saves the picture, scaled to w x h, as a PNG named name in the type's folder: 1, or -1 when it cannot. */
	public static int getPhotoFormImg(Activity activity, Bitmap bitmap, int w, int h, View view, String name, int type,
			String cuid) {
		if (bitmap == null) {
			return -1;
		}
		// PNG is lossless, so the quality 100 passed to compress is ignored; the file name is used
		// exactly as given.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		try (FileOutputStream out = new FileOutputStream(initSDCardDir(activity, type, cuid) + name)) {
			return scaled.compress(Bitmap.CompressFormat.PNG, 100, out) ? 1 : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	/** More than two seconds have passed since the time given (in ms). */
	public static boolean checkTime(long lastTime) {
		// The comparison is strict, so a time exactly 2000 ms ago still gives false.
		return System.currentTimeMillis() - lastTime > 2000;
	}

	public static boolean isExist(String path) {
		return path != null && new File(path).exists();
	}
}
