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
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.ui.adapter.v2.AdapterInformation;
import cn.bravidor.www.nggf.view.MyRecycleView;

/**
 * 普氏资讯列表：参数"dataType"（65539）为资讯频道；点击打开资讯详情
 */
public class PsFragment extends BaseFragment implements MyRecycleView.OnItemClickListenser {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    private AdapterInformation mAdapter;

    public static PsFragment newInstance(Bundle bundle) {
        PsFragment fragment = new PsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.title_ps);
        mAdapter = new AdapterInformation(getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setReturnTopView(returntop);
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        InformationFragment.loadNews(this, "" + getArguments().getInt("dataType"), mAdapter);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        NewsDetailHTMLFragment.open(this, (NewsResults.News) data);
    }
}
