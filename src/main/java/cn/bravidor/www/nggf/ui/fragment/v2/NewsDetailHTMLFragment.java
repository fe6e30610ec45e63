/*
 * Shows one news item in a WebView. open() packs the item's fields into a Bundle and either shows
 * the shared instance again or starts it in fl_data_content. _initData then sets the title and
 * loads the item's url, resolved through HttpManager.baseUrl. newInstance always hands out the
 * same static instance, so each open replaces its arguments. onCreateView binds the views before
 * calling _initData, which needs them.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.NewsResults;
import cn.bravidor.www.nggf.model.http.network.HttpManager;

/**
 * 资讯详情：在WebView中打开参数"url"，标题为"newstitle"
 */
public class NewsDetailHTMLFragment extends BaseFragment {

    /**
     * Process-wide shared instance; it outlives any one screen, and only its arguments change
     * between news items.
     */
    private static NewsDetailHTMLFragment fragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    public static NewsDetailHTMLFragment newInstance(Bundle bundle) {
        // One instance is reused, like HangQingDetailFragment; each call replaces its arguments.
        if (fragment == null) {
            fragment = new NewsDetailHTMLFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a news item over the given list page in fl_data_content.
     */
    static void open(BaseFragment from, NewsResults.News news) {
        Bundle data = new Bundle();
        data.putString("url", news.getUrl());
        data.putBoolean("pingjia", true);
        data.putString("newsType", "n");
        data.putString("newsId", news.getID());
        data.putString("newsdate", news.getNdate());
        data.putString("newstitle", news.getNtitle());
        NewsDetailHTMLFragment detail = newInstance(data);
        // An added instance already has its view, and onCreateView will not run again. So the page
        // is shown and _initData is called by hand to pick up the new arguments; starting it would
        // add the same instance a second time.
        if (detail.isAdded()) {
            from.showFragment(detail);
            detail._initData();
        } else {
            from.startFragment(R.id.fl_data_content, detail, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        // JavaScript is enabled for the loaded news page.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // it to a browser app.
        wvContent.setWebViewClient(new WebViewClient());
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        Bundle bundle = getArguments();
        tvTitle.setText(bundle.getString("newstitle"));
        wvContent.loadUrl(HttpManager.baseUrl(bundle.getString("url")).toString());
    }
}
