package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the parking server: the park query. Parks come from the "parks" table, nearest
 * first from the position given; isOwner=1 keeps the signed-in user's own parks, limit/offset
 * take a page.
 */
class Park {

    static void register(Backend b) {
        b.on("/app/park/query_list.htm", call -> {
            double lat, lon;
            try {
                lat = Double.parseDouble(call.param("latitude"));
                lon = Double.parseDouble(call.param("longitude"));
            } catch (NumberFormatException e) {
                return Backend.fail("400", "缺少位置");
            }
            List<Map<String, Object>> parks;
            if ("1".equals(call.param("isOwner"))) {
                String user = call.user("userId");
                if (user.isEmpty()) return Backend.fail("403", "请先登录");
                parks = b.where("parks", "ownerId", user);
            } else {
                parks = new ArrayList<>(b.table("parks"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> park : parks) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(park);
                double m = meters(lat, lon, Double.parseDouble(String.valueOf(park.get("latitude"))),
                        Double.parseDouble(String.valueOf(park.get("longitude"))));
                row.put("distance", m);
                row.put("distanceStr", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
                rows.add(row);
            }
            rows.sort((x, y) -> Double.compare((Double) x.get("distance"), (Double) y.get("distance")));
            int offset = call.param("offset").isEmpty() ? 0 : Integer.parseInt(call.param("offset"));
            int limit = call.param("limit").isEmpty() ? rows.size() : Integer.parseInt(call.param("limit"));
            int from = Math.min(offset, rows.size());
            return Backend.ok("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + limit)));
        });
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
