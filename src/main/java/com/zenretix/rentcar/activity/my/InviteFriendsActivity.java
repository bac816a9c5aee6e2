/*
 * Shows a web page from the intent's url extra in a BridgeWebView and lets that page start WeChat
 * sharing through the JS bridge. The page calls the callShare handler with JSON, which Gson parses
 * into the share field; share_wx then builds a UMWeb link from share and sends it through Umeng's
 * ShareAction to the chosen platform. share is set only by that handler, so share_wx relies on the
 * handler having run first. onDestroy tears the web view down, and the back key steps back through
 * the page history before leaving the screen.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.entity.Share;

public class InviteFriendsActivity extends BaseActivity {

    @Bind(R.id.webView)
    BridgeWebView webView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;

    Gson gson;

    private String share_type;

    String t;

    Share share;
    String mTitle;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_share_page);
        ButterKnife.bind(this);
        gson = new Gson();
        mTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        title.setText(mTitle);
        // DefaultHandler answers bridge messages from the page that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        webView.registerHandler("callShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                share = gson.fromJson(data, new TypeToken<Share>() {
                }.getType());
                // Only the share_type "wx_friend" shares to a WeChat chat; every other value
                // shares to WeChat Moments (WEIXIN_CIRCLE).
                if (share.getShare_type().equals("wx_friend")) {
                    share_wx(SHARE_MEDIA.WEIXIN);
                } else {
                    share_wx(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

            }
        });
        webView.send("hello");
    }

    void share_wx(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(share.getShare_url());
        web.setTitle(share.getShare_title());//标题
        web.setThumb(new UMImage(mContext, share.getShare_icon()));  //缩略图
        web.setDescription(share.getShare_content());//描述
        new ShareAction(InviteFriendsActivity.this).setPlatform(share_media).withMedia(web).share();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading empty content, clearing the history and removing the view from its parent
            // come before destroy(), so the page stops and the view is detached from the layout
            // before it is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, Back goes back within the page and the key is consumed;
        // otherwise the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
