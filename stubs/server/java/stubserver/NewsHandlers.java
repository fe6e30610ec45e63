// Part of the data server stand-in (DataServer): the handlers of one area.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** News, pushed news, their pages and market quotes: news.php, hangqing.php. A "page" field asks for PAGE rows. */
class NewsHandlers {

    static final int PAGE = 2;

    static void register(DataServer s) {
        s.register("news.php", "GetNewsList", p -> {
            JSONArray rows = channel("news.json", p.get("Channelid"));
            for (Object row : rows) {
                ((JSONObject) row).put("Url", s.url() + "/v1/news.php?action=GetNewsHtml&Channelid=" + p.get("Channelid") + "&id=" + ((JSONObject) row).get("ID"));
            }
            return page(rows, p.get("page"));
        });
        s.register("news.php", "GetNewsHtml", p -> article(channel("news.json", p.get("Channelid")), "ID", p.get("id"), "Ntitle", "Ndate"));
        s.register("news.php", "GetDcPushMessageList", p -> {
            JSONArray rows = JSON.parseArray(DataServer.data("push.json"));
            for (Object row : rows) {
                ((JSONObject) row).put("jumpurl", s.url() + "/v1/news.php?action=GetDcPushMessageHtml&id=" + ((JSONObject) row).get("id"));
            }
            return page(rows, p.get("page"));
        });
        s.register("news.php", "GetDcPushMessageHtml", p -> article(JSON.parseArray(DataServer.data("push.json")), "id", p.get("id"), "sendtitle", "create_time"));
        s.register("hangqing.php", "GetHangQingList", p -> {
            Map<String, Object> result = page(channel("market.json", p.get("channelId")), p.get("page"));
            result.put("InfoList", result.remove("MessageList"));
            return result;
        });
        s.register("hangqing.php", "GetHangQingDetail", p -> {
            JSONObject channels = JSON.parseObject(DataServer.data("market.json"));
            for (String id : channels.keySet()) {
                for (Object row : channels.getJSONArray(id)) {
                    JSONObject e = (JSONObject) row;
                    if ((e.get("Ntitle") + "|" + e.get("Ndate") + "|" + e.get("PinZhongid")).equals(p.get("ntitle") + "|" + p.get("ndate") + "|" + p.get("pinZhongid"))) {
                        return e.fluentPut("success", 1).fluentPut("Title", e.get("Ntitle"));
                    }
                }
            }
            return Collections.singletonMap("success", 0);
        });
    }

    /** The rows of one channel of a data file keyed by channel id; none for an unknown id. */
    static JSONArray channel(String file, String id) throws IOException {
        JSONArray rows = JSON.parseObject(DataServer.data(file)).getJSONArray(id);
        return rows == null ? new JSONArray() : rows;
    }

    /** The page of the row whose idKey field is id: its title and date. */
    private static String article(JSONArray rows, String idKey, String id, String titleKey, String dateKey) {
        for (Object row : rows) {
            JSONObject news = (JSONObject) row;
            if (news.get(idKey).equals(id)) {
                return "<html><body><h3>" + news.get(titleKey) + "</h3><p>" + news.get(dateKey) + "</p></body></html>";
            }
        }
        return "<html><body>没有这篇文章</body></html>";
    }

    private static Map<String, Object> page(List<Object> rows, String page) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", 1);
        result.put("TotalPage", (rows.size() + PAGE - 1) / PAGE);
        if (page != null) {
            int from = Math.min((Integer.parseInt(page) - 1) * PAGE, rows.size());
            rows = rows.subList(from, Math.min(from + PAGE, rows.size()));
        }
        result.put("MessageList", rows);
        return result;
    }
}
