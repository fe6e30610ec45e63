/*
 * List page of one news channel: the int argument "dataType" is turned into text and handed to the
 * inherited loadNews, and the title comes from a string resource.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;

import cn.bravidor.www.nggf.R;

/**
 * 普氏资讯列表：参数"dataType"（65539）为资讯频道；点击打开资讯详情
 */
public class PsFragment extends ListPageFragment {

    public static PsFragment newInstance(Bundle bundle) {
        PsFragment fragment = new PsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_ps);
    }

    @Override
    public void _initData() {
        loadNews("" + getArguments().getInt("dataType"));
    }
}
