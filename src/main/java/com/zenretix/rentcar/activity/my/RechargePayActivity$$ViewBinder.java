/*
 * Wires the recharge screen's views into RechargePayActivity. bind looks up each view in source by
 * id and casts it into the matching field of target, and a missing required view fails with the
 * quoted field name. unbind clears those same six fields so the activity no longer holds the
 * views.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class RechargePayActivity$$ViewBinder<T extends RechargePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRignt'");
        target.imgRignt = finder.castView(view, R.id.imgRignt, "field 'imgRignt'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.chb_wechat, "field 'chbWechat' and method 'onViewClicked'");
        target.chbWechat = finder.castView(view, R.id.chb_wechat, "field 'chbWechat'");
        // Both checkboxes and the next button go to the single onViewClicked(View), which tells
        // them apart by view id. The debouncing listener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chb_aipay, "field 'chbAipay' and method 'onViewClicked'");
        target.chbAipay = finder.castView(view, R.id.chb_aipay, "field 'chbAipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button gets a click handler but no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.title = null;
        target.imgRignt = null;
        target.etMoney = null;
        target.chbWechat = null;
        target.chbAipay = null;
    }
}
