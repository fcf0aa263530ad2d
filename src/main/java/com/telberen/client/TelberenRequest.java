/*
 * Subclasses give the path and fill a public data field. build turns that field into the form
 * body, and sign sets the user, date and signature headers on an Apache request. Call build before
 * getBody, which stays null until then.
 */
package com.telberen.client;

import com.google.gson.Gson;
import com.telberen.utils.Utils;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.DateUtils;

import java.net.URLEncoder;
import java.util.Date;

/**
 * One call of the camera cloud API. A concrete API class names its path and has a public field
 * "data" holding its nested RequestData; the data goes out as JSON in the form field "data".
 */
public abstract class TelberenRequest {
	public enum Method { GET, POST }

	private final String uri;
	private String body;

	protected TelberenRequest(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public Method getMethod() {
		return Method.POST;
	}

	/** Writes the body from the data field; false when there is no data. */
	public boolean build() {
		try {
			// getField finds only public fields, so a subclass without a public data field ends in
			// the catch and returns false.
			Object data = getClass().getField("data").get(this);
			if (data == null) return false;
			// Gson drops null fields, so data with deviceId A1 and no code becomes
			// {"deviceId":"A1"}, sent as data=%7B%22deviceId%22%3A%22A1%22%7D.
			body = "data=" + URLEncoder.encode(new Gson().toJson(data), "UTF-8");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getBody() {
		return body;
	}

	public String getContentType() {
		return "application/x-www-form-urlencoded; charset=utf-8";
	}

	/**
	 * Signs the request: the user, the date (the server's, when it refused ours) and the MD5 of
	 * user, date, path and the password's MD5.
	 */
	public boolean sign(HttpRequestBase request, String user, String passwordMd5, String dateStr) {
		// Our own date is the current time in DateUtils' HTTP date format; the signed text is the
		// user, date, path and password MD5 joined by newlines.
		String date = dateStr != null ? dateStr : DateUtils.formatDate(new Date());
		request.setHeader("X-Telberen-User", user);
		request.setHeader("X-Telberen-Date", date);
		request.setHeader("X-Telberen-Sign", Utils.md5hex(user + "\n" + date + "\n" + uri + "\n" + passwordMd5));
		return true;
	}

	public abstract TelberenResponse createResponse();
}
