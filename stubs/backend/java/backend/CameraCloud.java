/*
 * Serves the camera cloud calls by parsing the JSON in the form field data with Gson and answering
 * through done or error. Every call except BindDevice, GenerateRecordUrl and thumb first needs the
 * request's deviceId to be in cloud_devices. Gson reads JSON numbers as doubles, so number() goes
 * through Double.parseDouble and truncates, and a missing value counts as 0. Alarm plans are
 * replaced channel by channel. Records are filtered by time and type, sorted by beginTime, then
 * cut by offset and count, both clamped to the list size. Stream and playback addresses are built
 * from the request alone and change no table.
 */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera cloud (host camera-cloud.example): the devices added to it, their alarm
 * plans per channel, the clips they stored, their live and talk stream addresses and the pan/tilt/zoom
 * commands sent to them (table cloud_ptz). Each call carries its request as JSON in the form
 * field "data" and gets {code (0 = done), desc, data}.
 */
class CameraCloud {
    static final String HOST = "camera-cloud.example";
    private static final byte[] THUMB = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static void register(Backend b) {
        b.on("/civil/device/GetAlarmPlanConfig", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            List<Map<String, Object>> rules = new ArrayList<>();
            for (Map<String, Object> row : plans(b, req.get("deviceId"), req.get("channelId"))) {
                Map<String, Object> rule = new LinkedHashMap<>(row);
                rule.remove("deviceId");
                rule.remove("channelId");
                rules.add(rule);
            }
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channelId", req.get("channelId"));
            channel.put("rules", rules);
            return done("channels", List.of(channel));
        });
        b.on("/civil/device/SetAlarmPlanConfig", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            for (Object c : (List<?>) req.get("channels")) {
                Map<?, ?> channel = (Map<?, ?>) c;
                b.table("cloud_alarm_plans").removeAll(plans(b, req.get("deviceId"), channel.get("channelId")));
                for (Object r : (List<?>) channel.get("rules")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("deviceId", req.get("deviceId"));
                    row.put("channelId", channel.get("channelId"));
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) r).entrySet()) row.put((String) e.getKey(), e.getValue());
                    b.table("cloud_alarm_plans").add(row);
                }
            }
            return done();
        });
        b.on("/civil/storage/QueryCloudRecords", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            long begin = number(req.get("beginTime")), end = number(req.get("endTime"));
            String type = String.valueOf(req.get("type"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : b.where("cloud_records", "deviceId", req.get("deviceId"))) {
                long t = number(row.get("beginTime"));
                if (t >= begin && t <= end && (type.isEmpty() || type.equals(row.get("type")))) found.add(record(row));
            }
            found.sort(Comparator.comparingLong(r -> (Long) r.get("beginTime")));
            int from = Math.min((int) number(req.get("offset")), found.size());
            int to = Math.min(from + (int) number(req.get("count")), found.size());
            return done("records", new ArrayList<>(found.subList(from, to)));
        });
        b.on("/civil/storage/GetRecordPlayAddress", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            long begin = number(req.get("beginTime")), end = number(req.get("endTime"));
            for (Map<String, Object> row : b.where("cloud_records", "deviceId", req.get("deviceId")))
                if (number(row.get("beginTime")) <= end && number(row.get("endTime")) >= begin)
                    return done("url", "rtsp://" + HOST + ":554/playback/" + req.get("deviceId") + "?begin=" + begin + "&end=" + end);
            return error(3002, "该时段没有录像");
        });
        b.on("/civil/storage/GenerateRecordUrl", call -> {
            long id = number(request(call).get("recordId"));
            for (Map<String, Object> row : b.table("cloud_records"))
                if (number(row.get("recordId")) == id) return done("url", "rtsp://" + HOST + ":554/record/" + id);
            return error(3003, "录像不存在");
        });
        b.on("/civil/device/BindDevice", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) != null) return error(3004, "设备已被绑定");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceId", req.get("deviceId"));
            row.put("code", req.get("code"));
            b.table("cloud_devices").add(row);
            return done();
        });
        b.on("/civil/device/GetRealStream", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            String stream = number(req.get("streamType")) == 1 ? "assist" : "main";
            return done("url", "rtsp://" + HOST + ":554/live/" + req.get("deviceId") + "/" + req.get("channelId") + "?stream=" + stream);
        });
        b.on("/civil/device/GetTalkStream", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            return done("url", "rtsp://" + HOST + ":554/talk/" + req.get("deviceId") + "/" + req.get("channelId"));
        });
        b.on("/civil/device/ControlPTZ", call -> {
            Map<String, Object> req = request(call);
            if (device(b, req) == null) return error(3001, "设备不存在");
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : List.of("deviceId", "channelId", "operation", "direction", "duration")) row.put(key, req.get(key));
            b.table("cloud_ptz").add(row);
            return done("result", true);
        });
        b.on("/civil/storage/thumb", call -> {
            call.raw(THUMB, "image/png");
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> request(Backend.Call call) {
        return new Gson().fromJson(call.param("data"), Map.class);
    }

    private static Map<String, Object> device(Backend b, Map<String, Object> req) {
        return b.find("cloud_devices", "deviceId", req.get("deviceId"));
    }

    private static List<Map<String, Object>> plans(Backend b, Object deviceId, Object channelId) {
        List<Map<String, Object>> rows = b.where("cloud_alarm_plans", "deviceId", deviceId);
        for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); )
            if (!String.valueOf(it.next().get("channelId")).equals(String.valueOf(channelId))) it.remove();
        return rows;
    }

    private static Map<String, Object> record(Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>();
        long id = number(row.get("recordId"));
        r.put("recordId", id);
        r.put("deviceId", row.get("deviceId"));
        r.put("beginTime", number(row.get("beginTime")));
        r.put("endTime", number(row.get("endTime")));
        r.put("type", row.get("type"));
        r.put("thumbUrl", "http://" + HOST + ":8080/civil/storage/thumb?recordId=" + id);
        return r;
    }

    private static long number(Object value) {
        return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
    }

    private static Map<String, Object> done(Object... keyValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
        Map<String, Object> m = error(0, "");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> error(int code, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("desc", desc);
        return m;
    }
}
