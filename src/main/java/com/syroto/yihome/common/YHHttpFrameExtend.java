/*
 * Builds a form-encoded POST from a parameter map and hands it to IMOkHttpClientManager's shared
 * client, which answers later through YHResultCallback.
 */
package com.syroto.yihome.common;

import android.content.Context;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.syroto.yihome.http.IMOkHttpClientManager;
import com.syroto.yihome.http.YHResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Form POSTs to the backend through the app's one client. */
public class YHHttpFrameExtend {

	public static void okHttpPostAsyn(Context context, String url, YHResultCallback<String> callback) {
		// With no parameters, the body holds only the "_" field.
		okHttpPostAsyn(context, url, new ConcurrentHashMap<String, String>(), callback);
	}

	/** The parameters are copied now: callers clear and refill their map at once. */
	public static void okHttpPostAsyn(Context context, String url, ConcurrentHashMap<String, String> params,
			YHResultCallback<String> callback) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		// Entries are added in HashMap order, not in insertion order. For example, params {a=1}
		// give the body a=1&_=.
		for (Map.Entry<String, String> e : new HashMap<String, String>(params).entrySet()) {
			form.add(e.getKey(), e.getValue());
		}
		// An empty form still needs a body for POST.
		form.add("_", "");
		Request request = new Request.Builder().url(url).post(form.build()).build();
		// Returns at once; the callback receives the result or the failure.
		IMOkHttpClientManager.getInstance().enqueue(request, callback);
	}
}
