package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;

/**
 * 行情详情筛选，参数"caizhi"为详情页的规格标题
 */
public class HangQingDetailFilterFragment extends BaseFragment {

    private static HangQingDetailFilterFragment fragment;
    @BindView(R.id.tv_filter_caizhi)
    TextView tvFilterCaizhi;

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
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hangqing_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvFilterCaizhi.setText(getArguments().getString("caizhi"));
        return view;
    }
}
