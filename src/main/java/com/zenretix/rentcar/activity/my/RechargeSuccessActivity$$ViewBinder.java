/*
 * Wires RechargeSuccessActivity's method label and amount text into its fields, and sends taps on
 * the confirm button to the no-argument onViewClicked(). unbind clears only the two fields,
 * because the button is never stored.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenretix.rentcar.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
        target.tvStyle = finder.castView(view, R.id.tv_style, "field 'tvStyle'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.btn_success, "method 'onViewClicked'");
        // Debounced like the other binders, so quick repeat taps on the confirm button are
        // filtered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvStyle = null;
        target.tvMoney = null;
    }
}
