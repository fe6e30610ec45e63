/*
 * Fetches the market list for one channel from ProjectConfig.GZJBASEURL and shows the rows in the
 * inherited list, but only when the answer's success is 1. A tap puts the tapped
 * MarketListResults.InfoListBean into HangQingDetailFragment's arguments. If that page is already
 * added, it is brought forward and reloaded; otherwise it is started in fl_data_content.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.view.View;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.model.api.GZJ_DataApi;
import cn.bravidor.www.nggf.model.bean.MarketListResults;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 行情列表（参数"channelId"，默认第一个行情频道）；点击打开行情详情
 */
public class HangQingChooseFragment extends ListPageFragment {

    /**
     * Kept across calls so that every newInstance call returns the same page.
     */
    private static HangQingChooseFragment fragment;

    /**
     * One instance, like DataMainFragment; each call replaces its arguments (the pad's
     * showFragment2 refreshes the page already added under this tag).
     */
    public static HangQingChooseFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new HangQingChooseFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_market);
    }

    @Override
    public void _initData() {
        // A missing "channelId" falls back to the first entry of Constants.MARKET_ID.
        final String channelId = getArguments().getString("channelId", Constants.MARKET_ID[0]);
        OnNextBaseAdapter<MarketListResults> onNext = new OnNextBaseAdapter<MarketListResults>() {
            @Override
            public void onNext(MarketListResults data) {
                // Any answer whose success is not 1 leaves the current rows as they were.
                if (data.getSuccess() == 1) {
                    mAdapter.setDatas(data.getInfoList());
                }
            }
        };
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The channel id captured above is turned into request parameters by the app's
                // params helper each time the observable is built.
                return retrofit.create(GZJ_DataApi.class).getHangQingList(App.getAppComponent().getParamsHelper().getHangQingList(channelId));
            }
        };
        dataApi.setBaseUrl(ProjectConfig.GZJBASEURL);
        request(onNext, dataApi);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        Bundle bundle = new Bundle();
        // The cast holds because this list's rows came from getInfoList() of the market answer.
        bundle.putSerializable(HangQingDetailFragment.BUNDLE_DATA, (MarketListResults.InfoListBean) data);
        HangQingDetailFragment fragment = HangQingDetailFragment.newInstance(bundle);
        // The detail page is one reused instance, so it may still be added under another page.
        if (fragment.isAdded()) {
            showFragment(fragment);
            // The added page already has its view, so its load is started here to pick up the new
            // arguments.
            fragment._initData();
        } else {
            startFragment(R.id.fl_data_content, fragment, true);
        }
    }
}
