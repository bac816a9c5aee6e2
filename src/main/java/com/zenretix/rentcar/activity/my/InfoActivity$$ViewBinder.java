/*
 * Binds InfoActivity's five views from source into its fields and attaches two click handlers: the
 * header right text calls save() and the sex field calls choose(). Each lookup is required and
 * cast to the field's declared type, with the field name in the description used when the view is
 * absent or of the wrong type. unbind sets all five fields back to null.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.common_head_right_txt, "field 'tvRight' and method 'save'");
        target.tvRight = finder.<TextView>castView(view, R.id.common_head_right_txt, "field 'tvRight'");
        // This listener is attached to common_head_right_txt, the view just found, before view is
        // reassigned for the next lookup.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.save();
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.<EditText>castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'choose'");
        target.etSex = finder.<TextView>castView(view, R.id.et_sex, "field 'etSex'");
        // etSex is a TextView bound to the et_sex id; tapping it opens the choice dialog through
        // choose().
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.choose();
            }
        });
        view = finder.findRequiredView(source, R.id.et_sign, "field 'etSign'");
        target.etSign = finder.<EditText>castView(view, R.id.et_sign, "field 'etSign'");
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.tvRight = null;
        target.etName = null;
        target.etSex = null;
        target.etSign = null;
    }
}
