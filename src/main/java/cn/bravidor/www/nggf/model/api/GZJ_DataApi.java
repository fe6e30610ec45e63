/*
 * Retrofit calls to hangqing.php for a market list and a market detail. Each posts its map as form
 * fields and returns an Observable of the parsed result.
 */
package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.MarketDetailResults;
import cn.bravidor.www.nggf.model.bean.MarketListResults;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface GZJ_DataApi {

    @FormUrlEncoded
    @POST("hangqing.php?action=GetHangQingDetail")
    Observable<MarketDetailResults> getHangQingDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("hangqing.php?action=GetHangQingList")
    Observable<MarketListResults> getHangQingList(@FieldMap Map<String, String> params);
}
