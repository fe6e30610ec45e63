/*
 * Builds ordered string maps of request fields. Each map starts as a fresh map holding the GUID
 * key, read from App.mGUID at the moment of the call, and then gets the method's own keys in the
 * order listed. Most methods do this through a varargs helper that takes alternating keys and
 * values.
 */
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

    /**
     * Empty injectable constructor; the class keeps no state, so each result depends only on the
     * arguments and on App.mGUID.
     */
    @Inject
    public ParamsHelper() {
    }

    private Map<String, String> params() {
        // A new LinkedHashMap per call lets callers add to the result without touching other
        // requests, and keeps GUID first in iteration order.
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

    /**
     * Declares JSONException although the body throws none, so callers still have to catch or
     * declare it.
     */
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

    private Map<String, String> params(String... pairs) {
        Map<String, String> params = params();
        // Steps by two, with pairs[i] as a key and pairs[i+1] as its value. Example: ("page", "2")
        // gives {GUID, page=2}. An odd count throws ArrayIndexOutOfBoundsException at the last
        // key, and a repeated key, GUID included, keeps the later value in its first position.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public Map<String, String> saveCatalogue(String json, String op) {
        return params("json", json, "op", op);
    }

    public Map<String, String> saveMydata(String customName, String startDate, String endDate, String dataType,
                                          String tableName, String isBg, String isJz, String isFg, String catalogueId,
                                          String chartExt, String chartExtLineStyle, String dateType, String dateFormat,
                                          String dtidJson) {
        // The keys are MyData's field names: customName goes out as Dtname, dataType as ImageType
        // and catalogueId as PID.
        return params("Dtname", customName, "StartDate", startDate, "EndDate", endDate, "ImageType", dataType,
                "TableName", tableName, "Isbg", isBg, "Isjz", isJz, "Isfg", isFg, "PID", catalogueId,
                "ChartExt", chartExt, "ChartExtLineStyle", chartExtLineStyle, "DateType", dateType,
                "DateFormat", dateFormat, "DTIDJson", dtidJson);
    }

    public Map<String, String> myDataJson(String isCatalogue, String json) {
        return params("isCatalogue", isCatalogue, "json", json);
    }

    public Map<String, String> searchMyData(String partentId, String querykey, String orderby) {
        // The key partentId is sent spelled exactly as written here.
        return params("partentId", partentId, "querykey", querykey, "orderby", orderby);
    }

    public Map<String, String> getNewsList(String Channelid) {
        return params("Channelid", Channelid);
    }

    public Map<String, String> getPushMessageList(int page) {
        // Concatenation turns the int into decimal text, e.g. 3 becomes "3".
        return params("page", "" + page);
    }

    public Map<String, String> getHangQingList(String channelId) {
        return params("channelId", channelId);
    }

    public Map<String, String> GetPsRealTimeData(String MDC) {
        return params("MDC", MDC);
    }

    /**
     * @param dtidJson the charted items (JSON array)
     */
    public Map<String, String> getDataPic(String startDate, String endDate, String dataType, String tableName, String isBg,
                                          String isJz, String isFg, String leftMin, String leftMax, String rightMin,
                                          String rightMax, String chartExt, String chartExtLineStyle, String dateFormat,
                                          String dtidJson) {
        // Here dataType is sent as DataType, not as ImageType as in saveMydata; the four axis
        // bounds are added, and no DateType is sent.
        return params("StartDate", startDate, "EndDate", endDate, "DataType", dataType, "TableName", tableName,
                "Isbg", isBg, "Isjz", isJz, "Isfg", isFg, "LeftMin", leftMin, "LeftMax", leftMax, "RightMin", rightMin,
                "RightMax", rightMax, "ChartExt", chartExt, "ChartExtLineStyle", chartExtLineStyle,
                "DateFormat", dateFormat, "DTIDJson", dtidJson);
    }

    public Map<String, String> getCustomColor() {
        return params();
    }

    public Map<String, String> gongShi(String id, String name, String unit, String gongShi) {
        // The keys match the fields of GongShiBean.ResultsBean.
        return params("ID", id, "Name", name, "Unit", unit, "GongShi", gongShi);
    }
}
