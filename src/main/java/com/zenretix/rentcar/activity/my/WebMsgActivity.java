/*
 * Shows a web page in a bridge-enabled WebView under a title, hands the page a bearer token
 * through JavaScript bridge handlers, and shares the page link to a social platform. onCreate
 * reads title, url and content from the launching intent, loads the url with ?zuhaoche=true
 * appended, and registers the handlers through sendToken. onRestart reloads the page and registers
 * the handlers again, so a token obtained on the login screen reaches the page. onDestroy tears
 * the WebView down.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.entity.Share;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

public class WebMsgActivity extends BaseActivity {

    @Bind(R.id.webView)
    BridgeWebView webView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    String t;
    Gson gson;
    Share share;
    private String url;
    private String content;
    String mTitle;
    private String share_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_share_page);
        ButterKnife.bind(this);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_fenxiang_nor);
        gson = new Gson();
        mTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        title.setText(mTitle);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url + "?zuhaoche=true");
        webView.setWebViewClient(new MyWebViewClient(webView));
        sendToken();
    }

    @OnClick(value = R.id.imgRignt)
    void setShare() {
        share_wx(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        webView.loadUrl(url + "?zuhaoche=true");
        sendToken();
    }

    /**
     * 发送token
     */
    private void sendToken() {
        // The reply is built once per call and captured by both handlers, so they send the token
        // stored when sendToken last ran. For example, a logged-in user with stored token abc gets
        // {"token":"Bearer abc"}, and a logged-out user gets Bearer zuhaoche.
        TokenReply reply = new TokenReply();
        final boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
        if (isLogin) {
            reply.token = "Bearer " + SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        } else {
            reply.token = "Bearer zuhaoche";
        }
        // Only a page of the origin this screen was opened with gets the token; a site reached by its links gets no answer.
        //注册回调
        webView.registerHandler("token", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (ownPage()) function.onCallBack(new Gson().toJson(reply));
            }
        });
        //注册回调
        webView.registerHandler("zuhaocheLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (ownPage()) function.onCallBack(new Gson().toJson(reply));
                // After answering, the handler opens LoginActivity with CLOSE_LOGIN set. Coming
                // back from it triggers onRestart, which rebuilds the reply with the new token.
                intent = new Intent(WebMsgActivity.this, LoginActivity.class);
                intent.putExtra("CLOSE_LOGIN", true);
                startActivity(intent);
            }
        });

    }

    /** True when the page now shown has the scheme, host and port of the url this screen was opened with. */
    private boolean ownPage() {
        // String.valueOf turns a null url into the text null, which parses with no scheme, so a
        // page with no url fails the check. The authority includes the port: a page on the same
        // host with :8080 added does not match one opened without a port.
        Uri page = Uri.parse(String.valueOf(webView.getUrl())), own = Uri.parse(String.valueOf(url));
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getAuthority(), own.getAuthority());
    }

    /**
     * The shared link carries zuhaoche=false while the in-app view loads zuhaoche=true; title and
     * description come from the launching intent.
     */
    void share_wx(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url + "?zuhaoche=false");
        web.setTitle(mTitle);
        web.setDescription(content);
        new ShareAction(this).setPlatform(media).withMedia(web).share();
    }

    static class TokenReply {
        String token;
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url + "?zuhaoche=true");
            return true;
        }
    }

    /**
     * Hands the WebView to the bridge library's client so that messages between the page and the
     * bridge handlers are processed.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page and history are blanked and the view is removed from its parent before
            // destroy. The field is then nulled so the guard skips a second teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
