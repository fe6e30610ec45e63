/*
 * Shows the price detail of one market entry in a list, loaded either from results passed in by
 * the filter screen or fetched from the server for an entry passed in from the list. onCreateView
 * inflates the phone layout, binds views and runs _init, which sets the title, builds the list and
 * then loads data; the list must exist before data arrives. A fetched result fills the header,
 * picks one of two header rows by whether it has a spec title, and keeps that title for the filter
 * screen opened from the shaixuan button.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.api.GZJ_DataApi;
import cn.bravidor.www.nggf.model.bean.MarketDetailResults;
import cn.bravidor.www.nggf.model.bean.MarketListResults;
import cn.bravidor.www.nggf.model.http.network.HttpManager;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;
import cn.bravidor.www.nggf.ui.adapter.v2.HangQingDetailAdapter;
import cn.bravidor.www.nggf.view.AutoFitTextView;
import cn.bravidor.www.nggf.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONException;

import retrofit2.Retrofit;

import rx.Observable;

public class HangQingDetailFragment extends BaseFragment {


    /**
     * 列表传递过来的数据
     */
    public static final String BUNDLE_DATA = "data";
    /**
     * 根据viewpager返回的数据
     */
    public static final String BUNDLE_DETAIL_DATA = "detail_data";
    /**
     * 根据数据类型过滤
     */
    public static final String BUNDLR_DATA_TYPE = "data_type";
    /**
     * Value stored under BUNDLR_DATA_TYPE that makes _initData show the passed-in detail results;
     * any other value, including the 0 that getInt returns when the key is missing, fetches from
     * the server instead.
     */
    public static final int DATA_TYPE_FILTER = 73797;
    /**
     * Shared by every caller of newInstance, so once created the same fragment object is handed
     * out again with new arguments.
     */
    private static HangQingDetailFragment fragment;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //手机端
    LinearLayout llHangqingDetailTitle;
    LinearLayout llHangqingDetailTitle2;
    @BindView(R.id.maket_detail_title)
    TextView maketDetailTitle;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.guige)
    AutoFitTextView guige;
    @BindView(R.id.shaixuan)
    TextView shaixuan;
    @BindView(R.id.xrv_market_detail)
    XRecyclerView xrvMarketDetail;
    private HangQingDetailAdapter adapter;
    private HangQingDetailFilterFragment filterFragment;
    /**
     * Spec title of the last fetched result, sent to the filter screen; it stays empty until a
     * result with a non-empty spec title arrives.
     */
    private String caizhiName = "";
    /**
     * 从最上层传递过来的数据
     */
    private MarketListResults.InfoListBean marketInfo;

    public static HangQingDetailFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new HangQingDetailFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // The two literals never match, so the phone layout is inflated and its two header rows
        // are looked up by id here, because they carry no @BindView.
        if ("phone".equals("pad")) {
            view = inflater.inflate(R.layout.fragment_hangqing_detail_pad, null);
        } else {
            view = inflater.inflate(R.layout.fragment_hangqing_detail_phone, null);
            llHangqingDetailTitle = (LinearLayout) view.findViewById(R.id.ll_hangqing_detail_title);
            llHangqingDetailTitle2 = (LinearLayout) view.findViewById(R.id.ll_hangqing_detail_title2);
        }
        // Binding must come before _init, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        _init();
        return view;
    }

    private void _init() {
        _initTitle();
        // The adapter is created here and _initData writes into it, so this call must stay before
        // _initData.
        _initRv();
        _initData();
    }

    private void _initTitle() {
        if (!"phone".equals("pad")) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.title_market_detail));
        }
    }

    @Override
    public void _initData() {
        Bundle bundle = getArguments();
        int dataType = bundle.getInt(BUNDLR_DATA_TYPE);
        switch (dataType) {
            case DATA_TYPE_FILTER:
                // The filter path never sets marketInfo, so getDataDetail must not be called on
                // this path.
                MarketDetailResults detailResults = (MarketDetailResults) bundle.getSerializable(BUNDLE_DETAIL_DATA);
                adapter.setDatas(detailResults.getHangQingInfos());
                break;
            case 0:
            default:
                marketInfo = (MarketListResults.InfoListBean) bundle.getSerializable(BUNDLE_DATA);
                getDataDetail();
                break;
        }
    }

    /**
     * 初始化rv属性
     */
    private void _initRv() {

        adapter = new HangQingDetailAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMarketDetail.setLayoutManager(linearLayoutManager);
        xrvMarketDetail.setAdapter(adapter);
        xrvMarketDetail.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        xrvMarketDetail.setLoadingMoreEnabled(false);
        xrvMarketDetail.setPullRefreshEnabled(false);
    }

    private void getDataDetail() {
        OnNextBaseAdapter<MarketDetailResults> onNexts = new OnNextBaseAdapter<MarketDetailResults>() {
            @Override
            public void onNext(MarketDetailResults data) {
                // Only a result with success == 1 reaches the views; any other value leaves the
                // screen as it was.
                if (data.getSuccess() == 1) {
                    _initViewValue(data);
                }
            }
        };
        DataApi dataApi = new DataApi() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                GZJ_DataApi service = retrofit.create(GZJ_DataApi.class);
                // The request is built from the title, date and variety id of the entry passed
                // from the list, so marketInfo must be set before this runs.
                return service.getHangQingDetail(App.getAppComponent().getParamsHelper().createGetMaketDetails(marketInfo.getNtitle(), marketInfo.getNdate(), marketInfo.getPinZhongid()));
            }
        };
        dataApi.setBaseUrl(ProjectConfig.GZJBASEURL);
        HttpManager httpManager = new HttpManager(onNexts, this);
        try {
            httpManager.doHttpApiFragment(dataApi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _initViewValue(MarketDetailResults data) {
        // Keeps the latest result in preferences under the key "marketPrice" before the views are
        // filled.
        App.getAppComponent().getPreferencesHelper().save(data, "marketPrice");
        maketDetailTitle.setText(data.getTitle());
        tvTel.setText(data.getTelNo());
        //根据guige是否有数据区分情况来赋值
        String strGuiGe = data.getGuiGeTitle();
        // A non-empty spec title swaps the header: the second row shows it in its caizhi view and
        // the first row is hidden; an empty one shows the first row and hides the second.
        if (!TextUtils.isEmpty(strGuiGe)) {
            if ("phone".equals("pad")) {
                guige.setVisibility(View.GONE);
                TextView caizhi = ButterKnife.findById(getView(),R.id.caizhi);
                caizhi.setText(strGuiGe);
            } else {
                TextView caizhi = ButterKnife.findById(llHangqingDetailTitle2,R.id.caizhi);
                // Set only in this branch, so the filter screen keeps getting the previous title
                // (or "") when a result has no spec title.
                caizhiName = strGuiGe;
                caizhi.setText(strGuiGe);
                llHangqingDetailTitle.setVisibility(View.GONE);
                llHangqingDetailTitle2.setVisibility(View.VISIBLE);
            }
        } else {
            if ("phone".equals("pad")) {
                guige.setVisibility(View.VISIBLE);
            } else {
                llHangqingDetailTitle.setVisibility(View.VISIBLE);
                llHangqingDetailTitle2.setVisibility(View.GONE);
            }
        }
        adapter.setDatas(data.getHangQingInfos());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the filter screen's state when this view goes away, so it starts fresh the next
        // time it is opened.
        if (filterFragment != null) {
            filterFragment.reset();
        }
    }

    @OnClick(R.id.shaixuan)
    public void onViewClicked() {
        Bundle arguments = new Bundle();
        // Passes the spec title under "caizhi"; before any fetched result has a spec title, this
        // is "".
        arguments.putString("caizhi", caizhiName);
        filterFragment = HangQingDetailFilterFragment.newInstance(arguments);
        // If the returned filter fragment is already attached, it is only shown again; otherwise
        // it is started in the fl_data_content container.
        if (filterFragment.isAdded()) {
            showFragment(filterFragment);
        } else {
            startFragment(R.id.fl_data_content, filterFragment, true);
        }
    }
}
