// Stand-in for the Tencent X5 (TBS) WebSettings: the constants of android.webkit.WebSettings.
package com.tencent.smtt.sdk;

/**
 * WebView.getSettings() returns android.webkit.WebSettings itself, so calls on it need nothing here.
 */
public final class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    private WebSettings() {
    }
}
