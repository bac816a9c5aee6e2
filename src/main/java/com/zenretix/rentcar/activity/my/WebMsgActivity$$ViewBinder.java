/*
 * Connects WebMsgActivity to its layout. bind finds the web view, the title text and the
 * right-hand image by id, and casts each one into the activity's field. It also makes a click on
 * the image call setShare. unbind sets the same three fields back to null.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zenretix.rentcar.R;

public class WebMsgActivity$$ViewBinder<T extends WebMsgActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'setShare'");
    target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so one tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.setShare();
      }
    });
  }

  public void unbind(T target) {
    target.webView = null;
    target.title = null;
    target.imgRight = null;
  }
}
