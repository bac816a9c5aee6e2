/*
 * Binds OrderActivity's title text, tab strip and pager to their fields by resource id, each a
 * required lookup cast to the field's type; unbind clears the three references. OrderActivity
 * links the tab strip to the pager right after this binding, so both must exist in the layout.
 */
package com.zenretix.rentcar.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.trade_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.trade_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
