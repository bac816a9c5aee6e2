// Stands in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView that keeps named native
// handlers for its page. The page calls AndroidBridge.call(name, data, replyId); the handler named (or
// the default one) runs on the main thread and its answer goes to the page's bridgeReply(replyId, data).
// callHandler runs the page's bridgeReceive(name, data) and hands its return value to the callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Page(), "AndroidBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, final CallBackFunction callback) {
        // The callback gets evaluateJavascript's JSON form of the result, so a returned string
        // arrives quoted, and a missing bridgeReceive gives "null". JsBridge passes the page's
        // reply text unchanged.
        evaluateJavascript("window.bridgeReceive && bridgeReceive(" + quote(name) + "," + quote(data) + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (callback != null) {
                            callback.onCallBack(value);
                        }
                    }
                });
    }

    public void send(String data) {
        callHandler(null, data, null);
    }

    private static String quote(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    /** What the page sees as AndroidBridge. */
    public class Page {
        @JavascriptInterface
        public void call(final String name, final String data, final String replyId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            evaluateJavascript("window.bridgeReply && bridgeReply(" + quote(replyId) + ","
                                    + quote(answer) + ")", null);
                        }
                    });
                }
            });
        }
    }
}
