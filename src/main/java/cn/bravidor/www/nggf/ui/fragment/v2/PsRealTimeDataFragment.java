/*
 * Lists real-time price rows for the variety code in "MDC". _initData gives the inherited load() a
 * DataApi whose getObservable builds the PuShiApi request from the app's params helper. The title
 * appends the code, and row clicks do nothing.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.view.View;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.model.api.PuShiApi;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 普氏实时数据，参数"MDC"为品种代码：每行日期和价格
 */
public class PsRealTimeDataFragment extends ListPageFragment {

    public static PsRealTimeDataFragment newInstance(Bundle bundle) {
        PsRealTimeDataFragment fragment = new PsRealTimeDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_ps_realtime) + " " + getArguments().getString("MDC");
    }

    @Override
    public void _initData() {
        // Read once when _initData runs; the variable is final so the anonymous DataApi can
        // capture it for when load() asks for the Observable.
        final String mdc = getArguments().getString("MDC");
        load(new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(PuShiApi.class).GetPsRealTimeData(App.getAppComponent().getParamsHelper().GetPsRealTimeData(mdc));
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // A price row opens nothing.
    }
}
