// Stands in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge). The stand-in bridge runs
// through BridgeWebView's JavaScript interface, so this client adds nothing to WebViewClient.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
