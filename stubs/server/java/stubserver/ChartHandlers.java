// Part of the data server stand-in (DataServer): the handlers of one area.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The data screen: chart.php (a chart answers with URLs of this server's own pages, which show as
 * plain HTML the series, dates and options asked for; colours), dcwebviewentry.php (a menu leaf's
 * web page: the fields asked for, as plain HTML) and gongshi.php (formulas in memory).
 */
class ChartHandlers {

    static void register(DataServer s) {
        List<JSONObject> formulas = new ArrayList<>();
        int[] lastId = {0};
        s.register("chart.php", "GetDataPic", p -> {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                query.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            String page = s.url() + "/v1.5/web/chart.php?action=";
            JSONObject result = new JSONObject();
            result.put("PicUrl", page + "ChartPage" + query);
            result.put("DataUrl", page + "DataPage" + query);
            return result;
        });
        s.register("chart.php", "ChartPage", p -> page("图表", p));
        s.register("chart.php", "DataPage", p -> page("数据", p));
        s.register("chart.php", "GetCustomColor", p -> Collections.singletonMap("CustomColor", "#e53935,#1e88e5,#43a047,#fb8c00"));
        s.register("dcwebviewentry.php", null, p -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>网页数据</title></head><body>"
                + table(p) + "</body></html>");
        s.register("gongshi.php", "GetGongShiDw", p -> {
            String gongShi = p.get("GongShi");
            if (gongShi.isEmpty()) {
                return answer(0, "请输入公式", Collections.emptyList());
            }
            JSONObject formula = new JSONObject();
            formula.put("GongShi", gongShi);
            formula.put("Unit", gongShi.contains("/") ? "倍" : "元/公斤");
            return answer(1, "", Collections.singletonList(formula));
        });
        s.register("gongshi.php", "GetGongShiList", p -> answer(1, "", formulas));
        s.register("gongshi.php", "SaveGongShi", p -> {
            JSONObject formula = new JSONObject();
            formula.put("ID", "" + ++lastId[0]);
            formulas.add(formula);
            return update(formulas, formula, p, "保存成功");
        });
        s.register("gongshi.php", "UpdateGongShi", p -> update(formulas, find(formulas, p), p, "修改成功"));
        s.register("gongshi.php", "DelGongShi", p -> {
            formulas.remove(find(formulas, p));
            return answer(1, "删除成功", formulas);
        });
    }

    private static JSONObject find(List<JSONObject> formulas, Map<String, String> p) {
        for (JSONObject formula : formulas) {
            if (formula.getString("ID").equals(p.get("ID"))) {
                return formula;
            }
        }
        throw new IllegalArgumentException("no formula " + p.get("ID"));
    }

    private static Object update(List<JSONObject> formulas, JSONObject formula, Map<String, String> p, String message) {
        for (String key : new String[]{"Name", "Unit", "GongShi"}) {
            formula.put(key, p.get(key));
        }
        return answer(1, message, formulas);
    }

    private static Object answer(int success, String message, List<?> results) {
        JSONObject answer = new JSONObject();
        answer.put("success", success);
        answer.put("message", message);
        answer.put("results", results);
        return answer;
    }

    private static List<String> titles(Map<String, String> p) throws Exception {
        List<String> titles = new ArrayList<>();
        for (Object item : JSON.parseArray(p.get("DTIDJson"))) {
            titles.add(URLDecoder.decode(((JSONObject) item).getString("LineTitle"), "UTF-8"));
        }
        return titles;
    }

    private static String page(String title, Map<String, String> p) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(text(p.get("TableName"))).append("</h3><p>")
                .append(text(p.get("StartDate"))).append(" 至 ").append(text(p.get("EndDate"))).append("</p><ol>");
        JSONArray items = JSON.parseArray(p.get("DTIDJson"));
        List<String> titles = titles(p);
        for (int i = 0; i < items.size(); i++) {
            html.append("<li>").append(text(titles.get(i))).append(' ').append(text(items.getString(i))).append("</li>");
        }
        return html.append("</ol>").append(table(p)).append("</body></html>").toString();
    }

    /** The fields asked for, in key order. */
    private static String table(Map<String, String> p) {
        StringBuilder html = new StringBuilder("<table>");
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            html.append("<tr><td>").append(text(e.getKey())).append("</td><td>").append(text(e.getValue())).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    private static String text(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
