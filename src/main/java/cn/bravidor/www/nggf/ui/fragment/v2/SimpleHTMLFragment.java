/*
 * Fills the page with an Html5Webview that loads the "url" argument; the view is created in
 * onCreateView and destroyed in onDestroyView.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.view.webview.Html5Webview;

/**
 * Full-page web view of the "url" argument (the enlarged chart or data table).
 */
public class SimpleHTMLFragment extends BaseFragment {

    private Html5Webview webview;

    public static SimpleHTMLFragment newInstance(Bundle bundle) {
        SimpleHTMLFragment fragment = new SimpleHTMLFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view on each onCreateView, so coming back to this page loads the url again.
        webview = new Html5Webview(getContext());
        webview.loadUrl(getArguments().getString("url"));
        return webview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed after super; the field keeps pointing at the dead view until the next
        // onCreateView replaces it.
        webview.destroy();
    }
}
