/*
 * Lists hot news one page at a time and opens a tapped item in a web detail page. The injected
 * presenter loads a page by number and calls back showNews, which uses the server's total page
 * count to turn load-more on or off. Pull-to-refresh and load-more move the page counter and ask
 * the presenter again. A tap turns the item's fields into the arguments of a
 * NewsDetailHTMLFragment, which is shown by the host activity when it is a MenuContact.View and
 * otherwise opened over this list.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.base.RxBaseFragment;
import cn.bravidor.www.nggf.base.contact.HotNewContact;
import cn.bravidor.www.nggf.base.contact.MenuContact;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.bean.xgNewsResults;
import cn.bravidor.www.nggf.presenter.fragment.HotNewsPresent;
import cn.bravidor.www.nggf.ui.adapter.v2.AdapterInformation;
import cn.bravidor.www.nggf.util.ToastUtil;
import cn.bravidor.www.nggf.view.MyRecycleView;
import cn.bravidor.www.nggf.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HotNewListFragment extends RxBaseFragment<HotNewsPresent> implements MyRecycleView.OnItemClickListenser, HotNewContact.View {
    public static final String BUNDLE_CHANNELID = "Channelid";
    static HotNewListFragment fragment;

    /**
     * Page number, starting at 1, of the page most recently requested from the presenter.
     */
    private int mPage = 1;
    private AdapterInformation mAdapter;
    private LinearLayoutManager layoutManager;
    private TabLayout tab;
    private String Channelid;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;

    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.back)
    ImageView back_btn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Bundle data;

    public static HotNewListFragment newInstance(Bundle bundle) {
        fragment = new HotNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        _init();
        _initRecycleView();
        _initHeader(view);
        return view;
    }

    /**
     * 初始化数据
     */
    private void _init() {
        // Injection must come before attachView and before _initHeader, which calls
        // mPresenter.getData.
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);
    }

    private void _initHeader(View view) {
        if (!"phone".equals("pad")) {
            rlTitle.setVisibility(View.VISIBLE);
            back_btn.setVisibility(View.GONE);
            String title = getResources().getString(R.string.title_xg_name);
            tvTitle.setText(title);
        }
        _initColumnView();
    }

    private void _initColumnView() {
        mPage = 1;
        mPresenter.getData(mPage);
    }

    private void _initRecycleView() {
        mAdapter = new AdapterInformation(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh moves back one page instead of going to the first page: at page 3 it
                // reloads page 2, and at page 1 it reloads page 1.
                if (mPage != 1)
                    mPage--;
                mPresenter.getData(mPage);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the reply arrives, so showNews checks it against the
                // total it receives.
                mPage++;
                mPresenter.getData(mPage);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotnews;
    }

    @Override
    public void showNews(NewsResults newsResults) {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
        //总页数==当前页
        if (mPage == newsResults.getTotalPage()) {
            mAdapter.setType(1);//总数据量小于每页显示量，显示no more文字
            mAdapter.setDatas(newsResults.getMessageList());
            mRecyclerView.setLoadingMoreEnabled(false);  //上拉刷新禁用
            mRecyclerView.setNoMore(true);
            //总页数大于的页
        } else if (mPage < newsResults.getTotalPage()) {
            mRecyclerView.setLoadingMoreEnabled(true);//打开上拉刷新
            mAdapter.setType(1);
            mAdapter.setDatas(newsResults.getMessageList());
        } else {
            // Past the last page, the counter is pulled back to the total and the list is left as
            // it was, with a "no more" message shown instead.
            mPage = newsResults.getTotalPage();
            ToastUtil.showMsg_By_String(getContext(), getResources().getString(R.string.nomore_loading), Toast.LENGTH_SHORT);
        }
        // Every reply, including the past-the-end case, scrolls the list back to the top.
        mRecyclerView.scrollToPosition(0);

    }

    public void showNewsHasPurchased(NewsResults.News news, xgNewsResults xgNews) {
        if (App.mGUID.equals("testaccount")) {
            App.mGUID = "testaccount";
        }

        String newsid = xgNews.getId();
        String Type = xgNews.getOptype();
        String date = xgNews.getCreate_time();
        String title = xgNews.getSendtitle();
        // Turns the jump link from http to https before it is handed to the detail page.
        String url = xgNews.getJumpurl().replace("http:", "https:");

        Bundle data = new Bundle();
        data.putString("url", url);
        data.putBoolean("pingjia", true);
        data.putString("newsType", Type);
        data.putString("newsId", newsid);
        data.putString("newsdate", date);
        data.putString("newstitle", title);
        // The value "hot" is stored under an empty key.
        data.putString("", "hot");
        NewsDetailHTMLFragment fragment = NewsDetailHTMLFragment.newInstance(data);
        // Either home (phone or pad) shows the page through its MenuContact.View. NewsActivity is
        // none, so there the page opens over this list, as its 资讯 rows do.
        MenuContact.View host = getActivity() instanceof MenuContact.View ? (MenuContact.View) getActivity() : null;
        // The literals never match, so this always allows the screen to rotate with the sensor
        // before the detail page opens.
        if (!"phone".equals("pad")) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (fragment.isAdded()) {
            if (host != null) host.showFragment(fragment); else showFragment(fragment);
            // An already-added detail page is shown again and then reloaded, so it uses the
            // arguments just built.
            fragment._initData();
        } else {
            if (!"phone".equals("pad")) {
            }
            if (host != null) host.showFragment(fragment); else startFragment(R.id.fl_data_content, fragment, true);
        }
    }


    @Override
    public void onItemClick(View view, int position, Object data) {
        NewsResults.News news = null;
        // Each row's data must be an xgNewsResults; the first parameter of showNewsHasPurchased is
        // always passed as null from here.
        xgNewsResults xgNews = (xgNewsResults) data;
        showNewsHasPurchased(news, xgNews);

    }

}
