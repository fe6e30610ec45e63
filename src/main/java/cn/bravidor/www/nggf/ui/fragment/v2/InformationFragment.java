package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.Constants;

/**
 * 资讯列表（参数"Channelid"，默认第一个资讯频道）；点击打开资讯详情
 */
public class InformationFragment extends ListPageFragment {

    private static InformationFragment fragment;

    /**
     * One instance, like DataMainFragment; each call replaces its arguments (the pad's
     * showFragment2 refreshes the page already added under this tag).
     */
    public static InformationFragment newInstance(Bundle bundle) {
        if (fragment == null) {
            fragment = new InformationFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_information);
    }

    @Override
    public void _initData() {
        loadNews(getArguments().getString("Channelid", Constants.INFORMATION_ID[0]));
    }
}
