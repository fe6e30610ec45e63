package cn.bravidor.www.nggf.view.webview;

import android.content.Context;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * Web view for the chart and data pages: JavaScript on, links open inside the view.
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
