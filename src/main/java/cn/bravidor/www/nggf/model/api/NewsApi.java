/*
 * Retrofit calls to news.php. The news list parses into NewsResults, while the push-message list
 * stays a raw fastjson JSONObject for the caller to read.
 */
package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.NewsResults;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface NewsApi {

    @FormUrlEncoded
    @POST("news.php?action=GetNewsList")
    Observable<NewsResults> getNewsList(@FieldMap Map<String, String> params);

    /**
     * TotalPage and MessageList, whose rows are xgNewsResults.
     */
    @FormUrlEncoded
    @POST("news.php?action=GetDcPushMessageList")
    Observable<JSONObject> getPushMessageList(@FieldMap Map<String, String> params);
}
