/*
 * Builds a bottom-sheet picker over an Activity's content view and routes its buttons to a MyWheel
 * helper. Builder only stores settings. build runs the constructor, which inflates the layout,
 * wires the title bar and hands the sheet and both listeners to MyWheel straight away. show adds
 * the cover to the content frame and slides the sheet in; dismiss slides it out and removes the
 * cover once that animation's duration has passed. The showing flag turns repeated show or dismiss
 * calls into no-ops, and the kept Builder is read again on each click for outSideCancelable.
 */
package com.zenretix.rentcar.datetimepicker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.datetimepicker.adapter.WheelAdapter;
import com.zenretix.rentcar.datetimepicker.lib.WheelView;

import java.util.List;

/**
 * A picker laid over the activity's content: a dimmed cover with a sheet sliding up from the
 * bottom. The sheet is the Builder's layout, with a title bar (btnCancel, tvTitle, btnSubmit) and
 * the wheels that its ViewInitListener finds. Confirming reports the wheels' adapters and selected
 * indexes, cancelling reports a cancel; both close the picker.
 */
public class MyPickerView implements View.OnClickListener {

    public interface ViewInitListener {
        /**
         * Returns the wheels of the inflated layout, in the order the selection reports them.
         */
        List<WheelView> onViewInit(View contentView);

        void onWheelViewInitData(List<WheelView> myWheelViews);
    }

    public interface OnPickerSelectListener {
        void onWheelSelected(WheelView wheelView, Object item, int index);

        void onPickerSelected(WheelAdapter[] wheelAdapters, int[] selectedDatas);

        void onPickerCancle();
    }

    /**
     * Kept after construction for its context, used by the animations, and for outSideCancelable,
     * read at each click.
     */
    private final Builder builder;
    /**
     * The activity's content frame; the cover is added to it in show and removed from it after
     * dismiss.
     */
    private final ViewGroup decorView;
    /**
     * Full-screen translucent cover that holds the sheet; its click listener turns a touch outside
     * the sheet into the last case of onClick.
     */
    private final FrameLayout rootView;
    private final View contentView;
    private final MyWheel myWheel;
    /**
     * Set by show and cleared at the start of dismiss, before the cover is actually removed.
     */
    private boolean showing;

    private MyPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        // Translucent black in ARGB, used until setBackgroundColor replaces it.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(this);
        // Inflated with rootView as parent only so its layout attributes resolve; attachToRoot is
        // false because it is added below with explicit params.
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        // A clickable sheet consumes its own taps, so touches on it never reach rootView's
        // listener, which could close the picker.
        contentView.setClickable(true);
        // Full width, its own height, pinned to the bottom of the cover.
        rootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The layout must contain tvTitle, btnSubmit and btnCancel; a missing id gives null and
        // the calls below throw NullPointerException.
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        TextView btnSubmit = (TextView) contentView.findViewById(R.id.btnSubmit);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btnCancel);
        tvTitle.setText(builder.titleText);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // A colour of 0 counts as unset and keeps the layout's own text colour, so fully
        // transparent text cannot be chosen here.
        if (builder.submitColor != 0) {
            btnSubmit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            btnCancel.setTextColor(builder.cancelColor);
        }

        // MyWheel gets the inflated sheet and both listeners; onClick later calls its selectedData
        // or cancleSelect.
        myWheel = new MyWheel(contentView);
        myWheel.setPicker(builder.customListener, builder.onPickerSelectListener);
        if (builder.textColorCenter != 0) {
            myWheel.setTextColorCenter(builder.textColorCenter);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView);
        // The same helper with false gives the slide-out used in dismiss.
        contentView.startAnimation(AnimationUtils.loadAnimation(builder.context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Slides the sheet out and takes the picker off the screen when the slide is over.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the slide-out starts, so a second dismiss during the animation returns at
        // once.
        showing = false;
        Animation out = AnimationUtils.loadAnimation(builder.context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
        contentView.startAnimation(out);
        // The cover is removed by a post delayed by the animation's duration, not by an animation
        // listener, so the slide-out finishes on screen first.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
            }
        }, out.getDuration());
    }

    /**
     * Colour of the cover around the sheet.
     */
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // Submit and cancel each call MyWheel and then fall through to dismiss; any other view,
        // which is the cover, dismisses only when outSideCancelable is true and calls neither
        // MyWheel method.
        if (v.getId() == R.id.btnSubmit) {
            myWheel.selectedData();
        } else if (v.getId() == R.id.btnCancel) {
            myWheel.cancleSelect();
        } else if (!builder.outSideCancelable) {
            return;
        }
        dismiss();
    }

    /**
     * Collects settings that the constructor copies into the views; only outSideCancelable is read
     * again later, at each click, so changing it on this Builder after build still takes effect.
     */
    public static class Builder {
        private final Context context;
        private OnPickerSelectListener onPickerSelectListener;
        private ViewInitListener customListener;
        /**
         * Stays 0 unless setLayoutRes is called, and the constructor inflates it, so it must be
         * set before build.
         */
        private int layoutRes;
        private String titleText = "";
        /**
         * 0 means the colour is left as the layout or WheelView sets it.
         */
        private int submitColor, cancelColor, textColorCenter;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnPickerSelectListener onPickerSelectListener) {
            this.context = context;
            this.onPickerSelectListener = onPickerSelectListener;
        }

        /**
         * Also sets the ViewInitListener; a later setCustomListener replaces it.
         */
        public Builder setLayoutRes(int layoutRes, ViewInitListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setCustomListener(ViewInitListener customListener) {
            this.customListener = customListener;
            return this;
        }

        public Builder setOnPickerSelectListener(OnPickerSelectListener onPickerSelectListener) {
            this.onPickerSelectListener = onPickerSelectListener;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Whether a touch on the cover outside the sheet closes the picker (it does by default).
         */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public MyPickerView build() {
            return new MyPickerView(this);
        }
    }
}
