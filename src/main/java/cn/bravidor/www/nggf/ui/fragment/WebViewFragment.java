/*
 * Inflates fragment_web and binds its title and WebView with ButterKnife. It then sets the title
 * from the arguments and loads the address that HttpManager.baseUrl builds from the "url"
 * argument. The arguments must hold both keys.
 */
package cn.bravidor.www.nggf.ui.fragment;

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
import cn.bravidor.www.nggf.model.http.network.HttpManager;

/**
 * 网页数据：在WebView中打开参数"url"，标题为"par_name"
 */
public class WebViewFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        // WebView has JavaScript off by default. Pages that depend on scripts need it switched on
        // here.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing the
        // link to another app.
        wvContent.setWebViewClient(new WebViewClient());
        tvTitle.setText(getArguments().getString("par_name"));
        // The page loaded is the string form of what HttpManager.baseUrl returns, not the raw
        // argument.
        wvContent.loadUrl(HttpManager.baseUrl(getArguments().getString("url")).toString());
        return view;
    }
}
