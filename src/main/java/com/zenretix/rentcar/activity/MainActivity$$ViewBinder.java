/*
 * Binds the main screen's views once its layout is in place. It finds the page container, attaches
 * a click handler to each of the four tab areas that calls the matching tab method on the
 * activity, and gathers the four tab icons and four tab labels into lists. bind must run after the
 * content view is set, because each required lookup fails when its id is missing from the layout.
 * unbind clears the three fields but leaves the click listeners attached to the views.
 */
package com.zenretix.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sunday.common.widgets.ViewPager;
import com.zenretix.rentcar.R;

public class MainActivity$$ViewBinder<T extends com.zenretix.rentcar.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.content, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewMain, "method 'mainPage'");
    // A debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mainPage();
      }
    });
    view = finder.findRequiredView(source, R.id.viewScan, "method 'trip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trip();
      }
    });
    view = finder.findRequiredView(source, R.id.viewFind, "method 'find'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.find();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPerson, "method 'my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my();
      }
    });
    // List order is main, scan, find, person, which is pager index 0 to 3 as used by the
    // page-change listener.
    target.tabViews = finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.main, "field 'tabViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.scan, "field 'tabViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.find, "field 'tabViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.person, "field 'tabViews'"));
    target.txtViews = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_main, "field 'txtViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_trip, "field 'txtViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_find, "field 'txtViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_person, "field 'txtViews'"));
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabViews = null;
    target.txtViews = null;
  }
}
