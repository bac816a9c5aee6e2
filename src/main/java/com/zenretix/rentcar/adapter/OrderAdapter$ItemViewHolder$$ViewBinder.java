/*
 * Looks up the ten views of an order row by resource id and stores each into the same-named field
 * of an OrderAdapter.ItemViewHolder, then clears those fields on unbind. ButterKnife.bind, called
 * from the holder's constructor, runs bind, so the fields are filled before onBindViewHolder reads
 * them.
 */
package com.zenretix.rentcar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class OrderAdapter$ItemViewHolder$$ViewBinder<T extends OrderAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found as required, so a row layout without one of these ids makes bind throw,
    // naming the field from the quoted text. castView then fits the view to the field's declared
    // type, such as ImageView or Button.
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.rv_botton, "field 'rvBotton'");
    target.rvBotton = finder.castView(view, R.id.rv_botton, "field 'rvBotton'");
    view = finder.findRequiredView(source, R.id.lv_item, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lv_item, "field 'lvItem'");
  }

  /**
   * Sets every field bound above back to null, so the holder no longer refers to the row's views
   * and any later read of them gets null.
   */
  @Override public void unbind(T target) {
    target.ivCar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvState = null;
    target.btnPay = null;
    target.tvTotal = null;
    target.tvDeposit = null;
    target.rvBotton = null;
    target.lvItem = null;
  }
}
