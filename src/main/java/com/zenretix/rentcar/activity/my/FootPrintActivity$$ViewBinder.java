/*
 * Wires FootPrintActivity's views: bind finds the title and imgRignt views in the given source,
 * casts each into the activity's field and makes an imgRignt click call rule(), while unbind nulls
 * the same two fields. The description string given to each lookup names the field and is used
 * when the view is missing.
 */
package com.zenretix.rentcar.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretix.rentcar.R;

public class FootPrintActivity$$ViewBinder<T extends FootPrintActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.imgRignt, "field 'imgRight' and method 'rule'");
        target.imgRight = finder.castView(view, R.id.imgRignt, "field 'imgRight'");
        // Clicks arrive through doClick of the debouncing listener, so rule() is invoked from
        // there rather than from a plain onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.rule();
            }
        });
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.imgRight = null;
    }
}
