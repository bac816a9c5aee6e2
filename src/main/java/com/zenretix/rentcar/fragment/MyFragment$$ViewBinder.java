/*
 * Connects MyFragment's layout to its fields and tap handlers. bind looks up each id in the given
 * source, casts the view into the matching field of target, and for handler ids attaches a
 * listener that forwards the tap to a fragment method. Some ids only get a listener and no field.
 * Two groups of ids are gathered into lists, and their order fixes the indexes that setMember
 * relies on. unbind clears every field that bind filled, so the fragment must not touch them again
 * until the next bind.
 */
package com.zenretix.rentcar.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sunday.common.widgets.CircleImageView;
import com.zenretix.rentcar.R;

/**
 * The bound on T lets the binder write the fragment's package-private fields and call its handler
 * methods directly.
 */
public class MyFragment$$ViewBinder<T extends com.zenretix.rentcar.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the description string when the layout has no view with
   * that id, so every id here must exist in the inflated layout. Views are looked up in the order
   * written, and each lookup reuses the one local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as a field and as a click source, so it is looked up once and then used
    // for both.
    view = finder.findRequiredView(source, R.id.img_person, "field 'imgPerson' and method 'modify'");
    target.imgPerson = finder.castView(view, R.id.img_person, "field 'imgPerson'");
    // The debouncing listener swallows a tap that arrives before the previous one has finished
    // being handled, so a quick double tap opens the image picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.modify();
      }
    });
    // Both the name and the sign views route to goTo, which opens the same edit screen from either
    // one.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'goTo'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goTo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    // The authentication view is kept as a field so updateView can hide it, and it also feeds the
    // shared onClicked dispatcher.
    view = finder.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onClicked'");
    target.tvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'tvAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // onClicked receives the tapped view because it picks its action from the view id; the
        // no-argument handlers do not need it.
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
    target.tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud'");
    target.ivCloud = finder.castView(view, R.id.iv_cloud, "field 'ivCloud'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'goTo'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goTo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMsg' and method 'message'");
    target.ivMsg = finder.castView(view, R.id.iv_message, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.message();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb_1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb_2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb_3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.cb_4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.tv_red, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.iv_member_ic, "field 'ivMemberIc'");
    target.ivMemberIc = finder.castView(view, R.id.iv_member_ic, "field 'ivMemberIc'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    // This view has no field, only a handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_exit_login, "method 'showDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showDialog();
      }
    });
    // This and the following listeners all call the one onClicked method, which switches on
    // view.getId(); a new entry needs a case there too.
    view = finder.findRequiredView(source, R.id.lv_recharge, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_details, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_service, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_favorate, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_invite_friend, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_red, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_service, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClicked(view);
      }
    });
    // The order v1, v2, v3 becomes index 0, 1, 2 of views. setMember colours the first
    // level-minus-one entries, so level 3 colours v1 and v2.
    target.views = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.v1, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v2, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.v3, "field 'views'")
    );
    // The order copper, silver, gold, diamond becomes index 0 to 3 of textViews. setMember
    // highlights the index equal to the member level minus one, so level 4 colours tv_diamond.
    target.textViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_copper, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_silver, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_gold, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_diamond, "field 'textViews'")
    );
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views, which still hold
   * the target through those listeners.
   */
  @Override public void unbind(T target) {
    target.imgPerson = null;
    target.tvName = null;
    target.tvMember = null;
    target.tvAuthentication = null;
    target.tvAccountBalance = null;
    target.ivCloud = null;
    target.tvSign = null;
    target.tvIntegral = null;
    target.ivMsg = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.tvRed = null;
    target.ivMemberIc = null;
    target.tvMemberName = null;
    target.srl = null;
    target.views = null;
    target.textViews = null;
  }
}
