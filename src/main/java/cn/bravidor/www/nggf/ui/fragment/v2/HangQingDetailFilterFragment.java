/*
 * Reads the MarketDetailResults saved in preferences under "marketPrice" and lists each distinct
 * CaiZhi once, in first-seen order. A tap narrows that same object to the rows of the chosen
 * CaiZhi and hands it to the detail page with DATA_TYPE_FILTER. It then starts the detail page's
 * reload and pops this page. newInstance returns the instance kept in the static field until reset
 * clears it.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.MarketDetailResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情详情筛选，参数"caizhi"为详情页的规格标题：列出已保存行情（"marketPrice"）中的材质，
 * 选中后把该材质的行交回详情页
 */
public class HangQingDetailFilterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static HangQingDetailFilterFragment fragment;
    @BindView(R.id.tv_filter_caizhi)
    TextView tvFilterCaizhi;
    @BindView(R.id.lv_filter)
    ListView lvFilter;
    private MarketDetailResults detail;
    private List<String> caizhis;

    public static HangQingDetailFilterFragment newInstance(Bundle bundle) {
        // One instance is reused until reset(); each call replaces its arguments.
        if (fragment == null) {
            fragment = new HangQingDetailFilterFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Drops the kept instance, so the next detail page starts with a new filter page.
     */
    public void reset() {
        // Only the kept instance clears the field, so an older page calling reset does not drop a
        // newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hangqing_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spec title passed by the detail page is shown as is; a missing key gives null, which
        // the view shows as empty.
        tvFilterCaizhi.setText(getArguments().getString("caizhi"));
        // The value is read without a null check, so "marketPrice" must have been saved before
        // this page opens.
        detail = App.getAppComponent().getPreferencesHelper().get("marketPrice", MarketDetailResults.class);
        caizhis = new ArrayList<>();
        for (MarketDetailResults.HangQingInfo info : detail.getHangQingInfos()) {
            // contains keeps only the first occurrence; for example, rows with CaiZhi A, B, A give
            // the list A, B.
            if (!caizhis.contains(info.getCaiZhi())) {
                caizhis.add(info.getCaiZhi());
            }
        }
        lvFilter.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_first_menu, caizhis));
        lvFilter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<MarketDetailResults.HangQingInfo> rows = new ArrayList<>();
        for (MarketDetailResults.HangQingInfo info : detail.getHangQingInfos()) {
            // The list position picks the same CaiZhi text that was shown, and every row with an
            // equal text is kept.
            if (info.getCaiZhi().equals(caizhis.get(position))) {
                rows.add(info);
            }
        }
        // The object read in onCreateView is narrowed in place; nothing is written back to
        // preferences here.
        detail.setHangQingInfos(rows);
        Bundle bundle = new Bundle();
        bundle.putInt(HangQingDetailFragment.BUNDLR_DATA_TYPE, HangQingDetailFragment.DATA_TYPE_FILTER);
        bundle.putSerializable(HangQingDetailFragment.BUNDLE_DETAIL_DATA, detail);
        // newInstance hands the new arguments to the detail page, and _initData makes it show the
        // filtered rows.
        HangQingDetailFragment.newInstance(bundle)._initData();
        // Removes this page from the back stack once the detail page has its new data.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
