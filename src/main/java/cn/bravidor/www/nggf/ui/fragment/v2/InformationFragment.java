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
import cn.bravidor.www.nggf.app.Constants;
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
 * 资讯列表（参数"Channelid"，默认第一个资讯频道）；点击打开资讯详情
 */
public class InformationFragment extends BaseFragment implements MyRecycleView.OnItemClickListenser {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    private AdapterInformation mAdapter;

    public static InformationFragment newInstance(Bundle bundle) {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.title_information);
        mAdapter = new AdapterInformation(getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setReturnTopView(returntop);
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        loadNews(this, getArguments().getString("Channelid", Constants.INFORMATION_ID[0]), mAdapter);
    }

    static void loadNews(BaseFragment fragment, final String channelId, AdapterInformation adapter) {
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(NewsApi.class).getNewsList(App.getAppComponent().getParamsHelper().getNewsList(channelId));
            }
        };
        dataApi.setBaseUrl(ProjectConfig.GZJBASEURL);
        load(fragment, dataApi, adapter);
    }

    /**
     * Shows the rows of the NewsResults the request answers.
     */
    static void load(BaseFragment fragment, DataApi dataApi, final AdapterInformation adapter) {
        OnNextBaseAdapter<NewsResults> onNext = new OnNextBaseAdapter<NewsResults>() {
            @Override
            public void onNext(NewsResults data) {
                adapter.setDatas(data.getMessageList());
            }
        };
        try {
            new HttpManager(onNext, fragment).doHttpApiFragment(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        NewsDetailHTMLFragment.open(this, (NewsResults.News) data);
    }
}
