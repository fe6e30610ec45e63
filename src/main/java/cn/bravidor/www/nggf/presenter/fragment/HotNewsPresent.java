/*
 * Fetches one page of push messages per getData call from the server at ProjectConfig.GZJBASEURL
 * and hands the view a NewsResults holding the page count and the messages converted to
 * xgNewsResults. The request goes through HttpManager with the view as the Fragment that shows
 * errors, and the result reaches showNews on the main thread.
 */
package cn.bravidor.www.nggf.presenter.fragment;

import android.support.v4.app.Fragment;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.RxPresenter;
import cn.bravidor.www.nggf.base.contact.HotNewContact;
import cn.bravidor.www.nggf.model.api.NewsApi;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.bean.xgNewsResults;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 推送消息列表presenter：按页向服务器取推送消息，行为xgNewsResults
 */
public class HotNewsPresent extends RxPresenter<HotNewContact.View> {

    @Inject
    public HotNewsPresent(GreenDaoHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * @param page 页码，从1开始
     */
    public void getData(final int page) {
        OnNextBaseAdapter<JSONObject> onNext = new OnNextBaseAdapter<JSONObject>() {
            @Override
            public void onNext(JSONObject data) {
                NewsResults newsResults = new NewsResults();
                // getIntValue gives 0 when TotalPage is absent.
                newsResults.setTotalPage(data.getIntValue("TotalPage"));
                newsResults.setMessageList((List) data.getJSONArray("MessageList").toJavaList(xgNewsResults.class));
                mView.showNews(newsResults);
            }
        };
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(NewsApi.class).getPushMessageList(App.getAppComponent().getParamsHelper().getPushMessageList(page));
            }
        };
        // Replaces DataApi's default base URL; HttpManager.baseUrl may still swap in the
        // configured server's scheme, host and port.
        dataApi.setBaseUrl(ProjectConfig.GZJBASEURL);
        try {
            // The view must be a Fragment; a JSONException from building the request is only
            // logged, and nothing reaches the view.
            new HttpManager(onNext, (Fragment) mView).doHttpApiFragment(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
