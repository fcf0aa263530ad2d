/*
 * Answers the camera endpoints from the backend's tables: a serial must be in monitor_catalogue
 * and not yet in monitors before insert adds a row owned by the signed-in user with fixed
 * defaults, and update only changes the password of the caller's own camera.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the backend's camera endpoints (host server.example, path /app/monitor/): checks a
 * serial against the makers' catalogue and the cameras already added, adds a camera for the
 * signed-in user and changes its password; and the camera screen's ads (/app/advertisement/).
 */
class Camera {

    static void register(Backend b) {
        b.on("/app/monitor/check_cuid.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            Map<String, Object> device = b.find("monitor_catalogue", "monitorCuid", call.param("monitorCuid"));
            if (device == null) return Backend.fail("400", "设备序列号不存在");
            boolean taken = b.find("monitors", "monitorCuid", call.param("monitorCuid")) != null;
            Map<String, Object> answer = Backend.ok("monitorType", device.get("monitorType"), "monitorExists", taken ? "1" : "0");
            if (taken) answer.put("msg", "该设备已被添加");
            return answer;
        });
        b.on("/app/monitor/insert.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            String cuid = call.param("monitorCuid");
            Map<String, Object> device = b.find("monitor_catalogue", "monitorCuid", cuid);
            if (device == null) return Backend.fail("400", "设备序列号不存在");
            if (b.find("monitors", "monitorCuid", cuid) != null) return Backend.fail("400", "该设备已被添加");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("monitorId", b.nextId("monitors", "monitorId"));
            row.put("userId", call.userId);
            row.put("monitorCuid", cuid);
            row.put("monitorName", call.param("monitorName"));
            row.put("monitorType", device.get("monitorType"));
            row.put("monitorPassword", "admin");
            row.put("sonBeginTime", "0");
            row.put("sonEndTime", "24");
            b.table("monitors").add(row);
            return Backend.ok("monitorType", device.get("monitorType"), "data", row);
        });
        b.on("/app/monitor/update.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            Map<String, Object> row = b.find("monitors", "monitorId", call.param("monitorId"));
            if (row == null || !call.userId.equals(row.get("userId"))) return Backend.fail("400", "设备不存在");
            if (!"2".equals(call.param("updateType")) || call.param("newPwd") == null || call.param("newPwd").isEmpty())
                return Backend.fail("400", "参数错误");
            row.put("monitorPassword", call.param("newPwd"));
            return Backend.ok();
        });
        b.on("/app/advertisement/query_list.htm", call ->
                Backend.ok("fileURLPrefix", Home.PIC, "rows", b.where("home_ads", "type", call.param("type"))));
    }
}
