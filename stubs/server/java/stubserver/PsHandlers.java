// Part of the data server stand-in (DataServer): the handlers of one area.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** PS (price) requests: pushi.php. */
class PsHandlers {

    static void register(DataServer s) {
        s.register("pushi.php", "GetPsNumType", params -> {
            JSONArray lists = JSON.parseArray(DataServer.data("ps_codes.json"));
            for (int i = 0; i < lists.size(); i++) {
                JSONObject item = lists.getJSONObject(i);
                item.put("Name", URLEncoder.encode(item.getString("Name"), "UTF-8"));
            }
            Map<String, Object> result = result();
            result.put("lists", lists);
            return result;
        });
        s.register("pushi.php", "GetPsRealTimeData", params -> {
            Map<String, Object> result = result();
            result.put("MessageList", NewsHandlers.channel("ps_prices.json", params.get("MDC")));
            return result;
        });
    }

    private static Map<String, Object> result() {
        Map<String, Object> result = new HashMap<>();
        result.put("success", 1);
        return result;
    }
}
