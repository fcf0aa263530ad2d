package backend;

import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the personal centre's services: messages, repairs and their logs, feedback,
 * sign-out, the accounts bound to the user's house, and the rooms of a building.
 */
class PersonalService {

    /** A 1x1 PNG served for every repair picture. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM40+ECAAO8AZk6emBDAAAAAElFTkSuQmCC");

    static void register(Backend b) {
        b.on("/app/user/message/log/query_list.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            return Backend.ok("rows", b.where("user_messages", "userId", call.userId));
        });
        b.on("/app/user/message/log/update_status.htm", call -> {
            Map<String, Object> msg = b.find("user_messages", "id", call.param("id"));
            if (call.userId == null || msg == null || !call.userId.equals(msg.get("userId")))
                return Backend.fail("400", "没有该消息");
            msg.put("status", "1");
            return Backend.ok();
        });
        b.on("/zhxq2/sp_GetUserRepairList.flow", call -> {
            List<Map<String, Object>> rows = b.where("repairs", "userId", call.user("userId"));
            rows.removeIf(r -> !call.param("categoId").equals(r.get("categoId")));
            return Backend.ok("rows", rows);
        });
        b.on("/zhxq2/sp_GetUserRepairInfo.flow", call -> {
            Map<String, Object> repair = b.find("repairs", "userRepairId", call.param("userRepairId"));
            if (repair == null) return Backend.fail("400", "没有该维修单");
            return Backend.ok("rows", Arrays.asList(repair));
        });
        b.on("/zhxq2/sp_GetUserRepairLog.flow", call ->
                Backend.ok("rows", b.where("repair_logs", "userRepairId", call.param("userRepairId"))));
        b.on("/upload/repair/picture.htm", call -> {
            call.raw(PICTURE, "image/png");
            return null;
        });
        b.on("/app/feedback/add.htm", call -> {
            if (call.param("content").isEmpty() || call.param("contact").isEmpty())
                return Backend.fail("400", "请填写建议内容和联系方式");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", b.nextId("feedback", "id"));
            row.put("userId", call.userId == null ? "" : call.userId);
            for (String k : new String[] {"like", "share", "content", "contact"}) row.put(k, call.param(k));
            b.table("feedback").add(row);
            return Backend.ok("msg", "感谢您的反馈");
        });
        b.on("/solvatra/user/logout.htm", call -> {
            if (call.userId == null) return Backend.fail("403", "请先登录系统");
            b.closeSession(call.token);
            return Backend.ok("msg", "已退出登录");
        });
        b.on("/app/house/holder/get_holder_check_list.htm", call -> {
            Map<String, Object> user = call.userId == null ? null : b.find("users", "id", call.userId);
            if (user == null) return Backend.fail("403", "请先登录系统");
            List<Map<String, Object>> rows = b.where("house_holders", "houseId", user.get("usingHouseId"));
            rows.removeIf(r -> call.userId.equals(r.get("userId")));
            return Backend.ok("rows", rows);
        });
        b.on("/app/house/holder/delete_check_info.htm", call -> {
            Map<String, Object> user = call.userId == null ? null : b.find("users", "id", call.userId);
            if (user == null) return Backend.fail("403", "请先登录系统");
            List<String> ids = Arrays.asList(call.param("userHouseIds").split(","));
            boolean removed = b.table("house_holders").removeIf(r -> ids.contains(String.valueOf(r.get("userHouseId")))
                    && String.valueOf(user.get("usingHouseId")).equals(r.get("houseId")) && !call.userId.equals(r.get("userId")));
            return removed ? Backend.ok("msg", "删除成功") : Backend.fail("400", "没有该账号");
        });
        b.on("/solvatra/house/query_list.htm", call ->
                Backend.ok("rows", b.where("rooms", "buildId", call.param("buildId"))));
    }
}
