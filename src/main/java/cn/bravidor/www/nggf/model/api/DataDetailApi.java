/*
 * Retrofit interface: each method POSTs its map as form fields to a chart or gongshi script, picks
 * the action through the query string, and returns an RxJava Observable of the parsed answer. No
 * request is sent until that Observable is subscribed.
 */
package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.model.bean.DataBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The data screen: charts, colours and formulas. Every formula answer carries the stored formulas,
 * except GetGongShiDw, whose one result is the formula asked for with its unit.
 */
public interface DataDetailApi {

    /**
     * DataBean is the type DataContact.View.showPicAndRemark takes.
     */
    @FormUrlEncoded
    @POST("chart.php?action=GetDataPic")
    Observable<DataBean> getDataPic(@FieldMap Map<String, String> params);

    /**
     * The ColorBean's custom colour is the comma-separated #rrggbb string, the same form
     * ColorPickerDialogListener reports back.
     */
    @FormUrlEncoded
    @POST("chart.php?action=GetCustomColor")
    Observable<ColorBean> getCustomColor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gongshi.php?action=GetGongShiDw")
    Observable<GongShiBean> getGongShiDw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gongshi.php?action=GetGongShiList")
    Observable<GongShiBean> getGongShiList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gongshi.php?action=SaveGongShi")
    Observable<GongShiBean> saveGongShi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gongshi.php?action=UpdateGongShi")
    Observable<GongShiBean> updateGongShi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gongshi.php?action=DelGongShi")
    Observable<GongShiBean> delGongShi(@FieldMap Map<String, String> params);
}
