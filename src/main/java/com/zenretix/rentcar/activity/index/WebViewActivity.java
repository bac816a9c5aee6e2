/*
 * Shows a url in an in-app WebView under a title taken either from a passed MessageResult, which
 * is marked read in MessageDB the first time it is opened, or from the "title" extra. When the
 * "from" extra is 1, a header icon shares the page to the WEIXIN_CIRCLE platform. Links whose url
 * ends in the discount list path open in WebMsgActivity instead of loading here. The MessageDB
 * instance fetched in onCreate serves the read update and is released in onDestroy.
 */
package com.zenretix.rentcar.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.WebMsgActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.db.MessageDB;
import com.zenretix.rentcar.entity.MessageResult;

/**
 * Shows a web page inside the app. The title comes either from a "message" parcelable extra or from
 * the "title" extra; the url comes from the "url" extra in both cases.
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgRignt)
    ImageView imgTitle;

    @Bind(R.id.webiew)
    WebView webView;
    private String title;
    private String url;
    private String imgUrl;

    private String desc;

    private MessageDB messageDB;
    private MessageResult messageBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ButterKnife.bind(this);
        messageDB = MessageDB.getInstance();
        // The database write happens only for unread messages, so reopening an already read
        // message causes no second update; the pid, as a string, selects the row.
        messageBean = getIntent().getParcelableExtra("message");
        url = getIntent().getStringExtra("url");
        if (messageBean != null){
            title = messageBean.getTitle();
            if (!messageBean.isHasRead()){
                messageBean.setHasRead(true);
                messageDB.updateMessage(messageBean, String.valueOf(messageBean.getPid()));
            }
        }else {
            title = getIntent().getStringExtra("title");
        }

        // A missing extra gives -1, so only callers passing exactly 1 get the share icon; imgUrl
        // may then be absent and wechatShare falls back to the logo.
        int from = getIntent().getIntExtra("from", -1);
        if (from == 1) {
            imgUrl = getIntent().getStringExtra("img_url");
            imgTitle.setVisibility(View.VISIBLE);
            imgTitle.setImageResource(R.mipmap.icon_fenxiang_nor);
            imgTitle.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The listener reads the url, title and imgUrl fields when clicked, so it
                    // shares whatever they hold at that moment.
                    wechatShare(SHARE_MEDIA.WEIXIN_CIRCLE, url, title, imgUrl);
                }
            });
        }

        tvTitle.setText(title);
        setWebView(url);
    }

    //分享逻辑
    public void wechatShare(SHARE_MEDIA shareMedia, String url, String title, String img) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // A page without an image url still gets a thumbnail, the bundled app logo, instead of a
        // remote image.
        if (StringUtils.isEmpty(img)) {
            web.setThumb(new UMImage(mContext, R.mipmap.m_logo));
        } else {
            web.setThumb(new UMImage(mContext, img));
        }
        new ShareAction(this).setPlatform(shareMedia).withMedia(web).share();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getInstance call in onCreate, so the database is released when this
        // screen goes away.
        messageDB.destoryDB();
    }

    private void setWebView(String url) {
        webView.loadUrl(url);
        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is a suffix test, so any host serving that path is redirected; the new
                // screen gets this screen's title, and returning true keeps this WebView from
                // loading it.
                if (url.endsWith("discount_temp/index-list.html")){   //判断url是否是app中的红包列表页面
                    intent=new Intent(mContext, WebMsgActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("url",url);
                    startActivity(intent);
                    return true;
                }else{
                    // Every other link stays inside this WebView instead of leaving for an
                    // external browser.
                    view.loadUrl(url);
                    return false;
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to the screen width, and the
        // two zoom settings let the user pinch to zoom.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.requestFocusFromTouch();

    }

    private class HelloWebViewClient extends WebViewClient {

    }

}
