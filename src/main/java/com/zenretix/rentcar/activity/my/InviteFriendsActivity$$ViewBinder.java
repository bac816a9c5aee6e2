/*
 * Binds three required views of InviteFriendsActivity (the bridge web view, the title and
 * imgRignt) from source into its fields, each cast to its field's type; no click handlers are
 * attached. unbind resets the three fields to null.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zenretix.rentcar.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.<BridgeWebView>castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        // imgRignt is only assigned here; this binder attaches no click listener to it.
        view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight'");
        target.imgRight = finder.<ImageView>castView(view, R.id.imgRignt, "field 'imgRight'");
    }

    @Override public void unbind(T target) {
        target.webView = null;
        target.title = null;
        target.imgRight = null;
    }
}
