/*
 * Holds the HTTP status and text, the raw body and the server date, all set by the caller; parse
 * reads the API result from the body and fills the subclass's data field. apiRetCode stays -1
 * until parse runs.
 */
package com.telberen.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;

/**
 * The camera cloud's answer: the HTTP status, and from a 200's JSON body {code, desc, data} the
 * API's own result code and text; parse() fills the concrete class's public field "data".
 */
public class TelberenResponse {
	private int code;
	private String desc;
	private String body;
	private String dateStr;
	private int apiRetCode = -1;
	private String apiRetDesc;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	/** The header that carries the server's date. */
	public String getDateHeader() {
		return "Date";
	}

	public int getApiRetCode() {
		return apiRetCode;
	}

	public String getApiRetDesc() {
		return apiRetDesc;
	}

	public void parse() {
		// The body must be a JSON object with a code; without one, get returns null and getAsInt
		// throws.
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		apiRetCode = json.get("code").getAsInt();
		apiRetDesc = json.has("desc") && !json.get("desc").isJsonNull() ? json.get("desc").getAsString() : "";
		JsonElement data = json.get("data");
		if (data == null || data.isJsonNull()) return;
		try {
			Field field = getClass().getField("data");
			// The field's generic type keeps list element types, so nested lists come back as
			// their element classes. A body of {"code":0,"desc":null} gives code 0 and an empty
			// desc, and leaves data null.
			field.set(this, new Gson().fromJson(data, field.getGenericType()));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
