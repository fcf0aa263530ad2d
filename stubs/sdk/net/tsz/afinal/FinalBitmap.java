package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for afinal's FinalBitmap (not served): fetches a picture by its URL (or reads it from a
 * file path) and shows it, in an ImageView as its image, in any other view as its background.
 */
public class FinalBitmap {

	private static final Handler main = new Handler(Looper.getMainLooper());
	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/** Shows the picture scaled to width x height. */
	public void display(View view, String uri, int width, int height) {
		// Nothing is scaled: width and height only set the view's minimum size, while afinal
		// decodes the picture at that size.
		view.setMinimumWidth(width);
		view.setMinimumHeight(height);
		display(view, uri);
	}

	public void display(final View view, final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		view.setTag(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					main.post(new Runnable() {
						@Override
						public void run() {
							if (bitmap == null || !url.equals(view.getTag())) {
								return;
							}
							if (view instanceof ImageView) {
								((ImageView) view).setImageBitmap(bitmap);
							} else {
								view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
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
