/*
 * Retrofit calls to dcsystem.php for the user's saved data, each posting its map as form fields
 * with the action named in the query. The search list comes back as TreeBeanGZip, the type
 * RxPresenter.setTree reads. The save, update, delete and search calls answer with MyDataBean.
 */
package cn.bravidor.www.nggf.model.api;

import cn.bravidor.www.nggf.model.bean.MyDataBean;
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

    @FormUrlEncoded
    @POST("dcsystem.php?action=SaveCatalogue")
    Observable<MyDataBean> saveCatalogue(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dcsystem.php?action=SaveMyData")
    Observable<MyDataBean> saveMyData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dcsystem.php?action=UpdateMyData")
    Observable<MyDataBean> updateMyData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dcsystem.php?action=DelMyData")
    Observable<MyDataBean> delMyData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dcsystem.php?action=SearchMyData")
    Observable<MyDataBean> searchMyData(@FieldMap Map<String, String> params);
}
