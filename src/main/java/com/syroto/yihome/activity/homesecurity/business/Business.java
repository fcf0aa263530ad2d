/*
 * Wraps the camera cloud's request API in asynchronous calls for the camera screens. Every public
 * method fills one request object and hands it to call. call runs the request on a single shared
 * worker thread and reports back through the caller's Handler. With only one thread, requests run
 * one at a time in the order they were made. Each method passes a Result that picks which part of
 * the answer becomes msg.obj, so depending on the method the Handler sees a URL, a list, a
 * Boolean, the whole response or a marker.
 */
package com.syroto.yihome.activity.homesecurity.business;

import android.os.Handler;
import android.os.Message;

import com.telberen.client.TelberenClient;
import com.syroto.yihome.activity.homesecurity.model.DaHuaInfo;
import com.telberen.client.api.civil.device.BindDevice;
import com.telberen.client.api.civil.device.ControlPTZ;
import com.telberen.client.api.civil.device.GetAlarmPlanConfig;
import com.telberen.client.api.civil.device.GetRealStream;
import com.telberen.client.api.civil.device.GetTalkStream;
import com.telberen.client.api.civil.device.SetAlarmPlanConfig;
import com.telberen.client.api.civil.storage.GenerateRecordUrl;
import com.telberen.client.api.civil.storage.GetRecordPlayAddress;
import com.telberen.client.api.civil.storage.QueryCloudRecords;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera cloud calls of the camera screens. Each call runs on a worker thread and posts one
 * Message to the caller's Handler: what 0 with the result in obj, or what 1 with the error code
 * in arg1 (the cloud's code, an HTTP status, or -1 when the cloud could not be reached) and its
 * text in obj.
 */
public class Business {
	public static final String TAG = "Business";
	/** The camera cloud's address. */
	static final String HOST = "camera-cloud.example:8080";
	/**
	 * The one timeout value that every client.request gets, whatever the call.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Created lazily in getInstance. The single client and worker below are shared by every
	 * screen.
	 */
	private static Business instance;
	private final TelberenClient client = new TelberenClient();
	/**
	 * One thread only: a slow request delays every later one, and results arrive in the order the
	 * requests were made.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	/** Turns the cloud's answer into what the caller gets in obj. */
	protected interface Result<T> {
		Object of(T data);
	}

	public static synchronized Business getInstance() {
		if (instance == null) {
			instance = new Business();
		}
		return instance;
	}

	private Business() {
		// The host is set once here, so every request of the shared client goes to it.
		client.setHost(HOST);
	}

	/** Sends the request data on the worker and posts the outcome to the handler. */
	protected <T> void call(final Object requestData, final Handler handler, final Result<T> result) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				// obtainMessage ties the message to this handler, so sendMessage below delivers it
				// on the handler's own thread, not on the worker.
				Message msg = handler.obtainMessage();
				try {
					// A null answer means the client holds an error code and text, read just
					// below. An exception means there was no answer at all.
					T data = client.request(requestData, TIMEOUT);
					if (data != null) {
						msg.what = 0;
						// result.of runs on the worker thread, so it must not touch views. An
						// exception it throws is caught below like a failed request.
						msg.obj = result.of(data);
					} else {
						msg.what = 1;
						msg.arg1 = client.getErrorCode();
						msg.obj = client.getErrorDesc();
						// Only errors reported by the cloud are logged here. Exceptions reach the
						// handler without a log line.
						LogHelper.d(TAG, "error " + msg.arg1 + " " + msg.obj);
					}
				} catch (Exception e) {
					msg.what = 1;
					msg.arg1 = -1;
					// The exception's toString, its class name and message, becomes the text the
					// caller sees.
					msg.obj = String.valueOf(e);
				}
				// Every path reaches this line, so each call posts exactly one message, and a
				// caller can always end its waiting state on it.
				handler.sendMessage(msg);
			}
		});
	}

	/** obj: the channels (one, the channel asked for) with their rules. */
	public void getAlarmPlanConfig(String deviceId, String channelId, Handler handler) {
		GetAlarmPlanConfig.RequestData req = new GetAlarmPlanConfig.RequestData();
		req.deviceId = deviceId;
		req.channelId = channelId;
		call(req, handler, new Result<GetAlarmPlanConfig.ResponseData>() {
			public Object of(GetAlarmPlanConfig.ResponseData data) {
				return data.channels;
			}
		});
	}

	/** Replaces the rules of the channels given. */
	public void setAlarmPlanConfig(String deviceId, List<SetAlarmPlanConfig.RequestData.ChannelsElement> channels, Handler handler) {
		SetAlarmPlanConfig.RequestData req = new SetAlarmPlanConfig.RequestData();
		req.deviceId = deviceId;
		req.channels = channels;
		call(req, handler, new Result<SetAlarmPlanConfig.ResponseData>() {
			public Object of(SetAlarmPlanConfig.ResponseData data) {
				// The whole response becomes obj. Callers only need what == 0 to know that the
				// change was accepted.
				return data;
			}
		});
	}

	/** obj: the device's alarm clips between two times in seconds, as RecordsElement. */
	public void GetAlarmMessage(String deviceId, int offset, int count, long beginTime, long endTime, Handler handler) {
		// The same query as queryRecordList, but limited to type alarm. The times are passed
		// through unchanged, so beginTime and endTime must already be in seconds.
		call(records(deviceId, "alarm", offset, count, beginTime, endTime), handler, new Result<QueryCloudRecords.ResponseData>() {
			public Object of(QueryCloudRecords.ResponseData data) {
				return data.records;
			}
		});
	}

	/** obj: all the device's cloud clips between two times in milliseconds, as RecordInfo. */
	public void queryRecordList(String deviceId, long beginTime, long endTime, int offset, int count, Handler handler) {
		// The empty type asks for every kind of clip. Milliseconds are cut to whole seconds by
		// integer division, so 90500 becomes 90.
		call(records(deviceId, "", offset, count, beginTime / 1000, endTime / 1000), handler, new Result<QueryCloudRecords.ResponseData>() {
			public Object of(QueryCloudRecords.ResponseData data) {
				List<RecordInfo> list = new ArrayList<RecordInfo>();
				for (QueryCloudRecords.ResponseData.RecordsElement r : data.records) {
					// Clip times come back in seconds and are scaled to milliseconds, so a clip
					// from 90 to 120 s is stored as 90000 to 120000. recordId is kept so that
					// getFileName can give it back.
					list.add(new RecordInfo(r.recordId, r.deviceId, r.beginTime * 1000, r.endTime * 1000, r.thumbUrl));
				}
				return list;
			}
		});
	}

	/**
	 * Builds the one QueryCloudRecords request used by both record queries. type selects the kind
	 * of clip, and the times are sent exactly as given.
	 */
	private QueryCloudRecords.RequestData records(String deviceId, String type, int offset, int count, long beginTime, long endTime) {
		QueryCloudRecords.RequestData req = new QueryCloudRecords.RequestData();
		req.deviceId = deviceId;
		req.type = type;
		req.offset = offset;
		req.count = count;
		req.beginTime = beginTime;
		req.endTime = endTime;
		return req;
	}

	/** obj: the stream address playing back the device between two times in seconds. */
	public void AsynGetRecordPlayAddress(String deviceId, String beginTime, String endTime, Handler handler) {
		GetRecordPlayAddress.RequestData req = new GetRecordPlayAddress.RequestData();
		req.deviceId = deviceId;
		// The times go as strings here, unlike the long seconds of the records queries.
		req.beginTime = beginTime;
		req.endTime = endTime;
		call(req, handler, new Result<GetRecordPlayAddress.ResponseData>() {
			public Object of(GetRecordPlayAddress.ResponseData data) {
				return data.url;
			}
		});
	}

	/** obj: the address of one cloud clip. */
	public void queryGenerateRecordUrlById(long recordId, Handler handler) {
		GenerateRecordUrl.RequestData req = new GenerateRecordUrl.RequestData();
		// The id is a clip's recordId. RecordInfo hands it out as text through getFileName, so it
		// must be parsed back to a long.
		req.recordId = recordId;
		call(req, handler, new Result<GenerateRecordUrl.ResponseData>() {
			public Object of(GenerateRecordUrl.ResponseData data) {
				return data.url;
			}
		});
	}

	/** obj: "Y" once the cloud has added the device. */
	public void addDevice(String code, String deviceId, Handler handler) {
		BindDevice.RequestData req = new BindDevice.RequestData();
		req.deviceId = deviceId;
		req.code = code;
		call(req, handler, new Result<BindDevice.ResponseData>() {
			public Object of(BindDevice.ResponseData data) {
				// The response body is not read. Any non-null answer counts as success and yields
				// the fixed marker.
				return "Y";
			}
		});
	}

	/** obj: the live stream address of the camera's channel; stream 0 is the main stream, 1 the assist stream. */
	public void AsynGetRealPlayAddress(DaHuaInfo info, int stream, int channel, Handler handler) {
		GetRealStream.RequestData req = new GetRealStream.RequestData();
		// The camera's cuid is the device id the cloud knows it by. AsynControlPtz and
		// AsynGetTalkPlayAddress use it the same way.
		req.deviceId = info.getMonitorCuid();
		// The channel number is sent as text, so 0 becomes "0".
		req.channelId = String.valueOf(channel);
		req.streamType = stream;
		call(req, handler, new Result<GetRealStream.ResponseData>() {
			public Object of(GetRealStream.ResponseData data) {
				return data.url;
			}
		});
	}

	/** obj: Boolean, whether the camera took the command (on channel 0). */
	public void AsynControlPtz(DaHuaInfo info, ChannelPTZInfo ptz, Handler handler) {
		ControlPTZ.RequestData req = new ControlPTZ.RequestData();
		req.deviceId = info.getMonitorCuid();
		// Always channel 0; this method takes no channel argument.
		req.channelId = "0";
		req.operation = ptz.getOperation().name();
		// A Stop carries no direction, so an empty string is sent instead of calling name() on
		// null.
		req.direction = ptz.getDirection() == null ? "" : ptz.getDirection().name();
		// Enum names go over the wire exactly as declared, for example Move, Up and Short.
		req.duration = ptz.getDuration().name();
		call(req, handler, new Result<ControlPTZ.ResponseData>() {
			public Object of(ControlPTZ.ResponseData data) {
				return data.result;
			}
		});
	}

	/** obj: the talk stream address of the camera's channel. */
	public void AsynGetTalkPlayAddress(DaHuaInfo info, int channel, Handler handler) {
		GetTalkStream.RequestData req = new GetTalkStream.RequestData();
		req.deviceId = info.getMonitorCuid();
		req.channelId = String.valueOf(channel);
		call(req, handler, new Result<GetTalkStream.ResponseData>() {
			public Object of(GetTalkStream.ResponseData data) {
				return data.url;
			}
		});
	}
}
