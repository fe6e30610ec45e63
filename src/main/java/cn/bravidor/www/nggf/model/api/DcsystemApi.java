package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.TreeBeanGZip;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface DcsystemApi {

    @FormUrlEncoded
    @POST("dcsystem.php?action=GetSearchList")
    Observable<TreeBeanGZip> getSearchList(@FieldMap Map<String, String> params);
}
