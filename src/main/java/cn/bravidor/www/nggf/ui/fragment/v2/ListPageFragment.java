/*
 * Binds a title, a MyRecycleView with its return-to-top button and an AdapterInformation, then
 * calls the subclass's _initData. A subclass either calls loadNews with a channel id, or builds
 * its own DataApi and passes it to request together with an OnNextBaseAdapter that fills mAdapter.
 * Requests go through HttpManager with this fragment as their owner. By default, a tap on a row
 * opens it as a news article.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.api.NewsApi;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;
import cn.bravidor.www.nggf.ui.adapter.v2.AdapterInformation;
import cn.bravidor.www.nggf.view.MyRecycleView;

import org.json.JSONException;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * A titled list page (fragment_news_list) whose rows AdapterInformation shows; _initData loads them.
 */
public abstract class ListPageFragment extends BaseFragment implements MyRecycleView.OnItemClickListenser {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    /**
     * Created in onCreateView before _initData runs, so answer handlers started from _initData
     * find it set.
     */
    protected AdapterInformation mAdapter;

    protected abstract String getTitle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getTitle is read once, when the view is made.
        tvTitle.setText(getTitle());
        mAdapter = new AdapterInformation(getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The return-to-top button is handed to the list view, which controls it from then on.
        mRecyclerView.setReturnTopView(returntop);
        // Runs after the adapter is attached, so the first answer has rows to fill.
        _initData();
        return view;
    }

    /**
     * Lists the news of one channel.
     */
    protected void loadNews(final String channelId) {
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The channel id is turned into request parameters by the app's params helper.
                return retrofit.create(NewsApi.class).getNewsList(App.getAppComponent().getParamsHelper().getNewsList(channelId));
            }
        };
        dataApi.setBaseUrl(ProjectConfig.GZJBASEURL);
        load(dataApi);
    }

    /**
     * Shows the rows of the NewsResults the request answers.
     */
    protected void load(DataApi dataApi) {
        OnNextBaseAdapter<NewsResults> onNext = new OnNextBaseAdapter<NewsResults>() {
            @Override
            public void onNext(NewsResults data) {
                // The message list replaces the rows, with no success check, unlike the market
                // list.
                mAdapter.setDatas(data.getMessageList());
            }
        };
        request(onNext, dataApi);
    }

    protected void request(OnNextBaseAdapter<?> onNext, DataApi dataApi) {
        try {
            // A JSONException while starting the request is printed, and the list stays as it was.
            new HttpManager(onNext, this).doHttpApiFragment(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A news row opens its article.
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast expects NewsResults.News rows; a subclass whose rows are of another type
        // overrides this, as the market list does.
        NewsDetailHTMLFragment.open(this, (NewsResults.News) data);
    }
}
