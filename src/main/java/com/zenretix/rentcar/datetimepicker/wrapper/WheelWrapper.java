/*
 * Forms the base for picker wrappers: createBuilder keeps the view-init and selection listeners
 * and returns a MyPickerView.Builder set to a layout. showWheelView sets those same listeners on a
 * builder, builds the picker, shows it and keeps it. isShowing, dismiss and setBackgroundColor act
 * on that kept picker; before showWheelView has run they do nothing, and isShowing returns false.
 */
package com.zenretix.rentcar.datetimepicker.wrapper;

import android.content.Context;

import com.zenretix.rentcar.datetimepicker.MyPickerView;

public abstract class WheelWrapper {

    protected MyPickerView.ViewInitListener mViewInitListener;
    protected MyPickerView.OnPickerSelectListener mOnPickerSelectListener;
    protected MyPickerView mMyPickerView;

    protected MyPickerView.Builder createBuilder(Context context, MyPickerView.OnPickerSelectListener onPickerSelectListener, int layoutId, MyPickerView.ViewInitListener viewInitListener){
        this.mViewInitListener = viewInitListener;
        this.mOnPickerSelectListener = onPickerSelectListener;
        return new MyPickerView.Builder(context, onPickerSelectListener)
            .setLayoutRes(layoutId, viewInitListener);
    }
    public void showWheelView(MyPickerView.Builder builder) {
        if(builder != null){
            builder.setCustomListener(mViewInitListener);
            builder.setOnPickerSelectListener(mOnPickerSelectListener);
            mMyPickerView = builder.build();
            mMyPickerView.show();
        }
    }

    public boolean isShowing(){
        return mMyPickerView == null ? false : mMyPickerView.isShowing();
    }
    public void dismiss(){
        if(mMyPickerView != null){
            mMyPickerView.dismiss();
        }
    }
    public void setBackgroundColor(int color){
        if(mMyPickerView != null){
            mMyPickerView.setBackgroundColor(color);
        }
    }
}
