/*
 * Downloads a picture on a new thread for each call, decodes it, and sets it on the view from the
 * main thread.
 */
package com.syroto.yihome.imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Fetches a picture by its URL and shows it in the view. */
public class YHImageLoadUtil {

	private static final Handler main = new Handler(Looper.getMainLooper());

	public static void loadImage(final String url, final ImageView view) {
		if (url == null || url.length() == 0) {
			return;
		}
		// The tag records the latest URL asked for on this view, so an earlier download that
		// finishes later fails the check below and does not overwrite the newer picture.
		view.setTag(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					main.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null && url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// No picture: the view keeps what it shows.
				}
			}
		}).start();
	}
}
