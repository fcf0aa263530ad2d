/*
 * Keeps one shared okhttp client with fixed timeouts and an interceptor that adds the stored
 * cookies to every request and records the name=value pair of each Set-Cookie answer. enqueue
 * calls onBefore at once, then posts onError or onResponse, each followed by onAfter, to the main
 * thread.
 */
package com.syroto.yihome.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's one okhttp client: one cookie store for all the backend's hosts, and callbacks
 * delivered on the main thread.
 */
public class IMOkHttpClientManager {

	private static IMOkHttpClientManager mInstance;
	private final OkHttpClient mOkHttpClient = new OkHttpClient();
	private final Handler mDelivery = new Handler(Looper.getMainLooper());
	/**
	 * Cookie values by name, in first-seen order; a repeated name replaces its value in place.
	 * Locked on itself because the interceptor runs on okhttp's worker threads.
	 */
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	private IMOkHttpClientManager() {
		mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
		mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
		mOkHttpClient.interceptors().add(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request.Builder builder = chain.request().newBuilder();
				String cookie = cookieHeader();
				// With no cookies stored, no Cookie header is sent at all.
				if (cookie.length() > 0) {
					builder.header("Cookie", cookie);
				}
				Response response = chain.proceed(builder.build());
				for (String set : response.headers("Set-Cookie")) {
					// Only the part before the first semicolon is kept, so "sid=ab; Path=/" stores
					// name sid with value ab; eq > 0 skips parts without a name or an equals sign.
					String pair = set.split(";", 2)[0];
					int eq = pair.indexOf('=');
					if (eq > 0) {
						synchronized (cookies) {
							cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
						}
					}
				}
				return response;
			}
		});
	}

	/**
	 * Synchronized so that two first calls on different threads still create one client and one
	 * cookie store.
	 */
	public static synchronized IMOkHttpClientManager getInstance() {
		if (mInstance == null) {
			mInstance = new IMOkHttpClientManager();
		}
		return mInstance;
	}

	public OkHttpClient getOkHttpClient() {
		return mOkHttpClient;
	}

	/**
	 * Joins the stored pairs in map order, so a=1 and b=2 give "a=1; b=2".
	 */
	private String cookieHeader() {
		StringBuilder sb = new StringBuilder();
		synchronized (cookies) {
			for (Map.Entry<String, String> e : cookies.entrySet()) {
				if (sb.length() > 0) {
					sb.append("; ");
				}
				sb.append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	/** Sends the request; onBefore runs now, the rest on the main thread. */
	public void enqueue(final Request request, final ResultCallback<String> callback) {
		// onBefore runs on the caller's thread, before the call is queued.
		callback.onBefore(request);
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Request req, final IOException e) {
				mDelivery.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(req, e);
						callback.onAfter();
					}
				});
			}

			@Override
			public void onResponse(Response response) {
				final String body;
				try {
					// A failed body read goes through onFailure, so the callback still gets
					// onError and then onAfter on the main thread.
					body = response.body().string();
				} catch (IOException e) {
					onFailure(request, e);
					return;
				}
				mDelivery.post(new Runnable() {
					@Override
					public void run() {
						callback.onResponse(body);
						callback.onAfter();
					}
				});
			}
		});
	}

	public static abstract class ResultCallback<T> {

		public void onBefore(Request request) {
		}

		public void onAfter() {
		}

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}
}
