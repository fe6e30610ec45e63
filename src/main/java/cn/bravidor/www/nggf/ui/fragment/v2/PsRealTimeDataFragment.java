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
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.api.PuShiApi;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.ui.adapter.v2.AdapterInformation;
import cn.bravidor.www.nggf.view.MyRecycleView;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 普氏实时数据，参数"MDC"为品种代码：每行日期和价格
 */
public class PsRealTimeDataFragment extends BaseFragment implements MyRecycleView.OnItemClickListenser {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    private AdapterInformation mAdapter;

    public static PsRealTimeDataFragment newInstance(Bundle bundle) {
        PsRealTimeDataFragment fragment = new PsRealTimeDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(getString(R.string.title_ps_realtime) + " " + getArguments().getString("MDC"));
        mAdapter = new AdapterInformation(getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setReturnTopView(returntop);
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        final String mdc = getArguments().getString("MDC");
        InformationFragment.load(this, new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(PuShiApi.class).GetPsRealTimeData(App.getAppComponent().getParamsHelper().GetPsRealTimeData(mdc));
            }
        }, mAdapter);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // A price row opens nothing.
    }
}
