/*
 * Drives a set of WheelView columns as one picker: setPicker asks a ViewInitListener to find the
 * wheels in a base view and fill them, then hooks each wheel so scrolling reports to an
 * OnPickerSelectListener. Confirm and cancel go through selectedData and cancleSelect, which hand
 * that listener each wheel's adapter and current index, in list order. The styling setters store
 * the value and then push it to every wheel, so they need setPicker to have filled the wheel list
 * first.
 */
package com.zenretix.rentcar.datetimepicker;

import android.view.View;

import com.zenretix.rentcar.datetimepicker.adapter.WheelAdapter;
import com.zenretix.rentcar.datetimepicker.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 *  自定义控件
 *
 */
public class MyWheel {

	int dividerColor;
	private WheelView.DividerType dividerType;

	int textColorOut;
	int textColorCenter;
	
	float  lineSpacingMultiplier = 1.6F;
	private View baseView;
	/**
	 * Receives per-wheel scroll events, the final selection and cancel; it stays null until
	 * setPicker runs with a non-null ViewInitListener.
	 */
	private MyPickerView.OnPickerSelectListener mOnPickerSelectListener;
	/**
	 * The order of wheels here is the order of the adapters and indexes given to onPickerSelected;
	 * it stays null until setPicker assigns it.
	 */
	private List<WheelView> mWheelViews;
	private int gravity;
	private int textSize = 18;
	private View addWheelView;

	public MyWheel(View baseView, int gravity, int textSize) {
		this.baseView = baseView;
		this.gravity = gravity;
		this.textSize = textSize;
	}
	public MyWheel(View baseView) {
		this.baseView = baseView;
	}

	public void setPicker(MyPickerView.ViewInitListener customListener, MyPickerView.OnPickerSelectListener onPickerSelectListener){
		if(customListener != null){
			// The listener first locates the wheels, then fills them with data in a second call;
			// at the second call the list may still be null, because the empty-list fallback is
			// applied after it.
			List<WheelView> myWheelViews = customListener.onViewInit(baseView);

			customListener.onWheelViewInitData(myWheelViews);
			this.mWheelViews = null == myWheelViews? new ArrayList<WheelView>(): myWheelViews;
			this.mOnPickerSelectListener = onPickerSelectListener;
			for (final WheelView wheelView : mWheelViews) {
				wheelView.setOnItemSelectedListener(new MyOnItemClickListener(wheelView));
				wheelView.setGravity(gravity);
				// Every wheel starts on its first item after setup.
				wheelView.setCurrentItem(0);
			}
		}

	}

	/**
	 * Builds two parallel arrays, adapters and current indexes, both indexed by wheel position;
	 * with two wheels each array has length 2 and entry 1 belongs to the second wheel.
	 */
	public void selectedData(){
		if(mOnPickerSelectListener != null){
			WheelAdapter[] wheelAdapters = new WheelAdapter[mWheelViews.size()];
			for(int i = 0;i < mWheelViews.size();i++){
				wheelAdapters[i] = mWheelViews.get(i).getAdapter();
			}
			mOnPickerSelectListener.onPickerSelected(wheelAdapters, getSelectedDatas());
		}
	}

	public void cancleSelect(){
		if(mOnPickerSelectListener != null){
			mOnPickerSelectListener.onPickerCancle();
		}
	}

	public void setCyclic(boolean isCyclic) {
		for (WheelView wheelView : mWheelViews) {
			wheelView.setCyclic(isCyclic);
		}
	}
	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		setDividerColor();
	}
	private void setDividerColor(){
		for (WheelView wheelView : mWheelViews) {
			wheelView.setDividerColor(dividerColor);
		}
	}
	public void setDividerType(WheelView.DividerType dividerType) {
		this.dividerType = dividerType;
		setDividerType();
	}

	private void setDividerType() {
		for (WheelView wheelView : mWheelViews) {
			wheelView.setDividerType(dividerType);
		}
	}
	public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
		this.lineSpacingMultiplier = lineSpacingMultiplier;
		setLineSpacingMultiplier();
	}

	private void setLineSpacingMultiplier() {
		for (WheelView wheelView : mWheelViews) {
			wheelView.setLineSpacingMultiplier(lineSpacingMultiplier);
		}
	}
	public void setTextColorOut(int textColorOut) {
		this.textColorOut = textColorOut;
		setTextColorOut();
	}
	private void setTextColorOut() {
		for (WheelView wheelView : mWheelViews) {
			wheelView.setTextColorOut(textColorOut);
		}
	}
	public void setTextColorCenter(int textColorCenter) {
		this.textColorCenter = textColorCenter;
		setTextColorCenter();
	}
	private void setTextColorCenter() {
		for (WheelView wheelView : mWheelViews) {
			wheelView.setTextColorCenter(textColorCenter);
		}
	}

	public void isCenterLabel(Boolean isCenterLabel) {
		for (WheelView wheelView : mWheelViews) {
			wheelView.isCenterLabel(isCenterLabel);
		}
	}

	/**
	 * Labels pair with wheels by position: with three labels and two wheels only the first two are
	 * used, and with fewer labels than wheels the remaining wheels keep theirs.
	 */
	public void setLabels(String... labelArr){
		if(labelArr != null){
			int labelLength = Math.min(labelArr.length, mWheelViews.size());
			for(int i = 0;i < labelLength;i++){
				mWheelViews.get(i).setLabel(labelArr[i]);
			}
		}
	}

	private int[] getSelectedDatas(){
		int[] selectedDatas = new int[mWheelViews.size()];
		for(int i = 0;i < mWheelViews.size();i++){
			selectedDatas[i] = mWheelViews.get(i).getCurrentItem();
		}
		return selectedDatas;
	}

	/**
	 * Each wheel gets its own instance, so every scroll event carries the wheel it came from
	 * together with the adapter item at the chosen index.
	 */
	public class MyOnItemClickListener implements OnItemSelectedListener {
		private WheelView mWheelView;

		public MyOnItemClickListener(WheelView wheelView){
			this.mWheelView = wheelView;
		}
		@Override
		public void onItemSelected(int index) {
			if(mOnPickerSelectListener != null){
				mOnPickerSelectListener.onWheelSelected(mWheelView, mWheelView.getAdapter().getItem(index), index);
			}
		}
	}
}
