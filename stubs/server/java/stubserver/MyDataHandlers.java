// Part of the data server stand-in (DataServer): the handlers of one area.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Saved charts ("my data"): dcsystem.php. Folders and entries are rows with ID, PID (folder, "0"
 * for the top) and IsCatalogue; names (Dtname) are kept URL-encoded, as the app reads them.
 */
class MyDataHandlers {

    static void register(DataServer s) throws IOException {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        int[] lastId = {100};
        for (Object o : JSON.parseArray(DataServer.data("mydata.json"))) {
            JSONObject row = (JSONObject) o;
            row.put("Dtname", URLEncoder.encode(row.getString("Dtname"), "UTF-8"));
            rows.put(row.getString("ID"), row);
        }
        s.register("dcsystem.php", "GetSearchList", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : rows.values()) {
                if (p.get("isSubs").equals("1") || "1".equals(row.getString("IsCatalogue"))) {
                    list.add(row);
                }
            }
            Map<String, Object> result = result(null);
            result.put("data", list.toJSONString());
            return result;
        });
        s.register("dcsystem.php", "SaveCatalogue", p -> {
            JSONObject row = JSON.parseObject(p.get("json"));
            row.put("ID", "" + ++lastId[0]);
            rows.put(row.getString("ID"), row);
            return result(row);
        });
        s.register("dcsystem.php", "SaveMyData", p -> {
            JSONObject row = new JSONObject();
            row.putAll(p);
            row.remove("GUID");
            row.put("ID", "" + ++lastId[0]);
            row.put("Dtname", URLEncoder.encode(p.get("Dtname"), "UTF-8"));
            row.put("IsCatalogue", "0");
            rows.put(row.getString("ID"), row);
            return result(row);
        });
        s.register("dcsystem.php", "UpdateMyData", p -> {
            JSONObject change = JSON.parseObject(p.get("json"));
            JSONObject row = rows.get(change.getString("ID"));
            row.putAll(change);
            return result(row);
        });
        s.register("dcsystem.php", "DelMyData", p -> {
            JSONObject gone = rows.get(JSON.parseObject(p.get("json")).getString("ID"));
            List<JSONObject> under = new ArrayList<>();
            for (JSONObject row : rows.values()) {
                if (under(rows, row, gone)) {
                    under.add(row);
                }
            }
            rows.values().removeAll(under);
            return result(null);
        });
        s.register("dcsystem.php", "SearchMyData", p -> {
            JSONObject folder = rows.get(p.get("partentId"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : rows.values()) {
                if (!"1".equals(row.getString("IsCatalogue")) && (folder == null || under(rows, row, folder))
                        && URLDecoder.decode(row.getString("Dtname"), "UTF-8").contains(p.get("querykey"))) {
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing(row -> row.getString(p.get("orderby"))));
            Map<String, Object> result = result(null);
            result.put("lists", found);
            return result;
        });
    }

    private static boolean under(Map<String, JSONObject> rows, JSONObject row, JSONObject folder) {
        for (; row != null; row = rows.get(row.getString("PID"))) {
            if (row == folder) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> result(JSONObject row) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", 1);
        result.put("message", "");
        List<JSONObject> lists = new ArrayList<>();
        if (row != null) {
            lists.add(row);
        }
        result.put("lists", lists);
        return result;
    }
}
