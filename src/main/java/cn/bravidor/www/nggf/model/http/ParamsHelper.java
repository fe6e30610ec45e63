package cn.bravidor.www.nggf.model.http;

import cn.bravidor.www.nggf.app.App;

import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the form fields of each request; every request carries the user's GUID.
 */
@Singleton
public class ParamsHelper {

    @Inject
    public ParamsHelper() {
    }

    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("GUID", App.mGUID);
        return params;
    }

    public Map<String, String> CanUsePs() {
        return params();
    }

    public Map<String, String> GetPsNumType() {
        return params();
    }

    public Map<String, String> setSearchListGetParmas(String isSubs, String Id, String isSystemUser) throws JSONException {
        Map<String, String> params = params();
        params.put("isSubs", isSubs);
        params.put("Id", Id);
        params.put("isSystemUser", isSystemUser);
        return params;
    }

    public Map<String, String> createGetMaketDetails(String ntitle, String ndate, String pinZhongid) {
        Map<String, String> params = params();
        params.put("ntitle", ntitle);
        params.put("ndate", ndate);
        params.put("pinZhongid", pinZhongid);
        return params;
    }

    private Map<String, String> fields(String... pairs) {
        Map<String, String> params = params();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /**
     * @param dtidJson the charted items (JSON array)
     */
    public Map<String, String> getDataPic(String startDate, String endDate, String dataType, String tableName, String isBg,
                                          String isJz, String isFg, String leftMin, String leftMax, String rightMin,
                                          String rightMax, String chartExt, String chartExtLineStyle, String dateFormat,
                                          String dtidJson) {
        return fields("StartDate", startDate, "EndDate", endDate, "DataType", dataType, "TableName", tableName,
                "Isbg", isBg, "Isjz", isJz, "Isfg", isFg, "LeftMin", leftMin, "LeftMax", leftMax, "RightMin", rightMin,
                "RightMax", rightMax, "ChartExt", chartExt, "ChartExtLineStyle", chartExtLineStyle,
                "DateFormat", dateFormat, "DTIDJson", dtidJson);
    }

    public Map<String, String> getCustomColor() {
        return params();
    }

    public Map<String, String> gongShi(String id, String name, String unit, String gongShi) {
        return fields("ID", id, "Name", name, "Unit", unit, "GongShi", gongShi);
    }
}
