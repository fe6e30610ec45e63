/*
 * Retrofit calls to pushi.php, each posting its map as form fields. CanUsePs answers with only
 * BaseResults. The other two fetch the PS number types and the real-time data, the latter parsed
 * as NewsResults.
 */
package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.BaseResults;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.bean.PuShiMDCBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface PuShiApi {

    @FormUrlEncoded
    @POST("pushi.php?action=CanUsePs")
    Observable<BaseResults> getCanUsePs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pushi.php?action=GetPsNumType")
    Observable<PuShiMDCBean> GetPsNumType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pushi.php?action=GetPsRealTimeData")
    Observable<NewsResults> GetPsRealTimeData(@FieldMap Map<String, String> params);
}
